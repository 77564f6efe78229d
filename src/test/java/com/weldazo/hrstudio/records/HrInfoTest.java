/*
 * Robolectric tests for the user's HR information dialogs, run against a stub server:
 * qualifications, education, career and family, the download of an attachment, and a request to
 * change personal details that carries an image. setUp boots the host and resets the records data.
 * dialog() launches one dialog class from the main screen and waits until the text of its
 * linearLayout contains an expected value. The tests then compare the shown text, the saved
 * download and the stored upload with the stub's data and the requests it received.
 */
package com.weldazo.hrstudio.records;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.os.Environment;
import android.view.View;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.CareerInfoDialogActivity;
import com.weldazo.hrstudio.dialog.EduInfoDialogActivity;
import com.weldazo.hrstudio.dialog.FamilyInfoDialogActivity;
import com.weldazo.hrstudio.dialog.RecordInfoDialogActivity;
import com.weldazo.hrstudio.dialog.RequestModifyInfoDialogActivity;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** HR information (records, education, career, family) with their attachments, and an attachment's download. */
@RunWith(RobolectricTestRunner.class)
public class HrInfoTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        Records.reset();
    }

    /** Opens one of the information dialogs as the user-info screen does; returns its text once loaded. */
    private static Activity dialog(Activity main, Class<?> type, String expected) throws Exception {
        // The main screen is the intent's context, as when a dialog is opened from the user-info
        // screen.
        Activity dialog = AppHost.launch(new Intent(main, type));
        View content = dialog.findViewById(R.id.linearLayout);
        // The dialog's simple class name is the failure message, so a timeout says which dialog
        // did not load.
        assertTrue(type.getSimpleName(), AppHost.waitFor(() -> Records.texts(content).contains(expected), 10000));
        return dialog;
    }

    @Test
    public void recordsEducationCareerAndFamily() throws Exception {
        Activity main = Records.main("TOKEN-WORKER-1", "");

        String records = Records.texts(dialog(main, RecordInfoDialogActivity.class, "전기기능사").findViewById(R.id.linearLayout));
        for (String part : new String[] {"12-345", "한국산업인력공단", "license_elec.pdf", "소방안전관리자 2급", "한국소방안전원"}) {
            assertTrue(part + " in " + records, records.contains(part));
        }
        String education = Records.texts(dialog(main, EduInfoDialogActivity.class, "한빛공업고등학교").findViewById(R.id.linearLayout));
        for (String part : new String[] {"전기과", "졸업", "diploma.jpg"}) {
            assertTrue(part + " in " + education, education.contains(part));
        }
        String career = Records.texts(dialog(main, CareerInfoDialogActivity.class, "푸른주택관리").findViewById(R.id.linearLayout));
        for (String part : new String[] {"시설팀", "전기설비 관리", "2015-01-05", "2022-12-31"}) {
            assertTrue(part + " in " + career, career.contains(part));
        }
        String family = Records.texts(dialog(main, FamilyInfoDialogActivity.class, "박가족").findViewById(R.id.linearLayout));
        // The family number is expected already masked, in the form the stub data gives it.
        for (String part : new String[] {"배우자", "1987-07-07", "교사", "870707-2******"}) {
            assertTrue(part + " in " + family, family.contains(part));
        }
        // The family request's path ends with the employee number.
        assertEquals("mobile/se10/userfamily/E1001", Records.calls("GET mobile/se10/userfamily/").get(0).path);
    }

    @Test
    public void attachmentDownloaded() throws Exception {
        Activity main = Records.main("TOKEN-WORKER-1", "");
        Activity dialog = dialog(main, RecordInfoDialogActivity.class, "license_elec.pdf");
        // The attachment is expected under its own name in the public Downloads directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "license_elec.pdf");

        Records.click(dialog.findViewById(R.id.linearLayout).findViewById(R.id.tvRecordAttachFileName1));
        // The wait needs both a non-empty file and the recorded file request.
        assertTrue(AppHost.waitFor(() -> saved.length() > 0 && !Records.calls("GET mobile/se10/userfile").isEmpty(), 10000));
        // The condition never holds, so this is a fixed half-second wait that lets the write
        // finish before the bytes are read.
        AppHost.waitFor(() -> false, 500);
        assertEquals("license_elec.pdf", Records.calls("GET mobile/se10/userfile").get(0).query("attachedfilename"));
        // The saved bytes must equal the stub's file after Base64 decoding.
        assertArrayEquals(Base64.getDecoder().decode(AppHost.stub.data.getAsJsonObject("records").getAsJsonObject("files").get("license_elec.pdf").getAsString()),
                Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void changeOfPersonalInformationWithAnImage() throws Exception {
        // The provider is registered under the authority "media", so inserts into MediaStore uris
        // go to it.
        MediaStoreProvider media = Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
        Activity main = Records.main("TOKEN-WORKER-1", "");
        RequestModifyInfoDialogActivity dialog = (RequestModifyInfoDialogActivity) AppHost.launch(new Intent(main, RequestModifyInfoDialogActivity.class));

        // The picked image: a row of the device's media store holding a JPEG.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "id_card.jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // insert returns the uri of the new row; the JPEG bytes are written to that uri next.
        Uri picked = dialog.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // An 80 by 60 magenta bitmap, compressed as JPEG at quality 90.
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        try (OutputStream out = dialog.getContentResolver().openOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Records.click(dialog.findViewById(R.id.btnAttachFile));
        Intent pick = shadowOf(dialog).getNextStartedActivityForResult().intent;
        // The picked uri comes back as the result data; imageAttachment is set by the time
        // receiveResult returns.
        shadowOf(dialog).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(dialog.imageAttachment != null);

        ((EditText) dialog.findViewById(R.id.etContent)).setText("주소 변경: 한빛아파트 101동");
        Records.click(dialog.findViewById(R.id.btnRequestInfo));
        // The dialog finishes once the request has gone through; the latest toast must be the
        // success text.
        assertTrue(AppHost.waitFor(dialog::isFinishing, 10000));
        assertEquals(dialog.getString(R.string.succress_request_modify_info), ShadowToast.getTextOfLatestToast());
        // The image is uploaded by POST first. The PUT then names the employee in its path and
        // sends the text, AttachedFile true and the stored file name.
        StubServer.Call upload = Records.calls("POST mobile/se10/userupdate/attached").get(0);
        StubServer.Call request = Records.calls("PUT mobile/se10/userupdate/").get(0);
        assertEquals("mobile/se10/userupdate/E1001", request.path);
        assertEquals("주소 변경: 한빛아파트 101동", request.body("PostBody"));
        assertTrue(request.body.get("AttachedFile").getAsBoolean());
        // The stub keeps the file under the name sent in the request. Decoded, it must match the
        // uploaded size and decode as a bitmap.
        byte[] kept = Base64.getDecoder().decode(AppHost.stub.data.getAsJsonObject("records").getAsJsonObject("files")
                .get(request.body("AttachedServerFileName")).getAsString());
        assertEquals(upload.body.getAsJsonObject("file").get("size").getAsInt(), kept.length);
        assertTrue(BitmapFactory.decodeByteArray(kept, 0, kept.length) != null);
    }
}
