/*
 * Takes one piece of feedback and refuses blank input with a toast. Otherwise it stores the
 * trimmed text in the application's preferences under "feedback", thanks the user and closes; the
 * up item also closes it.
 */
package com.base.quick.flashlight;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.base.quick.tools.UITools;

/**
 * 意见反馈，内容保存在本地
 */
public class FeedBackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        UITools.setTitle("意见反馈", getSupportActionBar());

        final EditText text = (EditText) findViewById(R.id.feedback_text);
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input of only spaces counts as empty.
                String feedback = text.getText().toString().trim();
                // TextUtils.isEmpty is true for the empty string, so nothing is saved and the
                // screen stays open.
                if (TextUtils.isEmpty(feedback)) {
                    UITools.showToast("请输入反馈内容");
                    return;
                }
                BaseApplication.mPetsApplication.saveToSharePreference("feedback", feedback);
                UITools.showToast("感谢您的反馈");
                // Finishes only after saving and toasting, so a refused submit never closes the
                // screen.
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
