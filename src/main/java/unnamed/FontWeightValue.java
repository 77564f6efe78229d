/*
 * Value type for a font weight between 1 and 1000, compared, hashed and tested for equality only
 * by its integer weight. The static block builds the nine weights 100 through 900 in ascending
 * order, keeps 400 and 600 as named constants and exposes all nine as a list. Because equality
 * goes by value, a newly built FontWeightValue(400) equals normal.
 */
package unnamed;

import java.util.List;

public final class FontWeightValue implements Comparable<FontWeightValue>
{
    public static final FontWeightValue semiBold;
    public static final FontWeightValue normal;
    public static final List<FontWeightValue> allWeights;
    public final int weight;

    static {
        final FontWeightValue fontWeightValue = new FontWeightValue(100);
        final FontWeightValue fontWeightValue2 = new FontWeightValue(200);
        final FontWeightValue fontWeightValue3 = new FontWeightValue(300);
        normal = new FontWeightValue(400);
        final FontWeightValue fontWeightValue4 = new FontWeightValue(500);
        semiBold = new FontWeightValue(600);
        final FontWeightValue fontWeightValue5 = new FontWeightValue(700);
        final FontWeightValue fontWeightValue6 = new FontWeightValue(800);
        final FontWeightValue fontWeightValue7 = new FontWeightValue(900);
        // The array is listed in ascending weight, so allWeights is already sorted under
        // compareTo.
        allWeights = kotlin.collections.CollectionsKt.listOf(new FontWeightValue[] {
                fontWeightValue,
                fontWeightValue2,
                fontWeightValue3,
                normal,
                fontWeightValue4,
                semiBold,
                fontWeightValue5,
                fontWeightValue6,
                fontWeightValue7
        });
    }

    public FontWeightValue(int weight)
    {
        super();
        this.weight = weight;
        int i;
        // The valid range is 1..1000 inclusive: 1 and 1000 pass, while 0 or 1001 are passed to
        // ArgumentErrors.raise with the offending value.
        if (1 <= weight && weight < 1001) {
            i = 1;
        }
        else {
            i = 0;
        }
        if (i == 0) {
            ArgumentErrors.raise("Font weight can be in range [1, 1000]. Current value: " + weight);
        }
    }

    @Override
    public final int compareTo(FontWeightValue other)
    {
        // Orders numerically by weight, e.g. 300 sorts before 700; this agrees with equals, since
        // both use only the weight.
        return kotlin.jvm.internal.Intrinsics.compare(weight, other.weight);
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FontWeightValue)) {
            return false;
        }
        final int weight2 = ((FontWeightValue) other).weight;
        return this.weight == weight2;
    }

    @Override
    public final int hashCode()
    {
        // Returning the weight itself gives equal weights equal hashes.
        return this.weight;
    }

    @Override
    public final String toString()
    {
        String str = "FontWeight(weight=";
        // For the normal constant this yields FontWeight(weight=400).
        return str + this.weight + ')';
    }
}
