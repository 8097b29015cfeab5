package g3.moduleadsmanager;

/**
 * The AdMob ids AdsManager loads with: the app id for SDK init and one unit id per ad format.
 */
public class AdMobID {
    private final String appID;
    private final String idNative;
    private final String idInterstitial;
    private final String idVideo;

    public AdMobID(String appID, String idNative, String idInterstitial, String idVideo) {
        this.appID = appID;
        this.idNative = idNative;
        this.idInterstitial = idInterstitial;
        this.idVideo = idVideo;
    }

    public String getAppID() {
        return appID;
    }

    public String getIdNative() {
        return idNative;
    }

    public String getIdInterstitial() {
        return idInterstitial;
    }

    public String getIdVideo() {
        return idVideo;
    }
}
