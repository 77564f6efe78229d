package unnamed;

import java.io.Serializable;

/**
 * One payment or deduction line of a pay slip. An empty name marks a filler line.
 */
public final class PayItem implements Serializable {
    public String name;
    public int value;

    public PayItem(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
