/*
 * Wraps a single data block reference, which is stored and returned as the same instance and is
 * null until setData runs.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public final class EmfPlusDataHolder extends EmfPlusStructure
{
    private EmfPlusDataBlock data;

    public EmfPlusDataHolder()
    {
    }

    public EmfPlusDataBlock getData()
    {
        return data;
    }

    public void setData(EmfPlusDataBlock value)
    {
        data = value;
    }
}
