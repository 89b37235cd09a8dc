/*
 * Requires subclasses to copy into a given instance or return a copy.
 */
package com.aspose.email.ms.System;

public abstract class ValueType<T> {
    public abstract void CloneTo(T item);

    public abstract T Clone();
}
