/*
 * Exposes the platform's file-name separator character as a constant.
 */
package unnamed;

import java.io.File;

public final class PathConstants {
    public static final char SEPARATOR_CHAR = File.separatorChar;

    static {
        // Result is discarded
        Character.toString('.');
    }
}
