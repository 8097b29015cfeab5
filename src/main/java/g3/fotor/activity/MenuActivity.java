/*
 * Runs the app's home menu: it opens full screen, covers the screen with a loading overlay for one
 * second (optionally showing an app-open ad), loads remote settings, ad settings and a cached
 * "more apps" strip, and wires the menu and feature-grid taps. A tap either opens an intro screen,
 * whose RESULT_OK starts the image picker, or starts the picker directly, after first storing in
 * callFrom which feature the pick is for. Picker results come back under one request code and are
 * routed by actionPicPhoto (list or single path) and callFrom to the feature screen, usually
 * behind an interstitial. Each feature screen returns under its own request code, and its output
 * path goes through nextSavePhoto to SavedPhotoActivity. The callFrom, actionPicPhoto, pathFile
 * and pathList fields carry state from one launch to its result, so they must be set before each
 * picker starts.
 */
package g3.fotor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.piclistphotofromgallery.activity.PickImageExtendsActivity;

import g3.crophoto.libsticker.myobject.ContinueWith;
import g3.fotor.AppConst;
import g3.fotor.AppOpenManager;
import g3.fotor.GlobalApplication;
import g3.fotor.R;
import g3.fotor.RequestCode;
import g3.fotor.adapter.MoreAppAdapter;
import g3.fotor.dialog.DialogConfirmExitApp;
import g3.fotor.dialog.DialogConfirmSure;
import g3.fotor.enums.SortTabIcon;
import g3.fotor.enums.TypePhotoEditor;
import g3.fotor.interfaces.OnListFeatures;
import g3.fotor.notification.LocalNotification;
import g3.fotor.obj.ListFeatures;
import g3.fotor.obj.ListMoreApp;
import g3.fotor.utils.photoeditor.FileUtilsEditor;
import g3.fotor.utils.photoeditor.LoadDataBitmap;
import g3.module.backgroundchanger.enumcate.BGChangeTypeCate;
import g3.module.brush.BrushActivity;
import g3.module.brush.utils.UtilsViewBrush;
import g3.module.dripphoto.ui.DripActivity;
import g3.module.dripphoto.utils.UtilViewDrip;
import g3.module.exposure.utils.ExposureUtils;
import g3.module.libpotrait.ui.activity.PortraitActivity;
import g3.module.modulepremium.data.billing.PayPremiumV2;
import g3.module.muduleskyhuawei.ui.activity.SkyAppActivity;
import g3.module.pichmanwithhuawei.ui.CutBackgroundHuaweiActivity;
import g3.moduleadsmanager.AdMobID;
import g3.moduleadsmanager.AdsManager;
import g3.moduleadsmanager.FacebookID;
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds;
import g3.modulefastdoubleexposure.ui.G3FastDoubleExposure;
import g3.uihome.photocollage.OnMenuListener;
import g3.uihome.photocollage.PhotoCollageActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lib.editoremoji.SpiralEditorActivity;
import lib.managerstorage.ManagerStorage;
import lib.managerstorage.OnGetStringFromUrlListener;
import lib.myfirebase.MyFirebase;
import lib.myfirebase.OnFetch;
import lib.mylibutils.MyLog;
import lib.mylibutils.OnContinueListener;
import lib.mylibutils.UtilLibKotlin;
import lib.mylibutils.UtilLibSharePrefKotlin;
import lib.mylibutils.model.PhotoFrames;

import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.SCREEN;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

/**
 * Builds on the inherited collage home screen: setOnMenuListener, setLibPath and requestPermission
 * come from PhotoCollageActivity, and this class fills in the routing from menu taps to feature
 * screens and from their results back to the save screen.
 */
public class MenuActivity extends PhotoCollageActivity implements OnCustomClickListener {
    private static final String TAG = "MenuActivity";

    // Intro Request Code
    private final static int REQUEST_CODE_INTRO_SPIRAL = 1211;
    /**
     * Each intro code goes to IntroActivity, and onActivityResult maps it back to the matching
     * picPhotoFor helper. Every request code compared in onActivityResult, including module
     * literals such as 1000, 1001, 1002, 1112, 1995, 1996, 2002, 8001, 10001, 10010 and 10101,
     * must stay distinct, because the first matching branch wins and returns.
     */
    private final static int REQUEST_CODE_INTRO_BLUR_BACKGROUND = 1311;
    private final static int REQUEST_CODE_INTRO_COLOR_SPLASH = 1511;
    private final static int REQUEST_CODE_INTRO_DOUBLE_EXPOSURE = 1711;
    private final static int REQUEST_CODE_INTRO_DRIP = 1011;
    private final static int REQUEST_CODE_INTRO_AUTO_BACKGROUND_CHANGER = 1411;
    private final static int REQUEST_CODE_INTRO_MIRROR = 1611;
    private final static int REQUEST_CODE_INTRO_PORTRAIT = 1911;
    private final static int REQUEST_CODE_INTRO_AUTO_FILTER = 2023;
    private final static int REQUEST_CODE_INTRO_MOTION = 2021;
    private final static int REQUEST_CODE_INTRO_SKY = 2025;
    private final static int REQUEST_CODE_INTRO_PIP = 2022;
    private final static int REQUEST_CODE_INTRO_EMOJI_BACKGROUND = 1998;

    // RequestCode Activity
    private final static int REQUEST_CODE_MIRROR = 1811;

    /**
     * Used for both the auto background changer and the blur pick, since both open the same
     * changer screen; the result's BGCHANGE_TYPE_CLICK extra decides between the editor and the
     * save screen.
     */
    private final static int REQUEST_CODE_BACKGROUND_CHANGE = 2020;

    /**
     * Confirmation shown before the rate action opens the store page; created once in onCreate and
     * reused.
     */
    DialogConfirmSure dialogConfirmSure;

    /**
     * Horizontal strip of other apps, filled by fillDataMoreApp from the JSON cached under
     * DATA_MORE_APP.
     */
    RecyclerView listMoreAppsRecyclerView;


    /**
     * Full-screen loading overlay, made visible in onCreate and faded out by hideLoading.
     */
    LinearLayout layoutLoading;

    //time auto show notifications
    private int timeDelay = 1 * 24 * 60 * 60 * 1000;
    /**
     * Computed once, when the activity object is created: now plus 1 * 24 * 60 * 60 * 1000 =
     * 86,400,000 ms, one day. onDestroy schedules the reminder for this instant, so the delay
     * counts from creation, not from when the screen is destroyed.
     */
    private long timeStart = Calendar.getInstance().getTimeInMillis() + timeDelay;
    /**
     * The alarm is cancelled in onCreate and set again in onDestroy, so a pending reminder only
     * exists while this screen is not alive.
     */
    protected LocalNotification localNotification;

    /**
     * Sent to the editor as IS_SORT_TAB. nextPicImageForPhotoEditor sets it; the collage, double
     * exposure, blender and frame paths force it back to false.
     */
    private boolean mIsSortTab = false;
    /**
     * Sent as BUNDLE_KEY_FIRST_TAB_NAME; overwritten by each nextPicImageForPhotoEditor call,
     * which every menu path passes SortTabIcon.NONE.
     */
    private SortTabIcon mTabFirst = SortTabIcon.TATTOO;

    private final int EDITOR = 1;
    private final int EMOJI = 2;
    private final int BLUR_BACKGROUND = 3;
    private final int BACKGROUND_EFFECTS = 4;

    /**
     * Which feature the next picker result belongs to. It is set before the picker or editor
     * starts and read by handlePicImage, handlePicListImage, nextSavePhoto,
     * nextEmojiEditorWithPath and the emoji editor result. It is never reset, so it keeps the last
     * feature chosen.
     */
    private int callFrom = ContinueWith.NONE.getValue();

    /**
     * FileProvider authority, built in onCreate as package name plus ".fileprovider". It must
     * match a provider declared for the app, or FileProvider.getUriForFile in pickCamera throws
     * IllegalArgumentException.
     */
    private String CAPTURE_IMAGE_FILE_PROVIDER;
    /**
     * Paths from a multi-image pick (action 0), read by handlePicListImage and by the collage
     * branch of nextPhotoEditorActivity.
     */
    private ArrayList<String> pathList;
    /**
     * Single picked path (action 1) or the camera capture file; read by handlePicImage,
     * nextCropPhoto and the editor launchers.
     */
    private String pathFile;
    /**
     * Frame image path and frame object returned by the frame screen, passed on when the editor
     * opens in PHOTO_FRAME mode.
     */
    private String pathFileFrame;
    private PhotoFrames mPhotoCategorySelected;
    private boolean isShowSplashNative = true;

    /**
     * Spinner over the more-apps strip; hidden only when fillDataMoreApp runs, so it stays visible
     * while no list has been loaded.
     */
    SpinKitView loadingTopAppsMenu;
    private PayPremiumV2 payPremium;

    private String FACEBOOK_ADS = "FACEBOOK";
    private String ADMOB_ADS = "ADMOB";
    private String typeAds = ADMOB_ADS;

    /**
     * Subfolder of getFilesDir() holding the camera capture. pickCamera and the camera result both
     * build temp/image.jpg from it, so the two must stay in step.
     */
    public String PATH_FILE_SAVE_TEMP = "Temp";
    private final int REQUEST_CODE_CAMERA = 101;

