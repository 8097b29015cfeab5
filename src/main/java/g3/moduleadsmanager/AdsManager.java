/*
 * Decides whether to show ads and which network to use, for native, interstitial and rewarded
 * video ads, working between the AdMob and Facebook ads SDKs under a premium flag and an
 * AdsControl configuration. Callers set the configuration and premium state, call init to store
 * the ad unit IDs and start the SDKs, then call the show methods. Each native or interstitial
 * request tries the network named by the configured priority first and falls back to the other
 * network once on failure. After a shown interstitial closes, the close time is saved and the next
 * interstitial is preloaded, and showInterstitialWithTime uses that saved time to space
 * interstitials apart. The single instance holds all shared state: the premium flag, the current
 * AdsControl, both ID holders and the full-screen and delay flags.
 */
package g3.moduleadsmanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.gson.Gson;

import g3.module.libfacebookads.MyFacebookAds;

import lib.admob.MyAdMob;
import lib.admob.OnContinueListener;
import lib.mylibutils.MyLog;
import lib.mylibutils.UtiLibThreadKotlin;
import lib.mylibutils.UtilLibKotlin;
import lib.mylibutils.UtilLibSharePrefKotlin;

/**
 * Process-wide holder of ad state, reached through getInstance; all mutable fields below live on
 * that one instance, so every screen sees the same premium flag, configuration, IDs and timing
 * flags.
 */
public class AdsManager {
    /**
     * Created lazily on the first getInstance call and kept for the rest of the process.
     */
    private static AdsManager Instance;
    /**
     * Limits how many times showInterstitial starts a new preload when it finds nothing ready to
     * show. The counter below only ever goes up in this class, so after 30 such misses the miss
     * path just continues the caller's flow.
     */
    private final int MAX_CALL_INIT_INTERSTITIAL = 30;
    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getName();
    /**
     * Shared-preferences key under which setAdsControl(String) stores the raw configuration JSON
     * exactly as it was passed in.
     */
    public final String KEY_SAVE_DATA_CONTROL_ADS_VIA_API = "KEY_SAVE_DATA_CONTROL_ADS_VIA_API";
    /**
     * Shared-preferences key read by setAdsControl(AdsControl) when the configuration asks for
     * remote config to take priority; nothing in this class writes to it.
     */
    public final String KEY_SAVE_DATA_REMOTE_CONFIG = "KEY_SAVE_DATA_REMOTE_CONFIG";
    /**
     * Compared with the configured priority by an upper-case prefix test, so any priority that
     * does not start with this text, in any letter case, sends requests down the Facebook-first
     * branch.
     */
    private final String ADMOB = "ADMOB";
    private final String FACEBOOK = "FACEBOOK";

    /**
     * While true, every show method skips ads: native containers are collapsed, interstitial and
     * video callers are continued at once, and init does nothing.
     */
    private boolean isPremium = false;
    /**
     * Set true when a full-screen ad opens, records an impression or is displayed, and set false
     * when it closes or is dismissed; callers read it through isAdsFullScreenShowing().
     */
    private boolean isAdsFullScreenShowing = false;
    /**
     * Counts the reloads started from showInterstitial's miss path; checked against
     * MAX_CALL_INIT_INTERSTITIAL before each one.
     */
    private int countCallInitInterstitial = 0;

    /**
     * Pass-through to the current configuration. checkTime compares its argument with a difference
     * of System.currentTimeMillis values, so a wait passed on from here is read there as
     * milliseconds.
     */
    public int getTimeWaitForShowInterstitial90S() {
        return adsControl.getTimeWaitForShowInterstitial90S();
    }

    public int getTimeWaitForShowInterstitial30S() {
        return adsControl.getTimeWaitForShowInterstitial30S();
    }

    public int getTimeWaitForShowInterstitial60S() {
        return adsControl.getTimeWaitForShowInterstitial60S();
    }

    /**
     * Assigned only by init, and only when ads are enabled; while either holder is still null, the
     * native and interstitial loaders return without doing anything.
     */
    public AdMobID adMobID = null;
    public FacebookID facebookID = null;

    /**
     * Lazy singleton accessor; the first call builds the instance along with its default
     * AdsControl.
     */
    public static AdsManager getInstance() {
        if (Instance == null) {
            Instance = new AdsManager();
        }
        return Instance;
    }

