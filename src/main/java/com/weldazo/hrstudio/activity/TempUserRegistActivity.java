/*
 * A registration screen for a temporary user: it builds its view binding, wires its buttons to
 * listener objects that each take this activity and a numeric action code, and holds the form
 * state those listeners and the result callbacks fill in. Two activity-result launchers store the
 * apartment complex and job picked on search screens and show their names. startTimer runs a
 * countdown in tvTime from an "MMSS" string, replacing any earlier countdown, and onDestroy
 * cancels it. forceLogout clears stored login state and returns to the login screen, and it relies
 * on onCreate having set sessionHelper.
 */
package com.weldazo.hrstudio.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import unnamed.CancelClickListener;
import unnamed.CarDatabaseHelper;
import unnamed.ClickActionListener;
import unnamed.SingleClickActionListener;
import unnamed.ClickHandler;
import unnamed.ContractInfo;
import unnamed.ExceptionUtil;
import unnamed.ImagePickContract;
import unnamed.InsetsListener;
import unnamed.LoginStateStore;
import unnamed.PhoneInputFilter;
import unnamed.ProgressDialogHelper;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.SearchClickListener;
import unnamed.SingleClickDispatcher;
import unnamed.TempUserRegistBinding;
import unnamed.ViewFinder;

public class TempUserRegistActivity extends BaseActivity {

    /**
     * Fallback apartment index used when the search result carries no APT_IDX extra.
     */
    private static final int DEFAULT_INDEX = 0;

    /**
     * Starts as an empty string rather than null and is replaced by the APT_NAME extra when the
     * apartment search returns.
     */
    public String aptName = "";
    /**
     * jobName and jobCode stay null until the job search returns RESULT_OK with data.
     */
    public String jobName;
    public String jobCode;
    public String authCode;
    public String registNumber;
    public String password;

    /**
     * Null until the apartment search returns; it is then rebuilt from the returned index and
     * name, with an empty middle argument.
     */
    public ContractInfo aptComplex;

    /**
     * Assigned in onCreate only once every required view is found; the launchers, timer and
     * listeners all read it, so none of them may run before onCreate succeeds.
     */
    public TempUserRegistBinding binding;
    public ProgressDialogHelper helper;
    /**
     * Created in onCreate and cleared by forceLogout, which dereferences it without a null check.
     */
    public CarDatabaseHelper sessionHelper;

    /**
     * The running countdown, kept so a later startTimer call or onDestroy can cancel it.
     */
    public CountDownTimer timer;

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. Only a RESULT_OK result with a non-null Intent updates
     * the name, index and label; a cancelled search keeps the previous choice.
     */
    public final ActivityResultLauncher<Intent> aptSearchLauncher = registerForActivityResult(new ImagePickContract(), result -> {
        if (result.resultCode == Activity.RESULT_OK) {
            Intent data = result.data;
            if (data != null) {
                aptName = data.getStringExtra("APT_NAME");
                aptComplex = new ContractInfo(data.getIntExtra("APT_IDX",DEFAULT_INDEX), "", aptName);
                binding.tvAptComplexName.setText(aptName);
            }
        }
    });

    /**
     * Works like the apartment launcher: a cancelled search or null data keeps the previous job
     * name and code.
     */
    public final ActivityResultLauncher<Intent> jobSearchLauncher = registerForActivityResult(new ImagePickContract(), result -> {
        if (result.resultCode == Activity.RESULT_OK) {
            Intent data = result.data;
            if (data != null) {
                jobName = data.getStringExtra("JOB_NAME");
                jobCode = data.getStringExtra("JOB_CODE");
                binding.tvJob.setText(jobName);
            }
        }
    });

    public FusedLocationProviderClient locationClient;

    public Location lastLocation = null;

