/*
 * Shows a live preview from the first back-facing camera on a TextureView through the legacy
 * Camera API, and passes each preview frame to the hosting CameraActivity through one reusable
 * callback buffer. The surface listener opens and configures the camera once the texture has a
 * surface. onResume either registers that listener or, if the surface already exists, restarts the
 * kept camera or calls the listener itself. onPause stops and releases the camera and ends the
 * background thread, so the two calls must come in pairs. The view's buttons get listener objects
 * that hold this fragment, and appendLog writes lines into a scrolling guide text view.
 */
package unnamed;

import ai.velmelio.beyondalpr.lpr.CameraActivity;
import ai.velmelio.beyondalpr.lpr.CameraConnectionFragment;
import ai.velmelio.beyondalpr.lpr.customview.AutoFitTextureView;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.HandlerThread;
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

import java.io.IOException;
import java.util.List;

public final class CameraPreviewFragment extends BaseFragment {
    /**
     * Used only by onPause, to log an interrupted join of the background thread.
     */
    public static final Logger4 logger = new Logger4();
    public static final String TAG = CameraPreviewFragment.class.getSimpleName();
    /**
     * Target width and height given to chooseOptimalSize when a preview size is picked; it must
     * not be null, because the constructor reads it.
     */
    public final Size desiredSize;
    /**
     * Passed to setPreviewCallbackWithBuffer, so it receives every filled preview buffer.
     */
    public final CameraActivity activity;
    public final int layoutId;
    /**
     * Set in onViewCreated and read in onResume, so the view must be created before the first
     * resume.
     */
    public AutoFitTextureView textureView;
    /**
     * A new thread is started in each onResume, and onPause quits and joins it.
     */
    public HandlerThread backgroundThread;
    /**
     * Null until a surface is available, after setPreviewTexture fails, and after onPause releases
     * it.
     */
    public Camera camera;
    public int previewState = 0;
    public ImageButton flashButton;
    public TextView guideTextView;
    public boolean flashOn = false;
    /**
     * Returned by getRequestType, and reset to the empty string by clearRequestType.
     */
    public String lastMessage = "";

    static {
        final SparseIntArray orientations = new SparseIntArray();
        orientations.append(Surface.ROTATION_0, 90);
        orientations.append(Surface.ROTATION_90, 0);
        orientations.append(Surface.ROTATION_180, 270);
        orientations.append(Surface.ROTATION_270, 180);
    }

