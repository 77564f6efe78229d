// Shared base of the renamed boxes of Compose's int value classes (TextAlign, TextDirection, LineBreak, Hyphens,
// TextMotion.Linearity) that the ui-text saver fragments in unnamed create.
package unnamed;

public class IntValueBox {
    public final int value;

    public IntValueBox(int value) {
        this.value = value;
    }
}
