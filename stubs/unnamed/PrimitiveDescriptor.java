// Stand-in for kotlinx.serialization's PrimitiveSerialDescriptor, which BooleanSerializer in unnamed builds under a renamed name
// with its kind given as one of ViewState's nine objects (PrimitiveKind's nine, in their declaration order: BOOLEAN first).
package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;

public final class PrimitiveDescriptor extends ForwardingSerialDescriptor {
    private static final Class<?>[] STATES = {ViewState.IdleState.class, ViewState.LoadingState.class,
            ViewState.SuccessState.class, ViewState.ErrorState.class, ViewState.EmptyState.class,
            ViewState.RefreshingState.class, ViewState.OfflineState.class, ViewState.HiddenState.class,
            ViewState.ExpandedState.class};
    private static final PrimitiveKind[] KINDS = {PrimitiveKind.BOOLEAN.INSTANCE, PrimitiveKind.BYTE.INSTANCE,
            PrimitiveKind.CHAR.INSTANCE, PrimitiveKind.SHORT.INSTANCE, PrimitiveKind.INT.INSTANCE,
            PrimitiveKind.LONG.INSTANCE, PrimitiveKind.FLOAT.INSTANCE, PrimitiveKind.DOUBLE.INSTANCE,
            PrimitiveKind.STRING.INSTANCE};

    public PrimitiveDescriptor(String serialName, ViewState kind) {
        super(new kotlinx.serialization.internal.PrimitiveSerialDescriptor(serialName, kindOf(kind)));
    }

    private static PrimitiveKind kindOf(ViewState state) {
        for (int i = 0; i < STATES.length; i++) {
            if (STATES[i] == state.getClass()) {
                return KINDS[i];
            }
        }
        throw new IllegalArgumentException("Not a primitive kind: " + state);
    }
}
