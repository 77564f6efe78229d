/*
 * Runs the login screen. On creation it builds the view binding, attaches the click listeners,
 * requests the company logo and picks the runtime permission list for the running SDK level. Each
 * resume walks a chain of gates in order: runtime permissions, background location,
 * battery-optimization exemption, NFC, app notifications and then two notification channels. At
 * the first gate that is not met it shows a dialog or opens a settings screen, and
 * waitingForSettings and channelSettingOpened decide whether the next onResume runs the chain
 * again. Once every gate passes, checkGooglePlayAndInit sends the init request, attemptLogin logs
 * in by stored token or by typed credentials, handleLoginResponse stores the profile, and
 * startNextActivity chooses the next screen.
 */
package com.weldazo.hrstudio.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.ImageUtil;
import com.weldazo.hrstudio.utils.PermissionSupport;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.activity.OnBackPressedCallback;
import unnamed.CancelClickListener;
import unnamed.ContractRequest2;
import unnamed.DeviceListCallback;
import unnamed.ErrorLogger;
import unnamed.FirstLoginClickListener;
import unnamed.ForgotPasswordClickListener;
import unnamed.HelpButtonClickListener;
import unnamed.HelpLayoutClickListener;
import unnamed.ImagePickContract;
import unnamed.InitRequest;
import unnamed.InstallPlayServicesClickListener;
import unnamed.LoginBinding;
import unnamed.LoginButtonClickListener;
import unnamed.LoginImageCallback;
import unnamed.LoginImageRequest;
import unnamed.LoginRequestManager;
import unnamed.LoginResponseCallback;
import unnamed.LoginVolleyCallback;
import unnamed.PasswordLoginCallback;
import unnamed.PhoneChangeClickListener;
import unnamed.ResourceHelper;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ThrowHelper;
import unnamed.TrackingDevice;
import unnamed.ViewFinder;
import unnamed.WindowInsetsHandler;

