/*
 * kotlinx.serialization collection serializer that collects decoded elements into a LinkedHashSet,
 * which keeps insertion order and drops duplicates; createBuilder supplies the set, insertElement
 * adds each element and toResult returns that same set.
 */
package unnamed;

import java.util.LinkedHashSet;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LinkedHashSetSerializer<E> extends BaseCollectionSerializer {
   public final LinkedHashSetDescriptor descriptorHolder;

   public LinkedHashSetSerializer(KSerializer eSerializer) {
      super(eSerializer);
      // Wraps the element serializer's descriptor, so the set's descriptor carries the description
      // of its elements.
      this.descriptorHolder = new LinkedHashSetDescriptor(eSerializer.getDescriptor());
   }

   @Override
   public final int builderSize(Object builder) {
      LinkedHashSet set = (LinkedHashSet) builder;
      // The builder is the set itself, so its size is the number of distinct elements added so
      // far.
      return set.size();
   }

   @Override
   public final void checkBuilderCapacity(int size, Object builder) {
      // a LinkedHashSet grows on demand, so there is nothing to reserve
   }

   @Override
   public final Object createBuilder() {
      return new LinkedHashSet();
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return this.descriptorHolder;
   }

   /**
    * The index is ignored because a set has no positions, and adding an element equal to one
    * already present leaves the set unchanged.
    */
   @Override
   public final void insertElement(int index, Object builder, Object element) {
      ((LinkedHashSet) builder).add(element);
   }

   @Override
   public final Object toBuilder(Object result) {
      throw null;
   }

   @Override
   public final Object toResult(Object builder) {
      LinkedHashSet set = (LinkedHashSet) builder;
      // No copy is made: the builder set is handed back as the result.
      return set;
   }
}
