/*
 * Accessor for char[]: reads box the element and writes unbox a Character, so a null value throws
 * NullPointerException.
 */
package com.belvovio.parser.internal.c.a.i.t.arrayaccess;

class CharArrayAccessor implements ArrayAccessor
{
    public Object getElement(Object array, int index)
    {
        return ((char[])array)[index];
    }

    public void setElement(Object array, int index, Object value)
    {
        ((char[])array)[index] = (Character)value;
    }
}
