package com.weldazo.hrstudio.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.receiver.ScreenReceiver;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.BootPreferenceUtils;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Restart of the detection service on boot, on the app's update and when the screen comes on. */
@RunWith(RobolectricTestRunner.class)
public class RestartTest {

    @Before
    public void setUp() throws Exception {
        // The restart store of an earlier test's application is dropped, as for PreferenceUtils.
        ReflectionHelpers.setStaticField(BootPreferenceUtils.class, "instance", null);
        WorkServiceTest.freshStart(false);
        ScreenReceiver.requestPending = false;
    }

    @After
    public void tearDown() {
        WorkService.wifiScanRunning = false;
        WorkService.bleScanRunning = false;
        WorkService.gpsScanRunning = false;
    }

    static Intent nextService(String action) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        AppHost.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                if (action.equals(next.getAction())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    @Test
    public void bootUpdateAndScreenOnStartTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Boot: the manifest's RebootReceiver reads the device-protected store and starts detection.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = nextService("startServiceAction");
        assertNotNull(started);
        assertEquals(WorkService.class.getName(), started.getComponent().getClassName());

        // App update: the device lists come again from the server and are stored, then detection starts.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNotNull(nextService("startServiceAction"));
        assertEquals("E1001", WorkServiceTest.calls("GET common/loginconfiguration/").get(0).lastSegment());
        assertEquals("11", WorkServiceTest.calls("GET common/loginconfiguration/").get(0).query("contractidx"));
        assertEquals("001122334455", PreferenceUtils.getWifiDeviceList().get(0).getSerial());
        assertEquals(1, PreferenceUtils.getBtDeviceList().size());
        assertEquals("단지 전체", PreferenceUtils.getGPSInfoList().get(0).getName());

        // Screen on, once detection runs (the service as the boot started it): today's attendance is asked and
        // detection starts again.
        WorkService service = Robolectric.buildService(WorkService.class, started).create().get();
        service.onStartCommand(started, 0, 1);
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertNotNull(nextService("startServiceAction"));
        assertTrue(AppHost.waitFor(() -> !WorkServiceTest.calls("GET mobile/ac10/attendancedaystatus").isEmpty() && !ScreenReceiver.requestPending, 5000));
        assertTrue(PreferenceUtils.getTimeStartWork().endsWith("T09:00:00" + new java.text.SimpleDateFormat("Z").format(new java.util.Date())));
    }
}
