/*
 * Acts as three functions, chosen by kind. 0 passes the argument and the target function to
 * ChannelCollector.apply. 1 applies the target to a StateChange and records the result's id. Any
 * other value passes the target channel and the argument, cast to Throwable, to a channel helper.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.ReceiveChannel;
import kotlin.Unit;

public final class DispatchingFunction1 implements Function1 {
  public final int kind;
  public final Object target;

  public DispatchingFunction1(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke(Object t) {
    switch (this.kind) {
      case 0 :
        return ChannelCollector.apply(t, (Function1)this.target);
      case 1:
        final StateFlowValue result = (StateFlowValue)((Function1)this.target).invoke((StateChange)t);
        // StateHolder.ids is read and reassigned under the lock, so two callers cannot both add to
        // the old value and lose one id.
        synchronized (StateHolder.lock) {
          StateHolder.ids = StateHolder.ids.add(result.getId());
          Unit unit = Unit.INSTANCE;
        }

        return result;
      default:
        return kotlinx.coroutines.channels.e.b((ReceiveChannel)this.target, (Throwable)t);
    }
  }
}
