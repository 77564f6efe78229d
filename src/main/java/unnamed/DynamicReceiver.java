/*
 * Base for components fed by broadcasts. Subclasses supply the IntentFilter and an
 * onReceive(Intent) handler, while register and unregister attach and detach one shared receiver
 * on the context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class DynamicReceiver<T> extends BaseReceiverModule<T> {

    public final ReceiverFilterHolder receiver;

    public DynamicReceiver(Context context, androidx.work.impl.utils.taskexecutor.TaskExecutor executor) {
        super(context, executor);
        // The receiver is built once, so register and unregister act on the same instance;
        // unregistering before registering makes Android throw IllegalArgumentException.
        this.receiver = new ReceiverFilterHolder((DynamicReceiver<Object>) this);
    }

    public abstract IntentFilter createIntentFilter();

    public abstract void onReceive(Intent intent);

    @Override
    public final void register() {
        androidx.work.Logger.get().debug(ReceiverTrackerTags.TAG, getClass().getSimpleName() + ": registering receiver");
        Context context = this.context;
        ReceiverFilterHolder receiverFilterHolder = this.receiver;
        // createIntentFilter is called anew on each registration.
        context.registerReceiver(receiverFilterHolder, createIntentFilter());
    }

    @Override
    public final void unregister() {
        androidx.work.Logger.get().debug(ReceiverTrackerTags.TAG, getClass().getSimpleName() + ": unregistering receiver");
        this.context.unregisterReceiver(this.receiver);
    }
}
