/*
 * Tests the watch-video unlock in the five feature screens. screens() builds each screen's Intent
 * the way the app starts it, with the background screen built directly and the others taken from
 * their start helpers. With videoAdmob turned off in the ads control, tapping each screen's locked
 * item must relabel it as unlocked. With video ads left on, the first screen shows the
 * video-load-failure toast and the item stays locked.
 */
package g3.fotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import g3.fotor.activity.MainAutoBackgroundChanger;
import g3.fotor.activity.MainAutoFilter;
import g3.fotor.activity.MainEmojiBackgroundActivity;
import g3.fotor.activity.MainMirrorActivity;
import g3.fotor.activity.MainSkyEditorActivity;
import g3.fotor.activity.MenuActivity;
import g3.moduleadsmanager.AdsManager;

/** Job 12: a watch-video tap on a locked item in each feature screen with video ads off; with them on, in one. */
public class WatchVideoTest extends AppTest {
    /**
     * Item labels indexed like the Intents from screens(); each one shows " (locked)" or "
     * (unlocked)" appended to its text.
     */
    private static final String[] LOCKED = {"TYPE_GRADIENT", "Scratch", "TYPE_GRADIENT", "Mirror 3D", "Sky item"};

    /** The five screens as the app starts them, in the order of LOCKED. */
    private static Intent[] screens(MenuActivity menu, String photo) {
        // The background screen's Intent is built here with the photo under PATH; each other
        // screen is started through its own helper, and the Intent it produced is taken back with
        // next().
        Intent background = new Intent(menu, MainAutoBackgroundChanger.class).putExtra("PATH", photo);
        MainAutoFilter.startActivity(photo, menu);
        Intent filter = AppFlow.next(menu);
        MainEmojiBackgroundActivity.startActivity(photo, menu);
        Intent emoji = AppFlow.next(menu);
        MainMirrorActivity.Companion.start(menu, 0, photo, "START_MENU");
        Intent mirror = AppFlow.next(menu);
        MainSkyEditorActivity.startActivity(photo, menu, "START_MENU");
        return new Intent[]{background, filter, emoji, mirror, AppFlow.next(menu)};
    }

    @Test
    public void withVideoAdsOffATapUnlocksAtOnce() throws Exception {
        MenuActivity menu = AppFlow.launch();
        // The ads control is set after launch and before any screen opens, so every screen sees
        // video ads off.
        AdsManager.getInstance().setAdsControl("{\"videoAdmob\":false}");
        Intent[] screens = screens(menu, AppFlow.photo("video_off"));
        for (int i = 0; i < screens.length; i++) {
            Activity screen = AppFlow.open(screens[i]);
            // Clicks the item by its locked label; the check that follows expects the same item
            // relabelled as unlocked at once, with no video shown.
            AppFlow.click(screen, LOCKED[i] + " (locked)");
            assertNotNull(LOCKED[i], AppFlow.withText(AppFlow.root(screen), LOCKED[i] + " (unlocked)"));
        }
    }

    @Test
    public void withVideoAdsOnATapShowsTheFailureAndStaysLocked() throws Exception {
        MenuActivity menu = AppFlow.launch();
        // Video ads are left as launch set them, and only the first screen is opened to check the
        // failure path.
        Activity screen = AppFlow.open(screens(menu, AppFlow.photo("video_on"))[0]);
        AppFlow.click(screen, LOCKED[0] + " (locked)");
        // The toast must carry the app's own video-load-failure message, and the item's locked
        // label must still be there afterwards.
        assertEquals(menu.getString(R.string.message_video_load_fail), ShadowToast.getTextOfLatestToast());
        assertNotNull(AppFlow.withText(AppFlow.root(screen), LOCKED[0] + " (locked)"));
    }
}
