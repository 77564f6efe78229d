/*
 * Ignores repeat taps. onClick, which subclasses cannot override, forwards to onSingleClick only
 * when more than 3000 ms of uptime has passed since the previous tap.
 */
package com.weldazo.hrstudio.utils;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener
{
    private static final long MIN_CLICK_INTERVAL = 3000;
    private long mLastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v)
    {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        // This is updated even when a tap is ignored, so tapping every second keeps restarting the
        // window and never fires.
        mLastClickTime = currentClickTime;

        // 간격 내 중복클릭인 경우 무시
        if (elapsedTime <= MIN_CLICK_INTERVAL)
            return;

        onSingleClick(v);
    }
}
