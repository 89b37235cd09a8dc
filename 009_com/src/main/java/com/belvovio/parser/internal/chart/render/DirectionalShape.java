/*
 * A style element with one extra direction value; two shapes are equal when they share both the
 * inherited type and the direction.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;

public class DirectionalShape extends StyleElement implements IDirectionalShape
{
    private int direction;

    DirectionalShape(int type)
    {
        super(type);
    }

    @Override
    public final int getDirection()
    {
        return direction;
    }

    @Override
    public final void setDirection(int value)
    {
        this.direction = value;
    }

    @Override
    boolean isEqual(StyleBase g)
    {
        // Only a DirectionalShape, as TypeHelper.isInstance judges it, reaches the field
        // comparison; anything else gives false.
        if (TypeHelper.isInstance(g, DirectionalShape.class))
        {
            return equalsShape((IDirectionalShape)g);
        }

        return false;
    }

    final boolean equalsShape(IDirectionalShape obj)
    {
        if (obj == null)
        {
            return false;
        }

        DirectionalShape shape = (DirectionalShape)obj;
        return this.type == shape.type && this.direction == shape.direction;
    }
}
