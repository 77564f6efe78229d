// Stand-in for the Kotlin stdlib's throw of NoSuchElementException, which ArrayUtils in unnamed calls under a renamed name.
package unnamed;

import java.util.NoSuchElementException;

public final class CollectionSystemProperties {
    private CollectionSystemProperties() {
    }

    /** Always throws NoSuchElementException with the message. */
    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }
}
