/*
 * Tests of the CV103 records screen that put pending detections into the device database through
 * CarDatabaseHelper, or put sent records and photos straight into the stub server's JSON data,
 * then open the screen through CarListTest's login path and work its buttons, spinners and rows.
 * Assertions read the rows shown, what is left in the database, and the requests the stub server
 * recorded for each route. Every tap goes through CarListTest.click, so the app's 3-second click
 * guard adds to each test's run time.
 */
package com.weldazo.hrstudio.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.dialog.CarImageDialogActivity;
import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.CarCheckRecord;
import unnamed.CarDatabaseHelper;

/** The car records screen (CV103): pending records listed, filtered, deleted and sent; the sent records of a day. */
@RunWith(RobolectricTestRunner.class)
public class PendingRecordsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        // Emptying the recorded requests here makes calls(route).get(0) this test's first request
        // on that route, and makes the size checks count only this test's sends.
        AppHost.stub.received.clear();
    }

    /** A detection kept on the device, as the gate camera saves it. */
    static void detected(String carNo, String result, String ownerName) {
        // The detection gets the current time, with its zone written as an offset such as +09:00
        // by the XXX pattern.
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date());
        // Only the plate, result and owner name change between calls; result is passed in two
        // places, and every other argument is the same for all records.
        new CarDatabaseHelper(RuntimeEnvironment.getApplication()).saveSendInfo(new CarCheckRecord("0", result, "M", "uid", "01012345678", "N",
                "37.5", "127.0", "0.0", now, carNo, "", "", ownerName, "", false, 120, "640_480_10_20_30_40", 0.9, 0.0, result, "", "", "", ""));
    }

    /**
     * This logs in the same way as the car list tests and then moves to CV103; the results of the
     * waits are ignored, so a timeout shows up later as a failed cast or assertion.
     */
    static ManagementCarInfoFragment records() throws Exception {
        HrMainActivity main = CarListTest.mainScreen("TOKEN-WORKER-1");
        main.movePage("CV103");
        AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentFrame) instanceof ManagementCarInfoFragment, 3000);
        ManagementCarInfoFragment fragment = (ManagementCarInfoFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentFrame);
        AppHost.waitFor(fragment::isResumed, 2000);
        return fragment;
    }

    /**
     * -1 means no adapter has been set yet, which keeps it apart from a list that loaded and is
     * empty (0).
     */
    static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    @Test
    public void listsFiltersAndDeletesPendingRecords() throws Exception {
        // Three results, R, N and T, so the external-car filter (N) keeps exactly one of them.
        detected("12가3456", "R", "홍길동");
        detected("99하9999", "N", "");
        detected("34나5678", "T", "김금지");
        ManagementCarInfoFragment fragment = records();
        // The pending list fills asynchronously, so the count is polled for up to 3 s.
        assertTrue(AppHost.waitFor(() -> rows(fragment.carList) == 3, 3000));

        // External cars only (result N).
        fragment.showExtenalCarButton.performClick();
        // No wait is needed here: the external-car filter is expected to change the adapter before
        // performClick returns.
        assertEquals(1, rows(fragment.carList));
        assertEquals("99하9999", fragment.waitingCars.get(0).carNum);

        // A search by owner.
        fragment.searchInput.setText("김금지");
        // The kind filter left only the N car, yet the search finds the T car 34나5678, so the test
        // expects the search to run over all pending records and not only the filtered rows.
        fragment.searchButton.performClick();
        assertEquals(1, rows(fragment.carList));
        assertEquals("34나5678", fragment.waitingCars.get(0).carNum);

        // The row's delete button removes the record.
        View row = fragment.carList.getAdapter().getView(0, null, new FrameLayout(fragment.getContext()));
        CarListTest.click(row.findViewById(R.id.btnDelete));
        assertEquals(0, rows(fragment.carList));
        // Of the three stored records, two remain after one delete.
        assertEquals(2, fragment.carDatabase.getSendInfoList().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sendsPendingRecordsWithTheirPhotos() throws Exception {
        detected("12가3456", "R", "홍길동");
        detected("99하9999", "N", "");
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Only 99하9999 gets a stored photo, so exactly one upload is expected after the send.
        PreferenceUtils.setWaitingCarBitmap(RuntimeEnvironment.getApplication(), "99하9999", photo);
        ManagementCarInfoFragment fragment = records();
        JsonArray kept = AppHost.stub.data.getAsJsonObject("cars").getAsJsonObject("records").getAsJsonArray("11");
        // The server's record count before the send lets the two new records be found at before
        // and before + 1.
        int before = kept.size();
        // The list shows external cars only; the send takes every waiting record, as it deletes every one.
        fragment.showExtenalCarButton.performClick();
        CarListTest.click(fragment.sendCarInfoButton);
        // The database is empty only once the batch has been posted and every record deleted, so
        // this waits up to 8 s.
        assertTrue(AppHost.waitFor(() -> fragment.carDatabase.getSendInfoList().isEmpty(), 8000));
        JsonObject sent = CarListTest.calls("POST mobile/cv10/checkcarparkingbatch/").get(0).body;
        assertEquals(2, sent.get("Total").getAsInt());
        // Data keeps the order in which the records were saved: 12가3456 first, then 99하9999 with
        // result N.
        assertEquals("12가3456", sent.getAsJsonArray("Data").get(0).getAsJsonObject().get("CarNo").getAsString());
        assertEquals("N", sent.getAsJsonArray("Data").get(1).getAsJsonObject().get("Result").getAsString());
        assertEquals(before + 2, kept.size());
        assertTrue(AppHost.waitFor(() -> rows(fragment.carList) == 0, 2000));
        // The photo went up under the record's server idx and was kept; the device's copy is gone.
        int idx = kept.get(before + 1).getAsJsonObject().get("idx").getAsInt();
        assertEquals(1, CarListTest.calls("POST mobile/cv10/checkcarmanage/upload/").size());
        JsonObject uploaded = AppHost.stub.data.getAsJsonObject("cars").getAsJsonObject("photos").getAsJsonObject(String.valueOf(idx));
        assertTrue(uploaded.get("FileName").getAsString().matches("11_\\d+\\.jpg"));
        byte[] jpeg = java.util.Base64.getDecoder().decode(uploaded.get("ImageData").getAsString());
        // A width of 64 shows the upload held the stored 64×48 bitmap and not a smaller image.
        assertEquals(64, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        // An empty string is what the preferences return once the device's copy of the photo has
        // been removed.
        assertEquals("", PreferenceUtils.getCarBitmapByte("99하9999"));

        // Nothing left to send: the empty send still gives the screen back.
        CarListTest.click(fragment.sendCarInfoButton);
        // Sending with nothing pending still posts a batch, and the wait also needs the progress
        // bar to be hidden.
        assertTrue(AppHost.waitFor(() -> CarListTest.calls("POST mobile/cv10/checkcarparkingbatch/").size() == 2
                && fragment.progressBar.getVisibility() != View.VISIBLE, 5000));
        assertTrue(fragment.sendCarInfoButton.isClickable());
    }

    /** A check record as the server keeps it after a send. */
    static JsonObject sentRecord(int idx, String carNo, String result, String employeeNo, String dateTime) {
        // Only idx, plate, result, employee and time carry values; the eight other fields are
        // empty and there is no owner name, so any name the screen shows does not come from this
        // record.
        JsonObject record = new JsonObject();
        record.addProperty("idx", idx);
        record.addProperty("CarNo", carNo);
        record.addProperty("Result", result);
        record.addProperty("EmployeeNo", employeeNo);
        for (String field : new String[] {"Flag", "GpsLat", "GpsLong", "GpsAlt", "CarColor", "CarModel", "CarDirection", "Note"}) {
            record.addProperty(field, "");
        }
        record.addProperty("DateTime", dateTime);
        return record;
    }

    @Test
    public void showsTheSentRecordsOfADay() throws Exception {
        JsonArray kept = AppHost.stub.data.getAsJsonObject("cars").getAsJsonObject("records").getAsJsonArray("11");
        // Today's date is written with a fixed +09:00 offset, whatever the device's time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+09:00").format(new Date());
        String[][] sent = {{"12가3456", "R"}, {"34나5678", "T"}, {"99하9999", "N"}};
        for (int i = 0; i < sent.length; i++) {
            // The idx values are 900 to 902; the first record is dated 2020 and the third is by
            // E2001. The test expects two rows, so the 2020 record is left out while the E2001
            // record is still listed.
            kept.add(sentRecord(900 + i, sent[i][0], sent[i][1], i == 2 ? "E2001" : "E1001", i == 0 ? "2020-01-01T09:00:00+09:00" : today));
        }
        ManagementCarInfoFragment fragment = records();
        CarListTest.click(fragment.doneListLabel);
        assertTrue(AppHost.waitFor(() -> rows(fragment.doneListView) == 2, 5000));
        assertEquals("34나5678", fragment.doneCars.get(0).carNum);
        assertEquals("김금지", fragment.doneCars.get(0).name);
        // The sent list is requested with today's date as StartDate in yyyyMMdd form.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), CarListTest.calls("GET mobile/cv10/checkcarmanage/").get(0).query("StartDate"));

        // Banned cars only.
        fragment.filterSpinner.setSelection(2);
        // Filter position 2 keeps banned cars, so only the record with status T is left.
        assertTrue(AppHost.waitFor(() -> rows(fragment.doneListView) == 1 && "T".equals(fragment.doneCars.get(0).status), 5000));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void opensTheServersPhotoOfASentRecord() throws Exception {
        JsonArray kept = AppHost.stub.data.getAsJsonObject("cars").getAsJsonObject("records").getAsJsonArray("11");
        kept.add(sentRecord(950, "99하9999", "N", "E1001", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+09:00").format(new Date())));
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // A red 40×30 JPEG at quality 80 gives a 4:3 image whose colour survives compression
        // closely enough to test.
        picture.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        JsonObject photo = new JsonObject();
        photo.addProperty("FileName", "11_1700000000000.jpg");
        photo.addProperty("ImageData", java.util.Base64.getEncoder().encodeToString(jpeg.toByteArray()));
        JsonObject photos = AppHost.stub.data.getAsJsonObject("cars").getAsJsonObject("photos");
        // The stub keeps photos under the record's idx as a string key, here 950.
        photos.add("950", photo);
        ManagementCarInfoFragment fragment = records();
        CarListTest.click(fragment.doneListLabel);
        assertTrue(AppHost.waitFor(() -> rows(fragment.doneListView) == 1, 5000));
        View row = fragment.doneListView.getAdapter().getView(0, null, new FrameLayout(fragment.getContext()));
        CarListTest.click(row.findViewById(R.id.ivPhoto));
        Intent open = AppHost.nextStarted(2000);
        // Tapping the photo starts the viewer with the record's idx in the IDX extra.
        assertEquals(950, open.getIntExtra("IDX", 0));
        CarImageDialogActivity viewer = (CarImageDialogActivity) AppHost.launch(open);
        assertTrue(AppHost.waitFor(() -> viewer.mainImageView.getDrawable() instanceof BitmapDrawable, 5000));
        // The kept photo (red, 4:3), as Glide fits it to the view.
        Bitmap shown = ((BitmapDrawable) viewer.mainImageView.getDrawable()).getBitmap();
        // 4:3 means width × 3 equals height × 4, e.g. 40 × 3 = 30 × 4 = 120.
        assertEquals(shown.getWidth() * 3, shown.getHeight() * 4);
        // JPEG changes colours a little, so the pixel is checked against ranges and not against
        // exact red.
        assertTrue(Color.red(shown.getPixel(5, 5)) > 200 && Color.green(shown.getPixel(5, 5)) < 60);
        assertEquals(View.VISIBLE, viewer.closeButton.getVisibility());
        assertEquals("11_1700000000000.jpg", CarListTest.calls("GET mobile/cv10/checkcarmanage/downloaddata/").get(0).query("filename"));

        // A file name the record does not have: the server's message, and nothing shown.
        CarImageDialogActivity wrong = (CarImageDialogActivity) AppHost.launch(open.putExtra("FILE_NAME", "11_0.jpg"));
        assertTrue(AppHost.waitFor(() -> "사진이 없습니다.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the failed load the close button stays hidden.
        assertEquals(View.GONE, wrong.closeButton.getVisibility());
    }
}
