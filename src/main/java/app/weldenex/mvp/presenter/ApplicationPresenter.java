package app.weldenex.mvp.presenter;

import app.weldenex.mvp.views.ApplicationView;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Inject;

/**
 * One per app component. Each ApplicationActivity attaches itself on create, so the presenter
 * always talks to the latest activity.
 */
public class ApplicationPresenter {

    @Inject
    JobManager jobManager;

    private ApplicationView view;

    public void attachView(ApplicationView view) {
        this.view = view;
    }

    /**
     * Called once per fresh activity (not after recreation), after attachView.
     */
    public void init() {
        view.onStartApplication();
    }
}
