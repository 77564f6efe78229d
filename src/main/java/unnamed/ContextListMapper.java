/*
 * A Function1 whose value picks the work. Zero casts the input to a Context, passes it to
 * NavController.a and returns the result. Any other value rebuilds a list element by element
 * through the restore function of androidx.compose.ui.text.d.b_3.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.NonNullValueClassSaver;
import androidx.navigation.NavController;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ContextListMapper implements Function1 {

    public final int value;

    public ContextListMapper(int value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object input) {
        Object result;
        switch(this.value) {
            case 0:
                result = NavController.a((Context)input);
                break;
            default:
                // A null input fails here with a NullPointerException before the cast.
                input.getClass();
                List items = (List)input;
                ArrayList restored = new ArrayList(items.size());
                int count = items.size();

                for(int i = 0; i < count; ++i) {
                    Object item = items.get(i);
                    ValueConverter converter = androidx.compose.ui.text.d.b_3;
                    AnnotatedString.a converted;
                    // A null item, or Boolean.FALSE when the converter is not a
                    // NonNullValueClassSaver, skips restore and yields null.
                    if (Equality.areEqual(item, Boolean.FALSE) && !((Object)converter instanceof NonNullValueClassSaver) || item == null) {
                        converted = null;
                    } else {
                        converted = (AnnotatedString.a)((Function1)converter.restore).invoke(item);
                    }

                    // A null from the previous step, or from restore, throws here, so the returned
                    // list never holds null.
                    converted.getClass();
                    restored.add(converted);
                }

                result = restored;
        }

        return result;
    }
}
