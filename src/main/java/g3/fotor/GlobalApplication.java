/*
 * Sets up the app process at startup: it turns debug logging off for release, initialises storage,
 * preference and toast helpers, and registers itself for activity lifecycle events so its activity
 * field follows the latest created, started or resumed activity. It then restores any cached
 * ads-control data. It hands four callbacks and three interstitial wait times to
 * InstanceConnectLibWithAds, so other modules can show native, interstitial and video ads without
 * holding an activity. Each callback reads the activity field when it is invoked, and does
 * nothing, or returns false, if no activity has been seen yet.
 */
package g3.fotor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.multidex.MultiDex;

import com.orhanobut.hawk.Hawk;

import g3.module.dripphoto.utils.ModelPreferencesManager;
import g3.module.dripphoto.utils.PreferencesManager;
import g3.moduleadsmanager.AdsManager;
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lib.managerstorage.ManagerStorage;
import lib.mylibutils.MyLog;
import lib.mylibutils.UtilLibSharePrefKotlin;

import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;

public class GlobalApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Being true, this sets the debug flags of both MyLog and L to false in onCreate.
     */
    public static final boolean isRelease = true;

    public static boolean isMenu;
    public static boolean startCamera;
    public static boolean startActivity;

    private final String TAG = getClass().getName();
    /**
     * The last activity reported through onActivityCreated, Started or Resumed; it is null until
     * the first such event, and the pause, stop and destroy callbacks leave it unchanged.
     */
    public Activity activity;
    /**
     * Type codes that showNativeAdsCallback maps to the small, 180 and large native ad layouts;
     * any other value shows nothing.
     */
    int nativeSmall = 0;
    int native180 = 1;
    int nativeLager = 2;

    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate GlobalApplication");

        MyLog.setDebug(!isRelease);
        L.setDEBUG(!isRelease);
        MultiDex.install(this);

        new AppOpenManager(this);
        // Registering itself keeps the activity field current for the ad callbacks built below.
        registerActivityLifecycleCallbacks(this);

        // Init libraries
        ManagerStorage.init();

        T.init(getApplicationContext());
        SharePrefUtils.init(getApplicationContext());

        UtilLibSharePrefKotlin.init(getApplicationContext());
        // Installs a VM policy with no checks enabled, replacing any policy set earlier.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Hawk.init(this).build();
        ModelPreferencesManager.INSTANCE.with(this);
        PreferencesManager.INSTANCE.with(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(this));


        // This read relies on SharePrefUtils having been initialised above; a cached non-empty
        // ads-control string is applied before the interstitial wait times are read.
        String keyData = "KEY_SAVE_DATA_CONTROL_ADS_VIA_API";
        String data = SharePrefUtils.getString(keyData,"");

        if (data != null && data.length() > 0){
            AdsManager.getInstance().setAdsControl(data);
            MyLog.d(TAG, "Load data AdsControl from cache = "+data);
        }

        int timeWaitForShowInterstitial30S =  AdsManager.getInstance().getTimeWaitForShowInterstitial30S() ;
        int timeWaitForShowInterstitial60S =  AdsManager.getInstance().getTimeWaitForShowInterstitial60S() ;
        int timeWaitForShowInterstitial90S =  AdsManager.getInstance().getTimeWaitForShowInterstitial90S() ;


        String messageVideoLoadFail = getResources().getString(R.string.message_video_load_fail);
        // For example, type 1 (native180) shows the 180 layout in the given LinearLayout; a null
        // activity or an unknown type leaves the layout untouched.
        Function2<LinearLayout,Integer ,Unit> showNativeAdsCallback = (layout,typ) ->{
            if(activity != null ){
                if (typ == nativeSmall){
                    AdsManager.getInstance().showNativeAdsSmall(activity,layout);
                }else if (typ == native180){
                    AdsManager.getInstance().showNativeAds180(activity,layout);
                }else if (typ == nativeLager){
                    AdsManager.getInstance().showNativeAdsLager(activity,layout);
                }
            }
            return null;
        };

        // A timeWait of 0 shows the interstitial through showInterstitial; any other value, such
        // as one of the wait times read above, goes to showInterstitialWithTime, with the Kotlin
        // callback passed on as a method reference.
        Function2<Function0,Integer ,Unit> showInterstitialCallback = (callback,timeWait) ->{
            if(activity != null ){
                if (timeWait != 0){
                    AdsManager.getInstance().showInterstitialWithTime(activity,callback::invoke,timeWait);
                }else {
                    AdsManager.getInstance().showInterstitial(activity,callback::invoke);
                }
            }
            return null;
        };

        // When AdsManager has an empty video ID, nothing is loaded and the callback is not passed
        // on; the failure message was read from resources once, above.
        Function1<Function0,Unit> loadVideoCallback = (callback) ->{
            if(activity != null ){
                String idVideo = AdsManager.getInstance().adMobID.getIdVideo();
                if (idVideo.length() > 0){
                    AdsManager.getInstance().loadAndShowVideo(activity,idVideo,messageVideoLoadFail,callback::invoke);
                }
            }
            return null;
        };

        // Returns false while no activity has been seen, otherwise AdsManager's loading-video
        // flag.
        Function0<Boolean> isShowLoadingVideoCallback = () ->{
            if(activity != null ){
                return AdsManager.getInstance().isShowLoadingVideo();
            }
            return false;
        };

        // The lambdas read the activity field on each call rather than at this point, so later
        // activity changes are picked up.
        InstanceConnectLibWithAds.Companion.init(showNativeAdsCallback,
                showInterstitialCallback,
                loadVideoCallback,
                isShowLoadingVideoCallback,
                timeWaitForShowInterstitial30S,
                timeWaitForShowInterstitial60S,
                timeWaitForShowInterstitial90S);

    }


    /**
     * Runs before onCreate, when the framework attaches the base context; MultiDex must be
     * installed here so that classes in secondary dex files can load.
     */
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pausing, stopping or destroying an activity leaves the activity field as it was.
     */
    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void startPushNotification() {

    }

    public void cancelPushNotification() {
    }

    public void startPushNotificationByTime(long timeMillis) {

    }

}
