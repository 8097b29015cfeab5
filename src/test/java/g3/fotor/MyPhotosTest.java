/*
 * Tests the home screen's saved-photos strip and the gallery it opens. With permissions granted,
 * an empty save folder shows the no-photo layout. Two images and a text file are then written into
 * the folder the editor saves to, and a pause/resume cycle must bring the strip up with just the
 * two images. A strip tap and the album button each start PhotoGalleryActivity. The position
 * stored in preferences decides whether the gallery opens a single large image or the full grid.
 * The second test checks the threading of BaseRx and ReadFileLib directly: the work runs off the
 * main thread, and the results arrive on it.
 */
package g3.fotor;

import static g3.fotor.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import g3.fotor.activity.MenuActivity;
import g3.fotor.activity.PhotoGalleryActivity;
import g3.fotor.utils.photoeditor.FileUtilsEditor;
import g3.uihome.photocollage.BaseRx;
import g3.uihome.photocollage.ReadFileLib;
import g3.uihome.photocollage.UtilView;
import kotlin.Unit;
import mylibsutil.util.SharePrefUtils;

/** Job 6: the home strip lists the saved photos; a strip photo or the album button opens the gallery there. */
public class MyPhotosTest extends AppTest {

    /**
     * Takes the next started Intent, asserts it targets PhotoGalleryActivity and that
     * POSITION_ITEM_MY_PHOTO_CLICK_MENU holds the expected position, then opens it. The -2 default
     * lets an unset key be told apart from the album button's -1.
     */
    private static Activity gallery(MenuActivity menu, int position) throws Exception {
        Intent started = next(menu);
        assertScreen(PhotoGalleryActivity.class, started);
        assertEquals(position, SharePrefUtils.getInt("POSITION_ITEM_MY_PHOTO_CLICK_MENU", -2));
        return open(started);
    }

    @Test
    public void theStripListsSavedPhotosAndOpensTheGalleryThere() throws Exception {
        // The collage permissions are granted before the activity is built, so the home screen may
        // read the photo folder from its first start.
        shadowOf((Application) context()).grantPermissions(UtilView.INSTANCE.getPERMISSIONS_COLLAGE());
        ActivityController<MenuActivity> home = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity menu = home.get();
        settle(2000);
        View none = menu.findViewById(R.id.layoutNoPhotoMenu);
        RecyclerView strip = menu.findViewById(R.id.recyclerViewMyPhotoMenu);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(View.GONE, strip.getVisibility());

        // The photos go into the folder FileUtilsEditor reports, which is the folder the strip is
        // expected to list.
        File folder = new File(new FileUtilsEditor(menu, e -> null).getPathFolder());
        folder.mkdirs();
        AppFlow.photo(folder, "red.jpg", Color.RED);
        AppFlow.photo(folder, "blue.jpg", Color.BLUE);
        // A non-image file in the same folder; the count of 2 that follows shows it is left out of
        // the strip.
        new File(folder, "notes.txt").createNewFile();
        // Pausing and resuming is what this test relies on to make the home screen pick up the
        // files written after it started.
        home.pause().resume();
        AppFlow.waitFor(() -> strip.getVisibility() == View.VISIBLE && strip.getChildCount() == 2);
        assertEquals(View.GONE, none.getVisibility());
        assertEquals(2, strip.getAdapter().getItemCount());

        // A tap on the second item should open the gallery at position 1, which gallery() checks
        // in preferences.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(300);
        ImageView large = gallery(menu, 1).findViewById(R.id.imgGalleryLarge);
        AppFlow.waitFor(() -> large.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) large.getDrawable()).getBitmap();
        int pixel = shown.getPixel(1, 1);
        // The test does not fix the list's order, so it checks that the shown bitmap's colour
        // matches the name at index 1: red dominant means red.jpg. Either order passes as long as
        // the gallery shows the photo that was tapped.
        assertEquals(menu.getListImage().get(1).getName(), Color.red(pixel) > Color.blue(pixel) ? "red.jpg" : "blue.jpg");

        touch(menu.findViewById(R.id.btnAlbumMenu));
        // The album button stores -1, which makes the gallery show its grid of both photos and
        // hide the large image.
        Activity all = gallery(menu, -1);
        RecyclerView grid = all.findViewById(R.id.rcGallery);
        AppFlow.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.imgGalleryLarge).getVisibility());
    }

    /** The folder is read off the main thread and the photos arrive on it, where the strip's list may change. */
    @Test
    public void photosAreReadInTheBackgroundAndArriveOnTheMainThread() throws Exception {
        Thread main = Looper.getMainLooper().getThread();
        AtomicReference<Thread> read = new AtomicReference<>(), arrived = new AtomicReference<>(), listed = new AtomicReference<>();
        // The first lambda runs the work and emits one value, the second receives that value, and
        // the third handles errors; each one records the thread it ran on.
        new BaseRx().<Integer>observableCreate(emitter -> {
            read.set(Thread.currentThread());
            emitter.onNext(1);
            return Unit.INSTANCE;
        }, one -> {
            arrived.set(Thread.currentThread());
            return Unit.INSTANCE;
        }, error -> Unit.INSTANCE);
        new ReadFileLib(list -> {
            listed.set(Thread.currentThread());
            return Unit.INSTANCE;
        }).readFile(new File(AppFlow.photo("strip")).getParent());
        AppFlow.waitFor(() -> arrived.get() != null && listed.get() != null);
        // The read must happen on a background thread, while both deliveries must land on the main
        // looper's thread.
        assertNotEquals(main, read.get());
        assertEquals(main, arrived.get());
        assertEquals(main, listed.get());
    }
}
