/*
 * Abstract generic base that adds only the Serializable marker to AbstractBase.
 */
package unnamed;

import java.io.Serializable;

public abstract class SerializableBase<T> extends AbstractBase implements Serializable {
}
