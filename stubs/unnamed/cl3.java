// Stand-in for kotlin.Unit under the shrunk name that fragments in unnamed use; "a" is its single instance.
package unnamed;

public final class cl3 {
    public static final cl3 a = new cl3();

    private cl3() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
