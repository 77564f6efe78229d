/*
 * Builds a password-reset screen: onCreate checks that every required child view is in the
 * inflated layout, binds the views to fields, and hands this activity to listener objects for the
 * buttons and the auth-number field. The password and confirm fields start disabled under dim
 * overlays, and setInputEnabled switches both of them along with their hints. startCountdown turns
 * a four-character mmss string into a CountDownTimer that rewrites timeView each second, and
 * onDestroy cancels it. forceLogout stops the work service, wipes stored login state, preferences
 * and the car database, then opens LoginActivity.
 */
package com.weldazo.hrstudio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import unnamed.CarDatabaseHelper;
import unnamed.LoginStateStore;
import unnamed.PhoneInputFilter;
import unnamed.ProgressDialogHelper;
import unnamed.ActivitySubmitClickListener;
import unnamed.ResetPasswordClickListener;
import unnamed.TransferFunctionHelper;
import unnamed.ViewFinder;
import unnamed.CancelClickListener;
import unnamed.AuthNumberWatcher;
import unnamed.BackClickListener;
import unnamed.ResetPwInsetsListener;

public class ResetPasswordActivity extends BaseActivity{
    public final static int zero = 0;

    /**
     * All of these are assigned only in onCreate after the view check passes, so setInputEnabled,
     * startCountdown and the listeners must not run before onCreate completes.
     */
    public EditText nameEdit, registNo1Edit, registNo2Edit, phoneNumberEdit, authNumEdit, passwordEdit, rePasswordEdit;
    public Button sendAuthButton, changeButton, cancelButton;
    public TextView timeView;
    /**
     * At most one timer is held: startCountdown cancels the previous one before replacing it, and
     * onDestroy cancels and clears it.
     */
    public CountDownTimer timer;       // 인증번호 타이머
    public String savedText;
    public ProgressDialogHelper helper;
    public ImageView backButton;
    public View rePasswordDimView, passwordDimView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching, so the returned root is the layout's own
        // top view, later cast and set as content.
        View contentView = getLayoutInflater().inflate(R.layout.activity_reset_pw, null, false);
        // Holds the ID tested last, so after a break it names the first absent view for the error
        // message.
        int missingId;

