package unnamed;

import android.hardware.Camera;
import android.view.View;

/**
 * Zoom button of the legacy camera preview: moves the camera's zoom one step (1), kept within
 * 0 and the camera's maximum; a camera without zoom is left as it is.
 */
public final class ZoomInClickListener implements View.OnClickListener {
    public final CameraPreviewFragment fragment;

    public ZoomInClickListener(CameraPreviewFragment fragment) {
        this.fragment = fragment;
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
        int zoom = Math.max(0, Math.min(params.getMaxZoom(), params.getZoom() + (1)));
        params.setZoom(zoom);
        camera.setParameters(params);
    }
}
