/*
 * A shared one-argument Kotlin lambda that takes a Compose layout node and calls K(false) on it
 * only while it is attached, always returning Unit; DETACH_NODE is the reusable instance.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DetachNodeFunction extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final DetachNodeFunction DETACH_NODE = new DetachNodeFunction(1);

    public DetachNodeFunction(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.node.e eVar = (androidx.compose.ui.node.e) obj;
        if (eVar.isAttached()) {
            eVar.K(false);
        }
        return Unit.INSTANCE;
    }
}
