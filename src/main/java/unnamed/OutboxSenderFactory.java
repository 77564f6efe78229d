/*
 * Serves two roles depending on the constructor used. Wrapping options lets create build an outbox
 * envelope sender after checking the outbox path. The no-argument form holds a state flow of
 * PriorityState that updateState changes with a compare-and-set loop. Each instance supports only
 * one role, because every method casts optionsHolder to the type its role needs.
 */
package unnamed;

import io.sentry.IScopes;
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class OutboxSenderFactory implements SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForgetFactory {

  /**
   * Holds an ObjectWrapper or a MutableStateFlow; calling a method of the other role throws
   * ClassCastException.
   */
  public final Object optionsHolder;

  public OutboxSenderFactory(ObjectWrapper optionsHolder) {
    this.optionsHolder = optionsHolder;
  }

  public OutboxSenderFactory() {
    optionsHolder = StateFlows.MutableStateFlow(DefaultStates.INITIAL);
  }

  public PriorityState currentState() {
    return (PriorityState) ((MutableStateFlow) optionsHolder).getValue();
  }

  // Replaces the current state unless it is locked or ranked at least as high as the new one.
  public void updateState(PriorityState state) {
    MutableStateFlow flow = (MutableStateFlow) this.optionsHolder;
    Object expected;
    PriorityState next;
    // Retries whenever another thread changed the value between getValue and compareAndSet.
    do {
      Object value;
      expected = value = flow.getValue();
      next = (PriorityState) value;
      // INITIAL and ReplaceableState values are always replaced by the new state.
      if (!(next instanceof ReplaceableState) && !ObjectUtils.areEqual(next, DefaultStates.INITIAL)) {
        if (!(next instanceof RankedState)) {
          if (next instanceof LockedState) {
            // continue jumps to the loop test with next equal to the current value, so
            // compareAndSet writes it back unchanged and the loop ends.
            continue;
          }
          // Any other state type ends the update without writing.
          WhenBranches.unmatched();
          return;
        }
        // Example: a current priority of 5 is kept against a new 5, and a new 6 replaces it.
        if (state.priority <= next.priority) {
          continue;
        }
      }
      next = state;
    } while (!flow.compareAndSet(expected, next));
  }

  @Override
  public SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForget create(IScopes scopes, SentryOptions options) {
    io.sentry.android.core.p.b(scopes, "Scopes are required");
    io.sentry.android.core.p.b(options, "SentryOptions is required");
    ObjectWrapper optionsHolder = (ObjectWrapper) this.optionsHolder;
    String outboxPath = ((SentryAndroidOptions)optionsHolder.target).getOutboxPath();
    // A null path, or one rejected by hasValidPath, logs an error and yields no sender.
    if (outboxPath == null || !hasValidPath(outboxPath, options.getLogger())) {
      options.getLogger().log(SentryLevel.ERROR, "No outbox dir path is defined in options.");
      return null;
    }
    OutboxEnvelopeSender sender = new OutboxEnvelopeSender(
      scopes,
      options.getEnvelopeReader(),
      options.getSerializer(),
      options.getLogger(),
      options.getFlushTimeoutMillis(),
      options.getMaxQueueSize()
    );
    return processDir(sender, outboxPath, options.getLogger());
  }
}
