// Stand-in for the Compose runtime's DisposableEffectScope, which a fragment in unnamed holds one shared instance of under a renamed name.
package unnamed;

public final class EffectScope {
}
