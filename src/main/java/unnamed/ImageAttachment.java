package unnamed;

import android.graphics.Bitmap;

/**
 * An image to upload: the bitmap, the file name it is sent under and its MIME type.
 */
public final class ImageAttachment {
    public Bitmap bitmap;
    public String fileName;
    public String mimeType;

    public ImageAttachment(Bitmap bitmap, String fileName, String mimeType) {
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }
}
