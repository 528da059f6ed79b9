// Stand-in for JPush's JPushInterface: no push service here; tags are accepted (code 0).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        // Calls back at once, while JPush answers asynchronously.
        if (callback != null) callback.gotResult(0, null, tags);
    }
}
