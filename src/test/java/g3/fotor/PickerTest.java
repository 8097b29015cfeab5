package g3.fotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;

import java.util.Arrays;

import com.piclistphotofromgallery.activity.PickImageExtendsActivity;
import g3.fotor.activity.MainBlenderActivity;
import g3.fotor.activity.MenuActivity;

/** Issue 3's picker rule: from MenuActivity's blender, two photos between the picker's bounds reach the blender. */
public class PickerTest extends AppTest {

    /** The Done button, which reads "OK (picked/max)". */
    private static View done(Activity picker, int picked) {
        return AppFlow.withText(AppFlow.root(picker), "OK (" + picked + "/2)");
    }

    @Test
    public void twoPhotosWithinTheBoundsReachTheBlender() throws Exception {
        MenuActivity menu = AppFlow.launch();
        String a = AppFlow.photo("pick_a"), b = AppFlow.photo("pick_b");
        AppFlow.photo("pick_c");
        AppFlow.click(menu, "Blender");
        Intent started = AppFlow.next(menu);
        AppFlow.assertScreen(PickImageExtendsActivity.class, started);
        assertEquals(0, started.getIntExtra("KEY_ACTION", -1));
        Activity picker = AppFlow.open(started);
        assertFalse(done(picker, 0).isEnabled());
        AppFlow.click(picker, "pick_a.jpg");
        assertFalse(done(picker, 1).isEnabled());
        AppFlow.click(picker, "pick_b.jpg");
        AppFlow.click(picker, "pick_c.jpg");
        assertFalse(((CheckBox) AppFlow.withText(AppFlow.root(picker), "pick_c.jpg")).isChecked());
        assertTrue(done(picker, 2).isEnabled());
        AppFlow.click(picker, "OK (2/2)");
        assertEquals(Arrays.asList(a, b), shadowOf(picker).getResultIntent().getStringArrayListExtra("KEY_DATA_RESULT"));

        AppFlow.deliver(menu, started, picker);
        Intent blender = AppFlow.next(menu);
        AppFlow.assertScreen(MainBlenderActivity.class, blender);
        assertEquals(a, blender.getStringExtra("KEY_BLENDER_INTENT1"));
        assertEquals(b, blender.getStringExtra("KEY_BLENDER_INTENT2"));
    }

    @Test
    public void backCancels() throws Exception {
        MenuActivity menu = AppFlow.launch();
        shadowOf(menu).clearNextStartedActivities();
        AppFlow.photo("back_a");
        AppFlow.click(menu, "Blender");
        Intent started = AppFlow.next(menu);
        Activity picker = AppFlow.open(started);
        AppFlow.click(picker, "back_a.jpg");
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        AppFlow.deliver(menu, started, picker);
        assertNull(AppFlow.next(menu));
    }
}
