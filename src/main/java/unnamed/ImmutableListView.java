/*
 * A RandomAccess list type whose behaviour comes entirely from l0.
 */
package unnamed;

import java.util.RandomAccess;

public final class ImmutableListView<T> extends l0<T> implements RandomAccess {
}
