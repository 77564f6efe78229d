/*
 * Covers HrMainActivity's start-up and navigation: tab switching, back handling, closing without a
 * complex, and the order of the Bluetooth and Wi-Fi prompts. It also supplies helpers the other
 * tests open the screen with. main stores the corporate code, token, employee number and contract
 * index in PreferenceUtils before launching. dialog finds a shown alert by its message, and shown
 * returns the fragment in the frame. Tests poll with AppHost.waitFor because the screen's work
 * runs on the looper.
 */
package com.weldazo.hrstudio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.fragment.AllMenuFragment;
import com.weldazo.hrstudio.fragment.DiaryFragment;
import com.weldazo.hrstudio.fragment.WorkFragment;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.account.Device;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.fragment.HomeFragment;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** The main screen: start-up checks, the bottom tabs and the screens behind them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.stub.received.clear();
    }

    static HrMainActivity main(Intent intent) throws Exception {
        // Contract "11" is the index the other tests' assertions expect, for example in
        // contractidx and ContractIdx.
        return main(intent, "11");
    }

    static HrMainActivity main(Intent intent, String contractIdx) throws Exception {
        // The preferences are written before the launch so the screen finds them while starting;
        // withoutAComplexTheMainScreenCloses passes "0" here.
        PreferenceUtils.setCorpCode("C001");
        PreferenceUtils.setUserToken("TOKEN-WORKER-1");
        PreferenceUtils.setEmployeeNo("E1001");
        PreferenceUtils.setContractIdx(contractIdx);
        // setClass only sets the target component, so extras the caller put on the intent are
        // kept.
        intent.setClass(RuntimeEnvironment.getApplication(), HrMainActivity.class);
        return (HrMainActivity) AppHost.launch(intent);
    }

    /** The shown dialog whose message is the given text; null when none. */
    static Dialog dialog(String message) {
        // Scans every dialog shown so far, closed ones included, and skips those no longer showing
        // or without a standard message view, so a dismissed alert with the same text is not
        // returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && view != null && message.equals(view.getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    static Fragment shown(HrMainActivity activity) {
        // Null until a fragment has been added to fragmentFrame.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentFrame);
    }

    @Test
    public void opensHomeAndSwitchesTabs() throws Exception {
        HrMainActivity activity = main(new Intent());
        assertTrue(AppHost.waitFor(() -> shown(activity) instanceof HomeFragment, 3000));

        // Tabs respond to their layout, as with layoutWork here, as well as their button, as with
        // btnDiary below.
        activity.findViewById(R.id.layoutWork).performClick();
        assertTrue(AppHost.waitFor(() -> shown(activity) instanceof WorkFragment, 3000));
        activity.findViewById(R.id.btnDiary).performClick();
        assertTrue(AppHost.waitFor(() -> shown(activity) instanceof DiaryFragment, 3000));
        // No menus from the log-in: the all-menu tab is not ready.
        BaseApplication.instance.jsonItems.clear();
        activity.findViewById(R.id.btnAllMenu).performClick();
        // With jsonItems empty the tab only shows a toast and no fragment is swapped in.
        assertEquals("서비스 준비중 입니다.", ShadowToast.getTextOfLatestToast());
        // One group with one sub-menu is enough for the all-menu tab to open.
        BaseApplication.instance.jsonItems.add(new JSONObject("{\"NameKOR\":\"근태\",\"SubMenu\":[{\"MenuCode\":\"AC10\",\"NameKOR\":\"근태현황\"}]}"));
        activity.findViewById(R.id.layoutAllMenu).performClick();
        assertTrue(AppHost.waitFor(() -> shown(activity) instanceof AllMenuFragment, 3000));
        // Back leads home, and the home tab is selected again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(AppHost.waitFor(() -> shown(activity) instanceof HomeFragment, 3000));
        // Going back also restores the home tab's selected state.
        assertTrue(activity.findViewById(R.id.btnHome).isSelected());
    }

    /** Right after the start, on home (its page on the back stack), back closes the app. */
    @Test
    public void backOnHomeRightAfterStartCloses() throws Exception {
        HrMainActivity activity = main(new Intent());
        assertTrue(AppHost.waitFor(() -> shown(activity) instanceof HomeFragment, 3000));
        activity.getOnBackPressedDispatcher().onBackPressed();
        // isFinishing turns true within 1 s, so this first back on home finishes the activity.
        assertTrue(AppHost.waitFor(activity::isFinishing, 1000));
    }

    @Test
    public void withoutAComplexTheMainScreenCloses() throws Exception {
        HrMainActivity activity = main(new Intent(), "0");
        // The message, newline included, must match exactly for dialog to find it.
        AlertDialog dialog = (AlertDialog) dialog("근무중인 단지가 없습니다.\n담장자에게 문의해 주세요.");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(activity::isFinishing, 1000));
    }

    /** With the permissions, battery exemption, channels and Play services given, the checks end with Bluetooth, then Wi-Fi. */
    @Test
    public void startUpChecksAskForBluetoothThenWifi() throws Exception {
        // Device.ready sets the earlier checks up as passed, so the run reaches Bluetooth.
        Device.ready();
        // The permission is granted so the screen may read the adapter's state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(false);
        main(new Intent());
        assertNotNull(dialog("블루투스가 꺼져있습니다.\n블루투스가 기능을 활성화 해주세요."));
        // One prompt at a time: the Wi-Fi prompt is not shown while Bluetooth is off.
        assertNull(dialog("와이파이가 꺼져있습니다.\n와이파이를 활성화 해주세요."));

        shadowOf(bluetooth).setEnabled(true);
        // Wi-Fi off on the screen's own manager (Robolectric keeps one a context).
        ActivityController<HrMainActivity> second = Robolectric.buildActivity(HrMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), HrMainActivity.class));
        ((WifiManager) second.get().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // setup runs create, start and resume, and the checks then find Bluetooth on and Wi-Fi
        // off.
        second.setup();
        assertNotNull(dialog("와이파이가 꺼져있습니다.\n와이파이를 활성화 해주세요."));
    }
}
