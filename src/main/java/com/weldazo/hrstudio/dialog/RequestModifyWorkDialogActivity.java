/*
 * Drives a worker's request to change, delete or add one day's work or leave entry. onCreate binds
 * the views, wires the listeners and checks a default kind. It then either loads the stored record
 * through loadWorkDetail and showWorkSettings, or starts from a blank WorkManagerSettings.
 * Work-kind and day-unit boxes route through onChoice into the shared RequestInfo; other boxes use
 * their own listeners. Time and date picks land in startTime, endTime and the leave dates.
 * refreshState switches between the form and the delete request view from workSettings.changed,
 * and sendRequest reads all of this to send a delete, change or add request for employeeNo.
 */
package com.weldazo.hrstudio.dialog;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

import unnamed.AttendStatusRequest;
import unnamed.DialogClickListener;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import unnamed.ModifyWorkCheckListener;
import unnamed.ModifyWorkDialogCheckListener;
import unnamed.WorkCheckChangeListener;
import unnamed.WorkDetailRequest;
import unnamed.WorkDiaryRequestCallback;
import unnamed.WorkManagerSettings;
import unnamed.WorkModifyCheckListener;

/**
 * A worker asks the manager to change, delete or add a day's work time or leave. The calendar
 * passes WORK_DETAIL (the record's idx, -1 for none), WORK_TYPE (TIME_MODIFY, HOLIDAY_MODIFY, ADD,
 * ADD_TIME or ADD_HOLIDAY), WORK_TIME and HOLIDAY (what the day already holds), WOKER_EMPLOYEE and
 * YEAR, MONTH, DAY. A change or delete request goes to the record; an add request creates one.
 * The manager sees the request as "수정/삭제 요청중" until it is confirmed.
 */
public class RequestModifyWorkDialogActivity extends WorkDayDialogActivity {

    /**
     * What the worker asks for: the attendance status code and name, and the working code, which
     * the leave rows call the day unit (A full day, H morning half, T afternoon half) and the work
     * rows the work kind (A normal, H leave substitute, E vacancy substitute, T overtime, S extra).
     */
    public static final class RequestInfo {
        /**
         * "W1000" for work or an "H" code for leave. sendRequest refuses to send while it is
         * empty, and a code starting with "H" makes selectedWorking and sendRequest treat the
         * request as leave.
         */
        public String typeCode = "";
        public String typeName = "";
        /**
         * onChoice sets this and unitCode together; selectedWorking reads unitCode.
         */
        public String dayType = "";
        public String unitCode = "";
        /**
         * Written together with workType; selectedWorking reads type when no 대체 box is checked.
         */
        public String type = "";
        public String workType = "";
    }

    /** The groups of choices: the work kinds and the leave's day units. */
    public static final int WORK_KIND = 0;
    /**
     * onChoice treats every group other than WORK_KIND as a day unit.
     */
    public static final int DAY_UNIT = 1;

    /**
     * -1 means no stored record: no detail is loaded, the delete button stays disabled and
     * sendRequest adds a new record.
     */
    public int workIdx = -1;
    public String employeeNo = "";

    /** The record asked about (loaded for a change), or the new record of an add request. */
    public WorkManagerSettings workSettings;
    /** One request model under the two names the check listeners use. */
    public RequestInfo requestInfo = new RequestInfo();
    /**
     * This is the same object, not a copy, so a write through either name lands in one model.
     */
    public RequestInfo workRequest = requestInfo;
    public BaseApplication session;

    public TextView requestStateText;
    public LinearLayout requestFormLayout;
    public CheckBox normalWorkCheck, overtimeCheck, holidayWorkCheck, annualLeaveCheck, paidLeaveCheck;
    public CheckBox attendanceCheckBox, overtimeCheckBox, businessTripCheckBox;
    public CheckBox attendanceTypeCheck, scheduledOffDayCheckButton, otherCheckButton;
    public CompoundButton firstOtherButton, secondOtherButton;
    public TextView leaveTypeTitle, dayTypeTitle, leaveUnitLabel;
    public LinearLayout leaveTypeLayout, leaveDateLayout, leaveStartLayout, leaveEndLayout;
    public LinearLayout dayTypeLayout, leaveUnitLayout;
    public View dayTypeDivider;
    public CheckBox amHalfCheck, pmHalfCheck;
    public CheckBox fullDayCheckBox, morningHalfCheckBox, afternoonHalfCheckBox;
    public TextView startTimeText, endTimeText, leaveStartText, leaveEndText;
    public CheckBox nextDayCheck;
    public Button deleteRequestButton;

