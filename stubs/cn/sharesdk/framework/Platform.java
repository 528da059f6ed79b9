// Stand-in for ShareSDK's Platform: the share target reported to the listener.
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_SHARE = 9;
}
