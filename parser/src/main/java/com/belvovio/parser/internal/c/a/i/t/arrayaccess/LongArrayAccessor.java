/*
 * Accessor for long[] that boxes on read and unboxes a Long on write; a value of any other type
 * fails the cast.
 */
package com.belvovio.parser.internal.c.a.i.t.arrayaccess;

class LongArrayAccessor implements ArrayAccessor
{
    public Object getElement(Object array, int index)
    {
        return ((long[])array)[index];
    }

    public void setElement(Object array, int index, Object value)
    {
        ((long[])array)[index] = (Long)value;
    }
}
