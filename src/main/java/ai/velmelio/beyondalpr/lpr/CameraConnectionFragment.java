/*
 * Connects a camera2 device to a texture-view preview and to a YUV ImageReader whose frames go to
 * the owning activity's listener on a background thread. onResume starts the "ImageListener"
 * thread, then opens the camera at once or waits until the surface texture is available.
 * openCamera picks the preview size, reports it with the sensor orientation through
 * ConnectionCallback, sizes the view, takes cameraOpenCloseLock and asks the manager to open the
 * device. The state callback releases that lock and builds the capture session; onPause takes the
 * same lock to tear everything down before stopping the thread.
 */
package ai.velmelio.beyondalpr.lpr;

import ai.velmelio.beyondalpr.lpr.customview.AutoFitTextureView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import androidx.fragment.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.weldazo.hrstudio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import unnamed.BaseFragment;
import unnamed.CameraPictureClickListener;
import unnamed.CameraSessionStateCallback;
import unnamed.CameraZoomHelper;
import unnamed.CancelClickListener;
import unnamed.DebugLogger;
import unnamed.ExceptionClickListener;
import unnamed.ExceptionHandler;
import unnamed.FlashClickListener;
import unnamed.Logger;
import unnamed.MinusClickListener;
import unnamed.PlusClickListener;

public final class CameraConnectionFragment extends BaseFragment {
  public static final Logger LOGGER = new Logger();
  public static final String TAG = CameraConnectionFragment.class.getSimpleName();
  /**
   * Receives the chosen preview size and sensor orientation from openCamera before the device is
   * opened.
   */
  public final ConnectionCallback connectionCallback;
  public final CameraActivity activity;
  public final int layoutId;
  public final Size inputSize;
  /**
   * Single permit held from the open request in openCamera until a state callback fires, and
   * during teardown in onPause, so closing never overlaps an open in progress.
   */
  public final Semaphore cameraOpenCloseLock = new Semaphore(1);
  public AutoFitTextureView textureView;
  public CameraCaptureSession captureSession;
  public CameraDevice cameraDevice;
  public Integer sensorOrientation;
  public Size previewSize;
  public HandlerThread backgroundThread;
  public Handler backgroundHandler;
  public ImageReader imageReader;
  /**
   * Holds the flash flag and zoom level; it is created in onViewCreated and must exist before
   * isFlashSupported is called.
   */
  public CameraZoomHelper cameraConfig;
  public String cameraId;
  public TextView guideTextView;
  public ImageButton flashButton;
  public CaptureRequest.Builder previewRequestBuilder;
  /**
   * An empty string means no request is pending; DetectorActivity reads it per frame and clears it
   * once served.
   */
  public String requestType = "";
  public final NoOpCaptureCallback captureCallback = new NoOpCaptureCallback();

  public CameraConnectionFragment(final ConnectionCallback connectionCallback, final CameraActivity activity, final int layout, final Size inputSize) {
    super(0);
    this.connectionCallback = connectionCallback;
    this.activity = activity;
    this.layoutId = layout;
    this.inputSize = inputSize;
  }

  /**
   * Prefers an exact match, otherwise the smallest-area size whose sides both reach minSize.
   * Example: desired 1600x1000 gives minSize 1000; from 1920x1080, 1440x1080 and 1280x720 the last
   * is rejected and 1440x1080 wins with area 1555200 against 2073600.
   */
  public static Size chooseOptimalSize(final Size[] choices, final int width, final int height) {
    // The floor of 320 keeps a small requested size from selecting a tiny preview.
    final int minSize = Math.max(Math.min(width, height), MINIMUM_PREVIEW_SIZE);
    final Size desiredSize = new Size(width, height);

    boolean exactSizeFound = false;
    final List<Size> bigEnough = new ArrayList<>();
    final List<Size> tooSmall = new ArrayList<>();
    for (final Size option : choices) {
      // The exact match is checked against every option, including ones that fall below minSize.
      if (option.equals(desiredSize)) {
        exactSizeFound = true;
      }

      if (option.getHeight() >= minSize && option.getWidth() >= minSize) {
        bigEnough.add(option);
      } else {
        tooSmall.add(option);
      }
    }


    LOGGER.info("Desired size: " + desiredSize + ", min size: " + minSize + "x" + minSize);
    LOGGER.info("Valid preview sizes: [" + TextUtils.join(", ", bigEnough) + "]");
    LOGGER.info("Rejected preview sizes: [" + TextUtils.join(", ", tooSmall) + "]");

    if (exactSizeFound) {
      LOGGER.info("Exact size match found.");
      return desiredSize;
    }
    if (bigEnough.size() > 0) {
      final Size chosenSize = Collections.min(bigEnough, new ResolutionComparator());
      LOGGER.info("Chosen size: " + chosenSize.getWidth() + "x" + chosenSize.getHeight());
      return chosenSize;
    } else {
      if (LOGGER.isLoggable(Log.ERROR)) {
        Log.e("tensorflow", LOGGER.toMessage("Couldn't find any suitable preview size", new Object[0]));
      }
      // When nothing is big enough the first listed size is used, so choices must hold at least
      // one element.
      return choices[0];
    }
  }

