/*
 * Stores integer width, height and depth exactly as passed to its setters; no value is validated,
 * so zero or negative sizes are kept.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public final class EmfPlusSizeData extends EmfPlusDataBase
{
    private int width;
    private int height;
    private int depth;

    public EmfPlusSizeData()
    {
    }

    public void setWidth(int value)
    {
        width = value;
    }

    public void setHeight(int value)
    {
        height = value;
    }

    public void setDepth(int value)
    {
        depth = value;
    }
}
