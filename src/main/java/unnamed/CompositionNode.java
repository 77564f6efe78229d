/*
 * Plain holder that groups one composition entry's state with a list of child CompositionNode
 * objects, so nodes form a tree. Each field is set once in the constructor except pending, which
 * can be replaced later.
 */
package unnamed;

import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.PersistentCompositionLocalMap;

import java.util.ArrayList;
import java.util.List;

public final class CompositionNode
{
   public final ParamHolder<Object> slots;
   public final Object key;
   public final ControlledComposition composition;
   public final androidx.compose.runtime.k reference;
   public final SlotAnchor scope;
   /**
    * The only non-final field, so callers may swap the pending list after construction.
    */
   public List<? extends kotlin.Pair<androidx.compose.runtime.f, ? extends Object>> pending;
   public final PersistentCompositionLocalMap localMap;
   /**
    * Stored as given rather than copied, so the caller's list and this node see the same changes.
    */
   public final List<CompositionNode> children;

   public CompositionNode(ParamHolder paramHolder, Object obj, ControlledComposition controlledComposition, androidx.compose.runtime.k movableContentState, SlotAnchor crossFadeTransition, List list, PersistentCompositionLocalMap persistentCompositionLocalMap, ArrayList children)
   {
      this.slots = paramHolder;
      this.key = obj;
      this.composition = controlledComposition;
      this.reference = movableContentState;
      this.scope = crossFadeTransition;
      this.pending = list;
      this.localMap = persistentCompositionLocalMap;
      this.children = children;
   }
}
