/*
 * Firebase component factory that hands back the object it was built with on every create call,
 * without using the container.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class InstanceComponentFactory implements ComponentFactory {
    /**
     * The same reference goes to each caller of create; nothing is built per request.
     */
    public final Object instance;

    public InstanceComponentFactory(Object instance) {
        this.instance = instance;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        return this.instance;
    }
}
