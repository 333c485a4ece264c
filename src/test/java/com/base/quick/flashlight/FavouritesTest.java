/*
 * Drives the favourites list from a real start. openFavourites marks the questions with the given
 * strQuestionID values as liked, then opens the list from the drawer so onResume loads them. The
 * tests check that a tapped row opens at its place, that paging goes on at the footer, and that no
 * favourites give no rows.
 */
package com.base.quick.flashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.base.quick.Adapter.ListAdapter;
import com.base.quick.bean.QuestionContent;
import com.orm.SugarRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The drawer's favourites list and the questions it opens, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /** Favourites the questions with these ids, then opens the list from the drawer. */
    private static MainListActivity openFavourites(String... ids) {
        MainActivity home = AppRun.startToHome();
        for (String id : ids) {
            // Runs after startToHome has waited for seeding; before that the ids would not exist
            // and get(0) would throw.
            QuestionContent question = SugarRecord.find(QuestionContent.class, "strQuestionID = ?", id).get(0);
            question.setStrlike("1");
            question.save();
        }
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_fav, 0);
        MainListActivity list = (MainListActivity) AppRun.follow(home);
        // Idles so the list's first load and layout are done before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static RecyclerView rows(MainListActivity list) {
        return (RecyclerView) list.findViewById(R.id.fav_listview);
    }

    private static String title(ContentTestActivity test) {
        return ((TextView) test.findViewById(R.id.test_txt_title)).getText().toString();
    }

    @Test
    public void tappedFavouriteOpensInItsPlaceAndWalksTheOthers() {
        MainListActivity list = openFavourites("f02", "g03", "c01");
        AppRun.viewShowing(list, "彩虹有几种颜色？");
        AppRun.viewShowing(list, "周末你更喜欢怎样度过？");

        ((View) AppRun.viewShowing(list, "什么书在书店里买不到？").getParent()).performClick();
        ContentTestActivity test = (ContentTestActivity) AppRun.follow(list);
        // The number comes from the 1-based funFavSelectedIdx; next and prev then walk the other
        // favourites.
        assertEquals("2、什么书在书店里买不到？", title(test));
        test.findViewById(R.id.btn_next).performClick();
        assertEquals("3、周末你更喜欢怎样度过？", title(test));
        test.findViewById(R.id.btn_prev).performClick();
        test.findViewById(R.id.btn_prev).performClick();
        assertEquals("1、彩虹有几种颜色？", title(test));
    }

    @Test
    public void listLoadsTheNextPageAtItsFooter() {
        String[] ids = {"f01", "f02", "f03", "f04", "f05", "f06", "f07", "f08", "f09", "f10", "f11", "f12",
                "g01", "g02"};
        MainListActivity list = openFavourites(ids);
        RecyclerView rows = rows(list);
        // With fourteen favourites, the first page stops at ten rows.
        assertEquals(10, ((ListAdapter) rows.getAdapter()).getRealLastPosition());

        // Showing the footer at position 10 fires the listener, and idling runs the posted
        // loadNextPage that adds the other four.
        rows.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, ((ListAdapter) rows.getAdapter()).getRealLastPosition());

        rows.scrollToPosition(13);
        ((View) AppRun.viewShowing(list, "什么东西越洗越脏？").getParent()).performClick();
        // The thirteenth favourite, present only after the second page, opens under its list
        // number.
        assertEquals("13、什么东西越洗越脏？", title((ContentTestActivity) AppRun.follow(list)));
    }

    @Test
    public void noFavouritesShowNoRows() {
        assertEquals(0, ((ListAdapter) rows(openFavourites()).getAdapter()).getRealLastPosition());
    }
}