    /**
     * "HH:mm" text from the time picker. Empty means not picked, and a timed request is then
     * refused with a toast.
     */
    public String startTime = "";
    public String endTime = "";
    /**
     * Both leave dates start on workDate. Only a full-day leave uses leaveEndDate; a half day
     * stamps both times on leaveStartDate.
     */
    public String leaveStartDate = "";
    public String leaveEndDate = "";

    /**
     * Shows the form, or with a delete asked for (workSettings.changed) the delete request in its
     * place. editable false also turns the delete button off, since the delete is already chosen.
     */
    public static void refreshState(RequestModifyWorkDialogActivity activity, boolean editable) {
        // A null workSettings, as before a change's record has loaded, counts as no delete.
        boolean deleteAsked = activity.workSettings != null && activity.workSettings.changed;
        if (deleteAsked) {
            activity.requestFormLayout.setVisibility(View.GONE);
            activity.requestStateText.setVisibility(View.VISIBLE);
            activity.requestStateText.setText("해당 근무의 삭제를 요청합니다.");
            activity.okButton.setText("삭제 요청");
        } else {
            activity.requestFormLayout.setVisibility(View.VISIBLE);
            activity.requestStateText.setVisibility(View.GONE);
            activity.okButton.setText("요청");
        }
        // The button is enabled only when editable is true and a record exists; for example, an
        // add request with workIdx -1 never enables it.
        activity.deleteRequestButton.setEnabled(editable && activity.workIdx > -1);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_request_modify_work;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = (BaseApplication) getApplicationContext();
        workIdx = detailIdx;
        // When the calendar passes no worker, the employee number kept in preferences is used for
        // every request here.
        employeeNo = TextCheckUtils.isEmpty(workerEmployee) ? PreferenceUtils.getEmployeeNo() : workerEmployee;
        leaveStartDate = workDate;
        leaveEndDate = workDate;

        bindViews();
        attachListeners();

        titleText.setText(isModify() ? "근무 수정/삭제 요청" : "근무 추가 요청");
        workDateText.setText(workDate);
        leaveStartText.setText(leaveStartDate);
        leaveEndText.setText(leaveEndDate);

        // A day that has passed without a holiday asks for leave first; otherwise work first.
        if (isHolidayType()) {
            annualLeaveCheck.setChecked(true);
        } else {
            normalWorkCheck.setChecked(true);
        }

        // A change loads its record asynchronously, so refreshState below runs while workSettings
        // is still null and shows the form. showWorkSettings calls refreshState again once the
        // record arrives. An add starts from a blank record whose changed flag is false, so
        // sendRequest never takes the delete path for it.
        if (isModify() && workIdx > -1) {
            loadWorkDetail();
        } else {
            workSettings = new WorkManagerSettings(-1, "", "", "", false, false, false, false,
                    "", "", false, "", "", "", 0);
        }
        // Passing isModify() keeps the delete button disabled for add requests.
        refreshState(this, isModify());
    }

    public final void bindViews() {
        requestStateText = findViewById(R.id.tvRequestState);
        requestFormLayout = findViewById(R.id.requestFormLayout);

        normalWorkCheck = findViewById(R.id.normalWorkCheck);
        overtimeCheck = findViewById(R.id.overtimeCheck);
        holidayWorkCheck = findViewById(R.id.holidayWorkCheck);
        annualLeaveCheck = findViewById(R.id.annualLeaveCheck);
        paidLeaveCheck = findViewById(R.id.paidLeaveCheck);
        // These aliases are the same box objects under the names the check listeners use.
        attendanceCheckBox = normalWorkCheck;
        overtimeCheckBox = overtimeCheck;
        businessTripCheckBox = holidayWorkCheck;

        attendanceTypeCheck = findViewById(R.id.attendanceTypeCheck);
        scheduledOffDayCheckButton = findViewById(R.id.scheduledOffDayCheckButton);
        otherCheckButton = findViewById(R.id.otherCheckButton);
        firstOtherButton = attendanceTypeCheck;
        secondOtherButton = otherCheckButton;

        leaveTypeTitle = findViewById(R.id.leaveTypeTitle);
        leaveTypeLayout = findViewById(R.id.leaveTypeLayout);
        leaveDateLayout = findViewById(R.id.leaveDateLayout);
        leaveStartLayout = findViewById(R.id.leaveStartLayout);
        leaveEndLayout = findViewById(R.id.leaveEndLayout);
        leaveStartText = findViewById(R.id.tvLeaveStart);
        leaveEndText = findViewById(R.id.tvLeaveEnd);
        dayTypeTitle = findViewById(R.id.dayTypeTitle);
        // leaveUnitLabel and dayTypeTitle name one view, and leaveUnitLayout and dayTypeLayout
        // name one layout.
        leaveUnitLabel = dayTypeTitle;
        dayTypeLayout = findViewById(R.id.dayTypeLayout);
        leaveUnitLayout = dayTypeLayout;
        dayTypeDivider = findViewById(R.id.dayTypeDivider);
        amHalfCheck = findViewById(R.id.amHalfCheck);
        pmHalfCheck = findViewById(R.id.pmHalfCheck);
        // fullDayCheck is bound by the base class. The half-day boxes are bound just above, which
        // is why these aliases follow them.
        fullDayCheckBox = fullDayCheck;
        morningHalfCheckBox = amHalfCheck;
        afternoonHalfCheckBox = pmHalfCheck;

        startTimeText = findViewById(R.id.tvStartTime);
        endTimeText = findViewById(R.id.tvEndTime);
        nextDayCheck = findViewById(R.id.nextDayCheckBox);

        deleteRequestButton = findViewById(R.id.btnDeleteRequest);
    }

