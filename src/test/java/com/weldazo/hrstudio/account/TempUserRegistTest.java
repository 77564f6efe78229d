/*
 * Tests of registering a temporary user. The registration screen starts separate picker activities
 * for the apartment complex and the job group, and pick() hands each choice back as an activity
 * result. The SMS code, the resident number and the passwords are checked on the screen; a
 * successful registration is stored in the stub's "registered" array and finishes the screen. A
 * separate test checks the location lookup of the complex, and another checks the resident-number
 * rules. The text helper is the one from ResetPasswordTest.
 */
package com.weldazo.hrstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.TempUserRegistActivity;
import com.weldazo.hrstudio.dialog.APTComplexListDialogActivity;
import com.weldazo.hrstudio.dialog.JopgroupListDialogActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Registering a temporary user from the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class TempUserRegistTest {

    /**
     * The stub's live "registered" array; after registering, its first entry is expected to be the
     * user created by this test.
     */
    private JsonArray registered;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        Device.ready();
        AppHost.stub.received.clear();
        registered = AppHost.stub.data.getAsJsonObject("account").getAsJsonArray("registered");
    }

    /** A row of the picker (another screen) is tapped, and its choice handed back to the registration. */
    private static void pick(Activity regist, Activity picker, int list, int position) {
        // The item click makes the picker set its result. Robolectric does not pass results
        // between activities launched separately, so the picker's result code and intent are given
        // to the registration screen by hand, with the picker's own intent as the request.
        shadowOf((ListView) picker.findViewById(list)).performItemClick(position);
        shadowOf(regist).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void temporaryUserIsRegisteredWithTheSmsCode() throws Exception {
        Activity login = LoginTest.login();
        Device.tap(login.findViewById(R.id.tvFirstLogin));
        Intent intent = AppHost.nextStarted(1000);
        assertEquals(TempUserRegistActivity.class.getName(), intent.getComponent().getClassName());
        Activity regist = AppHost.launch(intent);

        ResetPasswordTest.type(regist, R.id.etName, "박임시");
        ResetPasswordTest.type(regist, R.id.etPhoneNumber, "01033334444");
        Device.tap(regist.findViewById(R.id.btnSendAuth));
        // The code exists on the server first. A further half-second wait, whose condition never
        // holds, lets the send finish on the screen's side before the code is read.
        assertTrue(AppHost.waitFor(() -> AppHost.stub.data.getAsJsonObject("account").getAsJsonObject("issuedCodes").has("01033334444"), 10000));
        AppHost.waitFor(() -> false, 500);
        String code = AppHost.stub.data.getAsJsonObject("account").getAsJsonObject("issuedCodes").get("01033334444").getAsString();

        ResetPasswordTest.type(regist, R.id.etRegistNo1, "950505");
        ResetPasswordTest.type(regist, R.id.etRegistNo2, "1234561");
        // The complex is checked before the code and the passwords, so a registration without a
        // complex stops here.
        Device.tap(regist.findViewById(R.id.btnChange));
        assertEquals("단지 정보를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        Device.tap(regist.findViewById(R.id.btnSearch));
        APTComplexListDialogActivity complexes = (APTComplexListDialogActivity) AppHost.launch(AppHost.nextStarted(1000));
        // The first page (the header and both complexes) loads as the picker opens; then the search by name.
        assertTrue(AppHost.waitFor(() -> complexes.items.size() == 3, 10000));
        ((EditText) complexes.findViewById(R.id.etComplexSearch)).setText("푸른");
        // The name filter leaves 2 items, the header and the one matching complex, so position 1
        // is that complex.
        assertTrue(AppHost.waitFor(() -> complexes.items.size() == 2, 10000));
        pick(regist, complexes, R.id.lvComplex, 1);
        assertEquals("푸른마을아파트", ((TextView) regist.findViewById(R.id.tvAptComplexName)).getText().toString());
        // The picked complex's job groups only.
        Device.tap(regist.findViewById(R.id.btnPosition));
        JopgroupListDialogActivity groups = (JopgroupListDialogActivity) AppHost.launch(AppHost.nextStarted(1000));
        // Only the chosen complex's job groups are loaded, which is one group, picked at position
        // 0.
        assertTrue(AppHost.waitFor(() -> groups.jobGroups.size() == 1, 10000));
        pick(regist, groups, R.id.lvJopgroup, 0);
        assertEquals("시설관리", ((TextView) regist.findViewById(R.id.tvJob)).getText().toString());
        ResetPasswordTest.type(regist, R.id.etAuthNum, code);
        ResetPasswordTest.type(regist, R.id.etPW, "temp123");
        ResetPasswordTest.type(regist, R.id.etRePW, "temp123");
        Device.tap(regist.findViewById(R.id.btnChange));

        assertTrue(AppHost.waitFor(regist::isFinishing, 10000));
        assertEquals("임시 사용자로 등록되었습니다.", ShadowToast.getTextOfLatestToast());
        JsonObject user = registered.get(0).getAsJsonObject();
        // The resident number is stored joined as 950505 + 1234561. The contract index is "12",
        // which is the complex picked here, not the 11 that the location test finds.
        assertEquals("9505051234561", user.get("Regnumber").getAsString());
        assertEquals("12", user.get("RefContractInfoIdx").getAsString());
        assertEquals("J10", user.get("RefJobGroupCode").getAsString());
    }

    private static TempUserRegistActivity open() throws Exception {
        // Opens the registration screen directly, without logging in first.
        return (TempUserRegistActivity) AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), TempUserRegistActivity.class));
    }

    /** The location check names the company's complex at the device's fix (else the last known one); without any fix nothing is sent. */
    @Test
    public void locationCheckPicksTheComplexAtTheDevicesFix() throws Exception {
        TempUserRegistActivity regist = open();
        regist.locationClient = Device.fusedFix(Device.location("fused", 37.4979, 127.0276), new ArrayList<>());
        Device.tap(regist.findViewById(R.id.btnCheckLocation));
        TextView complex = regist.findViewById(R.id.tvAptComplexName);
        assertTrue(AppHost.waitFor(() -> complex.getText().length() > 0, 10000));
        assertEquals("한빛아파트 관리사무소", complex.getText().toString());
        // The fused fix resolves to the complex with contract index 11, and the request carries
        // the company code "C001" and the coordinates as sent.
        assertEquals(11, regist.aptComplex.getContractInfoIdx());
        StubServer.Call call = AppHost.stub.received.get("GET common/logincheck/currentrefcontract").get(0);
        assertEquals("C001", call.query("corpId"));
        assertEquals("37.4979", call.query("Lat"));
        assertEquals("127.0276", call.query("Lng"));

        // With a null fused fix and no last known location, a toast is shown and no request is
        // made, so the call count stays at 1.
        regist.locationClient = Device.fusedFix(null, new ArrayList<>());
        Device.tap(regist.findViewById(R.id.btnCheckLocation));
        AppHost.waitFor(() -> false, 1000);
        assertEquals("위치 확인이 제대로 되지 않았습니다.\n잠시 후에 다시 시도해 주세요.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppHost.stub.received.get("GET common/logincheck/currentrefcontract").size());
        // Once a network fix is known, it stands in for the missing fused fix and is sent as the
        // second request.
        shadowOf(regist.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Device.location("network", 37.4981, 127.0279));
        Device.tap(regist.findViewById(R.id.btnCheckLocation));
        assertTrue(AppHost.waitFor(() -> AppHost.stub.received.get("GET common/logincheck/currentrefcontract").size() == 2, 10000));
        assertEquals("127.0279", AppHost.stub.received.get("GET common/logincheck/currentrefcontract").get(1).query("Lng"));
    }

    private static boolean warned() {
        // The check-digit warning is an AlertDialog, so a shown latest dialog means the warning is
        // up.
        return ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing();
    }

    /** The resident number: both parts needed, YYMMDD and a first digit 1-4 on registering; a wrong check digit only warns. */
    @Test
    public void residentNumberRules() throws Exception {
        TempUserRegistActivity regist = open();
        ResetPasswordTest.type(regist, R.id.etName, "박임시");
        ResetPasswordTest.type(regist, R.id.etRegistNo1, "950505");
        Device.tap(regist.findViewById(R.id.btnChange));
        // The second part is missing, so the check stops at the resident number.
        assertEquals("주민 등록 번호를 입력해 주세요.", ShadowToast.getTextOfLatestToast());

        // "1234561" passes and "1234562" warns, as the standard check gives: over 950505123456
        // with weights 2 to 9 then 2 to 5 the sum is 187, 187 mod 11 is 0, and (11 − 0) mod 10 is
        // 1.
        ResetPasswordTest.type(regist, R.id.etRegistNo2, "1234561");
        assertFalse(warned());
        ResetPasswordTest.type(regist, R.id.etRegistNo2, "1234562");
        assertEquals("입력하신 주민등록 번호에 오류가 있습니다.\n입력하신 번호가 맞는지 확인 해주세요.",
                ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Dismissed so that the later warned() calls start with no dialog showing.
        ShadowAlertDialog.getLatestDialog().dismiss();
        // The warning does not block registration, because the next check reached is the phone
        // number.
        Device.tap(regist.findViewById(R.id.btnChange));
        assertEquals("핸드폰 번호를 입력해 주세요.", ShadowToast.getTextOfLatestToast());

        // A five-digit first part is incomplete, and no check-digit warning is raised for it.
        ResetPasswordTest.type(regist, R.id.etRegistNo1, "95050");
        ResetPasswordTest.type(regist, R.id.etRegistNo2, "1234562");
        assertFalse(warned());
        // Month 13 fails the YYMMDD format when registering.
        ResetPasswordTest.type(regist, R.id.etRegistNo1, "951305");
        ResetPasswordTest.type(regist, R.id.etRegistNo2, "1234566");
        Device.tap(regist.findViewById(R.id.btnChange));
        assertEquals("주민 번호 형식이 올바르지 않습니다.", ShadowToast.getTextOfLatestToast());
        ResetPasswordTest.type(regist, R.id.etRegistNo1, "950505");
        // A first digit of 5 is outside the allowed 1 to 4, so registration is refused; neither
        // malformed number raised the warning dialog.
        ResetPasswordTest.type(regist, R.id.etRegistNo2, "5234561");
        Device.tap(regist.findViewById(R.id.btnChange));
        assertEquals("주민 번호 형식이 올바르지 않습니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(warned());
    }
}
