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

    private static com.google.gson.JsonObject pristine;

    /** Puts the records area's data back as loaded: the stub keeps what each test sent, and its data lives once per JVM. */
    static void reset() {
        if (pristine == null) {
            pristine = AppHost.stub.data.getAsJsonObject("records").deepCopy();
        }
        AppHost.stub.data.add("records", pristine.deepCopy());
        AppHost.stub.received.clear();
    }

    /** The data's day "2026-12-16" becomes today (the diary opens on today), "2026-12-15" stays another day; gives today. */
    static String recordsOnToday() {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date());
        for (com.google.gson.JsonElement element : AppHost.stub.data.getAsJsonObject("records").getAsJsonObject("workRecords").getAsJsonArray("11")) {
            com.google.gson.JsonObject record = element.getAsJsonObject();
            record.addProperty("TrigerTime", record.get("TrigerTime").getAsString().replace("2026-12-16", today));
        }
        return today;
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

    /**
     * A tap, 3.1 s of app time after the last: the app's OnSingleClickListener drops a tap that comes within 3 s
     * of the one before, or of the clock's start (a device's uptime is long past that; the test clock is not).
     */
    static void click(View view) throws InterruptedException {
        AppHost.waitFor(() -> false, 3100);
        view.performClick();
    }

    /** Every text under a view, one a line. */
    static String texts(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The row view at a list position, laid out as the list would. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }
}
