/*
 * Wraps one color blend reference for line options, which is stored and returned as the same
 * instance and is null until set.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public final class EmfPlusLineOptions extends EmfPlusStructure
{
    private EmfPlusColorBlend colorBlend;

    public EmfPlusLineOptions()
    {
    }

    public EmfPlusColorBlend getColorBlend()
    {
        return colorBlend;
    }

    public void setColorBlend(EmfPlusColorBlend value)
    {
        colorBlend = value;
    }
}
