/*
 * Drives a manager's one-day form for a worker's work record. onCreate binds the views, wires the
 * check boxes and sets defaults. For a change of a stored record it also requests that record, so
 * showWorkDetail can fill the form when it arrives. The box listeners route through onChoice,
 * which keeps each group's boxes exclusive and writes the chosen codes into the shared WorkInfo,
 * WorkForm and WorkManagerInfo models; time picks land in onTimePicked. submit reads those models,
 * builds start and end stamps from workDate, and either changes the loaded record or adds a new
 * one for requestUserId.
 */
package com.weldazo.hrstudio.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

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
public class ModifyWorkManagerDialogActivity extends WorkDayDialogActivity {

    public static final int DEFAULT_INT = 0;

    /** The groups of choices (see onChoice). */
    public static final int LEAVE_KIND = 0;
    public static final int WORKING_CODE = 1;
    public static final int SUB_TYPE = 2;
    public static final int STATUS = 3;
    /**
     * onChoice tests LEAVE_KIND, WORKING_CODE, SUB_TYPE and STATUS by value and sends every other
     * group to its last branch, so DAY_UNIT is the catch-all there; another group number would
     * need its own branch ahead of it.
     */
    public static final int DAY_UNIT = 4;

    /** Times and leave of the form: start and end ("HH:mm"), time rows shown, leave code and day unit. */
    public static final class WorkInfo {
        /**
         * Start time as "HH:mm". submit appends ":00" and prefixes workDate and "T", so "09:00"
         * becomes workDate + "T09:00:00". Empty means not yet picked, and submit then refuses a
         * timed entry with a toast.
         */
        public String firstValue = "";
        public String secondValue = "";
        /**
         * One of empty, "D", "S" or "E". applySubType shows both time rows for empty or "D", hides
         * the start row for "E" and hides the end row for "S".
         */
        public String subType = "";
        /**
         * Empty means no leave kind is chosen. submit then sends only if a work status is set in
         * selectedType, and otherwise asks for a type.
         */
        public String leaveCode = "";
        public String leaveName = "";
        /**
         * Leave day unit. Empty or "A" counts as a full day both in showLeavePanel and in submit,
         * which sends "A" for empty; "H" and "T" are the half days, whose hours must be entered.
         */
        public String dayType = "";
    }

    /** checked: the end falls on the next day. mode: the leave's day unit. */
    public static final class WorkManagerInfo {
        /**
         * submit takes endNextDay from this flag and does not read nextDayCheckBox itself.
         */
        public boolean checked;
        /**
         * Set together with workInfo.dayType in onChoice. The full day listener copies it into
         * dayType after ActivityModeCheckListener has run.
         */
        public String mode = "";
    }

    /** The work row's working code (T overtime, E vacancy substitute, S extra; empty for normal). */
    public static final class WorkForm {
        /**
         * An empty flag makes submit send working "A".
         */
        public String flag = "";
    }

    /** The work status chosen for a work row (W1000 근무). */
    public static final class SelectedType {
        /**
         * When non-empty, submit sends a work row even if a leave code is also set, because the
         * work branch is tested first.
         */
        public String code = "";
        public String name = "";
    }

    /**
     * -1 means no stored record: the delete button stays hidden, no detail is requested and submit
     * adds instead of changing.
     */
    public int workDiaryId = -1;
    /**
     * Worker the record belongs to. It is passed with the detail and change requests and appended
     * to the add URL.
     */
    public String requestUserId = "";

    /**
     * Null until the detail response arrives. Until then showWorkDetail does nothing and submit
     * sends approveIdx 0.
     */
    public WorkManagerSettings workDetail;
    public WorkInfo workInfo = new WorkInfo();
    public WorkManagerInfo workManagerInfo = new WorkManagerInfo();
    public WorkForm workForm = new WorkForm();
    public SelectedType selectedType = new SelectedType();
    public BaseApplication sessionStore;

    public TextView plannedTimeText, leaveDateText;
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
    public CheckBox morningCheck, afternoonCheck;
    public CheckBox allModeCheck, firstModeCheck, secondModeCheck;
    public TextView firstValueView, secondValueView;
    public Button deleteButton;

