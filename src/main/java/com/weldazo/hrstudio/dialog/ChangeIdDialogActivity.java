/*
 * Dialog-styled screen for changing the login id. It shows the current id from preferences next to
 * an input for the new one. The duplicate-check, change and cancel buttons are handed to separate
 * listener objects. ChangeIdClickListener has no import, so it belongs to this package.
 * forceLogout clears the stored login and returns to LoginActivity.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Intent;
import android.os.Bundle;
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

import unnamed.CarDatabaseHelper;
import unnamed.SingleClickActionListener;
import unnamed.LoginStateStore;
import unnamed.SingleClickDispatcher;

public class ChangeIdDialogActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;
    public TextView originIdView;
    public EditText newIdInput;
    public Button checkDuplicateButton;
    public Button cancelButton;
    public Button changeButton;

    /**
     * Both start false and empty, and nothing in this class changes them.
     */
    public boolean duplicateChecked = false;
    public String checkedId = "";

    /**
     * Runs the logout sequence: a re-login toast, then WorkService is stopped if running. The
     * stored login, preferences, local database and session are cleared, LoginActivity is started
     * and this dialog finishes.
     */
    public static void forceLogout(ChangeIdDialogActivity dialogActivity) {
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
        // Requested ahead of setContentView, which window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_modify_id);
        new CarDatabaseHelper(this);

        originIdView = findViewById(R.id.tvOriginId);
        newIdInput = findViewById(R.id.etNewId);
        checkDuplicateButton = findViewById(R.id.btnCheckDup);
        cancelButton = findViewById(R.id.btnCancel);
        changeButton = findViewById(R.id.btnChange);

        // Shows the stored id as it is; the new id comes from newIdInput.
        originIdView.setText(PreferenceUtils.getUserId());

        checkDuplicateButton.setOnClickListener(new SingleClickActionListener(this, 0));
        changeButton.setOnClickListener(new ChangeIdClickListener(this));
        cancelButton.setOnClickListener(new SingleClickDispatcher(this, 0));
    }

}
