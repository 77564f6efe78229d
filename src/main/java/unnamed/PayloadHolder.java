/*
 * Serializable holder for one mutable payload string, null until assigned.
 */
package unnamed;

import java.io.Serializable;

public final class PayloadHolder implements Serializable {
    public String payload;
}
