/*
 * Key built from three classes. equals and hashCode both use all three, and only third may be
 * null; first and second are dereferenced directly. toString leaves third out.
 */
package unnamed;

public final class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    /**
     * This constructor leaves every field null, so first and second must be set before the object
     * is compared or hashed.
     */
    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;

        MultiClassKey multiClassKey = (MultiClassKey) obj;
        if (!this.first.equals(multiClassKey.first)) return false;
        if (!this.second.equals(multiClassKey.second)) return false;
        if (!ObjectEquality2.areEqual(this.third, multiClassKey.third)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (first·31 + second)·31 + third, where a null third counts as 0. This uses
        // the same fields as equals, so equal keys always get equal hashes.
        int result1 = this.first.hashCode() * 31;
        int result2 = (result1 + this.second.hashCode()) * 31;
        int result3 = result2 + (this.third != null ? this.third.hashCode() : 0);

        return result3;
    }

    @Override
    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }
}
