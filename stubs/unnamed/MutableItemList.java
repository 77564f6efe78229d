// Stand-in for androidx.collection's MutableObjectList, which a Compose fragment in unnamed uses under a renamed name.
package unnamed;

import java.util.ArrayList;

public final class MutableItemList<E> extends ArrayList<E> {
}
