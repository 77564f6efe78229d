package unnamed;

import android.graphics.Bitmap;

import com.weldazo.hrstudio.activity.ContractViewAddViewerActivity;

/**
 * Uploads the drawn signature of the contract screen as the "file" part.
 */
public final class SignUploadRequest extends ImageUploadRequest {
    public final ContractViewAddViewerActivity activity;

    public SignUploadRequest(ContractViewAddViewerActivity activity, String url, UploadResponseListener listener, UploadErrorListener errorListener) {
        super(url, listener, errorListener, () -> activity.signImage, Bitmap.CompressFormat.PNG, 100);
        this.activity = activity;
    }
}
