// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the base class of SecondaryFileStore: a store over a file, its backup file and a name).
package unnamed;

import java.io.File;

public class FileStore {
    public final File file;
    public final File backupFile;
    public final String name;

    public FileStore(File file, File backupFile, String name) {
        this.file = file;
        this.backupFile = backupFile;
        this.name = name;
    }
}