        // 레이아웃에 필요한 뷰가 모두 있는지 확인
        requiredViews: {
            // Each step records its ID before the lookup; a null result breaks out of the labelled
            // block, skipping all setup and reaching the error call after it.
            missingId = R.id.btnAuthConfirm;
            if (ViewFinder.findChildViewById(contentView, R.id.btnAuthConfirm) == null) {
                break requiredViews;
            }
            missingId = R.id.btnCancel;
            if (ViewFinder.findChildViewById(contentView, R.id.btnCancel) == null) {
                break requiredViews;
            }
            missingId = R.id.btnChange;
            if (ViewFinder.findChildViewById(contentView, R.id.btnChange) == null) {
                break requiredViews;
            }
            missingId = R.id.btnSendAuth;
            if (ViewFinder.findChildViewById(contentView, R.id.btnSendAuth) == null) {
                break requiredViews;
            }
            missingId = R.id.etAuthNum;
            if (ViewFinder.findChildViewById(contentView, R.id.etAuthNum) == null) {
                break requiredViews;
            }
            missingId = R.id.etName;
            if (ViewFinder.findChildViewById(contentView, R.id.etName) == null) {
                break requiredViews;
            }
            missingId = R.id.etPW;
            if (ViewFinder.findChildViewById(contentView, R.id.etPW) == null) {
                break requiredViews;
            }
            missingId = R.id.etPWDim;
            if (ViewFinder.findChildViewById(contentView, R.id.etPWDim) == null) {
                break requiredViews;
            }
            missingId = R.id.etPhoneNumber;
            if (ViewFinder.findChildViewById(contentView, R.id.etPhoneNumber) == null) {
                break requiredViews;
            }
            missingId = R.id.etRePW;
            if (ViewFinder.findChildViewById(contentView, R.id.etRePW) == null) {
                break requiredViews;
            }
            missingId = R.id.etRePWDim;
            if (ViewFinder.findChildViewById(contentView, R.id.etRePWDim) == null) {
                break requiredViews;
            }
            missingId = R.id.etRegistNo1;
            if (ViewFinder.findChildViewById(contentView, R.id.etRegistNo1) == null) {
                break requiredViews;
            }
            missingId = R.id.etRegistNo2;
            if (ViewFinder.findChildViewById(contentView, R.id.etRegistNo2) == null) {
                break requiredViews;
            }
            missingId = R.id.ivBack;
            if (ViewFinder.findChildViewById(contentView, R.id.ivBack) == null) {
                break requiredViews;
            }
            missingId = R.id.layoutAfterAuth;
            if (ViewFinder.findChildViewById(contentView, R.id.layoutAfterAuth) == null) {
                break requiredViews;
            }
            // The cast assumes the layout root is a LinearLayout; any other root throws
            // ClassCastException before the remaining check.
            LinearLayout layout = (LinearLayout) contentView;
            missingId = R.id.tvTime;
            if (ViewFinder.findChildViewById(contentView, R.id.tvTime) == null) {
                break requiredViews;
            }

            // Content is set only after every required view is confirmed, so the findViewById
            // calls below cannot return null for the checked IDs.
            setContentView(layout);
            final View view = findViewById(R.id.resetPwRootView);
            ViewCompat.setOnApplyWindowInsetsListener(view, new ResetPwInsetsListener());

            // 애널리틱스 사용
            FirebaseAnalytics.getInstance(this);

            if (getIntent() != null){
                getIntent().getBooleanExtra("RESET_PASSWORD", false);
            }

            new CarDatabaseHelper(this);

            // 취소, 변경 버튼
            cancelButton = findViewById(R.id.btnCancel);
            changeButton = findViewById(R.id.btnChange);

            // 이름, 주민번호 앞자리, 주민번호 뒷자리, 휴대폰 번호, 인증번호, 비밀번호, 비밀번호 확인
            nameEdit = findViewById(R.id.etName);
            registNo1Edit = findViewById(R.id.etRegistNo1);
            registNo2Edit = findViewById(R.id.etRegistNo2);
            sendAuthButton = findViewById(R.id.btnSendAuth);
            phoneNumberEdit = findViewById(R.id.etPhoneNumber);
            authNumEdit = findViewById(R.id.etAuthNum);
            passwordEdit = findViewById(R.id.etPW);
            rePasswordEdit = findViewById(R.id.etRePW);

            // 타이머
            timeView = findViewById(R.id.tvTime);

            // 뒤로가기 버튼
            backButton = findViewById(R.id.ivBack);

            // 사이클이 진행 된 후 입력할 내용 입력 불가능
            rePasswordDimView = findViewById(R.id.etRePWDim);
            passwordDimView = findViewById(R.id.etPWDim);
            // Must come after both dim views are bound, because it toggles their visibility; it
            // starts the screen with the password fields locked.
            setInputEnabled(false);

            // 이름 제약
            InputFilter[] koreanFilters = new InputFilter[]{new PhoneInputFilter()};
            nameEdit.setFilters(koreanFilters);

            // 버튼 having Listeners
            cancelButton.setOnClickListener(new BackClickListener(this, 1));
            sendAuthButton.setOnClickListener(new ActivitySubmitClickListener(this, 1));
            changeButton.setOnClickListener(new ResetPasswordClickListener(this));
            backButton.setOnClickListener(new BackClickListener(this, 1));
            authNumEdit.addTextChangedListener(new AuthNumberWatcher(this));
            // Returning here keeps the success path from reaching the error call below the block.
            return;
        }

