/*
 * Creates a new Random the first time each thread reads it.
 */
package unnamed;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal<Random> {

  @Override
  public final Random initialValue() {
    return new Random();
  }
}
