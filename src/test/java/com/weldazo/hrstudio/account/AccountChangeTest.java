/*
 * Exercises the dialogs that change the logged-in user's log-in id, password and phone number, end
 * to end against the stub server. setUp boots AppHost, clears the received requests, takes the
 * stub's first user record and stores a matching log-in (company, token, employee number, id,
 * name) in preferences. Each test opens a dialog, fills fields with ResetPasswordTest.type, taps
 * with Device.tap, then checks toasts, whether the dialog finishes, and both the app's preferences
 * and the stub's user record. toast waits for asynchronous server answers; refusals the app
 * decides locally are checked at once with assertEquals.
 */
package com.weldazo.hrstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.dialog.ChangeIdDialogActivity;
import com.weldazo.hrstudio.dialog.ChangePhoneNumberDialogActivity;
import com.weldazo.hrstudio.dialog.ChangePwDialogActivity;
import com.weldazo.hrstudio.main.HomeTest;
import com.weldazo.hrstudio.main.SettingsTest;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserSession;

/** The logged-in user's own log-in id, password and phone number (the dialogs the user-info and settings screens open). */
@RunWith(RobolectricTestRunner.class)
public class AccountChangeTest {

    /**
     * The stub's live first user record; the stub's handlers write changes into it, so the tests
     * read the server side from here.
     */
    private JsonObject worker;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.stub.received.clear();
        // The first user is the one the stored log-in names (E1001, worker1).
        worker = AppHost.stub.data.getAsJsonArray("users").get(0).getAsJsonObject();
        PreferenceUtils.setCorpCode("C001");
        PreferenceUtils.setUserToken("TOKEN-WORKER-1");
        PreferenceUtils.setEmployeeNo("E1001");
        PreferenceUtils.setUserId("worker1");
        PreferenceUtils.setUserNameKr("김근무");
    }

    /**
     * Starts the activity directly, skipping the screens that would normally open it.
     */
    private static Activity open(Class<? extends Activity> type) throws Exception {
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Polls the latest toast up to 10 s and returns false on timeout, so assertTrue fails on a
     * missing or different toast.
     */
    private static boolean toast(String text) throws InterruptedException {
        return AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void logInIdIsChangedAfterTheDuplicateCheck() throws Exception {
        Activity dialog = open(ChangeIdDialogActivity.class);
        ResetPasswordTest.type(dialog, R.id.etNewId, "manager1");
        // manager1 already belongs to another stub user, so the duplicate check refuses it.
        Device.tap(dialog.findViewById(R.id.btnCheckDup));
        assertTrue(toast(dialog.getString(R.string.input_id_cant_user)));
        // Change before a passing duplicate check is refused locally, so the warning toast is
        // there at once.
        Device.tap(dialog.findViewById(R.id.btnChange));
        assertEquals(dialog.getString(R.string.input_check_warning), ShadowToast.getTextOfLatestToast());

        ResetPasswordTest.type(dialog, R.id.etNewId, "worker9");
        Device.tap(dialog.findViewById(R.id.btnCheckDup));
        assertTrue(toast(dialog.getString(R.string.input_id_can_user)));
        Device.tap(dialog.findViewById(R.id.btnChange));

        assertTrue(toast(dialog.getString(R.string.change_id_success)));
        assertTrue(dialog.isFinishing());
        assertEquals("worker9", PreferenceUtils.getUserId());
        assertEquals("worker9", worker.get("UserId").getAsString());
        // The new id travels as the userid query parameter of the PUT request.
        assertEquals("worker9", AppHost.stub.received.get("PUT mobile/se10/useridupdate/").get(0).query("userid"));
    }

    @Test
    public void passwordIsChangedAndAWrongCurrentOneRefused() throws Exception {
        // SettingsTest.settings gives the main screen on its settings page; HomeTest.started waits
        // up to 1 s for the started password dialog, which AppHost.launch then runs.
        HrMainActivity main = SettingsTest.settings();
        Device.tap(main.findViewById(R.id.btnChangePw));
        Activity dialog = AppHost.launch(HomeTest.started(ChangePwDialogActivity.class, 1000));
        ResetPasswordTest.type(dialog, R.id.etOriPW, "abc123");
        ResetPasswordTest.type(dialog, R.id.etPW, "new777");
        // The new password and its repeat differ (new777 and new778), which is refused locally
        // before any request.
        ResetPasswordTest.type(dialog, R.id.etRePW, "new778");
        Device.tap(dialog.findViewById(R.id.btnChange));
        assertEquals(dialog.getString(R.string.input_not_same_pw), ShadowToast.getTextOfLatestToast());

        // A wrong current password reaches the server, which refuses it; the dialog stays open for
        // another try.
        ResetPasswordTest.type(dialog, R.id.etOriPW, "abc999");
        ResetPasswordTest.type(dialog, R.id.etRePW, "new777");
        Device.tap(dialog.findViewById(R.id.btnChange));
        assertTrue(toast("현재 비밀번호가 일치하지 않습니다."));
        assertFalse(dialog.isFinishing());

        // etPW and etRePW still hold new777, so only the current password is corrected here.
        ResetPasswordTest.type(dialog, R.id.etOriPW, "abc123");
        Device.tap(dialog.findViewById(R.id.btnChange));
        assertTrue(toast(dialog.getString(R.string.change_pw_success)));
        assertTrue(dialog.isFinishing());
        // The stub stored the new password on the user record.
        assertEquals("new777", worker.get("Password").getAsString());
    }

    @Test
    public void phoneNumberIsChangedWithTheSmsCodeWhileLoggedIn() throws Exception {
        // The session's number is the old one the change request sends as OldNumber.
        UserSession session = new UserSession();
        session.phoneNumber = "01012345678";
        ((BaseApplication) RuntimeEnvironment.getApplication()).userSession = session;
        Activity dialog = open(ChangePhoneNumberDialogActivity.class);
        // Typed without its first digits: 55556666 becomes 01055556666, the key under which the
        // stub files the issued code.
        ResetPasswordTest.type(dialog, R.id.etPhoneNumber, "55556666");
        Device.tap(dialog.findViewById(R.id.btnSendAuth));
        assertTrue(toast(dialog.getString(R.string.send_auth_num)));
        String code = AppHost.stub.data.getAsJsonObject("account").getAsJsonObject("issuedCodes").get("01055556666").getAsString();
        // Any code that differs from the issued one: 111111 if the issued code is 000000,
        // otherwise 000000.
        ResetPasswordTest.type(dialog, R.id.etAuthNum, code.equals("000000") ? "111111" : "000000");
        Device.tap(dialog.findViewById(R.id.btnChange));
        assertEquals("인증번호가 올바르지 않습니다.", ShadowToast.getTextOfLatestToast());

        ResetPasswordTest.type(dialog, R.id.etAuthNum, code);
        Device.tap(dialog.findViewById(R.id.btnChange));
        assertTrue(AppHost.waitFor(dialog::isFinishing, 10000));
        assertEquals("01055556666", worker.get("PhoneNumber").getAsString());
        assertEquals("01055556666", session.phoneNumber);
        // The old number comes from the session set above, not from the typed fields.
        assertEquals("01012345678", AppHost.stub.received.get("PUT common/logincheck/changenumber/").get(0).body("OldNumber"));
    }
}
