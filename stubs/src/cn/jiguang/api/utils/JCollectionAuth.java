// Stand-in for the JPush SDK (cn.jiguang.api.utils.JCollectionAuth), which is not served.
// The stand-in push client never wakes other apps, so the setting is only kept.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean autoWakeup = true;

    public static void enableAutoWakeup(Context context, boolean enable) {
        autoWakeup = enable;
    }
}
