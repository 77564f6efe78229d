// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the base of FlaggedForwarder: forwards to the PDF object it wraps).
package unnamed;

public class e62 {
    public final t72 target;

    public e62(t72 target) {
        this.target = target;
    }
}
