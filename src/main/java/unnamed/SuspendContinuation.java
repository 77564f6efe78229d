/*
 * Continuation object for CoroutineRepository.execute: its fields hold that call's state between
 * suspensions, and invokeSuspend stores the result, sets the sign bit of label and calls execute
 * again with itself, null and 0.
 */
package unnamed;

import androidx.room.PooledConnection;

public final class SuspendContinuation extends ContinuationBase {

    public CoroutineRepository repository;
    public PooledConnection connection;
    public String text;
    public String[] parts;
    public int index;
    public int count;
    public int size;
    public Object result;
    public int label;
    public final CoroutineRepository owner;

    public SuspendContinuation(CoroutineRepository repository, ContinuationBase $completion) {
        super($completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return CoroutineRepository.execute(this.owner, null, 0, this);
    }
}