        // 필요한 뷰가 없으면 오류
        TransferFunctionHelper.throwError("Missing required view with ID: ".concat(contentView.getResources().getResourceName(missingId)));
    }

    /**
     * 인증요청 진행 사이클에 따른 입력 가능 여부
     * @param boo - 활성 비활성
     */
    public final void setInputEnabled(boolean boo){
        // 활성 비활성에 따른 입력 가능 여부
        passwordEdit.setEnabled(boo);
        // The overlay is hidden when input is enabled and shown when disabled, so the field is
        // covered only while it cannot be edited.
        if (boo){
            passwordDimView.setVisibility(View.GONE);
        }else {
            passwordDimView.setVisibility(View.VISIBLE);
        }

        rePasswordEdit.setEnabled(boo);
        if (boo){
            rePasswordDimView.setVisibility(View.GONE);
        }else {
            rePasswordDimView.setVisibility(View.VISIBLE);
        }

        // 텍스트
        if (boo){
            // Enabled fields show the password rule as a hint; disabled ones tell the user to
            // finish authentication first.
            passwordEdit.setHint("6자 이상, 영문과 숫자를 혼합하여 사용");
            rePasswordEdit.setHint("6자 이상, 영문과 숫자를 혼합하여 사용");
        } else {
            passwordEdit.setHint("인증완료 후 입력해 주세요");
            rePasswordEdit.setHint("인증완료 후 입력해 주세요");
        }
    }

    /**
     * Expects at least four characters, the first two being minutes and the next two seconds;
     * shorter input throws StringIndexOutOfBoundsException and non-digits make Long.valueOf throw
     * NumberFormatException.
     */
    public final void startCountdown(String time) {
        // Cancelling first keeps an older timer from writing to timeView alongside the new one.
        if (timer != null) {
            try {
                timer.cancel();
            } catch (Exception e) {
                // 타이머 종료 오류
                timer = null;
            }
        }
        // The timer label is revealed only when a countdown starts.
        timeView.setVisibility(View.VISIBLE);

        String min = time.substring(0, 2);
        String sec = time.substring(2, 4);
        if (min.substring(0, 1) == "0") {
            min = min.substring(1, 2);
        }
        if (sec.substring(0, 1) == "0") {
            sec = sec.substring(1, 2);
        }

        // Example: "0130" gives 1 × 60000 = 60000 plus 30 × 1000 = 30000, a 90000 ms countdown.
        long time1 = Long.valueOf(min)*60000;
        long time2= Long.valueOf(sec)*1000;

        time1 = time1 + time2;

        // Ticks every 1000 ms; each tick overwrites timeView with the remaining time.
        timer = new CountDownTimer(time1, 1000){
            @Override
            public void onFinish(){
                // The last tick comes before zero, so finish writes the final value explicitly.
                timeView.setText("00:00");
            }

            @Override
            public void onTick(long millisUntilFinished){
                long time = millisUntilFinished;
                time = time - (time/(60*60*1000));
                // Example: 89500 ms remaining has a zero hour term below one hour, giving minutes
                // 89500/60000 = 1 and seconds (89500 % 60000)/1000 = 29, shown as "01:29" after
                // padding.
                String min = String.valueOf(time/(60*1000));
                String sec = String.valueOf((time % (60*1000) / 1000));
                // Single digits get a leading zero so the label keeps the mm:ss shape.
                if (min.length() == 1){
                    min = "0"+min;
                }
                if (sec.length() == 1){
                    sec = "0"+sec;
                }
                timeView.setText(min+":"+sec);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops ticks from updating views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * The toast is shown while the activity is still alive, and the cleanup runs before
     * LoginActivity starts, so the login screen opens with no stored session.
     */
    public static void forceLogout(final ResetPasswordActivity activity){
        CarDatabaseHelper carDatabaseHelper = new CarDatabaseHelper(activity);

        TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");

        // The service is stopped only when the running check reports it active.
        if(CommonUtil.isServiceRunningCheck(activity)){
            activity.stopService(new Intent(activity, WorkService.class));
        }

        // Resets the stored login state to empty values, "0" and two false flags before the
        // preferences are cleared.
        LoginStateStore.saveLoginState("","0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(activity);
        carDatabaseHelper.clearAll();

        // The cast requires the application object to be a BaseApplication; otherwise it throws
        // ClassCastException.
        BaseApplication application = (BaseApplication) activity.getApplicationContext();
        application.clearSession();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from login does not return
        // here.
        activity.finish();
    }
}
