package unnamed;

import android.graphics.Bitmap;

import com.weldazo.hrstudio.dialog.RequestModifyInfoDialogActivity;

/**
 * Uploads the image attached to a personal-info change request as the "file" part.
 */
public final class AppInfoModifyRequest extends ImageUploadRequest {
    public final RequestModifyInfoDialogActivity activity;

    public AppInfoModifyRequest(RequestModifyInfoDialogActivity activity, String url, AppInfoModifySuccessListener listener, ModifyInfoErrorListener errorListener) {
        super(url, listener, errorListener, () -> activity.imageAttachment, Bitmap.CompressFormat.JPEG, 90);
        this.activity = activity;
    }
}
