/*
 * Accessor for double[]: reads box the element and writes unbox a Double, so a null value throws
 * NullPointerException.
 */
package com.belvovio.parser.internal.c.a.i.t.arrayaccess;

class DoubleArrayAccessor implements ArrayAccessor
{
    public Object getElement(Object array, int index)
    {
        return ((double[])array)[index];
    }

    public void setElement(Object array, int index, Object value)
    {
        ((double[])array)[index] = (Double)value;
    }
}
