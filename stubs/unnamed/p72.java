// Stand-in for a shrunk class that AesCmacKeySerializer.checkStrings in unnamed builds from a string and a flag; nothing else shows what it does, so it only holds the two.
package unnamed;

public final class p72 {
    public final String value;
    public final boolean flag;

    public p72(String value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
