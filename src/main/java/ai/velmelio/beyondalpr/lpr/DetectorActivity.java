/*
 * Runs license-plate recognition on camera preview frames. setupDetector builds the recognizer
 * from assets and allocates croppedBitmap at preview size. processImage copies each frame into
 * that bitmap and posts one recognition job to handler, dropping frames while isProcessing is set.
 * The job either serves a pending fragment request from the stored result, or recognizes the plate
 * and, for result code 0 with non-empty text, passes text, a result map and a bitmap copy to the
 * UI thread. showRecognizedResult reports each new plate once in the fragment log and a toast.
 */
package ai.velmelio.beyondalpr.lpr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.media.ImageReader.OnImageAvailableListener;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import unnamed.ActivityHelper;
import unnamed.AiDetectionResult;
import unnamed.LicensePlateRecognizer;

public class DetectorActivity extends CameraActivity implements OnImageAvailableListener { // !!! 인식엔진 관련 !!!
  private static final float TEXT_SIZE_DIP = 10;
  public static final Size DESIRED_PREVIEW_SIZE = new Size(1920, 1080);
  public Bitmap croppedBitmap = null;
  public LicensePlateRecognizer detector;
  /**
   * Static, so it keeps the most recently shown plate text across activity instances in the same
   * process.
   */
  public static String lastRequestType = "";
  public String recognizedText;
  public HashMap lastResultMap;
  public Bitmap lastResultBitmap;
  /**
   * Set when a job is queued and cleared when it completes, so croppedBitmap is not overwritten
   * during recognition.
   */
  public boolean isProcessing = false;

  @Override
  public final void setupDetector() {
    final float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DIP, getResources().getDisplayMetrics());
    Paint paint1 = new Paint();
    paint1.setTextSize(textSizePx);
    paint1.setColor(Color.WHITE);
    paint1.setStyle(Style.FILL);
    paint1.setAntiAlias(false);
    paint1.setAlpha(255);
    Paint paint2 = new Paint();
    paint2.setTextSize(textSizePx);
    paint2.setColor(Color.BLACK);
    paint2.setStyle(Style.FILL_AND_STROKE);
    paint2.setStrokeWidth(textSizePx / 8);
    paint2.setAntiAlias(false);
    paint2.setAlpha(255);
    Typeface typeface = Typeface.MONOSPACE;
    paint1.setTypeface(typeface);
    paint2.setTypeface(typeface);

    new ActivityHelper(DetectorActivity.this);
    try {
        // On failure the activity returns an empty "lpText" result and finishes; detector stays
        // null, which the recognition job checks before using it.
        detector = new LicensePlateRecognizer(getAssets());
    } catch (Exception e) {
        final String TAG = "DetectorActivity";
        Log.e(TAG, "Exception initializing classifier!");
        String errorMessage = e.getMessage();
        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        Intent intent_result = new Intent();
        intent_result.putExtra("lpText", "");
        setResult(RESULT_OK, intent_result);
        finish();
    }

