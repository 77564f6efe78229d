/*
 * Timer task that refreshes the work-check dialog's current-time label with the shared date format
 * each time the timer fires.
 */
package com.weldazo.hrstudio.dialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

public final class WorkCheckClockTask extends TimerTask {

    public final WorkCheckDialogActivity activity;
    public final SimpleDateFormat dateFormat;

    public WorkCheckClockTask(WorkCheckDialogActivity activity, SimpleDateFormat dateFormat) {
        this.activity = activity;
        this.dateFormat = dateFormat;
    }

    @Override
    public void run() {
        Calendar.getInstance();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Date currentDate = new Date();
                activity.nowTimeText.setText(dateFormat.format(currentDate));
            }
        };

        // Timer runs this on a background thread, so the label is updated through runOnUiThread,
        // and the time is read when the UI thread runs the runnable.
        activity.runOnUiThread(runnable);
    }

}
