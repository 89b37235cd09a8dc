/*
 * Abstract callback whose handle method receives a sender and an event typed as a Marker subclass.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.runtime.DelegateBase;

public abstract class TypedHandler<T extends Marker> extends DelegateBase
{
    public abstract void handle(Object sender, T event);
}
