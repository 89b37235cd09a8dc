/*
 * Abstract delegate deciding whether a given PropertyDescriptor is accepted.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class PropertyFilter extends MulticastDelegate {
    public abstract boolean accepts(PropertyDescriptor descriptor);
}
