/*
 * Stores float x and y coordinates together with an integer point count. All three are
 * independent, so the count does not change the single coordinate pair held here.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public final class EmfPlusPointF extends EmfPlusStructure
{
    private float x;
    private float y;
    private int pointCount;

    public EmfPlusPointF()
    {
    }

    public float getX()
    {
        return x;
    }

    public void setX(float value)
    {
        x = value;
    }

    public float getY()
    {
        return y;
    }

    public void setY(float value)
    {
        y = value;
    }

    public int getPointCount()
    {
        return pointCount;
    }

    public void setPointCount(int value)
    {
        pointCount = value;
    }
}
