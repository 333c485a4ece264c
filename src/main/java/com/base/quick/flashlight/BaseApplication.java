/*
 * Sets up app-wide services at startup and offers small key-value helpers to the rest of the app.
 * onCreate stores the instance in a static field, registers for push and initialises the ORM. It
 * seeds the question database once, on a background thread, guarded by a stored flag. It then
 * configures analytics with a channel read from the manifest. Persistent values go to the private
 * "KnowledgeApplication" preferences file, while transient values live in an in-memory map that is
 * lost when the process ends.
 */
package com.base.quick.flashlight;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.base.quick.tools.SQLiteManager;
import com.orm.SugarContext;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import netfilm.com.addownload.sq.DataManager;

public class BaseApplication extends Application {




    /**
     * Set in onCreate, so it is non-null only after the application has been created; MainActivity
     * reads resources through it.
     */
    public static BaseApplication mPetsApplication;

    /**
     * Never holds null values because saveGloabData skips them, so a null from get means the key
     * is absent.
     */
    private HashMap<String,Object> mGloabData = new HashMap<>();


    @Override
    public void onCreate() {
        super.onCreate();
        mPetsApplication = this;

        initXinGe();
        SugarContext.init(this);
        // The flag is written only after seeding finishes, so a null or empty value means seeding
        // never completed and has to run again.
        String sqliteInit = getSharePreference("knowledgesqlite");
        if(TextUtils.isEmpty(sqliteInit)) {
            Log.e(" SqliteManger",  "run initSqlite");
            // Seeding runs off the main thread so onCreate does not wait for the database writes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initSqlite();
                }
            }).start();
        }

        /* 友盟 */
        UMConfigure.setLogEnabled(false);
        // The channel string comes from getChannel and is "" when the manifest has no channel
        // entry.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY",getChannel(), UMConfigure.DEVICE_TYPE_PHONE,null);
        UMConfigure.setProcessEvent(true);// 设置事件采集模式;要求多进程上报事件时必须调用，否则可能出现某些进程事件无法统计的情况。
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO); //开启自动埋点功能
        DataManager.setJumpActivity(LogoActivity.class); //添加跳转Activity
    }




    @Override
    public void onTerminate() {
        super.onTerminate();
    }



    /**
     * Returns the "MTA_CHANNEL" meta-data value, or "" when the key is missing or the package
     * lookup fails.
     */
    public String getChannel(){
        String channel = "";
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                channel = appInfo.metaData.getString("MTA_CHANNEL", "");
            }
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        return channel;
    }

    /********************************************** 腾讯信鸽接口 ********************************************************/
    void initXinGe() {

        // Enables push debug logging and registers asynchronously; the callback only logs the
        // token or the error code and message.
        XGPushConfig.enableDebug(this,true);
        Log.w("PetsApplication", "initXinGe");
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.w("PetsApplication", "+++ register push sucess. token:" + data +  "   flag  " + flag);

            }
            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.w("PetsApplication", "+++ register push fail. token:" + data
                        + ", errCode:" + errCode + ",msg:"
                        + msg);
            }
        });

        // 获取token

        XGPushConfig.getToken(this);

    }



    private void initSqlite() {

        // 初始化首次的sqlite
        SQLiteManager.initOriginData_FunQuestion(this);
        SQLiteManager.initOriginData_GeniusQuestion(this);
        SQLiteManager.initOriginData_CleverQuestion(this);
        // Saved last, after all three question sets are seeded, so an interrupted run leaves the
        // flag empty and onCreate retries on the next launch.
        saveToSharePreference("knowledgesqlite","save");


    }






    /** sharepreference 统一管理 */
    public void saveToSharePreference(String key , String value) {

        // Empty keys and null values are ignored without notice; commit() writes synchronously and
        // its boolean result is discarded.
        if (TextUtils.isEmpty(key) || value == null) {
            return ;
        }
         SharedPreferences sp = getSharedPreferences("KnowledgeApplication",MODE_PRIVATE);
         SharedPreferences.Editor editor = sp.edit();
         editor.putString(key,value);
        //提交修改
        editor.commit();


    }

    public String getSharePreference(String key) {

        // Returns null both for an empty key and for a key that was never saved.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        SharedPreferences sp=getSharedPreferences("KnowledgeApplication",MODE_PRIVATE);
        return sp.getString(key,null);

    }




    /*********** application 以后方便增减变量，可以统一管理 ***************/
    public void saveGloabData(String key,Object value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
            mGloabData.put(key,value);
    }

    public int getGloabIntData(String key) {
        if (TextUtils.isEmpty(key))  {
            return 0;
        }
        Object result = mGloabData.get(key);
        // Returns 0 when the key is missing or the stored value is not an Integer; for example, a
        // stored String "5" yields 0.
        if (result instanceof  Integer) {
            return (int)result;
        }
        return 0;
    }

    public String getGloabStrngData(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        Object result = mGloabData.get(key);
        // Any non-String value, or a missing key, yields "".
        if (result instanceof  String) {
            return (String) result;
        }
        return "";
    }

    public Object getGloabData(String key) {
        // An empty key yields "" while a missing key yields null, so callers must handle both
        // cases.
        if (TextUtils.isEmpty(key))  {
            return "";
        }
        return mGloabData.get(key);
    }



}
