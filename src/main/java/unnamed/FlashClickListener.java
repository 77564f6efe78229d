package unnamed;

import android.hardware.Camera;
import android.util.Log;
import android.view.View;

import com.weldazo.hrstudio.R;

/**
 * Toggles the camera torch from the preview screen.
 */
public final class FlashClickListener implements View.OnClickListener {
    public final CameraPreviewFragment controller;

    public FlashClickListener(CameraPreviewFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        Log.d(CameraPreviewFragment.tag, "flashButton.setOnClickListener");
        Camera.Parameters params = controller.camera.getParameters();

        // The current state comes from flashOn, not from the camera's flash mode, so the flag, the
        // mode and the icon must change together.
        if (!controller.flashOn) {
            controller.flashOn = true;
            // Torch mode keeps the light on continuously rather than only during capture.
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
