/*
 * Timer task that keeps a clock label current: each run queues a Runnable that formats the present
 * moment with the given SimpleDateFormat and writes it into the activity's nowTimeText.
 */
package com.weldazo.hrstudio.dialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

public final class ClockUpdateTask extends TimerTask {
    
    public final WorkAddDialogActivity activity;
    public final SimpleDateFormat dateFormat;
    
    public ClockUpdateTask(WorkAddDialogActivity activity, SimpleDateFormat dateFormat) {
        this.activity = activity;
        this.dateFormat = dateFormat;
    }

    @Override
    public void run() {
        Calendar.getInstance();
        int zero = WorkAddDialogActivity.zero;

        final Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                Date nowData = new Date();

                String nowTimeString = dateFormat.format(nowData);
                activity.nowTimeText.setText(nowTimeString);
            }
        };

        // Views must be changed on the UI thread, not on the timer thread that calls run.
        activity.runOnUiThread(myRunnable);
    }
}
