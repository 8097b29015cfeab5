package g3.fotor;

import android.os.Environment;

/**
 * Folders and addresses shared by the screens. The API addresses point at a loopback server and
 * are not final, so a test can point them at its own server.
 */
public class AppConst {
    /** Folder under the public Pictures folder that finished photos are saved into. */
    public static String FOLDER_SAVE_PHOTO = "PhotoEditor";
    /** Pre-Q save folder (ends with "/": a file name is appended); same folder as FileUtilsEditor.getPathFolder(). */
    public static String PATH_FILE_SAVE_PHOTO = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + FOLDER_SAVE_PHOTO + "/";

    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/" + FOLDER_SAVE_PHOTO;
    public static String TEMP_PHOTO = ROOT + "/Temp";
    public static String HIDE_FOLDER_TEMP_PHOTO = TEMP_PHOTO + "/.nomedia";
    public static String PATH_FILE_SAVE_SHARE_PHOTO = ROOT + "/Share";
    public static String HIDE_FOLDER_SHARE = PATH_FILE_SAVE_SHARE_PHOTO + "/.nomedia";

    /** Set by MenuActivity to "<package>.fileprovider". */
    public static String CAPTURE_IMAGE_FILE_PROVIDER;

    public static String API_MORE_APP = "http://127.0.0.1:8765/more_app.json";
    public static String API_CONTROL_ADS = "http://127.0.0.1:8765/control_ads.json";
}
