/*
 * Wraps a single-click guard around a launch of the dialog's image picker. The picked image goes
 * to whatever callback the dialog registered with pickMediaLauncher, not to this class.
 */
package unnamed;

import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.weldazo.hrstudio.dialog.RequestModifyInfoDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Opens the photo picker, images only, to attach one image to a change request.
 */
public final class AttachFileClickListener extends OnSingleClickListener {
    /**
     * Dialog that owns pickMediaLauncher; the launcher must already exist when a click arrives.
     */
    public final RequestModifyInfoDialogActivity activity;

    public AttachFileClickListener(RequestModifyInfoDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View view) {
        // ImageOnly keeps videos out of the picker, and a fresh request is built on each click.
        activity.pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }
}
