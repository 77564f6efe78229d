/*
 * Checks three main-screen flows against the stub server. A car result kept in the local database
 * is offered for sending when the main screen resumes after the gate camera, and accepting opens
 * the car-management tab. The memo dialog after a capture saves a typed memo, or confirms itself
 * on a countdown if left alone. A report's photo is fetched and shown full size. Each test boots
 * the host and clears the stub's calls. main() signs a worker in and waits for the home tab,
 * camera() opens the gate camera through menu code CV104, and main-looper time is advanced by hand
 * with idleFor.
 */
package com.weldazo.hrstudio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.CheckRegistCarActivity;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.ShowReportActivity;
import com.weldazo.hrstudio.dialog.ImageDialogActivity;
import com.weldazo.hrstudio.dialog.SaveImageDialog;
import com.weldazo.hrstudio.fragment.HomeFragment;
import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.CarCheckRecord;
import unnamed.CarDatabaseHelper;

/** The main area's part of the gate camera (the prompt to send kept results, the memo after a capture) and of a report's photo. */
@RunWith(RobolectricTestRunner.class)
public class CarsAndPhotosTest {

    /**
     * The text is passed to MainScreenTest.dialog to find the dialog, so it has to match the app's
     * message exactly, including the line break.
     */
    private static final String PROMPT = "인식된 결과를 서버에 지금 일괄 전송하시겠습니까?\n차량 주차 관리화면으로 이동합니다.";

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.stub.received.clear();
        // The camera screen's sounds: clips of no length here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The camera permission is granted for every test, because camera() launches the camera
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The main screen on its home tab, with its controller for leaving and returning to it. */
    private static ActivityController<HrMainActivity> main() throws Exception {
        // Unlike WorkServiceTest.signedIn, this also sets a corp code before the activity is set
        // up, so the main screen starts signed in.
        PreferenceUtils.setCorpCode("C001");
        PreferenceUtils.setUserToken("TOKEN-WORKER-1");
        PreferenceUtils.setEmployeeNo("E1001");
        PreferenceUtils.setContractIdx("11");
        ActivityController<HrMainActivity> main = Robolectric.buildActivity(HrMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HrMainActivity.class)).setup();
        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(main.get()) instanceof HomeFragment, 3000));
        return main;
    }

    /** The gate camera opened from the main screen's menu (CV104). */
    private static CheckRegistCarActivity camera(HrMainActivity main) throws Exception {
        main.movePage("CV104");
        // The menu only starts an intent, so the test waits up to 3 s for it and launches the
        // camera activity itself.
        return (CheckRegistCarActivity) AppHost.launch(HomeTest.started(CheckRegistCarActivity.class, 3000));
    }

    @Test
    public void keptCarResultsAreOfferedWhenTheMainScreenReturns() throws Exception {
        // A result the gate camera kept on the device, not sent yet.
        new CarDatabaseHelper(RuntimeEnvironment.getApplication()).saveSendInfo(new CarCheckRecord("0", "N", "M", "uid", "01012345678", "N",
                "37.5", "127.0", "0.0", "2026-12-01T09:00:00+09:00", "99하9999", "", "", "", "", false, 120, "640_480_10_20_30_40", 0.9, 0.0, "N", "", "", ""));
        ActivityController<HrMainActivity> main = main();
        CheckRegistCarActivity camera = camera(main.get());
        // Pausing the main screen, finishing the camera and resuming the main screen is the return
        // from the camera, and the prompt is looked for after that resume.
        main.pause();
        camera.finish();
        main.resume();

        AlertDialog prompt = (AlertDialog) MainScreenTest.dialog(PROMPT);
        assertFalse(((BaseApplication) RuntimeEnvironment.getApplication()).hasUpdate);
        // Accepting the prompt switches the main screen to ManagementCarInfoFragment within 3 s.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(main.get()) instanceof ManagementCarInfoFragment, 3000));
    }

    @Test
    public void memoAfterACaptureIsKeptWithTheResult() throws Exception {
        CheckRegistCarActivity camera = camera(main().get());
        // A capture with its picture, as the recognizer hands it to the camera screen.
        camera.saveRecognition("99하9999", Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888), false, 0, "640_480_10_20_30_40", 0.9, 0.0, "N", null);
        SaveImageDialog dialog = camera.saveImageDialog;
        assertTrue(dialog.isShowing());
        // 1.1 s into the 3.5 s countdown the label reads 2, so the number shown is counted down as
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("확인 (2)", dialog.confirmButton.getText().toString());

        // Typing stops the countdown, so the dialog waits for the button.
        dialog.memoEditText.setText("택배 차량");
        // 4 s is past the 3.5 s limit, so the dialog still showing proves that typing stopped the
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertTrue(dialog.isShowing());
        dialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());
        // The memo is stored with the capture's result and is looked up by its plate number.
        assertEquals("택배 차량", camera.carStore.getSendInfoByNum("99하9999").carMemo);

        // Left alone, the next capture's dialog confirms itself after 3.5 s.
        camera.saveRecognition("12가3456", Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888), false, 0, "640_480_10_20_30_40", 0.9, 0.0, "N", null);
        SaveImageDialog next = camera.saveImageDialog;
        // 3.6 s just passes the 3.5 s limit, so the second dialog, left untouched, has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertFalse(next.isShowing());
    }

    @Test
    public void reportPhotoIsFetchedAndShown() throws Exception {
        Bitmap picture = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The 32×24 picture is encoded as a JPEG, then as Base64, under the file name that report
        // 503's first photo asks for.
        AppHost.stub.data.getAsJsonObject("records").getAsJsonObject("files").addProperty("rep_503_1.jpg", Base64.getEncoder().encodeToString(jpeg.toByteArray()));
        HrMainActivity main = main().get();
        // Report 503 as the diary opens it; its first photo tapped once the report is loaded.
        Activity report = AppHost.launch(new Intent(main, ShowReportActivity.class).putExtra("IDX", 503));
        // The wait is for the report's image request, which comes after the report has loaded,
        // before photo1 is tapped.
        assertTrue(AppHost.waitFor(() -> !HomeTest.calls("GET mobile/ar10/workrecordadd/image").isEmpty(), 10000));
        report.findViewById(R.id.photo1).performClick();
        Intent viewer = HomeTest.started(ImageDialogActivity.class, 3000);
        // The viewer gets the file name, not the bytes, and fetches the picture itself.
        assertEquals("rep_503_1.jpg", viewer.getStringExtra("PHOTO_DATA"));

        Activity shown = AppHost.launch(viewer);
        ImageView image = shown.findViewById(R.id.main_image_view);
        assertTrue(AppHost.waitFor(() -> image.getDrawable() instanceof BitmapDrawable, 5000));
        // A width of 32 shows that the drawable is the stub's picture, decoded and not replaced by
        // a placeholder.
        assertEquals(32, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The progress bar is gone once the image is set.
        assertEquals(View.GONE, shown.findViewById(R.id.progress_bar).getVisibility());
        shown.findViewById(R.id.btnClose).performClick();
        assertTrue(shown.isFinishing());
    }
}
