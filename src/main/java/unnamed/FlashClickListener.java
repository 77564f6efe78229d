/*
 * Toggles the camera torch from a button, for either a legacy Camera preview fragment or a camera2
 * CameraConnectionFragment. Each constructor sets one controller and leaves the other null, and
 * onClick picks the path by checking which one is set. Both paths flip the stored flash flag and
 * swap the button icon between flash_on and flash_off.
 */
package unnamed;

import ai.velmelio.beyondalpr.lpr.CameraConnectionFragment;

import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;
import android.view.View;

import com.weldazo.hrstudio.R;

public final class FlashClickListener implements View.OnClickListener {
    public final CameraPreviewFragment controller;
    public final CameraConnectionFragment camera2Controller;

    public FlashClickListener(CameraPreviewFragment controller) {
        this.controller = controller;
        this.camera2Controller = null;
    }

    public FlashClickListener(CameraConnectionFragment camera2Controller) {
        this.controller = null;
        this.camera2Controller = camera2Controller;
    }

    /**
     * The camera2 form: the torch follows cameraConfig.flashOn through the repeating preview
     * request.
     */
    private void toggleCamera2Flash() {
        CameraConnectionFragment f = camera2Controller;
        // Until the session and the request builder exist, a tap does nothing, so the flash state
        // and the icon stay as they were.
        if (f.previewRequestBuilder == null || f.captureSession == null) {
            return;
        }
        boolean flashOn = !f.cameraConfig.flashOn;
        f.previewRequestBuilder.set(CaptureRequest.FLASH_MODE, flashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
        try {
            f.captureSession.setRepeatingRequest(f.previewRequestBuilder.build(), f.captureCallback, f.backgroundHandler);
        } catch (CameraAccessException e) {
            CameraConnectionFragment.LOGGER.error(e, "Exception!");
            return;
        }
        // State and icon change only after setRepeatingRequest succeeds; a CameraAccessException
        // returns early and leaves both matching the old torch mode.
        f.cameraConfig.flashOn = flashOn;
        f.flashButton.setImageResource(flashOn ? R.drawable.flash_on : R.drawable.flash_off);
    }

    @Override
    public final void onClick(View view) {
        Log.d(CameraPreviewFragment.TAG, "flashButton.setOnClickListener");
        if (camera2Controller != null) {
            toggleCamera2Flash();
            return;
        }
        // Legacy path: the parameters are read, edited and written back, because changing the
        // returned object alone does not reach the camera.
        Camera.Parameters params = controller.camera.getParameters();

        if (!controller.flashOn) {
            controller.flashOn = true;
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            controller.camera.setParameters(params);
            controller.flashButton.setImageResource(R.drawable.flash_on);
        } else {
            controller.flashOn = false;
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            controller.camera.setParameters(params);
            controller.flashButton.setImageResource(R.drawable.flash_off);
        }
    }
}
