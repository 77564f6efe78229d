/*
 * Main screen of the app. It hosts every page as a fragment swapped into one frame and keeps the
 * four bottom tabs' selected state in step by hand. At creation it reads routing extras from the
 * launching intent and opens the requested page, then runs a chain of device checks that stops at
 * the first problem and shows a dialog for it. The checks cover background location, battery
 * optimization, NFC, notifications and channels, Play services, Bluetooth and Wi-Fi. NFC tags
 * arrive through foreground dispatch, reader mode or a serial extra, are matched against the
 * stored device list and lead to a check-in or check-out request. The activity also keeps a
 * location fix.
 */
package com.weldazo.hrstudio.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.WorkCheckDialogActivity;
import com.weldazo.hrstudio.dialog.WorkStartEndDialogActivity;
import com.weldazo.hrstudio.fragment.AllMenuFragment;
import com.weldazo.hrstudio.fragment.CareerFragment;
import com.weldazo.hrstudio.fragment.ContractFragment;
import com.weldazo.hrstudio.fragment.DiaryFragment;
import com.weldazo.hrstudio.fragment.FamilyFragment;
import com.weldazo.hrstudio.fragment.HomeFragment;
import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.fragment.PaySlipFragment;
import com.weldazo.hrstudio.fragment.PushHistoryFragment;
import com.weldazo.hrstudio.fragment.RequestCarInfoFragment;
import com.weldazo.hrstudio.fragment.SettingFragment;
import com.weldazo.hrstudio.fragment.UserInfoDetailFragment;
import com.weldazo.hrstudio.fragment.WorkFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.Constants;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PermissionSupport;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import io.sentry.Sentry;
import io.sentry.protocol.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityMainBinding;
import unnamed.AttendanceRequest;
import unnamed.BackPressedCallback;
import unnamed.CarDatabaseHelper;
import unnamed.CheckPushRequest;
import unnamed.EdgeToEdgeHelper;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import unnamed.HomeWorkStatusCallback;
import unnamed.ImagePickContract;
import unnamed.IntentResult;
import unnamed.LoginStateStore;
import com.android.volley.VolleyError;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.TrackingDevice;
import unnamed.ViewBindingErrors;
import unnamed.ViewFinder;
import unnamed.WorkCheckRequest;
import com.android.volley.NoConnectionError;
import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Implementing ReaderCallback lets enableReaderMode in setupForegroundDispatch pass this activity
 * as the callback, so tags seen in reader mode reach onTagDiscovered.
 */
public class HrMainActivity extends BaseActivity implements NfcAdapter.ReaderCallback {
    private static final String TAG = HrMainActivity.class.getSimpleName();

    /**
     * Built by hand in onCreate. It stays null when a required view is missing, which the back
     * handler checks before use.
     */
    private ActivityMainBinding binding;
    /**
     * Static handle to the newest instance. onCreate sets it and onDestroy clears it only when it
     * still points to the instance being destroyed, so a newer instance keeps its reference when
     * an older one goes away. isNotificationsEnabled reads it, so that method needs onCreate to
     * have run.
     */
    public static Context context;

    /**
     * Page fragments are created on first use and then reused by every route. The AC10 route in
     * onNewIntent and movePushPage build a fresh WorkFragment each time instead.
     */
    private WorkFragment workFragment;
    private HomeFragment homeFragment;
    private DiaryFragment diaryFragment;
    private ContractFragment contractFragment;
    private CareerFragment careerFragment;
    private PaySlipFragment paySlipFragment;
    private FamilyFragment familyFragment;
    private PushHistoryFragment pushHistoryFragment;
    private AllMenuFragment allMenuFragment;
    private UserInfoDetailFragment detialInfoFragment;
    private SettingFragment settingFragment;

    /**
     * Picked by API level in onCreate. onRequestPermissionsResult reads entries by index, so the
     * order within each array matters.
     */
    private String[] permissionsList;
    private PermissionSupport permissionSupport;

    private LocationManager locationManager;
    private FusedLocationProviderClient fusedLocationClient;
    private FirebaseAnalytics analytics;

    private CarDatabaseHelper databaseHelper;

    /**
     * True while a blocking settings dialog from the check chain is pending. initLayout skips the
     * whole permission chain while it is set, and each dialog button sets it back to false.
     */
    private boolean isDialogShow = false;

    /**
     * Routing values copied from the launching intent in onCreate and again in onNewIntent. The
     * int fields default to -1 when the extra is absent, and the strings become null.
     */
    public boolean gotoDiaryFragment = false;
    private int gotoIdx = -1;
    private String gotoLocation = "";
    private String tagedSerial = "";
    private String movePage = "";
    private String moveDate = "";
    private int pushIdx = -1;

    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Request code passed to startResolutionForResult for the location-settings dialog and matched
     * in onActivityResult, where a cancel closes the task.
     */
    private static final int REQUEST_CHECK_SETTINGS = 555;
    private LocationRequest mLocationRequest;
    private GoogleApi mGoogleApiClient;
    private PendingResult<LocationSettingsResult> result;

    private String holidayIssueDate = "";
    private String requestUser = "";

    private RequestCarInfoFragment carInfoManageFragment;
    /**
     * Launchers are registered as field initializers because registerForActivityResult has to be
     * called before the activity reaches the started state. This one ignores the result and
     * reloads the diary list after WorkCheckDialogActivity, which showReportDialog launches,
     * returns.
     */
    private final ActivityResultLauncher<Intent> reportActivityResultLauncher = registerForActivityResult(new ImagePickContract(),
            new ActivityResultCallback<IntentResult>() {
                @Override
                public void onActivityResult(final IntentResult data) {
                    // Runs only when the diary page is attached. Clearing records and zeroing
                    // scrollPosition and pageIndex makes loadRecords fetch from the first page
                    // instead of appending to the old list.
                    if (diaryFragment != null && diaryFragment.isAdded()) {
                        DiaryFragment frag = diaryFragment;
                        if (frag.records != null) {
                            frag.records.clear();
                        }
                        frag.scrollPosition = 0;
                        frag.pageIndex = 0;
                        frag.loadRecords();
                    }
                }
            });
    private final ActivityResultLauncher<Intent> checkRegistCarActivityResultLauncher = registerForActivityResult(new ImagePickContract(),
            new ActivityResultCallback<IntentResult>() {
                @Override
                public void onActivityResult(final IntentResult data) {
                    // On RESULT_OK the returned MOVE_CODE picks the next step. "DIALOG_CV103"
                    // offers to send stored car results, and any other code goes through movePage.
                    // A result without data does nothing.
                    if (data.resultCode == RESULT_OK) {
                        if (data.data != null) {
                            String moveCode = data.data.getStringExtra("MOVE_CODE");

                            if ("DIALOG_CV103".equals(moveCode)) {
                                showSendCarInfo();
                            } else {
                                movePage(moveCode);
                            }
                        }
                    }
                }
            });
    /**
     * After the visitor car registration screen returns, the local car database is rebuilt through
     * CommonUtil.reformCarDatabase, whatever the result code.
     */
    private final ActivityResultLauncher<Intent> registCarForVisitorActivityResultLauncher = registerForActivityResult(new ImagePickContract(),
            new ActivityResultHandler());
    /**
     * Written by the fused-location success callbacks. A successful call that yields no fix sets
     * it back to null.
     */
    public Location currentLocation = null;
    /**
     * Set to true by a location result or by stopLocationUpdates and never reset in this class.
     * The ten-second timeout toast in checkLocationListener can therefore only appear while
     * nothing has arrived since the activity was created.
     */
    boolean locationReceived = false;
    /**
     * Created in checkLocationListener. stopLocationUpdates clears its callbacks, so any location
     * request made before checkLocationListener has run would reach a null handler.
     */
    Handler timeoutHandler;

    /**
     * mAdapter is null on devices without NFC and is looked up again in onResume. mPendingIntent
     * is rebuilt on every resume.
     */
    private NfcAdapter mAdapter;
    private PendingIntent mPendingIntent;
    /**
     * Reused by onResume to restart WorkService after the notification channel is turned back on.
     */
    public Intent serviceIntent;

    /**
     * Passes an empty type to updateHome. It also blanks WorkFragment's date, employee and
     * issue-date fields so loadWorkTimeData does not reuse values left by an earlier push or
     * holiday route.
     */
    public void refreshHomeFregment() {
        if (homeFragment != null) {
            homeFragment.updateHome("");
        }

        if (workFragment != null) {
            workFragment.dateArg = "";
            workFragment.employeeNumArg = "";
            workFragment.issueDateArg = "";

            workFragment.loadWorkTimeData();
        }
    }

    /**
     * Callback for the visitor-registration launcher. It gets the result only to trigger the
     * database rebuild.
     */
    class ActivityResultHandler implements ActivityResultCallback<IntentResult> {
        ActivityResultHandler() {
        }

