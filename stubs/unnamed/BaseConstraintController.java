// Stand-in for WorkManager's ConstraintController under the renamed name BaseConstraintController that the fragments in
// unnamed extend: a controller over one tracker (BaseReceiverModule), judging the renamed work spec androidx.work.impl.model.b.
package unnamed;

public abstract class BaseConstraintController {
    public final BaseReceiverModule tracker;

    public BaseConstraintController(BaseReceiverModule tracker) {
        this.tracker = tracker;
    }

    /** The stop reason reported when this controller's constraint is not met. */
    public abstract int getReason();

    /** Whether workSpec asks for this controller's constraint. */
    public abstract boolean hasConstraint(androidx.work.impl.model.b workSpec);

    /** Whether the tracker's state value meets the constraint. */
    public abstract boolean isConstraintMet(Object value);
}
