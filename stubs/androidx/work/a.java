// Stand-in for WorkManager's Data under the shrunk name a that the fragments in unnamed use; it hands on to androidx.work.Data.
package androidx.work;

public final class a {
    /** Data.EMPTY. */
    public static final a b_3 = new a(Data.EMPTY);
    /** Data's companion, whose a reads a serialised Data. */
    public static final Companion b = new Companion();

    public final Data data;

    private a(Data data) {
        this.data = data;
    }

    /** A copy of other's key-value pairs. */
    public a(a other) {
        this(new Data(other.data));
    }

    public static final class Companion {
        private Companion() {
        }

        /** Data.fromByteArray. */
        public a a(byte[] bytes) {
            return new a(Data.fromByteArray(bytes));
        }
    }
}
