// Plain stand-in for Xiaomi's push channel.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey, boolean enabled) {
    }
}
