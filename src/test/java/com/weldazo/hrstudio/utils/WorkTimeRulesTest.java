/*
 * Checks DateUtil.isRunningServiceTime against start and finish times built from the current clock
 * in the server's format, and TimeUtils' text for minutes as hours.
 */
package com.weldazo.hrstudio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The planned-work window that keeps the work service running, and the extra hours shown as decimal hours. */
@RunWith(RobolectricTestRunner.class)
public class WorkTimeRulesTest {

    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3_600_000L;

    @Test
    public void serviceRunsFromAnHourBeforeTheStartUntilTheFinish() {
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        // The pattern carries a numeric zone offset, so each formatted time stands for one exact
        // instant.
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        long now = System.currentTimeMillis();
        // A start 30 minutes away falls inside the hour before it, so the service runs; a start 2
        // hours away does not.
        assertTrue(DateUtil.isRunningServiceTime(server.format(new Date(now + HOUR / 2)), server.format(new Date(now + 8 * HOUR))));
        assertFalse(DateUtil.isRunningServiceTime(server.format(new Date(now + 2 * HOUR)), server.format(new Date(now + 10 * HOUR))));
        // A window that ended an hour ago is outside, and an empty start gives false rather than
        // an error.
        assertFalse(DateUtil.isRunningServiceTime(server.format(new Date(now - 10 * HOUR)), server.format(new Date(now - HOUR))));
        assertFalse(DateUtil.isRunningServiceTime("", server.format(new Date(now + HOUR))));
    }

    @Test
    public void extraMinutesShowAsTenthsOfAnHour() {
        assertEquals("2.0H", TimeUtils.getHourMinPercentFromMin(120));
        assertEquals("1.5H", TimeUtils.getHourMinPercentFromMin(90));
        // 45 minutes is 0.75 h, shown with one decimal as 0.7H; zero has its own form, 00H.
        assertEquals("0.7H", TimeUtils.getHourMinPercentFromMin(45));
        assertEquals("00H", TimeUtils.getHourMinPercentFromMin(0));
    }
}
