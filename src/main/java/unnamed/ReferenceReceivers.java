/*
 * NONE exposes Kotlin's marker for a callable reference that has no bound receiver.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;

public final class ReferenceReceivers {
    public static final Object NONE = CallableReference.NO_RECEIVER;
}
