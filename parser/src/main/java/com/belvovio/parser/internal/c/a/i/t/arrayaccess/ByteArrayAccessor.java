/*
 * Accessor for byte[] that boxes on read and unboxes a Byte on write; a value of any other type
 * fails the cast.
 */
package com.belvovio.parser.internal.c.a.i.t.arrayaccess;

class ByteArrayAccessor implements ArrayAccessor
{
    public Object getElement(Object array, int index)
    {
        return ((byte[])array)[index];
    }

    public void setElement(Object array, int index, Object value)
    {
        ((byte[])array)[index] = (Byte)value;
    }
}
