package com.weldazo.hrstudio.records;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.activity.NewSplashActivity;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The records tests' helpers: the main screen opened from a push, calls the stub received, list rows. */
final class Records {

    private Records() {
    }

    /** Logs in with the stored token (as the splash does) and opens the main screen on a push's page. */
    static Activity main(String token, String page) throws Exception {
        PreferenceUtils.setCorpCode("C001");
        PreferenceUtils.setUserToken(token);
        PreferenceUtils.setPermissionLayout(false);
        Intent splash = new Intent(RuntimeEnvironment.getApplication(), NewSplashActivity.class).putExtra("Var1", page);
        AppHost.launch(splash);
        Intent next = AppHost.nextStarted(10000);
        assertNotNull(next);
        return AppHost.launch(next);
    }

    static List<StubServer.Call> calls(String route) {
        return AppHost.stub.received.getOrDefault(route, new ArrayList<>());
    }

    /** The row view at a list position, laid out as the list would. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }
}