public class LoginActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0x0;
    private static final String TAG = "LoginActivity";
    /**
     * Assigned only in onCreate, and only when all nine child views are found; the static helpers
     * attemptLogin and loadLogo reach the views through this public field.
     */
    public LoginBinding binding;

    // 권한 요청 코드
    private final int REQUEST_PERMISSIONS_CODE = 1111;

    // 권한들
    public String[] permissions;

    // 권한설정을 위한 클래스
    public PermissionSupport permissionSupport ;

    // 설정 화면으로 보낸 뒤 돌아오기를 기다리는지 여부
    public boolean waitingForSettings = false;

    // 돌아오면 비밀번호 입력란을 비움
    public final ActivityResultLauncher<Intent> passwordResetLauncher = registerForActivityResult(
            new ImagePickContract(), result -> {
                // The result is ignored. However the launched screen ends, the password field is
                // cleared so the previously typed password is never resent.
                binding.etPW.setText("");
            });

    /**
     * Launched from startNextActivity for managers. Its result decides whether the app continues
     * to the main screen or shuts down.
     */
    public final ActivityResultLauncher<Intent> selectComplexLauncher = registerForActivityResult(
            new ImagePickContract(), result -> {
                // RESULT_OK opens the main screen and finishes this one so Back cannot return
                // here. Any other result, including the user backing out, closes every activity in
                // the task and ends the process.
                if(result.resultCode == RESULT_OK) {
                    startActivity(new Intent(LoginActivity.this, HrMainActivity.class));
                    finish();
                } else {
                    finish();
                    finishAffinity();
                    System.exit(0);
                }
            });

    // 앱 최적화 설정 화면으로 이동하기 위한 런처
    public final ActivityResultLauncher<Intent> batteryOptimizationLauncher = registerForActivityResult(
            new ImagePickContract(), result -> {
                // 앱 최적화 설정이 완료되면, 사용자가 설정 화면에서 돌아왔을 때 실행
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                // Runs when the user comes back from the battery-optimization screen. It queries
                // the exemption again instead of reading the result code, then runs the same
                // remaining gates as checkPermission, without the background-location check.
                if (powerManager.isIgnoringBatteryOptimizations(LoginActivity.this.getPackageName())) {
                    // NFC 사용 가능 여부 확인
                    NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(LoginActivity.this);
                    // A device without an NFC adapter only gets a toast and moves on to the
                    // notification checks. An adapter that exists but is switched off stops the
                    // chain at the NFC dialog.
                    if (nfcAdapter == null) {
                        TextCheckUtils.showToastLong(LoginActivity.this, LoginActivity.this, "NFC를 사용할 수 없습니다.");
                    } else if (!nfcAdapter.isEnabled()) {
                        // NFC 사용 설정 화면으로 이동
                        waitingForSettings = true;
                        moveNFCSettingDialog();
                        // Returning here keeps the notification and channel checks from running
                        // until the user comes back from NFC settings and onResume starts the
                        // chain again.
                        return;
                    }

                    // 알림이 허용된 상태면 채널 체크
                    NotificationManagerCompat notificationManManagerCompat =
                            NotificationManagerCompat.from(LoginActivity.this);
                    // The general channel is checked before the warning channel. Init starts only
                    // when notifications are on and both channels exist with a non-zero
                    // importance.
                    if (notificationManManagerCompat.areNotificationsEnabled()) {
                        if(isChannelEnabled(LoginActivity.this.getString(R.string.channel_id))) {
                            if(isChannelEnabled(LoginActivity.this.getString(R.string.channel_id_warning))) {
                                checkGooglePlayAndInit();
                            } else {
                                openChannelSettings(LoginActivity.this.getString(R.string.channel_id_warning));
                            }
                        } else {
                            openChannelSettings(LoginActivity.this.getString(R.string.channel_id));
                        }
                    } else {
                        // 알림 설정 화면으로 이동
                        waitingForSettings = true;
                        moveNotificationDialog();
                    }

                } else {
                    // The app was not exempted from battery optimization, so it shows a toast and
                    // then ends the process. There is no retry path.
                    TextCheckUtils.showToastShort(LoginActivity.this, LoginActivity.this, LoginActivity.this.getString(R.string.permission_denied_finish));
                    finish();
                    finishAffinity();
                    System.exit(0);
                }
            });

    /**
     * Four public device lists. Nothing in this class fills or reads them, so any use of them goes
     * through these fields from outside.
     */
    public final ArrayList<TrackingDevice> gpsInfoList = new ArrayList<>();
    public final ArrayList<TrackingDevice> btDeviceList = new ArrayList<>();
    public final ArrayList<TrackingDevice> nfcDeviceList = new ArrayList<>();
    public final ArrayList<TrackingDevice> wifiDeviceList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Back on this screen never goes to an earlier activity. It closes the whole task and ends
        // the process.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishAffinity();
                System.exit(0);
            }
        };

        // Passing this activity as the lifecycle owner ties the callback to the activity, so the
        // dispatcher drops it when the activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, callback);

        // 레이아웃의 뷰를 찾아 바인딩 생성 (없는 뷰가 있으면 오류)
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
        // ClassCastException here, before any view lookup.
        CoordinatorLayout rootLayout = (CoordinatorLayout) view;
        // missingId is moved forward to each id just before its lookup. When a lookup returns null
        // the nesting stops, and missingId still names that view. Example: if etPW is absent,
        // missingId holds R.id.etPW and the error message names it.
        int missingId = R.id.btnHelp;
        ImageView btnHelp = (ImageView) ViewFinder.findChildViewById(view, R.id.btnHelp);
        if (btnHelp != null) {
            missingId = R.id.btnLogin;
            Button btnLogin = (Button) ViewFinder.findChildViewById(view, R.id.btnLogin);
            if (btnLogin != null) {
                missingId = R.id.etID;
                EditText etId = (EditText) ViewFinder.findChildViewById(view, R.id.etID);
                if (etId != null) {
                    missingId = R.id.etPW;
                    EditText etPw = (EditText) ViewFinder.findChildViewById(view, R.id.etPW);
                    if (etPw != null) {
                        missingId = R.id.ivLogo;
                        ImageView ivLogo = (ImageView) ViewFinder.findChildViewById(view, R.id.ivLogo);
                        if (ivLogo != null) {
                            missingId = R.id.layoutHelp;
                            LinearLayout layoutHelp = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layoutHelp);
                            if (layoutHelp != null) {
                                missingId = R.id.tvChangePhone;
                                TextView tvChangePhone = (TextView) ViewFinder.findChildViewById(view, R.id.tvChangePhone);
                                if (tvChangePhone != null) {
                                    missingId = R.id.tvFirstLogin;
                                    TextView tvFirstLogin = (TextView) ViewFinder.findChildViewById(view, R.id.tvFirstLogin);
                                    if (tvFirstLogin != null) {
                                        missingId = R.id.tvForgotPw;
                                        TextView tvForgotPw = (TextView) ViewFinder.findChildViewById(view, R.id.tvForgotPw);
                                        if (tvForgotPw != null) {
                                            // Reached only when all nine lookups succeed. The root
                                            // layout plus the nine views make up the ten
                                            // constructor arguments.
                                            binding = new LoginBinding(rootLayout, btnHelp, btnLogin, etId, etPw,
                                                    ivLogo, layoutHelp, tvChangePhone, tvFirstLogin, tvForgotPw);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            // Any failed lookup leaves binding null. The message carries the resource name of the
            // missing view, and the return keeps setContentView and the listener setup from
            // running with no binding.
            ThrowHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
        }
        setContentView(rootLayout);

        // The lookup has to come after setContentView; before that, findViewById on the activity
        // would return null.
        View rootView = findViewById(R.id.loginLayout);
        // OnApplyWindowInsetsListener를 설정
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new WindowInsetsHandler(0));


        // The returned instance is discarded; the call only makes sure analytics is initialised
        // for this process.
        FirebaseAnalytics.getInstance(this);

        binding.btnLogin.setOnClickListener(new LoginButtonClickListener(this, 2));
        binding.btnHelp.setOnClickListener(new HelpButtonClickListener(this, 1));

        binding.layoutHelp.setOnClickListener(new HelpLayoutClickListener(this, 0));

        binding.tvForgotPw.setOnClickListener(new ForgotPasswordClickListener(this, 0));

        binding.tvChangePhone.setOnClickListener(new PhoneChangeClickListener(this, 0));

        binding.tvFirstLogin.setOnClickListener(new FirstLoginClickListener(this));

        // Asks for the company logo using the stored corp code and the fixed arguments "A" and
        // "1". The response goes to LoginImageCallback. loadLogo below draws whatever base64
        // string the application object holds in sessionKey.
        LoginImageRequest loginImageRequest = new LoginImageRequest(this, this);
        loginImageRequest.requestLogo(new LoginImageCallback(this),
                PreferenceUtils.getCorpCode(), "A", "1");

        // 버전별 권한 설정
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //안드로이드 12이상
            permissions = new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA};

        } else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            //안드로이드 10,11
            permissions = new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,

                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,

                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA};

        } else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            // Android 9.0
            permissions = new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,

                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,

                    Manifest.permission.CAMERA};

        } else {
            //안드로이드 8.1 이하
            permissions = new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA};

        }

        // The order of the array matters, because onRequestPermissionsResult finds permissions by
        // index. On S and later: 0 coarse, 1 fine, 2 background location, 3 Bluetooth scan, 4
        // phone state, 5 camera. On Q and R: 0 and 1 location, 2 background, 3 and 4 storage, 5
        // phone, 6 camera. On P and earlier: 0 and 1 location, 2 and 3 storage, 4 phone, 5 camera.
        permissionSupport = new PermissionSupport(this, this.getApplicationContext(), permissions);

    }

    /**
     * Reacts only to this screen's request code. A partial denial either requests again or sends
     * the user to app settings with text chosen for the denied permission; a full grant continues
     * to checkPermission.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code are left to the superclass and cause no action here.
        if(requestCode == REQUEST_PERMISSIONS_CODE ){
            // 퍼미션 요청 결과 처리
            if(!permissionSupport.permissionResult(requestCode, permissions, grantResults)) {
                // The first denied entry of the result array decides the dialog text.
                String denied = PermissionSupport.firstDenied(permissions, grantResults);
                // True means the user denied the permission but the system dialog may still be
                // shown again. False means the system will not ask again, or the permission has
                // never been asked.
                boolean dontAsk = ActivityCompat.shouldShowRequestPermissionRationale(this, denied);
                // The background-location text is the default. The branches below overwrite it
                // only for non-location permissions, so a denial of any location entry shows this
                // text.
                String title = "<H3>백그라운드 위치정보 사용 설정</H3>";
                String msg = "스마트 근무 앱은 근무 중, <B>사용자가 근무 구역에 위치하는지를 판단하기 위해 " +
                        "<FONT COLOR=BLUE>[권한]에서 백그라운드 위치 정보 사용</FONT>을 " +
                        "<FONT COLOR=BLUE>허용[항상 사용]</FONT></B> 해야 합니다.<BR>\n" +
                        "<P><FONT COLOR=RED><B>[서버에 위치 정보를 전송하지 않습니다.]</B></FONT></P>\n" +
                        "근무 시작(출근) 1시간 전부터, 근무 종료(퇴근)까지 백그라운드에서 위치 정보를 항상 사용합니다.<BR>\n" +
                        "<p><FONT COLOR=RED><B>[근무 종료(퇴근) 후 부터는 위치정보를 사용하지 않습니다.]</B></FONT></P>";
                // The system can still ask: an empty list falls back to checkPermission, the entry
                // at index 2 (background location on Q and later) goes through the settings
                // dialog, and any other entry triggers a new runtime request.
                if(dontAsk) {
                    if(this.permissions == null || this.permissions.length == 0) {
                        checkPermission();
                    } else if(denied.equals(this.permissions[2])) {
                        waitingForSettings = true;
                        showMoveSettingDialog(title, msg);
                    } else {
                        waitingForSettings = false;
                        permissionSupport.requestPermission();
                    }
                } else if(!waitingForSettings) {
                    // 위치 권한이면 백그라운드 위치 안내를 그대로 사용
                    String permission = denied;
                    // Layout for S and later. Example: a denied BLUETOOTH_SCAN matches index 3 and
                    // gets the Bluetooth strings, while a denied FINE_LOCATION (index 1) keeps the
                    // background-location default.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if(!permission.equals(this.permissions[0])
                                && !permission.equals(this.permissions[1])
                                && !permission.equals(this.permissions[2])) {

                            if(permission.equals(this.permissions[3])) {

                                title = this.getString(R.string.permission_bluetooth_request_title);
                                msg = this.getString(R.string.permission_bluetooth_request_message);

                            } else if(permission.equals(this.permissions[4])) {

                                title = this.getString(R.string.permission_phonestate_request_title);
                                msg = this.getString(R.string.permission_phonestate_request_message);

                            } else if(!permission.equals(this.permissions[5])) {

                                // A permission that is not in the list blanks both strings, and
                                // the settings dialog still opens, with an empty title and
                                // message.
                                msg = "";
                                title = "";

                            } else {

                                msg = "카메라 권한이 꺼져있습니다. 카메라를 사용하기 위해서는 [권한]설정에서 카메라 권한을 허용해야 합니다.";
                                title = "카메라 사용설정";

                            }
                        }
                    } else if(Build.VERSION.SDK_INT != Build.VERSION_CODES.Q
                            && Build.VERSION.SDK_INT != Build.VERSION_CODES.R) {
                        if(!permission.equals(this.permissions[0])
                                && !permission.equals(this.permissions[1])) {

                            if(permission.equals(this.permissions[2])
                                    || permission.equals(this.permissions[3])) {

                                title = this.getString(R.string.permission_storage_request_title);
                                msg = this.getString(R.string.permission_storage_request_message);

                            } else if(permission.equals(this.permissions[4])) {

                                title = this.getString(R.string.permission_phonestate_request_title);
                                msg = this.getString(R.string.permission_phonestate_request_message);

                            } else if(!permission.equals(this.permissions[5])) {

                                msg = "";
                                title = "";

                            } else {

                                msg = "카메라 권한이 꺼져있습니다. 카메라를 사용하기 위해서는 [권한]설정에서 카메라 권한을 허용해야 합니다.";
                                title = "카메라 사용설정";

                            }
                        }
                    } else if(!permission.equals(this.permissions[0])
                            && !permission.equals(this.permissions[1])
                            && !permission.equals(this.permissions[2])) {

                        if(permission.equals(this.permissions[3])
                                || permission.equals(this.permissions[4])) {

                            title = this.getString(R.string.permission_storage_request_title);
                            msg = this.getString(R.string.permission_storage_request_message);

                        } else if(permission.equals(this.permissions[5])) {

                            title = this.getString(R.string.permission_phonestate_request_title);
                            msg = this.getString(R.string.permission_phonestate_request_message);

                        } else if(!permission.equals(this.permissions[6])) {

                            msg = "";
                            title = "";

                        } else {

                            msg = "카메라 권한이 꺼져있습니다. 카메라를 사용하기 위해서는 [권한]설정에서 카메라 권한을 허용해야 합니다.";
                            title = "카메라 사용설정";

                        }
                    }
                    // Every path through this branch ends at the app-settings dialog. Setting the
                    // flag makes onResume skip the chain until one of the dialog buttons clears
                    // it.
                    waitingForSettings = true;
                    showMoveSettingDialog(title, msg);
                }
            } else {
                // Everything requested was granted, so the pending flag is cleared and the
                // non-runtime gates run next.
                waitingForSettings = false;
                checkPermission();
            }
        }
    }

    // 백그라운드 위치, 배터리 최적화 제외, NFC, 알림 설정 확인
    public final void checkPermission() {

        // On Q and later, background location is checked again on its own. If it is not granted
        // the settings dialog opens, and nothing after this runs until the user returns.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 백그라운드 위치정보
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                waitingForSettings = true;
                String title = this.getString(R.string.permission_location_request_title);
                String msg = this.getString(R.string.permission_location_alltime_request_message);
                showMoveSettingDialog(title, msg);
                return;
            }
        }

        // 최적화 무시 확인
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Only an app that is already exempt from battery optimization goes on to the NFC and
        // notification checks. Otherwise the else branch opens the exemption screen.
        if (powerManager.isIgnoringBatteryOptimizations(this.getPackageName())) {

            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            // A null adapter means the device has no NFC, which is not treated as a blocker. An
            // adapter that is switched off returns early after the settings dialog.
            if (nfcAdapter != null) {
                if (!nfcAdapter.isEnabled()) {
                    // 사용자가 NFC를 비활성화한 경우 설정 화면으로 이동
                    waitingForSettings = true;
                    moveNFCSettingDialog();
                    return;
                }

            } else {
                TextCheckUtils.showToastLong(LoginActivity.this, LoginActivity.this, "NFC를 사용할 수 없습니다.");
            }

            // 알림 채널 확인
            NotificationManagerCompat notificationManManagerCompat =
                    NotificationManagerCompat.from(this);
            if (notificationManManagerCompat.areNotificationsEnabled()) {
                // 알람 채널 확인
                boolean isChannelEnabled = isChannelEnabled(this.getString(R.string.channel_id));
                // The two channels are checked in a fixed order. Only the first one that is off
                // gets a settings dialog per pass, and the next resume checks again.
                if(isChannelEnabled) {
                    if(isChannelEnabled(this.getString(R.string.channel_id_warning))) {
                        // 권한 및 설치 확인
                        checkGooglePlayAndInit();

                    } else {
                        openChannelSettings(this.getString(R.string.channel_id_warning));
                    }
                } else {
                    // Once true, nothing in this class sets it back to false. From then on
                    // onResume runs the chain on every resume, even while waitingForSettings is
                    // set.
                    channelSettingOpened = true;
                    openChannelSettings(this.getString(R.string.channel_id));
                }
            } else {
                // 알림 설정 화면으로 이동
                waitingForSettings = true;
                moveNotificationDialog();
            }

        } else {
            // 최적화 설정 요청
            // Settings -> Applications -> Battery Optimizations
            waitingForSettings = true;
            Intent intent = new Intent();
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // The exemption state is read again. An exempt app gets the general
            // battery-optimization list; otherwise a per-package request is sent with a package:
            // URI built from this app's package name.
            if (pm.isIgnoringBatteryOptimizations(packageName)) {
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            } else {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
            }

            // The result comes back to batteryOptimizationLauncher, which checks the exemption
            // again and continues the chain from the NFC gate.
            batteryOptimizationLauncher.launch(intent);
        }
    }

    // 토큰이 유효하지 않을 때 저장된 로그인 정보 초기화
    public final void invalidTokenRefreshLogin() {
        // Clears the token, work state, stored device lists and identity keys, then
        // PreferenceUtils.clear and the application session. It does not change screens or log in
        // again; that is left to the caller.
        TextCheckUtils.showToastShort(this, this, "다시 로그인 해 주세요.");
        PreferenceUtils.setUserToken("");
        PreferenceUtils.setCheckThread(false);
        PreferenceUtils.setWorkStatus(false);
        PreferenceUtils.setWorkDayAdd("0");
        PreferenceUtils.clearBtDeviceList();
        PreferenceUtils.clearGpsDeviceList();
        PreferenceUtils.clearWifiDeviceList();
        PreferenceUtils.setEmployeeNo("");
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(this);
        ((BaseApplication) getApplication()).clearSession();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // 다른 설정화면에서 돌아온 경우 처리하지 않음
        if(waitingForSettings && !channelSettingOpened) {
            // Skips the chain while a settings trip is pending, unless a channel settings screen
            // was opened. The dialog buttons clear waitingForSettings before leaving, so coming
            // back from settings runs the chain again.
            return;
        }

        // The flag is cleared before the permission guide opens, so the guide appears once each
        // time the flag is set. The chain runs when this screen resumes after the guide.
        if(PreferenceUtils.getPermissionLayout()) {
            PreferenceUtils.setPermissionLayout(false);
            startActivity(new Intent(LoginActivity.this, PermissionLayoutActivity.class));
            return;
        }

        // Runtime permissions come first. The system dialog's answer goes to
        // onRequestPermissionsResult, which calls checkPermission only when everything was
        // granted.
        if (!permissionSupport.checkPermission()) {
            permissionSupport.requestPermission();
        } else {
            checkPermission();
        }
    }

    // 근태 알람 채널 설정을 열었는지 여부
    public boolean channelSettingOpened = false;

    // 채널이 있고 꺼져 있지 않은지 확인하는 메서드
    public final boolean isChannelEnabled(String channelId) {
        // A channel that was never created returns null and counts as disabled. A channel the user
        // set to IMPORTANCE_NONE also counts as disabled; any other importance counts as enabled.
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        if (channel != null) {
            return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return false;
    }

    // 각 채널의 설정 화면을 열기 위한 메서드
    public final void openChannelSettings(String channelId) {
        String message;
        // Only the general channel sets channelSettingOpened, so only that dialog lets later
        // resumes bypass the waitingForSettings guard. The warning channel uses different text.
        if (this.getString(R.string.channel_id).equals(channelId)) {
            channelSettingOpened = true;
            message = "근태 관련 알람을 받아보기 위해 근태 알람 카테고리를 켜주세요.";
        } else {
            message = "권한 관련 알람을 받아보기 위해 권한 알람 카테고리를 켜주세요.";
        }

        // The dialog cannot be cancelled, so the user must choose. Close ends the process, and
        // Move opens the settings page for this one channel.
        new AlertDialog.Builder(this)
                .setTitle("알람 채널 설정")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.dialog_setting_move), (dialog, which) -> {
                    // The flag is cleared before leaving, so onResume runs the chain when the user
                    // comes back and checks the channel again.
                    waitingForSettings = false;
                    // 특정 채널 설정 화면으로 이동
                    Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
                    startActivity(intent);
                })
                .setNegativeButton(this.getString(R.string.dialog_setting_close), (dialog, which) -> {
                    TextCheckUtils.showToastLong(LoginActivity.this, LoginActivity.this, "알람 설정을 사용하지 않으면 앱을 사용할 수 없습니다.");
                    finish();
                    finishAffinity();
                    System.exit(0);
                })
                .show();
    }

    // Google Play 서비스 확인 후 초기화 요청
    public final void checkGooglePlayAndInit() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS, such as missing, outdated or disabled services, shows the
        // install dialog instead of sending the init request.
        if(resultCode == ConnectionResult.SUCCESS) {
            // Google Play 서비스가 설치되어 있는 경우 계속 진행
            Request request = new InitRequest(this, this);
            LoginVolleyCallback initCallback = new LoginVolleyCallback(this);
            // The corp code is appended directly to the base init URL, followed by the fixed
            // device type A.
            request.url = ServerParams.APP_INIT_URL + PreferenceUtils.getCorpCode() + "&devicetype=A";
            request.send(initCallback, 0, false, true);

        } else {
            // Google Play 서비스가 설치되지 않은 경우 설치 안내
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("스마트앱의 정상적인 사용을 위해\nGoogle Play 서비스 설치가 필요합니다.");
            builder.setPositiveButton("설치", new InstallPlayServicesClickListener(this));
            // Closing only dismisses the dialog. Nothing runs the chain again until the next
            // resume.
            builder.setNegativeButton("닫기", new DialogDismissListener());
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    // 로그인 후 다음 화면으로 이동
    public final void startNextActivity() {
        // Unlike onResume, this path leaves the permission-layout flag set and does not finish
        // this activity.
        if (PreferenceUtils.getPermissionLayout()) {
            startActivity(new Intent(this, PermissionLayoutActivity.class));
            return;
        }
        // 관리자는 단지 선택 화면을 거침
        if (CommonUtil.isManager() && TextCheckUtils.isManagerContractIdxCheck(PreferenceUtils.getContractIdx())) {
            Intent intent = new Intent(this, SelectComplexActivity.class);
            selectComplexLauncher.launch(intent);
            return;
        }
        // Finishing removes the login screen from the back stack, so Back from the main screen
        // does not return to it.
        startActivity(new Intent(this, HrMainActivity.class));
        finish();
    }

    // 로그인 요청
    public static void attemptLogin(LoginActivity activity) {

        // ANDROID_ID is read and stored before either login path, so both token and password login
        // report the same device id.
        String ssaid = Settings.Secure.getString(
                activity.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        PreferenceUtils.setUserSSAID(ssaid);

        LoginRequestManager requestManager = new LoginRequestManager(activity, activity);
        String url;

        // 토큰이 없으면 아이디/비번 로그인, 있으면 토큰 로그인
        if(!TextCheckUtils.isEmpty(PreferenceUtils.getUserToken())) {
            // A stored token selects token login (type T). Only the device id and push token are
            // attached, and the typed fields are ignored.
            String fireBaseID = PreferenceUtils.getPushToken();
            requestManager.setDeviceInfo(ssaid, fireBaseID);
            url = ServerParams.APP_LOGIN_URL_TYPE_T + PreferenceUtils.getCorpCode()
                    + "&logintype=T&logindevice=A";
            requestManager.url = url;
            requestManager.send(new LoginResponseCallback(activity),
                    1, true, true);

        } else {
            // Checks run in order: empty id, empty password, then password format. The first
            // failure shows a toast and no request is sent.
            if (TextCheckUtils.checkEdit(activity.binding.etID)) {
                TextCheckUtils.showToastShort(activity, activity, "아이디를 입력해 주세요.");
            } else if(TextCheckUtils.checkEdit(activity.binding.etPW)) {
                TextCheckUtils.showToastShort(activity, activity, "비밀번호를 입력해 주세요.");
            } else if(!TextCheckUtils.checkPassword(activity.binding.etPW.getText().toString())) {
                TextCheckUtils.showToastShort(activity, activity, "비밀번호 형식이 올바르지 않습니다.");
            } else {
                // The stored Bluetooth, GPS and Wi-Fi lists are cleared before a password login.
                PreferenceUtils.clearBtDeviceList();
                PreferenceUtils.clearGpsDeviceList();
                PreferenceUtils.clearWifiDeviceList();

                String userId = activity.binding.etID.getText().toString();
                String userPwd = activity.binding.etPW.getText().toString();
                String fireBaseID = PreferenceUtils.getPushToken();
                
                requestManager.initParams();
                
                requestManager.addParam("userId", userId);
                requestManager.addParam("password", userPwd);

                // sid1 is sent empty, sid2 carries ANDROID_ID, sid3 the push token, and sid4 the
                // value the request manager holds.
                requestManager.addParam("sid1", "");
                requestManager.addParam("sid2", ssaid);
                requestManager.addParam("sid3", fireBaseID);
                requestManager.addParam("sid4", requestManager.sid4);

                url = ServerParams.APP_LOGIN_URL_TYPE_B + PreferenceUtils.getCorpCode()
                        + "&logintype=B&logindevice=A";
                requestManager.url = url;
                // Password login (type B) uses its own callback, separate from the one token login
                // uses.
                requestManager.send(new PasswordLoginCallback(activity),
                        1, false, false);
            }
        }
    }

    // 대표 이미지 호출(없을 경우 기본 이미지)
    public static void loadLogo(LoginActivity activity) {
        // 로고 보여주기
        BaseApplication application;
        application = (BaseApplication) activity.getApplication();
        // sessionKey holds the base64 logo image; an empty value falls back to the bundled logo.
        String base64String = application.sessionKey;

        // The 320 by 180 dp box is converted to pixels by display density. Example: at density
        // 2.625, 320 × 2.625 = 840 and 180 × 2.625 = 472.5, which rounds to 473 px.
        float scale = activity.getResources().getDisplayMetrics().density;
        int widthPixel = Math.round(320 * scale);
        int heightPixel = Math.round(180 * scale);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(widthPixel, heightPixel);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        activity.binding.ivLogo.setLayoutParams(params);

        // The default logo is set as the background, not the image content, so any later Glide
        // load draws on top of it.
        if (TextCheckUtils.isEmpty(base64String)) {
            activity.binding.ivLogo.setBackground(ResourceHelper.getDrawable(activity, R.mipmap.mmi_login_logo));
        } else {
            String value = ImageUtil.parseBase64(base64String);
            try {
                // Base64.decode throws IllegalArgumentException on malformed input. The catch
                // below turns any exception into the default logo.
                byte[] decodeByteArray = Base64.decode(value, Base64.NO_WRAP);
                Bitmap bitmapImage = BitmapFactory.decodeByteArray(decodeByteArray, 0, decodeByteArray.length);
                Glide.with(activity).load(bitmapImage).into(activity.binding.ivLogo);

            } catch (Exception e) {
                activity.binding.ivLogo.setBackground(ResourceHelper.getDrawable(activity, R.mipmap.mmi_login_logo));
                e.getMessage();
            }
        }
    }

    // 로그인 요청 성공
    public static void handleLoginResponse(LoginActivity activity, JSONObject jsonObject) {
        try {
            // A missing Data object or InfoUser array throws JSONException. The catch at the end
            // then skips the device-list request as well.
            JSONObject mData = jsonObject.getJSONObject("Data");
            JSONArray mInfoUser = mData.getJSONArray("InfoUser");

            // 무조건 첫Array 를 사용해야 함
            if (mInfoUser != null && mInfoUser.length() > 0) {

                // Only the first user entry is used. All required fields are read before any
                // preference is written, so a missing key aborts without storing a partial
                // profile.
                JSONObject mObject = mInfoUser.getJSONObject(0);
                String userId = mObject.getString("UserId");
                String token = mObject.getString("TokenID");
                String userName = mObject.getString("UserNameKR");
                String engName = mObject.getString("UserNameEN");
                String chineseName = mObject.getString("UserNameCN");
                String employeeNo = mObject.getString("EmployeeNo");
                String userState = mObject.getString("UserStatus");
                String departmentCode = mObject.getString("DepartmentCode");
                String departmentName = mObject.getString("DepartmentName");
                String jobCode = mObject.getString("JobCode");
                String jobName = mObject.getString("JobName");
                String positionCode = mObject.getString("PositionCode");
                String positionName = mObject.getString("PositionName");
                String contractName = mObject.getString("ContractName");
                String categoryName = mObject.getString("CategoryName");
                String enterDate = mObject.getString("EnterDate");
                String gender = mObject.getString("Gender");
                String imageFileName = mObject.getString("ImageFileName");
                String contractIdx = mObject.getString("ContractIdx");
                String permitCode = mObject.getString("PermitCode");
                String userRefContractIdx = mObject.getString("RefContractIdx");
                boolean contractNoSignYn = false;
                // ContractNoSign, UnreadPush, CorpID and CorpName are optional. has() keeps their
                // absence from throwing, and ContractNoSign defaults to false.
                if (mObject.has("ContractNoSign")) {
                    contractNoSignYn = mObject.getBoolean("ContractNoSign");
                }

                if (mObject.has("UnreadPush")) {
                    PreferenceUtils.setUnreadPush(mObject.getInt("UnreadPush"));
                }

                // 개인의 법인 코드와 이름
                if(mObject.has("CorpID")) {
                    // The corp code returned here replaces the stored one, and later login and
                    // init URLs read it back from preferences.
                    PreferenceUtils.setCorpCode(mObject.getString("CorpID"));
                }
                if(mObject.has("CorpName")) {
                    PreferenceUtils.setCorpName(mObject.getString("CorpName"));
                }

                PreferenceUtils.setUserId(userId);
                PreferenceUtils.setUserToken(token);
                PreferenceUtils.setUserNameKr(userName);
                PreferenceUtils.setUserNameEn(engName);
                PreferenceUtils.setUserNameCn(chineseName);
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
                PreferenceUtils.setImageFileName(imageFileName);
                PreferenceUtils.setContractIdx(contractIdx);
                PreferenceUtils.setPermitCode(permitCode);
                PreferenceUtils.setUserRefContractIdx(userRefContractIdx);

                // 하위 메뉴가 있는 메뉴만 사용
                JSONArray mInfoMenu = mData.getJSONArray("InfoMenu");
                // Only menus that have at least one submenu are kept. Example: three menus with 2,
                // 0 and 1 submenus keep the first and third. A menu with no SubMenu key throws and
                // aborts the rest of the method.
                ArrayList<JSONObject> jsonItems = new ArrayList<>();
                if (mInfoMenu != null && mInfoMenu.length() > 0) {
                    int size = mInfoMenu.length();
                    for (int j = 0; j < size; j++) {
                        if (mInfoMenu.getJSONObject(j).getJSONArray("SubMenu").length() > 0)
                            jsonItems.add(mInfoMenu.getJSONObject(j));
                    }
                }

                ((BaseApplication) activity.getApplication()).jsonItems = jsonItems;
                ((BaseApplication) activity.getApplication()).initCodeList();
                ((BaseApplication) activity.getApplication()).initTypeList();
                ((BaseApplication) activity.getApplication()).loading = contractNoSignYn;
            }

            // The device-list request runs after parsing whenever Data and InfoUser are present,
            // even if InfoUser is empty.
            ContractRequest2 deviceRequest = new ContractRequest2(activity, activity);
            deviceRequest.fetch(new DeviceListCallback(activity));
        } catch (JSONException e) {
            // JSON 파싱 오류
            ErrorLogger.log(e);
        }
    }

    public final void moveNotificationDialog() {
        // The dialog cannot be cancelled. Move opens this app's notification settings and only
        // logs if that fails, leaving the user here. Close finishes the task without ending the
        // process.
        new AlertDialog.Builder(LoginActivity.this)
                .setTitle(this.getString(R.string.notification_request_title))
                .setMessage(this.getString(R.string.notification_request_message))
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.dialog_setting_move), (dialog, which) -> {
                    waitingForSettings = false;
                    // 알림 설정 화면으로 이동
                    String packageName = LoginActivity.this.getPackageName();
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        LoginActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        CommonUtil.logError(TAG, e.getMessage());
                    }
                })
                .setNegativeButton(this.getString(R.string.dialog_setting_close), (dialog, which) -> {
                    waitingForSettings = false;
                    TextCheckUtils.showToastShort(LoginActivity.this, LoginActivity.this, this.getString(R.string.permission_denied_finish));
                    finish();
                    finishAffinity();
                })
                .show();
    }

    public final void moveNFCSettingDialog() {
        // The dialog cannot be cancelled. Move opens the system NFC settings, and the chain runs
        // again on return because the flag is cleared. Close ends the process.
        new AlertDialog.Builder(LoginActivity.this)
                .setTitle(this.getString(R.string.nfc_request_title))
                .setMessage(this.getString(R.string.nfc_request_message))
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.dialog_setting_move), (dialog, which) -> {
                    waitingForSettings = false;
                    // NFC 설정 화면으로 이동
                    Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                    startActivity(intent);
                })
                .setNegativeButton(this.getString(R.string.dialog_setting_close), (dialog, which) -> {
                    waitingForSettings = false;
                    TextCheckUtils.showToastShort(LoginActivity.this, LoginActivity.this, this.getString(R.string.permission_denied_finish));
                    finish();
                    finishAffinity();
                    System.exit(0);
                })
                .show();
    }

    // 앱 권한 설정 화면으로 유도
    public final void showMoveSettingDialog(String title, String msg) {
        // The literal background-location title is the one onRequestPermissionsResult uses as its
        // default. That title gets the single-argument Html.fromHtml and a long toast; every other
        // title uses FROM_HTML_MODE_LEGACY and a short toast.
        if("<H3>백그라운드 위치정보 사용 설정</H3>".equals(title)) {
            new AlertDialog.Builder(LoginActivity.this)
                    .setTitle(Html.fromHtml(title))
                    .setMessage(Html.fromHtml(msg))
                    .setCancelable(false)
                    .setPositiveButton(this.getString(R.string.dialog_setting_move), (dialog, which) -> {
                        waitingForSettings = false;
                        // Opens this app's details page in system settings, where the user can
                        // change its permissions. The chain runs again when the user returns.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setData(Uri.fromParts("package", LoginActivity.this.getPackageName(), null));
                        LoginActivity.this.startActivity(intent);
                    })
                    .setNegativeButton(this.getString(R.string.dialog_setting_close), (dialog, which) -> {
                        waitingForSettings = false;
                        TextCheckUtils.showToastLong(LoginActivity.this, LoginActivity.this, this.getString(R.string.permission_denied_finish));
                        finish();
                        finishAffinity();
                    })
                    .show();
        } else {
            new AlertDialog.Builder(LoginActivity.this)
                    .setTitle(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY))
                    .setMessage(Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY))
                    .setCancelable(false)
                    .setPositiveButton(this.getString(R.string.dialog_setting_move), (dialog, which) -> {
                        waitingForSettings = false;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setData(Uri.fromParts("package", LoginActivity.this.getPackageName(), null));
                        LoginActivity.this.startActivity(intent);
                    })
                    .setNegativeButton(this.getString(R.string.dialog_setting_close), (dialog, which) -> {
                        waitingForSettings = false;
                        TextCheckUtils.showToastShort(LoginActivity.this, LoginActivity.this, this.getString(R.string.permission_denied_finish));
                        finish();
                        finishAffinity();
                    })
                    .show();
        }
    }

    public final void showUpdateDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("새 버전이 존재합니다.\n업데이트 하시겠습니까?");

        builder.setPositiveButton("이동", (dialog, which) -> {
            // When CommonUtil.isPackageInstalled passes, the store app is tried first through the
            // market scheme, and the web store page is used if no activity handles it. Otherwise a
            // separate download page opens.
            if (CommonUtil.isPackageInstalled(this)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
                }
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://download.example")));
            }
            dialog.dismiss();
        });

        builder.setNegativeButton("닫기", (dialog, which) -> {
            dialog.dismiss();
            // Close goes on to token login only when a token is stored; without one the user stays
            // on the login form.
            if(!TextCheckUtils.isEmpty(PreferenceUtils.getUserToken())) {
                LoginActivity.attemptLogin(LoginActivity.this);
            }
        });

        builder.setCancelable(false);

        // 다이얼로그 표시
        builder.create().show();
    }

    public final void showForceUpdateDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("새 버전이 존재합니다.\n업데이트 하시겠습니까?");

        builder.setPositiveButton("이동", (dialog, which) -> {
            if (CommonUtil.isPackageInstalled(this)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
                }
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://download.example")));
            }
            dialog.dismiss();
        });

        // Unlike showUpdateDialog, Close here does not continue. It closes the task and ends the
        // process, so the user cannot go on without updating.
        builder.setNegativeButton("닫기", (dialog, which) -> {
            dialog.dismiss();
            finish();
            finishAffinity();
            System.exit(0);
        });

        builder.setCancelable(false);

        // 다이얼로그 표시
        builder.create().show();
    }

    // 로그인 레스폰스 에러 처리
    public final void showLoginError(int code, String message) {
        String errorMsg = "로그인을 할 수 없습니다." + "\n\n코드 :" +
                code + "\n메시지 :" + message + "\n" +
                " “문의하기”를 이용하여 문의하여 주세요.";

        // For codes 32 and 128 the server message is shown as it is. Any other code is wrapped
        // with the code and message. Example: code 5 with message X shows the generic text, then
        // code 5, then X.
        if(code == 32 || code == 128) {
            errorMsg = message;
        }
        TextCheckUtils.showErrorDialog("LoginActivity", this, errorMsg);
    }

    public final void showKakaoChatDialog() {
        // Asks before opening the external chat page with ACTION_VIEW. Close uses
        // EmptyClickListener, so it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage("카카오 채널 문의하기로 이동하시겠습니까?")
                .setCancelable(false)
                .setPositiveButton("이동", (dialog, which) -> {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://pf.kakao.com/_example/chat"));
                    startActivity(myIntent);
                })
                .setNegativeButton(this.getString(R.string.dialog_setting_close), new EmptyClickListener())
                .show();
    }

}
