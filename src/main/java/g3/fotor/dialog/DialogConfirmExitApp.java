package g3.fotor.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import g3.fotor.R;

/**
 * Asks whether to leave the app. The home screen's native ad layout is moved into the dialog while
 * it shows and put back where it was when the dialog closes.
 */
public class DialogConfirmExitApp {
    private final Activity activity;
    private LinearLayout adsArea;

    public DialogConfirmExitApp(Activity activity) {
        this.activity = activity;
    }

    public void show(LinearLayout ads) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm_exit_app, null);
        adsArea = view.findViewById(R.id.layoutAdsExitApp);
        ViewGroup parent = (ViewGroup) ads.getParent();
        int index = parent.indexOfChild(ads);
        ViewGroup.LayoutParams params = ads.getLayoutParams();
        parent.removeView(ads);
        adsArea.addView(ads);
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_exit_app_message)
                .setView(view)
                .setPositiveButton(R.string.dialog_exit_app_yes, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(R.string.dialog_exit_app_no, null)
                .setOnDismissListener(dialog -> {
                    adsArea.removeView(ads);
                    parent.addView(ads, index, params);
                })
                .show();
    }

    /** Premium users see no ad in the dialog. */
    public void removeAds() {
        adsArea.setVisibility(View.GONE);
    }
}
