// Stand-in for the start/end alignment that CarouselKeylineState, a fragment in unnamed, sets.
package unnamed;

public enum Alignment {
    START,
    END
}