    public TempUserRegistActivity() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, and its root then becomes the content view.
        View view = getLayoutInflater().inflate(R.layout.activity_temp_user_regist, null, false);
        // Look up every required view; on the first missing one report its resource name
        int id = R.id.btnCancel;
        Button btnCancel = (Button) ViewFinder.findChildViewById(view, R.id.btnCancel);
        if (btnCancel != null) {
            id = R.id.btnChange;
            Button btnChange = (Button) ViewFinder.findChildViewById(view, R.id.btnChange);
            if (btnChange != null) {
                id = R.id.btnCheckLocation;
                Button btnCheckLocation = (Button) ViewFinder.findChildViewById(view, R.id.btnCheckLocation);
                if (btnCheckLocation != null) {
                    id = R.id.btnPosition;
                    Button btnPosition = (Button) ViewFinder.findChildViewById(view, R.id.btnPosition);
                    if (btnPosition != null) {
                        id = R.id.btnSearch;
                        Button btnSearch = (Button) ViewFinder.findChildViewById(view, R.id.btnSearch);
                        if (btnSearch != null) {
                            id = R.id.btnSendAuth;
                            Button btnSendAuth = (Button) ViewFinder.findChildViewById(view, R.id.btnSendAuth);
                            if (btnSendAuth != null) {
                                id = R.id.etAuthNum;
                                EditText etAuthNum = (EditText) ViewFinder.findChildViewById(view, R.id.etAuthNum);
                                if (etAuthNum != null) {
                                    id = R.id.etName;
                                    EditText etName = (EditText) ViewFinder.findChildViewById(view, R.id.etName);
                                    if (etName != null) {
                                        id = R.id.etPW;
                                        EditText etPW = (EditText) ViewFinder.findChildViewById(view, R.id.etPW);
                                        if (etPW != null) {
                                            id = R.id.etPhoneNumber;
                                            EditText etPhoneNumber = (EditText) ViewFinder.findChildViewById(view, R.id.etPhoneNumber);
                                            if (etPhoneNumber != null) {
                                                id = R.id.etRePW;
                                                EditText etRePW = (EditText) ViewFinder.findChildViewById(view, R.id.etRePW);
                                                if (etRePW != null) {
                                                    id = R.id.etRegistNo1;
                                                    EditText etRegistNo1 = (EditText) ViewFinder.findChildViewById(view,
                                                            R.id.etRegistNo1);
                                                    if (etRegistNo1 != null) {
                                                        id = R.id.etRegistNo2;
                                                        EditText etRegistNo2 = (EditText) ViewFinder.findChildViewById(view,
                                                                R.id.etRegistNo2);
                                                        if (etRegistNo2 != null) {
                                                            id = R.id.ivBack;
                                                            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view,
                                                                    R.id.ivBack);
                                                            if (ivBack != null) {
                                                                id = R.id.layoutAuth;
                                                                // layoutAuth and titleView are only checked for
                                                                // presence; the binding keeps neither of them.
                                                                if ((FrameLayout) ViewFinder.findChildViewById(view,
                                                                        R.id.layoutAuth) != null) {
                                                                    // The inflated root is cast to LinearLayout, so the
                                                                    // layout's root element must be one; it becomes the
                                                                    // binding root and the content view.
                                                                    LinearLayout layout = (LinearLayout) view;
                                                                    id = R.id.titleView;
                                                                    if ((LinearLayout) ViewFinder.findChildViewById(view,
                                                                            R.id.titleView) != null) {
                                                                        id = R.id.tvAptComplexName;
                                                                        TextView tvAptComplexName = (TextView) ViewFinder.findChildViewById(view,
                                                                                R.id.tvAptComplexName);
                                                                        if (tvAptComplexName != null) {
                                                                            id = R.id.tvJob;
                                                                            TextView tvJob = (TextView) ViewFinder.findChildViewById(view,
                                                                                    R.id.tvJob);
                                                                            if (tvJob != null) {
                                                                                id = R.id.tvTime;
                                                                                TextView tvTime = (TextView) ViewFinder.findChildViewById(view,
                                                                                        R.id.tvTime);
                                                                                if (tvTime != null) {
                                                                                    binding = new TempUserRegistBinding(layout, btnCancel, btnChange,
                                                                                            btnCheckLocation, btnPosition, btnSearch, btnSendAuth,
                                                                                            etAuthNum, etName, etPW, etPhoneNumber, etRePW,
                                                                                            etRegistNo1, etRegistNo2, ivBack, tvAptComplexName,
                                                                                            tvJob, tvTime);
                                                                                    setContentView(layout);

                                                                                    // The root view is looked up by id only after
                                                                                    // setContentView, because findViewById searches the
                                                                                    // content view.
                                                                                    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.tempuserRootView), new InsetsListener());

                                                                                    FirebaseAnalytics.getInstance(this);

                                                                                    // forceLogout depends on this field being set here.
                                                                                    sessionHelper = new CarDatabaseHelper(this);

                                                                                    // 입력제한
                                                                                    InputFilter[] inputFilters = new InputFilter[1];
                                                                                    // The filter array holds a single PhoneInputFilter
                                                                                    // and is applied to the name field only.
                                                                                    inputFilters[0] = new PhoneInputFilter();
                                                                                    binding.etName.setFilters(inputFilters);

                                                                                    // Cancel and back both get ClickActionListener with
                                                                                    // code 3, so they trigger the same action, while
                                                                                    // search and position share SearchClickListener with
                                                                                    // codes 1 and 2.
                                                                                    binding.btnCancel.setOnClickListener(new ClickActionListener(this, 3));
                                                                                    binding.btnChange.setOnClickListener(new ClickHandler(this, 4));
                                                                                    binding.btnCheckLocation.setOnClickListener(new SingleClickActionListener(this, 3));
                                                                                    binding.btnPosition.setOnClickListener(new SearchClickListener(this, 2));
                                                                                    binding.btnSearch.setOnClickListener(new SearchClickListener(this, 1));
                                                                                    binding.btnSendAuth.setOnClickListener(new SingleClickDispatcher(this, 5));
                                                                                    binding.ivBack.setOnClickListener(new ClickActionListener(this, 3));
                                                                                    // The resident-number watcher is attached to the
                                                                                    // second number field only.
                                                                                    binding.etRegistNo2.addTextChangedListener(new ResidentNumberWatcher(this));
                                                                                    // Returning here skips the raise below, which is
                                                                                    // reached only when some view lookup returned null.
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ExceptionUtil.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Expects time to be at least four digits, minutes in the first two and seconds in the next
     * two. Shorter input throws from substring, and non-digits throw from parseLong. Example:
     * "0305" gives 3 * 60000 + 5 * 1000 = 185000 ms.
     */
    public final void startTimer(final String time) {
        // 이전 타이머 종료
        if(timer != null) {
            // An earlier countdown is cancelled first so two timers never write to tvTime at once;
            // if cancel throws, the field is only set to null.
            try {
                timer.cancel();
            } catch (Exception e) {
                timer = null;
            }
        }

        binding.tvTime.setVisibility(View.VISIBLE);
        String minStr = time.substring(0,2);
        String secStr = time.substring(2,4);
        // A leading zero is dropped from each part, so "05" becomes "5" before parsing.
        if( minStr.substring(0,1).equals("0") ) {
            minStr = minStr.substring(1,2);
        }
        if( secStr.substring(0,1).equals("0") ) {
            secStr = secStr.substring(1,2);
        }

        long milliinuts = Long.parseLong(minStr)*1000*60;
        long seconds = Long.parseLong(secStr)*1000;
        long authMillis = milliinuts + seconds;

        // Ticks every 1000 ms for authMillis in total; the field is assigned only after the new
        // timer is built.
        final CountDownTimer timer = new CountDownTimer(authMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The subtracted amount is the remaining milliseconds divided by 3600000, which is
                // 0 for anything under an hour, so shorter countdowns pass through unchanged.
                millisUntilFinished = millisUntilFinished - (millisUntilFinished /(1000*60*60));
                // Splits the remaining time into whole minutes and leftover seconds, each padded
                // to two digits. Example: 185000 ms gives min 3 and sec 5, shown as 03:05.
                String min = String.valueOf(millisUntilFinished /(1000*60));
                String sec = String.valueOf((millisUntilFinished %(1000*60))/1000);
                if (min.length() == 1) min = "0" + min;
                if (sec.length() == 1) sec = "0" + sec;

                binding.tvTime.setText(min + ":" + sec);
            }

            @Override
            public void onFinish() {
                // onFinish writes 00:00 itself, so the label ends at zero whatever the last tick
                // showed.
                binding.tvTime.setText("00:00");
            }
        };
        // The local timer shadows the field inside this method, so the field is reached through
        // this.
        this.timer = timer;
        timer.start();
    }

    /**
     * 로그아웃 처리
     */
    public static void forceLogout(TempUserRegistActivity activity) {
        // Shows a re-login toast, stops WorkService if it runs, resets stored login state and
        // preferences, clears the car database and the application session, then opens
        // LoginActivity. activity.sessionHelper must be non-null, so this may only run after
        // onCreate.
        TextCheckUtils.showToastShort(activity,activity, "다시 로그인 해 주세요.");
        if (CommonUtil.isServiceRunningCheck(activity)) {
            Intent serviceIntent = new Intent(activity, WorkService.class);
            activity.stopService(serviceIntent);
        }
        // 저장된 값 초기화
        LoginStateStore.update("", "0", "", false, false);
        // The contract index and permit code are blanked before the whole preference store is
        // cleared.
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(activity);
        activity.sessionHelper.clearAll();

        ((BaseApplication)activity.getApplicationContext()).clearSession();
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        activity.startActivity(loginIntent);
        // Finishing after startActivity removes this screen, so back does not return to it.
        activity.finish();
    }

    @Override
    public final void onDestroy() {
        // Stops the countdown so its ticks no longer write to a destroyed screen; timer is null
        // when startTimer never ran.
        if(this.timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
