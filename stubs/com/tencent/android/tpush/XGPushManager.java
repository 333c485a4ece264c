/*
 * Stand-in for Tencent's push SDK (not served by any registry here). Registration needs Tencent's
 * push server, which cannot be reached, so it always fails through the callback.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static final int ERROR_NO_SERVER = -1;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail(null, ERROR_NO_SERVER, "no push server in this build: registration not possible");
        }
    }
}
