/*
 * Adapts a three-argument function call into a call to kotlinx.coroutines.channels.a.a. The
 * element, channel and select instance are captured when the object is built, and the cause, value
 * and coroutine context are supplied on each invocation.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.selects.SelectInstance;

// Forwards a cancelled select's element to the channel's handler.
public final class ChannelSelectHandler implements Function3 {
   public final Object element;
   public final kotlinx.coroutines.channels.a channel;
   public final SelectInstance select;

   public ChannelSelectHandler(kotlinx.coroutines.channels.a channel, SelectInstance select, Object element) {
      this.element = element;
      this.channel = channel;
      this.select = select;
   }

   @Override
   public final Object invoke(Object cause, Object value, Object context) {
      // The first and third arguments are cast to Throwable and CoroutineContext, so callers must
      // pass those types, while the second passes through unchanged.
      Throwable throwable = (Throwable)cause;
      CoroutineContext coroutineContext = (CoroutineContext)context;
      return kotlinx.coroutines.channels.a.a(this.element, this.channel, this.select, throwable, value, coroutineContext);
   }
}
