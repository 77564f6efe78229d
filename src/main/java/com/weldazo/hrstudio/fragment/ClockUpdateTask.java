/*
 * On each timer tick, formats the current time with the given pattern and writes it into the home
 * fragment's time label.
 */
package com.weldazo.hrstudio.fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

public final class ClockUpdateTask extends TimerTask {
    public final SimpleDateFormat dateFormat;
    public final HomeFragment homeFragment;

    public ClockUpdateTask(HomeFragment homeFragment, SimpleDateFormat dateFormat) {
        this.homeFragment = homeFragment;
        this.dateFormat = dateFormat;
    }

    @Override
    public final void run() {
        Calendar.getInstance();
        // Timer ticks run off the main thread, so the label is set through runOnUiThread. A tick
        // is skipped while the fragment has no activity.
        if (this.homeFragment.mainActivity != null) {
            this.homeFragment.mainActivity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    ClockUpdateTask.this.homeFragment.tvNowTime.setText(ClockUpdateTask.this.dateFormat.format(new Date()));
                }
            });
        }
    }
}
