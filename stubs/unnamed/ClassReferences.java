// Stand-in for kotlin.jvm.internal.Reflection's shared factory, which MutableProperty0Wrapper in unnamed reads under a renamed name.
package unnamed;

public final class ClassReferences {
    public static final ClassReferences instance = new ClassReferences();

    private ClassReferences() {
    }
}
