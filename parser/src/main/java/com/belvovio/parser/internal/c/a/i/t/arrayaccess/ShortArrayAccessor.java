/*
 * Accessor for short[]: reads box the element and writes unbox a Short, so a null value throws
 * NullPointerException.
 */
package com.belvovio.parser.internal.c.a.i.t.arrayaccess;

class ShortArrayAccessor implements ArrayAccessor
{
    public Object getElement(Object array, int index)
    {
        return ((short[])array)[index];
    }

    public void setElement(Object array, int index, Object value)
    {
        ((short[])array)[index] = (Short)value;
    }
}
