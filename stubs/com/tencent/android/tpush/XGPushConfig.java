/*
 * Stand-in for Tencent's push SDK (not served by any registry here). There is no push server, so
 * no device token is ever issued.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    /** Nothing to log: there is no push connection to debug. */
    public static void enableDebug(Context context, boolean enable) {
    }

    /** Null: no push server has registered this device. */
    public static String getToken(Context context) {
        return null;
    }
}
