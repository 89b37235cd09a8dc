/*
 * Accessor for int[] that boxes on read and unboxes an Integer on write; a value of any other type
 * fails the cast.
 */
package com.belvovio.parser.internal.c.a.i.t.arrayaccess;

class IntArrayAccessor implements ArrayAccessor
{
    public Object getElement(Object array, int index)
    {
        return ((int[])array)[index];
    }

    public void setElement(Object array, int index, Object value)
    {
        ((int[])array)[index] = (Integer)value;
    }
}
