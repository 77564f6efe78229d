/*
 * Runs when the service binder arrives and finishes the owner's binding. It wraps the raw binder
 * through the interface factory, registers the death recipient, clears the binding flag and then
 * runs every task queued while binding was in progress.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderLinkTask extends ConnectionTaskBase {
    public final IBinder binder;
    public final ServiceConnectionHolder owner;

    public BinderLinkTask(final ServiceConnectionHolder owner,
                          final IBinder binder) {
        super();

        this.binder = binder;
        this.owner = owner;
    }

    @Override
    public final void onBinderConnected() {
        final ServiceBinder svc = this.owner.serviceBinder;
        final IBinder _binder = binder;
        svc.serviceInterface = (IInterface) svc.interfaceFactory.asInterface(_binder);
        final ServiceLogger logger = svc.logger;
        logger.debug("linkToDeath");
        // A failed death registration is only logged; the interface stays set and the queued tasks
        // still run.
        try {
            svc.serviceInterface.asBinder().linkToDeath(svc.deathRecipient, 0);
        } catch (final RemoteException ex) {
            logger.error(ex, "linkToDeath failed");
        }
        // The flag is cleared before the queue runs, so the tasks see the service as bound instead
        // of queuing themselves again.
        svc.isBinding = false;
        for (final Runnable runnable : (ArrayList<Runnable>) svc.pendingTasks) {
            runnable.run();
        }
        // The queue is emptied only after all tasks have run, so none of them runs twice.
        svc.pendingTasks.clear();
    }
}
