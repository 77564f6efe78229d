// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the PDF object base that NullValue and FlaggedForwarder use: a type code and its content).
package unnamed;

public abstract class t72 {
    public final int type;
    public final String content;

    public t72(int type, String content) {
        this.type = type;
        this.content = content;
    }

    @Override
    public String toString() {
        return content;
    }
}
