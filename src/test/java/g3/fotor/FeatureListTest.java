/*
 * Runs each entry of the home feature list from its click through the optional intro and the
 * picker to the screen it opens. Where a feature has further steps, it also presses Save or Editor
 * and checks the save screen or the editor that follows. start wraps AppFlow.pickFor and checks
 * the screen; finishWith and assertSaved come from AppFlow. Each test launches a fresh home
 * screen. Two-photo features get the photos in picking order, and some tests check which extra
 * each photo lands in.
 */
package g3.fotor;

import static g3.fotor.AppFlow.assertSaved;
import static g3.fotor.AppFlow.assertScreen;
import static g3.fotor.AppFlow.finishWith;
import static g3.fotor.AppFlow.photo;
import static g3.fotor.AppFlow.pickFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;

import g3.crophoto.libsticker.myobject.ContinueWith;
import g3.fotor.activity.MainAutoBackgroundChanger;
import g3.fotor.activity.MainAutoFilter;
import g3.fotor.activity.MainBlenderActivity;
import g3.fotor.activity.MainEmojiBackgroundActivity;
import g3.fotor.activity.MainMirrorActivity;
import g3.fotor.activity.MainMotionActivity;
import g3.fotor.activity.MainPIPActivity;
import g3.fotor.activity.MainPortraitActivity;
import g3.fotor.activity.MainSkyEditorActivity;
import g3.fotor.activity.MenuActivity;
import g3.fotor.activity.PhotoEditorActivity;
import g3.fotor.enums.TypePhotoEditor;
import g3.module.backgroundchanger.enumcate.BGChangeTypeCate;
import g3.module.brush.BrushActivity;
import g3.module.dripphoto.ui.DripActivity;
import g3.module.exposure.ui.ExposureActivity;
import g3.module.pichmanwithhuawei.ui.CutBackgroundHuaweiActivity;
import g3.modulefastdoubleexposure.ui.G3FastDoubleExposure;

/** Job 3: each item of the home feature list goes through intro and picker to its screen, then on. */
public class FeatureListTest extends AppTest {

    /** Clicks this item of the home feature list (a home tile may show the same text). */
    private static Runnable tap(MenuActivity menu, String label) {
        return () -> {
            // The search stays inside layoutListFeatures so that a home tile with the same text is
            // never matched.
            View item = AppFlow.withText(menu.findViewById(R.id.layoutListFeatures), label);
            if (item == null) throw new AssertionError("no item " + label);
            // performClick calls the item's click listener directly, without a touch sequence, and
            // the settle lets the start it makes reach the shadow's queue.
            item.performClick();
            AppFlow.settle(300);
        };
    }

    /** Taps the feature, answers intro and picker, and checks the screen that opens. */
    private static Intent start(MenuActivity menu, String label, boolean intro, Class<?> screen, String... photos)
            throws Exception {
        // pickFor answers the intro only when intro is true. It answers the picker with the whole
        // list or with photos[0] alone, depending on the picker's KEY_ACTION, and returns whatever
        // the menu starts next.
        Intent started = pickFor(menu, tap(menu, label), intro, photos);
        assertScreen(screen, started);
        return started;
    }

    /** The editor opens on the file the feature screen wrote, as a plain edit. */
    private static void assertEditorOnResult(Intent editor, String input) {
        assertScreen(PhotoEditorActivity.class, editor);
        assertEquals(TypePhotoEditor.PHOTO_EDITOR, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        String path = editor.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR");
        // The file must exist and differ from the input, which shows that the feature screen wrote
        // a new file instead of passing the picked path through.
        assertTrue(new File(path).isFile());
        assertNotEquals(input, path);
    }

    @Test
    public void homeListHidesEditorAndCollage() {
        MenuActivity menu = AppFlow.launch();
        ViewGroup list = menu.findViewById(R.id.layoutListFeatures);
        // 23 minus 2 gives 21 children expected.
        assertEquals(23 - 2, list.getChildCount()); // OnListFeatures' 23 items less the two hidden
        // The labels come from string resources, so they match the text the list actually shows.
        assertNull(AppFlow.withText(list, menu.getString(R.string.feature_editor)));
        assertNull(AppFlow.withText(list, menu.getString(R.string.feature_collage)));
    }

    @Test
    public void dripCutsTheBackgroundThenDrips() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = photo("drip");
        // Drip starts on the background cut-out screen, which receives the picked path under PATH.
        Intent cut = start(menu, "Drip", true, CutBackgroundHuaweiActivity.class, photo);
        assertEquals(photo, cut.getStringExtra("PATH"));
        // Saving the cut returns a result to the menu, and the menu then opens the drip screen
        // itself.
        Intent drip = finishWith(menu, cut, "Save");
        assertScreen(DripActivity.class, drip);
        // assertSaved also checks that the saved file is not the picked photo.
        assertSaved(finishWith(menu, drip, "Save"), ContinueWith.DRIP, photo);
    }

