// Stand-in for the Kotlin stdlib's Result box under the shrunk name the serializer caches in unnamed use; a is its failure case.
package unnamed;

public final class up2<T> {
    public final Object value;

    public up2(Object value) {
        this.value = value;
    }

    public static final class a {
        public final Throwable exception;

        public a(Throwable exception) {
            this.exception = exception;
        }
    }
}
