package unnamed;

/** A result that carries the cause of a failure. */
public abstract class FailureResult {

  public abstract Throwable getThrowable();

}
