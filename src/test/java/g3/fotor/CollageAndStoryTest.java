/*
 * Drives the new-collage button and the story button from the home screen through the picker to
 * the screen each one opens. AppFlow.deliver stands in for the picker and for finished screens by
 * handing their results back. The tests check the extras the editor and the save screen receive,
 * and that a cancelled or empty pick starts nothing.
 */
package g3.fotor;

import static g3.fotor.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.piclistphotofromgallery.activity.PickImageExtendsActivity;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import g3.crophoto.libsticker.myobject.ContinueWith;
import g3.fotor.activity.MenuActivity;
import g3.fotor.activity.PhotoEditorActivity;
import g3.fotor.activity.PhotoStoryModuleListTemplateActivity;
import g3.fotor.activity.SavedPhotoActivity;
import g3.fotor.enums.TypePhotoEditor;
import g3.fotor.utils.photoeditor.FileUtilsEditor;

/** Jobs 4 and 5: a new collage from 1 to 9 picked photos, and a story through to the save screen. */
public class CollageAndStoryTest extends AppTest {

    /**
     * This is the multi-pick form of a picker result, with the paths listed under KEY_DATA_RESULT.
     */
    private static Intent picked(ArrayList<String> photos) {
        return new Intent().putStringArrayListExtra("KEY_DATA_RESULT", photos);
    }

    @Test
    public void newCollageOpensTheEditorOnAGridOfThePickedPhotos() throws Exception {
        MenuActivity menu = launch();
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(photo("c1"), photo("c2"), photo("c3")));
        touch(menu.findViewById(R.id.photo_collage_btn_new_photo));
        Intent picker = next(menu);
        assertScreen(PickImageExtendsActivity.class, picker);
        assertEquals(1, picker.getIntExtra("KEY_LIMIT_MIN_IMAGE", -1));
        assertEquals(9, picker.getIntExtra("KEY_LIMIT_MAX_IMAGE", -1));
        deliver(menu, picker, picked(photos));
        Intent editor = next(menu);
        assertScreen(PhotoEditorActivity.class, editor);
        assertEquals(TypePhotoEditor.PHOTO_COLLAGE, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        // The grid style follows the number of picked photos, 3 here.
        assertEquals(3, editor.getIntExtra("BUNDLE_KEY_GRID_STYLE", -1));
        assertEquals(photos, editor.getStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK"));
    }

    @Test
    public void storySavesItsPhotoAndOpensTheSaveScreen() throws Exception {
        MenuActivity menu = launch();
        String photo = photo("story");
        touch(menu.findViewById(R.id.photoStory));
        Intent started = next(menu);
        assertScreen(PhotoStoryModuleListTemplateActivity.class, started);
        Activity story = open(started);
        // The story screen starts its own picker, so the picked path goes back to the story
        // activity, not to the menu.
        deliver(story, next(story), new Intent().putExtra("KEY_PATH_IMAGE_RESULT", photo));
        click(story, "Save");
        // Save finishes the story with a result, and handing that result to the menu is what makes
        // the menu open the save screen.
        deliver(menu, started, story);
        Intent saved = next(menu);
        assertScreen(SavedPhotoActivity.class, saved);
        File file = new File(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        assertTrue(file.isFile());
        // The saved file must sit directly in the folder FileUtilsEditor reports.
        assertEquals(new FileUtilsEditor(menu, e -> null).getPathFolder(), file.getParent());
        assertEquals(ContinueWith.POST_STORY.getValue(), saved.getIntExtra("BUNDLE_KEY_TYPE_CONTINUE_SAVED_ACTIVITY", -1));
    }

    @Test
    public void aCancelledOrEmptyPickOpensNothing() throws Exception {
        MenuActivity menu = launch();
        // Launch has already started the permission request, so it is taken off the queue here;
        // otherwise the first next(menu) below would return it instead of the picker.
        next(menu); // the permission request
        touch(menu.findViewById(R.id.photo_collage_btn_new_photo));
        // A cancel with null data must start nothing. The touch that follows settles the looper
        // before the next tap.
        shadowOf(menu).receiveResult(next(menu), Activity.RESULT_CANCELED, null);
        touch(menu.findViewById(R.id.photo_collage_btn_new_photo));
        // An OK result that carries an empty list must also start nothing.
        deliver(menu, next(menu), picked(new ArrayList<>()));
        assertNull(next(menu)); // neither started anything
    }
}
