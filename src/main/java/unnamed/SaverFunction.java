/*
 * Compose save function whose kind chooses what it turns into a list of saved values: a pair of
 * longs for kind 1, and a four-part value for every other kind except 0.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class SaverFunction implements Function2 {
    public final int kind;

    public SaverFunction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                throw null;
            case 1:
                // The first argument is the SaverScope and the second the value to save; each long
                // is boxed in a PackedLong before it is passed on with the scope.
                LongPair range = (LongPair) obj2;
                Object[] elements = new Object[2];
                elements[0] = androidx.compose.ui.text.d.a(new PackedLong(range.first), androidx.compose.ui.text.d.v, (SaverScope) obj);
                elements[1] = androidx.compose.ui.text.d.a(new PackedLong(range.second), androidx.compose.ui.text.d.v, (SaverScope) obj);
                // The list holds the two saved forms in order, first then second.
                return Utils.toArrayList(elements);
            default:
                // Every kind other than 0 and 1 takes this branch and saves the four parts in
                // order, first to fourth, each with the same scope.
                FourPartValue value = (FourPartValue) obj2;
                Object[] elements2 = new Object[4];
                elements2[0] = androidx.compose.ui.text.d.a(value.first, androidx.compose.ui.text.d.h, (SaverScope) obj);
                elements2[1] = androidx.compose.ui.text.d.a(value.second, androidx.compose.ui.text.d.h, (SaverScope) obj);
                elements2[2] = androidx.compose.ui.text.d.a(value.third, androidx.compose.ui.text.d.h, (SaverScope) obj);
                elements2[3] = androidx.compose.ui.text.d.a(value.fourth, androidx.compose.ui.text.d.h, (SaverScope) obj);
                return Utils.toArrayList(elements2);
        }
    }
}
