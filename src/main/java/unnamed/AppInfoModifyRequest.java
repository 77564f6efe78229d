package unnamed;

import android.graphics.Bitmap;

import com.weldazo.hrstudio.dialog.RequestModifyInfoDialogActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Uploads the image attached to a personal-info change request as the "file" part.
 */
public final class AppInfoModifyRequest extends MultipartRequest {
    public final RequestModifyInfoDialogActivity activity;

    public AppInfoModifyRequest(RequestModifyInfoDialogActivity activity, String url, AppInfoModifySuccessListener listener, ModifyInfoErrorListener errorListener) {
        super(url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final ArrayList<Pair<String, FilePart>> getFileParts() {
        ArrayList<Pair<String, FilePart>> parts = new ArrayList<>();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        activity.imageAttachment.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        parts.add(new Pair<>("file", new FilePart(activity.imageAttachment.fileName, stream.toByteArray())));
        return parts;
    }
}
