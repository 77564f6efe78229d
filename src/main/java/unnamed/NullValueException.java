/*
 * NullPointerException subtype with no added members, told apart only by type.
 */
package unnamed;

public final class NullValueException extends NullPointerException {
}
