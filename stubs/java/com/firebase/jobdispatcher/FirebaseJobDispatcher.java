// Stand-in for the unserved library firebase-jobdispatcher: only the members this app calls.
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {

    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int SCHEDULE_RESULT_NO_DRIVER_AVAILABLE = 2;

    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Returns SCHEDULE_RESULT_SUCCESS, or SCHEDULE_RESULT_NO_DRIVER_AVAILABLE when the service cannot start. */
    public int schedule(Job job) {
        return driver.schedule(job);
    }
}
