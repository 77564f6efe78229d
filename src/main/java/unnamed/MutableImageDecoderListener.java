/*
 * Header callback for ImageDecoder that asks for a mutable result, so the decoded bitmap can be
 * changed after decoding.
 */
package unnamed;

import android.graphics.ImageDecoder;

import com.weldazo.hrstudio.dialog.RequestModifyInfoDialogActivity;

public final class MutableImageDecoderListener implements ImageDecoder.OnHeaderDecodedListener {

    @Override
    public final void onHeaderDecoded(android.graphics.ImageDecoder decoder, android.graphics.ImageDecoder.ImageInfo info, android.graphics.ImageDecoder.Source source) {
        int resultCode = RequestModifyInfoDialogActivity.DEFAULT_CODE;
        decoder.setMutableRequired(true);
    }
}
