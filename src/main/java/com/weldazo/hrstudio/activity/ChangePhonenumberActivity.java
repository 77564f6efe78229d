/*
 * Screen with fields for a name, two registration number parts, old and new phone numbers and an
 * auth code. onCreate looks up every required view in the inflated layout, builds the binding and
 * wires a text watcher, an input filter and click listeners that each get this activity.
 * startTimer shows an "mmss" countdown in tvTime and keeps at most one CountDownTimer in the timer
 * field. onDestroy cancels that timer. logout clears preferences, CarDatabaseHelper data and the
 * application session, then opens LoginActivity and finishes this screen.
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

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import unnamed.ActionClickListener2;
import unnamed.ActivityChangePhonenumberBinding;
import unnamed.ActivityClickHandler;
import unnamed.AuthButtonClickListener;
import unnamed.CarDatabaseHelper;
import unnamed.ErrorHelper;
import unnamed.InsetsListener2;
import unnamed.PhoneInputFilter;
import unnamed.PhoneTextWatcher;
import unnamed.ProgressDialogHelper;
import unnamed.SendAuthClickListener;
import unnamed.ViewFinder;

public class ChangePhonenumberActivity extends BaseActivity {

    public static final int STATE_IDLE = 0;

    /**
     * Assigned only when every view lookup in onCreate succeeds. The other methods reach the views
     * through it.
     */
    public ActivityChangePhonenumberBinding binding;
    /**
     * Holds the running countdown, if any. startTimer replaces it and onDestroy cancels it.
     */
    public CountDownTimer timer;
    public ProgressDialogHelper progressDialog;
    /**
     * Created in onCreate. logout calls clearAll on it, so logout must not run before onCreate has
     * set it.
     */
    public CarDatabaseHelper sessionManager;
    public String phoneNumber;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent so the root can be handed to setContentView.
        View view = getLayoutInflater().inflate(com.weldazo.hrstudio.R.layout.activity_change_phonenumber, null, false);
        // id always holds the ID of the lookup being tried. When a lookup returns null, the
        // message at the end names that view; for example, a missing tvTime reports tvTime's
        // resource name.
        int id = com.weldazo.hrstudio.R.id.btnCancel;
        Button btnCancel = (Button) ViewFinder.findChildViewById(view, com.weldazo.hrstudio.R.id.btnCancel);
        if (btnCancel != null) {
            id = com.weldazo.hrstudio.R.id.btnChange;
            Button btnChange = (Button) ViewFinder.findChildViewById(view, com.weldazo.hrstudio.R.id.btnChange);
            if (btnChange != null) {
                id = com.weldazo.hrstudio.R.id.btnSendAuth;
                Button btnSendAuth = (Button) ViewFinder.findChildViewById(view, com.weldazo.hrstudio.R.id.btnSendAuth);
                if (btnSendAuth != null) {
                    id = com.weldazo.hrstudio.R.id.etAuthNum;
                    EditText etAuthNum = (EditText) ViewFinder.findChildViewById(view, com.weldazo.hrstudio.R.id.etAuthNum);
                    if (etAuthNum != null) {
                        id = com.weldazo.hrstudio.R.id.etName;
                        EditText etName = (EditText) ViewFinder.findChildViewById(view, com.weldazo.hrstudio.R.id.etName);
                        if (etName != null) {
                            id = com.weldazo.hrstudio.R.id.etOriPhoneNumber;
                            EditText etOriPhoneNumber = (EditText) ViewFinder.findChildViewById(view, com.weldazo.hrstudio.R.id.etOriPhoneNumber);
                            if (etOriPhoneNumber != null) {
                                id = com.weldazo.hrstudio.R.id.etPhoneNumber;
                                EditText etPhoneNumber = (EditText) ViewFinder.findChildViewById(view, com.weldazo.hrstudio.R.id.etPhoneNumber);
                                if (etPhoneNumber != null) {
                                    id = com.weldazo.hrstudio.R.id.etRegistNo1;
                                    EditText etRegistNo1 = (EditText) ViewFinder.findChildViewById(view, com.weldazo.hrstudio.R.id.etRegistNo1);
                                    if (etRegistNo1 != null) {
                                        id = com.weldazo.hrstudio.R.id.etRegistNo2;
                                        EditText etRegistNo2 = (EditText) ViewFinder.findChildViewById(view, com.weldazo.hrstudio.R.id.etRegistNo2);
                                        if (etRegistNo2 != null) {
                                            id = com.weldazo.hrstudio.R.id.ivBack;
                                            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, com.weldazo.hrstudio.R.id.ivBack);
                                            if (ivBack != null) {
                                                // The layout root must be a LinearLayout, or this
                                                // cast throws ClassCastException.
                                                LinearLayout rootLayout = (LinearLayout) view;
                                                id = com.weldazo.hrstudio.R.id.tvTime;
                                                TextView tvTime = (TextView) ViewFinder.findChildViewById(view, com.weldazo.hrstudio.R.id.tvTime);
                                                if (tvTime != null) {
                                                    // rootLayout is passed twice: once as the binding's
                                                    // root and once as a field of its own.
                                                    this.binding = new ActivityChangePhonenumberBinding(rootLayout, btnCancel, btnChange,
                                                            btnSendAuth, etAuthNum, etName, etOriPhoneNumber, etPhoneNumber,
                                                            etRegistNo1, etRegistNo2, ivBack, rootLayout, tvTime);

                                                    setContentView(rootLayout);
                                                    ViewCompat.setOnApplyWindowInsetsListener(binding.layoutMain, new InsetsListener2());
                                                    sessionManager = new CarDatabaseHelper(this);

                                                    binding.etAuthNum.addTextChangedListener(new PhoneTextWatcher(this, 0));

                                                    binding.ivBack.setOnClickListener(new AuthButtonClickListener(this, 0));

                                                    InputFilter[] filters = new InputFilter[1];
                                                    // Only etName gets the PhoneInputFilter; no filter
                                                    // is set on etPhoneNumber here.
                                                    filters[0] = new PhoneInputFilter();
                                                    binding.etName.setFilters(filters);

                                                    binding.btnCancel.setOnClickListener(new SendAuthClickListener(this, 0));

                                                    binding.btnSendAuth.setOnClickListener(new ActivityClickHandler(this, 0));

                                                    // 변경
                                                    binding.btnChange.setOnClickListener(new ActionClickListener2(this, 0));
                                                    // Returning here skips the error call, which is
                                                    // reached only when a lookup fails.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is built from the failed id's resource name and passed to ErrorHelper.raise.
        ErrorHelper.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Static and given the activity explicitly, so listeners that hold the activity can call it.
     * The service is stopped and stored data cleared before LoginActivity starts. Then finish()
     * closes this screen.
     */
    public static void logout(ChangePhonenumberActivity changePhonenumberActivity) {
        TextCheckUtils.showToastShort(changePhonenumberActivity, changePhonenumberActivity, "다시 로그인 해 주세요.");
        // WorkService is stopped only when CommonUtil reports it running.
        if (CommonUtil.isServiceRunningCheck(changePhonenumberActivity)) {
            changePhonenumberActivity.stopService(new Intent(changePhonenumberActivity, WorkService.class));
        }
        PreferenceUtils.clear(changePhonenumberActivity);
        changePhonenumberActivity.sessionManager.clearAll();

        ((BaseApplication) changePhonenumberActivity.getApplicationContext()).clearSession();

        changePhonenumberActivity.startActivity(new Intent(changePhonenumberActivity, LoginActivity.class));
        changePhonenumberActivity.finish();
    }

    // str holds the remaining time as "mmss"
    public final void startTimer(String str) {
        // Any earlier countdown is cancelled first so two timers never write to tvTime at once. If
        // cancel throws, the field is just cleared.
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            try {
                countDownTimer.cancel();
            } catch (Exception e) {
                timer = null;
            }
        }
        binding.tvTime.setVisibility(View.VISIBLE);
        // str needs at least four characters, or substring throws. For example, "0305" splits into
        // "03" and "05".
        String substring = str.substring(0, 2);
        String substring2 = str.substring(2, 4);
        // A leading zero is dropped from each part, so "03" becomes "3" and "05" becomes "5".
        if (substring.substring(0, 1).equals("0")) {
            substring = substring.substring(1, 2);
        }
        if (substring2.substring(0, 1).equals("0")) {
            substring2 = substring2.substring(1, 2);
        }
        // Converts to milliseconds: "0305" gives 3 * 60000 + 5 * 1000 = 185000 ms. Non-digit text
        // throws NumberFormatException.
        long longvalue = Long.valueOf(substring) * 60000 + Long.valueOf(substring2) * 1000;

        // Ticks every 1000 ms. The anonymous timer uses binding, so onDestroy must cancel it.
        timer = new CountDownTimer(longvalue, 1000) {
            @Override
            public final void onFinish() {
                // The last onTick need not land on zero, so onFinish writes 00:00 itself.
                binding.tvTime.setText("00:00");
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                long j = millisUntilFinished;
                // For 185000 ms, hours is 0, minutes is 185000 / 60000 = 3 and seconds is (185000
                // % 60000) / 1000 = 5.
                long hours = j / 3600000;

                long minutes = (j - hours) / 60000;
                long seconds = ((j - hours) % 60000) / 1000;

                String str3 = String.valueOf(minutes);
                String str4 = String.valueOf(seconds);

                // Single digits are zero-padded, so 3 and 5 show as 03:05.
                if (str3.length() == 1) {
                    str3 = "0" + str3;
                }
                if (str4.length() == 1) {
                    str4 = "0" + str4;
                }

                binding.tvTime.setText(str3 + ":" + str4);
            }
        }.start();
    }

    @Override
    public final void onDestroy() {
        // The timer is cancelled before super.onDestroy so no later tick writes to tvTime after
        // the screen is gone.
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
