package unnamed;

/**
 * Zoom-out button of the legacy camera preview: one zoom step (-1).
 */
public final class ZoomOutClickListener extends LegacyZoomStepClickListener {

    public ZoomOutClickListener(CameraPreviewFragment fragment) {
        super(fragment, -1);
    }
}
