/*
 * Drives the home screen's refresh, re-select and support buttons of HrMainActivity under
 * Robolectric and checks what each leaves behind. Depending on the button, that is the devices
 * stored in PreferenceUtils, the chosen complex in preferences and on screen, or a started view
 * intent. Each test boots AppHost and opens the main screen through MainScreenTest.main with
 * contract 11. It then waits for HomeFragment and clicks through HomeTest.click. Replies come from
 * AppHost.stub: the first test edits its data between refreshes, and its received map records the
 * requests sent.
 */
package com.weldazo.hrstudio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.SelectComplexActivity;
import com.weldazo.hrstudio.dialog.APTComplexListDialogActivity;
import com.weldazo.hrstudio.fragment.HomeFragment;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's other actions: device refresh, complex re-selection, contact support. */
@RunWith(RobolectricTestRunner.class)
public class HomeActionsTest {

    @Before
    public void setUp() throws Exception {
        // Clearing the recorded requests after boot means a test only sees the calls made after
        // set-up.
        AppHost.boot();
        AppHost.stub.received.clear();
    }

    /**
     * Shared start for the tests: the main screen with the default contract "11", returned only
     * once HomeFragment fills the frame, otherwise the assertion fails after 3 s.
     */
    private static HrMainActivity home() throws Exception {
        HrMainActivity activity = MainScreenTest.main(new Intent());
        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(activity) instanceof HomeFragment, 3000));
        return activity;
    }

    @Test
    public void refreshSavesTheComplexDevices() throws Exception {
        HrMainActivity activity = home();
        // Drops the requests the home screen made while opening, so calls(...).get(0) below is the
        // refresh's own request.
        AppHost.stub.received.clear();
        HomeTest.click(activity, R.id.btnRefreshTagInfo);

        // The device list is null or empty until the refresh's reply is stored; waiting on it, not
        // on the request, makes the counts below read saved data.
        assertTrue(AppHost.waitFor(() -> PreferenceUtils.getNfcDeviceList() != null && !PreferenceUtils.getNfcDeviceList().isEmpty(), 5000));
        // The refresh asks for the log-in configuration of the current contract, so contractidx
        // equals the "11" set by MainScreenTest.main.
        assertEquals("11", HomeTest.calls("GET common/loginconfiguration/").get(0).query("contractidx"));
        // The stored NFC devices match the stub's NFC-Data array one for one.
        assertEquals(AppHost.stub.data.getAsJsonObject("devices").getAsJsonArray("NFC-Data").size(), PreferenceUtils.getNfcDeviceList().size());
        assertEquals(1, PreferenceUtils.getGPSInfoList().size());

        // The complex's GPS areas removed: the next refresh leaves none stored.
        AppHost.stub.data.getAsJsonObject("devices").add("GPS-Data", new JsonArray());
        // A second click goes through because HomeTest.click first idles past the 3 s single-click
        // window.
        HomeTest.click(activity, R.id.btnRefreshTagInfo);
        // An empty GPS-Data array replaces the stored list rather than being skipped.
        assertTrue(AppHost.waitFor(() -> PreferenceUtils.getGPSInfoList().isEmpty(), 5000));
    }

    @Test
    public void reSelectedComplexIsKept() throws Exception {
        HrMainActivity activity = home();
        HomeTest.click(activity, R.id.btnReSelect);
        // Picks the SelectComplexActivity intent out of the started queue; the same intent is
        // later the request passed to receiveResult.
        Intent select = HomeTest.started(SelectComplexActivity.class, 3000);

        // The picker: the complex searched by name, then its contracts' list and the select button.
        SelectComplexActivity screen = (SelectComplexActivity) AppHost.launch(select);
        HomeTest.click(screen, R.id.btnSearch);
        // The search button starts the complex list for a result, and it is launched here from the
        // recorded intent.
        APTComplexListDialogActivity complexes = (APTComplexListDialogActivity) AppHost.launch(shadowOf(screen).getNextStartedActivityForResult().intent);
        // Unfiltered, the stub lists three complexes.
        assertTrue(AppHost.waitFor(() -> complexes.items.size() == 3, 5000));
        ((EditText) complexes.findViewById(R.id.etComplexSearch)).setText("한빛");
        assertTrue(AppHost.waitFor(() -> complexes.items.size() == 2, 5000));
        // Row 1 of the two filtered rows is picked; the assertions below expect it to be 한빛아파트
        // with contract 11.
        shadowOf((ListView) complexes.findViewById(R.id.lvComplex)).performItemClick(1);
        // The list's result is handed back to the picker explicitly, as the shadow does not
        // deliver results between activities.
        shadowOf(screen).receiveResult(complexes.getIntent(), Activity.RESULT_OK, shadowOf(complexes).getResultIntent());
        // complexList is filled once the picker has loaded the chosen complex's contracts;
        // selecting earlier would have nothing to return.
        assertTrue(AppHost.waitFor(() -> screen.complexList != null, 5000));
        HomeTest.click(screen, R.id.btnSelect);

        // The picker's result code and intent go back to the main screen the same way, which
        // updates the preferences and the company label.
        shadowOf(activity).receiveResult(select, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("11", PreferenceUtils.getUserRefContractIdx());
        assertEquals("한빛아파트", PreferenceUtils.getContractName());
        assertEquals("한빛아파트", HomeTest.text(activity, R.id.tvCompany));
    }

    @Test
    public void contactSupportOpensTheChannel() throws Exception {
        HrMainActivity activity = home();
        HomeTest.click(activity, R.id.btnkakao);
        // If no alert with this exact message is showing, dialog returns null and the next line
        // fails.
        AlertDialog dialog = (AlertDialog) MainScreenTest.dialog("카카오 채널 문의하기로 이동하시겠습니까?");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The condition never holds, so this only lets about 300 ms pass for the positive button's
        // work; the result is ignored.
        AppHost.waitFor(() -> false, 300);
        Intent view = null;
        Intent next;
        // Drains every started activity and keeps the last ACTION_VIEW one, since other intents
        // may have been started too.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                view = next;
            }
        }
        assertEquals("https://chat.example/channel", view.getDataString());
    }
}
