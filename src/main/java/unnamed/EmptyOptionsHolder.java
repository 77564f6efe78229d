/*
 * Shared single instance of a DefaultOptionsBase subclass that adds no members.
 */
package unnamed;

public final class EmptyOptionsHolder extends DefaultOptionsBase {
    public static final EmptyOptionsHolder INSTANCE = new EmptyOptionsHolder();
}
