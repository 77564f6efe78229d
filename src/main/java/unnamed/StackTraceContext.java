/*
 * Wraps another operation error context and puts composition group frames, built from the
 * composer, in front of the delegate's stack trace.
 */
package unnamed;

import androidx.compose.runtime.changelist.OperationErrorContext;

import java.util.List;

public final class StackTraceContext implements OperationErrorContext {
    public final OperationErrorContext delegate;
    public final androidx.compose.runtime.l composer;

    public StackTraceContext(OperationErrorContext operationErrorContext, androidx.compose.runtime.l lVar) {
        this.delegate = operationErrorContext;
        this.composer = lVar;
    }

    @Override
    public final List<SourceFrame> buildStackTrace(Integer num) {
        // The delegate is always asked with a null argument; num only reaches the group trace
        // builder.
        final List<SourceFrame> buildStackTrace = this.delegate.buildStackTrace(null);
        final androidx.compose.runtime.l composer = this.composer;
        int i = composer.v;
        // When composer.v is negative, no group frames are built and the delegate's list is
        // returned as is; otherwise the built frames come first in the concatenation.
        if (i < 0) {
            return buildStackTrace;
        }
        return CollectionJoiner.concat(GroupTraceBuilder.build(composer, num, i, composer.I(composer.b_3, i)), buildStackTrace);
    }
}
