/*
 * Dismisses the clicked dialog and does nothing else, so choosing this button leaves the app and
 * its state as they were.
 */
package app.update;

import android.content.DialogInterface;

/**
 * The update dialog's Later button: closes the dialog.
 */
public class UpdateCancelListener implements DialogInterface.OnClickListener {
    public UpdateCancelListener(UpdateChecker updateChecker) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
