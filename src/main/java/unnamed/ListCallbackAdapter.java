/*
 * Adapts a window-library Consumer2 to a ListHandler by casting each accepted value to List and
 * passing it on; a value that is not a List fails the cast.
 */
package unnamed;

import androidx.window.reflection.Consumer2;

import java.util.List;

public final class ListCallbackAdapter implements Consumer2 {
    public final ListHandler callback;

    public ListCallbackAdapter(ListHandler callback) {
        this.callback = callback;
    }

    @Override // androidx.window.reflection.Consumer2
    public final void accept(Object p0) {
        List list = (List) p0;
        this.callback.invoke(list);
    }
}