    // This still runs after a failed setup, since finish() does not return early from the method.
    croppedBitmap = Bitmap.createBitmap(previewWidth, previewHeight, Config.ARGB_8888);
    Bitmap.createBitmap(416, 416, Config.ARGB_8888);
  }

  @Override
  public final void processImage() {
    if(isProcessing) {
      // A busy recognizer still invokes postInferenceCallback before dropping the frame, the same
      // as the normal path does after copying pixels.
      if (postInferenceCallback != null) postInferenceCallback.run();
      return;
    }
    isProcessing = true;
    imageConverter.run();
    croppedBitmap.setPixels(rgbBytes, 0, previewWidth, 0, 0, previewWidth, previewHeight);  // !!! 인식엔진에 정지화면 전달작업 !!!
    if (postInferenceCallback != null) postInferenceCallback.run();
    Runnable processRunnable = new Runnable() {
      @Override
      public void run() {
        if(detector == null) return;
        final String TAG = "DetectorActivity";
        LicensePlateRecognizer recognizer = detector;

        Log.d(TAG, "getRequestType():" + fragment.getRequestType());
        Log.d(TAG, "lastResultMap:" + lastResultMap);

        // With no pending request, or no stored result to serve it, the job falls through to
        // recognition.
        if (fragment.getRequestType().equals("") || lastResultMap == null) {

        } else {
          String requestType = fragment.getRequestType();
          // The request is cleared before the UI is updated so the same request is served once;
          // this frame is not recognized.
          fragment.clearRequestType();
          Log.d(TAG, "requestType:" + requestType);
          String finalRequestType = requestType;
          Log.d(TAG, "finalRequestType:" + finalRequestType);
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              showRequestType(requestType, recognizedText, lastResultMap, lastResultBitmap);
            }
          });
          isProcessing = false;
          return;
        }

        AiDetectionResult aiResult = null;
        String lpText = "";
        int resultCode = -1;

        try {
          aiResult = recognizer.recognizePlate(croppedBitmap);

          resultCode = aiResult.resultCode;

          lpText = aiResult.getPlateText();
          Log.d(TAG, "lpText:" + lpText);
        } catch (Exception e) {
          Log.e(TAG, e.getMessage(), e);
          Toast.makeText(getApplicationContext(), "GPU 미지원으로 번호판 인식 수행이 어려우니 수기입력을 해주십시오.", Toast.LENGTH_SHORT).show();
          Intent intent_result = new Intent();
          intent_result.putExtra("lpText", "");
          setResult(RESULT_OK, intent_result);
          finish();
          return;
        }

        // Only result code 0 with non-empty text counts as a recognition; resultCode starts at -1.
        if (resultCode != 0 || lpText.equals("")) {

        } else {
          HashMap miscInfo = new HashMap();
          miscInfo.put("user", "M");
          // Timestamp pattern yyyyMMdd_HHmmss, local time.
          DateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
          Date date = new Date();
          String currentHms = formatter.format(date);
          miscInfo.put("log_date", currentHms);
          // Stored as the string "true" or "false".
          miscInfo.put("flash_on", Boolean.valueOf(fragment.isFlashSupported()).toString());
          HashMap procInfo = new HashMap();
          procInfo.put("result", "" + resultCode);
          procInfo.put("error_type", "");
          procInfo.put("error_log", "");
          HashMap resultMap = new HashMap();
          resultMap.put("misc_info", miscInfo);
          resultMap.put("proc_info", procInfo);
          resultMap.put("ai_result", aiResult);

          String finalLpText = lpText;
          // The frame is copied while no new frame can be written into croppedBitmap.
          final Bitmap resultBitmap = croppedBitmap.copy(Config.ARGB_8888, true);
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // Stored fields are assigned on the UI thread, and a later request reads them from
              // the job thread.
              recognizedText = finalLpText;
              lastResultMap = resultMap;
              lastResultBitmap = resultBitmap;
              showRecognizedResult(recognizedText, lastResultMap, lastResultBitmap);
            }
          });
        }
        isProcessing = false;
      }
    };

    // Posting uses the same monitor as the synchronized onDestroy.
    synchronized (this) {
      if (handler != null) handler.post(processRunnable);
    }
  }

  @Override
  public final Size getDesiredPreviewFrameSize() {
    return DESIRED_PREVIEW_SIZE;
  }

  @Override
  public synchronized void onDestroy() {
    final String TAG = "DetectorActivity";
    Log.d(TAG, "onDestroy " + this);
    if (detector != null) {
      LicensePlateRecognizer recognizer = detector;
      // Both underlying detectors are closed, but only if setup created the recognizer.
      recognizer.plateDetector.close();
      recognizer.charDetector.close();
    }
    super.onDestroy();
  }

  public void showRequestType(String requestType, String recognizedText, HashMap resultMap, Bitmap resultBitmap) {
    final String TAG = "DetectorActivity";
    Log.d(TAG, "requestType: " + requestType);
  }

  public void showRecognizedResult(String recognizedText, HashMap resultMap, Bitmap resultBitmap) {
    final String TAG = "DetectorActivity";
    Log.d(TAG, resultBitmap.getWidth() + ", " + resultBitmap.getHeight());
    Log.d(TAG, resultMap.toString());
    // Empty text and a repeat of the previously shown plate are ignored, so a plate held in view
    // is announced once.
    if (recognizedText.equals("") || recognizedText.equals(lastRequestType)) {

    } else {
      lastRequestType = recognizedText;
      fragment.appendLog(recognizedText.concat(" 인식되었습니다."));
      Toast.makeText(this, recognizedText.concat(" 인식되었습니다."), Toast.LENGTH_SHORT).show();
    }
  }
}
