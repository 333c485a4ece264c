/*
 * Opens the feedback and about screens from the drawer after a full start. Feedback must refuse a
 * blank submit and stay open, then save typed text under "feedback", thank the user and close.
 * About must show name and version and finish on up.
 */
package com.base.quick.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The drawer's feedback and about screens, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAboutTest {

    private static Activity openFromDrawer(int itemId) {
        MainActivity home = AppRun.startToHome();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // follow idles the main looper so the drawer action's start runs, then builds the started
        // screen.
        return AppRun.follow(home);
    }

    @Test
    public void feedbackRefusesEmptyTextAndKeepsTypedText() {
        Activity feedback = openFromDrawer(R.id.nav_feedback);
        AppRun.viewShowing(feedback, "提交").performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // isFinishing is false, showing the early return left the screen open.
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("题目很有趣");
        AppRun.viewShowing(feedback, "提交").performClick();
        assertEquals("题目很有趣", BaseApplication.mPetsApplication.getSharePreference("feedback"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersionAndClosesWithUp() {
        Activity about = openFromDrawer(R.id.nav_about);
        assertEquals("趣味测试\n版本号 1.0", ((TextView) about.findViewById(R.id.about_text)).getText().toString());

        // clickMenuItem passes android.R.id.home to onOptionsItemSelected, the same path as the up
        // button.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
