package com.weldazo.hrstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.activity.SelectCorpActivity;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        return AppHost.stub.received.getOrDefault("GET common/logincheck/currentcorp", new ArrayList<>());
    }

    @Test
    public void companyFoundByNameOpensTheLogIn() throws Exception {
        Activity select = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SelectCorpActivity.class));
        ((EditText) select.findViewById(R.id.etSearch)).setText("한빛");
        Device.tap(select.findViewById(R.id.ivSearch));
        assertTrue(AppHost.waitFor(() -> ((TextView) select.findViewById(R.id.corpName)).getText().length() > 0, 10000));

        assertEquals("한빛아파트\n서울특별시 강남구 테헤란로 100 관리동 1층", ((TextView) select.findViewById(R.id.corpName)).getText().toString());
        assertEquals("단지가 검색되었습니다.", ShadowToast.getTextOfLatestToast());
        StubServer.Call call = searches().get(searches().size() - 1);
        assertEquals("7ZWc67mb", call.query("Name"));
        Device.tap(select.findViewById(R.id.btnLogin));
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
        assertEquals("C001", PreferenceUtils.getCorpCode());
        assertEquals("한빛아파트", PreferenceUtils.getCorpName());
    }

    @Test
    public void searchNeedsWordsAndTellsWhenNothingIsFound() throws Exception {
        Activity select = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SelectCorpActivity.class));
        Device.tap(select.findViewById(R.id.ivSearch));
        assertEquals("검색어를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        Device.tap(select.findViewById(R.id.btnLogin));
        assertEquals("단지 정보가 없습니다.", ShadowToast.getTextOfLatestToast());

        EditText search = select.findViewById(R.id.etSearch);
        search.setText("없는단지");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.waitFor(() -> "검색 된 단지가 없습니다.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("", ((TextView) select.findViewById(R.id.corpName)).getText().toString());
    }
}
