/*
 * Drives the pay-slip screens against the stub server. One test opens the main screen on the CS20
 * page and checks the year's list and the request that filled it. The other opens the first slip
 * and checks its figures, then saves it as a PDF into MediaStoreProvider and shares it. setUp
 * restores the stub's records data and clears its received calls, so calls(...).get(0) is this
 * test's own first request.
 */
package com.weldazo.hrstudio.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pay slips: the list of a year, one slip as a PDF saved and shared. */
@RunWith(RobolectricTestRunner.class)
public class PaySlipTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        Records.reset();
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id names a view that isn't a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void paySlipsOfTheYear() throws Exception {
        Activity main = Records.main("TOKEN-WORKER-1", "CS20");
        ListView list = main.findViewById(R.id.lvPaySlip);
        // The list fills asynchronously after the request; waiting up to 10 s for a non-empty
        // adapter keeps the test from reading it empty.
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));

        // The year comes from the request's years query parameter and is checked last, after the
        // row figures.
        String year = Records.calls("GET mobile/cs20/paysliplist/").get(0).query("years");
        assertEquals("mobile/cs20/paysliplist/E1001", Records.calls("GET mobile/cs20/paysliplist/").get(0).path);
        // The stub data holds two slips for the year, and row 0 is the 2026-11 one.
        assertEquals(2, list.getAdapter().getCount());
        View row = Records.row(list, 0);
        assertEquals("2026-11", text(row, R.id.tvPayslipBeing));
        assertEquals("근로소득", text(row, R.id.tvPayslipType));
        assertEquals("한빛아파트", text(row, R.id.tvContractName));
        // The row's payment is the slip's net amount, the same 2,512,340 the slip screen shows in
        // the second test.
        assertEquals("2,512,340", text(row, R.id.tvPayment));
        assertEquals("2026", year);
    }

    @Test
    public void paySlipAsPdfSavedAndShared() throws Exception {
        // The provider is created under the media authority before the app saves, so
        // MediaStore.Downloads uris resolve to it and media.file can later find the saved bytes.
        MediaStoreProvider media = Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
        Activity main = Records.main("TOKEN-WORKER-1", "CS20");
        ListView list = main.findViewById(R.id.lvPaySlip);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        // Tapping row 0 starts the slip screen; nextStarted only returns that intent, so the test
        // launches it itself.
        list.performItemClick(Records.row(list, 0), 0, 0);
        Intent open = AppHost.nextStarted(3000);
        assertEquals("2026-11", open.getStringExtra("DATE"));

        Activity slip = AppHost.launch(open);
        TextView title = slip.findViewById(R.id.tvTitle);
        // The title holds the month only once the slip request has answered, so the wait uses it
        // as the load signal.
        assertTrue(AppHost.waitFor(() -> title.getText().toString().contains("2026.11"), 10000));
        assertEquals("정기 급여 명세서\n( 2026.11 )", title.getText().toString());
        assertEquals("한빛아파트\n김근무 귀하", ((TextView) slip.findViewById(R.id.tvName)).getText().toString());
        // Only the first query entry is compared, in key=value form.
        assertEquals("belongdate=2026-11", Records.calls("GET mobile/cs20/payslipview/").get(0).query.entrySet().iterator().next().toString());
        String shown = Records.texts(slip.findViewById(R.id.payslipScrollView));
        // The figures tie together: 2,500,000 plus 150,000 is the gross 2,850,000, and 2,850,000
        // minus the 337,660 deductions leaves 2,512,340.
        for (String figure : new String[] {"기본급", "2,500,000", "연장수당", "150,000", "국민연금", "112,500", "소득세", "136,520", "2,850,000", "337,660", "2,512,340"}) {
            assertTrue(figure, shown.contains(figure));
        }

        // Records.click waits past the app's 3 s tap guard, so the save tap isn't dropped.
        Records.click(slip.findViewById(R.id.btnSave));
        assertEquals("다운로드 폴더에 저장되었습니다.", ShadowToast.getTextOfLatestToast());
        // The display name goes in args with a null selection, since the provider matches args[0]
        // against DISPLAY_NAME.
        Cursor saved = slip.getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, null,
                new String[] {"정기 급여 명세서_김근무_2026-11.pdf"}, null);
        // Rows come newest first, so the first one is the file this save wrote.
        assertTrue(saved.moveToFirst());
        Uri savedUri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, saved.getLong(0));
        View page = ((android.widget.ScrollView) slip.findViewById(R.id.payslipScrollView)).getChildAt(0);
        PdfReader reader = new PdfReader(Files.readAllBytes(media.file(savedUri).toPath()));
        assertEquals(1, reader.getNumberOfPages());
        // One view pixel is taken as one PDF point; a tolerance of 1 allows for rounding.
        assertEquals(page.getWidth(), reader.getPageSize(1).getWidth(), 1);
        assertEquals(page.getHeight(), reader.getPageSize(1).getHeight(), 1);
        // The page is the slip as drawn on screen: one image of the view's size (the app's recipe writes no text layer).
        PdfDictionary images = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        assertEquals(1, images.size());
        // The XObject entry may be an indirect reference, so it is resolved before its width is
        // read.
        PdfDictionary image = (PdfDictionary) PdfReader.getPdfObject(images.get(images.getKeys().iterator().next()));
        assertEquals(page.getWidth(), image.getAsNumber(PdfName.WIDTH).intValue());
        assertEquals("", new PdfTextExtractor(reader).getTextFromPage(1).trim());

        // This tap also goes through Records.click, since the save tap was less than 3 s ago.
        Records.click(slip.findViewById(R.id.btnShare));
        Intent chooser = AppHost.nextStarted(3000);
        // The share comes wrapped in a chooser, and the ACTION_SEND intent is its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // media.file parses the shared uri's id, so this passes only if the shared PDF is also a
        // row of this provider, with the same page height.
        assertEquals(new PdfReader(Files.readAllBytes(media.file(shared).toPath())).getPageSize(1).getHeight(), page.getHeight(), 1);
    }
}
