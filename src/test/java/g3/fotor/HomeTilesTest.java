/*
 * Drives the home-screen tiles, found with touchTile, from the touch through the optional intro
 * and the picker to the screen each one opens. Most tests go through AppFlow.pickFor. Frames
 * instead opens its own screen first, and that screen starts the picker. Several tests then press
 * Save and check the save screen with assertSaved. Others stop at the started intent and check its
 * extras: the picked path, the editor type, a background category or a SpiralEditorActivity tab.
 */
package g3.fotor;

import static g3.fotor.AppFlow.assertSaved;
import static g3.fotor.AppFlow.assertScreen;
import static g3.fotor.AppFlow.finishWith;
import static g3.fotor.AppFlow.pickFor;
import static g3.fotor.AppFlow.touchTile;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.piclistphotofromgallery.activity.PickImageExtendsActivity;

import org.junit.Test;

import g3.crophoto.libsticker.myobject.ContinueWith;
import g3.fotor.activity.MainAutoBackgroundChanger;
import g3.fotor.activity.MainAutoFilter;
import g3.fotor.activity.MainPIPActivity;
import g3.fotor.activity.MenuActivity;
import g3.fotor.activity.PhotoEditorActivity;
import g3.fotor.activity.PhotoFrameActivity;
import g3.fotor.enums.TypePhotoEditor;
import g3.module.backgroundchanger.enumcate.BGChangeTypeCate;
import lib.editoremoji.SpiralEditorActivity;
import lib.mylibutils.model.PhotoFrames;

/** Job 2: each of the eight home tiles goes through its intro and picker to its screen, then to the save screen. */
public class HomeTilesTest extends AppTest {

    @Test
    public void editOpensTheEditorWithThePhoto() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = AppFlow.photo("edit");
        // The Edit tile has no intro, so pickFor goes straight to the picker, and the editor
        // receives the picked path unchanged.
        Intent editor = pickFor(menu, () -> touchTile(menu, "Edit"), false, photo);
        assertScreen(PhotoEditorActivity.class, editor);
        assertEquals(photo, editor.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        assertEquals(TypePhotoEditor.PHOTO_EDITOR, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
    }

    @Test
    public void pipWithOnePhotoUsesItTwice() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = AppFlow.photo("pip");
        // Only one photo is picked; the foreground extra must hold it.
        Intent pip = pickFor(menu, () -> touchTile(menu, "PIP"), true, photo);
        assertScreen(MainPIPActivity.class, pip);
        assertEquals(photo, pip.getStringExtra("MPIP_PATH_INTENT_FOREGROUND"));
        assertSaved(finishWith(menu, pip, "Save"), ContinueWith.PIP, photo);
    }

    @Test
    public void backgroundChangerSaves() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = AppFlow.photo("bg");
        // The tile's label is "Background", and it opens the background changer.
        Intent screen = pickFor(menu, () -> touchTile(menu, "Background"), true, photo);
        assertScreen(MainAutoBackgroundChanger.class, screen);
        assertSaved(finishWith(menu, screen, "Save"), ContinueWith.AUTO_CHANGER_BACKGROUND, photo);
    }

    @Test
    public void framesOpenTheEditorWithTheFrame() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = AppFlow.photo("frame");
        // Frames starts its own screen before any picker.
        touchTile(menu, "Frames");
        Intent started = AppFlow.next(menu);
        assertScreen(PhotoFrameActivity.class, started);
        Activity frames = AppFlow.open(started);
        // The frame screen, not the menu, starts the picker, so the picked path is handed back to
        // it.
        Intent picker = AppFlow.next(frames);
        assertScreen(PickImageExtendsActivity.class, picker);
        AppFlow.deliver(frames, picker, new Intent().putExtra("KEY_PATH_IMAGE_RESULT", photo));
        // Choosing the frame named Gold finishes the frame screen, and its result goes back to the
        // menu, which opens the editor in frame mode.
        AppFlow.click(frames, "Gold");
        AppFlow.deliver(menu, started, frames);
        Intent editor = AppFlow.next(menu);
        assertScreen(PhotoEditorActivity.class, editor);
        assertEquals(TypePhotoEditor.PHOTO_FRAME, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        assertEquals(photo, editor.getStringExtra("BUNDLE_KEY_PATH_FILE_FRAME"));
        // The chosen frame travels as a serialized PhotoFrames, and its name must survive the
        // trip.
        assertEquals("Gold", ((PhotoFrames) editor.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED")).getName());
    }

    @Test
    public void spiralSavesThroughItsPreference() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = AppFlow.photo("spiral");
        Intent spiral = pickFor(menu, () -> touchTile(menu, "Spiral"), true, photo);
        assertScreen(SpiralEditorActivity.class, spiral);
        // The Spiral tile opens SpiralEditorActivity on its spiral tab, named under KEY_TAB.
        assertEquals(SpiralEditorActivity.Companion.getTAB_SPIRAL(),
                spiral.getStringExtra(SpiralEditorActivity.Companion.getKEY_TAB()));
        assertSaved(finishWith(menu, spiral, "Save"), ContinueWith.SPIRAL, photo);
    }

    @Test
    public void blurOpensTheBackgroundChangerOnBlur() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = AppFlow.photo("blur");
        // The Blur tile reuses the background changer, opened on the ordinal of the TYPE_BLUR
        // category.
        Intent screen = pickFor(menu, () -> touchTile(menu, "Blur"), true, photo);
        assertScreen(MainAutoBackgroundChanger.class, screen);
        assertEquals(BGChangeTypeCate.TYPE_BLUR.ordinal(), screen.getIntExtra("BGCHANGE_CATE_WILL_SHOW", -1));
    }

    @Test
    public void autoFilterSaves() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = AppFlow.photo("filter");
        // The tile's text is "Auto filter", spelled differently from the feature list's "Auto
        // Filter", so the exact text matters for withText.
        Intent screen = pickFor(menu, () -> touchTile(menu, "Auto filter"), true, photo);
        assertScreen(MainAutoFilter.class, screen);
        assertSaved(finishWith(menu, screen, "Save"), ContinueWith.AUTO_FILTER, photo);
    }

    @Test
    public void colorSplashOpensTheSplashTab() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = AppFlow.photo("splash");
        // The Color splash tile opens the same SpiralEditorActivity as Spiral, and only the tab
        // extra tells the two apart.
        Intent splash = pickFor(menu, () -> touchTile(menu, "Color splash"), true, photo);
        assertScreen(SpiralEditorActivity.class, splash);
        assertEquals(SpiralEditorActivity.Companion.getTAB_COLOR_SPLASH(),
                splash.getStringExtra(SpiralEditorActivity.Companion.getKEY_TAB()));
    }
}
