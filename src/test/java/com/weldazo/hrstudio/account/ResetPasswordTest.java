/*
 * Tests of resetting a password with an SMS code, run against the stub server's JSON data. The
 * tests read that data for the code issued to a phone, for the calls the server received, and for
 * the first user's stored password. openFromLogIn reaches the reset screen from the log-in screen,
 * and sendCode must run before a code can be typed. The validation test walks through client-side
 * checks, one toast per wrong input, before any reset call is made.
 */
package com.weldazo.hrstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.ResetPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Password reset by SMS code, opened from the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    /**
     * The first user in the stub's "users" array, taken from the live Gson tree. A password change
     * the server makes after setUp is therefore visible through this field.
     */
    private JsonObject worker;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        Device.ready();
        // Cleared so that the received-call lookups later in each test see only that test's calls.
        AppHost.stub.received.clear();
        worker = AppHost.stub.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /**
     * Sets the text directly, which fires the field's text watchers as typing would;
     * TempUserRegistTest reuses this helper and relies on that.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Activity openFromLogIn() throws Exception {
        Activity login = LoginTest.login();
        Device.tap(login.findViewById(R.id.tvForgotPw));
        Intent intent = AppHost.nextStarted(1000);
        assertEquals(ResetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        return AppHost.launch(intent);
    }

    /**
     * Fills in the name and phone, taps send, and waits up to ten seconds for the screen's
     * savedText to be set. It then returns the code the stub issued for that phone, taken from the
     * server data rather than from the screen.
     */
    private static String sendCode(Activity reset, String name, String phone) throws Exception {
        type(reset, R.id.etName, name);
        type(reset, R.id.etPhoneNumber, phone);
        Device.tap(reset.findViewById(R.id.btnSendAuth));
        AppHost.waitFor(() -> ((ResetPasswordActivity) reset).savedText != null, 10000);
        return AppHost.stub.data.getAsJsonObject("account").getAsJsonObject("issuedCodes").get(phone).getAsString();
    }

    @Test
    public void passwordIsResetWithTheSmsCode() throws Exception {
        Activity reset = openFromLogIn();
        String code = sendCode(reset, "김근무", "01012345678");
        assertEquals("인증 번호가 발송되었습니다.", ShadowToast.getTextOfLatestToast());
        // The two resident-number parts reach the server joined: "900101" + "1234567" gives
        // "9001011234567".
        type(reset, R.id.etRegistNo1, "900101");
        type(reset, R.id.etRegistNo2, "1234567");
        type(reset, R.id.etAuthNum, code);
        type(reset, R.id.etPW, "new777");
        type(reset, R.id.etRePW, "new777");
        Device.tap(reset.findViewById(R.id.btnChange));

        assertTrue(AppHost.waitFor(reset::isFinishing, 10000));
        assertEquals("비밀번호가 변경되었습니다.", ShadowToast.getTextOfLatestToast());
        StubServer.Call call = AppHost.stub.received.get("POST common/logincheck/resetpassword").get(0);
        assertEquals("9001011234567", call.body("regnumber"));
        assertEquals("new777", worker.get("Password").getAsString());
    }

    @Test
    public void resetChecksTheInputTheVerifiedNumberAndTheServersAnswer() throws Exception {
        Activity reset = openFromLogIn();
        // With every field empty, the name is checked first.
        Device.tap(reset.findViewById(R.id.btnSendAuth));
        assertEquals("이름을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        String code = sendCode(reset, "김근무", "01012345678");
        // "901399" carries month 13, so the birth-date check rejects it before the code or the
        // passwords are looked at.
        type(reset, R.id.etRegistNo1, "901399");
        type(reset, R.id.etRegistNo2, "1234567");
        Device.tap(reset.findViewById(R.id.btnChange));
        assertEquals("생년월일을 올바르게 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etRegistNo1, "900101");
        type(reset, R.id.etAuthNum, code);
        // "abcdef" fails the password format, while "new777" from the first test passes it.
        type(reset, R.id.etPW, "abcdef");
        type(reset, R.id.etRePW, "abcdef");
        Device.tap(reset.findViewById(R.id.btnChange));
        assertEquals("비밀번호 형식이 올바르지 않습니다.", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etPW, "new777");
        type(reset, R.id.etRePW, "new778");
        Device.tap(reset.findViewById(R.id.btnChange));
        assertEquals(reset.getString(R.string.input_not_same_pw), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etRePW, "new777");
        // The phone is changed after the code was sent for another number, so the screen refuses
        // and asks for a new verification. No reset call has been sent by any step so far.
        type(reset, R.id.etPhoneNumber, "01099998888");
        Device.tap(reset.findViewById(R.id.btnChange));
        assertEquals("입력 된 정보가 인증받은 정보와 다릅니다.\n다시 인증해 주세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.stub.received.containsKey("POST common/logincheck/resetpassword"));

        type(reset, R.id.etPhoneNumber, "01012345678");
        // The number is valid but matches no stub user. The server's refusal keeps the screen open
        // and leaves the stored "abc123" unchanged.
        type(reset, R.id.etRegistNo2, "7654321");
        Device.tap(reset.findViewById(R.id.btnChange));
        assertTrue(AppHost.waitFor(() -> "일치하는 사용자 정보가 없습니다.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(reset.isFinishing());
        assertEquals("abc123", worker.get("Password").getAsString());
    }
}
