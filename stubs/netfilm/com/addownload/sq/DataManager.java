/*
 * Stand-in for an ad SDK's splash (not served by any registry here): keeps the activity that
 * WelcomeActivity opens once its splash is over.
 */
package netfilm.com.addownload.sq;

public class DataManager {
    static Class<?> jumpActivity;

    public static void setJumpActivity(Class<?> activity) {
        jumpActivity = activity;
    }
}
