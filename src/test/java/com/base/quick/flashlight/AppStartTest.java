/*
 * Launches the app through AppRun to the home screen and prints the toolbar title, the four
 * category labels and each drawer title. It then asserts the title, the labels and the channel
 * "official".
 */
package com.base.quick.flashlight;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: the README runs this to launch the app and print what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchReachesHomeScreen() {
        MainActivity home = AppRun.startToHome();

        String title = ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString();
        StringBuilder categories = new StringBuilder();
        for (int id : new int[]{R.id.category1, R.id.category2, R.id.category3, R.id.category4}) {
            categories.append(' ').append(((TextView) home.findViewById(id)).getText());
        }
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        System.out.println("Home screen: " + title);
        System.out.println("Categories:" + categories);
        for (int i = 0; i < drawer.size(); i++) {
            // Runs of spaces inside drawer titles are collapsed to one for printing; HomeTest
            // shows those titles are padded with many spaces.
            System.out.println("Drawer: " + drawer.getItem(i).getTitle().toString().replaceAll(" +", " "));
        }

        assertEquals("首页", title);
        // Each label is appended after a space, hence the leading space.
        assertEquals(" 精选 趣味 性格个性 情商智商", categories.toString());
        assertEquals("official", BaseApplication.mPetsApplication.getChannel());
    }
}
