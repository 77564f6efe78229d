/*
 * Checks the push history tab and the all-menu tab against the stub server. The push test follows
 * the unread count in PreferenceUtils through the list load, the mark-all-read request, a second
 * tap that sends nothing and a fresh log-in. The menu test fills BaseApplication's codes and menu
 * groups as the log-in would, then checks which items show and what tapping them opens.
 */
package com.weldazo.hrstudio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.account.Device;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.activity.ManualWebviewActivity;
import com.weldazo.hrstudio.fragment.AllMenuFragment;
import com.weldazo.hrstudio.fragment.HomeFragment;
import com.weldazo.hrstudio.fragment.PushHistoryFragment;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The push history, the all-menu and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.stub.received.clear();
    }

    @Test
    public void pushHistoryListsAndMarksAllRead() throws Exception {
        HrMainActivity activity = MainScreenTest.main(new Intent());
        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(activity) instanceof HomeFragment, 3000));
        HomeTest.click(activity, R.id.btnPushHistory);
        assertTrue(AppHost.waitFor(() -> HomeTest.rows(activity, R.id.lvPushHistory, 2), 5000));
        // Loading the list stores the server's unread count: one of the two pushes.
        assertEquals(1, PreferenceUtils.getUnreadPush());

        HomeTest.click(activity, R.id.btnAllCheck);
        assertTrue(AppHost.waitFor(() -> "모두 읽음 처리 되었습니다.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Marking all read sends "all" as the idx instead of a push index.
        assertEquals("all", HomeTest.calls("PUT mobile/com/pushlist").get(0).query("idx"));
        // The list is loaded again; nothing is unread now, so a second tap sends nothing.
        assertTrue(AppHost.waitFor(() -> PreferenceUtils.getUnreadPush() == 0, 5000));
        HomeTest.click(activity, R.id.btnAllCheck);
        // With nothing unread the tap only shows a toast, and the PUT count stays at one.
        assertEquals("새로운 메세지가 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, HomeTest.calls("PUT mobile/com/pushlist").size());

        // The next log-in counts the pushes still unread.
        Device.ready();
        PreferenceUtils.setUnreadPush(5);
        AppHost.launch(new Intent(activity, LoginActivity.class));
        // Setting 5 first makes the update visible; after the mark-all-read the server reports
        // none unread.
        assertTrue(AppHost.waitFor(() -> PreferenceUtils.getUnreadPush() != 5, 10000));
        assertEquals(0, PreferenceUtils.getUnreadPush());
    }

    @Test
    public void allMenuShowsKnownMenusAndOpensThem() throws Exception {
        // As the log-in leaves them: the app's own codes and the server's menu groups.
        BaseApplication.instance.initCodeList();
        BaseApplication.instance.jsonItems.clear();
        BaseApplication.instance.jsonItems.add(new JSONObject("{\"NameKOR\":\"게시판\",\"SubMenu\":["
                + "{\"MenuCode\":\"DA102\",\"NameKOR\":\"매뉴얼\"},{\"MenuCode\":\"ZZ999\",\"NameKOR\":\"준비중\"},"
                + "{\"MenuCode\":\"DA103\",\"NameKOR\":\"알림 내역\"}]}"));
        // Reference contract "11" is the one checkconfiguarion is asked about below.
        PreferenceUtils.setUserRefContractIdx("11");
        HrMainActivity activity = MainScreenTest.main(new Intent());
        activity.findViewById(R.id.btnAllMenu).performClick();
        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(activity) instanceof AllMenuFragment, 3000));

        // Codes the app doesn't know are left out.
        assertEquals("매뉴얼", HomeTest.text(activity, R.id.menu1Name));
        assertEquals("알림 내역", HomeTest.text(activity, R.id.menu2Name));
        // Two known codes fill slots one and two; the third slot is set INVISIBLE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.menu3).getVisibility());
        assertTrue(AppHost.waitFor(() -> !HomeTest.calls("GET mobile/cv10/checkconfiguarion/").isEmpty(), 5000));
        // The contract index is appended to the path, not sent as a query.
        assertEquals("mobile/cv10/checkconfiguarion/11", HomeTest.calls("GET mobile/cv10/checkconfiguarion/").get(0).path);

        activity.findViewById(R.id.menu1).performClick();
        Intent manual = HomeTest.started(ManualWebviewActivity.class, 3000);
        Activity page = AppHost.launch(manual);
        // The manual screen loads its fixed document address into the web view.
        assertEquals("https://doc.company.example/apps/pdf/?id=app", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // A slot's name label opens its page too, not only the slot view.
        activity.findViewById(R.id.menu2Name).performClick();
        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(activity) instanceof PushHistoryFragment, 3000));
    }
}
