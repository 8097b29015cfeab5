/*
 * Tests the save screen's continue-with offers and the route a chosen feature takes. The screen is
 * opened for a saved photo made with PIP. PIP and both two-photo features must be absent from it.
 * Choosing Sky must finish the screen and start the home screen with the feature value and photo
 * path as extras. Building the home screen from that Intent must skip the loading overlay, ask for
 * permissions and then start MainSkyEditorActivity with the photo under KEY_DATA.
 */
package g3.fotor;

import static g3.fotor.AppFlow.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import g3.crophoto.libsticker.myobject.ContinueWith;
import g3.fotor.activity.MainSkyEditorActivity;
import g3.fotor.activity.MenuActivity;
import g3.fotor.activity.SavedPhotoActivity;

/** Job 7: the save screen offers the other features; the one chosen opens on the saved photo through home. */
public class SavedScreenTest extends AppTest {

    /**
     * Puts the photo path and the used feature's numeric value under the two keys the save screen
     * reads.
     */
    private static SavedPhotoActivity saved(String path, ContinueWith used) throws Exception {
        return open(new Intent(context(), SavedPhotoActivity.class)
                .putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", path)
                .putExtra("BUNDLE_KEY_TYPE_CONTINUE_SAVED_ACTIVITY", used.getValue()));
    }

    @Test
    public void continueWithSkyRestartsHomeWhichOpensSkyOnThePhoto() throws Exception {
        String photo = photo("saved");
        SavedPhotoActivity screen = saved(photo, ContinueWith.PIP);
        // The feature the photo was just made with is not offered again.
        assertNull(withText(root(screen), "PIP"));
        // the two-photo features can't go on from one saved photo
        assertNull(withText(root(screen), "Blender"));
        assertNull(withText(root(screen), "Auto Double Exposure"));
        click(screen, "Sky");
        // Choosing a feature closes the save screen, so going back does not return to it.
        assertTrue(screen.isFinishing());
        Intent home = next(screen);
        assertScreen(MenuActivity.class, home);
        assertEquals(ContinueWith.SKY.getValue(), home.getIntExtra("KEY_VALUE_TYPE_EXTRA_CONTINUE_WITH", -1));
        assertEquals(photo, home.getStringExtra("KEY_VALUE_PATH_EXTRA_CONTINUE_WITH"));

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, home).setup().get();
        // When the home screen is started with a continue-with request, its loading overlay is
        // already gone after setup.
        assertEquals(View.GONE, menu.findViewById(R.id.llLoadingSplash).getVisibility());
        // Consumes the permission request that the home screen makes once the overlay is gone, so
        // the next call returns the sky editor.
        next(menu); // the permission request, asked once the overlay is gone
        Intent sky = next(menu);
        assertScreen(MainSkyEditorActivity.class, sky);
        assertEquals(photo, sky.getStringExtra("KEY_DATA"));
    }
}
