/*
 * Covers the home drawer's cache and version titles, clearing the cache, and back closing the
 * drawer before leaving. Also covers BaseApplication's preference and global-data stores. Each
 * test starts from the launcher through AppRun, so seeding has finished before any assertion.
 */
package com.base.quick.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home screen's drawer and BaseApplication's stores, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The padding between a drawer label and its value, which the titles must match exactly.
     */
    private static final String SPACE = "                 ";

    @Test
    public void drawerShowsSizesAndClearsTheCache() {
        MainActivity home = AppRun.startToHome();
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // Drawer positions 2 and 4 hold the cache and version items.
        assertEquals("清除缓存" + SPACE + "2.2MB", drawer.getItem(2).getTitle().toString());
        assertEquals("版本号  " + SPACE + "1.0", drawer.getItem(4).getTitle().toString());

        // Clearing rewrites the cache item's title with the new size and toasts success.
        drawer.performIdentifierAction(R.id.nav_cache, 0);
        assertEquals("清除缓存" + SPACE + "0.1MB", drawer.getItem(2).getTitle().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        MainActivity home = AppRun.startToHome();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);

        // With the drawer open, the first back closes it instead of finishing the activity.
        home.onBackPressed();
        // Robolectric draws no frames: step the closing slide as each frame's computeScroll would.
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        // With the drawer now closed, back falls through and finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void preferencesKeepValuesAndDropEmptyKeysAndNulls() {
        BaseApplication app = (BaseApplication) AppRun.startToHome().getApplication();
        app.saveToSharePreference("name", "value");
        // A null value is not stored, so "value" stays; the empty key stores nothing either.
        app.saveToSharePreference("name", null);
        app.saveToSharePreference("", "value");
        assertEquals("value", app.getSharePreference("name"));
        assertNull(app.getSharePreference(""));
        assertNull(app.getSharePreference("never"));
    }

    @Test
    public void globalDataIsReadByType() {
        BaseApplication app = (BaseApplication) AppRun.startToHome().getApplication();
        app.saveGloabData("count", 3);
        app.saveGloabData("text", "abc");
        app.saveGloabData("text", null);
        assertEquals(3, app.getGloabIntData("count"));
        // The typed getters fall back on a type mismatch: 0 when the value is not an int, "" when
        // it is not a string. getGloabData gives null for an unknown key and "" for the empty key.
        assertEquals(0, app.getGloabIntData("text"));
        assertEquals("abc", app.getGloabStrngData("text"));
        assertEquals("", app.getGloabStrngData("count"));
        assertEquals(3, app.getGloabData("count"));
        assertNull(app.getGloabData("missing"));
        assertEquals("", app.getGloabData(""));
    }
}
