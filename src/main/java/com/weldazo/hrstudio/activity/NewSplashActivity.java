/*
 * Launch screen that decides where the app goes next. onCreate builds the view and shows the
 * version. It also starts the store licence check for one store package, caches or requests the
 * push token and prepares NFC foreground dispatch. onResume turns that dispatch on and, depending
 * on the network, the intent and a stored user token, either closes the splash, sends the user to
 * corp selection or login, or calls requestAppInit. The init answer can stop the app, show an
 * update dialog or call login. Given a login response, handleLoginData stores the user's profile
 * and menus and calls moveToMain. Fields such as idx, pushIdx, serial and the pending move values
 * carry what onResume read into the intent that opens the main screen, including after
 * SelectComplexActivity returns.
 */
package com.weldazo.hrstudio.activity;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.gaa.sdk.base.Logger;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.HrStudioFirebaseMessagingService;
import com.weldazo.hrstudio.service.TokenCompleteListener;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroid;
import io.sentry.protocol.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarDatabaseHelper;
import unnamed.DismissClickListener;
import unnamed.EdgeToEdgeHelper;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import unnamed.HandlerHolder;
import unnamed.InitRequest;
import unnamed.LayoutBinding;
import unnamed.LicensePolicy;
import unnamed.LicenseRunnable;
import unnamed.LoginRequestCallback;
import unnamed.LoginRequestManager;
import unnamed.LoginStateStore;
import com.android.volley.VolleyError;
import unnamed.RetryClickListener;
import com.android.volley.NoConnectionError;
import unnamed.TrackingDevice;
import com.android.volley.ServerError;
import unnamed.ViewFinder;
import unnamed.WindowInsetsListener;

public class NewSplashActivity extends BaseActivity {

    /**
     * Assigned only in onCreate's store-licence branch; otherwise it stays null, which onDestroy
     * checks before touching it.
     */
    public com.onestore.extern.licensing.b licenseChecker;

    public LayoutBinding binding;

    /**
     * Session store that moveToMain wipes before the complex selection; logout builds its own
     * instance instead of using this one.
     */
    public CarDatabaseHelper sessionHelper;

    /**
     * Holds the most recently shown update dialog so onDestroy can dismiss it; a dialog window
     * left showing after its activity is destroyed is leaked.
     */
    public AlertDialog dialog = null;

    /**
     * The pending intent, filters and tech lists are passed together to enableForegroundDispatch
     * in onResume; onCreate's second NFC block assigns the values used there.
     */
    public PendingIntent nfcPendingIntent;

    public NfcAdapter nfcAdapter;

    public IntentFilter[] nfcIntentFilters;

    public String[][] nfcTechLists;

    /**
     * ErrorCode value of a successful init response; 1 ends the session and any other value shows
     * ErrorMsg.
     */
    public static final int defaultCode = 0;

    /**
     * workDiary, idx, pushIdx, selectLocation and serial are read in onResume and forwarded
     * unchanged as extras to the next screen; -1 and "" are the defaults when nothing was read,
     * and serial holds the hex ID of a scanned NFC tag.
     */
    public boolean workDiary = false;

    public int idx = -1;
    public int pushIdx = -1;
    public String selectLocation = "";
    public String serial = "";

    /**
     * Move targets kept while SelectComplexActivity is open, because its answer reaches
     * onActivityResult later, after moveToMain's arguments are gone.
     */
    private String pendingMovePage = "";
    private String pendingMoveDate = "";

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout is inflated by hand and tvVersion is looked up first; if the layout lacks it,
        // the code after this block throws NullPointerException naming the missing ID before any
        // other setup runs.
        final View inflate = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        CoordinatorLayout rootLayout = (CoordinatorLayout) inflate;

