/*
 * A serializable holder of three public, mutable strings, each null until assigned.
 */
package unnamed;

import java.io.Serializable;

public final class StringTriple implements Serializable {
    public String first;
    public String second;
    public String third;
}
