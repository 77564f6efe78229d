/*
 * Exercises the report screen, ReportRegistActivity, against the stub server. takePhoto plays the
 * camera: it answers the app's capture request with a JPEG written at the path the app chose, and
 * makes the app's photo uri readable, so a slot fills as it would on a device. The first test
 * fills three slots, deletes and retakes two, sends, and checks the three uploads and the report
 * body. The second shows a stored report with one image served from the stub's files. The third
 * checks that sending is refused without a location and then without a category, and that no
 * request reaches the server.
 */
package com.weldazo.hrstudio.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.ReportRegistActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Reports on a work record: registering one with photos, a location, a category and a message; seeing one. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        Records.reset();
    }

    /** The camera: taps the slot, picks 카메라, and answers the capture with a picture written where the app asked. */
    private static void takePhoto(ReportRegistActivity report, int slot, int color) throws Exception {
        // The slot tap opens a chooser dialog; its item 0 is 카메라, which starts the capture for
        // result.
        report.findViewById(slot).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The returned intent is later handed back to receiveResult, which matches the answer to
        // the app's request.
        Intent capture = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // currentPhotoPath is where the app told the camera to write, so writing there stands in
        // for the capture.
        File photo = new File(report.currentPhotoPath);
        // A solid-colour 64×48 picture per call keeps the photos distinct.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        // The stream is closed before the result is delivered, so the app reads a complete JPEG.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // (Robolectric's file descriptors can't be opened on this JVM: the provider's file is streamed directly.)
        shadowOf(report.getContentResolver()).registerInputStreamSupplier(report.photoUri, () -> {
            try {
                return new FileInputStream(photo);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // Delivered last: the app handles RESULT_OK by reading photoUri, which needs both the file
        // and the supplier in place.
        shadowOf(report).receiveResult(capture, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void reportWithThreePhotosRegistered() throws Exception {
        // An empty page opens the main screen with no push target; it only hosts the report
        // screen.
        Activity main = Records.main("TOKEN-WORKER-1", "");
        // FILTER_LIST fills the location choices, SELECT_LOCATION preselects one, and IDX 501
        // names the work record, which ends up in the send path.
        Intent intent = new Intent(main, ReportRegistActivity.class)
                .putStringArrayListExtra("FILTER_LIST", new ArrayList<>(Arrays.asList("101동", "지하주차장")))
                .putExtra("SELECT_LOCATION", "101동").putExtra("IDX", 501);
        ReportRegistActivity report = (ReportRegistActivity) AppHost.launch(intent);
        Spinner message = report.findViewById(R.id.spinnerDetailContent);
        // More than two items means the message list has loaded from the stub.
        assertTrue(AppHost.waitFor(() -> message.getAdapter() != null && message.getAdapter().getCount() > 2, 10000));

        takePhoto(report, R.id.photo1, Color.RED);
        takePhoto(report, R.id.photo2, Color.GREEN);
        takePhoto(report, R.id.photo3, Color.BLUE);
        // photoList holds one entry per filled slot.
        assertEquals(3, report.photoList.size());
        // The first photo and then the second are deleted ("삭제") and taken again: the third stays, the deleted ones go.
        for (int cancel : new int[]{R.id.cancelPhoto1, R.id.cancelPhoto2}) {
            report.findViewById(cancel).performClick();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
            // Running the main looper lets the deletion finish before the next slot is touched.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Retaking fills slots 1 and 2 again, while slot 3 still holds the blue photo.
        takePhoto(report, R.id.photo1, Color.CYAN);
        takePhoto(report, R.id.photo2, Color.MAGENTA);
        // The category tapped here is sent as ReportType A03, checked below.
        report.findViewById(R.id.tvFix).performClick();
        // Item 1 of the message spinner; its text is what Message must carry.
        message.setSelection(1);
        Records.click(report.findViewById(R.id.btnSend));

        // Finishing marks the end of the send, and the result code then shows it succeeded.
        assertTrue(AppHost.waitFor(report::isFinishing, 15000));
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        // One upload per photo, three in all.
        assertEquals(3, Records.calls("POST mobile/ar10/workrecordadd/upload").size());
        for (int slot = 0; slot < 3; slot++) {
            JsonObject uploaded = Records.calls("POST mobile/ar10/workrecordadd/upload").get(slot).body.getAsJsonObject("file");
            // Upload order follows the slots: the n-th upload names the file in photoPaths[n].
            assertEquals(new File(report.photoPaths[slot]).getName(), uploaded.get("fileName").getAsString());
        }
        StubServer.Call sent = Records.calls("POST mobile/ar10/workrecordadd/").get(0);
        assertEquals("mobile/ar10/workrecordadd/501", sent.path);
        // LocaionName is the key the app sends, spelt as it stands.
        assertEquals("101동", sent.body("LocaionName"));
        assertEquals("A03", sent.body("ReportType"));
        assertEquals(message.getAdapter().getItem(1).toString(), sent.body("Message"));
        JsonArray files = sent.body.getAsJsonArray("AttachedFile");
        assertEquals(3, files.size());
        // Only the first attached file is checked for MainFile true.
        assertTrue(files.get(0).getAsJsonObject().get("MainFile").getAsBoolean());
        // The stub keeps each report under its record's IDX, so 501 must hold three attachments.
        JsonObject kept = AppHost.stub.data.getAsJsonObject("records").getAsJsonObject("reports").getAsJsonObject("501");
        assertEquals(3, kept.getAsJsonArray("AttachedFile").size());
    }

    @Test
    public void oneReportSeen() throws Exception {
        Bitmap picture = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.YELLOW);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The image goes into the stub's files as Base64 under the name the report refers to, so
        // the image request can answer with it.
        AppHost.stub.data.getAsJsonObject("records").getAsJsonObject("files").addProperty("rep_503_1.jpg", java.util.Base64.getEncoder().encodeToString(jpeg.toByteArray()));
        // The diary opens on today, so the record's day is moved to today to put it in the list.
        Records.recordsOnToday();
        Activity main = Records.main("TOKEN-WORKER-1", "AR10");
        android.widget.ListView list = main.findViewById(R.id.lvWorkRecord);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));

        // Row 0 is report 503, and the started intent carries that IDX.
        list.performItemClick(Records.row(list, 0), 0, 0);
        Intent intent = AppHost.nextStarted(3000);
        assertEquals(503, intent.getIntExtra("IDX", -1));
        Activity shown = AppHost.launch(intent);
        android.widget.ImageView photo = shown.findViewById(R.id.photo1);
        // The image is fetched only after the report detail loads; waiting first for its request
        // and then for the drawable keeps the two delays apart.
        assertTrue(AppHost.waitFor(() -> !Records.calls("GET mobile/ar10/workrecordadd/image").isEmpty(), 10000));
        // This wait's result is ignored; the assertion below reports the failure.
        AppHost.waitFor(() -> photo.getDrawable() != null, 3000);
        assertTrue(photo.getDrawable() != null);
        assertEquals("지하주차장", ((android.widget.TextView) shown.findViewById(R.id.etLocation)).getText().toString());
        assertEquals("B2 조명 교체 필요", ((android.widget.TextView) shown.findViewById(R.id.etDetailContent)).getText().toString());
        // The sky background marks the report's category as selected, the gray one a category that
        // isn't.
        assertEquals(R.mipmap.button_sky, shadowOf(shown.findViewById(R.id.tvFix).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.button_gray, shadowOf(shown.findViewById(R.id.tvCar).getBackground()).getCreatedFromResId());
        // The request names the attached file, matching the key stored at the start.
        assertEquals("rep_503_1.jpg", Records.calls("GET mobile/ar10/workrecordadd/image").get(0).query("attachedfilename"));
    }

    @Test
    public void reportNeedsALocationAndACategory() throws Exception {
        Activity main = Records.main("TOKEN-WORKER-1", "");
        // An empty SELECT_LOCATION leaves no location chosen, so the first send fails on the
        // location.
        ReportRegistActivity report = (ReportRegistActivity) AppHost.launch(new Intent(main, ReportRegistActivity.class)
                .putStringArrayListExtra("FILTER_LIST", new ArrayList<>(Arrays.asList("101동", "지하주차장")))
                .putExtra("SELECT_LOCATION", "").putExtra("IDX", 501));
        Spinner message = report.findViewById(R.id.spinnerDetailContent);
        assertTrue(AppHost.waitFor(() -> message.getAdapter() != null && message.getAdapter().getCount() > 2, 10000));

        // Each send goes through Records.click, whose 3 s wait keeps the second tap from being
        // dropped.
        Records.click(report.findViewById(R.id.btnSend));
        assertEquals("장소명을 선택해 주세요.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((Spinner) report.findViewById(R.id.spinnerLocation)).setSelection(2);
        // The location is now set but no category was tapped, so this send fails on the category.
        Records.click(report.findViewById(R.id.btnSend));
        assertEquals("특이사항을 선택해 주세요.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A short pause gives any request already started time to reach the stub before checking
        // that none arrived.
        AppHost.waitFor(() -> false, 500);
        assertTrue(Records.calls("POST mobile/ar10/workrecordadd/").isEmpty());
        assertTrue(Records.calls("POST mobile/ar10/workrecordadd/upload").isEmpty());
    }
}
