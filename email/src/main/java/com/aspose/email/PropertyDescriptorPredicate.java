/*
 * Abstract delegate whose implementations decide, through matches, whether a given
 * PropertyDescriptor qualifies.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class PropertyDescriptorPredicate extends MulticastDelegate {
    public abstract boolean matches(PropertyDescriptor descriptor);
}
