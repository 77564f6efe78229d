/*
 * Forwards each value the Consumer receives into a coroutine producer's channel, cast to
 * DisplayFeatureInfo.
 */
package unnamed;

import androidx.core.util.Consumer;

import kotlinx.coroutines.channels.ProducerScope;

public final class ChannelSendConsumer implements Consumer {
    public final ProducerScope scope;

    public ChannelSendConsumer(ProducerScope scope) {
        this.scope = scope;
    }

    @Override
    public final void accept(Object info) {
        // trySend never suspends, and its result is ignored, so a value the channel refuses is
        // dropped.
        this.scope.trySend_JP2dKIU((DisplayFeatureInfo) info);
    }
}
