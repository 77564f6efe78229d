package unnamed;

import android.graphics.Bitmap;

import com.weldazo.hrstudio.activity.ContractViewActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Uploads the contract screen's pdfData as the "file" part.
 */
public final class ContractUploadRequest extends MultipartRequest {
    public final ContractViewActivity activity;

    public ContractUploadRequest(ContractViewActivity activity, String url, ContractUploadSuccessListener listener, ContractUploadErrorListener errorListener) {
        super(url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final ArrayList<Pair<String, FilePart>> getFileParts() {
        ArrayList<Pair<String, FilePart>> parts = new ArrayList<>();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        activity.pdfData.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        parts.add(new Pair<>("file", new FilePart(activity.pdfData.fileName, stream.toByteArray())));
        return parts;
    }
}
