// Stand-in for ConstraintLayout's ConstraintWidget, which CompositeNode (its WidgetContainer) in unnamed extends under a renamed name.
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public class ViewNode extends ConstraintWidget {
    /** ConstraintWidget.resetSolverVariables under the name the fragment calls. */
    public void updateCanvas(DrawCanvas canvas) {
        resetSolverVariables(canvas);
    }
}
