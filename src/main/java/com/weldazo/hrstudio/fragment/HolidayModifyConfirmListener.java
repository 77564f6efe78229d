/*
 * Runs when a manager confirms the pending-request dialog. It finds the list entry whose idx
 * equals the fragment's holiday index, calls WorkFragment.requestModify with false for a modify
 * request or true otherwise, and then closes the dialog.
 */
package com.weldazo.hrstudio.fragment;

import android.content.DialogInterface;

import java.util.ArrayList;

import unnamed.WorkManagerSettings;

public final class HolidayModifyConfirmListener implements DialogInterface.OnClickListener {
    public final String buttonText;
    public final HolidayModifyClickListener clickListener;

    public HolidayModifyConfirmListener(HolidayModifyClickListener listener, String text) {
        this.clickListener = listener;
        this.buttonText = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WorkFragment fragment = this.clickListener.fragment;
        ArrayList<WorkManagerSettings> workList = this.clickListener.workList;
        WorkManagerSettings holiday = null;
        int i = 0;
        // The loop does not stop at a match, so with duplicate idx values the last match is used.
        // With no match, null is passed on.
        while (i < workList.size()) {
            if (workList.get(i).idx == fragment.holidayIdx) {
                holiday = workList.get(i);
            }
            i++;
        }
        if (this.buttonText.contains("수정")) {
            WorkFragment.requestModify(fragment, false, fragment.holidayIdx, holiday);
        } else {
            WorkFragment.requestModify(fragment, true, fragment.holidayIdx, holiday);
        }
        dialog.dismiss();
    }
}
