/*
 * Zero-argument callback that, when invoked, unregisters the held ChannelSendConsumer from the
 * owner's layoutComponent and returns Unit.a. Pairing the owner with one listener lets the removal
 * wait until the caller runs it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LayoutChangeUnregister implements Function0
{
   public final LayoutCallbackRegistry owner;
   public final ChannelSendConsumer callback;

   public LayoutChangeUnregister(LayoutCallbackRegistry owner, ChannelSendConsumer callback)
   {
      this.owner = owner;
      this.callback = callback;
   }

   @Override // kotlin.jvm.functions.Function0
   public final Object invoke()
   {
      LayoutChangeUnregister layoutChangeUnregister = this;
      LayoutCallbackRegistry owner = layoutChangeUnregister.owner;
      ChannelSendConsumer listener = layoutChangeUnregister.callback;
      owner.layoutComponent.unregisterLayoutChangeCallback(listener);
      return Unit.a;
   }
}
