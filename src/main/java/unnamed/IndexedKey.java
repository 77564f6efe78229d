/*
 * Identifies a composition-local value by an integer index that is passed to the list on lookup.
 * Keys with the same index are equal.
 */
package unnamed;

/**
 * Key whose value is looked up by its index.
 */
public final class IndexedKey extends LocalValueKey
{
	public final int index;
	
	public IndexedKey(int index) {
		this.index = index;
	}
	
	@Override
	public final Object resolve(androidx.compose.runtime.k compositionLocalList) {
		return compositionLocalList.b(this.index);
	}
	
	@Override
	public final boolean equals(Object obj) {
		return obj instanceof IndexedKey && ((IndexedKey)obj).index == this.index;
	}
	
	@Override
	public final int hashCode() {
		// Equal indices give equal hashes, which keeps hashCode consistent with equals.
		return this.index * 31;
	}
}
