// Stand-in for kotlinx.serialization's SerialKind, which fragments in unnamed extend and read under a renamed name.
package unnamed;

public abstract class BaseState {
    public static final class SerialKindEnum extends BaseState {
        public static final SerialKindEnum ENUM = new SerialKindEnum();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
