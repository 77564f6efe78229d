/*
 * Keeps one static instance and a static map from wake locks to tag strings. The map's weak keys
 * let an entry disappear once nothing else references its lock.
 */
package unnamed;

import android.os.PowerManager;

import java.util.WeakHashMap;

/**
 * Used to track PowerManager.WakeLocks.
 */
public final class WakeLockTracker {
  public static final WakeLockTracker instance = new WakeLockTracker();

  public static final WeakHashMap<PowerManager.WakeLock, String> wakeLockTags = new WeakHashMap<>();

}
