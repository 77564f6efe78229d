package unnamed;

import android.graphics.ImageDecoder;

import androidx.annotation.RequiresApi;

/**
 * Decodes into a software bitmap, so the result can be drawn on, scaled and compressed.
 */
@RequiresApi(28)
public final class DecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
