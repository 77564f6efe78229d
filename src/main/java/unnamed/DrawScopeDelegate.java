/*
 * Base class whose subclasses supply draw(DrawScope). The constructor's inner one-argument lambda
 * casts its argument to DrawScope and forwards it to draw on the enclosing instance.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public abstract class DrawScopeDelegate {
    public DrawScopeDelegate() {
        final class DrawLambda extends kotlin.jvm.internal.Lambda implements Function1 {
            public DrawLambda() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object o) {
                DrawScope drawScope = (DrawScope) o;
                DrawScopeDelegate.this.draw(drawScope);
                throw null;
            }
        }
        new DrawLambda();
    }

    public abstract void draw(DrawScope drawScope);
}
