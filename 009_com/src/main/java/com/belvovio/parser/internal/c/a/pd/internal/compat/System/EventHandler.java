/*
 * An abstract DelegateBase whose invoke receives a sender and an event argument of type T.
 */
package com.belvovio.parser.internal.c.a.pd.internal.compat.System;

public abstract class EventHandler<T extends EmptyValue> extends DelegateBase {
	public abstract void invoke(Object sender, T e);
}
