/*
 * Exercises the log-in screen against the stub server: id and password log-in, local input checks
 * and the server's refusal dialog, a manager's device lists leading to complex selection, the
 * stored-token log-in, the company logo, and the help dialog. setUp boots AppHost, readies the
 * device and clears the received requests. login launches the screen directly, logIn types and
 * taps, and dialogText reads the showing alert so waitFor can poll it. The static helpers are
 * shared with the other account tests.
 */
package com.weldazo.hrstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.activity.SelectComplexActivity;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The log-in screen: id and password, the token, the device lists and the next screen, the logo, the help link. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        Device.ready();
        AppHost.stub.received.clear();
    }

    static Activity login() throws Exception {
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    static List<StubServer.Call> calls(String route) {
        return AppHost.stub.received.getOrDefault(route, new ArrayList<>());
    }

    /**
     * Fills both fields and taps through Device.tap, so repeated calls in one test are not dropped
     * by the click guard.
     */
    private static void logIn(Activity login, String id, String password) {
        ((EditText) login.findViewById(R.id.etID)).setText(id);
        ((EditText) login.findViewById(R.id.etPW)).setText(password);
        Device.tap(login.findViewById(R.id.btnLogin));
    }

    /**
     * Null when no alert exists or the latest one is closed, so a polling condition can test for
     * it.
     */
    static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void idAndPasswordLogInOpensTheMainScreen() throws Exception {
        Activity login = login();
        logIn(login, "worker1", "abc123");

        Intent next = AppHost.nextStarted(10000);
        assertEquals(HrMainActivity.class.getName(), next.getComponent().getClassName());
        StubServer.Call call = calls("POST common/login").get(0);
        // Logintype B with userId and password in the body; the stored-token log-in sends T
        // instead.
        assertEquals("B", call.query("logintype"));
        assertEquals("worker1", call.body("userId"));
        assertEquals("abc123", call.body("password"));
        assertEquals("TOKEN-WORKER-1", PreferenceUtils.getUserToken());
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInChecksTheInputAndShowsTheServersRefusal() throws Exception {
        Activity login = login();
        // Waits up to 5 s for the screen's version request before typing; the wait's result is not
        // asserted.
        AppHost.waitFor(() -> !calls("GET common/ver").isEmpty(), 5000);
        logIn(login, "", "abc123");
        assertEquals("아이디를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        logIn(login, "worker1", "");
        assertEquals("비밀번호를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        logIn(login, "worker1", "abcdef");
        // abcdef fails the local password format while abc123 and wrong99 pass it, so only the
        // last attempt reaches the server.
        assertEquals("비밀번호 형식이 올바르지 않습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(calls("POST common/login").isEmpty());

        logIn(login, "worker1", "wrong99");
        // The server's refusal arrives asynchronously as a dialog quoting its code 20 and message.
        assertTrue(AppHost.waitFor(() -> dialogText() != null && dialogText().startsWith("로그인을"), 10000));
        assertEquals("로그인을 할 수 없습니다.\n\n코드 :20\n메시지 :아이디 또는 비밀번호가 일치하지 않습니다.\n “문의하기”를 이용하여 문의하여 주세요.", dialogText());
        assertEquals("", PreferenceUtils.getUserToken());
    }

    @Test
    public void managerLogInStoresTheDeviceListsAndOpensComplexSelection() throws Exception {
        Activity login = login();
        logIn(login, "manager1", "mgr456");

        Intent next = AppHost.nextStarted(10000);
        assertEquals(SelectComplexActivity.class.getName(), next.getComponent().getClassName());
        // The manager's configuration request carries contractidx 0 and the employee number E2001
        // as its last path segment.
        assertEquals("0", calls("GET common/loginconfiguration/").get(0).query("contractidx"));
        assertEquals("E2001", calls("GET common/loginconfiguration/").get(0).lastSegment());
        // Each device list stored from the configuration answer holds the stub's entries, checked
        // by the first serial or the GPS count.
        assertEquals("001122334455", PreferenceUtils.getWifiDeviceList().get(0).getSerial());
        assertEquals("AC233F000001", PreferenceUtils.getBtDeviceList().get(0).getSerial());
        assertEquals("04A1B2C3D4E5F6", PreferenceUtils.getNfcDeviceList().get(0).getSerial());
        assertEquals(1, PreferenceUtils.getGPSInfoList().size());
    }

    @Test
    public void storedTokenLogsInFromTheLogInScreen() throws Exception {
        PreferenceUtils.setUserToken("TOKEN-WORKER-1");
        login();

        Intent next = AppHost.nextStarted(10000);
        assertEquals(HrMainActivity.class.getName(), next.getComponent().getClassName());
        StubServer.Call call = calls("POST common/login").get(0);
        assertEquals("T", call.query("logintype"));
        assertEquals("TOKEN-WORKER-1", call.token);
        assertEquals("E1001", PreferenceUtils.getEmployeeNo());
    }

    @Test
    public void companyLogoIsShownAndItsAbsenceKeepsTheBundledOne() throws Exception {
        Activity login = login();
        // The app stores the downloaded logo as a data URI in sessionKey; waiting until it is
        // non-empty means the download finished.
        AppHost.waitFor(() -> !"".equals(((BaseApplication) login.getApplication()).sessionKey), 5000);
        assertEquals("C001", calls("GET common/logodownloaddata").get(0).query("corpid"));
        assertTrue(((BaseApplication) login.getApplication()).sessionKey.startsWith("data:image/png;base64,"));
        ImageView logo = login.findViewById(R.id.ivLogo);
        assertNull(logo.getBackground());
        // 320 dp in pixels: 320 times the display density, rounded, so a density of 1.0 gives 320
        // px.
        assertEquals(Math.round(320 * login.getResources().getDisplayMetrics().density), logo.getLayoutParams().width);

        // Another company and a cleared sessionKey, so the second screen downloads the logo again.
        PreferenceUtils.setCorpCode("C999");
        ((BaseApplication) login.getApplication()).sessionKey = "";
        Activity other = login();
        AppHost.waitFor(() -> calls("GET common/logodownloaddata").size() > 1, 5000);
        // loadLogo is called directly after the second download; the bundled image then shows as
        // the background.
        LoginActivity.loadLogo((LoginActivity) other);
        assertNotNull(((ImageView) other.findViewById(R.id.ivLogo)).getBackground());
    }

    @Test
    public void helpOffersTheKakaoChannel() throws Exception {
        Activity login = login();
        AppHost.waitFor(() -> !calls("GET common/ver").isEmpty(), 5000);
        Device.tap(login.findViewById(R.id.btnHelp));
        assertEquals("카카오 채널 문의하기로 이동하시겠습니까?", dialogText());
        // The positive button starts a VIEW intent to the help channel's chat address.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent chat = AppHost.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("http://pf.kakao.com/_example/chat", chat.getDataString());

        // The help area opens the same dialog as the help button.
        Device.tap(login.findViewById(R.id.layoutHelp));
        assertEquals("카카오 채널 문의하기로 이동하시겠습니까?", dialogText());
    }
}
