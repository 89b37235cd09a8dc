/*
 * Accessor for Object[] that stores values as given. The cast to T on read is unchecked, so a
 * wrong type only shows up at the caller.
 */
package com.belvovio.parser.internal.c.a.i.t.arrayaccess;

class ObjectArrayAccessor<T> implements ArrayAccessor<T>
{
    public T getElement(Object array, int index)
    {
        return (T)((Object[])array)[index];
    }

    public void setElement(Object array, int index, T value)
    {
        ((Object[])array)[index] = value;
    }
}
