/*
 * Robolectric tests for contracts, run against a stub server: the contract list on the worker's
 * main screen, the PDF viewer, signing by drawing, and the progress screen. setUp boots the host,
 * resets the records data and grants the two phone permissions. contracts() opens the main screen
 * and waits for the list. open() clicks a row, launches the viewer from the intent that the click
 * started, and waits until the viewer's PDF view holds a file. The tests then check the request
 * parameters, the list rows, the share intent and the PDF's text, the uploaded signature and the
 * changed stub data, and the progress table.
 */
package com.weldazo.hrstudio.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.google.gson.JsonObject;
import com.weldazo.hrstudio.activity.ContractViewAddViewerActivity;
import com.weldazo.hrstudio.activity.SignActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Contracts: the list, one contract's PDF shared once signed, signing by drawing, the progress. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        Records.reset();
        // The main screen asks for the phone's state on a device; the contract viewer asks for its number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
    }

    /**
     * Reads the text of a TextView inside a row by its id; the cast fails if that id belongs to
     * some other kind of view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The contract list of the worker's main screen, loaded. */
    static ListView contracts() throws Exception {
        Activity main = Records.main("TOKEN-WORKER-1", "CS10");
        ListView list = main.findViewById(R.id.lvContract);
        // The test waits for more than one row, because row 0 is the header (see contractList), so
        // one row alone would mean no contracts yet.
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 10000));
        return list;
    }

    /** Opens the contract at a list position as the list does; returns the viewer once its PDF is there. */
    static ContractViewAddViewerActivity open(ListView list, int position) throws Exception {
        // The row's view and position are passed as the click does, with the position also used as
        // the row id.
        list.performItemClick(Records.row(list, position), position, position);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The viewer may be started with startActivity, which is seen at the application, or with
        // startActivityForResult, which is seen on the list's activity; the second is the
        // fallback.
        if (intent == null) {
            intent = shadowOf(((View) list).getContext() instanceof Activity ? (Activity) ((View) list).getContext() : null).getNextStartedActivityForResult().intent;
        }
        ContractViewAddViewerActivity viewer = (ContractViewAddViewerActivity) AppHost.launch(intent);
        // Shadow.extract returns the test shadow of the PDF view. Its file field is set once the
        // viewer hands a PDF to the view.
        ShadowPdfRendererView shown = Shadow.extract(viewer.binding.pdfView);
        assertTrue(AppHost.waitFor(() -> shown.file != null, 10000));
        return viewer;
    }

    @Test
    public void contractList() throws Exception {
        ListView list = contracts();

        // The list is requested one page at a time: 30 items per page, starting at page 0.
        assertEquals("30", Records.calls("GET mobile/cs10/mycontractlist/").get(0).query("ItemPerPage"));
        assertEquals("0", Records.calls("GET mobile/cs10/mycontractlist/").get(0).query("ItemStartPage"));
        // 3 rows: the header plus the two contracts in the stub data.
        assertEquals(3, list.getAdapter().getCount());
        View header = Records.row(list, 0);
        assertEquals("계약 상태", text(header, R.id.tvContractStatus));
        assertEquals("계약서 이름", text(header, R.id.tvContractTitle));
        View row = Records.row(list, 1);
        assertEquals("계약 진행중", text(row, R.id.tvContractStatus));
        assertEquals("2027년 근로계약서", text(row, R.id.tvContractTitle));
        assertEquals("2026-12-01", text(row, R.id.tvContractDate));
        assertEquals("계약 완료", text(Records.row(list, 2), R.id.tvContractStatus));
    }

    @Test
    public void signedContractShownAndShared() throws Exception {
        ContractViewAddViewerActivity viewer = open(contracts(), 2);

        // Opening the finished contract at position 2 asks for type "S"; the in-progress contract
        // at position 1 asks for type "R" (see contractSignedByDrawing).
        assertEquals("S", Records.calls("GET mobile/cs10/mycontractdownload/").get(0).query("type"));
        assertEquals("mobile/cs10/mycontractdownload/201", Records.calls("GET mobile/cs10/mycontractdownload/").get(0).path);
        // A signed contract can be shared but not signed again: Share is visible and Sign is gone.
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.btnShare).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.btnSign).getVisibility());
        // The file name is the employee number, an underscore and the contract number, for example
        // E1001 and 201 give E1001_201.pdf.
        assertEquals("E1001_201.pdf", viewer.downloadedFile.getName());
        assertEquals(viewer.downloadedFile, ((ShadowPdfRendererView) Shadow.extract(viewer.binding.pdfView)).file);

        Records.click(viewer.findViewById(R.id.btnShare));
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The chooser carries the actual ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream uri has to name the app's FileProvider authority so that other apps can read
        // the file through it.
        assertEquals("com.weldazo.hrstudio.provider", shared.getAuthority());
        assertEquals("E1001_201.pdf", shared.getLastPathSegment());
        // (Robolectric's file descriptors can't be opened on this JVM: the file the uri names is read directly.)
        assertTrue(new PdfTextExtractor(new PdfReader(viewer.downloadedFile.getPath())).getTextFromPage(1).contains("Contract 201 (2025-12-15)"));
    }

    @Test
    public void contractSignedByDrawing() throws Exception {
        ContractViewAddViewerActivity viewer = open(contracts(), 1);
        assertEquals("R", Records.calls("GET mobile/cs10/mycontractdownload/").get(0).query("type"));
        assertEquals(View.GONE, viewer.findViewById(R.id.btnShare).getVisibility());

        Records.click(viewer.findViewById(R.id.btnSign));
        Intent signIntent = shadowOf(viewer).getNextStartedActivityForResult().intent;
        SignActivity sign = (SignActivity) AppHost.launch(signIntent);
        // Pressing sign before anything is drawn shows the message dialog and keeps the sign
        // screen open.
        Records.click(sign.findViewById(R.id.btnSign));
        assertEquals("서명을 입력해주세요.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(sign.isFinishing());

        View pad = sign.findViewById(R.id.simpleDrawingView);
        // All three events share the down time t and have event times t, t+50 and t+100. Down,
        // move and up form one stroke on the pad, so the second press on sign is accepted.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 120, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 260, 90, 0));
        Records.click(sign.findViewById(R.id.btnSign));
        assertTrue(sign.isFinishing());
        Intent signed = shadowOf(sign).getResultIntent();
        // The returned path must end with the employee number, _tempSign_, one or more digits and
        // .png.
        assertTrue(signed.getStringExtra("PATH").matches(".*/E1001_tempSign_\\d+\\.png"));

        // The result is handed back with the same intent the viewer started, so the viewer treats
        // it as the answer to its sign request.
        shadowOf(viewer).receiveResult(signIntent, Activity.RESULT_OK, signed);
        assertTrue(AppHost.waitFor(viewer::isFinishing, 10000));
        // The drawn image is uploaded by POST to a path ending with the contract number 301; a PUT
        // then marks the contract signed with Idx 301 and SignedType "M".
        StubServer.Call upload = Records.calls("POST mobile/cs10/mycontractsigned/").get(0);
        assertEquals("mobile/cs10/mycontractsigned/301", upload.path);
        StubServer.Call check = Records.calls("PUT mobile/cs10/mycontractsigned/").get(0);
        assertEquals(301, check.body.get("Idx").getAsInt());
        assertEquals("M", check.body("SignedType"));
        // The stub's first contract for the employee must now be marked complete and must name the
        // stored signature file.
        JsonObject contract = AppHost.stub.data.getAsJsonObject("records").getAsJsonObject("contracts").getAsJsonArray("E1001").get(0).getAsJsonObject();
        assertEquals("계약 완료", contract.get("ContractStatus").getAsString());
        byte[] image = java.util.Base64.getDecoder().decode(AppHost.stub.data.getAsJsonObject("records").getAsJsonObject("files")
                .get(contract.get("SignedFileName").getAsString()).getAsString());
        // The stored file is Base64 text in the stub. Decoded, it must be as long as the uploaded
        // size and must decode as a bitmap.
        assertEquals(upload.body.getAsJsonObject("file").get("size").getAsInt(), image.length);
        assertNotNull(BitmapFactory.decodeByteArray(image, 0, image.length));

        // The progress: the document opened, then signed, each by the worker at the server's time.
        Records.click(viewer.findViewById(R.id.btnStatus));
        Activity status = AppHost.launch(shadowOf(viewer).getNextStartedActivity());
        View table = status.findViewById(R.id.tableInvoices);
        // The fragment wait uses the first step's label, so the table has been filled before its
        // text is read.
        assertTrue(AppHost.waitFor(() -> Records.texts(table).contains("서명 완료"), 10000));
        String shown = Records.texts(table);
        for (String step : new String[] {"서명 완료", "문서 열람"}) {
            // (?s) lets . cross newlines. Each step must be followed by the worker's name on its
            // own line and then a yyyy-MM-dd HH:mm time.
            assertTrue(shown, shown.matches("(?s).*" + step + "\n김근무\n\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}\n.*"));
        }
    }

    @Test
    public void contractProgress() throws Exception {
        // The Poster value is added to proof 201 before the viewer opens, so the progress screen's
        // written row has someone to show.
        JsonObject proof = AppHost.stub.data.getAsJsonObject("records").getAsJsonObject("contractProof").getAsJsonObject("201");
        proof.addProperty("Poster", "박작성");
        ContractViewAddViewerActivity viewer = open(contracts(), 2);
        Records.click(viewer.findViewById(R.id.btnStatus));
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        // The progress screen gets the contract number as the string extra contractNo.
        assertEquals("201", intent.getStringExtra("contractNo"));

        Activity status = AppHost.launch(intent);
        View table = status.findViewById(R.id.tableInvoices);
        assertTrue(AppHost.waitFor(() -> Records.texts(table).contains("계약 완료"), 10000));
        String shown = Records.texts(table);
        // Each header label, step and person must appear somewhere in the table's text.
        for (String part : new String[] {"상태", "진행한 사람", "진행 시각", "서명 완료", "김근무", "문서 열람", "계약 생성", "이관리"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        // The written row: the poster at the post time (the server's time, shown in the device's zone).
        String posted = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(proof.get("PostDateTime").getAsString()));
        assertTrue(shown, shown.contains("계약 작성\n박작성\n" + posted + "\n"));
        assertEquals("mobile/cs10/mycontractproof/201", Records.calls("GET mobile/cs10/mycontractproof/").get(0).path);

        // A contract with no proof yet: the no-data text instead of the table.
        Activity none = AppHost.launch(new Intent(status, status.getClass()).putExtra("contractNo", "301"));
        // The second proof request shows that the new screen asked for 301.
        assertTrue(AppHost.waitFor(() -> Records.calls("GET mobile/cs10/mycontractproof/").size() == 2, 10000));
        // The condition never holds, so this waits out the full half second, giving the empty
        // response time to reach the views.
        AppHost.waitFor(() -> false, 500);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tvNoData).getVisibility());
        // The table holds no text when there is no proof.
        assertEquals("", Records.texts(none.findViewById(R.id.tableInvoices)));
    }
}
