/*
 * A ring buffer that grows: elements go in at tail, indices wrap through mask, and the array
 * doubles when tail catches up with head.
 */
package unnamed;

public final class CircularArrayQueue<E> {
    public E[] elements;
    public int head;
    public int mask;
    public int tail;

    public final void addLast(QueuedElement element) {
        E[] array = this.elements;
        int tail = this.tail;
        array[tail] = (E) element;
        // Wrapping by AND with mask relies on the capacity being a power of two with mask equal to
        // capacity minus one; e.g. capacity 8, tail 7 gives 8 & 7 = 0.
        this.tail = this.mask & (tail + 1);
        if (this.head == this.tail) {
            int length = array.length;
            int head = this.head;
            int firstPartLength = length - head;
            int newCapacity = length << 1;
            // A doubled length that overflows int turns negative and falls through to the failure.
            if (newCapacity >= 0) {
                Object[] grown = new Object[newCapacity];
                // Copying head..end first and then 0..head lays the queue out in order from index
                // 0; e.g. length 4, head 2 copies slots 2,3 then 0,1.
                kotlin.collections.ArraysKt.copyInto(array, grown, 0, head, length);
                kotlin.collections.ArraysKt.copyInto(this.elements, grown, firstPartLength, 0, this.head);
                this.elements = (E[]) grown;
                this.head = 0;
                // A full queue held exactly length elements, so the next free slot is old length.
                this.tail = length;
                this.mask = newCapacity - 1;
                return;
            }
            ArrayErrors.fail("Max array capacity exceeded");
        }
    }
}
