package unnamed;

public final class ArrayMapEntryIterator<K, V> extends ArrayIteratorBase {
   // Keys and values sit side by side in the array, so each step advances by two.
   @Override
   public final Object next() {
      int index = this.index;
      this.index = index + 2;
      Object[] array = this.array;
      // The array needs an even length, because an odd last slot throws
      // ArrayIndexOutOfBoundsException.
      return new kotlin.Pair<>(array[index], array[index + 1]);
   }
}
