// Stand-in for androidx.fragment.app.Fragment under the shrunk name "e" that the fragments in unnamed use.
package androidx.fragment.app;

public class e extends Fragment {
    /** Runs the fragment's pending child transactions at once. */
    public static void a(e fragment) {
        if (fragment.isAdded()) {
            fragment.getChildFragmentManager().executePendingTransactions();
        }
    }
}
