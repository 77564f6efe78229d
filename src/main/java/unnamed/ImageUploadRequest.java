package unnamed;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Uploads a screen's image as the "file" part under its file name, compressed in the given format and quality
 * when the request's body is built.
 */
public class ImageUploadRequest extends MultipartRequest {

    /** The screen's image as it holds it when the body is built. */
    public interface Source {
        ImageAttachment image();
    }

    public final Source source;
    public final Bitmap.CompressFormat format;
    public final int quality;

    public ImageUploadRequest(String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener, Source source, Bitmap.CompressFormat format, int quality) {
        super(url, listener, errorListener);
        this.source = source;
        this.format = format;
        this.quality = quality;
    }

    @Override
    public final ArrayList<Pair<String, FilePart>> getFileParts() {
        ArrayList<Pair<String, FilePart>> parts = new ArrayList<>();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ImageAttachment image = source.image();
        image.bitmap.compress(format, quality, stream);
        parts.add(new Pair<>("file", new FilePart(image.fileName, stream.toByteArray())));
        return parts;
    }
}
