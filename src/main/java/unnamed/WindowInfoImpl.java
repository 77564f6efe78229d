/*
 * Supplies Compose window information: container sizes come from a provider run once and cached in
 * state, keyboard modifiers from the shared KeyboardStateHolder, and focus from a state that
 * starts false.
 */
package unnamed;

import androidx.compose.ui.platform.WindowInfo;

import kotlin.jvm.functions.Function0;

public final class WindowInfoImpl implements WindowInfo {
    public Function0<ContainerSizes> containerSizeProvider;
    public MutableValueState cachedContainerSize;
    public final MutableValueState windowFocused = ComposeStateFactory.stateOf(Boolean.FALSE);

    @Override // androidx.compose.ui.platform.WindowInfo
    public final long getContainerDpSize_MYxV2XQ() {
        // Whichever size getter runs first builds the cache; a missing provider or a null result
        // falls back to ContainerSizes.EMPTY, and clearing the provider afterwards means it is
        // invoked at most once.
        if (this.cachedContainerSize == null) {
            Function0<ContainerSizes> provider = this.containerSizeProvider;
            ContainerSizes sizes;
            if (provider == null || (sizes = provider.invoke()) == null) {
                sizes = ContainerSizes.EMPTY;
            }
            this.cachedContainerSize = ComposeStateFactory.stateOf(sizes);
            this.containerSizeProvider = null;
        }
        MutableValueState state = this.cachedContainerSize;
        return ((ContainerSizes) state.getValue()).dpSize;
    }

    @Override // androidx.compose.ui.platform.WindowInfo
    public final long getContainerSize_YbymL2g() {
        // Same lazy build as the dp getter and shares cachedContainerSize, so both getters read
        // one ContainerSizes.
        if (this.cachedContainerSize == null) {
            Function0<ContainerSizes> provider = this.containerSizeProvider;
            ContainerSizes sizes;
            if (provider == null || (sizes = provider.invoke()) == null) {
                sizes = ContainerSizes.EMPTY;
            }
            this.cachedContainerSize = ComposeStateFactory.stateOf(sizes);
            this.containerSizeProvider = null;
        }
        MutableValueState state = this.cachedContainerSize;
        return ((ContainerSizes) state.getValue()).size;
    }

    @Override // androidx.compose.ui.platform.WindowInfo
    public final int getKeyboardModifiers_k7X9c1A() {
        return ((KeyboardModifiers) KeyboardStateHolder.modifiers.getValue()).bits;
    }

    @Override // androidx.compose.ui.platform.WindowInfo
    public final boolean isWindowFocused() {
        return ((Boolean) this.windowFocused.getValue()).booleanValue();
    }
}
