/*
 * Abstract subclass of Tink's Parameters, marked immutable, that adds no members.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

@Immutable
public abstract class Parameters extends com.google.crypto.tink.Parameters {
}
