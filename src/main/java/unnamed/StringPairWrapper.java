/*
 * BaseError2 subclass that adds nothing; its constructor passes both strings to the superclass.
 */
package unnamed;

public final class StringPairWrapper extends BaseError2
{
   public StringPairWrapper(String first, String second)
   {
      super(first, second);
   }
}