        final TextView tvVersion = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvVersion);

        if (tvVersion != null) {

            binding = new LayoutBinding(rootLayout);

            /** Hardware acceleration */
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0);

            setContentView(binding.root);

            // Edge-to-edge drawing is applied only on API 29 and above.
            if (Build.VERSION.SDK_INT >= 29) {
                EdgeToEdgeHelper.apply(getWindow().getDecorView());
            }

            View splashRootView = findViewById(R.id.splashRootView);

            ViewCompat.setOnApplyWindowInsetsListener(splashRootView, new WindowInsetsListener(3));

            // The returned instance is discarded; the call is made for its side effect of creating
            // the analytics instance for this context.
            FirebaseAnalytics.getInstance(this);

            String versionName = null;
            PackageInfo packageInfo = null;
            try {
                packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            versionName = packageInfo.versionName;

            TextView tvVersionName = (TextView) findViewById(R.id.tvVersion);
            // The splash shows the package manager's version name as is, e.g. "2.3.1".
            tvVersionName.setText(versionName);

            nfcAdapter = NfcAdapter.getDefaultAdapter(this);

            sessionHelper = new CarDatabaseHelper(this);

            /** nfc **/
            nfcPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, HrMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            IntentFilter tagDiscovered = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
            tagDiscovered.addCategory(Intent.CATEGORY_DEFAULT);
            nfcIntentFilters = new IntentFilter[]{tagDiscovered};

            // The licence check runs only when CommonUtil.getStorePackage returns this exact
            // package name; any other result skips it and leaves licenseChecker null.
            if (CommonUtil.getStorePackage(this) != null && !TextCheckUtils.isEmpty(CommonUtil.getStorePackage(this)) && CommonUtil.getStorePackage(this).equals("com.skt.skaf.A000Z00040")) {

                // ONE store license check
                String BASE64_PUBLIC_KEY = getString(R.string.onestore_publick_key);
                // LicenseCallback finishes this activity on a denial, which is why the init
                // callback and the delayed login tasks check isFinishing before moving on.
                licenseChecker = new com.onestore.extern.licensing.b(this, BASE64_PUBLIC_KEY, new LicenseCallback(this));
                Logger.a("strictQueryLicense");
                String licensePackage = licenseChecker.i.a.a;
                if (licenseChecker.e == null) {
                    licenseChecker.e = new LicensePolicy();
                }
                Logger.a("package name => " + licensePackage);
                // If the licensing SDK reports the store package as NOT_INSTALLED, the checker is
                // given code 11 at once and no check is posted.
                if (com.gaa.sdk.base.a.a(this, licensePackage) == com.gaa.sdk.base.a.a_2.NOT_INSTALLED) {
                    Logger.a("state == not installed");
                    licenseChecker.c(11, null);
                } else {
                    HandlerHolder handlerHolder = licenseChecker.g;
                    LicenseRunnable licenseRunnable = new LicenseRunnable(licenseChecker, 1);
                    // The check is posted to the handler held by the checker rather than run on
                    // this thread; Thread.interrupted() also clears the interrupt flag, so the
                    // post is skipped only when this thread carries a pending interrupt.
                    if (!Thread.interrupted()) {
                        ((Handler) handlerHolder.handler).post(licenseRunnable);
                    }
                }
            }


            // Sentry starts here, before moveToMain attaches the employee number as its user.
            SentryAndroid.init(this);

            // A token already captured by HrStudioFirebaseMessagingService is stored directly;
            // otherwise getToken runs asynchronously and its result goes to TokenCompleteListener,
            // so it may arrive after onCreate returns.
            String pushToken = HrStudioFirebaseMessagingService.pushToken.get();

            if (!TextCheckUtils.isEmpty(pushToken)) {
                PreferenceUtils.setPushToken(pushToken);
            } else {
                // 클라우드 메시징을 이용해서 디바이스의 고유 토큰값을 가져 온다.
                FirebaseMessaging messaging;
                synchronized (FirebaseMessaging.class) {
                    messaging = FirebaseMessaging.getInstance();
                }
                Task<String> tokenTask = messaging.getToken();
                tokenTask.addOnCompleteListener(new TokenCompleteListener());
            }

            // This pending intent, the one onResume uses, reopens this activity with SINGLE_TOP,
            // so a tag scanned while the splash is shown arrives through onNewIntent rather than a
            // new instance.
            nfcPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
            try {
                ndef.addDataType("*/*");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                e.printStackTrace();
            }

            IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
            try {
                tech.addDataType("*/*");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                e.printStackTrace();
            }

            IntentFilter tag = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
            try {
                tag.addDataType("*/*");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                e.printStackTrace();
            }

            // These three filters, together with the tech lists below, replace the single-filter
            // array set earlier and are what onResume registers.
            nfcIntentFilters = new IntentFilter[]{ndef, tech, tag};

            // Each technology has its own inner array, so a tag supporting any one of them
            // matches; a single inner array would need a tag supporting all of them.
            nfcTechLists = new String[][]{
                    new String[]{NfcA.class.getName()},
                    new String[]{NfcB.class.getName()},
                    new String[]{NfcF.class.getName()},
                    new String[]{NfcV.class.getName()},
                    new String[]{IsoDep.class.getName()},
                    new String[]{MifareClassic.class.getName()},
                    new String[]{MifareUltralight.class.getName()},
                    new String[]{Ndef.class.getName()}
            };

            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            return;
        }

        final String resourceName = inflate.getResources().getResourceName(R.id.tvVersion);
        throw new NullPointerException("Missing required view with ID: " + resourceName);

    }

    @Override
    public final void onDestroy() {
        // unbindService runs only while licenseChecker.f is true, and f is reset afterwards, so a
        // repeated call does not unbind again; the block is skipped when no checker was created.
        if (licenseChecker != null && licenseChecker.f) {
            licenseChecker.a_3.unbindService(licenseChecker.j);
            licenseChecker.f = false;
        }
        // Dismissed before super.onDestroy so the update dialog's window is not left attached to a
        // destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume reads everything from getIntent(), so replacing the intent here lets a tag
        // delivered through foreground dispatch be handled by the onResume that follows.
        setIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Foreground dispatch may only be active while the activity is resumed, so it is turned
        // off here and back on in onResume; both steps are skipped on devices without an NFC
        // adapter.
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(this);

    }

    @Override
    public final void onResume() {
        super.onResume();


        if (nfcAdapter != null)
            nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, nfcIntentFilters, nfcTechLists);

        // Three paths: without a connection a toast shows and the splash closes after 1 s; with a
        // connection, an intent and a stored token the intent is read and requestAppInit runs;
        // otherwise a delayed task picks login or init.
        final NetworkInfo activeNetworkInfo2 = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo2 != null && activeNetworkInfo2.isConnectedOrConnecting()) {
            if (getIntent() != null) {
                if (!TextCheckUtils.isEmpty(PreferenceUtils.getUserToken())) {

                    // IDX falls back to the current idx, so an absent extra keeps the earlier
                    // value, -1 on first launch; PUSH_IDX defaults to -1, and getStringExtra gives
                    // null when SELECT_LOCATION is absent.
                    workDiary = getIntent().getBooleanExtra("WORK_DIARY", false);
                    idx = getIntent().getIntExtra("IDX", idx);
                    selectLocation = getIntent().getStringExtra("SELECT_LOCATION");
                    String movePage = getIntent().getStringExtra("MOVE_PAGE");
                    String moveDate = getIntent().getStringExtra("MOVE_DATE");
                    pushIdx = getIntent().getIntExtra("PUSH_IDX",-1);

                    final Bundle extras = getIntent().getExtras();
                    final Uri data = getIntent().getData();

                    // With a tag extra present, the tag ID becomes serial and init runs with no
                    // move target; any exception while reading the ID finishes the splash.
                    if (getIntent().hasExtra(NfcAdapter.EXTRA_TAG)) {

                        Tag nfcTag = getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);
                        ArrayList<TrackingDevice> deviceList = PreferenceUtils.getNfcDeviceList();

                        if (nfcTag == null || deviceList == null) {
                            finish();
                        }

                        try {

                            byte[] byteId = nfcTag.getId();
                            StringBuilder sb = new StringBuilder();
                            // Each ID byte becomes two uppercase hex digits; %X on a byte adds 256
                            // to negative values, so bytes 0x04, 0xA1, 0x3F give "04A13F".
                            for (byte b : byteId) {
                                sb.append(String.format("%02X", b));

                            }
                            String nfcId = sb.toString();
                            serial = nfcId.replace(":", "");
                            serial = serial.toUpperCase();

                            requestAppInit("", "");

                        } catch (Exception e) {
                            finish();
                        }

                    } else {
                        // Push extras Var1 and Var2 replace the MOVE_PAGE and MOVE_DATE values;
                        // without Var1, the data URI's code query parameter sets movePage, e.g. a
                        // URI ending in ?code=notice gives "notice", while moveDate keeps its
                        // MOVE_DATE value.
                        if (extras != null) {
                            if (extras.containsKey("Var1")) {
                                movePage = String.valueOf(getIntent().getExtras().get("Var1"));
                                moveDate = String.valueOf(getIntent().getExtras().get("Var2"));
                            } else if (data != null) {
                                movePage = data.getQueryParameter("code");
                            }

                            // String.valueOf before parseInt accepts Idx stored as text or as a
                            // number, so "12" and 12 both give 12; it overrides the PUSH_IDX value
                            // read above.
                            if(extras.containsKey("Idx")) {
                                pushIdx = Integer.parseInt(String.valueOf(getIntent().getExtras().get("Idx")));
                            }

                        } else if (data != null) {
                            movePage = data.getQueryParameter("code");
                        }
                        requestAppInit(movePage, moveDate);
                    }
                } else {
                    // No stored token: after 1.5 s, with the splash still shown, the flow moves to
                    // login; not once the splash is finishing (a refused licence).
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            moveLoginActivity();
                        }
                    }, 1500);
                }
            } else {

                // No intent to read: after 1.5 s init runs if a token is stored, otherwise the
                // login flow starts; nothing happens if the splash is already finishing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        if (!TextCheckUtils.isEmpty(PreferenceUtils.getUserToken())) {
                            requestAppInit("", "");
                        } else {
                            moveLoginActivity();
                        }
                    }
                }, 1500);
            }
        } else {
            // Without an active or connecting network a toast asks the user to check the internet
            // connection and the splash closes after 1 s; the notification channels below are
            // still registered.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TextCheckUtils.showToastShort(NewSplashActivity.this,NewSplashActivity.this,  "인터넷 연결을 확인해 주세요.");
                    finish();
                }
            }, 1000);
        }

        // Both channels are registered on every resume; registering an existing channel ID creates
        // no duplicate, and a channel's importance does not change once it exists.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // NotificationChannel instance 생성
        NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.channel_id), "근태 알림", NotificationManager.IMPORTANCE_HIGH);

        // Configure the notification channel. 채널 설정
        notificationChannel.setShowBadge(true);

        mNotificationManager.createNotificationChannel(notificationChannel);

        // 노티피케이션 채널을 시스템에 등록
        NotificationChannel notificationWarningChannel = new NotificationChannel(getString(R.string.channel_id_warning), getString(R.string.channel_name_warning), NotificationManager.IMPORTANCE_LOW);
        notificationWarningChannel.setShowBadge(true);
        mNotificationManager.createNotificationChannel(notificationWarningChannel);
    }

    /**
     * Without a corp code the user first picks one in SelectCorpActivity; otherwise the stored
     * user token and the Bluetooth, GPS and Wi-Fi device lists are cleared before LoginActivity
     * opens. Both paths finish the splash.
     */
    public final void moveLoginActivity() {
        if (TextCheckUtils.isEmpty(PreferenceUtils.getCorpCode())) {
            startActivity(new Intent(NewSplashActivity.this, SelectCorpActivity.class));
            finish();
        } else {
            PreferenceUtils.setUserToken("");
            //근무지 리스트 초기화
            PreferenceUtils.clearBtDeviceList();
            PreferenceUtils.clearGpsDeviceList();
            PreferenceUtils.clearWifiDeviceList();
            startActivity(new Intent(NewSplashActivity.this, LoginActivity.class));
            finish();
        }

    }

    /**
     * Asks the server for the app state of the stored corp code, with devicetype=A, and routes on
     * the answer: stop, update prompt, login, logout or an error dialog. The move targets are
     * handed on only to login.
     */
    public final void requestAppInit(String _movePage, String _moveDate) {


        Request.VolleyCallback callback = new Request.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // A refused licence has closed the splash: the answer leads nowhere.
                if (isFinishing()) return;

                try {
                    JSONObject json = new JSONObject(result);

                    // ErrorCode 0 continues, 1 logs out and any other value shows ErrorMsg; a
                    // missing key throws JSONException, which is only logged and leaves the splash
                    // on screen.
                    int ErrorCode = json.getInt("ErrorCode");

                    if (ErrorCode == defaultCode) {
                        JSONObject data = json.getJSONArray("Data").getJSONObject(0);

                        // 앱 서비스 처리
                        boolean onService = true;
                        // OnService is optional and defaults to true, so a response without it
                        // keeps the app running.
                        if (data.has("OnService")) {
                            onService = data.getBoolean("OnService");
                        }

                        String Version = data.getString("Version");
                        boolean NeedUpdate = data.getBoolean("NeedUpdate");
                        // A missing Alarm key throws JSONException just like Version or
                        // NeedUpdate, ending the handler in the catch block.
                        data.getString("Alarm");

                        // 서비스중지 처리
                        if (!onService) {
                            // Service stopped on the server side: the task's activities are
                            // finished and System.exit(0) ends the process.
                            finish();
                            finishAffinity();
                            System.exit(0);
                        } else {
                            // 버전 체크
                            if (CommonUtil.isCheckUpdate(Version)) {

                                // When CommonUtil.isCheckUpdate reports an update for Version,
                                // NeedUpdate chooses the forced dialog, whose close button exits,
                                // or the optional one, whose close button continues to login.
                                if (NeedUpdate) {
                                    showForceUpdateDialog();
                                } else {
                                    showUpdateDialog();
                                }

                            } else {
                                // Without an update, login runs only when a token is stored,
                                // passing on the move targets; with no token nothing further
                                // happens here.
                                if (!TextCheckUtils.isEmpty(PreferenceUtils.getUserToken())) {
                                    login(NewSplashActivity.this, _movePage, _moveDate);
                                }
                            }
                        }

                    } else if (json.getInt("ErrorCode") == 1) {
                        // ErrorCode 1 ends the local session through logout, which then opens corp
                        // selection or login.
                        logout(NewSplashActivity.this);
                    } else {
                        final String error = json.getString("ErrorMsg");
                        TextCheckUtils.showErrorDialog("NewSplashActivity", NewSplashActivity.this, error);
                    }

                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }

            @Override
            public void onError(final VolleyError error) {
                // ServerError: after 1 s a dialog offers two buttons handled by RetryClickListener
                // and DismissClickListener.
                if (error instanceof ServerError) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            new AlertDialog.Builder(NewSplashActivity.this)
                                    .setMessage("잠시 후, 다시 시도해 주세요.")
                                    .setPositiveButton("장애접수", new RetryClickListener(NewSplashActivity.this))
                                    .setNegativeButton("닫기", new DismissClickListener(NewSplashActivity.this))
                                    .create().show();
                        }
                    }, 1000);

                } else if (error instanceof NoConnectionError) {
                    // NoConnectionError: a toast, a report naming the init URL, then the splash
                    // closes after 0.5 s.
                    Toast.makeText(NewSplashActivity.this, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(ServerParams.APP_INIT_URL);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);

                } else {
                    // Any other Volley error shows its text in a toast and closes the splash at
                    // once.
                    Toast.makeText(NewSplashActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        };

        Request request = new InitRequest(this, this);
        request.url = ServerParams.APP_INIT_URL + PreferenceUtils.getCorpCode() + "&devicetype=A";
        request.send(callback, 0, false, false);
    }

    /**
     * Static so it can be started with just an activity, as the update dialog does; it stores the
     * device's SSAID, sends it and the stored push token as headers, and gives
     * LoginRequestCallback the move targets for the response.
     */
    public static void login(NewSplashActivity activity, String _movePage, String _moveDate) {

        //SSAID
        String android_id = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        PreferenceUtils.setUserSSAID(android_id);
        CommonUtil.logError("NewSplashActivity", "User Token set ++ " + !TextCheckUtils.isEmpty(PreferenceUtils.getUserToken()));
        LoginRequestManager loginRequest = new LoginRequestManager(activity, activity);
        // Header
        loginRequest.setHeaders(android_id, PreferenceUtils.getPushToken());

        LoginRequestCallback requestCallback = new LoginRequestCallback(activity, _movePage, _moveDate);
        loginRequest.url = ServerParams.APP_LOGIN_URL_TYPE_T + PreferenceUtils.getCorpCode() + "&logintype=T&logindevice=A";
        loginRequest.send(requestCallback, 1, true, false);
    }

    /**
     * Ends the session everywhere it is kept: the work service if CommonUtil reports it running,
     * the saved login state, preferences, the session database and the application session, then
     * hands off to moveLoginActivity. Which screen that opens depends on whether a corp code
     * remains after PreferenceUtils.clear.
     */
    public static void logout(NewSplashActivity activity) {

        CarDatabaseHelper sessionHelper = new CarDatabaseHelper(activity);

        TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");

        if (CommonUtil.isServiceRunningCheck(activity)) {
            activity.stopService(new Intent(activity, WorkService.class));
        }

        LoginStateStore.saveState("", "0", "", false, false);

        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");

        PreferenceUtils.clear(activity);
        sessionHelper.clearAll();

        ((BaseApplication)activity.getApplicationContext()).clearSession();

        activity.moveLoginActivity();

    }

    /**
     * Tags later Sentry events with the employee number, then opens the next screen with the
     * values gathered in onResume.
     */
    public final void moveToMain(String _movePage, String _moveDate) {

        User user = new User();
        user.setId(PreferenceUtils.getEmployeeNo());
        Sentry.setUser(user);

        // With the permission-layout flag set, PermissionLayoutActivity gets the same extras as
        // the main screen, and the splash is not finished, so it stays beneath it.
        if (PreferenceUtils.getPermissionLayout()) {
            Intent intent = new Intent(NewSplashActivity.this, PermissionLayoutActivity.class);
            intent.putExtra("WORK_DIARY", workDiary);
            intent.putExtra("SELECT_LOCATION", selectLocation);
            intent.putExtra("IDX", idx);
            intent.putExtra("SERIAL", serial);
            intent.putExtra("MOVE_PAGE", _movePage);
            intent.putExtra("MOVE_DATE", _moveDate);
            intent.putExtra("PUSH_IDX",pushIdx);
            startActivity(intent);
            return;
        }

        // Managers passing the contract check choose a complex first: the session database is
        // cleared, the move targets go to the pending fields and the result returns to
        // onActivityResult with request code 111.
        if (CommonUtil.isManager() && TextCheckUtils.isManagerContractIdxCheck(PreferenceUtils.getContractIdx())) {
            sessionHelper.clearAll();
            pendingMovePage = _movePage;
            pendingMoveDate = _moveDate;
            startActivityForResult(new Intent(NewSplashActivity.this, SelectComplexActivity.class), 111);
        } else {
            Intent intent = new Intent(NewSplashActivity.this, HrMainActivity.class);
            intent.putExtra("WORK_DIARY", workDiary);
            intent.putExtra("SELECT_LOCATION", selectLocation);
            intent.putExtra("IDX", idx);
            intent.putExtra("SERIAL", serial);
            intent.putExtra("MOVE_PAGE", _movePage);
            intent.putExtra("MOVE_DATE", _moveDate);
            intent.putExtra("PUSH_IDX",pushIdx);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Optional update prompt; it is not cancellable, so back or an outside tap cannot close it,
     * and it is stored in dialog for onDestroy.
     */
    public final void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("새 버전이 존재합니다.\n업데이트 하시겠습니까?")
                .setPositiveButton("이동", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // If CommonUtil.isPackageInstalled returns true, the store app's market:
                        // link is tried and, when no activity handles it, the store web page opens
                        // instead; otherwise a separate download page opens. The splash does not
                        // move on after this button.
                        if (CommonUtil.isPackageInstalled(NewSplashActivity.this)) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            }

                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-download.example")));
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("닫기", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Closing skips the update and continues to login, with no move targets,
                        // when a token is stored.
                        if (!TextCheckUtils.isEmpty(PreferenceUtils.getUserToken())) {
                            login(NewSplashActivity.this, "", "");
                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        dialog = alert;
        alert.show();
    }

    /**
     * Same prompt and store links as showUpdateDialog, but closing it finishes the task's
     * activities and exits the process, so the app does not continue on this version.
     */
    public final void showForceUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("새 버전이 존재합니다.\n업데이트 하시겠습니까?")
                .setPositiveButton("이동", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (CommonUtil.isPackageInstalled(NewSplashActivity.this)) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            }

                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-download.example")));
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("닫기", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                        finishAffinity();
                        System.exit(0);
                    }
                });
        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        dialog = alert;
        alert.show();
    }

    /**
     * Turns a login response into stored user state and navigation. All required InfoUser keys are
     * read before any preference is written, so a missing one throws before anything is stored;
     * the exception is only logged and no screen opens.
     */
    public static void handleLoginData(NewSplashActivity activity, JSONObject json, String _movePage, String _moveDate) {

        JSONArray jsonArray;

        String userId;
        String token;
        String userNameKR;
        String userNameEN;
        String userNameCN;
        String employeeNo;
        String userState;
        String departmentCode;
        String departmentName;
        String jobCode;
        String jobName;
        String positionCode;
        String positionName;
        String contractName;
        String enterDate;
        String gender;
        String imgFileName;

        String contractIdx;

        String categoryName;

        String permitCode;

        String refContractIdx;

        try {

            JSONObject infoUser = json.getJSONObject("Data");

            jsonArray = infoUser.getJSONArray("InfoUser");

            userId = jsonArray.getJSONObject(0).getString("UserId");
            token = jsonArray.getJSONObject(0).getString("TokenID");
            userNameKR = jsonArray.getJSONObject(0).getString("UserNameKR");
            userNameEN = jsonArray.getJSONObject(0).getString("UserNameEN");
            userNameCN = jsonArray.getJSONObject(0).getString("UserNameCN");
            employeeNo = jsonArray.getJSONObject(0).getString("EmployeeNo");
            userState = jsonArray.getJSONObject(0).getString("UserStatus");
            departmentCode = jsonArray.getJSONObject(0).getString("DepartmentCode");
            departmentName = jsonArray.getJSONObject(0).getString("DepartmentName");
            jobCode = jsonArray.getJSONObject(0).getString("JobCode");
            jobName = jsonArray.getJSONObject(0).getString("JobName");
            positionCode = jsonArray.getJSONObject(0).getString("PositionCode");
            positionName = jsonArray.getJSONObject(0).getString("PositionName");
            contractName = jsonArray.getJSONObject(0).getString("ContractName");
            enterDate = jsonArray.getJSONObject(0).getString("EnterDate");
            gender = jsonArray.getJSONObject(0).getString("Gender");
            imgFileName = jsonArray.getJSONObject(0).getString("ImageFileName");
            contractIdx = jsonArray.getJSONObject(0).getString("ContractIdx");
            categoryName = jsonArray.getJSONObject(0).getString("CategoryName");
            permitCode = jsonArray.getJSONObject(0).getString("PermitCode");
            refContractIdx = jsonArray.getJSONObject(0).getString("RefContractIdx");

            // 선택 항목
            if( jsonArray.getJSONObject(0).has("CorpID")){
                String corp_id = jsonArray.getJSONObject(0).getString("CorpID");
                PreferenceUtils.setCorpCode(corp_id);
            }
            if( jsonArray.getJSONObject(0).has("CorpName")){
                String corp_name = jsonArray.getJSONObject(0).getString("CorpName");
                PreferenceUtils.setCorpName(corp_name);
            }
            if( jsonArray.getJSONObject(0).has("UnreadPush")){
                int unreadPushCount = jsonArray.getJSONObject(0).getInt("UnreadPush");
                PreferenceUtils.setUnreadPush(unreadPushCount);
            }

            // CorpID, CorpName, UnreadPush and ContractNoSign are optional and applied only when
            // present; ContractNoSign defaults to false and later sets the application's loading
            // flag.
            boolean contractNoSign = false;
            if (jsonArray.getJSONObject(0).has("ContractNoSign")) {
                contractNoSign = jsonArray.getJSONObject(0).getBoolean("ContractNoSign");
            }

            PreferenceUtils.setUserId(userId);
            PreferenceUtils.setUserToken(token);
            PreferenceUtils.setUserNameKr(userNameKR);
            PreferenceUtils.setUserNameEn(userNameEN);
            PreferenceUtils.setUserNameCn(userNameCN);
            PreferenceUtils.setEmployeeNo(employeeNo);
            PreferenceUtils.setUserState(userState);
            PreferenceUtils.setDepartmentCode(departmentCode);
            PreferenceUtils.setDepartmentName(departmentName);
            PreferenceUtils.setJobCode(jobCode);
            PreferenceUtils.setJobName(jobName);
            PreferenceUtils.setPositionCode(positionCode);
            PreferenceUtils.setPositionName(positionName);

            PreferenceUtils.setCategoryName(categoryName);

            PreferenceUtils.setContractName(contractName);
            PreferenceUtils.setEnterDate(enterDate);
            PreferenceUtils.setGender(gender);
            PreferenceUtils.setImageFileName(imgFileName);
            PreferenceUtils.setContractIdx(contractIdx);
            PreferenceUtils.setPermitCode(permitCode);
            PreferenceUtils.setUserRefContractIdx(refContractIdx);

            jsonArray = infoUser.getJSONArray("InfoMenu");
            ArrayList<JSONObject> jsonList = new ArrayList<>();
            ((BaseApplication) activity.getApplication()).initCodeList();
            ((BaseApplication) activity.getApplication()).initTypeList();

            ((BaseApplication) activity.getApplication()).loading = contractNoSign;

            // Only menus with at least one SubMenu entry are kept: with SubMenu sizes 2, 0 and 1
            // the list holds the first and third. A menu without a SubMenu key throws and stops
            // the whole handling.
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).getJSONArray("SubMenu").length() > 0) {
                        jsonList.add(jsonArray.getJSONObject(i));
                    }
                }
            }
            // The filtered list replaces BaseApplication.instance.jsonItems, even when it is
            // empty.
            BaseApplication.instance.jsonItems = jsonList;

            // If no corp code is stored, even after the optional CorpID above, LoginActivity opens
            // instead of the main screen.
            if (TextCheckUtils.isEmpty(PreferenceUtils.getCorpCode())) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            } else {
                activity.moveToMain(_movePage, _moveDate);
            }

        } catch (JSONException e) {
            ErrorLogger.log(e);
        }


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 from moveToMain is handled; other codes pass through untouched.
        switch (requestCode){
            // SelectComplexActivity 결과
            case 111:
                // A confirmed complex opens HrMainActivity with the pending move targets saved
                // before the selection; any other result, including a cancel, finishes the task
                // and exits the process.
                if(resultCode == Activity.RESULT_OK) {
                    Intent intent1 = new Intent(NewSplashActivity.this, HrMainActivity.class);
                    intent1.putExtra("WORK_DIARY", workDiary);
                    intent1.putExtra("SELECT_LOCATION", selectLocation);
                    intent1.putExtra("IDX", idx);
                    intent1.putExtra("SERIAL", serial);
                    intent1.putExtra("MOVE_PAGE", pendingMovePage);
                    intent1.putExtra("MOVE_DATE", pendingMoveDate);
                    intent1.putExtra("PUSH_IDX", pushIdx);
                    startActivity(intent1);
                    finish();
                }else{
                    finish();
                    finishAffinity();
                    System.exit(0);
                }
                break;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home both close the splash and end the process with System.exit(0); other keys
        // return false and are reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            System.exit(0);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            finish();
            System.exit(0);
            return true;
        }
        return false;
    }
}
