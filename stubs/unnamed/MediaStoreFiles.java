// Stand-in for MediaStore.openAssetFileDescriptor that the Glide fragments in unnamed call; the android SDK of this build lacks it, so the file is opened read-only through the resolver.
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;

public final class MediaStoreFiles {
    private MediaStoreFiles() {
    }

    public static AssetFileDescriptor openAssetFileDescriptor(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        return resolver.openAssetFileDescriptor(uri, "r");
    }
}
