/*
 * Shows one month's work-time summary for a selected employee. onCreate reads the year, month and
 * employee number from the intent, and finishes early with a toast if no employee is given.
 * Otherwise it binds the views, sets the title and requests that month's data through
 * WorkTimeRequest with a WorkTimeCallback. The static showWorkTimes fills the views from a
 * WorkTimeSummary, and the static logout clears the stored login state and sends the user back to
 * the login screen.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.weldazo.hrstudio.utils.TimeUtils;

import unnamed.CarDatabaseHelper;
import unnamed.CloseDialogClickListener;
import unnamed.LoginStateStore;
import unnamed.WorkTimeCallback;
import unnamed.WorkTimeRequest;
import unnamed.WorkTimeSummary;

public class ViewTotalWorkOfMonthDialogActivity extends BaseActivity {

    public String workTimeOfYear;
    public String workTimeOfMonth;
    public String employeeNo;

    public ImageView closeButton;

    public TextView monthTitleView;

    public TextView monthWorkTimeView;
    public TextView addWorkTimeView;
    public TextView totalWorkTimeView;
    public TextView maxWorkTimeView;
    public TextView minWorkTimeView;
    public TextView nowAddWorkTimeView;
    public TextView nowWorkTimeView;

    /**
     * All values are minutes formatted by TimeUtils; the month view shows worked versus minimum,
     * and the total adds extra time, e.g. 9000 worked plus 600 extra gives 9600 minutes.
     */
    public static void showWorkTimes(ViewTotalWorkOfMonthDialogActivity activity, WorkTimeSummary workTime) {
        activity.monthWorkTimeView.setText(TimeUtils.getHourMinFromMin(workTime.nowWorkMinutes) + " / " + TimeUtils.getHourMinFromMin(workTime.minMinutes));
        activity.totalWorkTimeView.setText(TimeUtils.getHourMinFromMin(workTime.nowWorkMinutes + workTime.addMinutes));

        // The extra-time label is hidden when extra time is zero or negative, but its text is
        // still updated either way.
        if(workTime.addMinutes <= 0) {
            activity.addWorkTimeView.setVisibility(View.GONE);
        } else {
            activity.addWorkTimeView.setVisibility(View.VISIBLE);
        }

        activity.addWorkTimeView.setText("기본외" + TimeUtils.getHourMinPercentFromMin(workTime.addMinutes));

        activity.maxWorkTimeView.setText(TimeUtils.getHourMinFromMin(workTime.maxMinutes));
        activity.minWorkTimeView.setText(TimeUtils.getHourMinFromMin(workTime.minMinutes));
        activity.nowAddWorkTimeView.setText(TimeUtils.getHourMinFromMin(workTime.addMinutes));
        activity.nowWorkTimeView.setText(TimeUtils.getHourMinFromMin(workTime.nowWorkMinutes));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_view_total_work_of_month);

        if(getIntent() == null) {
            finish();
        }

        new CarDatabaseHelper(this);

        workTimeOfYear = getIntent().getStringExtra("REQUEST_WORK_TIME_OF_YEAR");
        workTimeOfMonth = getIntent().getStringExtra("REQUEST_WORK_TIME_OF_MONTH");
        employeeNo = getIntent().getStringExtra("SELECT_EMPLOYEE_NO");

        // Without an employee the activity finishes and returns before any view is bound or
        // request made.
        if(TextCheckUtils.isEmpty(employeeNo)) {
            CommonUtil.showShortToast(this, "근무자를 선택해 주세요.");
            finish();
            return;
        }

        closeButton = findViewById(R.id.ivClose);

        monthTitleView = findViewById(R.id.tvMonthTitle);

        monthWorkTimeView = findViewById(R.id.tvMonthWorkTime);
        addWorkTimeView = findViewById(R.id.tvAddWorkTime);
        totalWorkTimeView = findViewById(R.id.tvTotalWorkTIme);
        maxWorkTimeView = findViewById(R.id.tvMaxWorkTime);
        minWorkTimeView = findViewById(R.id.tvMinWorkTime);
        nowAddWorkTimeView = findViewById(R.id.tvNowAddWorkTime);
        nowWorkTimeView = findViewById(R.id.tvNowWorkTime);

        // The title joins the raw year and month extras with the 년 and 월 suffixes.
        monthTitleView.setText(workTimeOfYear + "년 " + workTimeOfMonth + "월");

        WorkTimeRequest workTimeRequest = new WorkTimeRequest(this, this);
        // The result is delivered to a WorkTimeCallback that holds this activity.
        workTimeRequest.requestWorkTimeOfMonth(new WorkTimeCallback(this), workTimeOfYear, workTimeOfMonth, "", employeeNo);

        closeButton.setOnClickListener(new CloseDialogClickListener(this));
    }

    /**
     * Order matters: it stops the service, then clears the login state, preferences, database and
     * application session, and only then starts the login screen and finishes this activity.
     */
    public static void logout(ViewTotalWorkOfMonthDialogActivity activity) {
        CarDatabaseHelper carDatabaseHelper = new CarDatabaseHelper(activity);
        TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");

        // The service is stopped only when the running check reports it active.
        if(CommonUtil.isServiceRunningCheck(activity)) {
            Intent serviceIntent = new Intent(activity, WorkService.class);
            activity.stopService(serviceIntent);
        }

        // 기존 로그인 정보 session 지워줌
        LoginStateStore.setLoginState("", "0", "", false, false);

        // 기존 로그인 정보 저장된것을 지워줌
        PreferenceUtils.setContractIdx("");
        // Both values are set empty explicitly, then the whole preference store is cleared.
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(activity);
        carDatabaseHelper.clearAll();

        // 앱의 session도 지워줌.
        BaseApplication baseApplication;
        baseApplication = (BaseApplication)activity.getApplicationContext();
        baseApplication.clearSession();

        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
