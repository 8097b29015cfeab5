/*
 * Tests how the ad control reaches AdsManager. Each API test serves a JSON body from its own
 * loopback server, launches the home screen and waits on either the control or the preference
 * cache the app writes. Two tests then stop the server, clear the AdsManager singleton through
 * AppFlow.reset and rerun the application's onCreate, so the values they check can only come from
 * the cached body. The slot and interstitial tests start no server, so the ad-control address
 * still points at the closed port AppTest sets before each test.
 */
package g3.fotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import g3.fotor.activity.MenuActivity;
import g3.moduleadsmanager.AdsControl;
import g3.moduleadsmanager.AdsManager;
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds;
import mylibsutil.util.SharePrefUtils;

/** Job 11 and issue 4: the ads control from the loopback API, its cache, remote-config priority, slots, timed interstitials. */
public class AdsControlTest extends AppTest {
    /**
     * Called before AppFlow.launch so that the launch's fetch reaches this server; the inherited
     * serve returns the address without the path, so the path is appended again to form the full
     * URL.
     */
    private void serve(String json) throws Exception {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        // The length sent is the UTF-8 byte count rather than the character count, so a client
        // reading exactly that many bytes gets the whole body.
        AppConst.API_CONTROL_ADS = serve("/control_ads.json", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        }) + "/control_ads.json";
    }

    private static AdsControl control() {
        return AdsManager.getInstance().getAdsControl();
    }

    /**
     * An empty result means no response has been stored yet, which the remote-config test waits
     * on.
     */
    private static String cached() {
        return SharePrefUtils.getString("KEY_SAVE_DATA_CONTROL_ADS_VIA_API", "");
    }

    @Test
    public void controlFromTheApiIsAppliedCachedAndAppliedAtTheNextStart() throws Exception {
        // After the restart, 1234 is expected in InstanceConnectLibWithAds.time30s and FACEBOOK as
        // the priority, both read back from this cached text.
        String json = "{\"priority\":\"FACEBOOK\",\"timeWaitForShowInterstitial30S\":1234}";
        serve(json);
        AppFlow.launch();
        // The fetch finishes off the main thread, so the priority changes only after waitFor has
        // let its result come back.
        AppFlow.waitFor(() -> "FACEBOOK".equals(control().getPriority()));
        assertEquals(json, cached());

        // With the server gone and the singleton cleared, onCreate can only find these values in
        // the preference cache.
        server.stop(0);
        AppFlow.reset();
        ((GlobalApplication) AppFlow.context()).onCreate();
        assertEquals("FACEBOOK", control().getPriority());
        assertEquals(1234, InstanceConnectLibWithAds.time30s);
    }

    @Test
    public void aNullBodyKeepsTheControlNowAndAtTheNextStart() throws Exception {
        serve("null");
        AppFlow.launch();
        // This waits on the cache rather than the priority, because ADMOB shows both before and
        // after the response; a cached "null" proves the body arrived and was ignored.
        AppFlow.waitFor(() -> "null".equals(cached()));
        assertEquals("ADMOB", control().getPriority());

        server.stop(0);
        AppFlow.reset();
        ((GlobalApplication) AppFlow.context()).onCreate();
        assertEquals("ADMOB", control().getPriority());
    }

    @Test
    public void remoteConfigPriorityUsesTheStoredRemoteConfig() throws Exception {
        // The body asks for FACEBOOK with ads off, but it flags remote-config priority, so the
        // asserts expect ads on and ADMOB, taken from the stored remote config.
        serve("{\"ads\":false,\"priority\":\"FACEBOOK\",\"priorityFirebaseRemoteConfig\":true}");
        AppFlow.launch();
        AppFlow.waitFor(() -> !cached().isEmpty());
        assertTrue(SharePrefUtils.getString("KEY_SAVE_DATA_REMOTE_CONFIG", "").contains("\"priority\":\"ADMOB\""));
        assertTrue(control().isAds());
        assertEquals("ADMOB", control().getPriority());
    }

    @Test
    public void nativeSlotsShowLoadingAndCollapseForPremiumOrAdsOff() throws Exception {
        assertEquals("Ad loading", ((TextView) slot().getChildAt(0)).getText().toString());
        AdsManager.getInstance().setPremium(true);
        assertEquals(0, slot().getLayoutParams().height);
        AdsManager.getInstance().setPremium(false);
        // slot() launches a new home screen on each call, so each assertion reads a layout built
        // under the current state. Premium off alone would restore the slot, so ads are switched
        // off separately here.
        AdsManager.getInstance().setAdsControl("{\"ads\":false}");
        assertEquals(0, slot().getLayoutParams().height);
    }

    /** The home screen's native slot on a new launch. */
    private static LinearLayout slot() {
        return AppFlow.launch().findViewById(R.id.llAds);
    }

    @Test
    public void timedInterstitialsContinueAtOnceAndKeepTheirWait() throws Exception {
        MenuActivity menu = AppFlow.launch();
        AtomicInteger continued = new AtomicInteger();
        AdsManager ads = AdsManager.getInstance();
        ads.setPremium(true);
        // With premium on, the continuation runs at once, and exactly once.
        ads.showInterstitialWithTime(menu, continued::incrementAndGet, 30000);
        assertEquals(1, continued.get());

        // Right after startTimer, a 30000 ms wait reports false and a zero wait reports true.
        ads.startTimer();
        assertFalse(ads.checkTime(30000));
        assertTrue(ads.checkTime(0));
    }
}