  /** Callback for Activities to use to initialize their data once the selected preview size is known. */
  public interface ConnectionCallback {
    void onPreviewSizeChosen(Size size, int cameraRotation);
  }

  /**
   * Runs on backgroundHandler, because openCamera passes that handler to CameraManager.openCamera.
   */
  public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
    @Override
    public void onOpened(final CameraDevice cd) {
      final Surface[] surfaces = new Surface[2];
      // Releases the permit taken in openCamera before any other work, so onPause can proceed even
      // if session setup fails.
      cameraOpenCloseLock.release();
      cameraDevice = cd;
      try {
        final SurfaceTexture texture = textureView.getSurfaceTexture();
        // Sizing the texture buffer to previewSize makes the preview stream match the size chosen
        // in openCamera.
        texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        final Surface surface = new Surface(texture);
        surfaces[0] = surface;
        previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        previewRequestBuilder.addTarget(surface);
        LOGGER.info("Opening camera preview: " + previewSize.getWidth() + "x" + previewSize.getHeight());
        // Two buffered images; every frame is delivered to the activity as listener on the
        // background thread.
        imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
        imageReader.setOnImageAvailableListener(activity, backgroundHandler);
        // The request targets both the preview surface and the reader, so each preview frame also
        // reaches the reader.
        previewRequestBuilder.addTarget(imageReader.getSurface());
        Log.d(TAG, "createCameraPreviewSession #1");
        surfaces[1] = imageReader.getSurface();
        // A null handler makes the session callbacks use the current thread's looper, which here
        // is the background thread.
        cameraDevice.createCaptureSession(Arrays.asList(surfaces), new CameraSessionStateCallback(CameraConnectionFragment.this), null);
        Log.d(TAG, "createCameraPreviewSession #2");
      } catch (final CameraAccessException e) {
        LOGGER.error(e, "Exception!");
      }
    }

    @Override
    public void onDisconnected(final CameraDevice cd) {
      // Each terminal callback releases the lock too, otherwise onPause would block forever on
      // acquire.
      cameraOpenCloseLock.release();
      cd.close();
      cameraDevice = null;
    }

