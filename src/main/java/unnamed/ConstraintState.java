/*
 * Says whether constraints hold. ConstraintsMet is one shared instance. ConstraintsNotMet carries
 * an int reason and compares and hashes by that reason alone, so two instances with the same
 * reason are equal.
 */
package unnamed;

public abstract class ConstraintState {
  public static final class ConstraintsMet extends ConstraintState {
    /**
     * ConstraintsMet overrides no equals, so it is compared by identity, and this instance is the
     * one to compare against.
     */
    public static final ConstraintsMet instance = new ConstraintsMet();
  }

  public static final class ConstraintsNotMet extends ConstraintState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
      this.reason = reason;
    }

    @Override
    public final String toString() {
      return StringBuilderHelper.appendAndBuild(new StringBuilder("ConstraintsNotMet(reason="), reason, ')');
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof ConstraintsNotMet)) return false;

      ConstraintsNotMet that = (ConstraintsNotMet) other;
      return reason == that.reason;
    }

    @Override
    public final int hashCode() {
      return Integer.hashCode(reason);
    }
  }
}
