/*
 * IOException that carries only a message; its getCause always returns null.
 */
package unnamed;

import java.io.IOException;

public class IoExceptionWithoutCause extends IOException {
    public IoExceptionWithoutCause(String str) {
        super(str);
    }

    @Override // java.lang.Throwable
    public final Throwable getCause() {
        return null;
    }
}
