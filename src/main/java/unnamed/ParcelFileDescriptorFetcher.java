/*
 * Opens a content URI as a ParcelFileDescriptor for Glide's local-URI loading and closes the
 * descriptor when Glide releases the data. b chooses how the AssetFileDescriptor is opened and
 * then unwraps it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileDescriptorFetcher extends com.bumptech.glide.load.data.d<ParcelFileDescriptor> {

  public ParcelFileDescriptorFetcher(ContentResolver resolver, Uri uri, boolean useMediaStore) {
    super(resolver, uri, useMediaStore);
  }

  @Override
  public final Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }

  @Override
  public final void a(ParcelFileDescriptor data) throws IOException {
    data.close();
  }

  @Override
  public final ParcelFileDescriptor b(ContentResolver resolver, Uri uri)
      throws FileNotFoundException {
    AssetFileDescriptor assetFd;
    // The MediaStoreFiles path runs only when a is true, the URI passes VideoUriChecker, the API
    // level is 30 or higher and the extension version is at least 17. Every other case opens with
    // mode "r".
    if (a && VideoUriChecker.isMediaStoreUri(uri) && Build.VERSION.SDK_INT >= 30
        && ExtensionVersion.get() >= 17) {
      assetFd = MediaStoreFiles.openAssetFileDescriptor(c, uri);
    } else {
      assetFd = c.openAssetFileDescriptor(uri, "r");
    }
    if (assetFd != null) {
      return assetFd.getParcelFileDescriptor();
    } else {
      // A null descriptor is passed, with its URI, to TextBuilder.fail; null is returned only if
      // that call returns.
      TextBuilder.fail(uri, "FileDescriptor is null for: ");
      return null;
    }
  }
}