    /**
     * Becomes true only after the overlay fade in hideLoading has finished.
     */
    public boolean isHideLoading = false;

    /**
     * Which extras the picker result carries: 0 means a list under KEY_DATA_RESULT, 1 a single
     * path under KEY_PATH_IMAGE_RESULT. The initial -1, or any other value, makes the picker
     * result do nothing.
     */
    private int actionPicPhoto = -1;
    /**
     * Shared by the spiral and color splash launches; the result cannot tell them apart by code,
     * so callFrom decides which save type is used.
     */
    private final int CODE_REQUEST_EMOJI_EDITOR = 1010;
    private FileUtilsEditor fileUtilsEditor;

    /**
     * requestWindowFeature must run before content is added, and the views looked up right after
     * super.onCreate show the layout is in place by then, so the window calls come first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Needed before pickCamera can run; AppConst receives the same value a few lines down for
        // code that reads it statically.
        CAPTURE_IMAGE_FILE_PROVIDER = getPackageName() + ".fileprovider";

        // These lookups work only after super.onCreate, which is where the layout must already be
        // set.
        listMoreAppsRecyclerView = findViewById(R.id.listMoreAppsRecyclerView);
        loadingTopAppsMenu = findViewById(R.id.loadingTopAppsMenu);
        layoutLoading = findViewById(R.id.llLoadingSplash);

        // Clears any reminder left by a previous onDestroy while the menu is open again.
        localNotification = new LocalNotification(this);
        localNotification.cancelAlarm();

        // Must run before onResume, which reads fileUtilsEditor.getPathFolder() on Q and later.
        initFileUtils();

        ButterKnife.bind(this);

        initPremium();

        // Makes sure the temp and share folders exist, each with its marker file in place.
        createHideFile(AppConst.TEMP_PHOTO, AppConst.HIDE_FOLDER_TEMP_PHOTO);
        createHideFile(AppConst.PATH_FILE_SAVE_SHARE_PHOTO, AppConst.HIDE_FOLDER_SHARE);
        AppConst.CAPTURE_IMAGE_FILE_PROVIDER = getPackageName() + ".fileprovider";
        dialogConfirmSure = new DialogConfirmSure(this);

        // On success the raw remote config string is stored under KEY_SAVE_DATA_REMOTE_CONFIG; on
        // failure nothing is written, so any earlier stored value stays.
        MyFirebase.initFirebaseRemote(this, R.xml.remote_config_defaults, true, new OnFetch() {
            @Override
            public void OnSuccess(String data) {
                Log.d("MyFirebase", "Data = " + data);
                SharePrefUtils.putString("KEY_SAVE_DATA_REMOTE_CONFIG", data);
            }

            @Override
            public void OnFail() {

            }
        });

        // Fetches ad settings asynchronously; the result reaches AdsManager only when the request
        // succeeds and is not empty.
        requestControlAds();

        // The overlay stays up until the delayed runnable below, or the continue-with path, calls
        // hideLoading.
        layoutLoading.setVisibility(View.VISIBLE);
        // After the delay, an app-open ad is shown if AppOpenManager has an instance, and the
        // overlay is hidden once the ad flow continues; with no instance the overlay is hidden at
        // once.
        Runnable runnable = () -> {
            if (AppOpenManager.Instance != null) {
                AppOpenManager.Instance.showAdIfAvailable(new lib.admob.OnContinueListener() {
                    @Override
                    public void onContinue() {
                        hideLoading();
                    }
                });
            } else {
                hideLoading();
            }
        };

        // Created on the main thread inside onCreate, so the runnable runs on the main looper 1000
        // ms later. The reference is kept so the continue-with branch can cancel it.
        Handler handler = new Handler();
        handler.postDelayed(runnable, 1000);

        String email_support = getResources().getString(R.string.email_developer);

        // Callbacks from the inherited collage menu. Those with bodies reuse the same intro and
        // picker helpers as the feature grid in handleListFeatures.
        setOnMenuListener(new OnMenuListener() {
            @Override
            public void OnPip() {
                introPIP();
            }

            @Override
            public void OnAutoFilter() {
                introAutoFilter();
            }

            @Override
            public void OnAutoChangeBackground() {
                introAutoBackgroundChanger();
            }

            @Override
            public void OnBlurBackground() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_BLUR");
                // The intro result comes back as REQUEST_CODE_INTRO_BLUR_BACKGROUND and, on
                // RESULT_OK, starts the single-image picker for blur.
                IntroActivity.startActivityForIntro(MenuActivity.this, "intro_blur_background", REQUEST_CODE_INTRO_BLUR_BACKGROUND);
            }

            @Override
            public void OnColorSplash() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_COLOR_SPLASH");
                IntroActivity.startActivityForIntro(MenuActivity.this, "intro_color_splash", REQUEST_CODE_INTRO_COLOR_SPLASH);
            }

            @Override
            public void OnFrames() {
                Intent intent = new Intent(MenuActivity.this, PhotoFrameActivity.class);
                // The frame screen's result is read in the RequestCode.PHOTO_FRAMES_SCREEN branch,
                // which opens the editor in frame mode.
                startActivityForResult(intent, RequestCode.PHOTO_FRAMES_SCREEN);
            }

            @Override
            public void OnSpiral() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_SPIRAL");
                IntroActivity.startActivityForIntro(MenuActivity.this, "intro_spiral", REQUEST_CODE_INTRO_SPIRAL);
            }

            @Override
            public void OnEditor() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_PHOTO_EDITOR");
                // callFrom must be set before the picker opens, because handlePicImage routes the
                // returned path by it.
                callFrom = ContinueWith.PHOTO_EDITOR.getValue();
                nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
            }

            @Override
            public void OnCollage() {
                nextPicListImageForPhotoCollage();
            }

            @Override
            public void onStory() {
                // The literal 8001 must match the onActivityResult branch that reads
                // MSTORY_PATH_SUCCESS.
                callFrom = ContinueWith.POST_STORY.getValue();
                Intent intent = new Intent(MenuActivity.this, PhotoStoryModuleListTemplateActivity.class);
                startActivityForResult(intent, 8001);
            }

            @Override
            public void OnMyPhoto() {
                // Position -1 is stored for the gallery when no particular saved item was tapped.
                openMyPhoto(-1);
            }

            @Override
            public void OnViewAll() {
                openMyPhoto(-1);
            }

            @Override
            public void OnRate() {
                // The store page for this package opens only after the user confirms the dialog.
                dialogConfirmSure.show(new OnContinueListener() {
                    @Override
                    public void onContinueListener() {
                        UtilLib.getInstance().showDetailApp(MenuActivity.this, getPackageName());
                    }
                });
            }

            @Override
            public void OnPrivacy() {
                String privacyPolicy = "https://privacy.example/";
                ExtraUtils.openBrowser(MenuActivity.this, privacyPolicy);
            }

            @Override
            public void OnFeedback() {
                // Opens feedback addressed to the support email read from resources, tagged with
                // the package name.
                ExtraUtils.feedBack(MenuActivity.this, email_support, getPackageName());
            }

            @Override
            public void onItemLibClick(int position) {
                // The tapped library position is stored in preferences by gotoSavedPhoto for the
                // gallery screen to read.
                openMyPhoto(position);
            }

            @Override
            public void OnAutoDoubleExposure() {

            }

            @Override
            public void OnDrip() {

            }

            @Override
            public void OnMirror() {

            }

            @Override
            public void OnAddText() {

            }

            @Override
            public void OnTattoo() {

            }

            @Override
            public void OnCrown() {

            }

            @Override
            public void OnSky() {

            }

            @Override
            public void OnDoubleExposure() {

            }

            @Override
            public void OnBlender() {

            }

            @Override
            public void OnPortrait() {

            }

            @Override
            public void OnMotion() {

            }

            @Override
            public void OnEmoji() {

            }

            @Override
            public void OnBrush() {

            }

            @Override
            public void OnAdsTopMenu() {

            }
        });

        // Builds the feature grid; its callbacks are the main entry into most features.
        handleListFeatures(ContinueWith.NONE.getValue());
        loadMoreApp();
        // native ads
        LinearLayout llAds = findViewById(R.id.llAds);
        // The ad manager must be initialised with the ad unit ids before showNativeAdsLager puts a
        // native ad into llAds.
        AdsManager.getInstance().init(this, new AdMobID(getString(R.string.admob_id_app), getString(R.string.admob_id_native),
                getString(R.string.admob_id_interstitial), getString(R.string.admob_id_video)),
                new FacebookID(getString(R.string.facebook_id_native), getString(R.string.facebook_id_interstitial)), GlobalApplication.isRelease);
        AdsManager.getInstance().showNativeAdsLager(this, llAds);

        // A launch with KEY_VALUE_TYPE_EXTRA_CONTINUE_WITH and KEY_VALUE_PATH_EXTRA_CONTINUE_WITH
        // jumps straight into a feature. getInt yields 0 when the key is missing, and a missing
        // path gives null, which skips the branch.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int typeContinueWith = extras.getInt("KEY_VALUE_TYPE_EXTRA_CONTINUE_WITH");
            String pathContinueWith = extras.getString("KEY_VALUE_PATH_EXTRA_CONTINUE_WITH");
            MyLog.d("CONTINUE_WITH", "typeContinueWith = " + typeContinueWith);
            MyLog.d("CONTINUE_WITH", "pathContinueWith = " + pathContinueWith);

            if (pathContinueWith != null && typeContinueWith != ContinueWith.NONE.getValue()) {
                // Cancels the pending overlay runnable so no app-open ad appears over the feature
                // and hideLoading is not called a second time.
                handler.removeCallbacks(runnable);
                hideLoading();
                continueWith(pathContinueWith, typeContinueWith);
            }
        }
    }

    private void initFileUtils() {
        // The path callback returns null only to satisfy the Kotlin function type; nothing is done
        // with the path here.
        fileUtilsEditor = new FileUtilsEditor(this, s -> null);
    }

    /**
     * With camera permission already granted the capture starts at once; otherwise only the
     * permission request is made, under REQUEST_CODE_CAMERA.
     */
    public void requestCameraPermission() {
        if (UtilLib.getInstance().isPermissionAllow(this, Manifest.permission.CAMERA)) {
            pickCamera(REQUEST_CODE_CAMERA);
        } else {
            UtilLib.getInstance().requestPermission(this, Manifest.permission.CAMERA, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * The capture always goes to the same temp/image.jpg, so each new capture overwrites the last.
     * Only a result under REQUEST_CODE_CAMERA (101) is treated as a capture in onActivityResult.
     */
    public void pickCamera(int RequestCode) {
        File folder = new File(getFilesDir(), PATH_FILE_SAVE_TEMP);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, "image.jpg");
        // A content Uri from FileProvider is handed to the camera app, which cannot write to the
        // app's private files directory by a plain file path.
        Uri imageUri = FileProvider.getUriForFile(MenuActivity.this, CAPTURE_IMAGE_FILE_PROVIDER, file);
        Log.d("pickCamera", "imageUri=" + imageUri);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Every app that can handle the capture intent gets read and write access to the Uri,
        // because any of them may be the one the user picks to write EXTRA_OUTPUT.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Without a camera app, startActivityForResult throws ActivityNotFoundException; the error
        // toast is shown instead of crashing.
        try {
            startActivityForResult(intent, RequestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            T.show(R.string.error_pick_camera);
        }
    }

    /**
     * Billing is set up for the single product key "premium"; both callbacks return null only to
     * satisfy the Kotlin function types.
     */
    private void initPremium() {
        ArrayList<String> lstProductKey = new ArrayList<>();
        lstProductKey.add("premium");
        payPremium = new PayPremiumV2(this, lstProductKey, productDetails -> null, () -> null);
        payPremium.setTestBilling(true);
    }

    /**
     * Fades the overlay out over 500 ms; the permission request and the isHideLoading flag wait
     * until the fade ends, so permission prompts never appear under the overlay.
     */
    public void hideLoading() {
        UtilLibKotlin.Companion.hideViewWithAnimationAlpha(layoutLoading, 500, () -> {
            requestPermission();
            isHideLoading = true;
        });
    }

    /**
     * The two ids placed in listHideOptionId, photo editor and photo collage, are handed to
     * ListFeatures together with the grid layout id.
     */
    private void handleListFeatures(int indexHideOption) {
        ArrayList<Integer> listHideOptionId = new ArrayList<>();
        listHideOptionId.add(ContinueWith.PHOTO_EDITOR.getValue());
        listHideOptionId.add(ContinueWith.PHOTO_COLLAGE.getValue());

        new ListFeatures().initListFeatures(this, R.id.layoutListFeatures, listHideOptionId, new OnListFeatures() {
            @Override
            public void OnAutoFilter() {
                introAutoFilter();
            }

            @Override
            public void OnAutoChangeBackground() {
                introAutoBackgroundChanger();
            }

            @Override
            public void OnBlurBackground() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_BLUR");
                IntroActivity.startActivityForIntro(MenuActivity.this, "intro_blur_background", REQUEST_CODE_INTRO_BLUR_BACKGROUND);
            }

            @Override
            public void OnColorSplash() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_COLOR_SPLASH");
                IntroActivity.startActivityForIntro(MenuActivity.this, "intro_color_splash", REQUEST_CODE_INTRO_COLOR_SPLASH);
            }

            @Override
            public void OnFrames() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_PHOTO_FRAME");
                Intent intent = new Intent(MenuActivity.this, PhotoFrameActivity.class);
                startActivityForResult(intent, RequestCode.PHOTO_FRAMES_SCREEN);
            }

            @Override
            public void OnSpiral() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_SPIRAL");
                IntroActivity.startActivityForIntro(MenuActivity.this, "intro_spiral", REQUEST_CODE_INTRO_SPIRAL);
            }

            @Override
            public void OnEditor() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_PHOTO_EDITOR");
                callFrom = ContinueWith.PHOTO_EDITOR.getValue();
                nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
            }

            @Override
            public void OnCollage() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_PHOTO_COLLAGE");
                nextPicListImageForPhotoCollage();
            }

