// Stand-in for kotlinx.coroutines' BufferedChannel under its shrunk name (a), with the body of its select-receive cancellation
// handler that ChannelSelectHandler in unnamed calls as a static.
package kotlinx.coroutines.channels;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.selects.SelectInstance;

public class a extends BufferedChannel {
    public a(int capacity, Function1 onUndeliveredElement) {
        super(capacity, onUndeliveredElement);
    }

    /** A received element whose select was cancelled goes to the channel's undelivered-element handler, unless it is the closed marker. */
    public static Unit a(Object element, a channel, SelectInstance select, Throwable cause, Object value, CoroutineContext context) {
        if (element != BufferedChannelKt.getCHANNEL_CLOSED()) {
            OnUndeliveredElementKt.callUndeliveredElement(channel.onUndeliveredElement, element, select.getContext());
        }
        return Unit.INSTANCE;
    }
}
