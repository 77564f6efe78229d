// Stand-in for Firebase OptionalProvider's empty provider as the Firebase fragments in unnamed name it: it provides nothing.
package unnamed;

import com.google.firebase.inject.Provider;

public final class UnsetProvider implements Provider {
    @Override
    public Object get() {
        return null;
    }
}
