/*
 * Holds an enqueue request's state, tag list, input payload and id in final fields; the tag list
 * is kept as given, not copied. The nested Builder carries the same four values as plain mutable
 * fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WorkEnqueueInfo {
    public static final int INITIAL_VALUE = 0;
    public final EnqueueState state;
    public final List<TagEntry> tags;
    public final InputPayload inputData;
    public final String id;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public WorkEnqueueInfo(EnqueueState state, List<TagEntry> tags, InputPayload inputData, String id) {
        this.state = state;
        this.tags = tags;
        this.inputData = inputData;
        this.id = id;
    }

    /**
     * Builder fields are public and mutable, tags is a raw ArrayList, and the class declares no
     * methods of its own.
     */
    public static final class Builder {
        public InputPayload inputData;
        public String id;
        public EnqueueState state;
        public ArrayList tags;
    }
}
