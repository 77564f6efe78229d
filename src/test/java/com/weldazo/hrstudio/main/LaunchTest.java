/*
 * Starts the main screen with page extras, as a push or a deep link would. It checks which
 * fragment is shown, the arguments that fragment gets, the read mark sent for a push and the toast
 * for a refused page. The second test also hands extras to a screen already running through
 * onNewIntent.
 */
package com.weldazo.hrstudio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.fragment.DiaryFragment;
import com.weldazo.hrstudio.fragment.HomeFragment;
import com.weldazo.hrstudio.fragment.WorkFragment;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Opening a screen from a push or a deep link. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.stub.received.clear();
    }

    @Test
    public void pushOpensItsPageAndIsMarkedRead() throws Exception {
        PreferenceUtils.setUnreadPush(5);
        // MOVE_PAGE picks the screen, MOVE_DATE becomes the fragment's DATE argument and PUSH_IDX
        // is the push to mark read.
        HrMainActivity activity = MainScreenTest.main(new Intent().putExtra("MOVE_PAGE", "AC10")
                .putExtra("MOVE_DATE", "2026-12-01").putExtra("PUSH_IDX", 2));

        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(activity) instanceof WorkFragment, 3000));
        assertEquals("2026-12-01", MainScreenTest.shown(activity).getArguments().getString("DATE"));
        assertTrue(AppHost.waitFor(() -> !HomeTest.calls("PUT mobile/com/pushlist").isEmpty(), 5000));
        // The push index goes out as the idx query, as a string.
        assertEquals("2", HomeTest.calls("PUT mobile/com/pushlist").get(0).query("idx"));
        // The server's count of unread pushes is kept (the data has one unread besides push 2).
        assertTrue(AppHost.waitFor(() -> PreferenceUtils.getUnreadPush() != 5, 5000));
        assertTrue(PreferenceUtils.getUnreadPush() <= 1);
    }

    @Test
    public void aRunningAppOpensTheLinkedPage() throws Exception {
        HrMainActivity activity = MainScreenTest.main(new Intent());
        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(activity) instanceof HomeFragment, 3000));

        // Called directly on the live activity, so the page switches without a new start.
        activity.onNewIntent(new Intent().putExtra("MOVE_PAGE", "AR10"));
        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(activity) instanceof DiaryFragment, 3000));
        // A page outside the user's menus (contract without CS102) is refused at start.
        MainScreenTest.main(new Intent().putExtra("MOVE_PAGE", "CS10"));
        assertTrue(ShadowToast.showedToast("서비스 준비중 입니다."));
    }
}
