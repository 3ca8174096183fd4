/*
 * A Kotlin property reference that can also be passed as the PropertyDescriptor that
 * DataStoreDelegate.getValue takes.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class ContextPropertyReference extends PropertyReference1Impl implements PropertyDescriptor {
    public ContextPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
