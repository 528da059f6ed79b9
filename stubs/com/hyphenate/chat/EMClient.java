// Stand-in for Hyphenate's EMClient: no chat service here; logout is accepted.
package com.hyphenate.chat;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * unbindToken is ignored, unlike in Hyphenate's logout.
     */
    public int logout(boolean unbindToken) {
        return 0;
    }
}
