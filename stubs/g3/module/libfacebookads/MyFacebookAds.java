// Stand-in for the maker's Facebook ads wrapper g3.module.libfacebookads (not served by any registry): no ad network is reachable, so every load reports "no fill" and nothing is ever loaded.
package g3.module.libfacebookads;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;

public class MyFacebookAds {
    private static MyFacebookAds instance;

    public static MyFacebookAds getInstance() {
        if (instance == null) {
            instance = new MyFacebookAds();
        }
        return instance;
    }

    public void init(Activity activity, boolean isRelease) {
    }

    public static void loadNativeAdLager(Activity activity, String id, LinearLayout layout,
                                         @Nullable NativeAdListener listener) {
        noFill(listener);
    }

    public static void loadNativeAdSmall(Activity activity, String id, LinearLayout layout,
                                         @Nullable NativeAdListener listener) {
        noFill(listener);
    }

    public static void loadNativeAd180(Activity activity, String id, LinearLayout layout,
                                       @Nullable NativeAdListener listener) {
        noFill(listener);
    }

    private static void noFill(@Nullable NativeAdListener listener) {
        if (listener != null) {
            listener.onError(null, new AdError("no fill"));
        }
    }

    public void loadInterstitial(Activity activity, String id, @Nullable InterstitialAdListener listener) {
        if (listener != null) {
            listener.onError(null, new AdError("no fill"));
        }
    }

    public boolean isLoadedInterstitial() {
        return false;
    }

    public void showInterstitial(InterstitialAdListener listener) {
    }
}
