/*
 * Sets up the main screen and shows a bundled test image scaled to 416x416. onCreate wires the
 * camera and detect buttons to their click listeners, giving the camera listener an intent for
 * ExamDetectorActivity. It then decodes the JPEG asset, draws it onto a 416x416 bitmap shown in
 * the image view, builds a 90-degree rotation matrix about the centre of that square into
 * transform, and starts an asynchronous Retrofit fetch. onActivityResult receives the plate text,
 * result JSON and JPEG bytes that ExamDetectorActivity returns, and shows a toast when the text is
 * non-empty.
 */
package ai.velmelio.beyondalpr.lpr;

import ai.velmelio.beyondalpr.lpr.example.ExamDetectorActivity;
import ai.velmelio.beyondalpr.lpr.test.RetrofitAPI;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weldazo.hrstudio.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.CameraClickListener;
import unnamed.DetectClickListener;
import unnamed.ImageUtils;
import unnamed.Logger;

public class MainActivity extends AppCompatActivity {
    /**
     * Matrix built at the end of onCreate: it rotates by rotationByInference degrees around the
     * point (208, 208), the centre of the 416x416 model input.
     */
    private Matrix transform;
    public static final int DEFAULT_ZERO = 0;

    /**
     * Degrees used for that rotation; 90 is a multiple of 90, so no warning is logged and the
     * translate-rotate-translate path runs.
     */
    final Integer rotationByInference = 90;

    final static Logger logger = new Logger();

    /**
     * Builds a Retrofit client with a Gson converter and queues RetrofitAPI.getData with enqueue,
     * so the request runs asynchronously and this method returns at once.
     */
    static public void fetchTestData() {
        // Retrofit requires the base address to end in '/'. The endpoint path in RetrofitAPI
        // starts with '/', so it resolves from the host root rather than under this base path.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.example/beyondalpr/lp_test/OCR_2209_2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitAPI api = retrofit.create(RetrofitAPI.class);
        Call<HashMap<String, String>> call = api.getData();
        call.enqueue(new Callback<HashMap<String, String>>() {
            @Override
            public void onResponse(Call<HashMap<String, String>> call,
                                   Response<HashMap<String, String>> response) {
            }

            @Override
            public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
            }
        });
    }
    private Button cameraButton;
    private Button detectButton;

    private ImageView imageView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1000 is handled; cancelled results and other
        // request codes fall through with no effect.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            // Handle the intent data
            String lpText = data.getStringExtra("lpText");
            Log.d("MainActivity", "lpText:" + lpText + ", length: " + lpText.length());
            // Empty plate text means nothing was recognised, so the JSON and bytes are not read
            // and no toast appears.
            if (lpText.length() != 0) {
                String lpJson = data.getStringExtra("lpJson");
                byte[] lpBytes = data.getByteArrayExtra("lpBytes");

                Log.d("MainActivity", "lpText: " + lpText);
                Log.d("MainActivity", "lpJson: " + lpJson);
                Log.d("MainActivity", "lpBytes.length: " + lpBytes.length);

                Toast.makeText(this, lpText + " 이미지를 저장하였습니다.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        cameraButton = findViewById(R.id.cameraButton);
        detectButton = findViewById(R.id.detectButton);
        imageView = findViewById(R.id.imageView);
        // Their container in activity_main is gone for the main screen, which shares the layout.
        ((View) imageView.getParent()).setVisibility(View.VISIBLE);

        // Passed to the camera button's listener, which launches the detector screen with it.
        Intent cameraActivity = new Intent(this, ExamDetectorActivity.class);

        cameraButton.setOnClickListener(new CameraClickListener(this, cameraActivity));
        detectButton.setOnClickListener(new DetectClickListener(this));

        AssetManager assetManager = getAssets();
        Bitmap testBitmap;
        // Try-with-resources closes the asset stream whether or not decoding succeeds; on an
        // IOException testBitmap becomes null.
        try (InputStream assetStream = assetManager.open("IMG_6338.jpg")) {
            testBitmap = BitmapFactory.decodeStream(assetStream);
        } catch (IOException e) {
            Log.e("getBitmapFromAsset", "getBitmapFromAsset: " + e.getMessage());
            testBitmap = null;
        }

        int frameHeight = testBitmap.getHeight();
        int frameWidth = testBitmap.getWidth();

        // Target canvas at the fixed 416x416 model-input size.
        Bitmap croppedTestBitmap =
                Bitmap.createBitmap(416, 416, Bitmap.Config.ARGB_8888);

        // Scale the frame to the 416x416 model input without rotation
        Matrix matrix = new Matrix();
        int applyRotation = 0;
        // With applyRotation 0, (0 + 90) % 180 is 90, so transpose is false and width and height
        // keep the frame's order; with 90 it would be 180 % 180 = 0 and the two would swap.
        boolean transpose = (Math.abs(applyRotation) + 90) % 180 == 0;
        int inWidth = transpose ? frameHeight : frameWidth;
        int inHeight = transpose ? frameWidth : frameHeight;
        // Each axis is scaled on its own, so the aspect ratio is not kept. For example, a
        // 4032x3024 frame is scaled by about 0.103 horizontally and 0.138 vertically. A frame that
        // is already 416x416 is left unscaled.
        if (inWidth != 416 || inHeight != 416) {
            matrix.postScale(416.0f / inWidth, 416.0f / inHeight);
        }
        matrix.invert(new Matrix());

        // Draw Test Bitmap
        final Canvas canvas = new Canvas(croppedTestBitmap);
        canvas.drawBitmap(testBitmap, matrix, null);

        imageView.setImageBitmap(croppedTestBitmap);

        int rotation = rotationByInference;
        Logger imageLogger = ImageUtils.LOGGER;

        // Rotate around the center of the model input
        Matrix frame2cropTransform = new Matrix();
        // The translate by -208 moves the square's centre to the origin, so the rotation turns
        // about the centre; the second translate by +208 moves it back. A rotation that is not a
        // multiple of 90 is only warned about and is still applied.
        if (rotation != 0) {
            if (rotation % 90 != 0) {
                if (imageLogger.isLoggable(Log.WARN)) {
                    Log.w("tensorflow", imageLogger.toMessage("Rotation of %d % 90 != 0", new Object[] {rotationByInference}));
                }
            }
            frame2cropTransform.postTranslate(-208.0f, -208.0f);
            frame2cropTransform.postRotate(rotation);
        }
        if (rotation != 0) {
            frame2cropTransform.postTranslate(208.0f, 208.0f);
        }

        transform = frame2cropTransform;
        // The inverse maps crop coordinates back to frame coordinates.
        Matrix inverseTransform = new Matrix();
        transform.invert(inverseTransform);

        fetchTestData();
    }
}
