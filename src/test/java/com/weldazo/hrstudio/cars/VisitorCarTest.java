/*
 * End-to-end tests of the visitor-car form against the stub server booted by AppHost, which
 * records each request and keeps the server-side data. Each test drives the form and waits for it
 * to finish. It then checks four things: the body of the last request on the route, the stub's
 * stored car, the toast, and the local database row. setUp clears the recorded calls, so the route
 * lookups see only this test's requests.
 */
package com.weldazo.hrstudio.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.RegistCarForVisitorActivity;
import com.weldazo.hrstudio.fragment.RequestCarInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A visitor's car (CV101 and the visitor rows of CV102): registered and edited on the server, the local list synced after. */
@RunWith(RobolectricTestRunner.class)
public class VisitorCarTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        // Without this, calls from an earlier test would be picked up by sent() as the latest.
        AppHost.stub.received.clear();
    }

    /**
     * Walks the stub's car array stored under key "11" and returns the first car whose CarNo
     * equals the plate. It returns null when none matches, which is how the delete test confirms
     * removal.
     */
    static JsonObject serverCar(String carNo) {
        for (JsonElement car : AppHost.stub.data.getAsJsonObject("cars").getAsJsonObject("cars").getAsJsonArray("11")) {
            if (car.getAsJsonObject().get("CarNo").getAsString().equals(carNo)) {
                return car.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Takes the most recent call on the route and the first element of its Data array. If the
     * route was never called, the get on index -1 throws.
     */
    static JsonObject sent(String route) {
        java.util.List<StubServer.Call> calls = CarListTest.calls(route);
        return calls.get(calls.size() - 1).body.getAsJsonArray("Data").get(0).getAsJsonObject();
    }

    /** The visitor car screen opened from the list's row of that car. */
    static RegistCarForVisitorActivity openVisitorRow(String carNo) throws Exception {
        // Logs in as the worker and opens the car list.
        HrMainActivity main = CarListTest.mainScreen("TOKEN-WORKER-1");
        RequestCarInfoFragment list = CarListTest.carList(main);
        // Waits for the three rows before scanning them, since the list loads asynchronously.
        assertTrue(AppHost.waitFor(() -> CarListTest.rows(list) == 3, 8000));
        for (int i = 0; i < 3; i++) {
            if (CarListTest.rowCar(list, i).equals(carNo)) {
                // Clicks every row whose plate matches. If none matches, no screen is started and
                // nextStarted finds nothing.
                list.carListView.performItemClick(null, i, i);
            }
        }
        Intent next = AppHost.nextStarted(2000);
        // The started screen carries the plate as CAR_NUM.
        assertEquals(carNo, next.getStringExtra("CAR_NUM"));
        return (RegistCarForVisitorActivity) AppHost.launch(next);
    }

    @Test
    public void registersAVisitorsCar() throws Exception {
        HrMainActivity main = CarListTest.mainScreen("TOKEN-WORKER-1");
        // Moving to page CV101 starts the registration form.
        main.movePage("CV101");
        RegistCarForVisitorActivity form = (RegistCarForVisitorActivity) AppHost.launch(AppHost.nextStarted(2000));
        form.carNoEdit.setText("78라1234");
        // Period choice 4 leads to an expiry seven days from today, as asserted below.
        form.periodSpinner.setSelection(4);
        // The expiry is filled in after the selection, so the test waits for it before going on.
        AppHost.waitFor(() -> !form.expireDate.isEmpty(), 1000);
        form.addr1Edit.setText("105");
        form.addr2Edit.setText("1201");
        // This first press has no phone number, so it is refused with a toast and the form stays
        // open.
        CarListTest.click(form.registerButton);
        assertEquals("연락처를 입력해 주세요.", ShadowToast.getTextOfLatestToast());

        form.ownerPhoneEdit.setText("01099998888");
        CarListTest.click(form.registerButton);
        // Finishing follows the server's answer, hence the long wait.
        assertTrue(AppHost.waitFor(form::isFinishing, 8000));
        JsonObject car = sent("POST mobile/cv10/regcarmanage/");
        assertEquals("78라1234", car.get("CarNo").getAsString());
        // A newly registered visitor car is sent with CarFlag A.
        assertEquals("A", car.get("CarFlag").getAsString());
        // The registering employee comes from the logged-in worker.
        assertEquals("E1001", car.get("RegEmployeeNo").getAsString());
        assertEquals(java.time.LocalDate.now().plusDays(7).toString(), car.get("CarExpireDate").getAsString());
        assertEquals("등록되었습니다.", ShadowToast.getTextOfLatestToast());
        // The local list is synced again with the new car.
        assertEquals("105", new unnamed.CarDatabaseHelper(form).getCarInfoByNo("78라1234").address1);
    }

    @Test
    public void editsAVisitorsCar() throws Exception {
        RegistCarForVisitorActivity form = openVisitorRow("56다7890");
        // The form opens filled from the existing car.
        assertEquals("01055556666", form.ownerPhoneEdit.getText().toString());
        assertEquals("2099-12-31", form.periodEdit.getText().toString());
        form.ownerPhoneEdit.setText("01077770000");
        CarListTest.click(form.registerButton);
        assertTrue(AppHost.waitFor(form::isFinishing, 8000));
        JsonObject car = sent("PUT mobile/cv10/regcarmanage/");
        // The idx identifies which server row the PUT changes.
        assertEquals(103, car.get("idx").getAsInt());
        // The untouched expiry is sent back as it was.
        assertEquals("2099-12-31", car.get("CarExpireDate").getAsString());
        // The stub applied the change to its stored car.
        assertEquals("01077770000", serverCar("56다7890").get("OwnerPhone").getAsString());
        assertEquals("수정되었습니다.", ShadowToast.getTextOfLatestToast());
        // The local copy is synced with the new phone number.
        assertEquals("01077770000", new unnamed.CarDatabaseHelper(form).getCarInfoByNo("56다7890").ownerPhone);
    }

    @Test
    public void deletesAVisitorsCar() throws Exception {
        RegistCarForVisitorActivity form = openVisitorRow("56다7890");
        // Delete asks for confirmation first; the positive button confirms it.
        CarListTest.click(form.deleteButton);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(form::isFinishing, 8000));
        // The DELETE carries its Data as the request's body, with the app's token.
        StubServer.Call call = CarListTest.calls("DELETE mobile/cv10/regcarmanage/").get(0);
        // The route's path ends in /11.
        assertEquals("mobile/cv10/regcarmanage/11", call.path);
        assertEquals("TOKEN-WORKER-1", call.token);
        // The car to delete is named by idx in the body's Data.
        assertEquals(103, sent("DELETE mobile/cv10/regcarmanage/").get("idx").getAsInt());
        // The stub has removed the car.
        assertEquals(null, serverCar("56다7890"));
        assertEquals("삭제되었습니다.", ShadowToast.getTextOfLatestToast());
        // The local list no longer has it either.
        assertEquals(null, new unnamed.CarDatabaseHelper(form).getCarInfoByNo("56다7890"));
    }
}
