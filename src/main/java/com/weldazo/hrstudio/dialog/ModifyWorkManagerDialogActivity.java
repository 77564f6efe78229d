package com.weldazo.hrstudio.dialog;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.Calendar;

import unnamed.ActivityModeCheckListener;
import unnamed.AttendStatusRequest;
import unnamed.ModifyWorkConfirmListener;
import unnamed.ModifyWorkManagerCallback;
import unnamed.ModifyWorkManagerCallback2;
import unnamed.WorkDetailRequest;
import unnamed.WorkDetailResponseHandler;
import unnamed.WorkManagerCheckListener;
import unnamed.WorkManagerCheckListener2;
import unnamed.WorkManagerCheckListener3;
import unnamed.WorkManagerDialogListener;
import unnamed.WorkManagerSettings;
import unnamed.WorkManagerToggleListener;
import unnamed.WorkModifyRequest;

/**
 * A manager adds, changes or deletes a worker's work time or leave of one day. The calendar
 * passes WORK_DETAIL (the record's idx, -1 for none), WORK_TYPE (TIME_MODIFY, HOLIDAY_MODIFY, ADD,
 * ADD_TIME or ADD_HOLIDAY), WORK_TIME and HOLIDAY (what the day already holds), WOKER_EMPLOYEE and
 * YEAR, MONTH, DAY. A change loads the record first (WorkDetailResponseHandler, showWorkDetail).
 */
public class ModifyWorkManagerDialogActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;

    /** Times and leave of the form: start and end ("HH:mm"), time rows shown, leave code and day unit. */
    public static final class WorkInfo {
        public String firstValue = "";
        public String secondValue = "";
        public String subType = "";
        public String leaveCode = "";
        public String leaveName = "";
        public String dayType = "";
    }

    /** checked: the end falls on the next day. mode: the leave's day unit. */
    public static final class WorkManagerInfo {
        public boolean checked;
        public String mode = "";
    }

    /** The work row's working code (T overtime, E vacancy substitute, S extra; empty for normal). */
    public static final class WorkForm {
        public String flag = "";
    }

    /** The work status chosen for a work row (W1000 근무). */
    public static final class SelectedType {
        public String code = "";
        public String name = "";
    }

    public int workDiaryId = -1;
    public String workType = "";
    public boolean hasWorkTime;
    public boolean isHoliday;
    public String requestUserId = "";
    public String year = "";
    public String month = "";
    public String day = "";
    public String workDate = "";

    public WorkManagerSettings workDetail;
    public WorkInfo workInfo = new WorkInfo();
    public WorkManagerInfo workManagerInfo = new WorkManagerInfo();
    public WorkForm workForm = new WorkForm();
    public SelectedType selectedType = new SelectedType();
    public BaseApplication sessionStore;

    public TextView titleText, workDateText, plannedTimeText, leaveDateText;
    public CheckBox workTypeCheck, firstTypeCheck, secondTypeCheck, thirdTypeCheck;
    public CheckBox paidLeaveCheck, specialLeaveCheck, sickLeaveCheck;
    public LinearLayout firstTypePanel, secondTypePanel, thirdTypePanel;
    public LinearLayout workPanel, workInfoView, workInputView;
    public CheckBox altCodeCheckBox, otherCheckBox, tCodeCheckBox;
    public CheckBox detailCheckBox, nextDayCheckBox;
    public LinearLayout defaultLayout, detailLayout, detailSubLayout, optionLayout;
    public CheckBox defaultSubTypeCheckBox, firstSubTypeCheckBox, secondSubTypeCheckBox;
    public CheckBox firstTypeCheckBox, secondTypeCheckBox, thirdTypeCheckBox;
    public LinearLayout leaveTypeLayout, leaveDayLayout, leaveDetailLayout;
    public CheckBox fullDayCheck, morningCheck, afternoonCheck;
    public CheckBox allModeCheck, firstModeCheck, secondModeCheck;
    public LinearLayout workTimeLayout, startTimeLayout, endTimeLayout;
    public TextView firstValueView, secondValueView;
    public EditText noteEdit;
    public Button deleteButton, cancelButton, okButton;

    /**
     * Puts the loaded record into the form: its kind, working code or day unit, times and flags.
     */
    public static void showWorkDetail(ModifyWorkManagerDialogActivity activity) {
        WorkManagerSettings w = activity.workDetail;
        if (w == null) {
            return;
        }
        String code = w.attendStatusCode == null ? "" : w.attendStatusCode;
        if ("H1000".equals(code)) {
            activity.firstTypeCheck.setChecked(true);
        } else if ("H2000".equals(code)) {
            activity.secondTypeCheck.setChecked(true);
        } else if ("H3000".equals(code)) {
            activity.thirdTypeCheck.setChecked(true);
        } else {
            activity.workTypeCheck.setChecked(true);
            if ("T".equals(w.working)) {
                activity.tCodeCheckBox.setChecked(true);
            } else if ("E".equals(w.working)) {
                activity.altCodeCheckBox.setChecked(true);
            } else if ("S".equals(w.working)) {
                activity.otherCheckBox.setChecked(true);
            }
        }
        if (code.startsWith("H")) {
            if ("H".equals(w.working)) {
                activity.morningCheck.setChecked(true);
            } else if ("T".equals(w.working)) {
                activity.afternoonCheck.setChecked(true);
            } else {
                activity.fullDayCheck.setChecked(true);
            }
        }
        activity.workInfo.firstValue = RequestModifyWorkDialogActivity.timeOf(w.triggerTimeStart);
        activity.workInfo.secondValue = RequestModifyWorkDialogActivity.timeOf(w.triggerTimeEnd);
        activity.firstValueView.setText(activity.workInfo.firstValue);
        activity.secondValueView.setText(activity.workInfo.secondValue);
        activity.firstValueView.setVisibility(View.VISIBLE);
        activity.secondValueView.setVisibility(View.VISIBLE);
        activity.plannedTimeText.setText(w.attendStatusName + " " + activity.workInfo.firstValue + " ~ " + activity.workInfo.secondValue);
        activity.secondTypeCheckBox.setChecked(w.statusTardy);
        activity.thirdTypeCheckBox.setChecked(w.statusLeave);
        activity.firstTypeCheckBox.setChecked(!w.statusTardy && !w.statusLeave);
        activity.nextDayCheckBox.setChecked(w.endTimeDay);
        if (w.attendNote != null) {
            activity.noteEdit.setText(w.attendNote);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_work_manager);
        sessionStore = (BaseApplication) getApplicationContext();

        Intent intent = getIntent();
        if (intent != null) {
            workDiaryId = intent.getIntExtra("WORK_DETAIL", -1);
            workType = intent.getStringExtra("WORK_TYPE") != null ? intent.getStringExtra("WORK_TYPE") : "ADD";
            hasWorkTime = intent.getBooleanExtra("WORK_TIME", false);
            isHoliday = intent.getBooleanExtra("HOLIDAY", false);
            requestUserId = intent.getStringExtra("WOKER_EMPLOYEE") != null ? intent.getStringExtra("WOKER_EMPLOYEE") : "";
            year = intent.getStringExtra("YEAR") != null ? intent.getStringExtra("YEAR") : "";
            month = intent.getStringExtra("MONTH") != null ? intent.getStringExtra("MONTH") : "";
            day = intent.getStringExtra("DAY") != null ? intent.getStringExtra("DAY") : "";
        }
        workDate = DateUtil.formatToWorkDate(year, month, day);

        bindViews();
        attachListeners();

        titleText.setText(isModify() ? "근무 수정" : "근무 추가");
        workDateText.setText(workDate);
        leaveDateText.setText(workDate);
        deleteButton.setVisibility(isModify() && workDiaryId > -1 ? View.VISIBLE : View.GONE);

        if ("ADD_HOLIDAY".equals(workType) || "HOLIDAY_MODIFY".equals(workType)) {
            firstTypeCheck.setChecked(true);
            fullDayCheck.setChecked(true);
        } else {
            workTypeCheck.setChecked(true);
        }

        if (isModify() && workDiaryId > -1) {
            WorkDetailRequest detailRequest = new WorkDetailRequest(this, this);
            detailRequest.requestWorkDetail(workDiaryId, new WorkDetailResponseHandler(this), requestUserId);
        }
    }

    public final boolean isModify() {
        return "TIME_MODIFY".equals(workType) || "HOLIDAY_MODIFY".equals(workType);
    }

    public final void moveLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    public final void bindViews() {
        titleText = findViewById(R.id.tvTitle);
        workDateText = findViewById(R.id.tvWorkDate);
        plannedTimeText = findViewById(R.id.tvPlannedTime);
        leaveDateText = findViewById(R.id.tvLeaveDate);

        workTypeCheck = findViewById(R.id.workTypeCheck);
        firstTypeCheck = findViewById(R.id.firstTypeCheck);
        secondTypeCheck = findViewById(R.id.secondTypeCheck);
        thirdTypeCheck = findViewById(R.id.thirdTypeCheck);
        // The unpaid leave toggle clears the other three kinds under these names.
        specialLeaveCheck = firstTypeCheck;
        paidLeaveCheck = secondTypeCheck;
        sickLeaveCheck = workTypeCheck;
        firstTypePanel = findViewById(R.id.firstTypePanel);
        secondTypePanel = findViewById(R.id.secondTypePanel);
        thirdTypePanel = findViewById(R.id.thirdTypePanel);

        workPanel = findViewById(R.id.workPanel);
        workInfoView = findViewById(R.id.workInfoView);
        workInputView = findViewById(R.id.workInputView);
        altCodeCheckBox = findViewById(R.id.altCodeCheckBox);
        otherCheckBox = findViewById(R.id.otherCheckBox);
        tCodeCheckBox = findViewById(R.id.tCodeCheckBox);
        detailCheckBox = findViewById(R.id.detailCheckBox);
        nextDayCheckBox = findViewById(R.id.nextDayCheckBox);
        defaultLayout = findViewById(R.id.defaultLayout);
        detailLayout = findViewById(R.id.detailLayout);
        detailSubLayout = findViewById(R.id.detailSubLayout);
        optionLayout = findViewById(R.id.optionLayout);
        defaultSubTypeCheckBox = findViewById(R.id.defaultSubTypeCheckBox);
        firstSubTypeCheckBox = findViewById(R.id.firstSubTypeCheckBox);
        secondSubTypeCheckBox = findViewById(R.id.secondSubTypeCheckBox);
        firstTypeCheckBox = findViewById(R.id.firstTypeCheckBox);
        secondTypeCheckBox = findViewById(R.id.secondTypeCheckBox);
        thirdTypeCheckBox = findViewById(R.id.thirdTypeCheckBox);

        leaveTypeLayout = findViewById(R.id.leaveTypeLayout);
        leaveDayLayout = findViewById(R.id.leaveDayLayout);
        leaveDetailLayout = findViewById(R.id.leaveDetailLayout);
        fullDayCheck = findViewById(R.id.fullDayCheck);
        morningCheck = findViewById(R.id.morningCheck);
        afternoonCheck = findViewById(R.id.afternoonCheck);
        // The day unit boxes, as the mode listener names them.
        allModeCheck = fullDayCheck;
        firstModeCheck = morningCheck;
        secondModeCheck = afternoonCheck;

        workTimeLayout = findViewById(R.id.workTimeLayout);
        startTimeLayout = findViewById(R.id.startTimeLayout);
        endTimeLayout = findViewById(R.id.endTimeLayout);
        firstValueView = findViewById(R.id.firstValueView);
        secondValueView = findViewById(R.id.secondValueView);
        noteEdit = findViewById(R.id.etNote);

        deleteButton = findViewById(R.id.btnDelete);
        cancelButton = findViewById(R.id.btnCancel);
        okButton = findViewById(R.id.btnOk);
    }

    public final void attachListeners() {
        workTypeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            final WorkManagerDialogListener work = new WorkManagerDialogListener(ModifyWorkManagerDialogActivity.this);

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                work.onCheckedChanged(buttonView, isChecked);
                if (isChecked) {
                    leaveTypeLayout.setVisibility(View.GONE);
                    workTimeLayout.setVisibility(View.VISIBLE);
                    applySubType();
                }
            }
        });
        firstTypeCheck.setOnCheckedChangeListener(new LeaveKindListener(this, "H1000", "연월차", firstTypePanel));
        secondTypeCheck.setOnCheckedChangeListener(new LeaveKindListener(this, "H2000", "유급휴가", secondTypePanel));
        thirdTypeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            final WorkManagerToggleListener toggle = new WorkManagerToggleListener(ModifyWorkManagerDialogActivity.this);

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggle.onCheckedChanged(buttonView, isChecked);
                if (isChecked) {
                    showLeavePanel(thirdTypePanel);
                }
            }
        });

        tCodeCheckBox.setOnCheckedChangeListener(new WorkManagerCheckListener3(this));
        altCodeCheckBox.setOnCheckedChangeListener(new WorkingCodeListener(this, "E"));
        otherCheckBox.setOnCheckedChangeListener(new WorkingCodeListener(this, "S"));
        detailCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            final WorkManagerCheckListener detail = new WorkManagerCheckListener(ModifyWorkManagerDialogActivity.this);

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                detail.onCheckedChanged(buttonView, isChecked);
                if (!isChecked) {
                    defaultLayout.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.GONE);
                    workInfo.subType = "";
                    applySubType();
                }
            }
        });
        nextDayCheckBox.setOnCheckedChangeListener(new WorkManagerCheckListener2(this));
        defaultSubTypeCheckBox.setOnCheckedChangeListener(new SubTypeListener(this, "D"));
        firstSubTypeCheckBox.setOnCheckedChangeListener(new SubTypeListener(this, "S"));
        secondSubTypeCheckBox.setOnCheckedChangeListener(new SubTypeListener(this, "E"));
        firstTypeCheckBox.setOnCheckedChangeListener(new StatusOptionListener(this));
        secondTypeCheckBox.setOnCheckedChangeListener(new StatusOptionListener(this));
        thirdTypeCheckBox.setOnCheckedChangeListener(new StatusOptionListener(this));

        fullDayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            final ActivityModeCheckListener mode = new ActivityModeCheckListener(ModifyWorkManagerDialogActivity.this);

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mode.onCheckedChanged(buttonView, isChecked);
                workInfo.dayType = workManagerInfo.mode;
                if (isChecked && !TextCheckUtils.isEmpty(workInfo.leaveCode)) {
                    workTimeLayout.setVisibility(View.GONE);
                }
            }
        });
        morningCheck.setOnCheckedChangeListener(new DayUnitListener(this, "H"));
        afternoonCheck.setOnCheckedChangeListener(new DayUnitListener(this, "T"));

        startTimeLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickTime(true);
            }
        });
        endTimeLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickTime(false);
            }
        });

        deleteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ModifyWorkManagerDialogActivity.this);
                builder.setMessage("해당 근무를 삭제하시겠습니까?");
                builder.setPositiveButton("확인", new ModifyWorkConfirmListener(ModifyWorkManagerDialogActivity.this));
                builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        cancelButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        okButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submit();
            }
        });
    }

    /**
     * Shows the leave rows and the given leave kind's panel, hiding the work rows.
     */
    public final void showLeavePanel(LinearLayout panel) {
        for (LinearLayout p : new LinearLayout[]{firstTypePanel, secondTypePanel, thirdTypePanel}) {
            p.setVisibility(p == panel ? View.VISIBLE : View.GONE);
        }
        workPanel.setVisibility(View.GONE);
        workInfoView.setVisibility(View.GONE);
        workInputView.setVisibility(View.GONE);
        leaveTypeLayout.setVisibility(View.VISIBLE);
        leaveDayLayout.setVisibility(View.VISIBLE);
        leaveDetailLayout.setVisibility(View.VISIBLE);
        boolean fullDay = TextCheckUtils.isEmpty(workInfo.dayType) || "A".equals(workInfo.dayType);
        workTimeLayout.setVisibility(fullDay ? View.GONE : View.VISIBLE);
        if (!fullDayCheck.isChecked() && !morningCheck.isChecked() && !afternoonCheck.isChecked()) {
            fullDayCheck.setChecked(true);
        }
    }

    /** 연월차 and 유급휴가: one leave kind, exclusive with the other kinds. */
    public static final class LeaveKindListener implements CompoundButton.OnCheckedChangeListener {
        public final ModifyWorkManagerDialogActivity activity;
        public final String code;
        public final String name;
        public final LinearLayout panel;

        public LeaveKindListener(ModifyWorkManagerDialogActivity activity, String code, String name, LinearLayout panel) {
            this.activity = activity;
            this.code = code;
            this.name = name;
            this.panel = panel;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ModifyWorkManagerDialogActivity a = activity;
            if (!isChecked) {
                if (code.equals(a.workInfo.leaveCode)) {
                    a.workInfo.leaveCode = "";
                    a.workInfo.leaveName = "";
                }
                return;
            }
            for (CheckBox other : new CheckBox[]{a.workTypeCheck, a.firstTypeCheck, a.secondTypeCheck, a.thirdTypeCheck}) {
                if (other != buttonView) {
                    other.setChecked(false);
                }
            }
            a.workInfo.leaveCode = code;
            a.workInfo.leaveName = name;
            a.showLeavePanel(panel);
        }
    }

    /** 공석대체 (E) and 추가 (S): the work row's working code; 초과 (T) has its own listener. */
    public static final class WorkingCodeListener implements CompoundButton.OnCheckedChangeListener {
        public final ModifyWorkManagerDialogActivity activity;
        public final String flag;

        public WorkingCodeListener(ModifyWorkManagerDialogActivity activity, String flag) {
            this.activity = activity;
            this.flag = flag;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ModifyWorkManagerDialogActivity a = activity;
            if (isChecked) {
                for (CheckBox other : new CheckBox[]{a.altCodeCheckBox, a.otherCheckBox, a.tCodeCheckBox}) {
                    if (other != buttonView) {
                        other.setChecked(false);
                    }
                }
                a.workForm.flag = flag;
            } else if (flag.equals(a.workForm.flag)) {
                a.workForm.flag = "";
            }
        }
    }

    /** Which times a detailed entry changes: D both, S the start only, E the end only. */
    public static final class SubTypeListener implements CompoundButton.OnCheckedChangeListener {
        public final ModifyWorkManagerDialogActivity activity;
        public final String subType;

        public SubTypeListener(ModifyWorkManagerDialogActivity activity, String subType) {
            this.activity = activity;
            this.subType = subType;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ModifyWorkManagerDialogActivity a = activity;
            if (!isChecked) {
                return;
            }
            for (CheckBox other : new CheckBox[]{a.defaultSubTypeCheckBox, a.firstSubTypeCheckBox, a.secondSubTypeCheckBox}) {
                if (other != buttonView) {
                    other.setChecked(false);
                }
            }
            a.workInfo.subType = subType;
            a.applySubType();
        }
    }

    /** 정상 / 지각 / 조퇴: 정상 clears the other two. */
    public static final class StatusOptionListener implements CompoundButton.OnCheckedChangeListener {
        public final ModifyWorkManagerDialogActivity activity;

        public StatusOptionListener(ModifyWorkManagerDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ModifyWorkManagerDialogActivity a = activity;
            if (!isChecked) {
                return;
            }
            if (buttonView == a.firstTypeCheckBox) {
                a.secondTypeCheckBox.setChecked(false);
                a.thirdTypeCheckBox.setChecked(false);
            } else {
                a.firstTypeCheckBox.setChecked(false);
            }
        }
    }

    /** Morning (H) or afternoon (T) half day of a leave. */
    public static final class DayUnitListener implements CompoundButton.OnCheckedChangeListener {
        public final ModifyWorkManagerDialogActivity activity;
        public final String unit;

        public DayUnitListener(ModifyWorkManagerDialogActivity activity, String unit) {
            this.activity = activity;
            this.unit = unit;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ModifyWorkManagerDialogActivity a = activity;
            if (isChecked) {
                for (CheckBox other : new CheckBox[]{a.fullDayCheck, a.morningCheck, a.afternoonCheck}) {
                    if (other != buttonView) {
                        other.setChecked(false);
                    }
                }
                a.workInfo.dayType = unit;
                a.workManagerInfo.mode = unit;
                // A half day names its hours.
                a.workTimeLayout.setVisibility(View.VISIBLE);
                a.startTimeLayout.setVisibility(View.VISIBLE);
                a.endTimeLayout.setVisibility(View.VISIBLE);
            } else if (unit.equals(a.workInfo.dayType)) {
                a.workInfo.dayType = "";
                a.workManagerInfo.mode = "";
            }
        }
    }

    public final void applySubType() {
        String sub = workInfo.subType;
        startTimeLayout.setVisibility("E".equals(sub) ? View.GONE : View.VISIBLE);
        endTimeLayout.setVisibility("S".equals(sub) ? View.GONE : View.VISIBLE);
    }

    public final void pickTime(final boolean start) {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String time = DateUtil.changeLength(Integer.toString(hourOfDay)) + ":" + DateUtil.changeLength(Integer.toString(minute));
                if (start) {
                    workInfo.firstValue = time;
                    firstValueView.setText(time);
                    firstValueView.setVisibility(View.VISIBLE);
                } else {
                    workInfo.secondValue = time;
                    secondValueView.setText(time);
                    secondValueView.setVisibility(View.VISIBLE);
                }
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    /**
     * Sends the change (to the loaded record) or the new record.
     */
    public final void submit() {
        String code;
        String name;
        String working;
        boolean leave;
        if (!TextCheckUtils.isEmpty(selectedType.code)) {
            code = selectedType.code;
            name = selectedType.name;
            working = TextCheckUtils.isEmpty(workForm.flag) ? "A" : workForm.flag;
            leave = false;
        } else if (!TextCheckUtils.isEmpty(workInfo.leaveCode)) {
            code = workInfo.leaveCode;
            name = workInfo.leaveName;
            working = TextCheckUtils.isEmpty(workInfo.dayType) ? "A" : workInfo.dayType;
            leave = true;
        } else {
            TextCheckUtils.showToastShort(this, this, "근무 유형을 선택해 주세요.");
            return;
        }

        String start;
        String end;
        if (leave && "A".equals(working)) {
            start = workDate + "T00:00:00";
            end = workDate + "T23:59:59";
        } else {
            if (TextCheckUtils.isEmpty(workInfo.firstValue) || TextCheckUtils.isEmpty(workInfo.secondValue)) {
                TextCheckUtils.showToastShort(this, this, "시간을 입력해 주세요.");
                return;
            }
            start = workDate + "T" + workInfo.firstValue + ":00";
            end = workDate + "T" + workInfo.secondValue + ":00";
        }
        boolean tardy = !leave && secondTypeCheckBox.isChecked();
        boolean early = !leave && thirdTypeCheckBox.isChecked();
        boolean endNextDay = workManagerInfo.checked;
        String note = noteEdit.getText().toString();

        if (isModify() && workDiaryId > -1) {
            int approveIdx = workDetail != null ? workDetail.approveIdx : 0;
            WorkModifyRequest request = new WorkModifyRequest(this, this);
            request.setModifyParams(workDiaryId, code, name, working, tardy, early, false,
                    start, end, endNextDay, "", "", note, approveIdx, endNextDay, false);
            request.requestModifyWork(workDiaryId, new ModifyWorkManagerCallback(this), requestUserId);
        } else {
            WorkManagerSettings added = new WorkManagerSettings(-1, code, name, working, tardy, early, false, false,
                    start, end, endNextDay, "", "", note, 0);
            AttendStatusRequest request = new AttendStatusRequest(this, this);
            request.addAttendFields(added, workDate);
            request.url = ServerParams.APP_REQUEST_ADD_WORK_DIARY + requestUserId;
            request.send(new ModifyWorkManagerCallback2(this), 1, true, true);
        }
    }
}
