// Stand-in for the unserved library firebase-jobdispatcher: only the members this app calls.
package com.firebase.jobdispatcher;

/** The job a {@link JobService} is asked to run, named by its tag. */
public final class JobParameters {

    final String tag;

    JobParameters(String tag) {
        this.tag = tag;
    }
}
