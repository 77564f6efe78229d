// Stand-in for Gson's invalid-type failure as the Gson fragments in unnamed call it: throws the JsonIOException Gson throws there.
package unnamed;

import com.google.gson.JsonIOException;

import java.lang.reflect.Type;

public final class TypeErrors {
    private TypeErrors() {
    }

    public static void reportInvalid(Type type, String message) {
        throw new JsonIOException(message + type.toString());
    }
}