        @Override
        public void onActivityResult(final IntentResult data) {
            CommonUtil.reformCarDatabase(databaseHelper);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back goes to the home tab when another page is shown or another tab is selected. Only back on
        // the home tab closes the whole task.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0 && (homeFragment == null || !homeFragment.isAdded())) {
                    changeFrame(R.id.btnHome);
                } else {
                    // binding is null only when onCreate stopped at the missing-view check. In
                    // that case back goes straight to finishApp.
                    if (binding != null && !binding.btnHome.isSelected()) {
                        changeFrame(R.id.btnHome);
                    } else {
                        finishApp();
                    }
                }
            }
        });

        // The edge-to-edge helper runs only from API 29 (Q) up. Older devices keep the default
        // window layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EdgeToEdgeHelper.apply(getWindow().getDecorView());
        }

        // Bind the layout views; the first missing view id is reported
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Holds the id of the last lookup. Because the || chain stops at the first null, the
        // failing id is the one left here for the error message.
        int missingId;
        ImageButton btnAllMenu;
        ImageButton btnDiary;
        ImageButton btnHome;
        ImageButton btnWork;
        LinearLayout layoutAllMenu;
        LinearLayout layoutDiary;
        LinearLayout layoutHome;
        LinearLayout layoutWork;
        // Each lookup assigns its local before the null test, and Java evaluates the chain left to
        // right. When all succeed every local is set for the binding below. fragmentFrame is
        // checked for presence but not kept, since transactions address it by R.id.fragmentFrame.
        if ((btnAllMenu = (ImageButton) ViewFinder.findChildViewById(rootView, missingId = R.id.btnAllMenu)) == null
                || (btnDiary = (ImageButton) ViewFinder.findChildViewById(rootView, missingId = R.id.btnDiary)) == null
                || (btnHome = (ImageButton) ViewFinder.findChildViewById(rootView, missingId = R.id.btnHome)) == null
                || (btnWork = (ImageButton) ViewFinder.findChildViewById(rootView, missingId = R.id.btnWork)) == null
                || (FrameLayout) ViewFinder.findChildViewById(rootView, missingId = R.id.fragmentFrame) == null
                || (layoutAllMenu = (LinearLayout) ViewFinder.findChildViewById(rootView, missingId = R.id.layoutAllMenu)) == null
                || (layoutDiary = (LinearLayout) ViewFinder.findChildViewById(rootView, missingId = R.id.layoutDiary)) == null
                || (layoutHome = (LinearLayout) ViewFinder.findChildViewById(rootView, missingId = R.id.layoutHome)) == null
                || (layoutWork = (LinearLayout) ViewFinder.findChildViewById(rootView, missingId = R.id.layoutWork)) == null) {
            // After the missing view is reported onCreate returns. No content view is set and none
            // of the later setup, including initLayout, runs.
            ViewBindingErrors.missingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            return;
        }
        // The inflated root is the CoordinatorLayout. It is passed twice, as the binding root and
        // as mainLayout.
        CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;
        binding = new ActivityMainBinding(mainLayout, btnAllMenu, btnDiary, btnHome, btnWork, layoutAllMenu,
                layoutDiary, layoutHome, layoutWork, mainLayout);
        setContentView(mainLayout);
        // Pads the root by the insets of the given type mask so content is not drawn under those
        // bars. Returning the insets unconsumed lets child views see them too.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(519);
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Set before anything that may call isNotificationsEnabled, which reads this static field.
        context = this;
        analytics = FirebaseAnalytics.getInstance(this);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        databaseHelper = new CarDatabaseHelper(this);
        mAdapter = NfcAdapter.getDefaultAdapter(this);
        // An empty or "0" contract index gets a notice dialog whose button closes the whole task.
        // onCreate keeps running underneath until the button is pressed.
        if (TextCheckUtils.isEmpty(PreferenceUtils.getContractIdx()) || "0".equals(PreferenceUtils.getContractIdx())) {
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage("근무중인 단지가 없습니다.\n담장자에게 문의해 주세요.");
            builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    finish();
                    finishAffinity();
                }
            });
            builder.create().show();
        }

        // Runs only when the GPS provider is off. It asks Play services whether a high-accuracy
        // request can be met. setAlwaysShow(true) asks for the enable dialog to be shown even
        // after an earlier refusal.
        if (!isGpsEnabled()) {
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            // SettingsClient 로 기기 위치 설정을 확인
            SettingsClient settingsClient = LocationServices.getSettingsClient(this);

            Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());

            task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                @Override
                public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                    // getResult throws ApiException when the settings do not meet the request. The
                    // response itself is not used, so success needs no handling.
                    try {
                        LocationSettingsResponse response = task.getResult(ApiException.class);
                    } catch (ApiException ap) {
                        // Only RESOLUTION_REQUIRED opens the system dialog, and its result comes
                        // back to onActivityResult under REQUEST_CHECK_SETTINGS. Other status
                        // codes and a failed send or cast are ignored, so the app carries on with
                        // GPS off.
                        if (ap.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                            try {
                                ResolvableApiException rae = (ResolvableApiException) ap;
                                rae.startResolutionForResult(HrMainActivity.this, REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException sie) {

                            } catch (ClassCastException cce) {

                            }
                        }
                    }
                }
            });
        }
        // Copies the routing extras. A non-empty MOVE_PAGE opens a page here and keeps initLayout
        // from creating the home page. Otherwise a SERIAL extra is treated like a tag read.
        if (getIntent() != null) {
            gotoDiaryFragment = getIntent().getBooleanExtra("WORK_DIARY", false);
            gotoIdx = getIntent().getIntExtra("IDX", -1);
            gotoLocation = getIntent().getStringExtra("SELECT_LOCATION");
            tagedSerial = getIntent().getStringExtra("SERIAL");
            movePage = getIntent().getStringExtra("MOVE_PAGE");
            moveDate = getIntent().getStringExtra("MOVE_DATE");
            pushIdx = getIntent().getIntExtra("PUSH_IDX", -1);
            requestUser = getIntent().getStringExtra("REQUEST_USER");
            holidayIssueDate = getIntent().getStringExtra("ISSUE_DATE");

            // Route codes: AC10 opens the work page with an optional DATE argument, AC103 opens
            // the holiday request, and AR10 opens the diary. CS10 and CS20 open the contract and
            // payslip pages only if the server menu check passes for CS102 or CS201. An unknown
            // code opens nothing.
            if (!TextCheckUtils.isEmpty(movePage)) {
                if ("AC10".equals(movePage)) { // 근무시간
                    Bundle bundle = new Bundle();
                    if (!TextCheckUtils.isEmpty(moveDate)) {
                        bundle.putString("DATE", moveDate);
                    }

                    binding.btnHome.setSelected(false);
                    binding.btnWork.setSelected(true);
                    binding.btnDiary.setSelected(false);
                    binding.btnAllMenu.setSelected(false);

                    if (workFragment == null) {
                        workFragment = new WorkFragment();
                    }
                    workFragment.setArguments(bundle);

                    FragmentManager fmManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fmManager.beginTransaction();
                    transaction.replace(R.id.fragmentFrame, workFragment, null);
                    transaction.addToBackStack(null);
                    // commitAllowingStateLoss lets the switch go through even after state was
                    // saved, for example when the activity is relaunched from a notification. The
                    // cost is that the change may be lost if state is restored later.
                    transaction.commitAllowingStateLoss();
                } else if ("AC103".equals(movePage)) {
                    moveHolidayRequest(requestUser, holidayIssueDate);
                } else if ("AR10".equals(movePage)) { // 작업일지
                    binding.btnHome.setSelected(false);
                    binding.btnWork.setSelected(false);
                    binding.btnDiary.setSelected(true);
                    binding.btnAllMenu.setSelected(false);

                    if (diaryFragment == null) {
                        diaryFragment = new DiaryFragment();
                    }
                    // A freshly created DiaryFragment is not added, so in this path the early
                    // return only applies to an instance already attached. An
                    // IllegalStateException from the commit is swallowed and the tab stays
                    // selected without its page.
                    if (diaryFragment.isAdded()) {
                        return;
                    } else {
                        try {
                            FragmentManager fmManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fmManager.beginTransaction();
                            transaction.replace(R.id.fragmentFrame, diaryFragment, null);
                            transaction.addToBackStack(null);
                            transaction.commitAllowingStateLoss();
                        } catch (IllegalStateException ise) {

                        }
                    }
                } else if ("CS10".equals(movePage)) { // 계약서
                    // 메뉴사용권한
                    if (CommonUtil.checkMenuFromServer(HrMainActivity.this, "CS102")) {
                        binding.btnHome.setSelected(false);
                        binding.btnWork.setSelected(false);
                        binding.btnDiary.setSelected(false);
                        binding.btnAllMenu.setSelected(true);

                        if (contractFragment == null) {
                            contractFragment = new ContractFragment();
                        }

                        FragmentManager fmManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fmManager.beginTransaction();
                        transaction.replace(R.id.fragmentFrame, contractFragment, null);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                } else if ("CS20".equals(movePage)) { // 급여명세서
                    // 메뉴사용권한
                    if (CommonUtil.checkMenuFromServer(HrMainActivity.this, "CS201")) {
                        binding.btnHome.setSelected(false);
                        binding.btnWork.setSelected(false);
                        binding.btnDiary.setSelected(false);
                        binding.btnAllMenu.setSelected(true);

                        if (paySlipFragment == null) {
                            paySlipFragment = new PaySlipFragment();
                        }

                        FragmentManager fmManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fmManager.beginTransaction();
                        transaction.replace(R.id.fragmentFrame, paySlipFragment, null);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }

                // Only positive push indexes are confirmed to the server. The -1 default and zero
                // are skipped.
                if (pushIdx != -1 && pushIdx > 0) {
                    requestCheckPush(Integer.toString(pushIdx));
                }
            } else {
                // A SERIAL extra is used only when no page route is given. It is checked against
                // the stored device list without touching a physical tag.
                if (!TextCheckUtils.isEmpty(tagedSerial)) {
                    GetDataFromTagSerial(tagedSerial);
                }
            }
        }

        // Only a toast. checkNFC later returns true when there is no adapter, so a missing NFC
        // adapter does not stop the check chain.
        if (mAdapter == null) {
            TextCheckUtils.showToastLong(this, this, "NFC를 사용할 수 없습니다.");
        }

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Starts a one-shot fused location request with a ten-second timeout toast. This also
        // creates timeoutHandler, which every later location callback depends on.
        checkLocationListener();

        // From API 31 the Bluetooth runtime permissions replace storage. API 29 and 30 add
        // background location. Below 29 there is no background location, so the arrays have six
        // entries and the indexes in onRequestPermissionsResult shift by one.
        if (Build.VERSION.SDK_INT >= 31) {
            permissionsList = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA
            };
        } else if (Build.VERSION.SDK_INT == 30 || Build.VERSION.SDK_INT == 29) {
            permissionsList = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA
            };
        } else if (Build.VERSION.SDK_INT == 28) {
            permissionsList = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA
            };
        } else {
            permissionsList = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA
            };
        }

        // Holds the list for checkPermission and requestPermission, which initLayout calls at the
        // end of onCreate.
        permissionSupport = new PermissionSupport(this, getApplicationContext(), permissionsList);

        // Tags crash and message reports with the stored employee number as the user id.
        setSendtryData();

        // Ignore NFC intents arriving within MIN_CLICK_INTERVAL of the previous one
        long now = SystemClock.uptimeMillis();
        long nfcTime = now - mLastClickTime;
        mLastClickTime = now;
        if (nfcTime > MIN_CLICK_INTERVAL) {
            handleIntent(getIntent());
        }

        // Runs last because it needs the binding, the routing fields and permissionSupport set
        // above.
        initLayout();
    }

    /**
     * Turns the tag id into a hex serial and looks it up in the stored device list. A match gets a
     * scheme record written to the tag and then the check-in or check-out flow. A tag with no
     * match, or an empty list, gets the not-registered popup. When the stored list is null nothing
     * happens.
     */
    private void GetDataFromTag(final Tag tag) {
        if (tag != null) {
            ArrayList<TrackingDevice> sqliteNfcList = PreferenceUtils.getNfcDeviceList();

            if (sqliteNfcList != null) {
                try {
                    byte[] tagId = tag.getId();
                    StringBuilder sb = new StringBuilder();

                    // Each id byte becomes two uppercase hex digits. For example the bytes 0x04,
                    // 0xA1, 0x3F give "04A13F", which must equal a stored serial exactly.
                    for (byte b : tagId) {
                        sb.append(String.format("%02X", b));
                    }

                    String nfcTagData = sb.toString();
                    if (nfcTagData.contains(":")) {
                        nfcTagData = nfcTagData.replace(":", "").toUpperCase();
                    } else {
                        nfcTagData = nfcTagData.toUpperCase();
                    }

                    if (sqliteNfcList.size() > 0) {
                        boolean isExsist = false;
                        TrackingDevice matchNfcDevice = null;

                        // Stops at the first device whose serial matches, so with duplicate
                        // serials the earliest entry is the one written with.
                        for (TrackingDevice nfc : sqliteNfcList) {
                            String serial = nfc.getSerialNo();

                            if (nfcTagData.equals(serial)) {
                                isExsist = true;
                                matchNfcDevice = nfc;
                                break;
                            }
                        }

                        if (isExsist) {
                            // Ndef.get returns null for tags without NDEF support. writeNfcNdef
                            // then does nothing and the popup still appears.
                            Ndef ndef = Ndef.get(tag);
                            writeNfcNdef(ndef, matchNfcDevice);

                            showPopupNfcTagCheck(nfcTagData);
                        } else {
                            CommonUtil.showNFCNotRegistStatusPopup(HrMainActivity.this, false, nfcTagData);
                        }

                    } else {
                        CommonUtil.showNFCNotRegistStatusPopup(HrMainActivity.this, false, nfcTagData);
                    }

                } catch (Exception e) {
                    CommonUtil.logError(TAG, "Cannot Read From Tag.");
                }
            }
        }
    }

    /**
     * Same lookup as GetDataFromTag, but for a serial passed in as text from an intent extra.
     * There is no tag to write to, so only the popup path runs.
     */
    private void GetDataFromTagSerial(final String serial) {
        if (!TextCheckUtils.isEmpty(serial)) {
            ArrayList<TrackingDevice> sqliteNfcList = PreferenceUtils.getNfcDeviceList();

            if (sqliteNfcList != null) {
                try {
                    if (!sqliteNfcList.isEmpty()) {
                        boolean isExsist = false;

                        for (TrackingDevice info : sqliteNfcList) {
                            String nfcTagData = info.getSerialNo();

                            if (serial.equals(nfcTagData)) {
                                isExsist = true;
                                break;
                            }
                        }

                        if (isExsist) {
                            showPopupNfcTagCheck(serial);
                        } else {
                            CommonUtil.showNFCNotRegistStatusPopup(HrMainActivity.this, false, serial);
                        }

                    } else {
                        CommonUtil.showNFCNotRegistStatusPopup(HrMainActivity.this, false, serial);
                    }

                } catch (Exception e) {
                    CommonUtil.logError(TAG, "Cannot Read From Tag.");
                }
            }
        }
    }

    /**
     * getParcelableExtra returns null for intents that carry no tag. GetDataFromTag then does
     * nothing, so non-NFC intents pass through harmlessly.
     */
    private void handleIntent(final Intent intent) {
        final Tag tagFromIntent = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        GetDataFromTag(tagFromIntent);
    }

    /**
     * Wires the eight tab views to one shared listener and adds hidden long-press actions to two
     * of them. It then opens the first page when onCreate's routing did not, and starts the
     * permission chain unless a blocking dialog is already up.
     */
    private void initLayout() {
        binding.layoutHome.setOnClickListener(fragmentClickListener);
        binding.layoutWork.setOnClickListener(fragmentClickListener);
        binding.layoutDiary.setOnClickListener(fragmentClickListener);
        binding.layoutAllMenu.setOnClickListener(fragmentClickListener);

        binding.btnHome.setOnClickListener(fragmentClickListener);
        binding.btnWork.setOnClickListener(fragmentClickListener);
        binding.btnDiary.setOnClickListener(fragmentClickListener);
        binding.btnAllMenu.setOnClickListener(fragmentClickListener);

        // Holding the diary tab for four seconds opens the contract page instead of the diary.
        // currentTimeMillisStart and currentTimeMillisEnd are shared with the all-menu listener
        // below.
        binding.btnDiary.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        currentTimeMillisStart = System.currentTimeMillis();

                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // The down time moves into End and the up time into Start. Worked example:
                        // down at 10,000 ms and up at 14,200 ms gives 4,200, which is at least
                        // 4,000, so the contract page opens.
                        currentTimeMillisEnd = currentTimeMillisStart;
                        currentTimeMillisStart = System.currentTimeMillis();
                        if (currentTimeMillisStart - currentTimeMillisEnd >= 4000) {
                            FragmentManager fmManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fmManager.beginTransaction();

                            binding.btnHome.setSelected(false);
                            binding.btnWork.setSelected(false);
                            binding.btnDiary.setSelected(true);
                            binding.btnAllMenu.setSelected(false);

                            if (contractFragment == null) {
                                contractFragment = new ContractFragment();
                            }
                            transaction.replace(R.id.fragmentFrame, contractFragment, null);
                            transaction.addToBackStack(null);
                            transaction.commitAllowingStateLoss();

                            currentTimeMillisEnd = 0;
                            // Returning true consumes the up event, so the normal click does not
                            // also switch to the diary tab.
                            return true;
                        }
                    }
                    // A shorter hold falls through to this case, which only breaks. false is
                    // returned and the view's click listener handles the tap as usual.
                    case MotionEvent.ACTION_CANCEL:
                        break;
                }
                return false;
            }
        });

        // Holding the all-menu tab for four seconds opens RegistDeviceActivity, using the same
        // timing rule and shared timestamps as the diary tab.
        binding.btnAllMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        currentTimeMillisStart = System.currentTimeMillis();

                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        currentTimeMillisEnd = currentTimeMillisStart;
                        currentTimeMillisStart = System.currentTimeMillis();
                        if (currentTimeMillisStart - currentTimeMillisEnd >= 4000) {
                            Intent intent = new Intent(HrMainActivity.this, RegistDeviceActivity.class);
                            startActivity(intent);

                            currentTimeMillisEnd = 0;
                            return true;
                        }
                    }
                    case MotionEvent.ACTION_CANCEL:
                        break;
                }
                return false;
            }
        });

        // A WORK_DIARY launch hands IDX and SELECT_LOCATION to the diary page as arguments. The
        // diary tab is only switched when that fragment is not already attached.
        if (gotoDiaryFragment) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("WORK_DIARY", gotoDiaryFragment);
            bundle.putInt("IDX", gotoIdx);
            bundle.putString("SELECT_LOCATION", gotoLocation);

            if (diaryFragment == null) {
                diaryFragment = new DiaryFragment();
            }
            if (diaryFragment.isAdded()) {
                // This return also skips the permission chain below.
                return;
            } else {
                binding.btnHome.setSelected(false);
                binding.btnWork.setSelected(false);
                binding.btnDiary.setSelected(true);
                binding.btnAllMenu.setSelected(false);

                diaryFragment.setArguments(bundle);
                FragmentManager fmManager = getSupportFragmentManager();
                FragmentTransaction transaction = fmManager.beginTransaction();
                transaction.replace(R.id.fragmentFrame, diaryFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        } else {
            // The home page is opened only when onCreate did not already route to a page. A new
            // HomeFragment replaces any earlier one here, rather than reusing it.
            if (TextCheckUtils.isEmpty(movePage)) {
                homeFragment = new HomeFragment();

                binding.btnHome.setSelected(true);
                binding.btnWork.setSelected(false);
                binding.btnDiary.setSelected(false);
                binding.btnAllMenu.setSelected(false);

                FragmentManager fmManager = getSupportFragmentManager();
                FragmentTransaction transaction = fmManager.beginTransaction();
                transaction.replace(R.id.fragmentFrame, homeFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        }

        // When not every permission is granted and the list is non-empty, the system request is
        // shown and its result continues in onRequestPermissionsResult. Otherwise the chain goes
        // straight to checkPermission.
        if (!isDialogShow) {
            if (!permissionSupport.checkPermission()) {
                if (permissionsList != null && permissionsList.length != 0) {
                    permissionSupport.requestPermission();
                } else {
                    checkPermission();
                }
            } else {
                checkPermission();
            }
        }
    }

    /**
     * A channel counts as off when it does not exist or its importance is IMPORTANCE_NONE.
     * getNotificationChannel requires API 26.
     */
    private boolean isChannelEnabled(final String channelId) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        NotificationChannel channel = manager.getNotificationChannel(channelId);

        return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * The location-settings result is handled here. A cancel shows a toast and closes the task
     * because the app needs device location. Every other request code is passed to each attached
     * fragment before the super call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getSupportFragmentManager().getFragments() != null) {
            if (requestCode == REQUEST_CHECK_SETTINGS) {
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "기기 위치 사용을 허용하지 않아\n앱 사용이 불가합니다.", Toast.LENGTH_SHORT).show();
                    finishAffinity();
                }
            } else {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles a new intent sent to the existing instance, such as a push tap or the NFC
     * foreground-dispatch PendingIntent flagged SINGLE_TOP. It reloads the same extras as onCreate
     * and routes them. Unlike onCreate, CS10 and CS20 open without the server menu check, and AC10
     * builds a new WorkFragment.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null) {
            gotoDiaryFragment = intent.getBooleanExtra("WORK_DIARY", false);
            gotoIdx = intent.getIntExtra("IDX", -1);
            gotoLocation = intent.getStringExtra("SELECT_LOCATION");
            tagedSerial = intent.getStringExtra("SERIAL");
            movePage = intent.getStringExtra("MOVE_PAGE");
            moveDate = intent.getStringExtra("MOVE_DATE");
            pushIdx = intent.getIntExtra("PUSH_IDX", -1);
            requestUser = intent.getStringExtra("REQUEST_USER");
            holidayIssueDate = intent.getStringExtra("ISSUE_DATE");

            if ("AC103".equals(movePage)) {
                moveHolidayRequest(requestUser, holidayIssueDate);
            } else if ("AC10".equals(movePage)) { // 근무시간
                Bundle bundle = new Bundle();
                if (!TextCheckUtils.isEmpty(moveDate)) {
                    bundle.putString("DATE", moveDate);
                }

                binding.btnHome.setSelected(false);
                binding.btnWork.setSelected(true);
                binding.btnDiary.setSelected(false);
                binding.btnAllMenu.setSelected(false);

                workFragment = new WorkFragment();
                workFragment.setArguments(bundle);

                FragmentManager fmManager = getSupportFragmentManager();
                FragmentTransaction transaction = fmManager.beginTransaction();
                transaction.replace(R.id.fragmentFrame, workFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else if ("AR10".equals(movePage)) { // 작업일지
                binding.btnHome.setSelected(false);
                binding.btnWork.setSelected(false);
                binding.btnDiary.setSelected(true);
                binding.btnAllMenu.setSelected(false);

                if (diaryFragment == null) {
                    diaryFragment = new DiaryFragment();
                }
                if (diaryFragment.isAdded()) {
                    // Returning when the diary is already attached skips the push confirmation
                    // below and the super.onNewIntent call.
                    return;
                } else {
                    FragmentManager fmManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fmManager.beginTransaction();
                    transaction.replace(R.id.fragmentFrame, diaryFragment, null);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else if ("CS10".equals(movePage)) { // 계약서
                binding.btnHome.setSelected(false);
                binding.btnWork.setSelected(false);
                binding.btnDiary.setSelected(false);
                binding.btnAllMenu.setSelected(true);

                if (contractFragment == null) {
                    contractFragment = new ContractFragment();
                }

                FragmentManager fmManager = getSupportFragmentManager();
                FragmentTransaction transaction = fmManager.beginTransaction();
                transaction.replace(R.id.fragmentFrame, contractFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else if ("CS20".equals(movePage)) { // 급여명세서
                binding.btnHome.setSelected(false);
                binding.btnWork.setSelected(false);
                binding.btnDiary.setSelected(false);
                binding.btnAllMenu.setSelected(true);

                if (paySlipFragment == null) {
                    paySlipFragment = new PaySlipFragment();
                }

                FragmentManager fmManager = getSupportFragmentManager();
                FragmentTransaction transaction = fmManager.beginTransaction();
                transaction.replace(R.id.fragmentFrame, paySlipFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else {
                final String action = intent.getAction();

                // NDEF payloads are copied into a local array but nothing else reads them. Tag
                // handling below works from the tag id instead.
                if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
                    Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

                    if (rawMessages != null) {
                        NdefMessage[] msgs = new NdefMessage[rawMessages.length];
                        for (int i = 0; i < rawMessages.length; i++) {
                            msgs[i] = (NdefMessage) rawMessages[i];
                        }
                    }
                }

                // Without a diary request, a SERIAL extra is looked up directly. Otherwise the
                // intent is treated as a dispatched tag, subject to the same 1500 ms debounce and
                // shared mLastClickTime as onCreate.
                if (!gotoDiaryFragment) {
                    if (!TextCheckUtils.isEmpty(tagedSerial)) {
                        GetDataFromTagSerial(tagedSerial);
                    } else {
                        final long now = SystemClock.uptimeMillis();
                        final long nfcTime = now - mLastClickTime;
                        mLastClickTime = now;
                        if (nfcTime > MIN_CLICK_INTERVAL) {
                            handleIntent(intent);
                        }
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("WORK_DIARY", gotoDiaryFragment);
                    bundle.putInt("IDX", gotoIdx);
                    bundle.putString("SELECT_LOCATION", gotoLocation);

                    if (diaryFragment == null) {
                        diaryFragment = new DiaryFragment();
                    }
                    if (diaryFragment.isAdded()) {
                        return;
                    } else {
                        binding.btnHome.setSelected(false);
                        binding.btnWork.setSelected(false);
                        binding.btnDiary.setSelected(true);
                        binding.btnAllMenu.setSelected(false);

                        diaryFragment.setArguments(bundle);

                        FragmentManager fmManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fmManager.beginTransaction();
                        transaction.replace(R.id.fragmentFrame, diaryFragment, null);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }

            // Confirms the push only when the intent carried a positive PUSH_IDX.
            if (pushIdx != -1 && pushIdx > 0) {
                requestCheckPush(Integer.toString(pushIdx));
            }
        }

        super.onNewIntent(intent);
    }

    /**
     * Tab clicks pop the back stack until it is empty, ignoring its exceptions, before switching tabs.
     */
    View.OnClickListener fragmentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            FragmentManager fmManager = getSupportFragmentManager();

            while (fmManager.getBackStackEntryCount() != 0) {
                try {
                    fmManager.popBackStackImmediate();
                } catch (Exception e) {
                }
            }

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            // Each tab and its surrounding layout share one case, so a tap on either switches to
            // the same page.
            switch (view.getId()) {
                case R.id.btnHome:
                case R.id.layoutHome: {
                    binding.btnHome.setSelected(true);
                    binding.btnWork.setSelected(false);
                    binding.btnDiary.setSelected(false);
                    binding.btnAllMenu.setSelected(false);

                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                    }
                    transaction.replace(R.id.fragmentFrame, homeFragment, null);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                    break;
                }
                case R.id.btnWork:
                case R.id.layoutWork: {
                    binding.btnHome.setSelected(false);
                    binding.btnWork.setSelected(true);
                    binding.btnDiary.setSelected(false);
                    binding.btnAllMenu.setSelected(false);

                    if (workFragment == null) {
                        workFragment = new WorkFragment();
                    }

                    workFragment.setArguments(null);
                    transaction.replace(R.id.fragmentFrame, workFragment, null);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                    break;
                }
                case R.id.btnDiary:
                case R.id.layoutDiary: {
                    binding.btnHome.setSelected(false);
                    binding.btnWork.setSelected(false);
                    binding.btnDiary.setSelected(true);
                    binding.btnAllMenu.setSelected(false);

                    if (diaryFragment == null) {
                        diaryFragment = new DiaryFragment();
                    }
                    // Once the stack has been popped, a diary that is still attached leaves the
                    // tab selected and nothing is committed.
                    if (diaryFragment.isAdded()) {
                        return;
                    }

                    transaction.replace(R.id.fragmentFrame, diaryFragment, null);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                    break;
                }
                case R.id.btnAllMenu:
                case R.id.layoutAllMenu: {
                    // All-menu opens only when the application has loaded at least one menu item.
                    // Otherwise a toast is shown and the tab selection is left as it was.
                    if (BaseApplication.instance.jsonItems != null && BaseApplication.instance.jsonItems.size() > 0) {
                        binding.btnHome.setSelected(false);
                        binding.btnWork.setSelected(false);
                        binding.btnDiary.setSelected(false);
                        binding.btnAllMenu.setSelected(true);

                        if (allMenuFragment == null) {
                            allMenuFragment = new AllMenuFragment();
                        }

                        transaction.replace(R.id.fragmentFrame, allMenuFragment, null);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    } else {
                        TextCheckUtils.showToastShort(HrMainActivity.this, HrMainActivity.this, "서비스 준비중 입니다.");
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Opens a page by view id after emptying the back stack, so back from the new page goes
     * through the handler in onCreate and not through history. Home and all-menu update the tab
     * highlight. The other pages keep whatever tab was selected, and an unknown id commits
     * nothing.
     */
    public void changeFrame(int id) {
        FragmentManager fmManager = getSupportFragmentManager();
        FragmentTransaction transaction = fmManager.beginTransaction();

        FragmentManager fManager = getSupportFragmentManager();
        // Exceptions from popping are swallowed so one failed pop cannot stop the tab switch.
        // After the loop the new page is the only back-stack entry.
        while (fManager.getBackStackEntryCount() != 0) {
            try {
                fManager.popBackStackImmediate();
            } catch (Exception e) {
            }
        }

        switch (id) {
            case R.id.btnHome:
            case R.id.layoutHome: {
                binding.btnHome.setSelected(true);
                binding.btnWork.setSelected(false);
                binding.btnDiary.setSelected(false);
                binding.btnAllMenu.setSelected(false);

                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                transaction.replace(R.id.fragmentFrame, homeFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();

                break;
            }
            case R.id.btnAllMenu:
            case R.id.layoutAllMenu: {
                if (BaseApplication.instance.jsonItems != null && BaseApplication.instance.jsonItems.size() > 0) {
                    binding.btnHome.setSelected(false);
                    binding.btnWork.setSelected(false);
                    binding.btnDiary.setSelected(false);
                    binding.btnAllMenu.setSelected(true);

                    if (allMenuFragment == null) {
                        allMenuFragment = new AllMenuFragment();
                    }

                    transaction.replace(R.id.fragmentFrame, allMenuFragment, null);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else {
                    TextCheckUtils.showToastShort(HrMainActivity.this, HrMainActivity.this, "서비스 준비중 입니다.");
                }

                break;
            }
            case R.id.btnCareerInfo: {
                if (careerFragment == null) {
                    careerFragment = new CareerFragment();
                }
                transaction.replace(R.id.fragmentFrame, careerFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();

                break;
            }
            case R.id.btnFamilyInfo: {
                if (familyFragment == null) {
                    familyFragment = new FamilyFragment();
                }
                transaction.replace(R.id.fragmentFrame, familyFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();

                break;
            }
            case R.id.btnViewDetail: {
                if (detialInfoFragment == null) {
                    detialInfoFragment = new UserInfoDetailFragment();
                }
                transaction.replace(R.id.fragmentFrame, detialInfoFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();

                break;
            }
            case R.id.btnPushHistory: {
                if (pushHistoryFragment == null) {
                    pushHistoryFragment = new PushHistoryFragment();
                }
                transaction.replace(R.id.fragmentFrame, pushHistoryFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();

                break;
            }
            // btnClose and btnSetting both open the settings page.
            case R.id.btnClose:
            case R.id.btnSetting: {
                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                }
                transaction.replace(R.id.fragmentFrame, settingFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();

                break;
            }
            default:
                break;
        }
    }

    /**
     * Last steps of the check chain. With no adapter it shows a toast and moves on to Wi-Fi. With
     * Bluetooth off it shows a dialog and stops there, so Wi-Fi is not checked in that case.
     */
    public void checkBluetooth() {
        if (mBluetoothAdapter == null) {
            TextCheckUtils.showToastShort(this, this, "블루투스를 사용할 수 없습니다.");

            checkWifi();
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage("블루투스가 꺼져있습니다.\n블루투스가 기능을 활성화 해주세요.");
                builder.setPositiveButton("확인", new DismissDialogClickListener3());
                builder.create().show();
            } else {
                checkWifi();
            }
        }
    }

    public class DismissDialogClickListener3 implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Unlike the other dismiss listeners, this one also closes the activity and the whole task. It
     * backs the close button of the Play services install dialog.
     */
    public class DismissDialogClickListener6 implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

            finish();
            finishAffinity();
        }
    }

    public class DismissDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Offers a jump to the unsigned-contract page. That page still goes through movePage's server
     * menu check for CS102.
     */
    private void showContractInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("서명하지 않은 계약서가 있습니다.");

        builder.setNegativeButton("닫기", new DismissDialogClickListener());
        builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                movePage("CS102");
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The install button tries the Play Store app with an http details URL, then with a market
     * URL, and then any handler of the http URL without a package. The dialog is dismissed
     * whichever one opened. Closing the dialog ends the task.
     */
    private void showDialogPlayServiceInstall() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("스마트앱의 정상적인 사용을 위해\nGoogle Play 서비스 설치가 필요합니다.");

        builder.setPositiveButton("설치", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        intent.setPackage("com.android.vending");
                        startActivity(intent);
                    } catch (ActivityNotFoundException e1) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        startActivity(intent);
                    }
                }

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("닫기", new DismissDialogClickListener6());

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * true when the app is already exempt from battery optimization. checkPermission treats false
     * as a blocking step.
     */
    public boolean checkIgnoreBattery() {
        final PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

        if (!pm.isIgnoringBatteryOptimizations(this.getPackageName())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requests one high-accuracy fix and arms a ten-second timeout on the main thread. A result
     * cancels the timeout through stopLocationUpdates. Without one, the timeout shows a retry
     * toast. A new Handler is created on each call, replacing the old one, so a timeout posted by
     * an earlier call can no longer be cancelled through timeoutHandler.
     */
    public void checkLocationListener() {
        timeoutHandler = new Handler();

        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(HrMainActivity.this);
        }

        fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener(location -> {
                    if (location != null) {
                        // A successful but null fix still reaches stopLocationUpdates, which sets
                        // locationReceived, so the timeout toast is suppressed even though
                        // currentLocation is null.
                        locationReceived = true;
                        currentLocation = location;
                    } else {
                        currentLocation = null;
                    }

                    stopLocationUpdates();
                });

        HrMainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timeoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!locationReceived) {
                            stopLocationUpdates();

                            TextCheckUtils.showToastShort(HrMainActivity.this, HrMainActivity.this, "위치를 확인 할 수 없습니다.\n잠시 후, 다시 시도해 주세요.");
                        }
                    }
                }, 10000);
            }
        });
    }

    /**
     * Same one-shot request without arming a timeout. stopLocationUpdates still uses
     * timeoutHandler, so checkLocationListener must have run first, as onCreate ensures.
     */
    public void checkLocationListenerFinish() {
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(HrMainActivity.this);
        }

        fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener(location -> {
                    if (location != null) {
                        locationReceived = true;
                        currentLocation = location;
                    } else {
                        currentLocation = null;
                    }

                    stopLocationUpdates();
                });
    }

    /**
     * Returns true when there is no adapter, after a toast, so devices without NFC pass the check
     * chain. Only an adapter that exists but is turned off returns false.
     */
    public boolean checkNFC() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);

        if (adapter == null) {
            TextCheckUtils.showToastLong(this, this, "NFC를 사용할 수 없습니다.");

            return true;
        }

        if (!adapter.isEnabled()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens a page by menu code. AC102, AR102, CS102, CS201, CV102, CV103 and ALL_MENU_PAGE switch
     * fragments, and the CS codes first need the server menu check. DA102 opens the manual screen
     * and DA103 the push history. CV104 and CV101 start activities through launchers. An empty or
     * unknown code does nothing, and the transaction begun above is never committed.
     */
    public void movePage(String page) {
        if (!TextCheckUtils.isEmpty(page)) {
            FragmentManager fmManager = getSupportFragmentManager();
            FragmentTransaction transaction = fmManager.beginTransaction();

            if (page.equals("AC102")) {
                // 근무시간
                binding.btnHome.setSelected(false);
                binding.btnWork.setSelected(true);
                binding.btnDiary.setSelected(false);
                binding.btnAllMenu.setSelected(false);

                if (workFragment == null) {
                    workFragment = new WorkFragment();
                }
                workFragment.setArguments(null);
                transaction.replace(R.id.fragmentFrame, workFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else if (page.equals("AR102")) {
                // 작업일지
                binding.btnHome.setSelected(false);
                binding.btnWork.setSelected(false);
                binding.btnDiary.setSelected(true);
                binding.btnAllMenu.setSelected(false);

                if (diaryFragment == null) {
                    diaryFragment = new DiaryFragment();
                }
                if (diaryFragment.isAdded()) {
                    return;
                } else {
                    transaction.replace(R.id.fragmentFrame, diaryFragment, null);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else if (page.equals("CS102")) {
                // 계약서
                // 메뉴사용권한
                if (CommonUtil.checkMenuFromServer(HrMainActivity.this, page)) {
                    binding.btnHome.setSelected(false);
                    binding.btnWork.setSelected(false);
                    binding.btnDiary.setSelected(false);
                    binding.btnAllMenu.setSelected(true);

                    if (contractFragment == null) {
                        contractFragment = new ContractFragment();
                    }

                    transaction.replace(R.id.fragmentFrame, contractFragment, null);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else if (page.equals("DA102")) {
                // 매뉴얼
                Intent intent = new Intent(this, ManualWebviewActivity.class);
                startActivity(intent);
            } else if (page.equals("DA103")) {
                // 내 메시지함(푸시 히스토리)
                changeFrame(R.id.btnPushHistory);
            } else if (page.equals("CV104")) {
                // From API 29 the car check screen opens only with camera permission. Without it,
                // a non-cancelable dialog offers the app settings page and the screen is not
                // opened. Below API 29 it opens straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (ContextCompat.checkSelfPermission(HrMainActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        final String title = "카메라 사용설정 ";
                        final String message = "카메라 권한이 꺼져있습니다. 해당 메류를 사용하기 위해서는 [권한]설정에서 카메라 권한을 허용해야 합니다.";

                        AlertDialog alertDialog = new AlertDialog.Builder(this)
                                .setTitle(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY))
                                .setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.dialog_setting_move), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        isDialogShow = false;

                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);

                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton(getString(R.string.dialog_setting_close), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        TextCheckUtils.showToastShort(HrMainActivity.this, HrMainActivity.this, "권한을 허용하지 않아 해당 메뉴 사용이 불가합니다.");
                                    }
                                })
                                .show();

                        return;
                    }

                    Intent intent = new Intent(HrMainActivity.this, CheckRegistCarActivity.class);
                    checkRegistCarActivityResultLauncher.launch(intent);
                } else {
                    Intent intent = new Intent(HrMainActivity.this, CheckRegistCarActivity.class);
                    checkRegistCarActivityResultLauncher.launch(intent);
                }
            } else if (page.equals("CV102")) {
                binding.btnHome.setSelected(false);
                binding.btnWork.setSelected(false);
                binding.btnDiary.setSelected(false);
                binding.btnAllMenu.setSelected(true);

                if (carInfoManageFragment == null) {
                    carInfoManageFragment = new RequestCarInfoFragment();
                }

                transaction.replace(R.id.fragmentFrame, carInfoManageFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else if (page.equals("CV103")) {
                binding.btnHome.setSelected(false);
                binding.btnWork.setSelected(false);
                binding.btnDiary.setSelected(false);
                binding.btnAllMenu.setSelected(true);

                if (managementCarInfoFragment == null) {
                    managementCarInfoFragment = new ManagementCarInfoFragment();
                }

                transaction.replace(R.id.fragmentFrame, managementCarInfoFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else if (page.equals("CS201")) {
                // 급여명세서
                // 메뉴사용권한
                if (CommonUtil.checkMenuFromServer(HrMainActivity.this, page)) {
                    binding.btnHome.setSelected(false);
                    binding.btnWork.setSelected(false);
                    binding.btnDiary.setSelected(false);
                    binding.btnAllMenu.setSelected(true);

                    if (paySlipFragment == null) {
                        paySlipFragment = new PaySlipFragment();
                    }

                    transaction.replace(R.id.fragmentFrame, paySlipFragment, null);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else if (page.equals("CV101")) {
                Intent intent = new Intent(HrMainActivity.this, RegistCarForVisitorActivity.class);
                registCarForVisitorActivityResultLauncher.launch(intent);
            } else if (page.equals("ALL_MENU_PAGE")) {
                if (BaseApplication.instance.jsonItems != null && BaseApplication.instance.jsonItems.size() > 0) {
                    binding.btnHome.setSelected(false);
                    binding.btnWork.setSelected(false);
                    binding.btnDiary.setSelected(false);
                    binding.btnAllMenu.setSelected(true);

                    if (allMenuFragment == null) {
                        allMenuFragment = new AllMenuFragment();
                    }

                    transaction.replace(R.id.fragmentFrame, allMenuFragment, null);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else {
                    TextCheckUtils.showToastShort(HrMainActivity.this, HrMainActivity.this, "서비스 준비중 입니다.");
                }
            }
        }
    }

    /**
     * Routes push page codes on the current instance. It accepts the same codes as the intent
     * routes, with AC10 taking the date from the moveDate field set by the last intent. It does no
     * server menu check and ignores unknown codes.
     */
    public void movePushPage(String page) {
        if ("AC10".equals(page)) {
            Bundle bundle = new Bundle();
            if (!TextCheckUtils.isEmpty(moveDate)) {
                bundle.putString("DATE", moveDate);
            }

            binding.btnHome.setSelected(false);
            binding.btnWork.setSelected(true);
            binding.btnDiary.setSelected(false);
            binding.btnAllMenu.setSelected(false);

            workFragment = new WorkFragment();
            workFragment.setArguments(bundle);

            FragmentManager fmManager = getSupportFragmentManager();
            FragmentTransaction transaction = fmManager.beginTransaction();
            transaction.replace(R.id.fragmentFrame, workFragment, null);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } else if ("AR10".equals(page)) { // 작업일지
            binding.btnHome.setSelected(false);
            binding.btnWork.setSelected(false);
            binding.btnDiary.setSelected(true);
            binding.btnAllMenu.setSelected(false);

            if (diaryFragment == null) {
                diaryFragment = new DiaryFragment();
            }
            if (diaryFragment.isAdded()) {
                return;
            } else {
                FragmentManager fmManager = getSupportFragmentManager();
                FragmentTransaction transaction = fmManager.beginTransaction();
                transaction.replace(R.id.fragmentFrame, diaryFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        } else if ("CS10".equals(page)) { // 계약서
            binding.btnHome.setSelected(false);
            binding.btnWork.setSelected(false);
            binding.btnDiary.setSelected(false);
            binding.btnAllMenu.setSelected(true);

            if (contractFragment == null) {
                contractFragment = new ContractFragment();
            }

            FragmentManager fmManager = getSupportFragmentManager();
            FragmentTransaction transaction = fmManager.beginTransaction();
            transaction.replace(R.id.fragmentFrame, contractFragment, null);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } else if ("CS20".equals(page)) { // 급여명세서
            binding.btnHome.setSelected(false);
            binding.btnWork.setSelected(false);
            binding.btnDiary.setSelected(false);
            binding.btnAllMenu.setSelected(true);

            if (paySlipFragment == null) {
                paySlipFragment = new PaySlipFragment();
            }

            FragmentManager fmManager = getSupportFragmentManager();
            FragmentTransaction transaction = fmManager.beginTransaction();
            transaction.replace(R.id.fragmentFrame, paySlipFragment, null);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Entry to the blocking check chain. In order: background location from API 29,
     * battery-optimization exemption, NFC on, notifications allowed, the default channel, the
     * warning channel, Play services, then Bluetooth and Wi-Fi. The first failed step shows its
     * dialog or settings screen and stops. Most of those dialogs either close the task or resume
     * the chain after the user comes back.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(HrMainActivity.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                final String title = getString(R.string.permission_location_request_title);
                final String message = getString(R.string.permission_location_alltime_request_message);

                showMoveSettingDialog(title, message);

                return;
            }
        }

        // Each branch that opens a blocking dialog sets isDialogShow first, so initLayout will not
        // start the chain a second time while it is pending.
        if (checkIgnoreBattery()) {
            if (checkNFC()) {
                if (!isNotificationsEnabled()) {
                    isDialogShow = true;

                    moveNotificationDialog();
                } else {
                    if (isChannelEnabled(getString(R.string.channel_id))) {
                        if (isChannelEnabled(getString(R.string.channel_id_warning))) {
                            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                                checkBluetooth();
                            } else {
                                showDialogPlayServiceInstall();
                            }
                        } else {
                            openChannelSettings(getString(R.string.channel_id_warning));
                        }
                    } else {
                        openChannelSettings(getString(R.string.channel_id));
                    }
                }
            } else {
                isDialogShow = true;
                moveNFCSettingDialog();
            }
        } else {
            // This branch is reached only when the app is not exempt, so the request dialog for
            // this package is normally the one launched. The result continues in
            // activityOptimizationResult.
            isDialogShow = true;

            Intent intent = new Intent();
            String packageName = this.getPackageName();
            PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            if (powerManager.isIgnoringBatteryOptimizations(packageName))
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            else {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
            }
            activityOptimizationResult.launch(intent);
        }
    }

    /**
     * Resumes the chain after the battery settings screen closes, whatever result it returns. If
     * the app is still not exempt, a toast is shown and the task closes. When Play services are
     * missing this path opens the store directly. When they are present it ends without checking
     * Bluetooth or Wi-Fi, unlike checkPermission.
     */
    ActivityResultLauncher<Intent> activityOptimizationResult = registerForActivityResult(
            new ImagePickContract(),
            new ActivityResultCallback<IntentResult>() {
                @Override
                public void onActivityResult(final IntentResult data) {
                    if (checkIgnoreBattery()) {
                        if (checkNFC()) {
                            if (!isNotificationsEnabled()) {
                                isDialogShow = true;

                                moveNotificationDialog();
                            } else {
                                if (isChannelEnabled(getString(R.string.channel_id))) {
                                    if (isChannelEnabled(getString(R.string.channel_id_warning))) {
                                        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(HrMainActivity.this) != ConnectionResult.SUCCESS) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                            intent.setPackage("com.android.vending");
                                            startActivity(intent);
                                        }
                                    } else {
                                        openChannelSettings(getString(R.string.channel_id_warning));
                                    }
                                } else {
                                    openChannelSettings(getString(R.string.channel_id));
                                }
                            }
                        } else {
                            isDialogShow = true;
                            moveNFCSettingDialog();
                        }
                    } else {
                        TextCheckUtils.showToastLong(HrMainActivity.this, HrMainActivity.this, getString(R.string.permission_denied_finish));
                        finishAffinity();
                    }
                }
            }
    );

    /**
     * Explains which channel is off and offers that channel's system settings page. For the
     * default channel it sets isNotiSetting so onResume re-checks after the user returns. Closing
     * the dialog ends the task.
     */
    private void openChannelSettings(String id) {
        String title = "";
        String message = "";

        if (getString(R.string.channel_id).equals(id)) {
            isNotiSetting = true;

            title = "알람 채널 설정";
            message = "근태 관련 알람을 받아보기 위해 근태 알람 카테고리를 켜주세요.".toString();
        } else {
            title = "알람 채널 설정";
            message = "권한 관련 알람을 받아보기 위해 권한 알람 카테고리를 켜주세요.".toString();
        }

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.dialog_setting_move), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, id);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.dialog_setting_close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TextCheckUtils.showToastLong(HrMainActivity.this, HrMainActivity.this, "알람 설정을 사용하지 않으면 앱을 사용할 수 없습니다.");
                        finishAffinity();
                    }
                })
                .show();
    }
    /**
     * Set when the user is sent to the default channel's settings. onResume clears it once that
     * channel is enabled and then continues the chain from the warning channel.
     */
    boolean isNotiSetting = false;

    /**
     * Looks up the LocationManager lazily because onCreate calls this before it assigns
     * locationManager. Only the GPS provider is checked, not network location.
     */
    public boolean isGpsEnabled() {
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        }
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return enabled;
    }

    /**
     * A disabled Wi-Fi radio gets an information dialog and false. The result only reports the
     * state and does not stop anything further.
     */
    public boolean checkWifi() {
        // Wifi 객체 생성
        WifiManager wifi = (WifiManager) getSystemService(WIFI_SERVICE);

        if (!wifi.isWifiEnabled()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage("와이파이가 꺼져있습니다.\n와이파이를 활성화 해주세요.");
            builder.setPositiveButton("확인", new DismissDialogClickListener4());
            builder.create().show();
            return false;
        } else {
            return true;
        }
    }
    public class DismissDialogClickListener4 implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Opens the work page for a holiday request. EMPLOYEENUM and ISSUEDATE are added only when
     * non-empty, so WorkFragment sees missing keys rather than empty strings.
     */
    public void moveHolidayRequest(String employeeNo, String issueDate) {
        binding.btnHome.setSelected(false);
        binding.btnWork.setSelected(true);
        binding.btnDiary.setSelected(false);
        binding.btnAllMenu.setSelected(false);

        if (workFragment == null) {
            workFragment = new WorkFragment();
        }

        Bundle bundle = new Bundle();
        if (!TextCheckUtils.isEmpty(employeeNo)) {
            bundle.putString("EMPLOYEENUM", employeeNo);
        }

        if (!TextCheckUtils.isEmpty(issueDate)) {
            bundle.putString("ISSUEDATE", issueDate);
        }

        workFragment.setArguments(bundle);

        FragmentManager fmManager = getSupportFragmentManager();
        FragmentTransaction transaction = fmManager.beginTransaction();
        transaction.replace(R.id.fragmentFrame, workFragment, null);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void requestMaskingInfo() {
    }

    /**
     * Only the id is set, so reports carry the employee number and nothing else about the user.
     */
    private void setSendtryData() {
        User sentryUser = new User();
        sentryUser.setId(PreferenceUtils.getEmployeeNo());
        Sentry.setUser(sentryUser);
    }

    /**
     * Handles ErrorCode 1 from the server. It stops the foreground WorkService if it is running,
     * resets the stored login state and preferences, clears the car database and the application
     * session, and then opens the login screen.
     */
    public void invalidTokenRefreshLogin() {
        TextCheckUtils.showToastShort(HrMainActivity.this, HrMainActivity.this, "다시 로그인 해 주세요.");

        if (isServiceRunningCheck()) {
            Intent serviceIntent = new Intent(this, WorkService.class);
            stopService(serviceIntent);
        }
        LoginStateStore.saveState("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");

        PreferenceUtils.clear(HrMainActivity.this);

        databaseHelper.clearAll();
        ((BaseApplication) getApplication()).clearSession();

        moveLoginActivity();
    }

    /**
     * finish after startActivity removes this screen, so back from the login screen does not
     * return here.
     */
    public void moveLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Scans at most 50 running services and counts WorkService only when it runs in the
     * foreground. On API 26 and later getRunningServices lists only the caller's own services,
     * which still covers WorkService.
     */
    public boolean isServiceRunningCheck() {
        boolean isLogService = false;

        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(50)) {
            // SERVICE CLASS NAME 비교
            if (service.service.getClassName().equals("com.weldazo.hrstudio.service.WorkService")) {
                if (service.foreground)
                    isLogService = true;
            }
        }

        return isLogService;
    }

    /**
     * Non-cancelable. The settings button opens the NFC settings page but does not resume the
     * chain itself. The close button shows a toast and ends the task.
     */
    public void moveNFCSettingDialog() {
        String title = getString(R.string.nfc_request_title);
        String message = getString(R.string.nfc_request_message);

        AlertDialog alertDialog = new android.app.AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.dialog_setting_move), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isDialogShow = false;

                        startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                    }
                })
                .setNegativeButton(getString(R.string.dialog_setting_close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isDialogShow = false;
                        TextCheckUtils.showToastLong(HrMainActivity.this, HrMainActivity.this, getString(R.string.permission_denied_finish));
                        finishAffinity();
                    }
                })
                .show();
    }

    /**
     * Opens the app's notification settings by action string and package extra. A failure to start
     * is only logged. The close button ends the task.
     */
    public void moveNotificationDialog() {
        String title = getString(R.string.notification_request_title);
        String message = getString(R.string.notification_request_message);

        AlertDialog alertDialog = new android.app.AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.dialog_setting_move), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isDialogShow = false;
                        String packageName = getPackageName();
                        try {
                            Intent intent = new Intent();
                            intent.setAction(
                                    "android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            CommonUtil.logError(TAG, e.getMessage());
                        }
                    }
                })
                .setNegativeButton(getString(R.string.dialog_setting_close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isDialogShow = false;
                        TextCheckUtils.showToastLong(HrMainActivity.this, HrMainActivity.this, getString(R.string.permission_denied_finish));
                        finish();
                        finishAffinity();
                    }
                })
                .show();
    }

    /**
     * The background-location title is matched exactly, and its title and message are then
     * rendered as HTML. Every other title is shown as plain text. Both versions offer the app
     * details settings page.
     */
    public void showMoveSettingDialog(String title, String message) {
        AlertDialog alertDialog;
        if ("<H3>백그라운드 위치정보 사용 설정</H3>".equals(title)) {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle(Html.fromHtml(title))
                    .setMessage(Html.fromHtml(message))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.dialog_setting_move), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isDialogShow = false;

                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);

                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(getString(R.string.dialog_setting_close), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isDialogShow = false;
                            TextCheckUtils.showToastLong(HrMainActivity.this, HrMainActivity.this, getString(R.string.permission_denied_finish));
                            finish();
                            finishAffinity();
                        }
                    })
                    .show();
        } else {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.dialog_setting_move), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isDialogShow = false;

                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);

                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(getString(R.string.dialog_setting_close), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isDialogShow = false;

                            // Camera and photo denials only disable that feature with a toast. Any
                            // other title, including the empty one from an unknown permission,
                            // closes the task.
                            if ("카메라 사용설정".equals(title)) {
                                TextCheckUtils.showToastLong(HrMainActivity.this, HrMainActivity.this, "카메라 기능을 사용할 수 없습니다.");
                            } else if ("사진 및 동영상".equals(title)) {
                                TextCheckUtils.showToastLong(HrMainActivity.this, HrMainActivity.this, "사진 및 동영상 파일 첨부 기능을 사용할 수 없습니다.");
                            } else {
                                TextCheckUtils.showToastLong(HrMainActivity.this, HrMainActivity.this, getString(R.string.permission_denied_finish));
                                finish();
                                finishAffinity();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Shown for a non-A tag when the stored work status says the user has not clocked in, since
     * those tags are accepted only during work.
     */
    public void showTagBeforeWorkStart() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("출근 후 태그가 가능합니다.");

        builder.setPositiveButton("확인", new DismissDialogClickListener2());

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Posted to the UI thread so it is safe to call from callbacks that may run elsewhere. It
     * closes every activity in this task.
     */
    public void finishApp() {
        HrMainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private ManagementCarInfoFragment managementCarInfoFragment;

    /**
     * Uses the static context, so it needs onCreate to have set it and onDestroy not to have
     * cleared it.
     */
    public boolean isNotificationsEnabled() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);

        return manager.areNotificationsEnabled();
    }

    /**
     * Clearing only when the field still points here keeps a newer instance's reference alive.
     */
    @Override
    public void onDestroy() {
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }

    /**
     * Handles the result of the multi-permission request. When all are granted the chain goes on
     * to checkPermission. Otherwise either the request is asked again, or a settings dialog chosen
     * by the first denied permission is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == Constants.MULTIPLE_PERMISSIONS) {
            if (!permissionSupport.permissionResult(requestCode, permissions, grantResults)) {
                isDialogShow = false;

                // The first denied entry of the result array decides the dialog.
                String denied = PermissionSupport.firstDenied(permissions, grantResults);
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, denied);
                // The default title and message are HTML for the background-location dialog. They
                // stay in place when the denied permission is a location one, and
                // showMoveSettingDialog then renders them as HTML.
                String message = "이그잼플 스마트 근무 앱은 근무 중, <B>사용자가 근무 구역에 위치하는지를 판단하기 위해 <FONT COLOR=BLUE>[권한]에서 백그라운드 위치 정보 사용</FONT>을 <FONT COLOR=BLUE>허용[항상 사용]</FONT></B> 해야 합니다.<BR>\n<P><FONT COLOR=RED><B>[서버에 위치 정보를 전송하지 않습니다.]</B></FONT></P>\n근무 시작(출근) 1시간 전부터, 근무 종료(퇴근)까지 백그라운드에서 위치 정보를 항상 사용합니다.<BR>\n<p><FONT COLOR=RED><B>[근무 종료(퇴근) 후 부터는 위치정보를 사용하지 않습니다.]</B></FONT></P>";
                String title = "<H3>백그라운드 위치정보 사용 설정</H3>";

                if (showRationale) {
                    if (permissionsList != null && permissionsList.length != 0) {
                        // The permission checks below look up permissionsList by index. Keep the
                        // order of each list in onCreate in step with this method. Below API 29
                        // there is no background location, so it is matched by name.
                        if (denied.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            isDialogShow = true;
                            showMoveSettingDialog(title, message);
                            return;
                        }

                        isDialogShow = false;
                        // With a rationale available, any denial other than background location
                        // simply asks again.
                        permissionSupport.requestPermission();
                        return;
                    }

                    checkPermission();
                    return;
                }

                // Reached when no rationale is to be shown, for example after the user picked
                // "don't ask again". The first denied permission decides which settings dialog
                // appears. The location permissions keep the background-location title and message
                // set above.
                if (!isDialogShow) {
                    // Worked example for API 33: a denied CAMERA is permissionsList[6] and gets
                    // the camera title, whose close button only shows a toast. A denied
                    // BLUETOOTH_SCAN is index 3 and gets the Bluetooth strings. A denied fine
                    // location is index 1 and keeps the background-location HTML dialog.
                    String permission = denied;

                    if (Build.VERSION.SDK_INT >= 31) {
                        if (!permission.equals(permissionsList[0]) && !permission.equals(permissionsList[1])
                                && !permission.equals(permissionsList[2])) {
                            if (permission.equals(permissionsList[3]) || permission.equals(permissionsList[4])) {
                                title = getString(R.string.permission_bluetooth_request_title);
                                message = getString(R.string.permission_bluetooth_request_message);
                            } else if (permission.equals(permissionsList[5])) {
                                title = getString(R.string.permission_phonestate_request_title);
                                message = getString(R.string.permission_phonestate_request_message);
                            } else if (permission.equals(permissionsList[6])) {
                                message = "카메라 권한이 꺼져있습니다. 카메라를 사용하기 위해서는 [권한]설정에서 카메라 권한을 허용해야 합니다.";
                                title = "카메라 사용설정";
                            } else {
                                // A permission that matches no entry gets an empty title and
                                // message. The plain dialog is shown, and its close button ends
                                // the task.
                                message = "";
                                title = "";
                            }
                        }
                    } else if (Build.VERSION.SDK_INT == 30 || Build.VERSION.SDK_INT == 29) {
                        if (!permission.equals(permissionsList[0]) && !permission.equals(permissionsList[1])
                                && !permission.equals(permissionsList[2])) {
                            if (permission.equals(permissionsList[3]) || permission.equals(permissionsList[4])) {
                                title = getString(R.string.permission_storage_request_title);
                                message = getString(R.string.permission_storage_request_message);
                            } else if (permission.equals(permissionsList[5])) {
                                title = getString(R.string.permission_phonestate_request_title);
                                message = getString(R.string.permission_phonestate_request_message);
                            } else if (permission.equals(permissionsList[6])) {
                                message = "카메라 권한이 꺼져있습니다. 카메라를 사용하기 위해서는 [권한]설정에서 카메라 권한을 허용해야 합니다.";
                                title = "카메라 사용설정";
                            } else {
                                message = "";
                                title = "";
                            }
                        }
                    } else {
                        // Below API 29 the arrays have no background entry, so storage sits at
                        // indexes 2 and 3, phone state at 4 and camera at 5.
                        if (!permission.equals(permissionsList[0]) && !permission.equals(permissionsList[1])) {
                            if (permission.equals(permissionsList[2]) || permission.equals(permissionsList[3])) {
                                title = getString(R.string.permission_storage_request_title);
                                message = getString(R.string.permission_storage_request_message);
                            } else if (permission.equals(permissionsList[4])) {
                                title = getString(R.string.permission_phonestate_request_title);
                                message = getString(R.string.permission_phonestate_request_message);
                            } else if (permission.equals(permissionsList[5])) {
                                message = "카메라 권한이 꺼져있습니다. 카메라를 사용하기 위해서는 [권한]설정에서 카메라 권한을 허용해야 합니다.";
                                title = "카메라 사용설정";
                            } else {
                                message = "";
                                title = "";
                            }
                        }
                    }

                    isDialogShow = true;
                    showMoveSettingDialog(title, message);
                }
            } else {
                isDialogShow = false;
                checkPermission();
            }
        }
    }

    /**
     * Reapplies NFC foreground dispatch and reader mode on each resume, since onPause turns them
     * off. If NFC was not found at creation, the adapter is looked up again here. A null adapter
     * then simply skips the enabling inside setupForegroundDispatch.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            setupForegroundDispatch();
        } else {
            mAdapter = NfcAdapter.getDefaultAdapter(this);
            setupForegroundDispatch();
        }
        if (isNotiSetting) {
            if (isChannelEnabled(getString(R.string.channel_id))) {
                isNotiSetting = false;

                // When the user comes back from the channel settings with the default channel on,
                // a WorkService that is already running is sent startServiceAction again.
                // startForegroundService is used when CommonUtil.foregrounded says so, and
                // startService otherwise.
                if (isServiceRunningCheck()) {
                    if (serviceIntent == null)
                        serviceIntent = new Intent(this, WorkService.class);
                    serviceIntent.setAction("startServiceAction");

                    if (CommonUtil.foregrounded()) startForegroundService(serviceIntent);
                    else startService(serviceIntent);
                }

                if (isChannelEnabled(getString(R.string.channel_id_warning))) {
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                        checkBluetooth();
                    } else {
                        showDialogPlayServiceInstall();
                    }
                } else {
                    openChannelSettings(getString(R.string.channel_id_warning));
                }
            }
        }

        // The application-level flag is cleared before the dialog, so stored car results are
        // offered only once per update.
        if (((BaseApplication) getApplicationContext()).hasUpdate) {
            ((BaseApplication) getApplicationContext()).hasUpdate = false;
            showSendCarInfo();
        }
    }

    @Override
    public void onPause() {
        if (mAdapter != null) {
            // Turning NFC off runs on the main thread before the pause completes. Any exception is
            // only printed, so pausing never fails because of NFC.
            try {
                mAdapter.disableReaderMode(this);
                mAdapter.disableForegroundDispatch(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    /**
     * The PendingIntent targets this activity with SINGLE_TOP, so dispatched tags arrive in
     * onNewIntent instead of starting a second instance. FLAG_MUTABLE lets the system add the tag
     * extras to it. Null filter and tech lists make dispatch accept every tag.
     */
    public void setupForegroundDispatch() {
        mPendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);

        if (mAdapter != null && mAdapter.isEnabled()) {
            mAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
            Bundle options = new Bundle();
            // Reader mode checks tag presence every 250 ms. With reader mode on, tags covered by
            // the listed technologies go to onTagDiscovered rather than through intents.
            options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250);

            mAdapter.enableReaderMode(this, this, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V | NfcAdapter.FLAG_READER_NFC_BARCODE, options);
        }
    }

    /**
     * Reader-mode callbacks run on a binder thread, not the UI thread. That is why the dialogs in
     * showPopupNfcTagCheck are posted with runOnUiThread.
     */
    @Override
    public void onTagDiscovered(Tag tag) {
        GetDataFromTag(tag);
    }

    /**
     * Debounce window in milliseconds for tag intents, compared against mLastClickTime in onCreate
     * and onNewIntent.
     */
    private static final long MIN_CLICK_INTERVAL = 1500;
    private long mLastClickTime = 0;
    /**
     * Touch timestamps shared by the diary and all-menu long-press listeners. A press on one tab
     * followed by a release on the other is measured across both.
     */
    long currentTimeMillisStart;
    long currentTimeMillisEnd;

    /**
     * Decides what a recognized tag does. Group "A" tags ask whether to clock in or out, depending
     * on the stored work status, and send type "A" once confirmed. Any other group is refused
     * before clock-in and otherwise sends type "W" at once. A serial missing from the list gets a
     * toast.
     */
    public void showPopupNfcTagCheck(String serial) {
        if (TextCheckUtils.isEmpty(serial)) {
            return;
        }

        ArrayList<TrackingDevice> tempNfcList = PreferenceUtils.getNfcDeviceList();

        if (tempNfcList == null) {
            // A second read is made only when the first one returned null. Both come from the same
            // preference store.
            tempNfcList = PreferenceUtils.getNfcDeviceList();
        }

        if (tempNfcList != null && tempNfcList.size() != 0) {
            TrackingDevice currentNfc = null;

            // The loop does not break, so with duplicate serials the last matching entry decides
            // the group.
            for (TrackingDevice nfc : tempNfcList) {
                if (nfc.getSerialNo().equals(serial)) {
                    currentNfc = nfc;
                }
            }

            if (currentNfc != null) {
                if (currentNfc.getGroup().equals("A")) {
                    String msg = "";

                    if (PreferenceUtils.getWorkStatus()) {
                        msg = "퇴근하시겠습니까?";
                    } else {
                        msg = "출근하시겠습니까?";
                    }

                    final String finalMsg = msg;
                    HrMainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showWorkfinishedDialog(serial, finalMsg);
                        }
                    });
                } else {
                    if (!PreferenceUtils.getWorkStatus()) {
                        //알림 메시지를 표시하고 리턴한다.
                        HrMainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTagBeforeWorkStart();
                            }
                        });
                    } else {
                        requestWorkDeviceCheck(serial, "W");
                    }
                }
            } else {
                TextCheckUtils.showToastShort(HrMainActivity.this, HrMainActivity.this, "해당 단지에 등록되지 않은 NFC 정보입니다.");
            }
        } else {
            TextCheckUtils.showToastShort(HrMainActivity.this, HrMainActivity.this, "해당 단지에 등록되지 않은 NFC 정보입니다.");
        }
    }

    /**
     * Shows the custom confirm dialog. Only the OK button sends the "A" request, and it dismisses
     * the dialog after the request is queued.
     */
    public void showWorkfinishedDialog(String serial, String message) {
        WorkStartEndDialogActivity dialog = new WorkStartEndDialogActivity(HrMainActivity.this, "WORK_END", message);
        dialog.show();

        dialog.cancelListener = new CancelButtonClickListener(dialog);

        dialog.okListener = new WorkStartEndDialogActivity.OnDialogOkButtonClickListener() {
            @Override
            public void onDialogOkButtonClick(View v) {
                requestWorkDeviceCheck(serial, "A");

                dialog.dismiss();
            }
        };
    }

    /**
     * Kept as a named class so the cancel listener can hold the dialog it must dismiss.
     */
    public class CancelButtonClickListener implements WorkStartEndDialogActivity.OnDialogCancelButtonClickListener {
        private final WorkStartEndDialogActivity dialog;

        CancelButtonClickListener(WorkStartEndDialogActivity dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onDialogCancelButtonClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Sends the tag event with the serial, device id, phone number, in/out type and contract
     * index. On ErrorCode 0 a "W" tag opens the report dialog with the returned record index, and
     * the home and work pages reload. ErrorCode 1 logs the user out, and other codes show
     * ErrorMsg. Malformed JSON is only logged.
     */
    public void requestWorkDeviceCheck(final String serial, final String inoutType) {
        String useSSAID = PreferenceUtils.getUserSSAID();
        String phoneNum = PreferenceUtils.getPhoneNumber();

        WorkCheckRequest childRequest = new WorkCheckRequest(HrMainActivity.this);

        childRequest.setParams("N", serial, useSSAID, phoneNum, "", "", "", inoutType, "A", PreferenceUtils.getContractIdx(), "", DateUtil.getCheckDateCarInfo());

        childRequest.request(new com.weldazo.hrstudio.network.Request.VolleyCallback() {
            @Override
            public void onError(VolleyError error) {
                // Only NoConnectionError errors give a toast and an error report. Other request errors are
                // dropped without feedback.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(HrMainActivity.this, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(ServerParams.APP_REQUEST_DEVICE_WORK_CEHCK);
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject result = new JSONObject(json);

                    if (result.getInt("ErrorCode") == 0) {
                        JSONArray jsonArray = result.getJSONArray("Data");
                        // Only the first element of Data is read, and an empty array ends in the
                        // JSONException handler.
                        JSONObject object = jsonArray.getJSONObject(0);

                        boolean resultAtt = object.getBoolean("ResultAtt");
                        boolean resultWork = object.getBoolean("ResultWork");
                        int recordIdx = object.getInt("RecordIdx");

                        if ("W".equals(inoutType)) {
                            // The contract index is parsed from the stored string, so this step
                            // needs it to be numeric.
                            showReportDialog(serial, DateUtil.getNowDateTime(), Integer.parseInt(PreferenceUtils.getContractIdx()), recordIdx);
                        }

                        refreshHomeFregment("N");
                    } else if (result.getInt("ErrorCode") == 1) {
                        invalidTokenRefreshLogin();
                    } else {
                        String msg = result.getString("ErrorMsg");
                        TextCheckUtils.showErrorDialog(TAG, HrMainActivity.this, msg);
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    public void writeNfcNdef(Ndef mNdef, TrackingDevice device) {
        if (mNdef != null) {
            try {
                // Write the app scheme to the tag, then read it back to verify it
                NdefRecord payload = NdefRecord.createUri("exampletag://");
                NdefMessage message = new NdefMessage(payload);
                mNdef.connect();
                mNdef.writeNdefMessage(message);
                NdefMessage discoveredMsg = mNdef.getNdefMessage();

                if (discoveredMsg.getRecords()[0] != null && discoveredMsg.getRecords()[0].getPayload() != null && new String(discoveredMsg.getRecords()[0].getPayload()).contains("exampletag://")) {
                    String test = new String(discoveredMsg.getRecords()[0].getPayload());
                } else {
                    // When the read-back lacks the scheme, a report is sent with the contract and
                    // the matched device's serial, location, name, group and job. Write and read
                    // failures are only printed, and the tag is closed in every case.
                    String findNoSchemeTagMsg = new StringBuilder()
                            .append("Find No Scheme Tag - ")
                            .append("ContractName::" + PreferenceUtils.getContractName() + " [" + PreferenceUtils.getContractIdx() + "]")
                            .append("\n\n1.SerialNo::" + device.getSerialNo())
                            .append("\n2.Location::" + device.getLocation())
                            .append("\n3.Name::" + device.getName())
                            .append("\n4.Group::" + device.getGroup())
                            .append("\n5.Job::" + PreferenceUtils.getJobName())
                            .toString();

                    Sentry.captureMessage(findNoSchemeTagMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    mNdef.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Opens the work-check dialog screen with the serial, tag time, contract index and record
     * index, then switches to the diary tab if the diary is not already shown. When that screen
     * returns, reportActivityResultLauncher reloads the diary from its first page.
     */
    private void showReportDialog(String serial, String tagTime, int contractIdx, int idx) {
        Intent intent = new Intent(this, WorkCheckDialogActivity.class);

        intent.putExtra("WORK_CHECK", false);
        intent.putExtra("NFC_SERIAL", serial);
        intent.putExtra("NFC_TIME", tagTime);
        intent.putExtra("NFC_IDX", contractIdx);
        intent.putExtra("IDX", idx);

        reportActivityResultLauncher.launch(intent);

        if (diaryFragment == null) {
            diaryFragment = new DiaryFragment();
        }
        if (diaryFragment.isAdded()) {
            return;
        } else {
            binding.btnHome.setSelected(false);
            binding.btnWork.setSelected(false);
            binding.btnDiary.setSelected(true);
            binding.btnAllMenu.setSelected(false);

            FragmentManager fmManager = getSupportFragmentManager();
            FragmentTransaction transaction = fmManager.beginTransaction();
            transaction.replace(R.id.fragmentFrame, diaryFragment, null);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Marks one push as checked and stores the unread count the server returns. ErrorCode 1 logs
     * the user out. Only NoConnectionError errors are reported.
     */
    public void requestCheckPush(String idx) {
        Request request = new CheckPushRequest(this, this);

        Request.VolleyCallback callBack = new Request.VolleyCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject result = new JSONObject(json);
                    if (result.getInt("ErrorCode") == 0) {
                        JSONArray data = result.getJSONArray("Data");
                        JSONObject object = data.getJSONObject(0);

                        PreferenceUtils.setUnreadPush(object.getInt("UnreadPush"));
                    } else if (result.getInt("ErrorCode") == 1) {
                        invalidTokenRefreshLogin();
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (error instanceof NoConnectionError) {
                    ErrorReporter.report(ServerParams.APP_CHECK_PUSH);
                }
            }
        };

        // The employee number and push index go into the query string, appended directly to the
        // base URL from ServerParams.
        request.url = ServerParams.APP_CHECK_PUSH + "employeeno=" + PreferenceUtils.getEmployeeNo() + "&idx=" + idx;
        request.send(callBack, 2, true, false);
    }

    /**
     * Same reload as the no-argument version, but passes type on to updateHome. The work page's
     * argument fields are blanked so its reload uses defaults.
     */
    public void refreshHomeFregment(String type) {
        if (homeFragment != null) {
            homeFragment.updateHome(type);
        }

        if (workFragment != null) {
            workFragment.dateArg = "";
            workFragment.employeeNumArg = "";
            workFragment.issueDateArg = "";

            workFragment.loadWorkTimeData();
        }
    }

    /**
     * Reloads today's attendance for the home page through AttendanceRequest and
     * HomeWorkStatusCallback. The month value from CalendarDay has one added before it is sent.
     * Nothing happens when there is no home page.
     */
    public void refreshHomeFregmentPush() {
        if (homeFragment != null) {
            String thisYear = String.valueOf(CalendarDay.today().getYear());
            String thisMonth = String.valueOf(CalendarDay.today().getMonth() + 1);
            String thisDay = String.valueOf(CalendarDay.today().getDay());

            String weekArg = new SimpleDateFormat("EEEE", Locale.getDefault()).format(Calendar.getInstance().getTime());
            AttendanceRequest request = new AttendanceRequest(homeFragment.mainActivity);
            request.request(new HomeWorkStatusCallback(homeFragment), thisYear, thisMonth, thisDay);
        }
    }

    /**
     * Returns the value held when called. The new fix arrives later in the callback and only
     * updates the field, so callers get the previous location, which may be null.
     */
    public Location getCurrentLocation() {
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(HrMainActivity.this);
        }

        fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener(location -> {
                    if (location != null) {
                        locationReceived = true;
                        currentLocation = location;
                    } else {
                        currentLocation = null;
                    }

                    stopLocationUpdates();
                });

        return currentLocation;
    }

    /**
     * Cancels any pending timeout toast and marks a result as received, so the timeout will not
     * fire afterwards.
     */
    private void stopLocationUpdates() {
        timeoutHandler.removeCallbacksAndMessages(null);

        locationReceived = true;
    }

    /**
     * The dialog appears only when the car database holds results waiting to be sent. It cannot be
     * cancelled and has a single button, which opens the car management page through
     * movePage("CV103").
     */
    public void showSendCarInfo() {
        databaseHelper.getSendInfoList();

        if (databaseHelper.getSendInfoList().size() > 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("인식된 결과를 서버에 지금 일괄 전송하시겠습니까?\n차량 주차 관리화면으로 이동합니다.");
            builder.setPositiveButton("이동", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    movePage("CV103");

                    dialog.dismiss();
                }
            });

            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Shown when the system asks for a restart. The end button only closes the task and does not
     * relaunch the app. The close button leaves it running.
     */
    public void restartApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("시스템에서 앱 재 시작 요청을 받았습니다.\n재 시작 하시겠습니까?");

        builder.setPositiveButton("종료", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                finishAffinity();
            }
        });
        builder.setNegativeButton("닫기", new DismissDialogClickListener5());

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public class DismissDialogClickListener5 implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Pads the view by the system bar insets and returns the insets unconsumed.
     */
    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
}
