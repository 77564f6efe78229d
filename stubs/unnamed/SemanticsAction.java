// Stand-in for Compose ui's AccessibilityAction (a label and its action function), which a fragment in unnamed reads under a renamed name.
package unnamed;

public final class SemanticsAction {
    public final String label;
    public final Object action;

    public SemanticsAction(String label, Object action) {
        this.label = label;
        this.action = action;
    }
}
