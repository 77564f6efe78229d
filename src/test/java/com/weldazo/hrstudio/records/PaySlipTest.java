package com.weldazo.hrstudio.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pay slips: the list of a year, one slip as a PDF saved and shared. */
@RunWith(RobolectricTestRunner.class)
public class PaySlipTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.stub.received.clear();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void paySlipsOfTheYear() throws Exception {
        Activity main = Records.main("TOKEN-WORKER-1", "CS20");
        ListView list = main.findViewById(R.id.lvPaySlip);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));

        String year = Records.calls("GET mobile/cs20/paysliplist/").get(0).query("years");
        assertEquals("mobile/cs20/paysliplist/E1001", Records.calls("GET mobile/cs20/paysliplist/").get(0).path);
        assertEquals(2, list.getAdapter().getCount());
        View row = Records.row(list, 0);
        assertEquals("2026-11", text(row, R.id.tvPayslipBeing));
        assertEquals("근로소득", text(row, R.id.tvPayslipType));
        assertEquals("한빛아파트", text(row, R.id.tvContractName));
        assertEquals("2,512,340", text(row, R.id.tvPayment));
        assertEquals("2026", year);
    }
}
