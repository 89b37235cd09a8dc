/*
 * Holds one float array by reference; the getter hands back the stored array itself, not a copy.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public final class EmfPlusFloatArray extends EmfPlusStructure
{
    private float[] values;

    public EmfPlusFloatArray()
    {
    }

    public float[] getValues()
    {
        return values;
    }

    public void setValues(float[] value)
    {
        values = value;
    }
}
