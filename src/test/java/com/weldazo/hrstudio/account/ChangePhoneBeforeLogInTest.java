/*
 * Exercises changing the phone number from the log-in screen, before any log-in, against the stub
 * server. setUp boots AppHost, readies the device, clears received requests and takes the stub's
 * first user record. The test opens the change screen from the log-in screen, refuses an unchanged
 * number, requests an SMS code, reads the code the stub issued, and sends name, old number,
 * resident number and code.
 */
package com.weldazo.hrstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.ChangePhonenumberActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Changing the phone number from the log-in screen, by name, resident number and an SMS code to the new number. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneBeforeLogInTest {

    private JsonObject worker;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        // Permissions granted and company C001 stored, so the log-in screen opens without detours.
        Device.ready();
        AppHost.stub.received.clear();
        worker = AppHost.stub.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @Test
    public void phoneNumberIsChangedFromTheLogInScreen() throws Exception {
        Activity login = LoginTest.login();
        Device.tap(login.findViewById(R.id.tvChangePhone));
        // Tapping only starts the change screen; the test launches the captured intent itself.
        Intent intent = AppHost.nextStarted(1000);
        assertEquals(ChangePhonenumberActivity.class.getName(), intent.getComponent().getClassName());
        Activity change = AppHost.launch(intent);

        ResetPasswordTest.type(change, R.id.etName, "김근무");
        ResetPasswordTest.type(change, R.id.etOriPhoneNumber, "01012345678");
        // The same old and new number are refused locally, with a toast at once and no request.
        ResetPasswordTest.type(change, R.id.etPhoneNumber, "01012345678");
        Device.tap(change.findViewById(R.id.btnSendAuth));
        assertEquals("변경하려는 휴대폰 번호가 동일합니다.", ShadowToast.getTextOfLatestToast());
        ResetPasswordTest.type(change, R.id.etPhoneNumber, "01077778888");
        Device.tap(change.findViewById(R.id.btnSendAuth));
        // The code request carries the old number as the oldnumber query parameter.
        assertTrue(AppHost.waitFor(() -> AppHost.stub.received.containsKey("POST common/logincheck/requestauth"), 10000));
        assertEquals("01012345678", AppHost.stub.received.get("POST common/logincheck/requestauth").get(0).query("oldnumber"));
        // The condition never holds, so this is a plain 0.5 s pause before the stub's issued code
        // is read.
        AppHost.waitFor(() -> false, 500);
        String code = AppHost.stub.data.getAsJsonObject("account").getAsJsonObject("issuedCodes").get("01077778888").getAsString();

        ResetPasswordTest.type(change, R.id.etRegistNo1, "900101");
        // The two resident-number fields are joined into RegNumber: 900101 and 1234567 give
        // 9001011234567.
        ResetPasswordTest.type(change, R.id.etRegistNo2, "1234567");
        ResetPasswordTest.type(change, R.id.etAuthNum, code);
        Device.tap(change.findViewById(R.id.btnChange));

        assertTrue(AppHost.waitFor(change::isFinishing, 10000));
        StubServer.Call call = AppHost.stub.received.get("POST common/logincheck/changenumber").get(0);
        assertEquals("9001011234567", call.body("RegNumber"));
        assertEquals("01077778888", worker.get("PhoneNumber").getAsString());
    }
}
