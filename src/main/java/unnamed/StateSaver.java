/*
 * Implements two save functions chosen by variant: 0 turns a FloatPair into a two-element list of
 * its floats, and any other value turns an e instance into a fourteen-element list, each field
 * passed through d.a with a companion saver from d.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.d;
import androidx.compose.ui.text.e;

import kotlin.jvm.functions.Function2;

public final class StateSaver implements Function2 {
    public final int variant;

    public StateSaver(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object $this$Saver, Object value) {
        switch (this.variant) {
            case 0:
                SaverScope mapSaver = (SaverScope) $this$Saver;
                FloatPair it = (FloatPair) value;
                // Example: a pair with first 1.5 and second 2.0 is saved as [1.5, 2.0], first
                // always before second.
                return kotlin.collections.CollectionsKt.arrayListOf(Float.valueOf(it.first), Float.valueOf(it.second));
            default:
                SaverScope listSaver = (SaverScope) $this$Saver;
                e annotatedString = (e) value;
                // Colors and text units are wrapped in ColorBox and TextUnitBox before d.a; the
                // literal -1 and field g are stored unconverted, and each value's meaning is fixed
                // only by its list position.
                Object objA = d.a(new ColorBox(annotatedString.a_3.getColor_0d7_KjU()), d.p, listSaver);
                Object objA2 = d.a(new TextUnitBox(annotatedString.b), d.v, listSaver);
                return kotlin.collections.CollectionsKt.arrayListOf(objA, objA2, d.a(annotatedString.c, d.m, listSaver), d.a(annotatedString.d, d.t, listSaver), d.a(annotatedString.e, d.u, listSaver), -1, annotatedString.g, d.a(new TextUnitBox(annotatedString.h), d.v, listSaver), d.a(annotatedString.i, d.n, listSaver), d.a(annotatedString.j, d.k, listSaver), d.a(annotatedString.k, d.y, listSaver), d.a(new ColorBox(annotatedString.l), d.p, listSaver), d.a(annotatedString.m, d.j, listSaver), d.a(annotatedString.n, d.o, listSaver));
        }
    }
}
