/*
 * Tests of the gate camera. A preview frame goes through the plate detector and then the character
 * detector, the recognised plate is looked up in the synced car store, announced in the guide
 * text, and recorded locally. The detectors' interpreters are replaced with Interpreter subclasses
 * that write fixed outputs, so each frame yields the plate the test names. The calls must come in
 * order: gateCamera syncs the car list and opens the camera, preview supplies the camera and its
 * surface, and frame feeds frames. Further tests cover the exception and picture buttons, the memo
 * dialogs, the camera controls, cancelling, the demo entry screen, and colour, direction and brand
 * classification.
 */
package com.weldazo.hrstudio.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import ai.velmelio.beyondalpr.lpr.DetectorActivity;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.activity.CheckRegistCarActivity;
import com.weldazo.hrstudio.activity.HrMainActivity;

import java.nio.ByteBuffer;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.tensorflow.lite.Interpreter;

import unnamed.CameraPreviewFragment;
import unnamed.CarCheckRecord;

/** The gate camera (CV104): a frame through the recognizer, the plate looked up and announced, the record kept. */
@RunWith(RobolectricTestRunner.class)
public class CarCameraTest {

    /** The plate and car detector's output [1][4 + 6][8400] for one plate (class 0) inside one car (class 5). */
    static final class PlateModel extends Interpreter {
        PlateModel() {
            // The buffer only satisfies the base constructor; run is overridden here and never
            // reads it.
            super(ByteBuffer.allocateDirect(1));
        }

        @Override
        public void run(Object input, Object output) {
            // The output is [1][10][8400]. For each of the two anchors the four box values fill
            // rows 0 to 3, and one class score goes to row 4 + class. The plate's 0.9 lands in row
            // 4 (class 0), the car's 0.9 in row 9 (class 5), and every other anchor is left as the
            // caller filled it.
            float[][] out = ((float[][][]) output)[0];
            float[][] boxes = {{0.5f, 0.7f, 0.5f, 0.1f, 0.9f, 0}, {0.5f, 0.5f, 0.9f, 0.9f, 0, 0.9f}};
            for (int anchor = 0; anchor < boxes.length; anchor++) {
                for (int k = 0; k < 4; k++) {
                    out[k][anchor] = boxes[anchor][k];
                }
                out[4][anchor] = boxes[anchor][4];
                out[9][anchor] = boxes[anchor][5];
            }
        }
    }

    /** The character detector's outputs [1][2535][4] (centre, size in the 416 x 416 crop) and [1][2535][labels], one row per character. */
    static final class CharModel extends Interpreter {
        final int[] classes;

        CharModel(int... classes) {
            super(ByteBuffer.allocateDirect(1));
            this.classes = classes;
        }