            @Override
            public void OnAutoDoubleExposure() {
                // Pick exactly two images and send them straight to the fast double exposure
                // screen.
                pickAutoDoubleExposure();
            }

            @Override
            public void OnDrip() {
                // Intro first; its RESULT_OK under REQUEST_CODE_INTRO_DRIP starts the single-image
                // pick for drip.
                introDrip();
            }

            @Override
            public void OnMirror() {
                introMirror();
            }

            @Override
            public void OnTattoo() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_TATTOO");
                // Tattoo, crown, sticker and text all pick one image; handlePicImage then opens
                // the photo editor with the matching continue type.
                callFrom = ContinueWith.TATTOO.getValue();
                nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
            }

            @Override
            public void OnCrown() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_CROWN");
                callFrom = ContinueWith.CROWN.getValue();
                nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
            }

            @Override
            public void OnSky() {
                introSky();
            }

            @Override
            public void OnDoubleExposure() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_DOUBLE_EXPOSURE");
                // On RESULT_OK the double exposure branch of onActivityResult sets callFrom itself
                // before the pick, since no picPhotoFor helper exists for it.
                IntroActivity.startActivityForIntro(MenuActivity.this, "intro_double_exposure", REQUEST_CODE_INTRO_DOUBLE_EXPOSURE);
            }

            @Override
            public void OnBlender() {
                // Same two-image pick as auto double exposure, routed to the blender by callFrom.
                pickBlender();
            }

            @Override
            public void OnPortrait() {
                introPortrait();
            }

            @Override
            public void OnMotion() {
                introMotion();
            }

            @Override
            public void OnPip() {
                introPIP();
            }

            @Override
            public void OnEmoji() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_STICKER");
                callFrom = ContinueWith.STICKER.getValue();
                nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
            }

            @Override
            public void OnAddText() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_TEXT");
                callFrom = ContinueWith.TEXT.getValue();
                nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
            }

            @Override
            public void OnBrush() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_BRUSH");
                // Skips the intro and goes straight to a single-image pick routed to the brush
                // screen.
                picPhotoForBrush();
            }

            @Override
            public void onEmojiBackground() {
                introEmojiBackground();
            }
        });


    }

    /**
     * Each intro helper sends its menu event name and opens IntroActivity with its intro key. The
     * request code is what maps the intro's RESULT_OK back to the right picPhotoFor helper.
     */
    private void introSky() {
        MyFirebase.sendEvent(MenuActivity.this, "MENU_SKY");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_sky", REQUEST_CODE_INTRO_SKY);
    }

    private void introMotion() {
        MyFirebase.sendEvent(MenuActivity.this, "MENU_MOTION");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_motion", REQUEST_CODE_INTRO_MOTION);
    }

    private void introPIP() {
        MyFirebase.sendEvent(MenuActivity.this, "MENU_PIP");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_pip", REQUEST_CODE_INTRO_PIP);
    }


    private void introAutoFilter() {
        MyFirebase.sendEvent(MenuActivity.this, "MENU_AUTO_FILTER");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_auto_filter", REQUEST_CODE_INTRO_AUTO_FILTER);
    }

    private void introAutoBackgroundChanger() {
        MyFirebase.sendEvent(MenuActivity.this, "MENU_AUTO_BACKGROUND_CHANGER");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_background_changer", REQUEST_CODE_INTRO_AUTO_BACKGROUND_CHANGER);
    }

    private void introDrip() {
        MyFirebase.sendEvent(MenuActivity.this, "MENU_DRIP");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_drip", REQUEST_CODE_INTRO_DRIP);
    }

    private void introMirror() {
        MyFirebase.sendEvent(MenuActivity.this, "MENU_MIRROR");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_mirror", REQUEST_CODE_INTRO_MIRROR);
    }

    private void introPortrait() {
        MyFirebase.sendEvent(MenuActivity.this, "MENU_PORTRAIT");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_portrait", REQUEST_CODE_INTRO_PORTRAIT);
    }

    private void introEmojiBackground() {
        MyFirebase.sendEvent(MenuActivity.this, "MENU_EMOJI_BACKGROUND");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_background_emoji", REQUEST_CODE_INTRO_EMOJI_BACKGROUND);
    }

    /**
     * Picks one or two images; handlePicListImage uses the single image twice when only one is
     * chosen.
     */
    private void picPhotoForPIP() {
        callFrom = ContinueWith.PIP.getValue();
        nextPicListImageForPhotoCollage(1, 2);
    }


    /**
     * The sky intro's result leads here; handlePicImage then opens the sky editor with the picked
     * path.
     */
    private void pickImageForSky() {
        callFrom = ContinueWith.SKY.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    /**
     * Min and max are both 2, so the picker returns exactly two paths. Action 0 sends the result
     * through the list branch, and nextAutoDoubleExposure still checks for two entries.
     */
    private void pickAutoDoubleExposure() {
        mIsSortTab = false;
        actionPicPhoto = 0;
        callFrom = ContinueWith.AUTO_DOUBLE_EXPOSURE.getValue();
        Intent intent = new Intent(MenuActivity.this, PickImageExtendsActivity.class);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 2);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
        intent.putExtra("KEY_ACTION", actionPicPhoto);
        startActivityForResult(intent, RequestCode.PICK_IMAGE);
    }

    private void pickBlender() {
        mIsSortTab = false;
        actionPicPhoto = 0;
        callFrom = ContinueWith.BLENDER.getValue();
        Intent intent = new Intent(MenuActivity.this, PickImageExtendsActivity.class);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 2);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
        intent.putExtra("KEY_ACTION", actionPicPhoto);
        startActivityForResult(intent, RequestCode.PICK_IMAGE);
    }

    /**
     * Each picPhotoFor helper sets callFrom and then opens the single-image picker; handlePicImage
     * uses callFrom to pick the feature screen.
     */
    private void picPhotoForMotion() {
        callFrom = ContinueWith.MOTION.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    private void picPhotoForColorSplash() {
        callFrom = ContinueWith.COLOR_SPLASH.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    private void picPhotoForSpiral() {
        callFrom = ContinueWith.SPIRAL.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    /**
     * Calls pickImage(1) directly, so mIsSortTab and mTabFirst keep whatever earlier picks left in
     * them.
     */
    private void picPhotoForBlurBackground() {
        callFrom = ContinueWith.BLUR_BACKGROUND.getValue();
        pickImage(1);
    }

    private void picPhotoForBrush() {
        callFrom = ContinueWith.BRUSH.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    private void picPhotoForDrip() {
        callFrom = ContinueWith.DRIP.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    private void picPhotoForPortrait() {
        callFrom = ContinueWith.PORTRAIT.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    private void picPhotoForEmojiBackground() {
        callFrom = ContinueWith.EMOJI_BACKGROUND.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    private void picPhotoForMirror() {
        callFrom = ContinueWith.MIRROR.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    private void picPhotoForAutoFilter() {
        callFrom = ContinueWith.AUTO_FILTER.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    private void picPhotoForAutoBackgroundChanger() {
        callFrom = ContinueWith.AUTO_CHANGER_BACKGROUND.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    /**
     * Item size is the screen width divided by 3.7, truncated: on a 1080 px wide screen, 1080 /
     * 3.7 = 291.9, giving 291 px. A non-empty cache is shown at once and refreshed only on some
     * launches; an empty cache triggers a fetch.
     */
    private void loadMoreApp() {
        int wh = (int) (SCREEN.width / 3.7f); // width va height cua item
        listMoreAppsRecyclerView.setLayoutManager(new LinearLayoutManager(MenuActivity.this, LinearLayoutManager.HORIZONTAL, false));
        if (!SharePrefUtils.getString("DATA_MORE_APP", "").isEmpty()) {
            fillDataMoreApp(wh);
            MyLog.d(TAG, "loadMoreApp from cache");
            requestUpdateListMoreApp();
        } else {
            requestListMoreApp(wh);
        }
    }

    /**
     * On success the response is cached and shown right away; on failure nothing changes and the
     * spinner stays visible.
     */
    private void requestListMoreApp(int wh) {
        MyLog.d(TAG, "call requestListMoreApp");
        ManagerStorage.getStringFromUrl(MenuActivity.this, AppConst.API_MORE_APP, new OnGetStringFromUrlListener() {
            @Override
            public void OnSuccessListener(String result) {
                SharePrefUtils.putString("DATA_MORE_APP", result);
                MyLog.d(TAG, "requestListMoreApp save data loadMoreApp");
                fillDataMoreApp(wh);
            }

            @Override
            public void OnFailListener() {
            }
        });
    }

    /**
     * Counts launches that showed cached data. With the counter at 0 to 4 it only goes up; at 5 it
     * fetches. A successful fetch resets it to 0, so the cache is refreshed on every sixth launch.
     * A failed fetch leaves it at 5, so the next launch tries again. Fetched data is only cached
     * here and appears the next time fillDataMoreApp runs.
     */
    private void requestUpdateListMoreApp() {
        int countRequestUpdateListMoreApp = SharePrefUtils.getInt("COUNT_REQUEST_UPDATE_LIST_MORE_APP", 0);
        MyLog.d(TAG, "call requestUpdateListMoreApp countRequestUpdate = " + countRequestUpdateListMoreApp);
        if (countRequestUpdateListMoreApp < 5) {
            countRequestUpdateListMoreApp++;
            SharePrefUtils.putInt("COUNT_REQUEST_UPDATE_LIST_MORE_APP", countRequestUpdateListMoreApp);
        } else {
            ManagerStorage.getStringFromUrl(MenuActivity.this, AppConst.API_MORE_APP, new OnGetStringFromUrlListener() {
                @Override
                public void OnSuccessListener(String result) {
                    SharePrefUtils.putString("DATA_MORE_APP", result);
                    SharePrefUtils.putInt("COUNT_REQUEST_UPDATE_LIST_MORE_APP", 0);
                    MyLog.d(TAG, "requestUpdateListMoreApp save data loadMoreApp");
                }

                @Override
                public void OnFailListener() {
                }
            });
        }
    }

    /**
     * The spinner is hidden before the cache is checked, so it disappears even when there is
     * nothing to show. The cached JSON is parsed with Gson into ListMoreApp and its app list feeds
     * the adapter.
     */
    private void fillDataMoreApp(int wh) {
        loadingTopAppsMenu.setVisibility(View.GONE);
        String data = SharePrefUtils.getString("DATA_MORE_APP", "");
        if (!data.isEmpty()) {
            ListMoreApp listMoreApp = new Gson().fromJson(data, ListMoreApp.class);
            MoreAppAdapter moreAppAdapter = new MoreAppAdapter(MenuActivity.this, listMoreApp.getList_app(), wh, "#383838");
            listMoreAppsRecyclerView.setAdapter(moreAppAdapter);
        }
    }


    /**
     * Creates the folder through ExtraUtils and then an empty file at the given path if it is
     * missing. An IOException is only printed, so startup goes on without that file.
     */
    private void createHideFile(String folderName, String pathCrate) {
        ExtraUtils.createFolder(folderName);
        File file = new File(pathCrate);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called after every editor launch so the sticker pager starts at page 0 next time.
     */
    private void resetIndexStickerPage() {
        SharePrefUtils.putInt("STICKER_INDEX_PAGE", 0);
    }

    /**
     * The library strip is pointed at the folder saved photos go to: on Android Q and later the
     * folder from fileUtilsEditor, before Q the same AppConst.PATH_FILE_SAVE_PHOTO that
     * saveSdkLessQ writes to. Running this in onResume refreshes it each time the menu comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkShowAdsPayPremium();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setLibPath(fileUtilsEditor.getPathFolder());
        } else {
            setLibPath(AppConst.PATH_FILE_SAVE_PHOTO);
        }
    }

    /**
     * Extras depend on type: the editor gets pathFile, the collage gets pathList with grid style
     * equal to its size (three images give style 3), and the frame gets pathFileFrame and the
     * selected frame. Frame mode clears mIsSortTab before it is written.
     */
    public void nextPhotoEditorActivity(TypePhotoEditor type) {
        Intent intent = new Intent(MenuActivity.this, PhotoEditorActivity.class);
        if (type == TypePhotoEditor.PHOTO_EDITOR) {
            intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", pathFile);
        } else if (type == TypePhotoEditor.PHOTO_COLLAGE) {
            intent.putExtra("BUNDLE_KEY_GRID_STYLE", pathList.size());
            intent.putExtra("BUNDLE_KEY_IMAGE_INDEX", 0);
            intent.putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", pathList);
        } else if (type == TypePhotoEditor.PHOTO_FRAME) {
            mIsSortTab = false;
            intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", pathFileFrame);
            intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", mPhotoCategorySelected);
        }
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", type);
        intent.putExtra("IS_SORT_TAB", mIsSortTab);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", mTabFirst);
        startActivity(intent);
        resetIndexStickerPage();
    }

    /**
     * Sends only the path, the type and the continue type; the sort tab extras are left out.
     */
    public void nextPhotoEditorActivity(TypePhotoEditor type, String pathFile, int typeContinueWith) {
        Intent intent = new Intent(MenuActivity.this, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", pathFile);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", type);
        intent.putExtra("BUNDLE_KEY_TYPE_CONTINUE_WITH", typeContinueWith);
        startActivity(intent);
        resetIndexStickerPage();
    }

    /**
     * Same as the single-argument form except that the editor path comes from the argument;
     * collage and frame still read pathList and the frame fields.
     */
    public void nextPhotoEditorActivity(TypePhotoEditor type, String pathFile) {
        Intent intent = new Intent(MenuActivity.this, PhotoEditorActivity.class);
        if (type == TypePhotoEditor.PHOTO_EDITOR) {
            intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", pathFile);
        } else if (type == TypePhotoEditor.PHOTO_COLLAGE) {
            intent.putExtra("BUNDLE_KEY_GRID_STYLE", pathList.size());
            intent.putExtra("BUNDLE_KEY_IMAGE_INDEX", 0);
            intent.putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", pathList);
        } else if (type == TypePhotoEditor.PHOTO_FRAME) {
            mIsSortTab = false;
            intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", pathFileFrame);
            intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", mPhotoCategorySelected);
        }
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", type);
        intent.putExtra("IS_SORT_TAB", mIsSortTab);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", mTabFirst);
        startActivity(intent);
        resetIndexStickerPage();
    }

    /**
     * Wraps one path in a one-item list, so the collage opens with grid style 1 and image index 0.
     */
    public void nextPhotoEditorActivityContinuePhotoCollage(String pathFile) {
        Intent intent = new Intent(MenuActivity.this, PhotoEditorActivity.class);
        ArrayList<String> listImgPick = new ArrayList<>();
        listImgPick.add(pathFile);
        intent.putExtra("BUNDLE_KEY_GRID_STYLE", listImgPick.size());
        intent.putExtra("BUNDLE_KEY_IMAGE_INDEX", 0);
        intent.putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", listImgPick);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", TypePhotoEditor.PHOTO_COLLAGE);
        intent.putExtra("IS_SORT_TAB", mIsSortTab);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", mTabFirst);
        startActivity(intent);
        resetIndexStickerPage();
    }

    /**
     * Both tab settings are stored before the pick because the editor launch that follows the
     * result reads them from the fields.
     */
    public void nextPicImageForPhotoEditor(boolean isSortTab, SortTabIcon tabFirst) {
        mTabFirst = tabFirst;
        mIsSortTab = isSortTab;
        pickImage(1);
    }

    /**
     * Collage uses action 0 with the default 1 to 9 image limits, so the result arrives as a list.
     */
    public void nextPicListImageForPhotoCollage() {
        mIsSortTab = false;
        callFrom = ContinueWith.PHOTO_COLLAGE.getValue();
        pickImage(0);
    }

    /**
     * Leaves callFrom as it is; the caller must already have set it, as picPhotoForPIP does.
     */
    public void nextPicListImageForPhotoCollage(int limitMin, int limitMax) {
        mIsSortTab = false;
        pickImage(0, limitMin, limitMax);
    }

    /**
     * Sets GlobalApplication.isMenu before the interstitial; the gallery opens from the ad
     * callback, once the ad flow is done.
     */
    public void openMyPhoto(int position) {
        GlobalApplication.isMenu = true;
        InstanceConnectLibWithAds.showInterstitial(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                gotoSavedPhoto(position);
                return null;
            }
        });


    }

    /**
     * The position goes through preferences rather than an intent extra, so the gallery reads
     * POSITION_ITEM_MY_PHOTO_CLICK_MENU, with -1 meaning no item.
     */
    private void gotoSavedPhoto(int position) {
        MyLog.d(TAG, "gotoSavedPhoto position = " + position);
        SharePrefUtils.putInt("POSITION_ITEM_MY_PHOTO_CLICK_MENU", position);
        startActivity(new Intent(MenuActivity.this, PhotoGalleryActivity.class));
    }

    /**
     * Default limits of 1 to 9 images; actionPicPhoto is stored so onActivityResult knows which
     * extra to read.
     */
    private void pickImage(int action) {
        actionPicPhoto = action;
        Intent intent = new Intent(MenuActivity.this, PickImageExtendsActivity.class);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 1);
        intent.putExtra("KEY_ACTION", actionPicPhoto);
        startActivityForResult(intent, RequestCode.PICK_IMAGE);
    }

    private void pickImage(int action, int limitMin, int limitMax) {
        actionPicPhoto = action;
        Intent intent = new Intent(MenuActivity.this, PickImageExtendsActivity.class);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", limitMax);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", limitMin);
        intent.putExtra("KEY_ACTION", actionPicPhoto);
        startActivityForResult(intent, RequestCode.PICK_IMAGE);
    }

    /**
     * Results other than RESULT_OK are dropped first. Intro codes then start pickers, PICK_IMAGE
     * dispatches picks, internal screens and feature modules follow, and the camera capture comes
     * last. Each branch returns so only one runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;

        // From intro
        if (requestCode == REQUEST_CODE_INTRO_PIP) {
            picPhotoForPIP();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_SKY) {
            pickImageForSky();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_MOTION) {
            picPhotoForMotion();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_AUTO_BACKGROUND_CHANGER) {
            picPhotoForAutoBackgroundChanger();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_AUTO_FILTER) {
            picPhotoForAutoFilter();
            return;
        }


        if (requestCode == REQUEST_CODE_INTRO_DRIP) {
            picPhotoForDrip();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_MIRROR) {
            picPhotoForMirror();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_PORTRAIT) {
            picPhotoForPortrait();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_EMOJI_BACKGROUND) {
            picPhotoForEmojiBackground();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_BLUR_BACKGROUND) {
            picPhotoForBlurBackground();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_SPIRAL) {
            picPhotoForSpiral();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_COLOR_SPLASH) {
            picPhotoForColorSplash();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_DOUBLE_EXPOSURE) {
            callFrom = ContinueWith.DOUBLE_EXPOSURE.getValue();
            nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
            return;
        }


        // From activity
        if (requestCode == RequestCode.PICK_IMAGE) {
            // Every picker launch uses RequestCode.PICK_IMAGE, so the result is told apart only by
            // actionPicPhoto and callFrom, both set just before the picker started. Action 0 reads
            // a list under KEY_DATA_RESULT, action 1 a single path under KEY_PATH_IMAGE_RESULT;
            // any other action value returns without doing anything.
            if (actionPicPhoto == 0) {
                // requireNonNull throws NullPointerException if the picker returns no extras.
                pathList = Objects.requireNonNull(data.getExtras()).getStringArrayList("KEY_DATA_RESULT");

                // An empty or missing list ends here, so handlePicListImage always gets at least
                // one path.
                if (pathList == null || pathList.isEmpty()) return;
                handlePicListImage();
            } else if (actionPicPhoto == 1) {
                // No empty check here; an empty or missing path is passed on to the feature
                // launcher as it is.
                pathFile = Objects.requireNonNull(data.getExtras()).getString("KEY_PATH_IMAGE_RESULT");
                handlePicImage();
            }
            return;
        }

        if (requestCode == RequestCode.PHOTO_FRAMES_SCREEN) {
            // The frame path and frame object are stored first because nextPhotoEditorActivity
            // reads them from the fields after the interstitial.
            pathFileFrame = data.getStringExtra("BUNDLE_KEY_FRAME_PATH");
            mPhotoCategorySelected = (PhotoFrames) data.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
            AdsManager.getInstance().showInterstitialWithTime(this, new lib.admob.OnContinueListener() {
                @Override
                public void onContinue() {
                    nextPhotoEditorActivity(TypePhotoEditor.PHOTO_FRAME);
                }
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (requestCode == RequestCode.CROP) {
            // Only a non-empty crop path continues, marked as a crop so optimizeFile skips
            // auto-rotation.
            String pathFileCrop = data.getStringExtra("BUNDLE_KEY_PATH_FILE_CROP");
            if (pathFileCrop != null && !pathFileCrop.isEmpty()) {
                nextEmojiEditorWithPath(pathFileCrop, true);
            }
            return;
        }

        // Takes the Uri's path and opens the drip screen with the "START_MENU" source tag.
        if (requestCode == 10001) {
            Uri uri = UtilViewDrip.getUri(data);
            String path = Objects.requireNonNull(uri.getPath());
            DripActivity.Companion.startActivity(path, this, "START_MENU");
            return;
        }

        // With no network connection the result is dropped after a toast.
        if (requestCode == CODE_REQUEST_EMOJI_EDITOR) {
            if (!UtilLib.getInstance().haveNetworkConnection(this)) {
                Toast.makeText(MenuActivity.this, R.string.message_network_not_available, Toast.LENGTH_LONG).show();
                return;
            }
            // The editor leaves its output path in preferences; clearing it right after reading
            // stops a later result from picking up the same path. An empty value makes
            // nextSavePhoto return without doing anything.
            String path = UtilLibSharePrefKotlin.getString("PUT_EXTRA_SAVE_SUCCESS", "");
            UtilLibSharePrefKotlin.putString("PUT_EXTRA_SAVE_SUCCESS", "");
            // Spiral and color splash share this request code, so callFrom decides the save type:
            // COLOR_SPLASH when it holds that value, otherwise SPIRAL.
            nextSavePhoto(path, callFrom == ContinueWith.COLOR_SPLASH.getValue() ? ContinueWith.COLOR_SPLASH.getValue() : ContinueWith.SPIRAL.getValue(), false);
            return;
        }

        // Data from modules
        if (1002 == requestCode) {// Auto filter
            // When the name and a position other than -1 are both present the result goes to the
            // editor; otherwise it is saved. getIntExtra defaults to 0, so a missing position
            // still counts as present.
            String fileName = data.getStringExtra("MDSF_PATH_SHARE");
            String dataNameEn = data.getStringExtra("MDSF_DATA_SUCCESS_NAME_EN");
            int dataInt = data.getIntExtra("MDSF_DATA_SUCCESS_POSITION", 0);
            if (fileName != null) {
                if (dataNameEn != null && dataInt != -1) {
                    continueWith(fileName, ContinueWith.PHOTO_EDITOR.getValue());
                } else {
                    nextSavePhoto(fileName, ContinueWith.AUTO_FILTER.getValue(), false);
                }
            }
            return;
        }

        // Auto Double Exposure
        if (1001 == requestCode) {
            // An empty share path means the user chose to edit instead, and FDE_PATH_EDITOR then
            // holds the image to open.
            String pathFile = data.getStringExtra("MDSF_PATH_SHARE");
            if (pathFile == null || pathFile.length() == 0) {
                String path = data.getStringExtra("FDE_PATH_EDITOR");
                if (path != null) {
                    continueWith(path, ContinueWith.PHOTO_EDITOR.getValue());
                }
            } else {
                nextSavePhoto(pathFile, ContinueWith.AUTO_DOUBLE_EXPOSURE.getValue(), false);
            }
            return;
        }

        //Motion
        if (1996 == requestCode) {
            String fileName = data.getStringExtra("INTERNAL_STORAGE_FILE_MOTION");
            nextSavePhoto(fileName, ContinueWith.MOTION.getValue(), false);
            return;
        }

        //Blender
        if (1995 == requestCode) {
            String fileName = data.getStringExtra("INTERNAL_STORAGE_FILE_BLENDER");
            nextSavePhoto(fileName, ContinueWith.BLENDER.getValue(), false);
            return;
        }

        // PIP
        if (1112 == requestCode) {
            String fileSavedPath = data.getStringExtra("MPIP_PATH_SUCCESS");
            nextSavePhoto(fileSavedPath, ContinueWith.PIP.getValue(), false);
            return;
        }

        // Sky
        if (100 == requestCode) {// sky
            // getEncodedPath keeps any percent-encoding in the path as it is.
            Uri sky = SkyAppActivity.getUri(data);
            nextSavePhoto(sky.getEncodedPath(), ContinueWith.SKY.getValue(), false);
            return;
        }

        if (REQUEST_CODE_BACKGROUND_CHANGE == requestCode) {
            // Only the exact value BGCHANGE_TYPE_CLICK_EDITOR opens the editor; any other value
            // saves the result.
            String path = data.getStringExtra("BGCHANGE_PATH_SHARE");
            String typeClick = data.getStringExtra("BGCHANGE_TYPE_CLICK");
            if (typeClick.equals("BGCHANGE_TYPE_CLICK_EDITOR")) {
                continueWith(path, ContinueWith.PHOTO_EDITOR.getValue());
            } else {
                nextSavePhoto(path, ContinueWith.AUTO_CHANGER_BACKGROUND.getValue(), false);
            }
            return;
        }

        // Portrait
        if (10010 == requestCode) {
            // Portrait results come back as a Uri; its encoded path is saved under the portrait
            // continue type.
            Uri file = PortraitActivity.getUri(data);
            nextSavePhoto(file.getEncodedPath(), ContinueWith.PORTRAIT.getValue(), false);
            return;
        }

        // Post story
        if (requestCode == 8001) {
            // Story results are saved under the POST_STORY continue type.
            String fileNameSave = data.getStringExtra("MSTORY_PATH_SUCCESS");
            nextSavePhoto(fileNameSave, ContinueWith.POST_STORY.getValue(), false);
        }

        // Emoji background
        if (MainEmojiBackgroundActivity.REQUEST_IMAGE_BACKGROUND_CHANGE == requestCode) {
            // Same extras as the background changer result, but the editor path uses the
            // three-argument launcher with continue type NONE.
            String path = data.getStringExtra("BGCHANGE_PATH_SHARE");
            String typeClick = data.getStringExtra("BGCHANGE_TYPE_CLICK");
            if (typeClick.equals("BGCHANGE_TYPE_CLICK_EDITOR")) {
                nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, path, ContinueWith.NONE.getValue());
            } else {
                nextSavePhoto(path, ContinueWith.AUTO_CHANGER_BACKGROUND.getValue(), false);
            }
            return;
        }

        // Mirror
        if (REQUEST_CODE_MIRROR == requestCode) {
            String path = data.getStringExtra("EXTRA_IMAGE_PATH_OUTPUT");

            nextSavePhoto(path, ContinueWith.MIRROR.getValue(), false);
            return;
        }

        // Double Exposure
        if (2002 == requestCode) {
            // requireNonNull throws if ExposureUtils finds no Uri in the result.
            Uri file = Objects.requireNonNull(ExposureUtils.getUri(data));
            nextSavePhoto(file.getPath(), ContinueWith.DOUBLE_EXPOSURE.getValue(), false);
            return;
        }

        //Drip
        if (1000 == requestCode) {
            // Nothing is saved when the drip result carries no Uri.
            Uri mUri = UtilViewDrip.getUri(data);
            if (mUri != null) {
                nextSavePhoto(mUri.getEncodedPath(), ContinueWith.DRIP.getValue(), false);
            }
            return;
        }

        if (10101 == requestCode) {
            // Nothing is saved when the brush result carries no Uri.
            Uri uri = UtilsViewBrush.getUri(data);
            if (uri != null) {
                nextSavePhoto(uri.getEncodedPath(), ContinueWith.BRUSH.getValue(), false);
            }
            return;
        }

        // Capture from CAMERA
        if (requestCode == REQUEST_CODE_CAMERA) {
            // Rebuilds the same temp/image.jpg path that pickCamera gave the camera app, then
            // treats the capture as a photo editor pick.
            File folder = new File(getFilesDir(), PATH_FILE_SAVE_TEMP);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder, "image.jpg");
            Uri imageUri = Uri.fromFile(file);
            revokeUriPermission(imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            MyFirebase.sendEvent(MenuActivity.this, "MENU_PHOTO_EDITOR");
            callFrom = ContinueWith.PHOTO_EDITOR.getValue();
            pathFile = file.getAbsolutePath();
            handlePicImage();
        }
    }

    /**
     * Null or empty paths are ignored. When callFrom is the photo editor, frames or collage, the
     * path goes straight to the saved screen; otherwise the image is first copied into the
     * gallery. callFrom reflects the last pick, not the continueWith argument.
     */
    private void nextSavePhoto(String path, int continueWith, boolean isEffect) {
        if (path == null || path.length() == 0) {
            return;
        }

        if (callFrom == ContinueWith.PHOTO_EDITOR.getValue() || callFrom == ContinueWith.PHOTO_FRAMES.getValue() || callFrom == ContinueWith.PHOTO_COLLAGE.getValue()) {
            intentSave(path, continueWith, isEffect);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the bitmap is read and written through fileUtilsEditor under a
                // name of the current millis with ".jpg", as image/jpeg in
                // AppConst.FOLDER_SAVE_PHOTO; the saved file name from the callback goes to
                // intentSave.
                LoadDataBitmap loadDataBitmap = new LoadDataBitmap();
                loadDataBitmap.readBitmap(this, path, bitmap -> {
                    fileUtilsEditor.saveExternal(bitmap, System.currentTimeMillis() + "", ".jpg",
                            "image/jpeg", AppConst.FOLDER_SAVE_PHOTO, fileName -> {
                                intentSave(fileName, continueWith, isEffect);
                                return null;
                            });
                    return null;
                });
            } else {
                saveSdkLessQ(path, continueWith, isEffect);
            }
        }

    }

    /**
     * The saved screen opens only from the interstitial callback, with time30s as the wait for the
     * ad.
     */
    private void intentSave(String pathFile, int continueWith, boolean isEffect) {
        InstanceConnectLibWithAds.showInterstitialWithTime(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent intent = new Intent(MenuActivity.this, SavedPhotoActivity.class);
                intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", pathFile);
                intent.putExtra("BUNDLE_KEY_TYPE_CONTINUE_SAVED_ACTIVITY", continueWith);
                intent.putExtra("BUNDLE_KEY_SHOW_POPUP_BACK_SAVE_ACTIVITY", isEffect);
                startActivity(intent);

                return null;
            }
        }, InstanceConnectLibWithAds.time30s);
    }

    /**
     * The copy is named "image" plus current millis plus ".jpg" in AppConst.PATH_FILE_SAVE_PHOTO.
     * The source is decoded before any delete: deleteOnExit only schedules removal for VM exit,
     * while a motion source is deleted at once. If decoding or saving fails, no screen opens.
     */
    private void saveSdkLessQ(String path, int continueWith, boolean isEffect) {
        String filename = "image" + System.currentTimeMillis() + ".jpg";
        String finalPath = AppConst.PATH_FILE_SAVE_PHOTO + filename;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        new File(path).deleteOnExit();
        if (continueWith == ContinueWith.MOTION.getValue())
            new File(path).delete();

        if (bitmap != null) {
            boolean saved = ExtraUtils.saveBitmapToJPG(bitmap, finalPath);
            if (saved) {
                InstanceConnectLibWithAds.showInterstitialWithTime(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Intent intent = new Intent(MenuActivity.this, SavedPhotoActivity.class);
                        intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", finalPath);
                        intent.putExtra("BUNDLE_KEY_TYPE_CONTINUE_SAVED_ACTIVITY", continueWith);
                        intent.putExtra("BUNDLE_KEY_SHOW_POPUP_BACK_SAVE_ACTIVITY", isEffect);
                        startActivity(intent);

                        return null;
                    }
                }, InstanceConnectLibWithAds.time30s);
            }
        }
    }

    private void nextSky(String path) {
        MainSkyEditorActivity.startActivity(path, this, "START_MENU");
    }

    /**
     * An index of -1 leaves out the category extra; the blur pick passes
     * BGChangeTypeCate.TYPE_BLUR.ordinal() so the changer opens on blur.
     */
    private void nextAutoBackgroundChanger(String path, int indexCate) {
        Intent intent = new Intent(MenuActivity.this, MainAutoBackgroundChanger.class);
        intent.putExtra("PATH", path);

        if(indexCate != -1)
            intent.putExtra("BGCHANGE_CATE_WILL_SHOW", indexCate);

        startActivityForResult(intent, REQUEST_CODE_BACKGROUND_CHANGE);
    }


    /**
     * Two images are required; any other count returns without starting anything.
     */
    private void nextAutoDoubleExposure(ArrayList<String> list) {
        if (list.size() == 2) {
            G3FastDoubleExposure.startActivity(list.get(0), list.get(1), this);
        }
    }

    private void nextBlender(ArrayList<String> list) {
        if (list.size() == 2) {
            MainBlenderActivity.startActivityIntent(this, list.get(0), list.get(1));
        }
    }

    private void nextAutoFilter(String path) {
        MainAutoFilter.startActivity(path, this);
    }

    /**
     * Checks in order: blender, auto double exposure, PIP, then the collage editor for any other
     * callFrom. A PIP list of one image passes that image as both layers; other sizes start
     * nothing.
     */
    private void handlePicListImage() {
        Log.d("handlePicListImage", "callFrom=" + callFrom);

        if (callFrom == ContinueWith.BLENDER.getValue()) {
            nextBlender(pathList);
            return;
        }

        if (callFrom == ContinueWith.AUTO_DOUBLE_EXPOSURE.getValue()) {
            nextAutoDoubleExposure(pathList);
            return;
        }

        if (callFrom == ContinueWith.PIP.getValue()) {
            if (pathList.size() == 1) {
                AdsManager.getInstance().showInterstitialWithTime(this, new lib.admob.OnContinueListener() {
                    @Override
                    public void onContinue() {
                        MainPIPActivity.startActivity(pathList.get(0), pathList.get(0), MenuActivity.this, "START_MENU");
                    }
                }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            } else if (pathList.size() == 2) {
                AdsManager.getInstance().showInterstitialWithTime(this, new lib.admob.OnContinueListener() {
                    @Override
                    public void onContinue() {
                        MainPIPActivity.startActivity(pathList.get(0), pathList.get(1), MenuActivity.this, "START_MENU");
                    }
                }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            }

            return;
        }

        AdsManager.getInstance().showInterstitialWithTime(this, new lib.admob.OnContinueListener() {
            @Override
            public void onContinue() {
                nextPhotoEditorActivity(TypePhotoEditor.PHOTO_COLLAGE);
            }
        }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
    }

    /**
     * Each known callFrom value opens its screen with pathFile after an interstitial that waits up
     * to the 30 s time from AdsManager, and returns. A value not matched by any branch falls
     * through to the editor launcher that reads the sort tab fields.
     */
    private void handlePicImage() {
        if (callFrom == ContinueWith.MOTION.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                nextMotion(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.EMOJI_BACKGROUND.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                nextEmojiBackground(pathFile, -1);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.PORTRAIT.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                nextPortrait(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.MIRROR.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                nextMirror(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.AUTO_FILTER.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                nextAutoFilter(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.AUTO_CHANGER_BACKGROUND.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                nextAutoBackgroundChanger(pathFile, -1);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.SKY.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                nextSky(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.SPIRAL.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                nextSpiral(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.COLOR_SPLASH.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                nextColorSplash(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.BLUR_BACKGROUND.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                // Blur opens the background changer on the blur category rather than a separate
                // blur screen.
                nextAutoBackgroundChanger(pathFile, BGChangeTypeCate.TYPE_BLUR.ordinal());
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.DRIP.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                // Drip starts with the cut-background screen on the picked path.
                CutBackgroundHuaweiActivity.Companion.startActivity(pathFile, MenuActivity.this);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.BRUSH.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                BrushActivity.Companion.startActivity(pathFile, MenuActivity.this);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.TATTOO.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, pathFile , ContinueWith.TATTOO.getValue());
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());

            return;
        }

        if (callFrom == ContinueWith.STICKER.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, pathFile , ContinueWith.STICKER.getValue());
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());

            return;
        }
        if (callFrom == ContinueWith.TEXT.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, pathFile , ContinueWith.TEXT.getValue());
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());

            return;
        }
        if (callFrom == ContinueWith.CROWN.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, pathFile, ContinueWith.CROWN.getValue());
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());

            return;
        }

        // Uses the three-argument launcher, so IS_SORT_TAB and the first tab name are not sent for
        // a plain editor pick.
        if (callFrom == ContinueWith.PHOTO_EDITOR.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, pathFile, ContinueWith.NONE.getValue());
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());

            return;
        }

        if (callFrom == ContinueWith.DOUBLE_EXPOSURE.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(this, () -> {
                nextDoubleExposure(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        AdsManager.getInstance().showInterstitialWithTime(this, () -> {
            nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR);
        }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
    }

    public void nextMotion(String path) {
        MainMotionActivity.startActivityIntent(this, path);
    }

    public void nextPortrait(String path) {
        MainPortraitActivity.startActivity(path, this, "START_MENU");
    }

    /**
     * The result comes back under REQUEST_IMAGE_BACKGROUND_CHANGE and is handled like the background
     * changer result.
     */
    public void nextEmojiBackground(String path, int indexCate) {
        Intent intent = new Intent(this, MainEmojiBackgroundActivity.class);
        intent.putExtra("PATH", path);
        // The category sent is always the emoji ordinal, whatever indexCate holds.
        intent.putExtra("BGCHANGE_CATE_WILL_SHOW", BGChangeTypeCate.TYPE_EMOJI.ordinal());
        startActivityForResult(intent, MainEmojiBackgroundActivity.REQUEST_IMAGE_BACKGROUND_CHANGE);
    }

    public void nextDoubleExposure(String path) {
        ExposureUtils.startDoubleExposure(path, this);
    }

    /**
     * Crop only starts with a network connection. Its result comes back under RequestCode.CROP and
     * reads pathFile, so pathFile must already hold the picked image.
     */
    public void nextCropPhoto() {
        if (!UtilLib.getInstance().haveNetworkConnection(this)) {
            Toast.makeText(MenuActivity.this, R.string.message_network_not_available, Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent(MenuActivity.this, CropActivity.class);
        // A file Uri is built from pathFile and sent as a Parcelable extra; a null pathFile makes
        // the File constructor throw.
        Uri uri = Uri.fromFile(new File(pathFile));
        intent.putExtra("BUNDLE_KEY_URI_CROP", uri);
        intent.putExtra("BUNDLE_KEY_TEXT_BUTTON_SAVE", getResources().getString(R.string.txt_button_save_for_blur));
        intent.putExtra("BUNDLE_KEY_TEXT_BUTTON_BACK", getResources().getString(R.string.txt_button_back_for_blur));
        startActivityForResult(intent, RequestCode.CROP);
    }

    /**
     * An empty path starts nothing; otherwise the mirror result returns under REQUEST_CODE_MIRROR.
     */
    public void nextMirror(String path) {
        if (!path.isEmpty()) {
            MainMirrorActivity.Companion.start(this, REQUEST_CODE_MIRROR, path, "START_MENU");
        }
    }

    /**
     * optimizeFile runs through doBackGround, since it decodes and may rescale a full image.
     * Spiral and color splash get the optimized path; blur, drip and brush get the original crop
     * path. Any other callFrom starts nothing.
     */
    public void nextEmojiEditorWithPath(String pathFileCrop, boolean typeCrop) {
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onDoBackGround(boolean isB) {
                Log.e("nextEmojiEditor", "nextEmojiEditorWithCrop pathFileCrop = " + pathFileCrop);
                String pathToolSpiralHandle = optimizeFile(pathFileCrop, typeCrop);

                if (callFrom == ContinueWith.SPIRAL.getValue()) {
                    nextSpiral(pathToolSpiralHandle);
                } else if (callFrom == ContinueWith.COLOR_SPLASH.getValue()) {
                    nextColorSplash(pathToolSpiralHandle);
                } else if (callFrom == ContinueWith.BLUR_BACKGROUND.getValue()) {
                    BlurBackgroundActivity.Companion.nextBlurBackground(MenuActivity.this, pathFileCrop);
                } else if (callFrom == ContinueWith.DRIP.getValue()) {
                    CutBackgroundHuaweiActivity.Companion.startActivity(pathFileCrop, MenuActivity.this);
                } else if (callFrom == ContinueWith.BRUSH.getValue()) {
                    BrushActivity.Companion.startActivity(pathFileCrop, MenuActivity.this);
                }
            }
        });
    }

    /**
     * Spiral and color splash open the same editor and differ only in the tab constant; both
     * return under CODE_REQUEST_EMOJI_EDITOR.
     */
    public void nextSpiral(String path) {
        Intent intent = new Intent(this, SpiralEditorActivity.class);
        intent.putExtra(SpiralEditorActivity.Companion.getKEY_PATH_FILE_EMOJI_EDITOR(), path);
        intent.putExtra(SpiralEditorActivity.Companion.getKEY_TAB(), SpiralEditorActivity.Companion.getTAB_SPIRAL());
        startActivityForResult(intent, CODE_REQUEST_EMOJI_EDITOR);
    }

    public void nextColorSplash(String path) {
        Intent intent = new Intent(this, SpiralEditorActivity.class);
        intent.putExtra(SpiralEditorActivity.Companion.getKEY_PATH_FILE_EMOJI_EDITOR(), path);
        intent.putExtra(SpiralEditorActivity.Companion.getKEY_TAB(), SpiralEditorActivity.Companion.getTAB_COLOR_SPLASH());
        startActivityForResult(intent, CODE_REQUEST_EMOJI_EDITOR);
    }

    /**
     * Decodes the file, applies ExtraUtils.autoRotateBitmap unless the image came from crop, and
     * rescales only when wider than the screen, keeping the aspect ratio with integer division.
     * Example: 4000x3000 on a 1080 px screen gives height 3000 * 1080 / 4000 = 810. The result
     * overwrites optimize_file.jpg in internal storage; narrower images return the input path
     * unchanged.
     */
    public String optimizeFile(String pathFileCrop, boolean typeCrop) {
        String pathOptimize = pathFileCrop;
        Bitmap bitmapOrigin = BitmapFactory.decodeFile(pathFileCrop);
        if (!typeCrop) {
            bitmapOrigin = ExtraUtils.autoRotateBitmap(bitmapOrigin, pathFileCrop);
        }

        if (bitmapOrigin.getWidth() > SCREEN.width) {
            int width = SCREEN.width;
            int height = (bitmapOrigin.getHeight() * width) / bitmapOrigin.getWidth();
            Bitmap bitmap = UtilLib.getInstance().getResizedBitmap(bitmapOrigin, height, width);
            pathOptimize = UtilLibKotlin.saveToInternalStorage(this, bitmap, "optimize_file.jpg", true, Bitmap.CompressFormat.JPEG);
            Log.e("nextEmojiEditor", "optimizeFile pathOptimize = " + pathOptimize);
        }

        return pathOptimize;
    }

    private DialogConfirmExitApp dialogConfirmExitApp = null;

    /**
     * A new dialog with the native ad container is built on each press, and its ads are removed
     * for premium users. super.onBackPressed is not called, so back shows the dialog instead of
     * finishing the activity.
     */
    @Override
    public void onBackPressed() {
        dialogConfirmExitApp = new DialogConfirmExitApp(this);
        LinearLayout llAds = findViewById(R.id.llAds);
        dialogConfirmExitApp.show(llAds);
        if (AdsManager.getInstance().isPremium()) {
            dialogConfirmExitApp.removeAds();
        }
    }

    /**
     * A non-empty response replaces the ad settings in AdsManager; an empty response or a failure
     * leaves the current settings.
     */
    private void requestControlAds() {
        ManagerStorage.getStringFromUrl(MenuActivity.this, AppConst.API_CONTROL_ADS, new OnGetStringFromUrlListener() {
            @Override
            public void OnSuccessListener(String result) {
                if (!result.isEmpty()) {
                    AdsManager.getInstance().setAdsControl(result);
                    MyLog.d(TAG, "Save data KEY_SAVE_DATA_CONTROL_ADS_VIA_API = " + result);
                }
            }

            @Override
            public void OnFailListener() {

            }
        });
    }

    /**
     * Starts the feature for a path handed in by another screen, without an interstitial. Only
     * COLOR_SPLASH sets callFrom, so a later emoji editor result saves as COLOR_SPLASH; after
     * spiral it falls back to SPIRAL unless callFrom already held COLOR_SPLASH. BLENDER returns
     * without starting anything, PIP uses the path for both layers, and unmatched types do
     * nothing.
     */
    private void continueWith(String pathFile, int typeContinueWith) {
        if (typeContinueWith == ContinueWith.PORTRAIT.getValue()) {
            nextPortrait(pathFile);
            return;
        }

        if (typeContinueWith == ContinueWith.SPIRAL.getValue()) {
            nextSpiral(pathFile);
            return;
        }

        if (typeContinueWith == ContinueWith.DRIP.getValue()) {
            CutBackgroundHuaweiActivity.Companion.startActivity(pathFile, this);
            return;
        }

        if (typeContinueWith == ContinueWith.DOUBLE_EXPOSURE.getValue()) {
            nextDoubleExposure(pathFile);
            return;
        }

        if (typeContinueWith == ContinueWith.PHOTO_EDITOR.getValue()) {
            nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, pathFile);
            return;
        }

        if (typeContinueWith == ContinueWith.COLOR_SPLASH.getValue()) {
            callFrom = ContinueWith.COLOR_SPLASH.getValue();
            nextColorSplash(pathFile);
            return;
        }

        if (typeContinueWith == ContinueWith.PHOTO_FRAMES.getValue()) {
            // Frames are opened with the path preselected. The result returns through
            // RequestCode.PHOTO_FRAMES_SCREEN like a normal frame pick.
            Intent intent = new Intent(this, PhotoFrameActivity.class);
            // The frame screen opens with this path preselected instead of asking for a pick.
            intent.putExtra("KEY_BUNDLE_PATH_FILE", pathFile);
            startActivityForResult(intent, RequestCode.PHOTO_FRAMES_SCREEN);
            return;
        }

        if (typeContinueWith == ContinueWith.PHOTO_COLLAGE.getValue()) {
            nextPhotoEditorActivityContinuePhotoCollage(pathFile);
            return;
        }

        if (typeContinueWith == ContinueWith.BLUR_BACKGROUND.getValue()) {
            BlurBackgroundActivity.Companion.nextBlurBackground(this, pathFile);
            return;
        }

        if (typeContinueWith == ContinueWith.BRUSH.getValue()) {
            BrushActivity.Companion.startActivity(pathFile, this);
            return;
        }

        if (typeContinueWith == ContinueWith.STICKER.getValue()) {
            nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, pathFile,typeContinueWith);
            return;
        }

        if (typeContinueWith == ContinueWith.AUTO_CHANGER_BACKGROUND.getValue()) {
            nextAutoBackgroundChanger(pathFile, -1);
            return;
        }

        if (typeContinueWith == ContinueWith.EMOJI_BACKGROUND.getValue()) {
            nextEmojiBackground(pathFile, -1);
            return;
        }

        if (typeContinueWith == ContinueWith.TEXT.getValue()) {
            nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, pathFile, typeContinueWith);
            return;
        }

        if (typeContinueWith == ContinueWith.TATTOO.getValue()) {
            nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, pathFile, typeContinueWith);
            return;
        }

        if (typeContinueWith == ContinueWith.CROWN.getValue()) {
            nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, pathFile, typeContinueWith);
            return;
        }

        if (typeContinueWith == ContinueWith.SKY.getValue()) {
            nextSky(pathFile);
            return;
        }

        if (typeContinueWith == ContinueWith.MOTION.getValue()) {
            nextMotion(pathFile);
            return;
        }

        if (typeContinueWith == ContinueWith.BLENDER.getValue()) {

            return;
        }

        if (typeContinueWith == ContinueWith.MIRROR.getValue()) {
            nextMirror(pathFile);
            return;
        }

        if (typeContinueWith == ContinueWith.AUTO_FILTER.getValue()) {
            nextAutoFilter(pathFile);
            return;
        }

        if (typeContinueWith == ContinueWith.PIP.getValue()) {
            MainPIPActivity.startActivity(pathFile, pathFile, this, "START_MENU");
            return;
        }
    }

    private void checkShowAdsPayPremium() {
    }

    @Override
    protected void onDestroy() {
        // Sets the reminder for timeStart, one day after this activity was created, with the
        // notification text and icon.
        localNotification.startAlarm(timeStart, "Text On Photo", "I miss you!", R.drawable.icon_196, R.drawable.icon_196);
        super.onDestroy();
    }

    @Override
    public void OnCustomClick(View v, MotionEvent event) {

    }

    /**
     * Overrides only the two-argument variant, which the platform calls for activities set to
     * persist across reboots; the one-argument onSaveInstanceState is not overridden here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

}
