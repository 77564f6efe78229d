/*
 * Adds a no-argument constructor and one that passes an int to the superclass.
 */
package unnamed;

public class ValueLiveData<T> extends androidx.lifecycle.k<T> {
    public ValueLiveData() {
    }

    public ValueLiveData(int value) {
        super(value);
    }
}
