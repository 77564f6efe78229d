/*
 * Glide image-header parser that reads only the EXIF orientation, through AndroidX ExifInterface.
 * It never identifies an image type and reports no JPEG MPF data. Buffer input is wrapped as a
 * stream, so both getOrientation overloads share one parsing path.
 */
package unnamed;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationParser implements ImageHeaderParser {
    @Override
    public final ImageType getType(ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException {
        AtomicReference bufferRef = BufferUtils.bufferRef;
        return getOrientation(new BufferUtils.BufferInputStream(byteBuffer), arrayPool);
    }

    // hasJpegMpf is Glide 5's; Glide 4.16 has no such method to override
    public final boolean hasJpegMpf(ByteBuffer byteBuffer, ArrayPool arrayPool) {
        return false;
    }

    @Override
    public final int getOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException {
        ExifInterface exifInterface = new ExifInterface(inputStream);
        String orientationAttribute = exifInterface.getAttribute("Orientation");
        // Stays 1 when the tag is absent or when reading it as a number throws
        // NumberFormatException.
        int orientation = 1;
        if (orientationAttribute != null) {
            try {
                orientation = exifInterface.getAttributeInt("Orientation", 1);
            } catch (NumberFormatException unused) {
            }
        }
        // A stored 0 becomes -1, Glide's value for an unknown orientation; a tag of 6 returns 6,
        // and a missing tag returns 1.
        int result = orientation != 0 ? orientation : -1;
        return result;
    }

    @Override
    public final ImageType getType(InputStream inputStream) {
        return ImageType.UNKNOWN;
    }

    // hasJpegMpf is Glide 5's; Glide 4.16 has no such method to override
    public final boolean hasJpegMpf(InputStream inputStream, ArrayPool arrayPool) {
        return false;
    }
}
