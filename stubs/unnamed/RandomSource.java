// Stand-in for the Kotlin stdlib's AbstractPlatformRandom, which PerThreadRandom in unnamed extends under a renamed name: a source backed by a java.util.Random.
package unnamed;

import java.util.Random;

public abstract class RandomSource {
    public abstract Random getRandom();
}
