package com.aspose.email.internal.common;

import com.aspose.email.system.MulticastDelegate;

/** Handler of an event that passes its sender and arguments. */
public abstract class EventDelegate<T> extends MulticastDelegate {
    public abstract void invoke(Object sender, T args);
}
