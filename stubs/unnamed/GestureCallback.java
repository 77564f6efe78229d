// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed name (the callback that GestureHandler is given).
package unnamed;

public interface GestureCallback {
}
