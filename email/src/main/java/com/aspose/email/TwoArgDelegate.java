/*
 * Base for multicast delegates whose invoke takes two untyped arguments.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class TwoArgDelegate extends MulticastDelegate {
    public abstract void invoke(Object first, Object second);
}
