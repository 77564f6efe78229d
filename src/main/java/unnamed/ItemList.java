/*
 * Wraps a mutable ArrayList of items, copying any list it is given and treating a null list as
 * empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {
    public final ArrayList items;

    public ItemList() {
        this.items = new ArrayList();
    }

    public ItemList(List list) {
        if (list == null) {
            list = new ArrayList(0);
        }
        this.items = new ArrayList(list);
    }
}
