/*
 * Handles a tap on a holiday entry in the work screen, with the path chosen by
 * CommonUtil.isManager(). If a manager taps an entry whose status text shows a pending modify or
 * delete request, a confirmation dialog opens: its OK button hands off to
 * HolidayModifyConfirmListener and its cancel button only closes it. For any other status, a
 * manager opens ModifyWorkManagerDialogActivity, and non-managers always open
 * RequestModifyWorkDialogActivity. Both screens get the same extras: the holiday index, the type
 * HOLIDAY_MODIFY, a WORK_TIME flag, the employee number and the date.
 */
package com.weldazo.hrstudio.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.weldazo.hrstudio.dialog.ModifyWorkManagerDialogActivity;
import com.weldazo.hrstudio.dialog.RequestModifyWorkDialogActivity;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

import java.util.ArrayList;

import unnamed.WorkManagerSettings;

public final class HolidayModifyClickListener extends OnSingleClickListener {
    public final WorkFragment fragment;
    public final TextView statusView;
    /**
     * The entries that HolidayModifyConfirmListener searches for the one whose idx matches the
     * fragment's holiday index.
     */
    public final ArrayList<WorkManagerSettings> workList;

    public HolidayModifyClickListener(WorkFragment fragment, TextView statusView, ArrayList<WorkManagerSettings> workList) {
        this.fragment = fragment;
        this.statusView = statusView;
        this.workList = workList;
    }

    @Override
    public final void onSingleClick(View v) {
        if (CommonUtil.isManager()) {
            String statusText = this.statusView.getText().toString();
            // Only status text containing "수정 요청중" or "삭제 요청중" leads to the dialog. Any other
            // manager tap goes straight to the edit screen.
            if (statusText.contains("수정 요청중") || statusText.contains("삭제 요청중")) {
                String dialogMsg;
                // Text containing "수정" gets the first message and anything else gets the second.
                // HolidayModifyConfirmListener applies the same test to pick the request type.
                if (statusText.contains("수정")) {
                    dialogMsg = "해당 근무 수정을 확인하면 근로자 근무가 변경됩니다.";
                } else {
                    dialogMsg = "해당 근무 삭제를 확인하면 근무가 삭제 됩니다.";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.hrActivity);
                builder.setMessage(dialogMsg);
                builder.setPositiveButton("확인", new HolidayModifyConfirmListener(this, statusText));
                builder.setNegativeButton("취소", new WorkFragmentDismissListenerCB());
                builder.create().show();
                return;
            }
            Intent intent = new Intent(this.fragment.hrActivity, ModifyWorkManagerDialogActivity.class);
            intent.putExtra("WORK_DETAIL", this.fragment.holidayIdx);
            intent.putExtra("WORK_TYPE", "HOLIDAY_MODIFY");
            // WORK_TIME is true for any workIdx of 0 or more and false for -1 or below. For
            // example, workIdx 3 gives true and -1 gives false.
            if (this.fragment.workIdx > -1) {
                intent.putExtra("WORK_TIME", true);
            } else {
                intent.putExtra("WORK_TIME", false);
            }
            intent.putExtra("WOKER_EMPLOYEE", this.fragment.employeeNo);
            intent.putExtra("YEAR", this.fragment.year);
            intent.putExtra("MONTH", this.fragment.month);
            intent.putExtra("DAY", this.fragment.day);
            this.fragment.startActivity(intent);
            return;
        }
        // Non-managers get the request screen with extras and keys identical to the manager
        // branch, WOKER_EMPLOYEE included.
        Intent intent2 = new Intent(this.fragment.hrActivity, RequestModifyWorkDialogActivity.class);
        intent2.putExtra("WORK_DETAIL", this.fragment.holidayIdx);
        intent2.putExtra("WORK_TYPE", "HOLIDAY_MODIFY");
        if (this.fragment.workIdx > -1) {
            intent2.putExtra("WORK_TIME", true);
        } else {
            intent2.putExtra("WORK_TIME", false);
        }
        intent2.putExtra("WOKER_EMPLOYEE", this.fragment.employeeNo);
        intent2.putExtra("YEAR", this.fragment.year);
        intent2.putExtra("MONTH", this.fragment.month);
        intent2.putExtra("DAY", this.fragment.day);
        this.fragment.startActivity(intent2);
    }
}
