package unnamed;

import ai.velmelio.beyondalpr.lpr.CameraConnectionFragment;

/**
 * Zoom-out button of the camera2 preview: digital zoom -0.5f.
 */
public final class MinusClickListener extends ZoomStepClickListener {

    public MinusClickListener(CameraConnectionFragment fragment) {
        super(fragment, -0.5f);
    }
}