        @Override
        public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
            float[][] boxes = ((float[][][]) outputs.get(0))[0];
            float[][] scores = ((float[][][]) outputs.get(1))[0];
            for (int i = 0; i < classes.length; i++) {
                // Characters are laid out left to right in the 416-pixel crop: centres at x = 40 +
                // 50i and y = 208, each 40 wide and 90 high. A seven-character plate thus spans
                // centres 40 to 340. Only the column of the character's class gets a score, 0.9.
                boxes[i] = new float[] {40 + 50 * i, 208, 40, 90};
                scores[i][classes[i]] = 0.9f;
            }
        }
    }

    /** Class ids of lp_char.names: digits are their own ids, 가 10, 나 11, 다 12, 하 47. */
    static int[] plate(String text) {
        String hangul = "가나다라마";
        int[] ids = new int[text.length()];
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // For example, "12가3456" becomes 1, 2, 10, 3, 4, 5, 6, with 가 at index 0 of the string
            // giving 10.
            ids[i] = Character.isDigit(c) ? c - '0' : c == '하' ? 47 : 10 + hangul.indexOf(c);
        }
        return ids;
    }

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.stub.received.clear();
        // The device plays the app's sounds (raw/car_accect2, car_warning2); here each is a clip of no length.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
    }

    /** Syncs the car list (CV102), then opens the gate camera from the menu (CV104) with the camera allowed. */
    static CheckRegistCarActivity gateCamera() throws Exception {
        // Uses the worker token, so the car list is synced for that user.
        return gateCamera(CarListTest.mainScreen("TOKEN-WORKER-1"));
    }

    static CheckRegistCarActivity gateCamera(HrMainActivity main) throws Exception {
        com.weldazo.hrstudio.fragment.RequestCarInfoFragment list = CarListTest.carList(main);
        // The camera is opened only after the three synced cars are listed, so that the plate
        // lookups in the later tests find them.
        assertTrue(AppHost.waitFor(() -> CarListTest.rows(list) == 3, 8000));
        // Granted before the menu move, because the camera screen needs the camera permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.movePage("CV104");
        Intent next = AppHost.nextStarted(3000);
        assertEquals(CheckRegistCarActivity.class.getName(), next.getComponent().getClassName());
        return preview((CheckRegistCarActivity) AppHost.launch(next));
    }

    static <T extends DetectorActivity> T preview(T camera) throws Exception {
        // The surface is supplied only once the fragment has resumed.
        AppHost.waitFor(() -> camera.fragment != null && camera.fragment.isResumed(), 3000);
        // The device's back camera and the preview surface, which the system gives once the view is laid out.
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        // Robolectric's camera reports camera 0 as a back camera only after this registration.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        ((CameraPreviewFragment) camera.fragment).surfaceListener.onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 1080, 1920);
        // The fragment opens its camera in reply to the surface, so the wait ends once that camera
        // exists.
        AppHost.waitFor(() -> ((CameraPreviewFragment) camera.fragment).camera != null, 3000);
        return camera;
    }

    /** One preview frame, as the camera hands it over, with the models' outputs for this plate. */
    static void frame(DetectorActivity activity, String plateText) throws Exception {
        CameraPreviewFragment fragment = (CameraPreviewFragment) activity.fragment;
        android.hardware.Camera.Size size = fragment.camera.getParameters().getPreviewSize();
        // NV21 uses 1.5 bytes per pixel; a 640 × 480 preview, for example, needs 460,800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        if (activity.detector == null) {
            // The first frame gives the preview size and sets the recognizer up; the stand-in's models find nothing in it.
            activity.onPreviewFrame(nv21, fragment.camera);
            // Waiting until neither flag is set keeps the interpreter swap below from racing the
            // first frame's work.
            AppHost.waitFor(() -> !activity.isProcessingFrame && !activity.isProcessing, 3000);
            assertEquals(null, activity.recognizedText);
        }
        // The swap happens on every call, with character ids built for this plate. The wait below
        // is not asserted; callers check the result themselves.
        activity.detector.plateDetector.interpreter = new PlateModel();
        activity.detector.charDetector.interpreter = new CharModel(plate(plateText));
        activity.onPreviewFrame(nv21, fragment.camera);
        AppHost.waitFor(() -> plateText.equals(activity.recognizedText), 5000);
    }

    static String log(DetectorActivity activity) {
        // The guide text view serves as the announcement log that the tests search.
        return ((CameraPreviewFragment) activity.fragment).guideTextView.getText().toString();
    }

    @Test
    public void recognisesThePlateOfACameraFrame() throws Exception {
        CheckRegistCarActivity camera = gateCamera();
        frame(camera, "12가3456");

        assertEquals("12가3456", camera.recognizedText);
        // The log is passed as the message, so a failure shows what was announced.
        assertTrue(log(camera), log(camera).contains("12가3456"));
    }

    @Test
    public void announcesRegisteredBannedVisitorAndExternalCars() throws Exception {
        CheckRegistCarActivity camera = gateCamera();
        // The four plates fall into different kinds of car in the synced list; the external car is
        // announced without an address.
        frame(camera, "12가3456");
        frame(camera, "34나5678");
        frame(camera, "56다7890");
        frame(camera, "99하9999");

        String log = log(camera);
        assertTrue(log, log.contains("등록   12가3456   [***동***호]"));
        assertTrue(log, log.contains("금지   34나5678   [***동***호]"));
        assertTrue(log, log.contains("방문   56다7890   [***동***호]"));
        assertTrue(log, log.contains("외부   99하9999   "));
    }

    @Test
    public void announcesAPeriodCar() throws Exception {
        CheckRegistCarActivity camera = gateCamera();
        // A car registered for a period (D), as a sync of the list keeps it.
        java.util.ArrayList<unnamed.CarInfo2> cars = new java.util.ArrayList<>();
        cars.add(new unnamed.CarInfo2("104", "E2001", "이관리", "78가1234", "D", "104", "505", "최기간", "01077778888",
                "2026-01-06 09:00:00", "2099-12-31", "공사", ""));
        // The period car is added to the store directly, with a null second argument, as a sync
        // would add it.
        camera.carStore.saveCarInfoList(cars, null);
        frame(camera, "78가1234");

        assertTrue(log(camera), log(camera).contains("기간   78가1234   [***동***호]"));
        // The record's result carries the car's type "D".
        assertEquals("D", camera.carStore.getSendInfoByNum("78가1234").result);
    }

    @Test
    public void recordsEachDetectionLocally() throws Exception {
        CheckRegistCarActivity camera = gateCamera();
        frame(camera, "34나5678");

        CarCheckRecord record = camera.carStore.getSendInfoByNum("34나5678");
        assertEquals("T", record.result);
        assertEquals("M", record.type);
        assertEquals("102", record.address1);
        assertEquals("김금지", record.ownerName);
        assertEquals("N", record.flag);
        // The detection area is ten numbers joined by underscores. The confidence is the 0.9 the
        // models give.
        assertTrue(record.detArea, record.detArea.matches("\\d+_\\d+(_\\d+){8}"));
        assertEquals(0.9, record.confidence, 0.001);
    }

    @Test
    public void externalCarDialogKeepsTheMemo() throws Exception {
        // Camera mode 1 (BaseApplication.counter; nothing in the tree sets it) asks about external and banned cars.
        ((com.weldazo.hrstudio.BaseApplication) RuntimeEnvironment.getApplication()).counter = 1;
        CheckRegistCarActivity camera = gateCamera();
        frame(camera, "99하9999");

        com.weldazo.hrstudio.dialog.ExtenalCarDialogActivity dialog = camera.externalCarDialog;
        assertTrue(dialog.isShowing());
        assertEquals("99하9999", dialog.carNumText.getText().toString());
        assertEquals("외부 차량", dialog.contentsText.getText().toString());
        dialog.memoEdit.setText("택배 차량");
        // OK stores the memo on the plate's record and closes the dialog.
        dialog.okButton.performClick();

        assertEquals("택배 차량", camera.carStore.getSendInfoByNum("99하9999").carMemo);
        assertTrue(!dialog.isShowing());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void exceptionButtonKeepsTheLastPlateWithItsPhoto() throws Exception {
        CheckRegistCarActivity camera = gateCamera();
        frame(camera, "12가3456");
        // Automatic detections keep no photo.
        assertEquals(null, com.weldazo.hrstudio.utils.CommonUtil.getWaitingCarBitmap("12가3456"));
        assertEquals("N", camera.carStore.getSendInfoByNum("12가3456").flag);

        // The button asks the next frame to keep the last result, with its photo, as an exception.
        CameraPreviewFragment fragment = (CameraPreviewFragment) camera.fragment;
        fragment.getView().findViewById(com.weldazo.hrstudio.R.id.exceptButton).performClick();
        android.hardware.Camera.Size size = fragment.camera.getParameters().getPreviewSize();
        // The frame after the press keeps the last result. Its flag becomes "M", the photo is
        // stored, and the pending request type is cleared to "".
        camera.onPreviewFrame(new byte[size.width * size.height * 3 / 2], fragment.camera);
        assertTrue(AppHost.waitFor(() -> "M".equals(camera.carStore.getSendInfoByNum("12가3456").flag), 5000));
        assertTrue(com.weldazo.hrstudio.utils.CommonUtil.getWaitingCarBitmap("12가3456") != null);
        assertEquals("", fragment.getRequestType());

        // A later frame with no plate in it, then a second press: the photo is still the recognised frame.
        int kept = com.weldazo.hrstudio.utils.CommonUtil.getWaitingCarBitmap("12가3456").getPixel(8, 8);
        camera.detector.plateDetector.interpreter = new Interpreter(ByteBuffer.allocateDirect(1));
        camera.detector.charDetector.interpreter = new Interpreter(ByteBuffer.allocateDirect(1));
        byte[] bright = new byte[size.width * size.height * 3 / 2];
        // All bytes 255 give a frame unlike the recognised one, so a photo taken from it would
        // differ at the sampled pixel.
        java.util.Arrays.fill(bright, (byte) 255);
        // Each frame is sent only after the one before it has finished processing, so that neither
        // is passed over.
        AppHost.waitFor(() -> !camera.isProcessing, 3000);
        camera.onPreviewFrame(bright, fragment.camera);
        AppHost.waitFor(() -> !camera.isProcessing, 3000);
        // The stored photo is removed first, so the wait below can only end on a newly stored one.
        com.weldazo.hrstudio.utils.PreferenceUtils.removeCarBitmapByte("12가3456");
        fragment.getView().findViewById(com.weldazo.hrstudio.R.id.exceptButton).performClick();
        camera.onPreviewFrame(bright, fragment.camera);
        assertTrue(AppHost.waitFor(() -> com.weldazo.hrstudio.utils.CommonUtil.getWaitingCarBitmap("12가3456") != null, 5000));
        // The same pixel value shows the stored photo is the recognised frame, not the bright
        // frame just shown.
        assertEquals(kept, com.weldazo.hrstudio.utils.CommonUtil.getWaitingCarBitmap("12가3456").getPixel(8, 8));
    }

    @Test
    public void pictureButtonKeepsTheLastPlateWithItsPhotoAndMemo() throws Exception {
        CheckRegistCarActivity camera = gateCamera();
        frame(camera, "34나5678");

        // The button asks the next frame to keep the last result with its photo; the memo dialog opens.
        CameraPreviewFragment fragment = (CameraPreviewFragment) camera.fragment;
        // The picture button stores the photo like the exception button does, but leaves the flag
        // at "N" and opens the memo dialog.
        fragment.getView().findViewById(com.weldazo.hrstudio.R.id.pictureButton).performClick();
        android.hardware.Camera.Size size = fragment.camera.getParameters().getPreviewSize();
        camera.onPreviewFrame(new byte[size.width * size.height * 3 / 2], fragment.camera);
        assertTrue(AppHost.waitFor(() -> camera.saveImageDialog != null && camera.saveImageDialog.isShowing(), 5000));
        assertTrue(com.weldazo.hrstudio.utils.CommonUtil.getWaitingCarBitmap("34나5678") != null);
        assertEquals("N", camera.carStore.getSendInfoByNum("34나5678").flag);
        assertEquals("", fragment.getRequestType());

        camera.saveImageDialog.memoEditText.setText("경비실 확인");
        camera.saveImageDialog.confirmButton.performClick();
        assertEquals("경비실 확인", camera.carStore.getSendInfoByNum("34나5678").carMemo);
        assertTrue(!camera.saveImageDialog.isShowing());
    }

    @Test
    public void cameraControls() throws Exception {
        CheckRegistCarActivity camera = gateCamera();
        CameraPreviewFragment fragment = (CameraPreviewFragment) camera.fragment;
        View view = fragment.getView();

        // The flash: torch on, then off.
        view.findViewById(com.weldazo.hrstudio.R.id.flashButton).performClick();
        assertTrue(fragment.flashOn);
        assertEquals("torch", fragment.camera.getParameters().getFlashMode());
        view.findViewById(com.weldazo.hrstudio.R.id.flashButton).performClick();
        assertEquals("off", fragment.camera.getParameters().getFlashMode());

        // The zoom, on a camera that reports one (0 to 10).
        android.hardware.Camera.Parameters params = fragment.camera.getParameters();
        // These parameters make the camera report zoom support from 0 to 10, starting at 0.
        params.set("zoom-supported", "true");
        params.set("max-zoom", "10");
        params.set("zoom", "0");
        fragment.camera.setParameters(params);
        view.findViewById(com.weldazo.hrstudio.R.id.plusButton).performClick();
        view.findViewById(com.weldazo.hrstudio.R.id.plusButton).performClick();
        view.findViewById(com.weldazo.hrstudio.R.id.minusButton).performClick();
        // Two steps up and one down from 0 leave the zoom at 1.
        assertEquals(1, fragment.camera.getParameters().getZoom());

        // Cancel closes the camera and asks the main screen about sending the records.
        view.findViewById(com.weldazo.hrstudio.R.id.cancelButton).performClick();
        assertTrue(camera.isFinishing());
        // The result names "DIALOG_CV103", the code that tells the main screen to ask about
        // sending the records.
        assertEquals("DIALOG_CV103", shadowOf(camera).getResultIntent().getStringExtra("MOVE_CODE"));
    }

    @Test
    public void cancelAfterADetectionOffersToSendOnce() throws Exception {
        // A controller is used so that the main screen can be paused, stopped and brought back as
        // the system would do while the camera is on top.
        org.robolectric.android.controller.ActivityController<HrMainActivity> main = CarListTest.mainController("TOKEN-WORKER-1");
        CheckRegistCarActivity camera = gateCamera(main.get());
        frame(camera, "12가3456");
        main.pause().stop();

        // The cancel button closes the camera; the main screen gets its result, then comes back.
        camera.fragment.getView().findViewById(com.weldazo.hrstudio.R.id.cancelButton).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        // As in pick(), the camera's result is delivered to the main screen by hand.
        shadowOf(main.get()).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        main.restart().start().resume();
        // A half-second wait, whose condition never holds, gives the prompt time to appear.
        AppHost.waitFor(() -> false, 500);

        int prompts = 0;
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.widget.TextView message = dialog.findViewById(android.R.id.message);
            // Only dialogs that are showing and whose message starts with the send prompt are
            // counted; exactly one means the offer is not repeated after both the result and the
            // resume.
            prompts += dialog.isShowing() && message != null && message.getText().toString().startsWith("인식된 결과를 서버에 지금 일괄 전송") ? 1 : 0;
        }
        assertEquals(1, prompts);
    }

    @Test
    public void plateDemoOpensTheCameraAndTakesItsCancelAndItsPlate() throws Exception {
        // The demo screen is an entry of its own (README: the start command's start.activity); the system starts only
        // the activities that the manifest names.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ai.velmelio.beyondalpr.lpr.MainActivity demo = (ai.velmelio.beyondalpr.lpr.MainActivity) AppHost.launch(
                new Intent(RuntimeEnvironment.getApplication(), ai.velmelio.beyondalpr.lpr.MainActivity.class));
        View cameraButton = demo.findViewById(com.weldazo.hrstudio.R.id.cameraButton);
        assertTrue(cameraButton.isShown());
        cameraButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(demo).getNextStartedActivityForResult();
        // The demo starts the camera for a result with request code 1000.
        assertEquals(1000, request.requestCode);
        DetectorActivity camera = (DetectorActivity) AppHost.launch(request.intent);
        // The cancel path needs no preview surface.
        AppHost.waitFor(() -> camera.fragment != null && camera.fragment.isResumed(), 3000);

        // The camera's cancel closes it; the demo reads its result (no plate: an empty lpText).
        camera.fragment.getView().findViewById(com.weldazo.hrstudio.R.id.cancelButton).performClick();
        assertTrue(camera.isFinishing());
        shadowOf(demo).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        // Again, with a plate read: 사진 hands the plate, its result and its frame back to the demo.
        cameraButton.performClick();
        request = shadowOf(demo).getNextStartedActivityForResult();
        DetectorActivity reading = preview((DetectorActivity) AppHost.launch(request.intent));
        frame(reading, "12가3456");
        reading.fragment.getView().findViewById(com.weldazo.hrstudio.R.id.pictureButton).performClick();
        android.hardware.Camera.Size size = ((CameraPreviewFragment) reading.fragment).camera.getParameters().getPreviewSize();
        // After the picture button, the next frame finishes the camera, with the plate in the
        // lpJson extra.
        reading.onPreviewFrame(new byte[size.width * size.height * 3 / 2], ((CameraPreviewFragment) reading.fragment).camera);
        assertTrue(AppHost.waitFor(reading::isFinishing, 5000));
        Intent result = shadowOf(reading).getResultIntent();
        assertTrue(result.getStringExtra("lpJson").contains("12가3456"));
        shadowOf(demo).receiveResult(request.intent, shadowOf(reading).getResultCode(), result);
        // The demo confirms the saved image of the plate with a toast.
        assertEquals("12가3456 이미지를 저장하였습니다.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A classifier's softmax output [1][classes]. */
    static final class ClassModel extends Interpreter {
        final float[] probabilities;

        ClassModel(float... probabilities) {
            super(ByteBuffer.allocateDirect(1));
            this.probabilities = probabilities;
            // The output shape [1, n] is declared so that anything reading the output tensor sees
            // one row of n probabilities.
            outputTensors = new org.tensorflow.lite.Tensor[] {new org.tensorflow.lite.Tensor(org.tensorflow.lite.DataType.FLOAT32, new int[] {1, probabilities.length})};
        }

        @Override
        public void run(Object input, Object output) {
            ((ByteBuffer) output).asFloatBuffer().put(probabilities);
        }
    }

    @Test
    public void externalCarGetsColourDirectionAndBrand() throws Exception {
        CheckRegistCarActivity camera = gateCamera();
        // The classifier is a private field of the recognition engine, so it is read by
        // reflection.
        unnamed.CarImageClassifier classifier = org.robolectric.util.ReflectionHelpers.getField(camera.recognitionEngine, "classifier");
        classifier.setModelType(com.alrerex.carvision.recognition.model.ModelType.COMPREHENSIVE);
        // The largest score is at index 1 (0.7), which the assertion below expects to read as
        // black. The rotation model's largest score is at index 0, expected as front.
        classifier.colorInterpreter = new ClassModel(0.1f, 0.7f, 0.05f, 0.05f, 0.05f, 0.05f, 0, 0);
        classifier.rotationInterpreter = new ClassModel(0.8f, 0.2f);
        // The front brand model puts 0.9 on index 1, while the back model favours index 0.
        classifier.brandFrontInterpreter = new ClassModel(0.1f, 0.9f);
        classifier.brandBackInterpreter = new ClassModel(0.9f, 0.1f);
        frame(camera, "99하9999");

        CarCheckRecord record = camera.carStore.getSendInfoByNum("99하9999");
        assertEquals("black", record.carColor);
        assertEquals("전면", record.carDirection);
        // A front view takes the front brand model.
        assertEquals("kia k5 front", record.carName);
    }
}
