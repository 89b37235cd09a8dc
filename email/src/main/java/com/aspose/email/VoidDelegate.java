/*
 * A multicast delegate type whose subclasses implement invoke with no arguments and no result.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class VoidDelegate extends MulticastDelegate
{
    public abstract void invoke();
}
