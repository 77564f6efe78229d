package unnamed;

/**
 * Throwable that does not record a stack trace.
 */
public final class LightweightException extends Throwable {

  public LightweightException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * Returns without capturing the call stack, so creating this throwable stays cheap.
   */
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return this;
  }
}
