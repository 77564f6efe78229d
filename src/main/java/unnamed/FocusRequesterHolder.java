/*
 * Holds a pool of FocusRequesterModifierNode objects. Three shared instances are created eagerly
 * when the class loads, each with its own separate pool.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequesterModifierNode;

public final class FocusRequesterHolder
{
    public static final FocusRequesterHolder firstInstance;
    public static final FocusRequesterHolder secondInstance;
    public static final FocusRequesterHolder thirdInstance;
    public final ObjectPool<FocusRequesterModifierNode> nodes;

    static {
        firstInstance = new FocusRequesterHolder();
        secondInstance = new FocusRequesterHolder();
        thirdInstance = new FocusRequesterHolder();
    }

    public FocusRequesterHolder()
    {
        super();
        // The backing array starts as 16 null slots.
        this.nodes = new ObjectPool<>(new FocusRequesterModifierNode[16]);
    }
}
