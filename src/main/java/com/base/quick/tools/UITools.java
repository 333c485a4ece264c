package com.base.quick.tools;

import android.support.v7.app.ActionBar;
import android.widget.Toast;

import com.base.quick.flashlight.BaseApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 界面相关的小工具
 */
public class UITools {

    private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.mPetsApplication, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the title and shows the up button, which each screen handles as android.R.id.home.
     */
    public static void setTitle(String title, ActionBar actionBar) {
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);
    }

    /**
     * Turns every \\uXXXX escape into its character; any other text is kept as it is.
     */
    public static String unicodeToUtf8(String str) {
        if (str == null) {
            return null;
        }
        Matcher matcher = UNICODE_ESCAPE.matcher(str);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(result, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
