/*
 * Transition screen: it shows its own layout, starts the welcome screen, and then finishes itself
 * at once so that it does not stay on the back stack.
 */
package com.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mttfwsy.xgyl.R;

import netfilm.com.addownload.sq.WelcomeActivity;

/**
 * 过渡页
 */
public class defatultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);

        // Finishing right after starting the next screen means the Back key from the welcome
        // screen skips this one.
        finish();
    }
}
