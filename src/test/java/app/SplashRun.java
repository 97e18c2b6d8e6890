/*
 * Runs the real Splash activity under Robolectric against whatever server ApiConfig.baseUrl names;
 * no mock is set up. After a fixed wait it prints the device uuid, the current user, the stored
 * hard-update answer and, if one was shown, the update dialog's message and button labels. It
 * asserts nothing, so it passes whatever the server answers.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.app.core.model.UserRecord;
import com.app.core.net.api.ApiConfig;
import com.app.core.net.api.AppData;
import com.swing2app.webapp.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The host's part: starts Splash against the server at ApiConfig's address and prints what came of it. */
@RunWith(RobolectricTestRunner.class)
public class SplashRun {
    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(Splash.class).setup();
        // The loop runs 60 rounds of 50 ms, a fixed 3 seconds with no early exit, pumping the main
        // looper so Volley answers and the dialog get delivered.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        UserRecord user = AppData.instance.currentUser;
        // This prints "null" when no answer set a user; otherwise it prints the db id and the
        // string id, for example "7 u7".
        System.out.println("device " + ApiConfig.uuid + ", current user: " + (user == null ? null : user.userDbId + " " + user.userStringId));
        System.out.println("hard update answer: " + AppData.instance.hardUpdateResponse);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is absent when no hard update was reported or the level did not call for one.
        if (dialog != null) {
            System.out.println("update dialog: " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
    }
}
