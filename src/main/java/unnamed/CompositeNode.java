/*
 * A view node that owns an ordered list of child nodes and passes operations on to them. A canvas
 * update runs on the node itself first, then on each child in list order. Layout recurses only
 * into children that are themselves composite nodes.
 */
package unnamed;

import java.util.ArrayList;

public class CompositeNode extends ViewNode {
    public ArrayList<ViewNode> children = new ArrayList<ViewNode>();

    @Override
    public void reset() {
        // Children are cleared before the base reset runs, so a reset node ends with no children.
        this.children.clear();
        super.reset();
    }

    @Override
    public final void updateCanvas(DrawCanvas canvas) {
        super.updateCanvas(canvas);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).updateCanvas(canvas);
        }
    }

    public void layout() {
        ArrayList<ViewNode> childList = this.children;
        if (childList != null) {
            int size = childList.size();
            for (int i = 0; i < size; i++) {
                ViewNode viewNode = this.children.get(i);
                if (viewNode instanceof CompositeNode) {
                    ((CompositeNode) viewNode).layout();
                }
            }
        }
    }
}
