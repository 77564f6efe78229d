/*
 * Dialog-styled screen for changing the user's phone number through an authentication code.
 * onCreate requires a user session with a phone number and shows that number. It wires the
 * send-code, change and cancel buttons and a watcher on the code input to listener objects.
 * startAuthTimer shows a minutes:seconds countdown in timeView, replacing any running timer, and
 * onDestroy cancels it. If the session check fails, the activity finishes before any view is
 * bound, so the view fields stay null.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import io.sentry.Sentry;

import unnamed.CarDatabaseHelper;
import unnamed.ChangePhoneCancelClickListener;
import unnamed.ClickActionListener;
import unnamed.ClickHandler;
import unnamed.LoginStateStore;
import unnamed.PhoneCodeWatcher;
import unnamed.UserSession;

public class ChangePhoneNumberDialogActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;
    public TextView originPhoneView;
    public TextView timeView;
    public EditText phoneNumberInput;
    public EditText authNumInput;
    public Button sendAuthButton;
    public Button cancelButton;
    public Button changeButton;
    /**
     * At most one timer is kept; startAuthTimer cancels the old one before assigning a new one.
     */
    public CountDownTimer authTimer;

    public String lastAuthTime;
    public UserSession userInfo;

    /**
     * Ends the session with a re-login toast and stops WorkService if running. It clears the
     * stored login, preferences, local database and application session, then opens LoginActivity
     * and finishes this dialog.
     */
    public static void forceLogout(ChangePhoneNumberDialogActivity dialogActivity) {
        CarDatabaseHelper dbHelper = new CarDatabaseHelper(dialogActivity);
        TextCheckUtils.showToastShort(dialogActivity, dialogActivity, "다시 로그인 해 주세요.");
        if (CommonUtil.isServiceRunningCheck(dialogActivity)) {
            dialogActivity.stopService(new Intent(dialogActivity, WorkService.class));
        }
        LoginStateStore.saveLoginState("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(dialogActivity);
        dbHelper.clearAll();
        ((BaseApplication) dialogActivity.getApplicationContext()).clearSession();
        dialogActivity.startActivity(new Intent(dialogActivity, LoginActivity.class));
        dialogActivity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_modify_phone_number);

        userInfo = ((BaseApplication) getApplication()).userSession;

        // Without a session or a stored phone number, the dialog closes, shows a toast and sends a
        // message with the employee number to Sentry. It then returns before setting up any view.
        if (userInfo == null || TextCheckUtils.isEmpty(userInfo.phoneNumber)) {
            finish();

            TextCheckUtils.showToastShort(this, this.getApplicationContext(), "사용자 정보가 없습니다.");

            String msg = "Null User Info :: " + PreferenceUtils.getEmployeeNo();
            //sentry
            Sentry.captureMessage(msg);
            return;
        }

        new CarDatabaseHelper(this);

        originPhoneView = findViewById(R.id.tvOriginPhoneNumber);
        timeView = findViewById(R.id.tvTime);
        phoneNumberInput = findViewById(R.id.etPhoneNumber);
        authNumInput = findViewById(R.id.etAuthNum);
        sendAuthButton = findViewById(R.id.btnSendAuth);
        cancelButton = findViewById(R.id.btnCancel);
        changeButton = findViewById(R.id.btnChange);

        originPhoneView.setText(userInfo.phoneNumber);

        cancelButton.setOnClickListener(new ChangePhoneCancelClickListener(this, 0));
        sendAuthButton.setOnClickListener(new ClickHandler(this, 0));
        changeButton.setOnClickListener(new ClickActionListener(this, 0));
        authNumInput.addTextChangedListener(new PhoneCodeWatcher(this));
    }

    /**
     * Expects at least four digit characters, minutes then seconds, such as "0300". A shorter
     * string throws StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    public final void startAuthTimer(String timeString) {

        // If cancel throws, the old reference is dropped and a new timer still starts.
        if(this.authTimer != null) {
            try {
                this.authTimer.cancel();
            } catch (Exception e) {
                this.authTimer = null;
            }

        }

        this.timeView.setVisibility(View.VISIBLE);

        String minutes = timeString.substring(0, 2);
        String seconds = timeString.substring(2, 4);
        String firstMinute = minutes.substring(0, 1);
        String firstSecond = seconds.substring(0, 1);

        if (firstMinute == "0") {
            minutes = minutes.substring(1, 2);
        }
        if (firstSecond == "0") {
            seconds = seconds.substring(1, 2);
        }
        // Long.valueOf accepts a leading zero, so "03" and "00" give 3 and 0, and the duration is
        // 3*60000 + 0*1000 = 180000 ms.
        long longMin = Long.valueOf(minutes);
        long longSec = Long.valueOf(seconds);
        long result = (longMin * 60000) + (longSec * 1000);

        // Ticks every second until the duration runs out.
        authTimer = new CountDownTimer(result, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // For durations under an hour the subtracted term is 0, so tempMillis equals the
                // remaining time.
                long tempMillis = millisUntilFinished - millisUntilFinished / 3600000;
                String minutesStr = String.valueOf(tempMillis / 60000);
                String seconds = String.valueOf((tempMillis % 60000) / 1000);

                // Pads to two digits: 125000 ms remaining gives "2" and "5", shown as "02:05".
                if (minutesStr.length() == 1) {
                    minutesStr = "0" + minutesStr;
                }
                if (seconds.length() == 1) {
                    seconds = "0" + seconds;
                }

                String builder = minutesStr + ":" + seconds;
                timeView.setText(builder);
            }

            @Override
            public void onFinish() {
                timeView.setText("00:00");
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Stops ticks from updating timeView after the activity is gone; authTimer is null if no
        // countdown was started.
        if (authTimer != null) {
            authTimer.cancel();
        }
        super.onDestroy();
    }
}
