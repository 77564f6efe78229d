/*
 * Sends the contract screen's pdfData through ImageUploadRequest, passing on the url and both
 * listeners.
 */
package unnamed;

import android.graphics.Bitmap;

import com.weldazo.hrstudio.activity.ContractViewActivity;

/**
 * Uploads the contract screen's pdfData as the "file" part.
 */
public final class ContractUploadRequest extends ImageUploadRequest {
    public final ContractViewActivity activity;

    public ContractUploadRequest(ContractViewActivity activity, String url, ContractUploadSuccessListener listener, ContractUploadErrorListener errorListener) {
        // The lambda reads activity.pdfData when the superclass calls it, not here, so the value
        // current at that moment is sent.
        super(url, listener, errorListener, () -> activity.pdfData, Bitmap.CompressFormat.JPEG, 100);
        this.activity = activity;
    }
}
