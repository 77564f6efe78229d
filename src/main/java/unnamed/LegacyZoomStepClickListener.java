package unnamed;

import android.hardware.Camera;
import android.view.View;

/**
 * Zoom button of the legacy camera preview: moves the camera's zoom by its step, kept within 0 and the camera's
 * maximum; a camera without zoom is left as it is.
 */
public class LegacyZoomStepClickListener implements View.OnClickListener {
    public final CameraPreviewFragment fragment;
    public final int step;

    public LegacyZoomStepClickListener(CameraPreviewFragment fragment, int step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public final void onClick(View view) {
        Camera camera = fragment.camera;
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        if (!params.isZoomSupported()) {
            return;
        }
        int zoom = Math.max(0, Math.min(params.getMaxZoom(), params.getZoom() + step));
        params.setZoom(zoom);
        camera.setParameters(params);
    }
}
