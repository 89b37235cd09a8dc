/*
 * Groups a fill gradient and a line options object, each held by reference and null until its
 * setter runs. The two are independent, so either may be set without the other.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public final class EmfPlusBrushOptions extends EmfPlusStructure
{
    private EmfPlusBrushGradient fillOptions;
    private EmfPlusLineOptions lineOptions;

    public EmfPlusBrushOptions()
    {
    }

    public EmfPlusBrushGradient getFillOptions()
    {
        return fillOptions;
    }

    public void setFillOptions(EmfPlusBrushGradient value)
    {
        fillOptions = value;
    }

    public EmfPlusLineOptions getLineOptions()
    {
        return lineOptions;
    }

    public void setLineOptions(EmfPlusLineOptions value)
    {
        lineOptions = value;
    }
}
