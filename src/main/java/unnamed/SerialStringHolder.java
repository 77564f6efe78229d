/*
 * A Serializable holder for one mutable string value, with no behavior.
 */
package unnamed;

import java.io.Serializable;

public final class SerialStringHolder implements Serializable {
    public String value;
}
