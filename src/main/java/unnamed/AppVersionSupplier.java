/*
 * Returns AppSession's app version each time it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AppVersionSupplier implements Function0<Object> {

  @Override
  public final Object invoke() {
    return AppSession.getAppVersion();
  }
}