    @Test
    public void mirrorSaves() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = photo("mirror");
        Intent screen = start(menu, "Mirror", true, MainMirrorActivity.class, photo);
        assertEquals(photo, screen.getStringExtra("EXTRA_IMAGE_PATH_INPUT"));
        assertSaved(finishWith(menu, screen, "Save"), ContinueWith.MIRROR, photo);
    }

    @Test
    public void skySaves() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = photo("sky");
        Intent screen = start(menu, "Sky", true, MainSkyEditorActivity.class, photo);
        assertEquals(photo, screen.getStringExtra("KEY_DATA"));
        assertSaved(finishWith(menu, screen, "Save"), ContinueWith.SKY, photo);
    }

    /** A Sky or PIP screen restored in a new process, without the key that startActivity keeps, opens with Save. */
    @Test
    public void skyAndPipOpenWhenRestoredInANewProcess() throws Exception {
        // Both screens are started directly, with no picker. The Sky intent is taken from the
        // queue before PIP is started, so each intent is paired with its own class.
        MenuActivity menu = AppFlow.launch();
        String photo = photo("restored");
        MainSkyEditorActivity.startActivity(photo, menu, "START_MENU");
        Intent sky = AppFlow.next(menu);
        MainPIPActivity.startActivity(photo, photo, menu, "START_MENU");
        for (Intent screen : new Intent[]{sky, AppFlow.next(menu)}) {
            // keyBottom is a static field on each screen class. Setting it to null makes the
            // screen see the same state as after a process restart, where the value startActivity
            // stored is gone.
            Field key = Class.forName(screen.getComponent().getClassName()).getDeclaredField("keyBottom");
            key.setAccessible(true);
            key.set(null, null);
            // The screen is built from the intent alone, and its Save button must still be
            // visible.
            View save = AppFlow.withText(AppFlow.root(AppFlow.open(screen)), "Save");
            assertEquals(View.VISIBLE, save.getVisibility());
        }
    }

    @Test
    public void motionSaves() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = photo("motion");
        Intent screen = start(menu, "Motion", true, MainMotionActivity.class, photo);
        assertEquals(photo, screen.getStringExtra("KEY_MOTION_INTENT"));
        assertSaved(finishWith(menu, screen, "Save"), ContinueWith.MOTION, photo);
    }

    @Test
    public void portraitSaves() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = photo("portrait");
        Intent screen = start(menu, "Portrait", true, MainPortraitActivity.class, photo);
        assertEquals(photo, screen.getStringExtra("PATH_INTENT_PORTRAIT"));
        assertSaved(finishWith(menu, screen, "Save"), ContinueWith.PORTRAIT, photo);
    }

    @Test
    public void brushSavesWithoutIntro() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = photo("brush");
        Intent screen = start(menu, "Brush", false, BrushActivity.class, photo);
        assertEquals(photo, screen.getStringExtra("PATH"));
        assertSaved(finishWith(menu, screen, "Save"), ContinueWith.BRUSH, photo);
    }

    @Test
    public void emojiBackgroundSavesAsBackgroundChanger() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = photo("emoji");
        Intent screen = start(menu, "Emoji Background", true, MainEmojiBackgroundActivity.class, photo);
        // Emoji Background opens the background changer on its emoji category, passed as the
        // ordinal of TYPE_EMOJI, so the save is typed as AUTO_CHANGER_BACKGROUND.
        assertEquals(BGChangeTypeCate.TYPE_EMOJI.ordinal(), screen.getIntExtra("BGCHANGE_CATE_WILL_SHOW", -1));
        assertSaved(finishWith(menu, screen, "Save"), ContinueWith.AUTO_CHANGER_BACKGROUND, photo);
    }

    @Test
    public void doubleExposureSaves() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = photo("exposure");
        Intent screen = start(menu, "Double Exposure", true, ExposureActivity.class, photo);
        assertEquals(photo, screen.getStringExtra("PATH"));
        assertSaved(finishWith(menu, screen, "Save"), ContinueWith.DOUBLE_EXPOSURE, photo);
    }

    @Test
    public void autoDoubleExposureSavesTwoPhotos() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String first = photo("fde1"), second = photo("fde2");
        // This feature has no intro and takes two photos from one multi-pick.
        Intent screen = start(menu, "Auto Double Exposure", false, G3FastDoubleExposure.class, first, second);
        assertEquals(first, screen.getStringExtra("PATH1"));
        assertEquals(second, screen.getStringExtra("PATH2"));
        // The saved file is compared with the first photo only.
        assertSaved(finishWith(menu, screen, "Save"), ContinueWith.AUTO_DOUBLE_EXPOSURE, first);
    }

    @Test
    public void autoDoubleExposureEditorChoiceOpensTheEditor() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String first = photo("fde1"), second = photo("fde2");
        Intent screen = start(menu, "Auto Double Exposure", false, G3FastDoubleExposure.class, first, second);
        // The Editor button, unlike Save, leads to the editor on the file the screen wrote.
        assertEditorOnResult(finishWith(menu, screen, "Editor"), first);
    }

    @Test
    public void blenderSavesTwoPhotos() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String first = photo("blend1"), second = photo("blend2");
        Intent screen = start(menu, "Blender", false, MainBlenderActivity.class, first, second);
        assertEquals(first, screen.getStringExtra("KEY_BLENDER_INTENT1"));
        assertEquals(second, screen.getStringExtra("KEY_BLENDER_INTENT2"));
        assertSaved(finishWith(menu, screen, "Save"), ContinueWith.BLENDER, first);
    }

    @Test
    public void pipWithTwoPhotosPutsEachInItsSlot() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String back = photo("pipback"), front = photo("pipfront");
        // With two photos, the first picked is the background and the second is the foreground.
        Intent screen = start(menu, "PIP", true, MainPIPActivity.class, back, front);
        assertEquals(back, screen.getStringExtra("MPIP_PATH_INTENT_BACKGROUND"));
        assertEquals(front, screen.getStringExtra("MPIP_PATH_INTENT_FOREGROUND"));
    }

    @Test
    public void tattooCrownStickerAndTextOpenTheEditorOnThePhoto() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = photo("editoronly");
        // The labels and types are parallel arrays and are read at the same index.
        String[] labels = {"Tattoo", "Crown", "Sticker", "Text"};
        ContinueWith[] types = {ContinueWith.TATTOO, ContinueWith.CROWN, ContinueWith.STICKER, ContinueWith.TEXT};
        for (int i = 0; i < labels.length; i++) {
            // Each pass taps again on the same home screen. pickFor has already taken the earlier
            // intents off the queue, so next returns this pass's start. These features open the
            // editor on the picked file itself.
            Intent editor = start(menu, labels[i], false, PhotoEditorActivity.class, photo);
            assertEquals(photo, editor.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
            assertEquals(TypePhotoEditor.PHOTO_EDITOR, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
            // The message names the label, so a failure shows which feature sent the wrong type.
            assertEquals(labels[i], types[i].getValue(), editor.getIntExtra("BUNDLE_KEY_TYPE_CONTINUE_WITH", -1));
        }
    }

    @Test
    public void autoFilterEditorChoiceOpensTheEditor() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = photo("filter");
        Intent screen = start(menu, "Auto Filter", true, MainAutoFilter.class, photo);
        // Auto Filter shows an intro, and its Editor choice has to produce a new file for the
        // editor.
        assertEditorOnResult(finishWith(menu, screen, "Editor"), photo);
    }

    @Test
    public void backgroundChangerEditorChoiceOpensTheEditor() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String photo = photo("bg");
        Intent screen = start(menu, "Background Changer", true, MainAutoBackgroundChanger.class, photo);
        // The background changer also shows an intro, and its Editor choice must pass a newly
        // written file, not the picked one.
        assertEditorOnResult(finishWith(menu, screen, "Editor"), photo);
    }
}
