package com.weldazo.hrstudio.records;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.CareerInfoDialogActivity;
import com.weldazo.hrstudio.dialog.EduInfoDialogActivity;
import com.weldazo.hrstudio.dialog.FamilyInfoDialogActivity;
import com.weldazo.hrstudio.dialog.RecordInfoDialogActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        Activity dialog = AppHost.launch(new Intent(main, type));
        View content = dialog.findViewById(R.id.linearLayout);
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
        for (String part : new String[] {"배우자", "1987-07-07", "교사", "870707-2******"}) {
            assertTrue(part + " in " + family, family.contains(part));
        }
        assertEquals("mobile/se10/userfamily/E1001", Records.calls("GET mobile/se10/userfamily/").get(0).path);
    }

    @Test
    public void attachmentDownloaded() throws Exception {
        Activity main = Records.main("TOKEN-WORKER-1", "");
        Activity dialog = dialog(main, RecordInfoDialogActivity.class, "license_elec.pdf");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "license_elec.pdf");

        Records.click(dialog.findViewById(R.id.linearLayout).findViewById(R.id.tvRecordAttachFileName1));
        assertTrue(AppHost.waitFor(() -> saved.length() > 0 && !Records.calls("GET mobile/se10/userfile").isEmpty(), 10000));
        AppHost.waitFor(() -> false, 500);
        assertEquals("license_elec.pdf", Records.calls("GET mobile/se10/userfile").get(0).query("attachedfilename"));
        assertArrayEquals(Base64.getDecoder().decode(AppHost.stub.data.getAsJsonObject("records").getAsJsonObject("files").get("license_elec.pdf").getAsString()),
                Files.readAllBytes(saved.toPath()));
    }
}
