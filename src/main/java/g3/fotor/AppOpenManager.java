package g3.fotor;

import android.app.Application;

import lib.admob.OnContinueListener;

/**
 * App-open ad holder. No app-open ad is ever loaded here (the ad network is a stand-in), so
 * showAdIfAvailable always continues at once.
 */
public class AppOpenManager {
    public static AppOpenManager Instance;

    public AppOpenManager(Application application) {
        Instance = this;
    }

    public void showAdIfAvailable(OnContinueListener onContinueListener) {
        onContinueListener.onContinue();
    }
}
