/*
 * Base for multicast delegates whose invoke takes one argument of type T.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class TypedDelegate<T> extends MulticastDelegate {
    public abstract void invoke(T value);
}
