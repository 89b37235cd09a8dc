/*
 * Abstract LengthResolver subclass that adds no members of its own.
 */
package com.belvovio.parser.internal.c.a.e.system;

public abstract class CloneableBase<T>
    extends LengthResolver<T>
{
}
