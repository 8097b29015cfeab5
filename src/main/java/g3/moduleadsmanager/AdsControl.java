package g3.moduleadsmanager;

/**
 * Ads settings read by Gson from the ads-control API or the stored remote config. The JSON names
 * are the field names (shared with res/xml/remote_config_defaults.xml). The initialisers are the
 * defaults used before any JSON arrives and for fields the JSON leaves out. Times are in ms.
 */
public class AdsControl {
    private boolean ads = true;
    private String priority = "ADMOB";
    private boolean nativeAdmob = true;
    private boolean nativeFacebook = true;
    private boolean interstitialAdmob = true;
    private boolean interstitialFacebook = true;
    private boolean videoAdmob = true;
    private boolean priorityFirebaseRemoteConfig = false;
    private int timeWaitForShowInterstitial30S = 30000;
    private int timeWaitForShowInterstitial60S = 60000;
    private int timeWaitForShowInterstitial90S = 90000;

    public boolean isAds() {
        return ads;
    }

    public String getPriority() {
        return priority;
    }

    public boolean isNativeAdmob() {
        return nativeAdmob;
    }

    public boolean isNativeFacebook() {
        return nativeFacebook;
    }

    public boolean isInterstitialAdmob() {
        return interstitialAdmob;
    }

    public boolean isInterstitialFacebook() {
        return interstitialFacebook;
    }

    public boolean isVideoAdmob() {
        return videoAdmob;
    }

    public boolean isPriorityFirebaseRemoteConfig() {
        return priorityFirebaseRemoteConfig;
    }

    public int getTimeWaitForShowInterstitial30S() {
        return timeWaitForShowInterstitial30S;
    }

    public int getTimeWaitForShowInterstitial60S() {
        return timeWaitForShowInterstitial60S;
    }

    public int getTimeWaitForShowInterstitial90S() {
        return timeWaitForShowInterstitial90S;
    }
}
