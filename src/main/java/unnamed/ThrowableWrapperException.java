package unnamed;

import com.android.volley.VolleyError;
public class ThrowableWrapperException extends VolleyError {
   public ThrowableWrapperException() {
   }

   /**
    * Hands the throwable to VolleyError. The no-argument form passes none.
    */
   public ThrowableWrapperException(Throwable e) {
      super(e);
   }
}
