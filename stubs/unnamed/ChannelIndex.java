// Stand-in for the Compose runtime's source-information parameter entry (its sorted index), which a fragment in unnamed builds under a renamed name.
package unnamed;

public final class ChannelIndex {
    public final int index;

    public ChannelIndex(int index) {
        this.index = index;
    }
}
