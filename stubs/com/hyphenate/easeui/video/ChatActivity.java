// Stand-in for the EaseUI chat screen (extra "username"): no chat service here, so it only names
// the contact.
package com.hyphenate.easeui.video;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("username"));
        setContentView(text);
    }
}
