package com.weldazo.hrstudio.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.NewSplashActivity;
import com.weldazo.hrstudio.fragment.RequestCarInfoFragment;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;


/** The registered cars screen (CV102): full and incremental sync of the car list, filters and search. */
@RunWith(RobolectricTestRunner.class)
public class CarListTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.stub.received.clear();
    }

    /** Logs in with the stored token through the splash, as the app starts, and opens the main screen. */
    static HrMainActivity mainScreen(String token) throws Exception {
        return mainController(token).get();
    }

    /** The same, with its controller for leaving and returning to the main screen. */
    static org.robolectric.android.controller.ActivityController<HrMainActivity> mainController(String token) throws Exception {
        PreferenceUtils.setCorpCode("C001");
        PreferenceUtils.setUserToken(token);
        PreferenceUtils.setPermissionLayout(false);
        AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), NewSplashActivity.class));
        Intent next = AppHost.nextStarted(20000);
        assertEquals(HrMainActivity.class.getName(), next.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(HrMainActivity.class, next).setup();
    }

    static List<StubServer.Call> calls(String route) {
        return AppHost.stub.received.getOrDefault(route, new ArrayList<>());
    }

    static RequestCarInfoFragment carList(HrMainActivity main) throws Exception {
        main.movePage("CV102");
        AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentFrame) instanceof RequestCarInfoFragment, 2000);
        return (RequestCarInfoFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentFrame);
    }

    /** Taps a view once the app's click guard (OnSingleClickListener: 3 s since the last tap) lets it through. */
    static void click(View view) throws InterruptedException {
        AppHost.waitFor(() -> false, 3100);
        view.performClick();
    }

    static int rows(RequestCarInfoFragment fragment) {
        ListView list = fragment.getView().findViewById(R.id.lvCarInfo);
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    @Test
    public void fullThenIncrementalSync() throws Exception {
        HrMainActivity main = mainScreen("TOKEN-WORKER-1");
        RequestCarInfoFragment fragment = carList(main);

        // An empty local table asks for the whole list.
        assertTrue(AppHost.waitFor(() -> rows(fragment) == 3, 5000));
        assertEquals("mobile/cv10/regcarmanage/11", calls("GET mobile/cv10/regcarmanage/").get(0).path);
        assertEquals(3, fragment.carDatabase.countCarInfo());
        assertEquals("홍길동", fragment.carDatabase.getCarInfoByNo("12가3456").ownerName);

        // The server gains a car and loses one (a second after the sync); the screen, opened again, offers the update.
        JsonObject cars = AppHost.stub.data.getAsJsonObject("cars");
        JsonArray list = cars.getAsJsonObject("cars").getAsJsonArray("11");
        String changed = String.valueOf(Long.parseLong(PreferenceUtils.getCarInfoUpdateLastDateServerTime()) + 1);
        JsonObject added = list.get(2).getAsJsonObject().deepCopy();
        added.addProperty("idx", 104);
        added.addProperty("CarNo", "78라1234");
        added.addProperty("Updated", changed);
        JsonObject removed = list.get(1).getAsJsonObject().deepCopy();
        removed.addProperty("Updated", changed);
        list.set(1, added);
        cars.getAsJsonObject("deleted").getAsJsonArray("11").add(removed);
        click(fragment.getView().findViewById(R.id.ivBack));
        AppHost.waitFor(() -> !fragment.isResumed(), 2000);
        main.movePage("CV102");
        AppHost.waitFor(fragment::isResumed, 2000);
        View update = fragment.getView().findViewById(R.id.btnUpdate);
        assertTrue(AppHost.waitFor(() -> update.getVisibility() == View.VISIBLE, 5000));
        assertEquals(PreferenceUtils.getCarInfoUpdateLastDateServerTime(), calls("GET mobile/cv10/regcarcheckupdate/").get(0).query("lastdatetime"));
        click(update);
        // The server answers (nothing changed since) before the app's clock moves on.
        assertTrue(AppHost.waitFor(() -> calls("GET mobile/cv10/regcarcheckupdate/").size() == 2 && fragment.carList.isEmpty(), 0));
        assertTrue(AppHost.waitFor(() -> fragment.carDatabase.getCarInfoByNo("78라1234") != null, 5000));
        assertEquals(null, fragment.carDatabase.getCarInfoByNo("34나5678"));
        assertEquals(3, fragment.carDatabase.countCarInfo());
        assertTrue(AppHost.waitFor(() -> !fragment.pendingRequest.isShowing(), 2000));
    }

    static String rowCar(RequestCarInfoFragment fragment, int position) {
        return ((unnamed.CarInfo2) fragment.carListAdapter.getItem(position)).carNo;
    }

    @Test
    public void listFiltersAndSearchesRegisteredCars() throws Exception {
        RequestCarInfoFragment fragment = carList(mainScreen("TOKEN-WORKER-1"));
        assertTrue(AppHost.waitFor(() -> rows(fragment) == 3, 5000));
        assertEquals("12가3456", rowCar(fragment, 0));

        // The kind filter: banned cars only.
        fragment.filterSpinner.setSelection(2);
        assertTrue(AppHost.waitFor(() -> rows(fragment) == 1, 2000));
        assertEquals("34나5678", rowCar(fragment, 0));

        // Back to every kind, then expiring within 30 days: none (all run to 2099).
        fragment.filterSpinner.setSelection(0);
        fragment.pointSpinner.setSelection(4);
        assertTrue(AppHost.waitFor(() -> rows(fragment) == 0, 2000));

        // The search looks in plate, owner, phone and address.
        fragment.searchEditText.setText("박방문");
        click(fragment.searchButton);
        assertTrue(AppHost.waitFor(() -> rows(fragment) == 1, 2000));
        assertEquals("56다7890", rowCar(fragment, 0));
    }
}
