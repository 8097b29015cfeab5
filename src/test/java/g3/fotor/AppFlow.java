package g3.fotor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.piclistphotofromgallery.activity.PickImageExtendsActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import g3.crophoto.libsticker.myobject.ContinueWith;
import g3.fotor.activity.IntroActivity;
import g3.fotor.activity.MenuActivity;
import g3.fotor.activity.SavedPhotoActivity;
import g3.fotor.utils.photoeditor.FileUtilsEditor;
import g3.moduleadsmanager.AdsManager;

/** Drives the app the way a user taps through it: launch, taps, started screens and their results. */
public final class AppFlow {
    private AppFlow() {
    }

    public static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Starts the manifest's launcher and lets it settle past the loading overlay. */
    public static MenuActivity launch() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
        settle(2000);
        return menu;
    }

    /** Runs the main looper for the given time, letting background threads hand their results back. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            pause(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small real JPEG in the public Pictures folder. */
    public static String photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return photo(dir, name + ".jpg", 0xFF3366CC);
    }

    /** A small real JPEG of one colour, written into the folder. */
    public static String photo(File folder, String fileName, int color) throws Exception {
        File file = new File(folder, fileName);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** Taps a view the way a finger does (press then release inside it). */
    public static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        settle(300);
    }

    /** The first view under root showing exactly this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Clicks the view showing this text (or its clickable parent row). */
    public static void click(Activity activity, String text) {
        View view = withText(root(activity), text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\" in " + activity);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle(300);
    }

    /** The next screen the activity started, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds and shows the screen an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(300);
        return activity;
    }

    /** Hands a finished screen's result back to the activity that started it for that intent. */
    public static void deliver(Activity caller, Intent started, Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle(1000);
    }

    /** Hands a result back without a screen (for a picker the test stands in for). */
    public static void deliver(Activity caller, Intent started, Intent data) {
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, data);
        settle(1000);
    }

    /** Forgets the process-wide ad state a test left behind (a new process starts without it). */
    public static void reset() throws Exception {
        java.lang.reflect.Field instance = AdsManager.class.getDeclaredField("Instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Runs a feature from the tap that starts it: its intro when it has one, the picker (answered with the
     * given photos), then the screen the app opens. Returns that screen's intent.
     */
    public static Intent pickFor(MenuActivity menu, Runnable tap, boolean intro, String... photos) throws Exception {
        tap.run();
        settle(300);
        Intent started = next(menu);
        if (intro) {
            assertScreen(IntroActivity.class, started);
            Activity screen = open(started);
            click(screen, "Try it");
            deliver(menu, started, screen);
            started = next(menu);
        }
        assertScreen(PickImageExtendsActivity.class, started);
        Intent picked = new Intent();
        if (started.getIntExtra("KEY_ACTION", -1) == 0) {
            picked.putStringArrayListExtra("KEY_DATA_RESULT", new ArrayList<>(Arrays.asList(photos)));
        } else {
            picked.putExtra("KEY_PATH_IMAGE_RESULT", photos[0]);
        }
        deliver(menu, started, picked);
        return next(menu);
    }

    /** Opens the screen an intent names, taps a button there and hands its result back; returns what opens next. */
    public static Intent finishWith(MenuActivity menu, Intent screenIntent, String button) throws Exception {
        Activity screen = open(screenIntent);
        click(screen, button);
        if (screen.isFinishing()) deliver(menu, screenIntent, screen);
        return next(menu);
    }

    public static void assertScreen(Class<?> expected, Intent intent) {
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
    }

    /** Touches the home tile showing this title. */
    public static void touchTile(Activity activity, String title) {
        androidx.recyclerview.widget.RecyclerView tiles = activity.findViewById(R.id.rcItemMenu);
        View view = withText(tiles, title);
        if (view == null) {
            tiles.scrollToPosition(tiles.getAdapter().getItemCount() - 1);
            settle(100);
            view = withText(tiles, title);
        }
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        touch(view);
    }

    /** Settles until the condition holds, for up to about 10 s of real time (for work on other threads). */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            settle(100);
            pause(20);
        }
        if (!done.getAsBoolean()) throw new AssertionError("condition not reached");
    }

    /** Real time (the looper's clock is simulated), so background threads can hand their results back. */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The save screen opens on a new file in the app's photo folder, with the feature's type. */
    public static void assertSaved(Intent saved, ContinueWith type, String input) {
        assertScreen(SavedPhotoActivity.class, saved);
        File file = new File(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        if (!file.isFile()) throw new AssertionError("no saved file " + file);
        if (file.equals(new File(input))) throw new AssertionError("saved over the input");
        String folder = new FileUtilsEditor(context(), e -> kotlin.Unit.INSTANCE).getPathFolder();
        assertEquals(new File(folder), file.getParentFile());
        assertEquals(type.getValue(), saved.getIntExtra("BUNDLE_KEY_TYPE_CONTINUE_SAVED_ACTIVITY", -1));
    }
}
