/*
 * Reads and writes one slot of an array that is typed only as Object.
 */
package com.belvovio.parser.internal.c.a.i.t.arrayaccess;

interface ArrayAccessor<T>
{
    public T getElement(Object array, int index);

    public void setElement(Object array, int index, T value);
}