    /**
     * Stores the ID holders and starts both SDKs, but only when not premium and the current
     * configuration enables ads. If premium is set or ads are disabled when this runs, the IDs
     * stay null and the native and interstitial loaders keep returning early even after those
     * settings change, so the configuration and premium state should be final before this is
     * called. The release flag is passed to AdMob before its init, and the Facebook SDK is started
     * even when adMobID is null.
     */
    public void init(Activity activity, AdMobID adMobID, FacebookID facebookID, boolean isRelease) {
        if (!isPremium && adsControl.isAds()) {
            this.adMobID = adMobID;
            this.facebookID = facebookID;

            MyAdMob.Companion.setRelease(isRelease);
            if (adMobID != null) {
                MyAdMob.Companion.init(activity, adMobID.getAppID());
            }

            MyFacebookAds.getInstance().init(activity, isRelease);
        }
    }

    /**
     * Collapses the ad container instead of removing it. When layout params exist, the height is
     * set to 0 and the visibility is left as it was; only a view without params is set to GONE. A
     * null container is ignored.
     */
    private void hideLayoutAds(LinearLayout linearLayoutAds) {
        if (linearLayoutAds != null) {
            if (linearLayoutAds.getLayoutParams() != null) {
                linearLayoutAds.getLayoutParams().height = 0;
            } else {
                linearLayoutAds.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the container with a large native ad. When premium or ads are off, the container is
     * collapsed. Otherwise a loading placeholder is shown, and the network matching the priority
     * is tried first, with the other network tried once if that fails. For example, a priority of
     * "admob" becomes "ADMOB", passes the prefix test and tries AdMob first, while "facebook"
     * tries Facebook first. A network whose native flag is off is skipped, so the other one is
     * used directly.
     */
    public void showNativeAdsLager(Activity activity, LinearLayout linearLayoutAds) {
        if (isPremium || !adsControl.isAds()) {
            hideLayoutAds(linearLayoutAds);
            return;
        }

        if (facebookID == null || adMobID == null) {
            return;
        }

        // The placeholder replaces whatever the container held, so an ad from an earlier call is
        // removed before the new request starts.
        @SuppressLint("InflateParams")
        View viewLoading = View.inflate(activity, R.layout.loading_ad_lager_for_admob_facebook,
                null);
        linearLayoutAds.removeAllViews();
        linearLayoutAds.addView(viewLoading);

        // Both native IDs are read up front because the fallback listeners below capture them and
        // may fire later.
        String idFacebookNative = facebookID.getIdNative();
        String idAdmobNative = adMobID.getIdNative();

        if (adsControl == null) {
            return;
        }

        // Upper-casing both sides makes the priority test ignore letter case; only a prefix match
        // is required, so a value such as "ADMOB,FACEBOOK" also takes this branch.
        if (adsControl.getPriority().toUpperCase().startsWith(ADMOB.toUpperCase())) {
            // With AdMob native turned off, the AdMob-first branch goes straight to Facebook, and
            // there is no further fallback.
            if (adsControl.isNativeAdmob()) {
                // This listener exists only to provide the fallback: onAdLoaded just calls super,
                // and onAdFailedToLoad hands the same container to Facebook.
                MyAdMob.Companion.loadNativeSizeLager(activity, linearLayoutAds, null,
                        idAdmobNative, R.layout.admob_native_ad_lager_layout,//layout
                        new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Fallback to Facebook runs once, with a null listener, so a
                                // Facebook failure here leaves the container as the loader left it
                                // and chains no further.
                                super.onAdFailedToLoad(loadAdError);
                                //Load Facebook

                                if (adsControl.isNativeFacebook()) {
                                    MyFacebookAds.loadNativeAdLager(activity,
                                            idFacebookNative, linearLayoutAds,
                                            null);
                                }
                            }
                        });
            } else {
                //Load Facebook
                if (adsControl.isNativeFacebook()) {
                    MyFacebookAds.loadNativeAdLager(activity,
                            idFacebookNative, linearLayoutAds, null);
                }
            }
        } else {
            //FACEBOOK
            if (adsControl.isNativeFacebook()) {
                // Facebook-first path: this listener's onError is the only callback that does
                // anything, starting a single AdMob attempt with a null listener so the chain
                // stops there.
                MyFacebookAds.loadNativeAdLager(activity,
                        idFacebookNative, linearLayoutAds,
                        new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                //Load AdMob
                                if (adsControl.isNativeAdmob()) {
                                    MyAdMob.Companion.loadNativeSizeLager(activity, linearLayoutAds,
                                            null,
                                            idAdmobNative,
                                            R.layout.admob_native_ad_lager_layout,//layout
                                            null);
                                }
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
            } else {
                // With Facebook native off in the Facebook-first branch, AdMob is tried directly,
                // with no listener and so no fallback.
                if (adsControl.isNativeAdmob()) {
                    MyAdMob.Companion.loadNativeSizeLager(activity, linearLayoutAds,
                            null,
                            idAdmobNative,
                            R.layout.admob_native_ad_lager_layout,//layout
                            null);
                }
            }
        }
    }

    /**
     * Same priority and fallback scheme as showNativeAdsLager, but with the small loading
     * placeholder and the small loaders of both SDKs. The AdMob small loader takes no layout
     * resource here, and its fallback calls use the overload without a listener.
     */
    public void showNativeAdsSmall(Activity activity, LinearLayout linearLayoutAds) {
        if (isPremium || !adsControl.isAds()) {
            hideLayoutAds(linearLayoutAds);
            return;
        }

        if (facebookID == null || adMobID == null) {
            return;
        }

        @SuppressLint("InflateParams")
        View viewLoading = View.inflate(activity, R.layout.loading_ad_small_for_admob_facebook, null);
        linearLayoutAds.removeAllViews();
        linearLayoutAds.addView(viewLoading);

        String idFacebookNative = facebookID.getIdNative();
        String idAdmobNative = adMobID.getIdNative();

        if (adsControl == null) {
            return;
        }

        if (adsControl.getPriority().toUpperCase().startsWith(ADMOB.toUpperCase())) {
            if (adsControl.isNativeAdmob()) {
                // The listener's only job is to start the Facebook small ad once if AdMob fails to
                // load.
                MyAdMob.Companion.loadNativeSizeSmall(activity, linearLayoutAds, null,
                        idAdmobNative, new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                if (adsControl.isNativeFacebook()) {
                                    MyFacebookAds.loadNativeAdSmall(activity,
                                            idFacebookNative, linearLayoutAds,
                                            null);
                                }
                            }
                        });
            } else {
                if (adsControl.isNativeFacebook()) {
                    MyFacebookAds.loadNativeAdSmall(activity,
                            idFacebookNative, linearLayoutAds, null);
                }
            }
        } else {
            //FACEBOOK
            if (adsControl.isNativeFacebook()) {
                MyFacebookAds.loadNativeAdSmall(activity,
                        idFacebookNative, linearLayoutAds,
                        new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                if (adsControl.isNativeAdmob()) {
                                    // Uses the four-argument overload with no listener, so an
                                    // AdMob failure after a Facebook failure ends the attempt.
                                    MyAdMob.Companion.loadNativeSizeSmall(activity, linearLayoutAds, null,
                                            idAdmobNative);
                                }
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
            } else {
                if (adsControl.isNativeAdmob()) {
                    MyAdMob.Companion.loadNativeSizeSmall(activity, linearLayoutAds, null,
                            idAdmobNative);
                }
            }
        }
    }

    /**
     * Same flow as the other native methods, for the 180 size: AdMob is loaded through
     * loadNativeSizeLager with the 180 layout resource, and Facebook through its own
     * loadNativeAd180.
     */
    public void showNativeAds180(Activity activity, LinearLayout linearLayoutAds) {
        if (isPremium || !adsControl.isAds()) {
            hideLayoutAds(linearLayoutAds);
            return;
        }

        if (facebookID == null || adMobID == null) {
            return;
        }

        @SuppressLint("InflateParams")
        View viewLoading = View.inflate(activity, R.layout.loading_ad_180_for_admob_facebook,
                null);
        linearLayoutAds.removeAllViews();
        linearLayoutAds.addView(viewLoading);

        String idFacebookNative = facebookID.getIdNative();
        String idAdmobNative = adMobID.getIdNative();

        if (adsControl == null) {
            return;
        }

        if (adsControl.getPriority().toUpperCase().startsWith(ADMOB.toUpperCase())) {
            if (adsControl.isNativeAdmob()) {
                // The 180 variant reuses the large AdMob loader and tells it apart only by layout
                // resource; the listener starts Facebook's 180 ad once on failure.
                MyAdMob.Companion.loadNativeSizeLager(activity, linearLayoutAds, null,
                        idAdmobNative, R.layout.admob_native_ad_180_layout//layout
                        , new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                if (adsControl.isNativeFacebook()) {
                                    MyFacebookAds.loadNativeAd180(activity, idFacebookNative,
                                            linearLayoutAds, null);
                                }
                            }
                        });
            } else {
                if (adsControl.isNativeFacebook()) {
                    MyFacebookAds.loadNativeAd180(activity, idFacebookNative,
                            linearLayoutAds, null);
                }
            }
        } else {
            //FACEBOOK
            if (adsControl.isNativeFacebook()) {
                // The Facebook-first 180 path falls back to AdMob once on error, passing the same
                // 180 layout and a null listener.
                MyFacebookAds.loadNativeAd180(activity, idFacebookNative,
                        linearLayoutAds, new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                if (adsControl.isNativeAdmob()) {
                                    MyAdMob.Companion.loadNativeSizeLager(activity, linearLayoutAds,
                                            null,
                                            idAdmobNative,
                                            R.layout.admob_native_ad_180_layout,//layout
                                            null);
                                }
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
            } else {
                if (adsControl.isNativeAdmob()) {
                    MyAdMob.Companion.loadNativeSizeLager(activity, linearLayoutAds,
                            null,
                            idAdmobNative, R.layout.admob_native_ad_180_layout//layout
                            , null);
                }
            }
        }
    }

