// Stand-in for the outlined string join that EnumArrayEntries in unnamed calls under a renamed name: "index: " + index + ", size: " + size.
package unnamed;

public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static String build(String first, int firstValue, int secondValue, String second) {
        return first + firstValue + second + secondValue;
    }
}
