/*
 * Tests of the company-selection screen that is shown before the first log-in. A company can be
 * found by name, by a current fused location fix, or by the last known GPS or network fix, and
 * each way sends a "currentcorp" search to the stub server. searches() returns the recorded search
 * calls. Choosing a company and tapping log-in stores the company's code and name and starts
 * LoginActivity. setUp clears the company code so that the screen starts with no company chosen.
 */
package com.weldazo.hrstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.location.Priority;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.activity.SelectCorpActivity;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Company selection before the first log-in. */
@RunWith(RobolectricTestRunner.class)
public class SelectCorpTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        Device.ready();
        PreferenceUtils.setCorpCode("");
        AppHost.stub.received.clear();
    }

    private static List<StubServer.Call> searches() {
        // Before the first search no list exists, so an empty one is returned and size checks and
        // comparisons still work.
        return AppHost.stub.received.getOrDefault("GET common/logincheck/currentcorp", new ArrayList<>());
    }

    @Test
    public void companyFoundByNameOpensTheLogIn() throws Exception {
        Activity select = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SelectCorpActivity.class));
        ((EditText) select.findViewById(R.id.etSearch)).setText("한빛");
        Device.tap(select.findViewById(R.id.ivSearch));
        // The search runs asynchronously; the filled name view is the sign that its reply has been
        // shown.
        assertTrue(AppHost.waitFor(() -> ((TextView) select.findViewById(R.id.corpName)).getText().length() > 0, 10000));

        // The name view shows the company name and its address on two lines.
        assertEquals("한빛아파트\n서울특별시 강남구 테헤란로 100 관리동 1층", ((TextView) select.findViewById(R.id.corpName)).getText().toString());
        assertEquals("단지가 검색되었습니다.", ShadowToast.getTextOfLatestToast());
        // The last recorded call is taken, so any earlier searches in the same test do not matter.
        StubServer.Call call = searches().get(searches().size() - 1);
        // The Name query is not the typed text, and the test pins its exact value.
        assertEquals("7ZWc67mb", call.query("Name"));
        Device.tap(select.findViewById(R.id.btnLogin));
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
        // Logging in from here stores both the company code and the company name.
        assertEquals("C001", PreferenceUtils.getCorpCode());
        assertEquals("한빛아파트", PreferenceUtils.getCorpName());
    }

    @Test
    public void searchNeedsWordsAndTellsWhenNothingIsFound() throws Exception {
        Activity select = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SelectCorpActivity.class));
        Device.tap(select.findViewById(R.id.ivSearch));
        assertEquals("검색어를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        // With no company found yet, log-in is refused with a toast instead of starting
        // LoginActivity.
        Device.tap(select.findViewById(R.id.btnLogin));
        assertEquals("단지 정보가 없습니다.", ShadowToast.getTextOfLatestToast());

        EditText search = select.findViewById(R.id.etSearch);
        search.setText("없는단지");
        // The keyboard's search action starts the same search as the search icon.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.waitFor(() -> "검색 된 단지가 없습니다.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("", ((TextView) select.findViewById(R.id.corpName)).getText().toString());
    }

    @Test
    public void companyAtTheDevicesFixIsPicked() throws Exception {
        // Only create is run, so the location client can be replaced before start and resume. The
        // fix is requested during those later steps, so replacing the client after resume would
        // miss the request.
        ActivityController<SelectCorpActivity> screen = Robolectric.buildActivity(SelectCorpActivity.class).create();
        SelectCorpActivity select = screen.get();
        List<Integer> asked = new ArrayList<>();
        select.locationClient = Device.fusedFix(Device.location("fused", 37.4979, 127.0276), asked);
        screen.start().postCreate(null).resume().visible();
        assertTrue(AppHost.waitFor(() -> ((TextView) select.findViewById(R.id.corpName)).getText().length() > 0, 10000));

        // Device.fusedFix records each priority asked for; exactly one request is made, and it
        // asks for high accuracy.
        assertEquals(Arrays.asList(Priority.PRIORITY_HIGH_ACCURACY), asked);
        assertEquals("한빛아파트\n서울특별시 강남구 테헤란로 100 관리동 1층", ((TextView) select.findViewById(R.id.corpName)).getText().toString());
        StubServer.Call call = searches().get(searches().size() - 1);
        assertEquals("37.4979", call.query("Lat"));
        assertEquals("127.0276", call.query("Lng"));
        // A search by location sends an empty Name.
        assertEquals("", call.query("Name"));
        Device.tap(select.findViewById(R.id.btnLogin));
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
        assertEquals("C001", PreferenceUtils.getCorpCode());
    }

    /** Without a current fix the last GPS fix serves, then the network's; with neither the user is asked to search. */
    @Test
    public void withoutACurrentFixTheLastKnownOneIsUsed() throws Exception {
        SelectCorpActivity select = (SelectCorpActivity) AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SelectCorpActivity.class));
        // The client is swapped on the running screen, and its fix is null, so each icon tap must
        // fall back to the last known locations.
        select.locationClient = Device.fusedFix(null, new ArrayList<>());
        LocationManager locations = select.getSystemService(LocationManager.class);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, Device.location("gps", 37.4980, 127.0277));
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Device.location("network", 35.1796, 129.0756));
        Device.tap(select.findViewById(R.id.ivLocation));
        // GPS is preferred: 37.4980 goes out as "37.498", because the number is formatted without
        // its trailing zero.
        assertTrue(AppHost.waitFor(() -> searches().size() > 0 && "37.498".equals(searches().get(searches().size() - 1).query("Lat")), 10000));

        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Device.tap(select.findViewById(R.id.ivLocation));
        // With the GPS fix removed, the network fix 35.1796 is sent, and no company is found
        // there.
        assertTrue(AppHost.waitFor(() -> "35.1796".equals(searches().get(searches().size() - 1).query("Lat")), 10000));
        assertTrue(AppHost.waitFor(() -> "검색 된 단지가 없습니다.".equals(ShadowToast.getTextOfLatestToast()), 10000));

        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        int sent = searches().size();
        Device.tap(select.findViewById(R.id.ivLocation));
        // A condition that never holds makes this a plain one-second wait, long enough for any
        // search to show up in the recorded calls.
        AppHost.waitFor(() -> false, 1000);
        assertEquals("위치 정보가 없습니다.\n직접 단지를 검색 해 주세요.", ShadowToast.getTextOfLatestToast());
        // With no location at all, nothing is sent, so the count of searches is unchanged.
        assertEquals(sent, searches().size());
    }
}
