/*
 * Feeds NFC tags to HrMainActivity in both ways the platform delivers them. One is a dispatched
 * ACTION_TAG_DISCOVERED intent on the main thread, the other a reader-mode callback on another
 * thread. A tag the device refresh stored leads to a confirmation dialog and an attendance report,
 * while an unknown one gets a refusal alert. tag builds a real Tag through the platform's hidden
 * createMockTag, so the screen reads the id as from hardware. The second test also checks that a
 * repeat within 1.5 s is ignored.
 */
package com.weldazo.hrstudio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.dialog.WorkStartEndDialogActivity;
import com.weldazo.hrstudio.fragment.HomeFragment;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubserver.StubServer;

/** Clock-in with an NFC tag read by the main screen (dispatched intent or reader mode). */
@RunWith(RobolectricTestRunner.class)
public class NfcTagTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.stub.received.clear();
    }

    /** A tag as the NFC service hands it over (NFC-A). */
    public static Tag tag(int... id) {
        // Each int is narrowed to a byte, so hex literals up to 0xFF can be written plainly; 0xA1
        // becomes the byte -95.
        byte[] bytes = new byte[id.length];
        for (int i = 0; i < id.length; i++) {
            bytes[i] = (byte) id[i];
        }
        // Tech list {1} is NFC-A, with one empty extras bundle to pair with the one tech, and a
        // cookie of 0.
        return ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag", ClassParameter.from(byte[].class, bytes),
                ClassParameter.from(int[].class, new int[] {1}), ClassParameter.from(Bundle[].class, new Bundle[] {new Bundle()}),
                ClassParameter.from(long.class, 0L));
    }

    /** Reader mode: the NFC service hands the tag over on its binder thread. */
    public static void readInReaderMode(NfcAdapter.ReaderCallback reader, Tag tag) throws InterruptedException {
        // Calling onTagDiscovered off the main thread, as the service does, exercises the screen's
        // hand-over to the UI thread; join returns when the callback ends, while anything it
        // posted still waits on the looper.
        Thread binder = new Thread(() -> reader.onTagDiscovered(tag));
        binder.start();
        binder.join();
    }

    static Intent dispatched(Tag tag) {
        // The tag travels in EXTRA_TAG as in a system dispatch.
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    private static HrMainActivity home() throws Exception {
        HrMainActivity activity = MainScreenTest.main(new Intent());
        // Waiting for the day-status request as well means the home's start-up requests were sent
        // before the tests clear or count them.
        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(activity) instanceof HomeFragment
                && !HomeTest.calls("GET mobile/ac10/attendancedaystatus").isEmpty(), 5000));
        return activity;
    }

    @Test
    public void accessTagAsksThenReportsTheCheckIn() throws Exception {
        HrMainActivity activity = home();
        // The complex's tags, as the device refresh keeps them (the data's access tag 04A1B2C3D4E5F6, group A).
        HomeTest.click(activity, R.id.btnRefreshTagInfo);
        assertTrue(AppHost.waitFor(() -> PreferenceUtils.getNfcDeviceList() != null && !PreferenceUtils.getNfcDeviceList().isEmpty(), 5000));
        // Clears the refresh's requests so the report and the repeated day-status lookup are the
        // only ones recorded.
        AppHost.stub.received.clear();

        // Seven bytes, matching the access tag the refresh stored.
        activity.onNewIntent(dispatched(tag(0x04, 0xA1, 0xB2, 0xC3, 0xD4, 0xE5, 0xF6)));
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WorkStartEndDialogActivity, 2000));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // contents1 names the action to confirm, here clock-in (출근).
        assertEquals("출근", ((TextView) confirm.findViewById(R.id.contents1)).getText().toString());
        confirm.findViewById(R.id.btnOk).performClick();

        assertTrue(AppHost.waitFor(() -> !HomeTest.calls("POST mobile/ac10/attendancereport").isEmpty(), 5000));
        StubServer.Call report = HomeTest.calls("POST mobile/ac10/attendancereport").get(0);
        // The report carries type N, the tag id as upper-case hex, its group from the stored
        // device list and the current contract.
        assertEquals("N", report.body("TrackingType"));
        assertEquals("04A1B2C3D4E5F6", report.body("SerialNo"));
        assertEquals("A", report.body("TrackingGroup"));
        assertEquals("11", report.body("ContractIdx"));
        // The home screen then asks for today's attendance again.
        assertTrue(AppHost.waitFor(() -> !HomeTest.calls("GET mobile/ac10/attendancedaystatus").isEmpty(), 5000));
    }

    @Test
    public void unknownTagIsRefusedAndARepeatWithinOneAndAHalfSecondsIsDropped() throws Exception {
        // An empty stored device list makes every tag unknown.
        PreferenceUtils.setNfcDeviceList(new ArrayList<>());
        HrMainActivity activity = home();
        String refused = "해당 단지에 등록되지 않은 NFC 정보입니다.\n04A13F";

        // Reader mode: the tag arrives on the NFC service's binder thread.
        readInReaderMode(activity, tag(0x04, 0xA1, 0x3F));
        // The refusal ends with the tag id in hex: bytes 04, A1, 3F give 04A13F.
        assertTrue(AppHost.waitFor(() -> MainScreenTest.dialog(refused) != null, 2000));
        MainScreenTest.dialog(refused).dismiss();

        // Dispatched intents, 1.5 s apart at least: the second, at the same moment as the first, is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        activity.onNewIntent(dispatched(tag(0x04, 0xA1, 0x3F)));
        // Same id at the same looper time, within 1.5 s of the first intent, so no second alert is
        // raised.
        activity.onNewIntent(dispatched(tag(0x04, 0xA1, 0x3F)));
        // Runs the work both intents posted before counting.
        shadowOf(Looper.getMainLooper()).idle();
        // Counts only showing alerts with the refusal text; the reader-mode one was dismissed, so
        // a count of one means the second intent was dropped.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(android.R.id.message) != null
                && refused.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())).count());
    }
}
