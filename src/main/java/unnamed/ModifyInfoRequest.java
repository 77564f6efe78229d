/*
 * Subclasses the app's network Request without adding behavior, passing the context and activity
 * straight to the base constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

public final class ModifyInfoRequest extends Request {

  public ModifyInfoRequest(final Context context, final Activity activity) {
    super(context, activity);
  }
}
