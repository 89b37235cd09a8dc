/*
 * Abstract callback that takes a sender object and an EventArgs subtype and returns nothing.
 */
package com.belvovio.parser.internal.arrays.ms.System2;

public abstract class EventHandler<T extends EventArgs> extends Delegate {
    public abstract void invoke(Object sender, T e);
}
