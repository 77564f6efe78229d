package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter of the predefined report messages.
 */
public final class MessageDropDownAdapter extends ArrayAdapter<String> {
    public MessageDropDownAdapter(Context context, int resource, String[] items) {
        super(context, resource, items);
    }
}
