/*
 * Delegate type whose implementations test one value of type T and give a true or false answer.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.system.MulticastDelegate;

public abstract class PredicateDelegate<T> extends MulticastDelegate {

    public abstract boolean test(T obj);
}
