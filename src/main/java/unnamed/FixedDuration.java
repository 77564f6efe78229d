/*
 * Duration that always reports the millisecond value it was given at construction.
 */
package unnamed;

public final  class FixedDuration extends DurationBase {
    public final long durationMillis;

    @Override
    public final long getDurationMillis() {
      return this.durationMillis;
   }

   public FixedDuration(long _durationMillis) {
      this.durationMillis = _durationMillis;
   }
}
