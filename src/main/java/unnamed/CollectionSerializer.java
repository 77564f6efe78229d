/*
 * Supplies the iterator and element count of any Collection to the collection-like serializer
 * base, leaving element and builder handling to subclasses.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import kotlinx.serialization.KSerializer;

public abstract class CollectionSerializer<E, C extends Collection<? extends E>, B> extends CollectionLikeSerializer {
    public CollectionSerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final Iterator collectionIterator(Object obj) {
        Collection collection = (Collection) obj;
        // Fails fast with NullPointerException on a null collection; the returned class is unused.
        collection.getClass();
        return collection.iterator();
    }

    @Override
    public final int collectionSize(Object obj) {
        Collection collection = (Collection) obj;
        collection.getClass();
        return collection.size();
    }
}
