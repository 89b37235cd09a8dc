/*
 * Requires subclasses to create copies with Clone and copy their state with CloneTo.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2()
public abstract class Cloneable<T>
{
    public abstract void CloneTo(T clonedInstance);

    public abstract T Clone();
}
