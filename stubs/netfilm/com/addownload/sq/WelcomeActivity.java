/*
 * Stand-in for an ad SDK's splash screen (not served by any registry here): it shows no ad,
 * opens the activity given to DataManager.setJumpActivity and finishes.
 */
package netfilm.com.addownload.sq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WelcomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DataManager.jumpActivity != null) {
            startActivity(new Intent(this, DataManager.jumpActivity));
        }
        finish();
    }
}
