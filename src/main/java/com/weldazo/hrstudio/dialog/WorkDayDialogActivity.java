package com.weldazo.hrstudio.dialog;

import android.app.TimePickerDialog;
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

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.Calendar;

/**
 * What the two dialogs on a day's work record share (the worker's request, RequestModifyWorkDialogActivity, and the
 * manager's edit, ModifyWorkManagerDialogActivity): the calendar's extras, the kind of change, the time picker and
 * the check boxes of which one stays checked. The calendar passes WORK_DETAIL (the record's idx, -1 for none),
 * WORK_TYPE (TIME_MODIFY, HOLIDAY_MODIFY, ADD, ADD_TIME or ADD_HOLIDAY), WORK_TIME and HOLIDAY (what the day already
 * holds), WOKER_EMPLOYEE and YEAR, MONTH, DAY.
 */
public abstract class WorkDayDialogActivity extends BaseActivity {

    public String workType = "";
    public boolean hasWorkTime, isHoliday;
    /** The day as the calendar sent it, and as the server's date (yyyy-MM-dd). */
    public String year = "", month = "", day = "", workDate = "";
    /** WORK_DETAIL and WOKER_EMPLOYEE as the calendar sent them (-1 and "" when absent). */
    public int detailIdx = -1;
    public String workerEmployee = "";

    /** The views that both layouts hold under the same ids. */
    public TextView titleText, workDateText;
    public CheckBox fullDayCheck;
    public LinearLayout workTimeLayout, startTimeLayout, endTimeLayout;
    public EditText noteEdit;
    public Button cancelButton, okButton;

    /** The dialog's layout. */
    public abstract int layoutId();

    /** A time picked for the start or the end, "HH:mm". */
    public abstract void onTimePicked(boolean start, String time);

    /** A box of one of the dialog's groups of choices changed: the group and the value the box stands for. */
    public abstract void onChoice(int group, String value, CompoundButton button, boolean checked);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(layoutId());

        Intent intent = getIntent();
        if (intent != null) {
            detailIdx = intent.getIntExtra("WORK_DETAIL", -1);
            workType = intent.getStringExtra("WORK_TYPE") != null ? intent.getStringExtra("WORK_TYPE") : "ADD";
            hasWorkTime = intent.getBooleanExtra("WORK_TIME", false);
            isHoliday = intent.getBooleanExtra("HOLIDAY", false);
            workerEmployee = intent.getStringExtra("WOKER_EMPLOYEE") != null ? intent.getStringExtra("WOKER_EMPLOYEE") : "";
            year = intent.getStringExtra("YEAR") != null ? intent.getStringExtra("YEAR") : "";
            month = intent.getStringExtra("MONTH") != null ? intent.getStringExtra("MONTH") : "";
            day = intent.getStringExtra("DAY") != null ? intent.getStringExtra("DAY") : "";
        }
        workDate = DateUtil.formatToWorkDate(year, month, day);

        titleText = findViewById(R.id.tvTitle);
        workDateText = findViewById(R.id.tvWorkDate);
        fullDayCheck = findViewById(R.id.fullDayCheck);
        workTimeLayout = findViewById(R.id.workTimeLayout);
        startTimeLayout = findViewById(R.id.startTimeLayout);
        endTimeLayout = findViewById(R.id.endTimeLayout);
        noteEdit = findViewById(R.id.etNote);
        cancelButton = findViewById(R.id.btnCancel);
        okButton = findViewById(R.id.btnOk);
        startTimeLayout.setOnClickListener(new TimeRowClickListener(this, true));
        endTimeLayout.setOnClickListener(new TimeRowClickListener(this, false));
        cancelButton.setOnClickListener(new TimeRowClickListener(this, null));
    }

    /** A tap on the start or end time row opens the time picker; cancel (start null) closes the dialog. */
    public static final class TimeRowClickListener extends OnSingleClickListener {
        public final WorkDayDialogActivity activity;
        public final Boolean start;

        public TimeRowClickListener(WorkDayDialogActivity activity, Boolean start) {
            this.activity = activity;
            this.start = start;
        }

        @Override
        public void onSingleClick(View v) {
            if (start == null) {
                activity.finish();
            } else {
                activity.pickTime(start);
            }
        }
    }

    /** Hands a box's changes on to onChoice with its group and value. */
    public static final class ChoiceListener implements CompoundButton.OnCheckedChangeListener {
        public final WorkDayDialogActivity activity;
        public final int group;
        public final String value;

        public ChoiceListener(WorkDayDialogActivity activity, int group, String value) {
            this.activity = activity;
            this.group = group;
            this.value = value;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            activity.onChoice(group, value, buttonView, isChecked);
        }
    }

    /** Shows or hides the rows of the start and end times. */
    public final void showTimeRows(int visibility) {
        workTimeLayout.setVisibility(visibility);
        startTimeLayout.setVisibility(visibility);
        endTimeLayout.setVisibility(visibility);
    }

    public final boolean isModify() {
        return "TIME_MODIFY".equals(workType) || "HOLIDAY_MODIFY".equals(workType);
    }

    /** Whether the day's leave is asked for first (a leave to add or change). */
    public final boolean isHolidayType() {
        return "ADD_HOLIDAY".equals(workType) || "HOLIDAY_MODIFY".equals(workType);
    }

    public final void pickTime(final boolean start) {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                onTimePicked(start, DateUtil.changeLength(Integer.toString(hourOfDay)) + ":" + DateUtil.changeLength(Integer.toString(minute)));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    /** Unchecks the others of the group once one of them is checked. */
    public static void checkOnly(CompoundButton checked, CompoundButton... group) {
        for (CompoundButton other : group) {
            if (other != checked) {
                other.setChecked(false);
            }
        }
    }

    /** "HH:mm" of a server date-time or of a record's "HH:mm" time, "" when there is none. */
    public static String timeOf(String serverTime) {
        if (serverTime != null && serverTime.matches("\\d{2}:\\d{2}(:\\d{2})?")) {
            return serverTime.substring(0, 5);
        }
        String time = DateUtil.changeDateToTimeFromServer(serverTime);
        if (TextCheckUtils.isEmpty(time) && serverTime != null && serverTime.contains("T") && serverTime.length() >= 16) {
            time = serverTime.substring(serverTime.indexOf('T') + 1, serverTime.indexOf('T') + 6);
        }
        return time.length() >= 5 ? time.substring(0, 5) : time;
    }
}
