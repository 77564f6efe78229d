package unnamed;

import com.google.errorprone.annotations.Immutable;

@Immutable
public final class ImmutableMarker3 {

}
