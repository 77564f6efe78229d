/*
 * Builds a multipart upload that carries a single bitmap as a JPEG file part and no text fields.
 * The constructor hands str and both listeners to MultipartRequest and keeps the bitmap for
 * getFileParts, which encodes it again each time it is called.
 */
package unnamed;

import android.graphics.Bitmap;

import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class BitmapUploadRequest extends MultipartRequest {
    public final ManagementCarInfoFragment accept;
    public final Bitmap bitmap;

    public BitmapUploadRequest(ManagementCarInfoFragment managementCarInfoFragment, String str, CarPhotoUploadListener responseListener, ManagementCarInfoErrorListener managementCarInfoErrorListener, Bitmap bitmap) {
        super(str, responseListener, managementCarInfoErrorListener);
        this.accept = managementCarInfoFragment;
        this.bitmap = bitmap;
    }

    @Override // unnamed.MultipartRequest
    public final Map<String, String> getTextParams() {
        // No form fields go with the upload, so an empty map is returned.
        return new HashMap();
    }

    @Override // unnamed.MultipartRequest
    public final ArrayList<Pair<String, MultipartRequest.FilePart>> getFileParts() {
        ArrayList<Pair<String, MultipartRequest.FilePart>> arrayList = new ArrayList<>();
        long currentTimeMillis = System.currentTimeMillis();
        // The name is the user's contract index, an underscore and the current millis, so contract
        // 12 at millis 1000 gives 12_1000.jpg, and a second call produces a new name.
        String fileName = PreferenceUtils.getUserRefContractIdx() + "_" + String.valueOf(currentTimeMillis) + ".jpg";
        // Encode the bitmap as JPEG at quality 80
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        this.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        arrayList.add(new Pair("file", new MultipartRequest.FilePart(fileName, stream.toByteArray())));
        return arrayList;
    }
}
