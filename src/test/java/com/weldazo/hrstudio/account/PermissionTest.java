/*
 * Robolectric tests of the permission flows, each checking which screen or system settings intent
 * the app starts next. AppHost.nextStarted reads the intent the app just started, and
 * AppHost.launch runs that intent as the next activity, so each step hands its result to the next.
 * The log-in tests drive LoginTest.login with the notice flag set either way. The page helper
 * reaches the permission status page through the settings menu, so the background-location and
 * status tests start from the same screen.
 */
package com.weldazo.hrstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.PermissionLayoutActivity;
import com.weldazo.hrstudio.activity.PermissionPageActivity;
import com.weldazo.hrstudio.dialog.CommonDialog;
import com.weldazo.hrstudio.main.HomeTest;
import com.weldazo.hrstudio.main.SettingsTest;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The permission notice, the permission and settings walkthrough of the log-in screen, and the settings' permission page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        // "C001" is the code a company selection stores in SelectCorpTest, so every test starts as
        // if a company were already chosen.
        PreferenceUtils.setCorpCode("C001");
    }

    @Test
    public void permissionNoticeOpensOnceAndItsButtonClosesIt() throws Exception {
        // With the flag set, logging in opens the notice, and the flag is read back as cleared as
        // soon as the notice is started, which is what makes the notice appear only once.
        PreferenceUtils.setPermissionLayout(true);
        LoginTest.login();
        Intent intent = AppHost.nextStarted(1000);
        assertEquals(PermissionLayoutActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(PreferenceUtils.getPermissionLayout());

        Activity notice = AppHost.launch(intent);
        // Only the OK button is tapped; the notice must finish itself on that tap.
        Device.tap(notice.findViewById(R.id.btnOk));
        assertTrue(notice.isFinishing());
    }

    @Test
    public void walkthroughAsksForThePermissionsThenTheBatteryExemption() throws Exception {
        // With the notice flag off, the log-in screen goes straight to the runtime permission
        // request.
        PreferenceUtils.setPermissionLayout(false);
        Activity login = LoginTest.login();
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        // The same request code is passed back to the callback below; a different code would not
        // reach the screen's permission handling.
        assertEquals(1111, request.requestCode);
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains("android.permission.ACCESS_FINE_LOCATION"));

        // Robolectric shows no system dialog, so the test grants the permissions on the
        // application, where later permission checks will see them, and then calls the callback
        // itself with an all-granted result array of matching length.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        login.onRequestPermissionsResult(1111, request.requestedPermissions, granted);

        // Once every permission is granted, the next start is the battery-optimisation exemption
        // request, aimed at this app's own package URI.
        Intent battery = AppHost.nextStarted(1000);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals("package:" + login.getPackageName(), battery.getDataString());
    }

    /** The permission status page, as the user opens it from the settings. */
    private static Activity page() throws Exception {
        // The settings screen's permission button starts the page, and HomeTest.started returns
        // the intent that was started for that activity class.
        HrMainActivity main = SettingsTest.settings();
        Device.tap(main.findViewById(R.id.btnPermission));
        return AppHost.launch(HomeTest.started(PermissionPageActivity.class, 1000));
    }

    @Test
    public void backgroundLocationNoticeOpensTheAppsPermissionPage() throws Exception {
        Device.tap(page().findViewById(R.id.layoutLocation));
        // The location row opens the shared CommonDialog, which the DIALOG_TYPE extra selects as
        // the background-location notice.
        Intent intent = HomeTest.started(CommonDialog.class, 1000);
        assertEquals("BACKGROUND_LOCATION_PERMISSION", intent.getStringExtra("DIALOG_TYPE"));
        Activity notice = AppHost.launch(intent);
        assertEquals(notice.getString(R.string.permission_background_dialog_title), ((TextView) notice.findViewById(R.id.commonTitle)).getText().toString());
        assertEquals(notice.getString(R.string.permission_background_dialog_contents), ((TextView) notice.findViewById(R.id.contents)).getText().toString());

        // One tap must both open this app's details settings and finish the notice.
        Device.tap(notice.findViewById(R.id.btnOk));
        Intent settings = AppHost.nextStarted(1000);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + notice.getPackageName(), settings.getDataString());
        assertTrue(notice.isFinishing());
    }

    @Test
    public void permissionStatusPageShowsEachStateAndOpensItsSettings() throws Exception {
        Activity before = page();
        // On this first launch, before Device.ready, the location and warning-notification boxes
        // must be unchecked.
        assertFalse(((CheckBox) before.findViewById(R.id.cbLocation)).isChecked());
        assertFalse(((CheckBox) before.findViewById(R.id.cbNotification2)).isChecked());

        Device.ready();
        // The page is launched again from its own intent so that the boxes are read on a fresh
        // launch after Device.ready; the first instance keeps the states it read earlier.
        Activity page = AppHost.launch(before.getIntent());
        for (int box : new int[] {R.id.cbLocation, R.id.cbPhoneInfo, R.id.cbCamera, R.id.cbDeviceScan,
                R.id.cbNotification, R.id.cbNotification1, R.id.cbNotification2}) {
            assertTrue(((CheckBox) page.findViewById(box)).isChecked());
        }
        Device.tap(page.findViewById(R.id.layoutPhoneState));
        Intent details = AppHost.nextStarted(1000);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The second warning row opens the settings of a single notification channel, the one
        // whose id is the channel_id_warning string, rather than the app's details page.
        Device.tap(page.findViewById(R.id.layoutNotification2));
        Intent channel = AppHost.nextStarted(1000);
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, channel.getAction());
        assertEquals(page.getString(R.string.channel_id_warning), channel.getStringExtra(Settings.EXTRA_CHANNEL_ID));
    }
}
