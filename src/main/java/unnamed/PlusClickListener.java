package unnamed;

import ai.velmelio.beyondalpr.lpr.CameraConnectionFragment;

/**
 * Zoom-in button of the camera2 preview: digital zoom +0.5f.
 */
public final class PlusClickListener extends ZoomStepClickListener {

    public PlusClickListener(CameraConnectionFragment fragment) {
        super(fragment, 0.5f);
    }
}
