/*
 * Handles the two result hooks of DetectorActivity. showRecognizedResult notifies and shows a
 * toast for each newly recognised plate, skipping empty text and a repeat of the previous plate.
 * showRequestType packs the plate text, its result map as JSON and the frame as JPEG bytes into a
 * RESULT_OK intent, then finishes the activity. lastText is static, so the duplicate check carries
 * across instances of this activity within the process.
 */
package ai.velmelio.beyondalpr.lpr.example;

import ai.velmelio.beyondalpr.lpr.DetectorActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class ExamDetectorActivity extends DetectorActivity {
    /**
     * Last plate announced; starts empty, which is never announced, so the first non-empty plate
     * always passes the check.
     */
    private static String lastText = "";
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Log.d("ExamDetectorActivity", "onCreate " + this);
        // The saved instance state is not forwarded to the superclass.
        super.onCreate(null);
    }

    @Override
    public void showRequestType(
        final String requestType, final String lpText,
        final HashMap resultMap, final Bitmap originalBitmap
    ) {
        Log.d("ExamDetectorActivity", "requestType: " + requestType);
        Log.d("ExamDetectorActivity", "lpText: " + lpText);
        Log.d("ExamDetectorActivity", "resultMap: " + resultMap);
        Log.d("ExamDetectorActivity", "frameBitmap: " + originalBitmap);
        // The caller (the demo's MainActivity) reads the plate, its result map as JSON and the frame as JPEG bytes.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // JPEG quality 90 on the 0-100 scale.
        originalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Intent result = new Intent();
        result.putExtra("lpText", lpText);
        result.putExtra("lpJson", new Gson().toJson(resultMap));
        result.putExtra("lpBytes", jpeg.toByteArray());
        // The result is set before finish so it reaches the launching activity's onActivityResult.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void showRecognizedResult(
        final String lpText,
        final HashMap resultMap,
        final Bitmap originalBitmap
    ) {
        // For example, the sequence "A", "A", "B", "A" announces "A", then "B", then "A": only an
        // immediate repeat is dropped.
        if (!lpText.equals("") && !lpText.equals(lastText)) {
            lastText = lpText;
            String log = lpText + " 인식되었습니다.";
            resultNotifier.notifyResult(log);
            Toast.makeText(ExamDetectorActivity.this, lpText + " 인식되었습니다.", Toast.LENGTH_SHORT).show();
        }
    }
}
