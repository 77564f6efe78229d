/*
 * Holds mutable layout state for keylines: sizes, start and end alignments, offsets, scale
 * factors, a keyline list and a stack of states. The no-argument constructor fills defaults and
 * allocates every collection and helper object. The int constructor leaves all fields at Java
 * defaults, so references are null and numbers zero. copyFrom assigns references, so after it both
 * states share the same list, stack and helper objects, and a change through either one is seen by
 * both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Stack;

public final class CarouselKeylineState {

  public Dimensions size;
  public KeylineTracker keylineTracker;
  public ConfigState configState;
  public ArrayList<Counter> keylines;
  public KeylineBounds keylineBounds;
  public Alignment startAlignment;
  public Alignment endAlignment;
  public int minKeylineCount;
  public int focalIndex;
  public int keylineCount;
  public Stack<CarouselKeylineState> stateStack;
  public int startOffset;
  public int centerXOffset;
  public int centerYOffset;
  public int keylineSpan;
  public int keylineRange;
  public float scaleX;
  public float scaleY;

  public CarouselKeylineState() {
    startAlignment = Alignment.START;
    endAlignment = Alignment.END;
    minKeylineCount = 2;
    focalIndex = 1;
    keylineCount = 1;
    stateStack = new Stack<>();
    keylines = new ArrayList<>();
    size = new Dimensions(0, 0);
    keylineTracker = new KeylineTracker();
    configState = new ConfigState();
    keylineBounds = new KeylineBounds();
  }

  /** Creates a state without any defaults set. */
  public CarouselKeylineState(int i) {
  }

  /**
   * Fills the first null slot before the list grows, and appends only when no slot is null; for
   * example [a, null, c] plus d gives [a, d, c].
   */
  public final void addKeyline(Counter keyline) {
    for (int i = 0; i < keylines.size(); i++) {
      if (keylines.get(i) == null) {
        keylines.set(i, keyline);
        return;
      }
    }
    keylines.add(keyline);
  }

  /**
   * Measures Y from the top of the range downward: a position equal to centerYOffset gives scaleY.
   * For example, offset 10, range 20, scaleY 2 and position 20 give (1 - 0.5) * 2 = 1. The
   * division is in float, so a zero keylineRange gives infinity or NaN, not an exception.
   */
  public final float getCenterY(int position) {
    return (1f - (position - (float) centerYOffset) / keylineRange) * scaleY;
  }

  /**
   * For example, offset 10, position 30, scaleX 3 and span 20 give (20 * 3) / 20 = 3.
   */
  public final float getCenterX(int position) {
    return ((position - (float) centerXOffset) * scaleX) / keylineSpan;
  }

  public final void copyFrom(CarouselKeylineState other) {
    this.stateStack = other.stateStack;
    this.keylines = other.keylines;
    this.size = other.size;
    this.keylineTracker = other.keylineTracker;
    this.configState = other.configState;
    this.keylineBounds = other.keylineBounds;

    this.startAlignment = other.startAlignment;
    this.endAlignment = other.endAlignment;
    this.minKeylineCount = other.minKeylineCount;
    this.focalIndex = other.focalIndex;
    this.startOffset = other.startOffset;
    this.keylineCount = other.keylineCount;

    this.centerXOffset = other.centerXOffset;
    this.centerYOffset = other.centerYOffset;
    this.keylineSpan = other.keylineSpan;
    this.keylineRange = other.keylineRange;
    this.scaleX = other.scaleX;
    this.scaleY = other.scaleY;
  }
}
