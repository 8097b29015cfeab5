/*
 * Wraps a yes/no AlertDialog built on the given activity; the listener runs only when yes is
 * pressed, and dismissing by no or by back runs nothing.
 */
package g3.fotor.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import g3.fotor.R;
import lib.mylibutils.OnContinueListener;

/** Asks the user to confirm; "yes" continues with the listener, "no" just closes. */
public class DialogConfirmSure {
    private final Activity activity;

    public DialogConfirmSure(Activity activity) {
        this.activity = activity;
    }

    /**
     * A new dialog is built on each call.
     */
    public void show(OnContinueListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_confirm_sure_message)
                .setPositiveButton(R.string.dialog_confirm_sure_yes, (dialog, which) -> listener.onContinueListener())
                .setNegativeButton(R.string.dialog_confirm_sure_no, null)
                .show();
    }
}
