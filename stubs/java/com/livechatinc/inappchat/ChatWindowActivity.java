// Plain stand-in for LiveChat's chat window (a chat service that cannot be had here): it opens and shows the configuration it was given.
package com.livechatinc.inappchat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Opened with the LiveChat extras (licence, group, visitor name and e-mail). No chat service is
 * reached; the screen lists the configuration. It must be declared in the app manifest.
 */
public class ChatWindowActivity extends Activity {

    public static final String KEY_LICENCE_NUMBER = "KEY_LICENCE_NUMBER";
    public static final String KEY_GROUP_ID = "KEY_GROUP_ID";
    public static final String KEY_VISITOR_NAME = "KEY_VISITOR_NAME";
    public static final String KEY_VISITOR_EMAIL = "KEY_VISITOR_EMAIL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("LiveChat");
        StringBuilder text = new StringBuilder("Chat window (no chat service here)\n");
        for (String key : new String[]{KEY_LICENCE_NUMBER, KEY_GROUP_ID, KEY_VISITOR_NAME, KEY_VISITOR_EMAIL}) {
            String value = getIntent().getStringExtra(key);
            text.append('\n').append(key).append(": ").append(value != null ? value : "-");
        }
        TextView view = new TextView(this);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
