/*
 * Repeating runnable on a given Handler whose doWork step does nothing.
 */
package app.weldenex.tools;

import android.os.Handler;

public class TestHandler extends RepeatingHandlerRunnable {
    public TestHandler(Handler _handler){
        super(_handler);
    }

    @Override
    public void doWork() {
    }
}
