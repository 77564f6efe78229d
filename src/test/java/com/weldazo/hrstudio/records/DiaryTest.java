package com.weldazo.hrstudio.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Work records (작업일지): one day's list, the own-only toggle, the location filter. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    private String today;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        Records.reset();
        // The data's day "2026-12-16" becomes today (the screen opens on today), "2026-12-15" stays another day.
        today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        for (JsonElement element : AppHost.stub.data.getAsJsonObject("records").getAsJsonObject("workRecords").getAsJsonArray("11")) {
            JsonObject record = element.getAsJsonObject();
            record.addProperty("TrigerTime", record.get("TrigerTime").getAsString().replace("2026-12-16", today));
        }
    }

    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(((TextView) Records.row(list, i).findViewById(R.id.tvRecordName)).getText()).append('|');
        }
        return names.toString();
    }

    @Test
    public void oneDaysWorkRecordsOwnOnlyAndByLocation() throws Exception {
        Activity main = Records.main("TOKEN-WORKER-1", "AR10");
        ListView list = main.findViewById(R.id.lvWorkRecord);
        TextView count = main.findViewById(R.id.tvCountNumber);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        AppHost.waitFor(() -> false, 1000);
        assertEquals("3", count.getText().toString());
        assertEquals("지하주차장 점검|지하주차장 점검|101동 순찰|", names(list));
        String day = today.replace("-", "");
        assertEquals(day, Records.calls("GET mobile/ar10/workrecordstatus/").get(0).query("StartDate"));

        Spinner filter = main.findViewById(R.id.spinnerFilter);
        assertEquals(3, filter.getAdapter().getCount());
        assertEquals("전체 보기", filter.getAdapter().getItem(0).toString());
        filter.setSelection(2);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
        assertEquals("101동 순찰|", names(list));
        assertEquals("1", count.getText().toString());
        assertEquals("101동", new String(Base64.getUrlDecoder().decode(Records.calls("GET mobile/ar10/workrecordstatus/").get(1).query("TrackingName")), StandardCharsets.UTF_8));

        Records.click(main.findViewById(R.id.tvShowMyWork));
        assertTrue(AppHost.waitFor(() -> "2".equals(count.getText().toString()), 10000));
        AppHost.waitFor(() -> false, 1000);
        assertEquals("지하주차장 점검|101동 순찰|", names(list));
        assertEquals("E1001", Records.calls("GET mobile/ar10/workrecordstatus/").get(2).query("EmployeeNo"));
    }
}
