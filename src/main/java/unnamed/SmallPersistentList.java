/*
 * Implements an immutable list whose own operations keep it at 32 elements or fewer, backed by a
 * single array. Each change returns either a new list on a fresh array or the shared empty list,
 * and leaves this list untouched. Operations that would push the size past 32 hand off to a
 * PersistentVectorTrie or to a PersistentListBuilder seeded with this array. Index checks run
 * first through UnitUtilsKt, so bad indexes are rejected before the array is touched.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableList;
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentList;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import kotlin.jvm.functions.Function1;

public final class SmallPersistentList<E> extends AbstractPersistentList<E> implements ImmutableList<E> {
    /**
     * Shared empty list returned whenever a removal leaves no elements, so callers may receive
     * this same instance.
     */
    public static final SmallPersistentList EMPTY = new SmallPersistentList(new Object[0]);

    /**
     * Never written after construction; every operation copies the array before changing anything.
     */
    public final Object[] elements;

    public SmallPersistentList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public PersistentList<E> add_2(E element) {
        // Below 32 elements the list grows by one array copy. At exactly 32, the current array and
        // a new 32-slot array holding the element are passed to PersistentVectorTrie with a size
        // of 33.
        if (this.elements.length < 32) {
            Object[] objArr = this.elements;
            Object[] objArrCopyOf = Arrays.copyOf(objArr, objArr.length + 1);
            objArrCopyOf[this.elements.length] = element;
            return new SmallPersistentList(objArrCopyOf);
        }
        Object[] objArr2 = new Object[32];
        objArr2[0] = element;
        Object[] objArr3 = this.elements;
        return new PersistentVectorTrie(objArr3, objArr2, objArr3.length + 1, 0);
    }

    @Override
    public PersistentList<E> addAll_2(Collection<? extends E> elements) {
        Object[] objArr = this.elements;
        // The fast path applies only when the combined size still fits in 32: for example, 30
        // existing plus 2 new fits, while 30 plus 3 goes to the builder.
        if (objArr.length + elements.size() <= 32) {
            Object[] objArr2 = this.elements;
            Object[] objArrCopyOf = Arrays.copyOf(objArr2, objArr2.length + elements.size());
            int length = this.elements.length;
            // New elements are appended in the collection's iteration order, after the existing
            // ones.
            Iterator<? extends E> it = elements.iterator();
            while (it.hasNext()) {
                objArrCopyOf[length] = it.next();
                length++;
            }
            return new SmallPersistentList(objArrCopyOf);
        }
        PersistentList.Builder<E> builderBuilder = builder();
        ((PersistentListBuilder) builderBuilder).addAll(elements);
        return builderBuilder.build();
    }

    @Override
    public PersistentList<E> add_3(int index, E element) {
        Object[] objArrCopyOf;
        UnitUtilsKt.checkIndexInclusive(index, this.elements.length);
        // Inserting at the end is an append, so it reuses add_2 and its overflow handling.
        if (index == this.elements.length) {
            return add_2(element);
        }
        if (this.elements.length < 32) {
            Object[] objArr = new Object[this.elements.length + 1];
            ArrayUtils2.copyInto(this.elements, 0, objArr, index, 6);
            ArrayUtils2.copyRange(this.elements, index + 1, objArr, index, this.elements.length);
            objArr[index] = element;
            objArrCopyOf = objArr;
        } else {
            objArrCopyOf = Arrays.copyOf(this.elements, this.elements.length);
            ArrayUtils2.copyRange(this.elements, index + 1, objArrCopyOf, index, this.elements.length - 1);
            objArrCopyOf[index] = element;
            // A full list overflows by one: the old element at index 31 goes into a new 32-slot
            // array, which is passed alongside the copied array with a size of 33.
            Object obj = this.elements[31];
            Object[] objArr2 = new Object[32];
            objArr2[0] = obj;
            return new PersistentVectorTrie(objArrCopyOf, objArr2, this.elements.length + 1, 0);
        }
        return new SmallPersistentList(objArrCopyOf);
    }

    @Override
    public PersistentList<E> addAll_3(int index, Collection<? extends E> elements) {
        UnitUtilsKt.checkIndexInclusive(index, this.elements.length);
        Object[] objArr = this.elements;
        if (objArr.length + elements.size() <= 32) {
            Object[] objArr2 = new Object[this.elements.length + elements.size()];
            ArrayUtils2.copyInto(this.elements, 0, objArr2, index, 6);
            ArrayUtils2.copyRange(this.elements, elements.size() + index, objArr2, index, this.elements.length);
            Iterator<? extends E> it = elements.iterator();
            while (it.hasNext()) {
                // The inserted elements fill the slots starting at index, in iteration order.
                objArr2[index] = it.next();
                index++;
            }
            return new SmallPersistentList(objArr2);
        }
        PersistentList.Builder<E> builderBuilder = builder();
        ((PersistentListBuilder) builderBuilder).addAll(index, elements);
        return builderBuilder.build();
    }

    @Override
    public int getSize() {
        return this.elements.length;
    }

    @Override
    public PersistentList.Builder<E> builder() {
        return new PersistentListBuilder(this, null, this.elements, 0);
    }

    @Override
    public E get(int index) {
        UnitUtilsKt.checkIndex(index, this.elements.length);
        return (E) this.elements[index];
    }

    @Override
    public int indexOf(Object element) {
        return ArrayUtils.indexOf(this.elements, element);
    }

    @Override
    public int lastIndexOf(Object element) {
        if (element == null) {
            // Null is matched by identity and other values by equals. The scan runs from the end,
            // so the highest matching index wins, and -1 means no match.
            for (int length = this.elements.length - 1; -1 < length; length--) {
                if (this.elements[length] == null) {
                    return length;
                }
            }
            return -1;
        }
        for (int length2 = this.elements.length - 1; -1 < length2; length2--) {
            if (element.equals(this.elements[length2])) {
                return length2;
            }
        }
        return -1;
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        UnitUtilsKt.checkIndexInclusive(index, this.elements.length);
        return new PersistentListIterator(this.elements, index, this.elements.length);
    }

    @Override
    public PersistentList<E> removeAll(Function1<? super E, Boolean> predicate) {
        Object[] objArr = this.elements;
        int size = objArr.length;
        Object[] objArr2 = objArr;
        int size2 = size;
        // The array is copied only once the first element to remove is found.
        boolean copied = false;
        for (int i = 0; i < size; i++) {
            Object obj = objArr[i];
            if (predicate.invoke((E) obj).booleanValue()) {
                if (!copied) {
                    objArr2 = Arrays.copyOf(objArr, objArr.length);
                    copied = true;
                    // size2 becomes the write position, so later survivors are packed down behind
                    // the kept prefix. For example, removing b from [a,b,c,d] copies at i=1,
                    // writes c at 1 and d at 2, and gives size2=3, so the result is [a,c,d].
                    size2 = i;
                }
            } else if (copied) {
                objArr2[size2] = obj;
                size2++;
            }
        }
        // No element matched the predicate, so this list itself is returned without allocating.
        if (size2 == this.elements.length) {
            return this;
        }
        if (size2 == 0) {
            return EMPTY;
        }
        Object[] objArrCopyOfRange = ArrayUtils2.copyOfRange(objArr2, 0, size2);
        return new SmallPersistentList(objArrCopyOfRange);
    }

    @Override
    public PersistentList<E> removeAt(int index) {
        UnitUtilsKt.checkIndex(index, this.elements.length);
        // Removing the only element returns the shared EMPTY list instead of a zero-length copy.
        if (this.elements.length == 1) {
            return EMPTY;
        }
        Object[] objArr = this.elements;
        Object[] objArrCopyOf = Arrays.copyOf(objArr, objArr.length - 1);
        ArrayUtils2.copyRange(this.elements, index, objArrCopyOf, index + 1, this.elements.length);
        return new SmallPersistentList(objArrCopyOf);
    }

    @Override
    public PersistentList<E> set_2(int index, E element) {
        UnitUtilsKt.checkIndex(index, this.elements.length);
        Object[] objArr = this.elements;
        // Setting even an identical value allocates a new list, because no equality check is made.
        Object[] objArrCopyOf = Arrays.copyOf(objArr, objArr.length);
        objArrCopyOf[index] = element;
        return new SmallPersistentList(objArrCopyOf);
    }
}
