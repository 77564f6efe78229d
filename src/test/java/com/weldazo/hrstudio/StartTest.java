/*
 * Drives the app's start through NewSplashActivity against the stub server, one case per test: the
 * missing or stored company and token, an expired token, a newer server version, service off,
 * being offline, launches carrying an NFC tag or push extras, a refused store licence, and a hung
 * main thread. setUp boots AppHost, resets the stub's version answer and clears its record of
 * received requests, so each test sees only its own calls. Each test shapes preferences and the
 * stub's data, launches the splash with an intent, then waits through AppHost.nextStarted or
 * AppHost.waitFor and checks the next started activity, a toast, a dialog or the recorded
 * requests.
 */
package com.weldazo.hrstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.activity.NewSplashActivity;
import com.weldazo.hrstudio.activity.SelectCorpActivity;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import unnamed.TrackingDevice;

/** The start's jobs: from the launcher activity to the next screen, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The stub's live answer to the version check; changing it before the splash launches changes
     * what the app receives.
     */
    private JsonObject version;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        // Set in every setUp: Version 1.0 shows no update dialog (only the update test raises it
        // to 9.9), and OnService true keeps the app running (only the service-off test sets
        // false).
        version = AppHost.stub.data.getAsJsonObject("version");
        version.addProperty("Version", "1.0");
        version.addProperty("OnService", true);
        // Without this, requests from boot or an earlier launch would stay recorded, and
        // calls(route).get(0) might not be this test's first request.
        AppHost.stub.received.clear();
    }

    private static Activity splash(Intent intent) throws Exception {
        // setClass keeps the intent's action and extras (NFC tag, push fields) while aiming it at
        // the splash activity.
        intent.setClass(RuntimeEnvironment.getApplication(), NewSplashActivity.class);
        return AppHost.launch(intent);
    }

    /**
     * The stored state a token log-in needs here: company C001, the token, and the
     * permission-layout flag set false.
     */
    private static void loggedIn(String token) {
        PreferenceUtils.setCorpCode("C001");
        PreferenceUtils.setUserToken(token);
        PreferenceUtils.setPermissionLayout(false);
    }

    private static List<StubServer.Call> calls(String route) {
        // A route never called yields a fresh empty list, so isEmpty() checks work; the default is
        // not stored in the map.
        return AppHost.stub.received.getOrDefault(route, new ArrayList<>());
    }

    @Test
    public void splashShowsVersionThenCompanySelectionWithoutCompany() throws Exception {
        Activity splash = splash(new Intent());

        assertEquals("1.0", ((TextView) splash.findViewById(R.id.tvVersion)).getText().toString());
        // nextStarted waits up to 3 s for the splash to start another activity and gives its
        // intent, or null if none starts.
        Intent next = AppHost.nextStarted(3000);
        assertEquals(SelectCorpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutTokenAStoredCompanyGoesToLogIn() throws Exception {
        PreferenceUtils.setCorpCode("C001");
        splash(new Intent());

        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void storedTokenLogsInAndOpensTheMainScreen() throws Exception {
        loggedIn("TOKEN-WORKER-1");
        splash(new Intent());

        Intent next = AppHost.nextStarted(10000);
        assertEquals(HrMainActivity.class.getName(), next.getComponent().getClassName());
        // Logintype T with the stored token in the call's token field; the id and password log-in
        // in LoginTest sends B instead.
        assertEquals("T", calls("POST common/login").get(0).query("logintype"));
        assertEquals("TOKEN-WORKER-1", calls("POST common/login").get(0).token);
        // The employee number and the name come from the stub's answer to the token log-in and are
        // stored by the app.
        assertEquals("E1001", PreferenceUtils.getEmployeeNo());
        assertEquals("김근무", PreferenceUtils.getUserNameKr());
    }

    @Test
    public void rejectedTokenLogsOut() throws Exception {
        loggedIn("TOKEN-EXPIRED");
        splash(new Intent());

        // The log-out clears every preference, the company too, so the log-in starts again at company selection.
        Intent next = AppHost.nextStarted(10000);
        assertEquals(SelectCorpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("다시 로그인 해 주세요.", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceUtils.getUserToken());
    }

    @Test
    public void newerServerVersionAsksToUpdate() throws Exception {
        version.addProperty("Version", "9.9");
        loggedIn("TOKEN-WORKER-1");
        splash(new Intent());

        // The dialog appears only after the version answer arrives, so this polls up to 10 s.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("새 버전이 존재합니다.\n업데이트 하시겠습니까?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The version check stops the start before any token log-in request is sent.
        assertTrue(calls("POST common/login").isEmpty());
    }

    @Test
    public void serviceOffClosesTheApp() throws Exception {
        version.addProperty("OnService", false);
        loggedIn("TOKEN-WORKER-1");
        // Kept so that finally restores it; otherwise later tests in the JVM would keep this exit
        // trap.
        SecurityManager previous = System.getSecurityManager();
        // An array lets the anonymous manager write the status; -1 means no exit has been asked
        // for yet.
        int[] exitStatus = {-1};
        // The app ends its process when the service is off; here the exit is caught instead.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                // Throwing refuses the exit, so the test JVM keeps running; the exception leaves
                // through the main looper and is caught below.
                throw new SecurityException("exit");
            }

            // The empty override allows every other permission check, including the later
            // setSecurityManager(previous).
            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            splash(new Intent());
            // The result is not asserted here; the exit status is checked after the security
            // manager is restored.
            AppHost.waitFor(() -> exitStatus[0] >= 0, 10000);
        } catch (SecurityException expected) {
            // the exit, thrown out of the main looper
        } finally {
            System.setSecurityManager(previous);
        }

        // Status 0 is the code the app passes when it exits.
        assertEquals(0, exitStatus[0]);
        assertTrue(calls("POST common/login").isEmpty());
    }

    @Test
    public void offlineShowsToastAndCloses() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = splash(new Intent());

        assertTrue(AppHost.waitFor(splash::isFinishing, 3000));
        assertEquals("인터넷 연결을 확인해 주세요.", ShadowToast.getTextOfLatestToast());
        // The offline check ends the start before the version request is sent.
        assertTrue(calls("GET common/ver").isEmpty());
    }

    @Test
    public void nfcTagLaunchCarriesTheTagToTheMainScreen() throws Exception {
        loggedIn("TOKEN-WORKER-1");
        ArrayList<TrackingDevice> tags = new ArrayList<>();
        PreferenceUtils.setNfcDeviceList(tags);
        // createMockTag is a hidden framework factory reached by reflection: id bytes 04 A1 3F,
        // one technology entry with empty extras, and a handle of 0.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ReflectionHelpers.ClassParameter.from(byte[].class, new byte[] {0x04, (byte) 0xA1, 0x3F}),
                ReflectionHelpers.ClassParameter.from(int[].class, new int[] {1}),
                ReflectionHelpers.ClassParameter.from(Bundle[].class, new Bundle[] {new Bundle()}),
                ReflectionHelpers.ClassParameter.from(long.class, 0L));
        splash(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));

        Intent next = AppHost.nextStarted(10000);
        assertEquals(HrMainActivity.class.getName(), next.getComponent().getClassName());
        // The serial is the tag's id bytes written as upper-case hex: 0x04, 0xA1, 0x3F give
        // 04A13F.
        assertEquals("04A13F", next.getStringExtra("SERIAL"));
    }

    @Test
    public void pushExtrasGoOnToTheMainScreen() throws Exception {
        loggedIn("TOKEN-WORKER-1");
        // Var1, Var2 and Idx are passed on as MOVE_PAGE, MOVE_DATE and PUSH_IDX; the string "42"
        // arrives as the int 42.
        splash(new Intent().putExtra("Var1", "DA10").putExtra("Var2", "2026-12-01").putExtra("Idx", "42"));

        Intent next = AppHost.nextStarted(10000);
        assertEquals("DA10", next.getStringExtra("MOVE_PAGE"));
        assertEquals("2026-12-01", next.getStringExtra("MOVE_DATE"));
        assertEquals(42, next.getIntExtra("PUSH_IDX", -1));
    }

    @Test
    public void oneStoreInstallRefusedLicenceClosesTheApp() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Sets the app's install source to one store package and installs a second package, the
        // setup in which the splash's licence check refuses.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setInstallSourceInfo(pkg, "com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040");
        PackageInfo store = new PackageInfo();
        store.packageName = "com.skt.skaf.OA00018282";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        PreferenceUtils.setCorpCode("C001");
        Activity splash = splash(new Intent());

        // Closed by the refused licence; the log-in screen, due after 1.5 s, never opens.
        assertTrue(AppHost.waitFor(splash::isFinishing, 500));
        // Null means nothing started within 2 s, longer than the 1.5 s after which the log-in
        // screen would open.
        assertEquals(null, AppHost.nextStarted(2000));

        // With a stored log-in, the version check's answer opens nothing and sends no token log-in.
        loggedIn("TOKEN-WORKER-1");
        // A second launch in the same test, now with a stored token, to check the path that first
        // waits for the version answer.
        splash = splash(new Intent());
        assertTrue(AppHost.waitFor(splash::isFinishing, 500));
        assertEquals(null, AppHost.nextStarted(3000));
        assertTrue(calls("POST common/login").isEmpty());
    }

    @Test
    public void anrIsReportedToTheServerLog() throws Exception {
        // Only a token is stored and no activity is launched, so the report can only come from the
        // main-thread watchdog.
        PreferenceUtils.setUserToken("TOKEN-WORKER-1");
        // The main thread takes no work for longer than the watchdog's 5 s.
        Thread.sleep(6500);

        // The watchdog posts its report to the log route; this waits up to 10 s for it.
        assertTrue(AppHost.waitFor(() -> !calls("POST common/log").isEmpty(), 10000));
        assertTrue(calls("POST common/log").get(0).body.toString().contains("ANR Error Message :: "));
    }
}
