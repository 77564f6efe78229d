/*
 * FileStore subclass that passes both files and the string unchanged to its parent.
 */
package unnamed;

import java.io.File;

public final class SecondaryFileStore extends FileStore {
    public SecondaryFileStore(File file, File file2, String str) {
        super(file, file2, str);
    }
}
