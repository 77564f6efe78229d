// Stand-in for Sentry's EventProcessorAndOrder under the shrunk name "a" that a fragment in unnamed reads
// (the real class keeps the processor behind a getter); a processor with its order.
package io.sentry.internal.eventprocessor;

import io.sentry.EventProcessor;

public final class a {
    /** The event processor. */
    public final EventProcessor a;
    /** Its place among the processors (lower first). */
    public final Long b;

    public a(EventProcessor processor, Long order) {
        this.a = processor;
        this.b = order;
    }
}