    /**
     * Puts the loaded record into the form: its kind, working code or day unit, times and flags.
     */
    public static void showWorkDetail(ModifyWorkManagerDialogActivity activity) {
        // Returns at once when no record has loaded, leaving the defaults onCreate set.
        WorkManagerSettings w = activity.workDetail;
        if (w == null) {
            return;
        }
        // A null status code is read as "", so the startsWith test below cannot throw; such a
        // record shows as a work row.
        String code = w.attendStatusCode == null ? "" : w.attendStatusCode;
        if ("H1000".equals(code)) {
            activity.firstTypeCheck.setChecked(true);
        } else if ("H2000".equals(code)) {
            activity.secondTypeCheck.setChecked(true);
        } else if ("H3000".equals(code)) {
            activity.thirdTypeCheck.setChecked(true);
        } else {
            // Any code other than H1000, H2000 and H3000 counts as work. Its working code picks
            // the 초과 (T), 공석대체 (E) or 추가 (S) box, and any other value leaves all three unchecked,
            // which is normal work.
            activity.workTypeCheck.setChecked(true);
            if ("T".equals(w.working)) {
                activity.tCodeCheckBox.setChecked(true);
            } else if ("E".equals(w.working)) {
                activity.altCodeCheckBox.setChecked(true);
            } else if ("S".equals(w.working)) {
                activity.otherCheckBox.setChecked(true);
            }
        }
        // For leave the same working field is the day unit: "H" morning, "T" afternoon, anything
        // else full day. So "T" means overtime on a work row but afternoon on a leave row.
        // Checking a box that was unchecked fires its listener, which updates workInfo as a tap
        // would.
        if (code.startsWith("H")) {
            if ("H".equals(w.working)) {
                activity.morningCheck.setChecked(true);
            } else if ("T".equals(w.working)) {
                activity.afternoonCheck.setChecked(true);
            } else {
                activity.fullDayCheck.setChecked(true);
            }
        }
        // The times go into workInfo as well as into the views, because submit reads only
        // workInfo; an unchanged record therefore sends back its stored times.
        activity.workInfo.firstValue = timeOf(w.triggerTimeStart);
        activity.workInfo.secondValue = timeOf(w.triggerTimeEnd);
        activity.firstValueView.setText(activity.workInfo.firstValue);
        activity.secondValueView.setText(activity.workInfo.secondValue);
        activity.firstValueView.setVisibility(View.VISIBLE);
        activity.secondValueView.setVisibility(View.VISIBLE);
        activity.plannedTimeText.setText(w.attendStatusName + " " + activity.workInfo.firstValue + " ~ " + activity.workInfo.secondValue);
        // 정상 is checked only when the record is neither tardy nor early; tardy and early can both
        // be checked.
        activity.secondTypeCheckBox.setChecked(w.statusTardy);
        activity.thirdTypeCheckBox.setChecked(w.statusLeave);
        activity.firstTypeCheckBox.setChecked(!w.statusTardy && !w.statusLeave);
        activity.nextDayCheckBox.setChecked(w.endTimeDay);
        if (w.attendNote != null) {
            activity.noteEdit.setText(w.attendNote);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_modify_work_manager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionStore = (BaseApplication) getApplicationContext();
        // Copies the record idx and the worker from the extras the base class parsed; workDiaryId
        // stays -1 when the calendar passed no record.
        workDiaryId = detailIdx;
        requestUserId = workerEmployee;

        bindViews();
        attachListeners();

        titleText.setText(isModify() ? "근무 수정" : "근무 추가");
        workDateText.setText(workDate);
        leaveDateText.setText(workDate);
        // Delete is offered only when a stored record is being changed.
        deleteButton.setVisibility(isModify() && workDiaryId > -1 ? View.VISIBLE : View.GONE);

        // Checking a default fires its listener, which is why this runs after attachListeners. A
        // holiday day starts as 연월차 full day: leaveCode becomes H1000 and the leave rows show. Any
        // other day starts as work with its time rows.
        if (isHolidayType()) {
            firstTypeCheck.setChecked(true);
            fullDayCheck.setChecked(true);
        } else {
            workTypeCheck.setChecked(true);
        }

        // The request is asynchronous. Until WorkDetailResponseHandler delivers the record, the
        // form shows the defaults above and workDetail stays null.
        if (isModify() && workDiaryId > -1) {
            WorkDetailRequest detailRequest = new WorkDetailRequest(this, this);
            detailRequest.requestWorkDetail(workDiaryId, new WorkDetailResponseHandler(this), requestUserId);
        }
    }

    public final void moveLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    public final void bindViews() {
        plannedTimeText = findViewById(R.id.tvPlannedTime);
        leaveDateText = findViewById(R.id.tvLeaveDate);

        workTypeCheck = findViewById(R.id.workTypeCheck);
        firstTypeCheck = findViewById(R.id.firstTypeCheck);
        secondTypeCheck = findViewById(R.id.secondTypeCheck);
        thirdTypeCheck = findViewById(R.id.thirdTypeCheck);
        // The unpaid leave toggle clears the other three kinds under these names.
        specialLeaveCheck = firstTypeCheck;
        paidLeaveCheck = secondTypeCheck;
        // These aliases are the same box objects, not copies: checking sickLeaveCheck checks
        // workTypeCheck.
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
        morningCheck = findViewById(R.id.morningCheck);
        afternoonCheck = findViewById(R.id.afternoonCheck);
        // The day unit boxes, as the mode listener names them.
        allModeCheck = fullDayCheck;
        firstModeCheck = morningCheck;
        secondModeCheck = afternoonCheck;

        firstValueView = findViewById(R.id.firstValueView);
        secondValueView = findViewById(R.id.secondValueView);

        deleteButton = findViewById(R.id.btnDelete);
    }

    public final void attachListeners() {
        // The shared listener runs first. A check then hides the leave rows, shows the work time
        // rows and applies the current sub type to the start and end rows.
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
        firstTypeCheck.setOnCheckedChangeListener(new ChoiceListener(this, LEAVE_KIND, "H1000"));
        secondTypeCheck.setOnCheckedChangeListener(new ChoiceListener(this, LEAVE_KIND, "H2000"));
        // onChoice does not handle this box. After its own toggle listener has run, checking it
        // shows the third leave panel and the leave rows.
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

        // tCodeCheckBox has its own listener, but onChoice still unchecks it when 공석대체 or 추가 is
        // chosen.
        tCodeCheckBox.setOnCheckedChangeListener(new WorkManagerCheckListener3(this));
        altCodeCheckBox.setOnCheckedChangeListener(new ChoiceListener(this, WORKING_CODE, "E"));
        otherCheckBox.setOnCheckedChangeListener(new ChoiceListener(this, WORKING_CODE, "S"));
        detailCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            final WorkManagerCheckListener detail = new WorkManagerCheckListener(ModifyWorkManagerDialogActivity.this);

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                detail.onCheckedChanged(buttonView, isChecked);
                // Turning detail off returns to the default rows and clears the sub type.
                // applySubType then shows both time rows again.
                if (!isChecked) {
                    defaultLayout.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.GONE);
                    workInfo.subType = "";
                    applySubType();
                }
            }
        });
        nextDayCheckBox.setOnCheckedChangeListener(new WorkManagerCheckListener2(this));
        defaultSubTypeCheckBox.setOnCheckedChangeListener(new ChoiceListener(this, SUB_TYPE, "D"));
        firstSubTypeCheckBox.setOnCheckedChangeListener(new ChoiceListener(this, SUB_TYPE, "S"));
        secondSubTypeCheckBox.setOnCheckedChangeListener(new ChoiceListener(this, SUB_TYPE, "E"));
        firstTypeCheckBox.setOnCheckedChangeListener(new ChoiceListener(this, STATUS, "N"));
        secondTypeCheckBox.setOnCheckedChangeListener(new ChoiceListener(this, STATUS, "T"));
        thirdTypeCheckBox.setOnCheckedChangeListener(new ChoiceListener(this, STATUS, "L"));

        // The mode listener runs first and sets workManagerInfo.mode. Copying that into dayType
        // lets submit and showLeavePanel see the same unit. A full day of a chosen leave needs no
        // hours, so its time rows hide.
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
        morningCheck.setOnCheckedChangeListener(new ChoiceListener(this, DAY_UNIT, "H"));
        afternoonCheck.setOnCheckedChangeListener(new ChoiceListener(this, DAY_UNIT, "T"));


        // Deletion is confirmed in an alert: ModifyWorkConfirmListener handles 확인, and 취소 only
        // closes the alert.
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
        okButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // submit may stop with a toast without sending when no type or no time is given.
                submit();
            }
        });
    }

    /**
     * Shows the leave rows and the given leave kind's panel, hiding the work rows.
     */
    public final void showLeavePanel(LinearLayout panel) {
        // Only the panel passed stays visible; passing a layout outside these three hides all
        // three.
        for (LinearLayout p : new LinearLayout[]{firstTypePanel, secondTypePanel, thirdTypePanel}) {
            p.setVisibility(p == panel ? View.VISIBLE : View.GONE);
        }
        workPanel.setVisibility(View.GONE);
        workInfoView.setVisibility(View.GONE);
        workInputView.setVisibility(View.GONE);
        leaveTypeLayout.setVisibility(View.VISIBLE);
        leaveDayLayout.setVisibility(View.VISIBLE);
        leaveDetailLayout.setVisibility(View.VISIBLE);
        // Hours show only for a half day. For example, dayType "H" shows the time rows, while ""
        // or "A" hides them.
        boolean fullDay = TextCheckUtils.isEmpty(workInfo.dayType) || "A".equals(workInfo.dayType);
        workTimeLayout.setVisibility(fullDay ? View.GONE : View.VISIBLE);
        // With no day unit checked, the leave defaults to a full day. Checking fullDayCheck fires
        // its listener, which sets dayType from the mode.
        if (!fullDayCheck.isChecked() && !morningCheck.isChecked() && !afternoonCheck.isChecked()) {
            fullDayCheck.setChecked(true);
        }
    }

    /**
     * LEAVE_KIND: 연월차 (H1000) or 유급휴가 (H2000), exclusive with the other kinds. WORKING_CODE: 공석대체 (E) or
     * 추가 (S), the work row's working code (초과 (T) has its own listener). SUB_TYPE: which times a detailed entry
     * changes (D both, S the start only, E the end only). STATUS: 정상 (N) clears 지각 (T) and 조퇴 (L). DAY_UNIT: the
     * morning (H) or afternoon (T) half day of a leave, which names its hours.
     */
    @Override
    public void onChoice(int group, String value, CompoundButton button, boolean checked) {
        if (group == LEAVE_KIND) {
            if (checked) {
                // A leave kind also unchecks the work box and the third leave kind, so work and
                // leave are never both checked through this path.
                checkOnly(button, workTypeCheck, firstTypeCheck, secondTypeCheck, thirdTypeCheck);
                workInfo.leaveCode = value;
                // Any value other than H1000 is named 유급휴가 and opens the second panel.
                workInfo.leaveName = "H1000".equals(value) ? "연월차" : "유급휴가";
                showLeavePanel("H1000".equals(value) ? firstTypePanel : secondTypePanel);
            } else if (value.equals(workInfo.leaveCode)) {
                workInfo.leaveCode = "";
                workInfo.leaveName = "";
            }
        } else if (group == WORKING_CODE) {
            if (checked) {
                // The three working-code boxes are kept exclusive, so at most one flag is sent.
                checkOnly(button, altCodeCheckBox, otherCheckBox, tCodeCheckBox);
                workForm.flag = value;
            } else if (value.equals(workForm.flag)) {
                workForm.flag = "";
            }
        } else if (group == SUB_TYPE) {
            // SUB_TYPE ignores unchecks, so the last chosen sub type stays in workInfo until
            // detailCheckBox is turned off.
            if (checked) {
                checkOnly(button, defaultSubTypeCheckBox, firstSubTypeCheckBox, secondSubTypeCheckBox);
                workInfo.subType = value;
                applySubType();
            }
        } else if (group == STATUS) {
            if (checked) {
                // 정상 (N) unchecks 지각 and 조퇴. 지각 or 조퇴 unchecks only 정상, so they can be checked
                // together.
                checkOnly(button, "N".equals(value) ? new CompoundButton[]{secondTypeCheckBox, thirdTypeCheckBox} : new CompoundButton[]{firstTypeCheckBox});
            }
        } else if (checked) {
            // The three day-unit boxes are kept exclusive. mode and dayType are set together, and
            // the time rows show because a half day needs hours.
            checkOnly(button, fullDayCheck, morningCheck, afternoonCheck);
            workInfo.dayType = value;
            workManagerInfo.mode = value;
            showTimeRows(View.VISIBLE);
        } else if (value.equals(workInfo.dayType)) {
            workInfo.dayType = "";
            workManagerInfo.mode = "";
        }
    }

    public final void applySubType() {
        String sub = workInfo.subType;
        // For example, sub "S" (start only) keeps the start row and hides the end row; "" or "D"
        // shows both.
        startTimeLayout.setVisibility("E".equals(sub) ? View.GONE : View.VISIBLE);
        endTimeLayout.setVisibility("S".equals(sub) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTimePicked(boolean start, String time) {
        // The start flag picks both the workInfo field and the view, so each pick touches only its
        // own side.
        TextView view = start ? firstValueView : secondValueView;
        if (start) {
            workInfo.firstValue = time;
        } else {
            workInfo.secondValue = time;
        }
        view.setText(time);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the change (to the loaded record) or the new record.
     */
    public final void submit() {
        String code;
        String name;
        String working;
        boolean leave;
        // Work is tested before leave, so a set work status wins even if a leave code is also
        // stored.
        if (!TextCheckUtils.isEmpty(selectedType.code)) {
            code = selectedType.code;
            name = selectedType.name;
            working = TextCheckUtils.isEmpty(workForm.flag) ? "A" : workForm.flag;
            leave = false;
        } else if (!TextCheckUtils.isEmpty(workInfo.leaveCode)) {
            code = workInfo.leaveCode;
            name = workInfo.leaveName;
            // An empty day unit sends "A", a full day.
            working = TextCheckUtils.isEmpty(workInfo.dayType) ? "A" : workInfo.dayType;
            leave = true;
        } else {
            TextCheckUtils.showToastShort(this, this, "근무 유형을 선택해 주세요.");
            return;
        }

        String start;
        String end;
        // A full-day leave covers workDate from T00:00:00 to T23:59:59 and needs no picked times.
        // Half days and work need both times, each stamped on workDate.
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
        // Tardy and early go only with work rows; a leave sends false even if those boxes are
        // still checked.
        boolean tardy = !leave && secondTypeCheckBox.isChecked();
        boolean early = !leave && thirdTypeCheckBox.isChecked();
        boolean endNextDay = workManagerInfo.checked;
        String note = noteEdit.getText().toString();

        if (isModify() && workDiaryId > -1) {
            // approveIdx comes from the loaded record, or 0 if the detail has not arrived yet.
            int approveIdx = workDetail != null ? workDetail.approveIdx : 0;
            WorkModifyRequest request = new WorkModifyRequest(this, this);
            request.setModifyParams(workDiaryId, code, name, working, tardy, early, false,
                    start, end, endNextDay, "", "", note, approveIdx, endNextDay, false);
            request.requestModifyWork(workDiaryId, new ModifyWorkManagerCallback(this), requestUserId);
        } else {
            // The new record has idx -1 and approveIdx 0. requestUserId is appended to the add
            // URL, so the record is created for that worker.
            WorkManagerSettings added = new WorkManagerSettings(-1, code, name, working, tardy, early, false, false,
                    start, end, endNextDay, "", "", note, 0);
            AttendStatusRequest request = new AttendStatusRequest(this, this);
            request.addAttendFields(added, workDate);
            request.url = ServerParams.APP_REQUEST_ADD_WORK_DIARY + requestUserId;
            request.send(new ModifyWorkManagerCallback2(this), 1, true, true);
        }
    }
}
