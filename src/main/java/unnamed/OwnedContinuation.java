/*
 * A continuation for AsyncOperation.execute: it records the resumed result, sets the sign bit of
 * state, and passes itself back into execute.
 */
package unnamed;

public final class OwnedContinuation extends SuspendContinuation {
    public Object result;
    public int state;
    public final AsyncOperation owner;

    public OwnedContinuation(AsyncOperation owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
