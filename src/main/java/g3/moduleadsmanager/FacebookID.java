/*
 * Immutable pair of placement ids, one for native ads and one for interstitials, fixed at
 * construction and only readable through getters.
 */
package g3.moduleadsmanager;

/**
 * The Facebook Audience Network placement ids AdsManager loads with.
 */
public class FacebookID {
    private final String idNative;
    private final String idInterstitial;

    public FacebookID(String idNative, String idInterstitial) {
        this.idNative = idNative;
        this.idInterstitial = idInterstitial;
    }

    public String getIdNative() {
        return idNative;
    }

    public String getIdInterstitial() {
        return idInterstitial;
    }
}
