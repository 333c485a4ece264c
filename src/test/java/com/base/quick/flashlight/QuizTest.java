/*
 * Runs the question banks from the app's start. It covers seeding on first launch and opening a
 * category on the test screen. It also covers judging answers through the result dialog, walking
 * next and prev, toggling the favourite star in the database, and a category with no questions.
 * The helpers open a category from home through AppRun.follow and read the title, an option row,
 * or the resource an image came from.
 */
package com.base.quick.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.quick.bean.QuestionContent;
import com.orm.SugarRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The question banks and the test screen, each run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private ContentTestActivity openCategory(int categoryId) {
        MainActivity home = AppRun.startToHome();
        home.findViewById(categoryId).performClick();
        return (ContentTestActivity) AppRun.follow(home);
    }

    private static String title(ContentTestActivity test) {
        return ((TextView) test.findViewById(R.id.test_txt_title)).getText().toString();
    }

    private static void tap(ContentTestActivity test, int viewId) {
        test.findViewById(viewId).performClick();
    }

    private static TextView option(ContentTestActivity test, int position) {
        RecyclerView options = (RecyclerView) test.findViewById(R.id.test_listview);
        // findViewHolderForAdapterPosition finds only rows the RecyclerView has laid out, so
        // options are read after viewShowing has idled the looper.
        return (TextView) options.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text_option);
    }

    private static int drawableRes(ImageView view) {
        // Robolectric records which resource a drawable was loaded from, so images are checked by
        // resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstLaunchSeedsTheBanksOnce() throws InterruptedException {
        AppRun.startToHome();
        // After seeding, category "1" holds 12 questions and categories "2" and "3" hold four
        // each.
        assertEquals(12, SugarRecord.count(QuestionContent.class, "category = ?", new String[]{"1"}));
        assertEquals(4, SugarRecord.count(QuestionContent.class, "category = ?", new String[]{"2"}));
        assertEquals(4, SugarRecord.count(QuestionContent.class, "category = ?", new String[]{"3"}));

        // Empties the table and reruns onCreate. With the "knowledgesqlite" flag already set,
        // nothing is inserted again; the sleep leaves time for a seeding thread to show up if one
        // started.
        SugarRecord.deleteAll(QuestionContent.class);
        BaseApplication.mPetsApplication.onCreate();
        Thread.sleep(1000);
        assertEquals("seeded again", 0, SugarRecord.count(QuestionContent.class));
    }

    @Test
    public void categoryOpensOnItsFirstQuestionWithColouredOptions() {
        ContentTestActivity test = openCategory(R.id.category3);
        // Waits until the option rows are laid out before reading them.
        AppRun.viewShowing(test, "A、在家看书");

        assertEquals("1、周末你更喜欢怎样度过？", title(test));
        String[] rows = {"A、在家看书", "B、和朋友聚会", "C、外出旅行", "D、睡个懒觉"};
        // Each of the four rows has its own background colour, c1 to c4 in order.
        int[] colours = {R.color.know_cell_bg_c1, R.color.know_cell_bg_c2, R.color.know_cell_bg_c3, R.color.know_cell_bg_c4};
        for (int i = 0; i < rows.length; i++) {
            TextView row = option(test, i);
            assertEquals(rows[i], row.getText().toString());
            assertEquals(test.getResources().getColor(colours[i]),
                    ((ColorDrawable) ((View) row.getParent()).getBackground()).getColor());
        }
    }

    @Test
    public void answersAreJudgedAndTheDialogLeadsOn() {
        ContentTestActivity test = openCategory(R.id.category1);

        ((View) AppRun.viewShowing(test, "A、一月").getParent()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("很可惜,打错了", ((TextView) dialog.findViewById(R.id.result_txt)).getText().toString());
        assertEquals(R.drawable.fun_result_error, drawableRes((ImageView) dialog.findViewById(R.id.result_img)));
        dialog.findViewById(R.id.result_row1).performClick();
        assertEquals(View.VISIBLE, test.findViewById(R.id.result_container).getVisibility());
        assertEquals("二月只有28天或29天。",
                ((TextView) test.findViewById(R.id.fun_result_content)).getText().toString());

        ((View) AppRun.viewShowing(test, "B、二月").getParent()).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜你,答对了", ((TextView) dialog.findViewById(R.id.result_txt)).getText().toString());
        assertEquals(R.drawable.fun_result_success, drawableRes((ImageView) dialog.findViewById(R.id.result_img)));
        dialog.findViewById(R.id.result_row2).performClick();
        assertEquals("2、彩虹有几种颜色？", title(test));
        assertEquals(View.GONE, test.findViewById(R.id.result_container).getVisibility());
    }

    @Test
    public void nextAndPrevWalkTheCategoryPastTheFirstPage() {
        ContentTestActivity test = openCategory(R.id.category1);
        // Prev on the first question only toasts.
        tap(test, R.id.btn_prev);
        assertEquals("已经是第一题啦", ShadowToast.getTextOfLatestToast());

        // Ten next taps from question 1 land on question 11.
        for (int i = 0; i < 10; i++) {
            tap(test, R.id.btn_next);
        }
        assertEquals("11、人体最大的器官是什么？", title(test));
        tap(test, R.id.btn_next);
        assertEquals("12、钢琴有多少个琴键？", title(test));
        AppRun.viewShowing(test, "C、88个");
        // Next on the last of the twelve only toasts and leaves the title as it was.
        tap(test, R.id.btn_next);
        assertEquals("已经是最后一题啦", ShadowToast.getTextOfLatestToast());
        assertEquals("12、钢琴有多少个琴键？", title(test));
        tap(test, R.id.btn_prev);
        assertEquals("11、人体最大的器官是什么？", title(test));
    }

    @Test
    public void starFavouritesAndUnfavouritesTheQuestion() {
        ContentTestActivity test = openCategory(R.id.category2);
        TextView star = (TextView) AppRun.viewShowing(test, "收藏");
        // fav_0 is the unstarred icon. The first click sets g01's strlike to "1" and shows fav_1,
        // and the second click sets it back to "0".
        assertEquals(R.drawable.fun_nav_btn_fav_0, shadowOf(star.getCompoundDrawables()[0]).getCreatedFromResId());

        star.performClick();
        assertEquals("1", SugarRecord.find(QuestionContent.class, "strQuestionID = ?", "g01").get(0).getStrlike());
        star = (TextView) AppRun.viewShowing(test, "收藏");
        assertEquals(R.drawable.fun_nav_btn_fav_1, shadowOf(star.getCompoundDrawables()[0]).getCreatedFromResId());

        star.performClick();
        assertEquals("0", SugarRecord.find(QuestionContent.class, "strQuestionID = ?", "g01").get(0).getStrlike());
    }

    @Test
    public void categoryWithoutQuestionsOpensOnTheLastQuestionToast() {
        ContentTestActivity test = openCategory(R.id.category4);
        // An empty category shows the last-question toast at once and leaves the title empty.
        assertEquals("已经是最后一题啦", ShadowToast.getTextOfLatestToast());
        assertEquals("", title(test));
    }
}
