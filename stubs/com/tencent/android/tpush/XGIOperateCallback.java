/*
 * Stand-in for Tencent's push SDK (not served by any registry here): the callback that
 * XGPushManager.registerPush answers through.
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
