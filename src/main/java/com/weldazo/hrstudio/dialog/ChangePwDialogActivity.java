/*
 * Shows a title-less password-change screen with original, new and confirm password fields. It
 * reads whether it was opened for a password reset, then gives the change and cancel buttons to
 * listener objects that receive this activity. A static helper ends the user's session: it stops
 * the background work service if it is running, and wipes the login state, stored preferences, the
 * local car database and the application session. It then opens the login screen and closes this
 * activity.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import unnamed.CarDatabaseHelper;
import unnamed.DialogClickListener2;
import unnamed.LoginStateStore;

public class ChangePwDialogActivity extends BaseActivity {

    public EditText originalPwInput;
    public EditText newPwInput;
    public EditText rePwInput;
    public Button cancelButton;
    public final static int DEFAULT_VALUE = 0;
    /**
     * Set from the RESET_PASSWORD intent extra in onCreate, and stays false when the extra is
     * absent or the intent is null.
     */
    public boolean resetPassword = false;

    public static void forceLogout(ChangePwDialogActivity debugActivity) {
        CarDatabaseHelper carDatabaseHelper = new CarDatabaseHelper(debugActivity);
        TextCheckUtils.showToastShort(debugActivity, debugActivity, "다시 로그인 해 주세요.");

        if (CommonUtil.isServiceRunningCheck(debugActivity)) {
            debugActivity.stopService(new Intent(debugActivity, WorkService.class));
        }
        // All stored login data is cleared before the login screen is started, so that screen
        // opens with no saved session.
        LoginStateStore.setLoginState("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(debugActivity);
        carDatabaseHelper.clearAll();
        ((BaseApplication)debugActivity.getApplicationContext()).clearSession();

        Intent intent = new Intent(debugActivity, LoginActivity.class);
        debugActivity.startActivity(intent);
        debugActivity.finish();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because the platform rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_pw);

        if (getIntent() != null)
            resetPassword = getIntent().getBooleanExtra("RESET_PASSWORD", false);

        new CarDatabaseHelper(this);

        originalPwInput = (EditText) findViewById(R.id.etOriPW);
        newPwInput = (EditText) findViewById(R.id.etPW);
        rePwInput = (EditText) findViewById(R.id.etRePW);
        cancelButton = (Button) findViewById(R.id.btnCancel);

        ((Button) findViewById(R.id.btnChange)).setOnClickListener(new ChangePwClickListener(this));
        cancelButton.setOnClickListener(new DialogClickListener2(this, DEFAULT_VALUE));

    }
}
