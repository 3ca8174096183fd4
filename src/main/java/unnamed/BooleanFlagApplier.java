/*
 * Applies a fixed boolean to whatever target it is given; the target must be a FlagReceiver, or
 * the cast throws ClassCastException.
 */
package unnamed;

public final class BooleanFlagApplier implements ItemAction {
    public final boolean value;

    public BooleanFlagApplier(boolean value) {
        this.value = value;
    }

    @Override // unnamed.ItemAction
    public final void apply(Object target) {
        ((FlagReceiver) target).setFlag(this.value);
    }
}
