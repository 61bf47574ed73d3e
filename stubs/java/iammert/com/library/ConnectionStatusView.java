// Stand-in for the unserved library iammert ConnectionStatusView: only the members this app calls.
package iammert.com.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A strip that is hidden until a status is set. It then shows the status text on the status
 * colour; COMPLETE hides itself again after two seconds.
 */
public class ConnectionStatusView extends TextView {

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public ConnectionStatusView(Context context) {
        this(context, null);
    }

    public ConnectionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setVisibility(View.GONE);
    }

    public void setStatus(Status status) {
        removeCallbacks(hide);
        setText(status.text);
        setBackgroundColor(status.color);
        setVisibility(View.VISIBLE);
        if (status == Status.COMPLETE) {
            postDelayed(hide, 2000);
        }
    }
}