    @Override
    public void onError(final CameraDevice cd, final int error) {
      cameraOpenCloseLock.release();
      cd.close();
      cameraDevice = null;
      // The error path also finishes the hosting activity, but only while the fragment is still
      // attached.
      Activity activity = getActivity();
      if (null != activity) {
        activity.finish();
      }
    }

  };

  public static final class ResolutionComparator implements Comparator<Size> {
    @Override
    public int compare(final Size lhs, final Size rhs) {
      // Widening to long before multiplying keeps large width times height products from
      // overflowing int; signum reduces the difference to -1, 0 or 1.
      return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
    }
  }

  @Override
  public final void appendLog(String infoText) {
    guideTextView.append(infoText.concat("\n"));
    // Bottom of the last text line minus the view height; a positive value means the text
    // overflows. Example: 600px of text in a 400px view scrolls to 200 so the newest line sits at
    // the bottom.
    int scrollDelta = guideTextView.getLayout().getLineTop(guideTextView.getLineCount()) - guideTextView.getHeight();
    if(scrollDelta > 0) {
      guideTextView.scrollTo(0, scrollDelta);
    } else {
      guideTextView.scrollTo(0, 0);
    }
  }

  @Override
  public final String getRequestType() {
    return requestType;
  }

  @Override
  public final boolean isFlashSupported() {
    // Returns the helper's flashOn flag, which starts false in onViewCreated.
    return cameraConfig.flashOn;
  }

  @Override
  public final void clearRequestType() {
    requestType = "";
  }

  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return inflater.inflate(layoutId, container, false);
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    // The helper starts with flash off and zoom 1.0 and is stored before any button listener can
    // read it.
    CameraManager cameraManager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
    CameraZoomHelper zoomHelper = new CameraZoomHelper();
    zoomHelper.flashOn = false;
    zoomHelper.zoomLevel = 1.0F;
    zoomHelper.cameraManager = cameraManager;
    cameraConfig = zoomHelper;
    textureView = (AutoFitTextureView) view.findViewById(R.id.texture);
    guideTextView = (TextView) view.findViewById(R.id.guideTextView);
    guideTextView.setMovementMethod(new ScrollingMovementMethod());
    flashButton = (ImageButton)view.findViewById(R.id.flashButton);
    flashButton.setOnClickListener(new FlashClickListener(this));
    ImageButton plusButton = (ImageButton)view.findViewById(R.id.plusButton);
    plusButton.setOnClickListener(new PlusClickListener(this));
    ImageButton minusButton = (ImageButton)view.findViewById(R.id.minusButton);
    minusButton.setOnClickListener(new MinusClickListener(this));
    Button cancelButton = (Button) view.findViewById(R.id.cancelButton);
    cancelButton.setOnClickListener(new CancelClickListener(this));
    Button pictureButton = (Button) view.findViewById(R.id.pictureButton);
    pictureButton.setOnClickListener(new CameraPictureClickListener(this));
    Button exceptButton = (Button) view.findViewById(R.id.exceptButton);
    exceptButton.setOnClickListener(new ExceptionClickListener(this));
  }

  @Override
  public final void onResume() {
    super.onResume();
    backgroundThread = new HandlerThread("ImageListener");
    backgroundThread.start();
    // The handler must exist before openCamera, which hands it to the camera manager and, through
    // onOpened, to the image reader.
    backgroundHandler = new Handler(backgroundThread.getLooper());
    // Open the camera now if the surface is ready, otherwise wait for the SurfaceTextureListener.
    if (textureView.isAvailable()) {
      openCamera(textureView.getWidth(), textureView.getHeight());
    } else {
      textureView.setSurfaceTextureListener(surfaceTextureListener);
    }
  }

  @Override
  public final void onPause() {
    try {
      // Blocks until any open in progress has reported back, then closes session, device and
      // reader in that order.
      cameraOpenCloseLock.acquire();
      if (null != captureSession) {
        captureSession.close();
        captureSession = null;
      }
      if (null != cameraDevice) {
        cameraDevice.close();
        cameraDevice = null;
      }
      if (null != imageReader) {
        imageReader.close();
        imageReader = null;
      }
    } catch (final InterruptedException e) {
      throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
    } finally {
      cameraOpenCloseLock.release();
    }

    // quitSafely lets messages already due finish before the looper stops, and join waits for the
    // thread to end; if join is interrupted the fields stay set.
    backgroundThread.quitSafely();
    try {
      backgroundThread.join();
      backgroundThread = null;
      backgroundHandler = null;
    } catch (final InterruptedException e) {
      LOGGER.error(e, "Exception!");
    }
    super.onPause();
  }

  public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture texture, final int width, final int height) {
      // Opening is deferred to here when onResume found the texture not yet available.
      openCamera(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture texture, final int width, final int height) {
      // Recomputes the preview matrix whenever the view is resized.
      configureTransform(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture texture) {
      // Returning true lets the view release the surface texture itself.
      return true;
    }

    @Override
    public void onSurfaceTextureUpdated(final SurfaceTexture texture) {
    }

  };

  private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

  static {
    ORIENTATIONS.append(Surface.ROTATION_0, 90);
    ORIENTATIONS.append(Surface.ROTATION_90, 0);
    ORIENTATIONS.append(Surface.ROTATION_180, 270);
    ORIENTATIONS.append(Surface.ROTATION_270, 180);
  }

  /**
   * Lower bound for the minimum side in chooseOptimalSize.
   */
  private static final int MINIMUM_PREVIEW_SIZE = 320;

  public final void openCamera(final int width, final int height) {
    try {
      final CameraCharacteristics characteristics;
      final StreamConfigurationMap map;
      final CameraManager cameraManager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
      try {
        characteristics = cameraManager.getCameraCharacteristics(cameraId);
        map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        // The size comes from inputSize, not from the view; width and height are only used for the
        // transform below.
        previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class), inputSize.getWidth(), inputSize.getHeight());
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
          // In portrait the ratio is swapped so the view matches the rotated preview.
          textureView.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
        } else {
          textureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
        }
      } catch(CameraAccessException exception) {
        LOGGER.error(exception, "Exception!");
        return;
      }catch(NullPointerException nullPointerException) {
        // Camera2 is not usable here: show the error dialog and stop.
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", getString(R.string.tfe_od_camera_error));
        errorDialogFragment.setArguments(args);
        errorDialogFragment.show(getChildFragmentManager(), "dialog");
        DebugLogger.log(getString(R.string.tfe_od_camera_error));
        return;
      }

      // The Integer orientation is unboxed here, and the callback runs before the device is
      // opened.
      connectionCallback.onPreviewSizeChosen(previewSize, sensorOrientation);

      configureTransform(width, height);
      final CameraManager manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
      // Waits up to 2500 ms for the permit; a timeout throws, and the permit is otherwise held
      // until a state callback releases it.
      if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
        throw new RuntimeException("Time out waiting to lock camera opening.");
      }
      manager.openCamera(cameraId, stateCallback, backgroundHandler);
    } catch (final CameraAccessException e) {
      // Only manager.openCamera can throw this after the permit is taken, since earlier access
      // errors are caught and returned above, so this release matches that acquire.
      cameraOpenCloseLock.release();
      LOGGER.error(e, "Exception!");
    } catch (final InterruptedException e) {
      ExceptionHandler.handle("Interrupted while trying to lock camera opening.", e);
    }
  }

  /** Configures the {@link android.graphics.Matrix} transformation of the texture view once the preview size is known.
   *
   * @param viewWidth The width of the texture view
   * @param viewHeight The height of the texture view */
  public final void configureTransform(final int viewWidth, final int viewHeight) {
    Log.d(TAG, "configureTransform #1");
    final Activity activity = getActivity();
    // Returns without changes when called before openCamera has set previewSize, such as a size
    // change arriving early.
    if (null == textureView || null == previewSize || null == activity)
      return;

    final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
    final Matrix matrix = new Matrix();
    final RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
    // Preview width and height are swapped here to describe the buffer as it appears after a
    // quarter turn.
    final RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
    final float centerX = viewRect.centerX();
    final float centerY = viewRect.centerY();

    // For ROTATION_90 and ROTATION_270 the buffer is centred on the view, scaled by the larger
    // ratio so it covers the view, then rotated by 90*(rotation-2): -90 degrees for ROTATION_90
    // (1) and 90 for ROTATION_270 (3). Example: a 1920x1080 view with a 1920x1080 preview gives
    // scale max(1080/1080, 1920/1920) = 1.
    if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
      bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
      matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);   // 미리보기 화면 채우기
      float scale =  Math.max((float) viewHeight / previewSize.getHeight(), (float) viewWidth / previewSize.getWidth());
      matrix.postScale(scale, scale, centerX, centerY);
      matrix.postRotate(90 * (rotation - 2), centerX, centerY);
    } else if (Surface.ROTATION_180 == rotation) {
      // Upside-down display only needs a half turn; ROTATION_0 keeps the identity matrix.
      matrix.postRotate(180, centerX, centerY);
    }

    textureView.setTransform(matrix);
    Log.d(TAG, "configureTransform #2");
  }

  /**
   * Shows the message passed under the "message" argument; its OK button finishes the activity.
   */
  public static class ErrorDialogFragment extends DialogFragment {
    /**
     * The public no-argument constructor lets the fragment manager recreate the dialog.
     */
    public ErrorDialogFragment() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
      final Activity activity = getActivity();
      return new AlertDialog.Builder(activity)
              .setMessage(getArguments().getString("message"))
              .setPositiveButton(android.R.string.ok, new ActivityFinishClickListener(activity))
              .create();
    }

  }
}
