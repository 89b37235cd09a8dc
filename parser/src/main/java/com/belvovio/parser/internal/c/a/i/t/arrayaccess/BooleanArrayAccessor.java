/*
 * Accessor for boolean[]: reads box the element and writes unbox a Boolean, so a null value throws
 * NullPointerException.
 */
package com.belvovio.parser.internal.c.a.i.t.arrayaccess;

class BooleanArrayAccessor implements ArrayAccessor
{
    public Object getElement(Object array, int index)
    {
        return ((boolean[])array)[index];
    }

    public void setElement(Object array, int index, Object value)
    {
        ((boolean[])array)[index] = (Boolean)value;
    }
}
