/*
 * Stores integer x and y origins and a scale as given; the class exposes only setters, with no
 * range checks on any value.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public final class EmfPlusOriginScale extends EmfPlusDataBase
{
    private int originX;
    private int originY;
    private int scale;

    public EmfPlusOriginScale()
    {
    }

    public void setOriginX(int value)
    {
        originX = value;
    }

    public void setOriginY(int value)
    {
        originY = value;
    }

    public void setScale(int value)
    {
        scale = value;
    }
}
