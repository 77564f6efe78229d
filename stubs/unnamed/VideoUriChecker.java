// Stand-in for Glide's MediaStoreUtil that the fragments in unnamed call under another name.
package unnamed;

import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

public final class VideoUriChecker {
    private VideoUriChecker() {
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }
}
