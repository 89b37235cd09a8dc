/*
 * A plain holder of x, y and z floats with unchecked setters. Each coordinate starts as NaN, so an
 * unset one fails even x == x.
 */
package com.belvovio.parser.internal.chart.render;

public class Vector3D extends PropertyBase implements IVector3D
{
    /**
     * Package-private, so code in the same package can write coordinates without going through the
     * setters.
     */
    float x = Float.NaN;
    float y = Float.NaN;
    float z = Float.NaN;

    @Override
    public final float getX()
    {
        return x;
    }

    @Override
    public final void setX(float value)
    {
        this.x = value;
    }

    @Override
    public final float getY()
    {
        return y;
    }

    @Override
    public final void setY(float value)
    {
        this.y = value;
    }

    @Override
    public final float getZ()
    {
        return z;
    }

    @Override
    public final void setZ(float value)
    {
        this.z = value;
    }
}
