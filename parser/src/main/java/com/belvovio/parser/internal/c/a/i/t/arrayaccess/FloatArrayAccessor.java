/*
 * Accessor for float[]: reads box the element and writes unbox a Float, so a null value throws
 * NullPointerException.
 */
package com.belvovio.parser.internal.c.a.i.t.arrayaccess;

class FloatArrayAccessor implements ArrayAccessor
{
    public Object getElement(Object array, int index)
    {
        return ((float[])array)[index];
    }

    public void setElement(Object array, int index, Object value)
    {
        ((float[])array)[index] = (Float)value;
    }
}
