/*
 * Keeps its message in its own field, and getMessage returns that field.
 */
package unnamed;

public final class CustomMessageException extends Exception {
  public final String message;

  public CustomMessageException(String message) {
    super(message);
    this.message = message;
  }

  @Override
  public final String getMessage() {
    return this.message;
  }
}
