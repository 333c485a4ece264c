package com.base.quick.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/** Runs the app as Android would under Robolectric: from the launcher, following each start. */
class AppRun {

    /** Launches the manifest's launcher activity and follows it to the home screen. */
    static MainActivity startToHome() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", launch);
        Activity activity = start(launch);
        while (!(activity instanceof MainActivity)) {
            activity = follow(activity);
        }
        waitForSeeding();
        return (MainActivity) activity;
    }

    /** Builds the activity that {@code from} started last, as Android would. */
    static Activity follow(Activity from) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        return start(next);
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The one view on screen that shows this text or has it as its description, as a person finds it. */
    static View viewShowing(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals("views showing " + text, 1, found.size());
        return found.get(0);
    }

    /** BaseApplication seeds the banks on a thread of its own; waits until it records that. */
    static void waitForSeeding() {
        for (int tries = 0; BaseApplication.mPetsApplication.getSharePreference("knowledgesqlite") == null; tries++) {
            if (tries == 1000) {
                throw new AssertionError("seeding did not finish");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
