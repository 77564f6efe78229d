// Stand-in for a boolean holder (kotlin.jvm.internal.Ref.BooleanRef-like) that the fragments in unnamed read under a renamed name.
package unnamed;

public final class NetworkState {
    public boolean enabled;
}
