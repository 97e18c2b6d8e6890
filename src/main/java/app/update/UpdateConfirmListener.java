/*
 * Sends the user to this app's store listing. It reads the package name from the checker's context
 * and starts a VIEW intent for a market URI built from it.
 */
package app.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The update dialog's Update button: opens the app's store page.
 */
public class UpdateConfirmListener implements DialogInterface.OnClickListener {
    public final UpdateChecker updateChecker;

    public UpdateConfirmListener(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = updateChecker.context.getPackageName();
        updateChecker.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
