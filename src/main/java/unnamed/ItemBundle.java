/*
 * Serializable data holder with no behaviour: text fields, five int fields and two PayItem lists,
 * all public and mutable, with the lists null until assigned.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ItemBundle implements Serializable {
    public String category;

    public int count;

    public String description;

    public ArrayList<PayItem> extraItems;

    public int index;

    public ArrayList<PayItem> items;

    public String name;

    public int offset;

    public int total;

    public int limit;
}
