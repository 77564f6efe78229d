package unnamed;

/** The same click handler as PanelClickListener, under the name the car records screen also uses. */
public final class ClickActionListener3 extends PanelClickListener {

    public ClickActionListener3(Object target, int kind) {
        super(target, kind);
    }
}
