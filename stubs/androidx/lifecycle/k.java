// Stand-in for androidx.lifecycle's MutableLiveData under the shrunk name "k" that a fragment in unnamed extends.
package androidx.lifecycle;

public class k<T> extends MutableLiveData<T> {
    public k() {
    }

    public k(Object value) {
        super((T) value);
    }
}
