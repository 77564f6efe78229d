/*
 * Builds a ResourcesProvider from a file descriptor for a resource table, with no asset provider.
 * Load failures surface as IOException.
 */
package unnamed;

import android.content.res.loader.ResourcesProvider;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class ResourceLoaderUtils {

    public static ResourcesProvider loadFromDescriptor(ParcelFileDescriptor fd) throws IOException {
        return ResourcesProvider.loadFromTable(fd, null);
    }

}
