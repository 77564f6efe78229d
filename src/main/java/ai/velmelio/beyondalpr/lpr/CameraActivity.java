/*
 * Camera screens extend this class and supply setupDetector, processImage and
 * getDesiredPreviewFrameSize. When the camera permission is granted, either at once or after the
 * request, setFragment picks a camera and installs one of two fragments in the container. Both
 * frame callbacks share one pattern: they take a frame only while isProcessingFrame is false, set
 * it, store the raw planes, and build imageConverter and postInferenceCallback before calling
 * processImage. Nothing else clears the flag, so the subclass must run postInferenceCallback for
 * each frame or no later frame is handled. handler exists only from onResume until onPause.
 */
package ai.velmelio.beyondalpr.lpr;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.ImageReader.OnImageAvailableListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.weldazo.hrstudio.R;

import unnamed.BaseFragment;
import unnamed.CameraPreviewFragment;
import unnamed.ImageUtils;

/**
 * The camera screen that a detector activity serves. It opens the back camera (camera2 through
 * CameraConnectionFragment, or the legacy API through CameraPreviewFragment), turns every preview
 * frame into ARGB pixels in rgbBytes and hands it to processImage() on the frame thread; the
 * detector's own work runs on the background handler.
 */
public abstract class CameraActivity extends AppCompatActivity
        implements OnImageAvailableListener, Camera.PreviewCallback {
  private static final String TAG = "CameraActivity";
  /**
   * Request code checked in onRequestPermissionsResult; results carrying any other code are
   * ignored.
   */
  private static final int PERMISSIONS_REQUEST = 1;

  /**
   * Preview size in pixels, 0 until the first legacy frame reads the camera's preview size or the
   * camera2 fragment reports the size it chose.
   */
  public int previewWidth = 0;
  public int previewHeight = 0;
  /**
   * ARGB output with one int per pixel, previewWidth * previewHeight long (640x480 gives 307200),
   * allocated once and reused for every frame.
   */
  public int[] rgbBytes = null;
  /**
   * Y, U and V planes of the current frame; the legacy path fills only index 0, with the whole
   * semi-planar buffer.
   */
  public byte[][] yuvBytes = new byte[3][];
  public int yRowStride;
  /**
   * Gate shared by both frame callbacks: set when a frame is taken and cleared only inside
   * postInferenceCallback.
   */
  public boolean isProcessingFrame = false;
  /**
   * Rebuilt for every accepted frame; rgbBytes holds that frame's pixels only after this has run.
   */
  public Runnable imageConverter;
  /**
   * Releases the current frame and reopens the gate; while it is not run, every later frame is
   * dropped.
   */
  public Runnable postInferenceCallback;
  public Handler handler;
  public HandlerThread handlerThread;
  public BaseFragment fragment;
  /**
   * Set by chooseCamera() and read by setFragment() to pick the fragment type.
   */
  public boolean useCamera2API;

  /**
   * Shows a line of the recognition log on the camera screen.
   */
  public interface ResultNotifier {
    void notifyResult(String text);
  }

  /**
   * Log lines that arrive before a fragment is installed, for example while the permission request
   * is pending, are dropped.
   */
  public final ResultNotifier resultNotifier = new ResultNotifier() {
    @Override
    public void notifyResult(String text) {
      if (fragment != null) {
        fragment.appendLog(text);
      }
    }
  };

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    Log.d(TAG, "onCreate " + this);
    // With null passed here, no saved fragment state is restored, so the only fragment is the one
    // setFragment() adds.
    super.onCreate(null);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(R.layout.tfe_od_activity_camera);

    // Without the permission, the fragment is set up later, in onRequestPermissionsResult.
    if (hasPermission()) {
      setFragment();
    } else {
      ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, PERMISSIONS_REQUEST);
    }
  }

  /** Callback for android.hardware.Camera API (legacy fragment). */
  @Override
  public void onPreviewFrame(final byte[] bytes, final Camera camera) {
    // A previous frame has not been released yet, so this buffer is skipped.
    if (isProcessingFrame) {
      Log.w(TAG, "Dropping frame!");
      return;
    }
    try {
      // On the first frame, rgbBytes is sized from the camera's preview size and the subclass sets
      // up its detector. Any exception is logged and the frame is skipped.
      if (rgbBytes == null) {
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        previewHeight = previewSize.height;
        previewWidth = previewSize.width;
        rgbBytes = new int[previewWidth * previewHeight];
        setupDetector();
      }
    } catch (final Exception e) {
      Log.e(TAG, "Exception!", e);
      return;
    }

    isProcessingFrame = true;
    yuvBytes[0] = bytes;
    // The legacy buffer is packed, so the Y row stride equals the width.
    yRowStride = previewWidth;

    imageConverter = new Runnable() {
      @Override
      public void run() {
        ImageUtils.convertYUV420SPToARGB8888(bytes, previewWidth, previewHeight, rgbBytes);
      }
    };
    postInferenceCallback = new Runnable() {
      @Override
      public void run() {
        // Gives the buffer back to the camera so a later preview frame can be written into it.
        camera.addCallbackBuffer(bytes);
        isProcessingFrame = false;
      }
    };
    processImage();
  }

  /** Callback for Camera2 API. */
  @Override
  public void onImageAvailable(final ImageReader reader) {
    // We need wait until we have some size from onPreviewSizeChosen
    if (previewWidth == 0 || previewHeight == 0) {
      return;
    }
    // On camera2, setupDetector already ran from onPreviewSizeChosen, so only the buffer is
    // created here.
    if (rgbBytes == null) {
      rgbBytes = new int[previewWidth * previewHeight];
    }
    try {
      // acquireLatestImage skips older queued images, so the newest one is handled; null means
      // there is no new image.
      final Image image = reader.acquireLatestImage();
      if (image == null) {
        return;
      }
      // A dropped image is still closed, so it goes back to the reader's limited pool.
      if (isProcessingFrame) {
        image.close();
        return;
      }
      isProcessingFrame = true;
      final Image.Plane[] planes = image.getPlanes();
      // Copies the planes now, so the deferred conversion reads the copies in yuvBytes.
      fillBytes(planes, yuvBytes);
      yRowStride = planes[0].getRowStride();
      // Only plane 1 gives the chroma strides; the conversion uses them for both the U plane and
      // the V plane.
      final int uvRowStride = planes[1].getRowStride();
      final int uvPixelStride = planes[1].getPixelStride();

      imageConverter = new Runnable() {
        @Override
        public void run() {
          ImageUtils.convertYUV420ToARGB8888(yuvBytes[0], yuvBytes[1], yuvBytes[2], previewWidth, previewHeight,
                  yRowStride, uvRowStride, uvPixelStride, rgbBytes);
        }
      };
      postInferenceCallback = new Runnable() {
        @Override
        public void run() {
          // The image stays open until processing ends, and only then returns to the reader.
          image.close();
          isProcessingFrame = false;
        }
      };
      processImage();
    } catch (final Exception e) {
      Log.e(TAG, "Exception!", e);
    }
  }

  @Override
  public synchronized void onStart() {
    super.onStart();
  }

  @Override
  public synchronized void onResume() {
    super.onResume();
    // A new thread is made on each resume, because onPause quits and joins the previous one.
    handlerThread = new HandlerThread("inference");
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
  }

  @Override
  public synchronized void onPause() {
    // quitSafely lets messages already queued finish, and join waits for them before the
    // references are cleared.
    handlerThread.quitSafely();
    try {
      handlerThread.join();
      handlerThread = null;
      handler = null;
    } catch (final InterruptedException e) {
      Log.e(TAG, "Exception!", e);
    }
    super.onPause();
  }

  @Override
  public synchronized void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == PERMISSIONS_REQUEST) {
      // An empty result array, as on a cancelled request, counts as a denial and closes the
      // screen.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        setFragment();
      } else {
        Toast.makeText(this, "Camera permission is required for this demo", Toast.LENGTH_LONG).show();
        finish();
      }
    }
  }

  private boolean hasPermission() {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
  }

  /** Returns the id of the first camera that is not front-facing and has stream configurations. */
  private String chooseCamera() {
    final CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
    try {
      // Front cameras and cameras without a stream configuration map are skipped; a camera whose
      // facing is unknown can still be chosen.
      for (final String cameraId : manager.getCameraIdList()) {
        final CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
        final Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
          continue;
        }
        final StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
          continue;
        }
        final Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // For example, a back camera at LEVEL_3 gives true, a back camera at LEGACY gives false,
        // and an external camera gives true at any level.
        useCamera2API = (facing != null && facing == CameraCharacteristics.LENS_FACING_EXTERNAL)
                || (level != null && level != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        Log.i(TAG, "Camera API lv2?: " + useCamera2API);
        return cameraId;
      }
    } catch (CameraAccessException e) {
      Log.e(TAG, "Not allowed to access camera", e);
    }
    // Reached when no camera qualifies or access fails; useCamera2API then keeps its earlier
    // value.
    return null;
  }

  public void setFragment() {
    final String cameraId = chooseCamera();
    if (useCamera2API) {
      CameraConnectionFragment camera2Fragment = new CameraConnectionFragment(
              new CameraConnectionFragment.ConnectionCallback() {
                @Override
                public void onPreviewSizeChosen(final Size size, final int rotation) {
                  previewHeight = size.getHeight();
                  previewWidth = size.getWidth();
                  setupDetector();
                }
              },
              this,
              R.layout.tfe_od_camera_connection_fragment_tracking,
              getDesiredPreviewFrameSize());
      // Only the camera2 fragment is given the chosen camera id.
      camera2Fragment.cameraId = cameraId;
      fragment = camera2Fragment;
    } else {
      fragment = new CameraPreviewFragment(this, R.layout.tfe_od_camera_connection_fragment_tracking, getDesiredPreviewFrameSize());
    }
    // replace removes any fragment already in the container.
    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
  }

  /**
   * Each yuvBytes array is reused while its length matches the plane's buffer capacity, and
   * reallocated when it does not.
   */
  protected void fillBytes(final Image.Plane[] planes, final byte[][] yuvBytes) {
    // Row stride of the planes may differ from the width of the image, so the whole buffers are
    // copied.
    for (int i = 0; i < planes.length; ++i) {
      final java.nio.ByteBuffer buffer = planes[i].getBuffer();
      if (yuvBytes[i] == null || yuvBytes[i].length != buffer.capacity()) {
        yuvBytes[i] = new byte[buffer.capacity()];
      }
      buffer.get(yuvBytes[i]);
    }
  }

  /**
   * Called once the preview size is known: on the first legacy frame, or from onPreviewSizeChosen
   * on camera2.
   */
  public abstract void setupDetector();

  /**
   * Runs for each accepted frame with the gate set; it runs imageConverter to fill rgbBytes and
   * must run postInferenceCallback when done.
   */
  public abstract void processImage();

  /**
   * Handed to both kinds of fragment as the preview size to ask for.
   */
  public abstract Size getDesiredPreviewFrameSize();
}
