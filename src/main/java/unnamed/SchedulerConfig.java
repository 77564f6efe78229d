/*
 * Value holder for a clock and a map of per-priority entries, with equality, hash and string forms
 * that all depend on both fields.
 */
package unnamed;

import com.google.android.datatransport.runtime.time.Clock;

import java.util.HashMap;
import java.util.Map;

public final class SchedulerConfig extends SchedulerConfigBase {
   public final Clock clock;
   public final HashMap values;

   public SchedulerConfig(Clock clock, HashMap values) {
      this.clock = clock;
      this.values = values;
   }

   @Override
   public final Clock getClock() {
      return this.clock;
   }

   @Override
   public final Map<TaskPriority, SchedulerConfigBase.Entry> getValues() {
      return this.values;
   }

   @Override
   public final boolean equals(Object o) {
      if (o != this) {
         // Any SchedulerConfigBase is accepted and compared through its getters, so another
         // implementation with an equal clock and equal values counts as equal.
         if (o instanceof SchedulerConfigBase) {
            SchedulerConfigBase other = (SchedulerConfigBase) o;
            if (this.clock.equals(other.getClock()) && this.values.equals(other.getValues())) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // The clock hash is XORed with the prime 1000003 and multiplied by it before the map hash is
      // XORed in; for example, a clock hash of 0 gives 1000003 * 1000003, which wraps in int
      // arithmetic to -721379959 before the XOR.
      return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SchedulerConfig{clock=");
      builder.append(this.clock);
      builder.append(", values=");
      builder.append(this.values);
      builder.append("}");
      return builder.toString();
   }
}
