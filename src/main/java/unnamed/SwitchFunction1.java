/*
 * Function whose behavior is picked by kind. Kind 1 restores the first two entries of a saved list
 * into PackedValue objects through the shared restore function, and returns their packed longs as
 * a PackedValuePair. Any other kind except 0 steps an SQLite statement and returns step's result.
 * Kind 0 takes a NavDestination.
 */
package unnamed;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SwitchFunction1 implements Function1 {
    public final int kind;

    public SwitchFunction1(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind;
        kind = this.kind;
        switch (kind) {
            case 0:
               return ((NavGraph.Companion) null).a((NavDestination)p1);
            case 1:
               // Null input throws NullPointerException.
               p1.getClass();
               List values = (List)p1;
               Object firstRaw = values.get(0);
               ValueType[] types = PackedValue.types;
               Function1<Object, Object> restore = androidx.compose.ui.text.d.v.b;
               Boolean falseValue = Boolean.FALSE;
               ObjectUtils.areEqual(firstRaw, falseValue);
               PackedValue second = null;
               PackedValue first;
               // A null entry skips restore and then fails the getClass check below.
               if (firstRaw != null) {
                  first = (PackedValue)restore.invoke(firstRaw);
               } else {
                  first = null;
               }

               // Each entry must restore to a non-null value; a null throws NullPointerException.
               first.getClass();

               long firstPacked = first.packed;
               // The list needs at least two entries, or this throws IndexOutOfBoundsException.
               Object secondRaw = values.get(1);
               ObjectUtils.areEqual(secondRaw, falseValue);
               if (secondRaw != null) {
                  second = (PackedValue)restore.invoke(secondRaw);
               }

               second.getClass();

               long secondPacked = second.packed;
               // Order is kept: entry 0 first, entry 1 second.
               return new PackedValuePair(firstPacked, secondPacked);
            default:
               SQLiteStatement statement = (SQLiteStatement)p1;
               statement.getClass();
               // The boolean from step is returned boxed.
               return statement.step();
        }
    }
}