    /**
     * Breadcrumb trail of the preload path, extended and logged at each step. It is reset when
     * initInterstitial starts, but listeners from earlier calls can still append to it after a
     * newer call has reset it.
     */
    String logInitInterstitial = "initInterstitial-> ";

    /**
     * Preloads an interstitial from the priority network, falling back once to the other network
     * if the first load fails. The listeners set here also keep isAdsFullScreenShowing up to date
     * if the preloaded ad is later shown. It is called by the app and again by showInterstitial
     * after each close and on each capped miss.
     */
    public void initInterstitial(Activity activity) {
        logInitInterstitial = "initInterstitial-> ";//reset when init
        if (isPremium || !adsControl.isAds()) {
            logInitInterstitial = logInitInterstitial + " return check isPremium and adsControl";
            Log.d(TAG, logInitInterstitial);
            return;
        }

        if (facebookID == null || adMobID == null) {
            return;
        }
        String idFacebook = facebookID.getIdInterstitial();
        String idAdmob = adMobID.getIdInterstitial();

        if (adsControl == null) {
            return;
        }

        // Upper-case prefix test, the same as in the native methods, picks the AdMob-first branch.
        if (adsControl.getPriority().toUpperCase().startsWith(ADMOB.toUpperCase())) {
            logInitInterstitial = logInitInterstitial + "Priority ADMOB-> ";
            Log.d(TAG, logInitInterstitial);
            if (adsControl.isInterstitialAdmob()) {
                logInitInterstitial = logInitInterstitial + " InterstitialAdmob = true-> ";
                Log.d(TAG, logInitInterstitial);
                // The AdMob preload listener tracks opening and impressions and starts the
                // Facebook fallback on load failure. Unlike the AdMob listener in the
                // Facebook-first branch, it has no onAdClosed override, so closing is left to the
                // listener that showInterstitial passes.
                MyAdMob.Companion.reloadInterstitial(activity, idAdmob, new AdListener() {
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        setAdsFullScreenShowing(true);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        setAdsFullScreenShowing(true);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        logInitInterstitial = logInitInterstitial + " Admob interstitial onAdFailedToLoad -> ";
                        Log.d(TAG, logInitInterstitial);

                        if (adsControl.isInterstitialFacebook()) {
                            logInitInterstitial = logInitInterstitial + " start load Facebook -> ";
                            Log.d(TAG, logInitInterstitial);
                            // Fallback Facebook preload: the display and dismiss callbacks toggle
                            // the full-screen flag, and the error and loaded callbacks only extend
                            // the log trail, so nothing retries after this.
                            MyFacebookAds.getInstance().loadInterstitial(activity,
                                    idFacebook,
                                    new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                            setAdsFullScreenShowing(true);
                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            setAdsFullScreenShowing(false);
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            logInitInterstitial = logInitInterstitial + " interstitial Facebook onError";
                                            Log.d(TAG, logInitInterstitial);
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            logInitInterstitial = logInitInterstitial + " interstitial Facebook onAdLoaded";
                                            Log.d(TAG, logInitInterstitial);
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {
                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        logInitInterstitial = logInitInterstitial + " Admob interstitial onAdLoaded";
                        Log.d(TAG, logInitInterstitial);
                    }
                });
            } else {

                // AdMob interstitial is turned off, so Facebook is preloaded directly. The
                // callbacks only toggle the full-screen flag and nothing is logged or retried.
                if (adsControl.isInterstitialFacebook()) {
                    MyFacebookAds.getInstance().loadInterstitial(activity,
                            idFacebook,
                            new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    setAdsFullScreenShowing(true);
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    setAdsFullScreenShowing(false);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            });
                }
            }
        } else {
            // Facebook-first branch: any priority that does not start with ADMOB ends up here.
            logInitInterstitial = logInitInterstitial + "Priority FACEBOOK-> ";
            Log.d(TAG, logInitInterstitial);
            //FACEBOOK
            if (adsControl.isInterstitialFacebook()) {
                MyFacebookAds.getInstance().loadInterstitial(activity,
                        idFacebook,
                        new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                setAdsFullScreenShowing(true);
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                setAdsFullScreenShowing(false);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                logInitInterstitial = logInitInterstitial + "Interstitial onError FACEBOOK-> ";
                                Log.d(TAG, logInitInterstitial);
                                // On a Facebook load error, AdMob is preloaded once. This listener
                                // also records the close time and clears the full-screen flag in
                                // onAdClosed.
                                if (adsControl.isInterstitialAdmob()) {
                                    logInitInterstitial = logInitInterstitial + "Start load Admob-> ";
                                    Log.d(TAG, logInitInterstitial);
                                    MyAdMob.Companion.reloadInterstitial(activity, idAdmob,
                                            new AdListener() {

                                                @Override
                                                public void onAdLoaded() {
                                                    super.onAdLoaded();
                                                    logInitInterstitial = logInitInterstitial + "Interstitial onAdLoaded Admob";
                                                    Log.d(TAG, logInitInterstitial);
                                                }

                                                @Override
                                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                                    super.onAdFailedToLoad(loadAdError);
                                                    logInitInterstitial = logInitInterstitial + "Interstitial onAdFailedToLoad Admob";
                                                    Log.d(TAG, logInitInterstitial);
                                                }

                                                @Override
                                                public void onAdOpened() {
                                                    super.onAdOpened();
                                                    setAdsFullScreenShowing(true);
                                                }

                                                @Override
                                                public void onAdImpression() {
                                                    super.onAdImpression();
                                                    setAdsFullScreenShowing(true);
                                                }

                                                @Override
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    // Saving the time before clearing the flag matches
                                                    // the order used by showInterstitial's close
                                                    // handlers, so checkTime measures from this close.
                                                    startTimer();
                                                    setAdsFullScreenShowing(false);
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                logInitInterstitial = logInitInterstitial + "Interstitial onAdLoaded Facebook";
                                Log.d(TAG, logInitInterstitial);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
            } else if (adsControl.isInterstitialAdmob()) {
                MyAdMob.Companion.reloadInterstitial(activity, idAdmob, null);
            }
        }
    }

    /**
     * Shows whichever preloaded interstitial the priority order picks and hands control back
     * through the listener. When premium or ads are off, it continues at once. When an ad is
     * shown, it continues only after the close or dismiss callback. When neither enabled network
     * has one ready, it continues at once and starts a new preload, up to the cap. Each network is
     * picked only if it is both loaded and enabled for interstitials.
     */
    public void showInterstitial(Activity activity, @Nullable OnContinueListener onContinueListenerParam) {
        if (isPremium || !adsControl.isAds()) {
            if (onContinueListenerParam != null)
                onContinueListenerParam.onContinue();
            return;
        }

        if (adsControl == null) {
            if (onContinueListenerParam != null)
                onContinueListenerParam.onContinue();
            return;
        }

        // AdMob-first order: AdMob is shown if it is loaded and enabled, otherwise Facebook if it
        // is loaded and enabled, otherwise the miss path.
        if (adsControl.getPriority().toUpperCase().startsWith(ADMOB.toUpperCase())) {
            if (MyAdMob.Companion.isLoadedInterstitial() && adsControl.isInterstitialAdmob()) {
                MyAdMob.Companion.showInterstitial(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        setAdsFullScreenShowing(true);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        setAdsFullScreenShowing(true);
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // The close sequence saves the time before running the caller's
                        // continuation, so a showInterstitialWithTime call made inside that
                        // continuation already sees the new time. It then preloads the next ad and
                        // clears the full-screen flag last.
                        startTimer();

                        if (onContinueListenerParam != null) {
                            onContinueListenerParam.onContinue();
                        }

                        initInterstitial(activity);
                        setAdsFullScreenShowing(false);
                    }
                });
            } else if (MyFacebookAds.getInstance().isLoadedInterstitial()
                    && adsControl.isInterstitialFacebook()) {
                MyFacebookAds.getInstance().showInterstitial(
                        new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                setAdsFullScreenShowing(true);
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // The Facebook dismiss callback follows the same order as the
                                // AdMob close: time, continuation, preload, then clear the flag.
                                startTimer();

                                if (onContinueListenerParam != null) {
                                    onContinueListenerParam.onContinue();
                                }

                                initInterstitial(activity);
                                setAdsFullScreenShowing(false);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
            } else {
                // Miss path: the caller is never kept waiting. For example, once
                // countCallInitInterstitial reaches 30, the test 30 < 30 fails and no more
                // preloads start from here, though preloads after successful closes still run.
                if (onContinueListenerParam != null) {
                    onContinueListenerParam.onContinue();
                }

                if (countCallInitInterstitial < MAX_CALL_INIT_INTERSTITIAL) {
                    initInterstitial(activity);
                    countCallInitInterstitial++;
                }
            }
        } else {
            // Facebook-first order mirrors the branch above, with the networks swapped.
            if (MyFacebookAds.getInstance().isLoadedInterstitial()
                    && adsControl.isInterstitialFacebook()) {
                MyFacebookAds.getInstance().showInterstitial(
                        new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                setAdsFullScreenShowing(true);
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                startTimer();

                                if (onContinueListenerParam != null) {
                                    onContinueListenerParam.onContinue();
                                }

                                initInterstitial(activity);
                                setAdsFullScreenShowing(false);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
            } else if (MyAdMob.Companion.isLoadedInterstitial() && adsControl.isInterstitialAdmob()) {
                MyAdMob.Companion.showInterstitial(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        setAdsFullScreenShowing(true);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        setAdsFullScreenShowing(true);
                    }

                    @Override
                    public void onAdClosed() {
                        // This close handler runs the same sequence without calling super first.
                        startTimer();

                        if (onContinueListenerParam != null) {
                            onContinueListenerParam.onContinue();
                        }

                        initInterstitial(activity);
                        setAdsFullScreenShowing(false);
                    }
                });
            } else {
                // Same capped miss handling as the AdMob-first branch, sharing one counter.
                if (onContinueListenerParam != null) {
                    onContinueListenerParam.onContinue();
                }

                if (countCallInitInterstitial < MAX_CALL_INIT_INTERSTITIAL) {
                    initInterstitial(activity);
                    countCallInitInterstitial++;
                }
            }
        }
    }

    /**
     * Shared-preferences key holding the epoch-millisecond time at which the last interstitial
     * closed.
     */
    private final String keySaveTimeForShowInterstitial = "keySaveTimeForShowInterstitial";

    /**
     * Records now as the last close time; since it is kept in shared preferences, the spacing
     * between interstitials carries over across process restarts.
     */
    public void startTimer() {
        UtilLibSharePrefKotlin.putLong(keySaveTimeForShowInterstitial,
                System.currentTimeMillis());
    }

    /**
     * Returns true when at least the given number of milliseconds has passed since the saved close
     * time. With no saved time the default is 0, so the difference is the full current epoch time
     * and any realistic wait passes. For example, a close 10000 ms ago with a wait of 30000 gives
     * 10000 < 30000, so it returns false.
     */
    public boolean checkTime(int timeWaitForShowInterstitial) {
        long time = System.currentTimeMillis()
                - UtilLibSharePrefKotlin.getLong(keySaveTimeForShowInterstitial, 0L);
        Log.e(TAG, "checkTime timeWaitForShowInterstitial = " + timeWaitForShowInterstitial);
        Log.e(TAG, "checkTime time = " + time);
        if (time >= timeWaitForShowInterstitial)
            return true;
        else
            return false;
    }

    // False while the loading overlay is shown and the interstitial is pending
    boolean isEndTimeDelay = true;

    /**
     * Shows an interstitial only if the wait has passed and an ad is ready, with a full-screen
     * loading overlay shown for 500 ms first. It continues the caller at once when premium, ads
     * are off, a previous timed show is still pending, the wait has not passed or nothing is
     * loaded. Otherwise the continuation runs after showInterstitial finishes, with the overlay
     * removed and the flag reset.
     */
    public void showInterstitialWithTime(Activity activity,
                                         @Nullable OnContinueListener onContinueListenerParam,
                                         final int timeWaitForShowInterstitialParam) {
        if (isPremium || !adsControl.isAds() || !isEndTimeDelay) {
            if (onContinueListenerParam != null) {
                onContinueListenerParam.onContinue();
            }
            return;
        }

        // The time check and the view work run inside UtilLibKotlin.handlerDoWork, so everything
        // below happens in its onWork callback rather than directly in this call.
        UtilLibKotlin.handlerDoWork(new UtiLibThreadKotlin.IHandler() {
            @Override
            public void onWork() {
                if (checkTime(timeWaitForShowInterstitialParam)) {
                    // Readiness here ignores the priority and the per-network enabled flags. If
                    // the loaded network turns out to be disabled, showInterstitial takes its miss
                    // path and continues at once, which still removes the overlay through the
                    // continuation below.
                    if (MyAdMob.Companion.isLoadedInterstitial()
                            || MyFacebookAds.getInstance().isLoadedInterstitial()) {
                        // The activity's content frame is the parent for the overlay, so
                        // MATCH_PARENT covers the whole app content area.
                        FrameLayout rootView = activity.findViewById(android.R.id.content);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                        @SuppressLint("InflateParams") final LinearLayout linearLayout =
                                (LinearLayout) View.inflate(activity,
                                        R.layout.layout_loading_for_show_interstitial_and_video,
                                        null);
                        linearLayout.setLayoutParams(layoutParams);
                        // An empty click listener makes the overlay take taps, so views underneath
                        // it cannot be clicked while it is showing.
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        rootView.addView(linearLayout);//start show

                        // Cleared before the delay, so calls made during the 500 ms or while the
                        // ad is on screen hit the guard above and just continue.
                        isEndTimeDelay = false;
                        Handler handler = new Handler();
                        // A no-argument Handler posts to the looper of the thread running onWork,
                        // and the show is delayed 500 ms so the overlay is drawn first.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showInterstitial(activity, new OnContinueListener() {
                                    @Override
                                    public void onContinue() {
                                        // Cleanup runs before the caller's continuation: the
                                        // overlay is removed and the flag reset, so the
                                        // continuation can start another timed show.
                                        rootView.removeView(linearLayout);
                                        isEndTimeDelay = true;
                                        if (onContinueListenerParam != null) {
                                            onContinueListenerParam.onContinue();
                                        }
                                        Log.e(TAG, "showInterstitialWithTime DONE" +
                                                " timeWaitForShowInterstitialParam = " +
                                                timeWaitForShowInterstitialParam);
                                    }
                                });
                            }
                        }, 500);
                    } else {
                        // Nothing is preloaded at this point, so the caller continues without an
                        // overlay, and no preload is started from this method.
                        if (onContinueListenerParam != null) {
                            onContinueListenerParam.onContinue();
                        }
                    }
                } else {
                    if (onContinueListenerParam != null) {
                        onContinueListenerParam.onContinue();
                    }
                }
            }
        });
    }

    /**
     * Loads and shows an AdMob rewarded video in one call; Facebook is never used. When premium,
     * ads are off or AdMob video is off, it continues at once. The reward callback is empty, so
     * the continuation runs on close whether or not a reward was earned, and the full-screen flag
     * is written directly instead of through the setter.
     */
    public void loadAndShowVideo(Activity activity,
                                 String placementIdParam, String testDeviceId,
                                 final OnContinueListener onContinueListener) {
        if (isPremium || !adsControl.isAds() || !adsControl.isVideoAdmob()) {
            if (onContinueListener != null) {
                onContinueListener.onContinue();
            }
            return;
        }
        MyAdMob.Companion.loadVideoAndShow(activity, placementIdParam,
                testDeviceId, new RewardedAdCallback() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                    }

                    @Override
                    public void onRewardedAdClosed() {
                        super.onRewardedAdClosed();
                        if (onContinueListener != null) {
                            onContinueListener.onContinue();
                        }

                        isAdsFullScreenShowing = false;
                    }

                    @Override
                    public void onRewardedAdOpened() {
                        super.onRewardedAdOpened();
                        isAdsFullScreenShowing = true;
                    }
                });
    }

    /**
     * Returns false whenever ads are suppressed; otherwise it reports the AdMob library's own
     * loading-video state.
     */
    public boolean isShowLoadingVideo() {
        if (isPremium || !adsControl.isAds()) {
            return false;
        }
        return MyAdMob.Companion.isShowLoadingVideo();
    }

    /**
     * Default configuration, in place from construction until setAdsControl replaces it; the ad
     * gates above read it before init has run.
     */
    private AdsControl adsControl = new AdsControl();

    public AdsControl getAdsControl() {
        return adsControl;
    }

    /**
     * Saves the raw JSON before parsing, so the stored copy is always the exact input, even when
     * it parses to null and the current configuration is kept. A parsed object goes through
     * setAdsControl(AdsControl), which may swap it for the remote-config copy.
     */
    public void setAdsControl(String json) {
        UtilLibSharePrefKotlin.putString(KEY_SAVE_DATA_CONTROL_ADS_VIA_API, json);

        AdsControl adsControl = new Gson().fromJson(json, AdsControl.class);
        // A "null" body parses to null and keeps the current config.
        if (adsControl != null) {
            setAdsControl(adsControl);
        }

        MyLog.d(TAG, "Save data KEY_SAVE_DATA_CONTROL_ADS_VIA_API = " + json);
    }

    /**
     * Installs the given configuration. If that object asks for remote config to take priority and
     * a non-empty remote JSON is stored, the parsed remote copy replaces it. A parse exception is
     * printed and the given object is kept. Only the given object's flag is checked, not the flag
     * of the remote copy.
     */
    public void setAdsControl(AdsControl adsControl) {
        this.adsControl = adsControl;

        if (adsControl.isPriorityFirebaseRemoteConfig()) {
            String json = UtilLibSharePrefKotlin.getString(KEY_SAVE_DATA_REMOTE_CONFIG,
                    "");
            if (json != null && json.length() > 0) {
                try {
                    this.adsControl = new Gson().fromJson(json, AdsControl.class);
                    MyLog.d(TAG, "setAdsControl isPriorityFirebaseRemoteConfig = true");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Takes effect on the next call of each method: ads already on screen stay, and IDs skipped by
     * an earlier init stay null.
     */
    public void setPremium(boolean premium) {
        this.isPremium = premium;
    }

    /**
     * Read by callers to find out whether an interstitial or rewarded ad is currently covering the
     * screen, as tracked by the callbacks above.
     */
    public boolean isAdsFullScreenShowing() {
        return isAdsFullScreenShowing;
    }

    /**
     * Called from every interstitial open, impression, display, close and dismiss callback in this
     * class.
     */
    public void setAdsFullScreenShowing(boolean adsFullScreenShowing) {
        isAdsFullScreenShowing = adsFullScreenShowing;
    }

    /**
     * Current premium state as last set through setPremium; false until then.
     */
    public boolean isPremium() {
        return isPremium;
    }
}