    public final void attachListeners() {
        // The three work kinds go through onChoice, while the two leave kinds have their own
        // listeners.
        normalWorkCheck.setOnCheckedChangeListener(new ChoiceListener(this, WORK_KIND, "A"));
        overtimeCheck.setOnCheckedChangeListener(new ChoiceListener(this, WORK_KIND, "T"));
        holidayWorkCheck.setOnCheckedChangeListener(new ChoiceListener(this, WORK_KIND, "S"));
        annualLeaveCheck.setOnCheckedChangeListener(new ModifyWorkCheckListener(this));
        paidLeaveCheck.setOnCheckedChangeListener(new WorkModifyCheckListener(this));

        attendanceTypeCheck.setOnCheckedChangeListener(new WorkCheckChangeListener(this));
        scheduledOffDayCheckButton.setOnCheckedChangeListener(new ModifyWorkDialogCheckListener(this));
        // Checking this box unchecks the other two and sets both type fields to "E". Unchecking
        // changes nothing, so "E" stays until another choice overwrites it.
        otherCheckButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    attendanceTypeCheck.setChecked(false);
                    scheduledOffDayCheckButton.setChecked(false);
                    requestInfo.workType = "E";
                    requestInfo.type = "E";
                }
            }
        });

        fullDayCheck.setOnCheckedChangeListener(new ChoiceListener(this, DAY_UNIT, "A"));
        amHalfCheck.setOnCheckedChangeListener(new ChoiceListener(this, DAY_UNIT, "H"));
        pmHalfCheck.setOnCheckedChangeListener(new ChoiceListener(this, DAY_UNIT, "T"));

        // The pickers are built once here and open on the day the dialog was created, not on the
        // stored leave dates.
        leaveStartLayout.setOnClickListener(new DialogClickListener(makeDatePicker(true), 0));
        leaveEndLayout.setOnClickListener(new DialogClickListener(makeDatePicker(false), 0));

        deleteRequestButton.setOnClickListener(new DialogClickListener(this, 1));
        okButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendRequest();
            }
        });
    }

    /**
     * A work kind (normal, overtime, extra) clears the leave kinds and shows the time rows. A day unit of a leave
     * (A full day, H morning half, T afternoon half) stays the one checked; half days name their hours.
     */
    @Override
    public void onChoice(int group, String value, CompoundButton button, boolean checked) {
        // Unchecks are ignored, so only the newly checked box updates the model.
        if (!checked) {
            return;
        }
        if (group == WORK_KIND) {
            // A work kind also unchecks both leave kinds, sets the status to W1000 근무 and hides
            // the leave kind and day unit rows.
            checkOnly(button, normalWorkCheck, overtimeCheck, holidayWorkCheck, annualLeaveCheck, paidLeaveCheck);
            requestInfo.typeCode = "W1000";
            requestInfo.typeName = "근무";
            requestInfo.type = value;
            requestInfo.workType = value;
            showTimeRows(View.VISIBLE);
            leaveTypeTitle.setVisibility(View.GONE);
            leaveTypeLayout.setVisibility(View.GONE);
            dayTypeTitle.setVisibility(View.GONE);
            dayTypeLayout.setVisibility(View.GONE);
            dayTypeDivider.setVisibility(View.GONE);
        } else {
            checkOnly(button, fullDayCheck, amHalfCheck, pmHalfCheck);
            requestInfo.dayType = value;
            requestInfo.unitCode = value;
            // For example, "H" shows the time rows, while "A" hides them because a full day needs
            // no hours.
            showTimeRows("A".equals(value) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onTimePicked(boolean start, String time) {
        if (start) {
            startTime = time;
            startTimeText.setText(time);
        } else {
            endTime = time;
            endTimeText.setText(time);
        }
    }

    public final DatePickerDialog makeDatePicker(final boolean start) {
        Calendar calendar = Calendar.getInstance();
        return new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                // DatePicker months start at 0, so m + 1 gives the calendar month; for example, m
                // 0 is passed as "1".
                String date = DateUtil.formatToWorkDate(Integer.toString(y), Integer.toString(m + 1), Integer.toString(d));
                if (start) {
                    leaveStartDate = date;
                    leaveStartText.setText(date);
                } else {
                    leaveEndDate = date;
                    leaveEndText.setText(date);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The working code is the checked box's: a leave's day unit, or a work row's kind.
     */
    public final String selectedWorking() {
        // Leave sends its day unit, or "A" when none is chosen. For work, the 대체 boxes win over
        // type, and scheduledOffDay is tested before other, so with both checked the result is
        // "H".
        if (requestInfo.typeCode.startsWith("H")) {
            return TextCheckUtils.isEmpty(requestInfo.unitCode) ? "A" : requestInfo.unitCode;
        }
        if (scheduledOffDayCheckButton.isChecked()) {
            return "H";
        }
        if (otherCheckButton.isChecked()) {
            return "E";
        }
        return TextCheckUtils.isEmpty(requestInfo.type) ? "A" : requestInfo.type;
    }

    public final void sendRequest() {
        AttendStatusRequest request = new AttendStatusRequest(this, this);
        // The delete path sends the stored record unchanged except for DeleteRecord true, and
        // skips the checks on type and times.
        boolean deleteAsked = workSettings != null && workSettings.changed;
        if (deleteAsked) {
            request.addAttendFields(workSettings, workDate);
            request.putBoolean("DeleteRecord", true);
            request.url = ServerParams.APP_REQUEST_WORK_DIARY + employeeNo + "?idx=" + workIdx;
            request.send(new WorkDiaryRequestCallback(this, true), 2, true, true);
            return;
        }
        if (TextCheckUtils.isEmpty(requestInfo.typeCode)) {
            TextCheckUtils.showToastShort(this, this, "요청 항목을 선택해 주세요.");
            return;
        }
        String working = selectedWorking();
        boolean leave = requestInfo.typeCode.startsWith("H");
        String start;
        String end;
        // A full-day leave spans leaveStartDate T00:00:00 to leaveEndDate T23:59:59, so several
        // days can be asked for at once. Half days and work need both times.
        if (leave && "A".equals(working)) {
            start = leaveStartDate + "T00:00:00";
            end = leaveEndDate + "T23:59:59";
        } else {
            if (TextCheckUtils.isEmpty(startTime) || TextCheckUtils.isEmpty(endTime)) {
                TextCheckUtils.showToastShort(this, this, "시간을 입력해 주세요.");
                return;
            }
            // The end is stamped on the same date as the start; a later day is carried only by the
            // nextDayCheck flag.
            String startDate = leave ? leaveStartDate : workDate;
            start = startDate + "T" + startTime + ":00";
            end = startDate + "T" + endTime + ":00";
        }
        WorkManagerSettings asked;
        // A change is sent with changed true and delete false, and keeps the stored tardy and
        // leave flags and approveIdx. The new start and end go into the modify-available slots.
        if (isModify() && workSettings != null && workSettings.idx > -1) {
            // A change keeps the record's times and asks for the new ones.
            asked = new WorkManagerSettings(workSettings.idx, requestInfo.typeCode, requestInfo.typeName, working,
                    workSettings.statusTardy, workSettings.statusLeave, true, false,
                    workSettings.triggerTimeStart, workSettings.triggerTimeEnd, nextDayCheck.isChecked(),
                    start, end, noteEdit.getText().toString(), workSettings.approveIdx);
            request.addAttendFields(asked, workDate);
            // The change URL names the record by workIdx; the add URL below carries no idx.
            request.url = ServerParams.APP_REQUEST_WORK_DIARY + employeeNo + "?idx=" + workIdx;
            request.send(new WorkDiaryRequestCallback(this, false), 2, true, true);
        } else {
            // An add sends the new stamps in both time slots, with idx -1, approveIdx 0 and no
            // tardy or leave flags.
            asked = new WorkManagerSettings(-1, requestInfo.typeCode, requestInfo.typeName, working,
                    false, false, true, false, start, end, nextDayCheck.isChecked(),
                    start, end, noteEdit.getText().toString(), 0);
            request.addAttendFields(asked, workDate);
            request.url = ServerParams.APP_REQUEST_WORK_DIARY + employeeNo;
            request.send(new WorkDiaryRequestCallback(this, false), 1, true, true);
        }
    }

    /**
     * Loads the record asked about, so its times show and a delete can name it.
     */
    public final void loadWorkDetail() {
        WorkDetailRequest detailRequest = new WorkDetailRequest(this, this);
        detailRequest.requestWorkDetail(workIdx, new Request.VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorCode = jsonObject.getInt("ErrorCode");
                    // On ErrorCode 0 only the first row of Data is used. An empty Data leaves
                    // workSettings as it was, null for a change, and the form stays on its
                    // defaults.
                    if (errorCode == 0) {
                        JSONArray data = jsonObject.getJSONArray("Data");
                        if (data.length() > 0) {
                            JSONObject o = data.getJSONObject(0);
                            workSettings = new WorkManagerSettings(o.getInt("idx"),
                                    o.getString("AttendStatusCode"), o.getString("AttendStatusName"),
                                    o.getString("Working"), o.getBoolean("StatusTardy"), o.getBoolean("StatusLeave"),
                                    o.getBoolean("ChangedRecord"), o.getBoolean("DeleteRecord"),
                                    o.getString("TriggerTimeStart"), o.getString("TriggerTimeEnd"),
                                    o.getBoolean("EndTimeDay"),
                                    o.getString("ModifyAvailableTimeStart"), o.getString("ModifyAvailableTimeEnd"),
                                    o.getString("AttedNote"), o.getInt("ApproveIdx"));
                            showWorkSettings();
                        }
                    } else if (errorCode == 1) {
                        session.clearSession();
                        PreferenceUtils.setUserToken("");
                        TextCheckUtils.showToastShort(RequestModifyWorkDialogActivity.this, RequestModifyWorkDialogActivity.this, "다시 로그인 해 주세요.");
                        startActivity(new Intent(RequestModifyWorkDialogActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        // Any other code shows the server's ErrorMsg.
                        TextCheckUtils.showErrorDialog("RequestModifyWorkDialogActivity", RequestModifyWorkDialogActivity.this, jsonObject.getString("ErrorMsg"));
                    }
                } catch (JSONException e) {
                    // A malformed response or a missing key is only logged, and the form keeps its
                    // defaults.
                    ErrorLogger.log(e);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A lost connection gets a fixed message and is reported with the detail URL; any
                // other error shows its own text.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(RequestModifyWorkDialogActivity.this, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(ServerParams.APP_REQUEST_WORK_DETAIL);
                } else {
                    Toast.makeText(RequestModifyWorkDialogActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }, employeeNo);
    }

    /**
     * Puts the loaded record into the form: its kind, day unit and times.
     */
    public final void showWorkSettings() {
        // Only loadWorkDetail calls this, right after setting workSettings, so it is non-null
        // here.
        WorkManagerSettings w = workSettings;
        String code = w.attendStatusCode == null ? "" : w.attendStatusCode;
        // Checking a box fires its listener as a tap would. H1000 maps to annual leave, any other
        // "H" code to paid leave, and a work row's working code picks overtime (T), extra (S) or
        // normal.
        if ("H1000".equals(code)) {
            annualLeaveCheck.setChecked(true);
        } else if (code.startsWith("H")) {
            paidLeaveCheck.setChecked(true);
        } else if ("T".equals(w.working)) {
            overtimeCheck.setChecked(true);
        } else if ("S".equals(w.working)) {
            holidayWorkCheck.setChecked(true);
        } else {
            normalWorkCheck.setChecked(true);
        }
        // For leave the working field is the day unit: "H" morning half, "T" afternoon half,
        // anything else full day.
        if (code.startsWith("H")) {
            if ("H".equals(w.working)) {
                amHalfCheck.setChecked(true);
            } else if ("T".equals(w.working)) {
                pmHalfCheck.setChecked(true);
            } else {
                fullDayCheck.setChecked(true);
            }
        }
        startTime = timeOf(w.triggerTimeStart);
        endTime = timeOf(w.triggerTimeEnd);
        startTimeText.setText(startTime);
        endTimeText.setText(endTime);
        nextDayCheck.setChecked(w.endTimeDay);
        // Editable is true now that the record has loaded. If the record's changed flag is set,
        // the delete request view replaces the form.
        refreshState(this, true);
    }
}
