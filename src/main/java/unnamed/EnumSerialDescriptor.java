/*
 * Serial descriptor for an enum with a fixed number of entries, built on AbstractSerialDescriptor.
 * Element descriptors are built by EnumEntriesDescriptor only when first requested, then cached in
 * the Lazy. Equality accepts any SerialDescriptor of kind ENUM with the same serial name and the
 * same cached element names. hashCode mixes the serial name with each element name in order.
 * toString lists the element names in parentheses after the serial name.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

public final class EnumSerialDescriptor extends AbstractSerialDescriptor {
   public final SerialKind kind = SerialKind.ENUM.INSTANCE;
   public final kotlin.Lazy elementDescriptors;

   public EnumSerialDescriptor(String name, int elementsCount) {
      super(name, null, elementsCount);
      EnumEntriesDescriptor entries = new EnumEntriesDescriptor(elementsCount, name, this);
      // The lazy wrapper delays building the descriptor array until getElementDescriptor first
      // needs it.
      this.elementDescriptors = kotlin.LazyKt.lazy(entries);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other != null && other instanceof SerialDescriptor) {
            SerialDescriptor descriptor = (SerialDescriptor)other;
            // Kind is compared by identity with the ENUM singleton, and the class of other is not
            // checked, so any descriptor implementation with a matching name and element names is
            // equal.
            if (descriptor.getKind() == SerialKind.ENUM.INSTANCE
                  && serialName.equals(descriptor.getSerialName())
                  && kotlin.jvm.internal.Intrinsics.areEqual(kotlinx.serialization.internal.Platform_commonKt.cachedSerialNames(this), kotlinx.serialization.internal.Platform_commonKt.cachedSerialNames(descriptor))) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final SerialDescriptor getElementDescriptor(int index) {
      // An index outside the array's bounds throws from the array access.
      return ((SerialDescriptor[])this.elementDescriptors.getValue())[index];
   }

   @Override
   public final SerialKind getKind() {
      return this.kind;
   }

   @Override
   public final int hashCode() {
      int nameHash = serialName.hashCode();
      ElementIterator names = new ElementIterator(this);
      int elementsHash = 1;

      while (names.hasNext()) {
         String name = (String)names.next();
         int elementHash;
         if (name != null) {
            elementHash = name.hashCode();
         } else {
            elementHash = 0;
         }
         // Uses the 31-based polynomial that List.hashCode uses, with null names counting as 0;
         // for names "A" and "B": (1*31+65)*31+66 = 3042.
         elementsHash = elementsHash * 31 + elementHash;
      }

      return nameHash * 31 + elementsHash;
   }

   @Override
   public final String toString() {
      InternalIndex names = new InternalIndex(this);
      // A limit of -1 means no truncation, so "..." is never added; a descriptor Color with RED
      // and GREEN prints Color(RED, GREEN).
      return kotlin.collections.CollectionsKt.joinToString(names, ", ", serialName.concat("("), ")", -1, "...", null);
   }
}
