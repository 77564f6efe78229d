/*
 * Compose saver function that turns a value into a two-element list, with the layout chosen by
 * kind: kind 0 splits a packed long into two ints, and any other kind saves a text motion's
 * linearity and subpixel flag.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class KindSaverFunction implements Function2 {

    public final int kind;

    public KindSaverFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeArg, Object value) {
        int kind = this.kind;
        SaverScope scope = (SaverScope) scopeArg;
        switch (kind) {
            case 0:
                {
                    Integer[] parts = new Integer[2];
                    PackedIntPair pair = (PackedIntPair) value;
                    // The high 32 bits become the first int and the low 32 bits the second; e.g.
                    // 0x0000000500000003 yields [5, 3].
                    parts[0] = (int) (pair.packedValue >> 32);
                    parts[1] = (int) (pair.packedValue & 0xffffffffL);
                    return Utils.toArrayList(parts);
                }
            default:
                {
                    Object[] values = new Object[2];
                    TextMotionValue motion = (TextMotionValue) value;
                    int linearity = motion.linearity;
                    // Linearity is wrapped and passed through its own saver with the same scope.
                    values[0] = androidx.compose.ui.text.d.a(new TextMotionValue.Linearity(linearity), TextSavers.linearitySaver, scope);
                    values[1] = motion.subpixelPositioning;
                    return Utils.toArrayList(values);
                }
        }
    }
}
