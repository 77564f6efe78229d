/*
 * Abstract source that reports whether child views exist and returns one by index.
 */
package unnamed;

import android.view.View;

public abstract class ChildViewProvider
{
   public abstract View getChildViewAt(int index);

   public abstract boolean hasChildViews();
}
