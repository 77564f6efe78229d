/*
 * Mutable integer counter that starts at zero; callers update the public field directly.
 */
package unnamed;

public class Counter
{
   public int count = 0;
}
