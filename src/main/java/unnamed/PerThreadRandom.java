/*
 * Gives each calling thread its own Random through a ThreadLocal.
 */
package unnamed;

import java.util.Objects;
import java.util.Random;

public final class PerThreadRandom extends RandomSource {
  public final RandomThreadLocal randomHolder = new RandomThreadLocal();

  @Override
  public final Random getRandom() {
    return (Random) Objects.requireNonNull(randomHolder.get());
  }
}
