package app.weldenex.tools;

import android.os.Handler;

/**
 * Once posted to its handler, runs doWork() every second until the owner calls
 * handler.removeCallbacks(this).
 */
public abstract class RepeatingHandlerRunnable implements Runnable {

    private static final long INTERVAL_MS = 1000;

    protected final Handler handler;

    public RepeatingHandlerRunnable(Handler handler) {
        this.handler = handler;
    }

    public abstract void doWork();

    @Override
    public void run() {
        doWork();
        handler.postDelayed(this, INTERVAL_MS);
    }
}
