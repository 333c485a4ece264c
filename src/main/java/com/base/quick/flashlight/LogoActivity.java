/*
 * Shows the logo layout, then after LOGO_DELAY_MS starts MainActivity and finishes itself, so back
 * never returns to the logo.
 */
package com.base.quick.flashlight;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

/**
 * 启动logo页，停留片刻后进入首页
 */
public class LogoActivity extends AppCompatActivity {

    /**
     * This is 1500 ms; AppRun.follow idles the main looper for two seconds, so the posted start
     * has run by then.
     */
    private final int LOGO_DELAY_MS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(LogoActivity.this, MainActivity.class));
                finish();
            }
        }, LOGO_DELAY_MS);
    }
}
