package unnamed;

import android.view.View;

/**
 * Picture button of the legacy camera preview: records the "picture" request, which the detector
 * handles with the next frame.
 */
public final class PictureClickListener implements View.OnClickListener {
    public final CameraPreviewFragment fragment;

    public PictureClickListener(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.lastMessage = "picture";
    }
}
