package unnamed;

import android.graphics.Bitmap;

import com.weldazo.hrstudio.activity.ContractViewAddViewerActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Uploads the drawn signature of the contract screen as the "file" part.
 */
public final class SignUploadRequest extends MultipartRequest {
    public final ContractViewAddViewerActivity activity;

    public SignUploadRequest(ContractViewAddViewerActivity activity, String url, UploadResponseListener listener, UploadErrorListener errorListener) {
        super(url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final ArrayList<Pair<String, FilePart>> getFileParts() {
        ArrayList<Pair<String, FilePart>> parts = new ArrayList<>();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        activity.signImage.bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        parts.add(new Pair<>("file", new FilePart(activity.signImage.fileName, stream.toByteArray())));
        return parts;
    }
}
