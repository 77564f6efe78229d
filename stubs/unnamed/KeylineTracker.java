// Stand-in for a part of the layout state that CarouselKeylineState, a fragment in unnamed, creates and copies; it uses none of its members.
package unnamed;

public class KeylineTracker {
}
