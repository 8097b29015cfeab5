/*
 * Tracks how many activities are started so it can spot the app coming back to the foreground
 * after all its activities were stopped, and then calls the shared AppOpenManager.
 */
package g3.fotor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities; when the app comes back from the background it asks AppOpenManager
 * to show its app-open ad.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private int started = 0;
    private boolean wasInBackground = false;

    public ActivityLifecycleHandler(Application application) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old count, so only a start that lifts it from 0 to 1
        // qualifies; wasInBackground is never cleared, so each later return qualifies, and a null
        // Instance skips the call.
        if (started++ == 0 && wasInBackground && AppOpenManager.Instance != null) {
            AppOpenManager.Instance.showAdIfAvailable(() -> { });
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            wasInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
