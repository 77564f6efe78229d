/*
 * Work constraint controller for jobs that need a metered network. A work spec is tracked only
 * when its required network kind is METERED, the current NetworkStatus is judged by
 * isConstraintMet, and the reason reported is fixed at 7 by the constructor.
 */
package unnamed;

public final class MeteredNetworkController extends BaseConstraintController {
    public final int reason;

    static {
        androidx.work.Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    public MeteredNetworkController(BaseReceiverModule baseReceiverModule) {
        super(baseReceiverModule);
        baseReceiverModule.getClass();
        this.reason = 7;
    }

    @Override
    public final int getReason() {
        return reason;
    }

    @Override
    public final boolean hasConstraint(androidx.work.impl.model.b workSpec) {
        workSpec.getClass();
        return workSpec.j.a == NetworkKind.METERED;
    }

    @Override
    public final boolean isConstraintMet(Object obj) {
        NetworkStatus networkStatus = (NetworkStatus) obj;
        networkStatus.getClass();
        // Reports met unless the network is connected, validated and metered at once.
        return !networkStatus.connected || !networkStatus.validated || !networkStatus.metered;
    }
}
