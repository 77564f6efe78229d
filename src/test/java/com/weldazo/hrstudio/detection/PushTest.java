/*
 * Tests the Firebase service by calling onMessageReceived directly with messages built from a
 * Bundle, as Firebase builds them. The first message carries notification fields, so the test
 * checks the receipt POST, the shown notification and the extras its tap would open. Two DA0011
 * work pushes follow. The one for another employee gets only a receipt; the worker's own stores
 * the work times, refetches configuration and device lists, and starts and reports detection.
 * WorkService's scan flags are static, so they are cleared after each test.
 */
package com.weldazo.hrstudio.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.activity.NewSplashActivity;
import com.weldazo.hrstudio.service.HrStudioFirebaseMessagingService;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push as Firebase hands it over: shown as a notification, answered with a receipt, and the work pushes acted on. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        // The false argument is passed through to WorkServiceTest's common start-up.
        WorkServiceTest.freshStart(false);
    }

    @After
    public void tearDown() {
        // These static flags survive the test, so they are set false here to keep the next test
        // from seeing a scan as still running.
        WorkService.wifiScanRunning = false;
        WorkService.bleScanRunning = false;
        WorkService.gpsScanRunning = false;
    }

    /** The message as Firebase builds it from the delivered intent's extras. */
    static RemoteMessage message(String id, String... data) {
        // google.message_id becomes the message id, which the receipt sends back as MessageID.
        Bundle bundle = new Bundle();
        bundle.putString("google.message_id", id);
        // Data is read as key-value pairs: ("ToENo", "E1001") puts ToENo=E1001. An odd count
        // throws on data[i + 1].
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void pushIsShownAnsweredAndWorkPushStartsDetection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built and created through Robolectric so it has a context for notifications and
        // requests.
        HrStudioFirebaseMessagingService service = Robolectric.buildService(HrStudioFirebaseMessagingService.class).create().get();
        // The gcm.n.* keys carry the notification's title and body; the other keys are the app's
        // own data.
        service.onMessageReceived(message("m-1", "gcm.n.e", "1", "gcm.n.title", "근무 일정", "gcm.n.body", "12월 근무표가 등록되었습니다.",
                "ToENo", "E1001", "ToReChk", "1", "Res", "true", "Noti", "true", "Code", "DA0013", "Var1", "WORK", "Var2", "2026-12-01", "Idx", "7"));
        // The receipt is sent asynchronously, so the test waits for it.
        assertTrue(AppHost.waitFor(() -> !WorkServiceTest.calls("POST mobile/com/pushchecked").isEmpty(), 5000));
        assertEquals("m-1", WorkServiceTest.calls("POST mobile/com/pushchecked").get(0).body("MessageID"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 1.
        Notification shown = shadowOf(notifications).getNotification(1);
        assertNotNull(shown);
        assertEquals("근무 일정", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("12월 근무표가 등록되었습니다.", shown.extras.getString(Notification.EXTRA_TEXT));
        // Tapped: the app opens at the page and date that the push names.
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NewSplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("WORK", opened.getStringExtra("MOVE_PAGE"));
        assertEquals("2026-12-01", opened.getStringExtra("MOVE_DATE"));
        // The Idx string "7" arrives as an int extra.
        assertEquals(7, opened.getIntExtra("PUSH_IDX", 0));

        // A work push (DA0011) for another employee gets no handling beyond the receipt.
        service.onMessageReceived(message("m-2", "ToENo", "E2001", "ToReChk", "1", "Res", "false", "Noti", "false", "Code", "DA0011"));
        // Its own: today's times stored, the device lists fetched again, detection started and reported (R, P).
        service.onMessageReceived(message("m-3", "ToENo", "E1001", "ToReChk", "1", "Res", "false", "Noti", "false", "Code", "DA0011",
                "Var1", "2026-12-16T09:00:00+0900", "Var2", "2026-12-16T18:00:00+0900", "Var3", "0"));
        // Stored as the push is handled, so it is read without waiting.
        assertEquals("2026-12-16T09:00:00+0900", PreferenceUtils.getTimeStartWork());
        assertTrue(AppHost.waitFor(() -> !WorkServiceTest.calls("POST mobile/com/servicereport").isEmpty(), 5000));
        // Exactly one configuration fetch across both DA0011 pushes, so the one addressed to E2001
        // did not trigger one.
        assertEquals(1, WorkServiceTest.calls("GET common/loginconfiguration/").size());
        // R and P are asserted on the first service report.
        assertEquals("R", WorkServiceTest.calls("POST mobile/com/servicereport").get(0).body("ServiceStatus"));
        assertEquals("P", WorkServiceTest.calls("POST mobile/com/servicereport").get(0).body("ServiceType"));
        // Detection is started through a service intent with this action.
        assertEquals("startServiceAction", RestartTest.nextService("startServiceAction").getAction());
        // The refetched device lists leave one Wi-Fi device stored.
        assertEquals(1, PreferenceUtils.getWifiDeviceList().size());
        // The push's contract is logged (a slow host's ANR report may stand beside it).
        assertTrue(WorkServiceTest.calls("POST common/log").stream().anyMatch(log -> log.body.has("PUSH_CONTRACTIDX")));
    }
}
