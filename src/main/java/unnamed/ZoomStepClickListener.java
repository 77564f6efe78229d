package unnamed;

import ai.velmelio.beyondalpr.lpr.CameraConnectionFragment;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.view.View;

/**
 * Zoom button of the camera2 preview: changes the digital zoom by its step and applies the new crop
 * region to the repeating preview request. Outside the zoom range nothing changes.
 */
public class ZoomStepClickListener implements View.OnClickListener {
    public final CameraConnectionFragment fragment;
    public final float step;

    public ZoomStepClickListener(CameraConnectionFragment fragment, float step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public final void onClick(View view) {
        CameraConnectionFragment f = fragment;
        if (f.cameraConfig == null || f.previewRequestBuilder == null || f.captureSession == null) {
            return;
        }
        try {
            Rect cropRegion = f.cameraConfig.zoom2(f.cameraId, step);
            if (cropRegion == null) {
                return;
            }
            f.previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
            f.captureSession.setRepeatingRequest(f.previewRequestBuilder.build(), f.captureCallback, f.backgroundHandler);
        } catch (CameraAccessException e) {
            CameraConnectionFragment.LOGGER.error(e, "Exception!");
        }
    }
}
