package unnamed;

/**
 * Zoom-in button of the legacy camera preview: one zoom step (1).
 */
public final class ZoomInClickListener extends LegacyZoomStepClickListener {

    public ZoomInClickListener(CameraPreviewFragment fragment) {
        super(fragment, 1);
    }
}
