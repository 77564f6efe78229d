// Stand-in for the state of Play Core's service connection manager (Play Integrity), as the fragments in unnamed read and change it.
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceBinder {
    /** Turns the service's binder into its interface. */
    public interface InterfaceFactory {
        IInterface asInterface(IBinder binder);
    }

    public final Object lock = new Object();
    public final AtomicInteger refCount = new AtomicInteger();
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    public final Context context;
    public final ServiceLogger logger;
    public final InterfaceFactory interfaceFactory;
    public final IBinder.DeathRecipient deathRecipient;
    public ServiceConnection connection;
    public Object service;
    public IInterface serviceInterface;
    public boolean bound;
    public boolean isBinding;

    public ServiceBinder(Context context, ServiceLogger logger, InterfaceFactory interfaceFactory,
            IBinder.DeathRecipient deathRecipient) {
        this.context = context;
        this.logger = logger;
        this.interfaceFactory = interfaceFactory;
        this.deathRecipient = deathRecipient;
    }

    /** Drops the tasks still waiting for the service once the connection is released. */
    public void cleanup() {
        synchronized (lock) {
            pendingTasks.clear();
        }
    }
}
