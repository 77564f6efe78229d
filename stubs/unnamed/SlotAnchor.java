// Stand-in for the Compose runtime's slot-table Anchor, which a fragment in unnamed holds under a renamed name.
package unnamed;

public final class SlotAnchor {
}
