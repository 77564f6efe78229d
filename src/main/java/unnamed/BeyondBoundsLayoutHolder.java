/*
 * Holds one shared og2 of BeyondBoundsLayout, built from NullSupplier.INSTANCE.
 */
package unnamed;

import androidx.compose.ui.layout.BeyondBoundsLayout;

public final class BeyondBoundsLayoutHolder {

    public static final og2<BeyondBoundsLayout> beyondBoundsLayout = new og2<>(NullSupplier.INSTANCE);
}
