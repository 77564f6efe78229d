package unnamed;

/**
 * Two values kept together, such as a multipart field name and its file part.
 */
public final class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
