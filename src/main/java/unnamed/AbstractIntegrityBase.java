/*
 * Abstract base that passes null to its parent constructor and exposes a DEFAULT_FLAGS constant
 * set to zero.
 */
package unnamed;

public abstract class AbstractIntegrityBase extends IntegrityBaseParent implements com.google.android.play.integrity.internal.n {
    public static final int DEFAULT_FLAGS;

    protected AbstractIntegrityBase() {
        super(null);
    }

    static {
        DEFAULT_FLAGS = 0;
    }

}
