// Stand-in for the unserved library firebase-jobdispatcher: only the members this app calls.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

/**
 * Runs each scheduled job at once by starting its service (which the manifest must declare)
 * with the job's tag.
 */
public class GooglePlayDriver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    int schedule(Job job) {
        Intent intent = new Intent(context, job.service).putExtra(JobService.EXTRA_TAG, job.tag);
        try {
            return context.startService(intent) != null ? FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS
                    : FirebaseJobDispatcher.SCHEDULE_RESULT_NO_DRIVER_AVAILABLE;
        } catch (RuntimeException e) {
            return FirebaseJobDispatcher.SCHEDULE_RESULT_NO_DRIVER_AVAILABLE;
        }
    }
}
