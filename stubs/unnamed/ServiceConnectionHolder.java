// Stand-in for the service connection of Play Core's connection manager (Play Integrity), as the fragments in unnamed name it: it belongs to one ServiceBinder.
package unnamed;

public class ServiceConnectionHolder {
    public final ServiceBinder serviceBinder;

    public ServiceConnectionHolder(ServiceBinder serviceBinder) {
        this.serviceBinder = serviceBinder;
    }
}
