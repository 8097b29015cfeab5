/*
 * Checks the home screen's outbound links and its exit dialog. The first test clicks the rate,
 * privacy and feedback containers and inspects the Intent that next() returns after each one.
 * Rating gives no Intent until the latest dialog's positive button is clicked. The second test
 * presses back twice. The first time, the ad view must move into the dialog's layoutAdsExitApp
 * area and return to its old parent when the negative button is chosen. The second time, with
 * premium set, that area is hidden and the positive button finishes the activity.
 */
package g3.fotor;

import static g3.fotor.AppFlow.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import g3.fotor.activity.MenuActivity;
import g3.moduleadsmanager.AdsManager;

/** Jobs 8 and 9: rate, privacy and feedback links, and the exit dialog on back. */
public class MenuLinksTest extends AppTest {

    /**
     * Fails unless the newest dialog is still showing, so a dialog that closed early is caught
     * here rather than by a click on a dead button; settle(100) follows so the click's effects are
     * in place before the caller's next assertion.
     */
    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        settle(100);
    }

    @Test
    public void rateAsksThenOpensTheStorePrivacyTheBrowserFeedbackTheMail() {
        MenuActivity menu = launch();
        // Consumes the permission-request Intent from launch, so the following next() calls refer
        // to the link clicks and not to it.
        next(menu); // the permission request
        menu.findViewById(R.id.photo_collage_rate_us_container).performClick();
        // A null here means the rate click opened nothing by itself; the store only opens after
        // the dialog is accepted.
        assertNull(next(menu));
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent store = next(menu);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is expected to carry the app's own package name as its id query
        // parameter.
        assertEquals(menu.getPackageName(), store.getData().getQueryParameter("id"));

        menu.findViewById(R.id.photo_collage_privacy_container).performClick();
        Intent privacy = next(menu);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getData().getScheme().startsWith("http"));

        menu.findViewById(R.id.photo_collage_feedback_container).performClick();
        Intent mail = next(menu);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + menu.getString(R.string.email_developer), mail.getDataString());
    }

    @Test
    public void backShowsTheExitDialogWithTheAdWhichPremiumRemovesAndYesCloses() {
        MenuActivity menu = launch();
        View ads = menu.findViewById(R.id.llAds);
        ViewGroup home = (ViewGroup) ads.getParent();
        menu.onBackPressed();
        View area = ShadowDialog.getLatestDialog().findViewById(R.id.layoutAdsExitApp);
        // assertSame on the parent shows that the ad view itself was moved into the dialog, not a
        // copy of it.
        assertSame(area, ads.getParent());
        assertEquals(View.VISIBLE, area.getVisibility());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertSame(home, ads.getParent());
        assertFalse(menu.isFinishing());

        // Premium is set on the AdsManager singleton, so the next exit dialog must hide the ad
        // area rather than show it.
        AdsManager.getInstance().setPremium(true);
        menu.onBackPressed();
        area = ShadowDialog.getLatestDialog().findViewById(R.id.layoutAdsExitApp);
        assertEquals(View.GONE, area.getVisibility());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }
}