    /**
     * Only onSurfaceTextureAvailable does any work; the size-change and update callbacks do
     * nothing.
     */
    public final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public final void onSurfaceTextureAvailable(final SurfaceTexture texture, final int width, final int height) {
            final Size desiredSize = CameraPreviewFragment.this.desiredSize;
            // Keeps the index of the first camera that faces back; it stays -1 if no camera does.
            int cameraId = -1;
            final Camera.CameraInfo camInfo = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, camInfo);
                if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            CameraPreviewFragment.this.camera = Camera.open(cameraId);
            try {
                final Camera.Parameters parameters = CameraPreviewFragment.this.camera.getParameters();
                final List<String> focusModes = parameters.getSupportedFocusModes();
                // Continuous-picture focus is set only if the camera lists it, and the list may be
                // null.
                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                // Copies the supported preview sizes into android.util.Size values, because
                // chooseOptimalSize takes that type.
                final List<Camera.Size> cameraSizes = parameters.getSupportedPreviewSizes();
                final Size[] sizes = new Size[cameraSizes.size()];
                int j = 0;
                for (final Camera.Size size : cameraSizes) {
                    sizes[j++] = new Size(size.width, size.height);
                }
                final Size previewSize = CameraConnectionFragment.chooseOptimalSize(sizes, desiredSize.getWidth(), desiredSize.getHeight());
                parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
                // With 0 the preview is not rotated relative to the display.
                CameraPreviewFragment.this.camera.setDisplayOrientation(0);
                CameraPreviewFragment.this.camera.setParameters(parameters);
                CameraPreviewFragment.this.camera.setPreviewTexture(texture);
            }
            catch (final IOException ioe) {
                CameraPreviewFragment.this.camera.release();
                CameraPreviewFragment.this.camera = null;
                return;
            }
            // The camera fills only buffers queued with addCallbackBuffer, and a filled buffer
            // leaves the queue, so frames keep coming only while the buffer is queued again.
            CameraPreviewFragment.this.camera.setPreviewCallbackWithBuffer(CameraPreviewFragment.this.activity);
            // Reads back the size the camera actually applied, not the requested one.
            final Camera.Size sizePreview = CameraPreviewFragment.this.camera.getParameters().getPreviewSize();
            // YUV 4:2:0 buffer: full-size luma plane plus two half-resolution chroma planes
            final int chromaWidth = (sizePreview.width + 1) / 2;
            // For 640x480: chromaWidth 320, (481/2)=240 rows, 240*320*2 = 153600 plus 307200 luma
            // = 460800 bytes; the rounding up also covers odd sizes, such as 641x481 needing
            // 463043 bytes.
            CameraPreviewFragment.this.camera.addCallbackBuffer(new byte[(sizePreview.height + 1) / 2 * chromaWidth * 2 + sizePreview.width * sizePreview.height]);
            // Makes the view match the preview's aspect ratio, so the frame is not stretched.
            CameraPreviewFragment.this.textureView.setAspectRatio(sizePreview.width, sizePreview.height);
            CameraPreviewFragment.this.camera.startPreview();
        }

        @Override
        public final void onSurfaceTextureSizeChanged(final SurfaceTexture texture, final int width, final int height) {

        }

        @Override
        public final boolean onSurfaceTextureDestroyed(final SurfaceTexture texture) {
            // Returning true lets the TextureView release the SurfaceTexture itself; the camera
            // stays open until onPause.
            return true;
        }

        @Override
        public final void onSurfaceTextureUpdated(final SurfaceTexture texture) {

        }
    };

    public CameraPreviewFragment(
        final CameraActivity activity,
        final int layout,
        final Size desiredSize) {
        super(0);
        this.activity = activity;
        this.layoutId = layout;
        this.desiredSize = desiredSize;
        final String msg = ("desiredSize: " + desiredSize.getWidth() + ", " + desiredSize.getHeight());
        Log.d(TAG, msg);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        return inflater.inflate(this.layoutId, container, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        this.textureView = view.findViewById(R.id.texture);
        final CameraManager manager = (CameraManager)this.getActivity().getSystemService(Context.CAMERA_SERVICE);
        this.guideTextView = view.findViewById(R.id.guideTextView);
        // Lets the user scroll through the log text.
        guideTextView.setMovementMethod(new ScrollingMovementMethod());
        this.flashButton = view.findViewById(R.id.flashButton);
        this.flashButton.setOnClickListener(new FlashClickListener(this));
        final ImageButton plusButton = view.findViewById(R.id.plusButton);
        plusButton.setOnClickListener(new ZoomInClickListener(this));
        final ImageButton minusButton = view.findViewById(R.id.minusButton);
        minusButton.setOnClickListener(new ZoomOutClickListener(this));

        final Button cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        final Button pictureButton = view.findViewById(R.id.pictureButton);
        pictureButton.setOnClickListener(new PictureClickListener(this));

        final Button exceptButton = view.findViewById(R.id.exceptButton);
        exceptButton.setOnClickListener(new ExceptionOnClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.backgroundThread = new HandlerThread("CameraBackground");
        this.backgroundThread.start();
        // An already available surface will not call onSurfaceTextureAvailable again. So the kept
        // camera is restarted or, if there is no camera, it is opened again on that surface.
        if (this.textureView.isAvailable()) {
            final String msg = "camera != null : " + (this.camera != null);
            Log.d(TAG, msg);
            if (camera != null) {
                this.camera.startPreview();
            } else {
                // Runs the same open-and-configure path as a fresh surface would, using the
                // texture's current size.
                this.surfaceListener.onSurfaceTextureAvailable(this.textureView.getSurfaceTexture(), this.textureView.getWidth(), this.textureView.getHeight());
            }
        } else {
            // The listener opens the camera once the surface becomes available.
            this.textureView.setSurfaceTextureListener(this.surfaceListener);
        }
    }

    @Override
    public final void onPause() {
        // The camera is null here if setPreviewTexture failed or no surface ever became available.
        if (this.camera != null) {
            this.camera.stopPreview();
            // Detaches the activity, so it receives no more frames before the release.
            this.camera.setPreviewCallback(null);
            this.camera.release();
            this.camera = null;
        }
        // quitSafely lets messages already queued run first, and join then waits for the thread to
        // end; if the join is interrupted, the error is logged and the field keeps the old thread.
        this.backgroundThread.quitSafely();
        try {
            this.backgroundThread.join();
            this.backgroundThread = null;
        } catch (final InterruptedException e) {
            logger.error(e, "Exception!", new Object[0]);
        }
        super.onPause();
    }

    @Override
    public final void appendLog(final String text) {
        this.guideTextView.append(text.concat("\n"));
        // getLineTop(lineCount) is the bottom of the last line; for example, 10 lines of 40 px in
        // a 300 px view give 400-300 = 100, so the view scrolls 100 px and the newest line sits at
        // the bottom, while a short text gives a negative value and stays at the top.
        final int position = this.guideTextView.getLayout().getLineTop(this.guideTextView.getLineCount()) - this.guideTextView.getHeight();
        if (position > 0) {
            this.guideTextView.scrollTo(0, position);
        } else {
            this.guideTextView.scrollTo(0, 0);
        }
    }

    @Override
    public final String getRequestType() {
        return this.lastMessage;
    }

    @Override
    public final boolean isFlashSupported() {
        // Returns the flashOn field; it does not ask the camera.
        return this.flashOn;
    }

    @Override
    public final void clearRequestType() {
        this.lastMessage = "";
    }

    /**
     * Does nothing, so a click only gets the dialog's default handling.
     */
    public static final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(final DialogInterface dialogInterface, final int i) {

        }
    }

    /**
     * A dialog button with this listener finishes the host activity.
     */
    public static final class FinishOnClickListener implements DialogInterface.OnClickListener {
        public final CameraPreviewFragment fragment;

        public FinishOnClickListener(final CameraPreviewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(final DialogInterface dialogInterface, final int i) {
            this.fragment.getActivity().finish();
        }
    }
}
