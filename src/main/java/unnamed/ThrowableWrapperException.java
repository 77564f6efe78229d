package unnamed;

public class ThrowableWrapperException extends RequestError {
   public ThrowableWrapperException() {
   }

   /**
    * Hands the throwable to RequestError. The no-argument form passes none.
    */
   public ThrowableWrapperException(Throwable e) {
      super(e);
   }
}
