// Stand-in for the unserved library iammert ConnectionStatusView: only the members this app calls.
package iammert.com.library;

import android.graphics.Color;

/** Each status with the text and background colour the view shows for it. */
public enum Status {
    COMPLETE("Connected", Color.parseColor("#43A047")),
    LOADING("Connecting\u2026", Color.parseColor("#FB8C00")),
    ERROR("No connection", Color.parseColor("#E53935"));

    final String text;
    final int color;

    Status(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
