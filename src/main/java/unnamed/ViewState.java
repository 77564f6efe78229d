/*
 * Abstract ViewState with nine nested final subclasses, each exposing a shared INSTANCE and
 * carrying no fields, so a state is told apart by its type rather than by data.
 */
package unnamed;

public abstract class ViewState extends BaseState {

    public static final class IdleState extends ViewState {
        /**
         * INSTANCE is built when the subclass is first initialized; the implicit public
         * constructor still allows other instances, so instanceof matches them while identity
         * checks against INSTANCE do not.
         */
        public static final IdleState INSTANCE = new IdleState();
    }

    public static final class LoadingState extends ViewState {
        public static final LoadingState INSTANCE = new LoadingState();
    }

    public static final class SuccessState extends ViewState {
        public static final SuccessState INSTANCE = new SuccessState();
    }

    public static final class ErrorState extends ViewState {
        public static final ErrorState INSTANCE = new ErrorState();
    }

    public static final class EmptyState extends ViewState {
        public static final EmptyState INSTANCE = new EmptyState();
    }

    public static final class RefreshingState extends ViewState {
        public static final RefreshingState INSTANCE = new RefreshingState();
    }

    public static final class OfflineState extends ViewState {
        public static final OfflineState INSTANCE = new OfflineState();
    }

    public static final class HiddenState extends ViewState {
        public static final HiddenState INSTANCE = new HiddenState();
    }

    public static final class ExpandedState extends ViewState {
        public static final ExpandedState INSTANCE = new ExpandedState();
    }
}
