// Stand-in for Compose ui-text's LinkAnnotation under the shrunk name "b" that SaveOrCreateFunction in unnamed reads:
// its link ("a", Url) with the url and the link's styles.
package androidx.compose.ui.text;

public final class b {
    private b() {
    }

    public static final class a {
        /** url */
        public String a;
        public TextLinkStyles b;
    }
}
