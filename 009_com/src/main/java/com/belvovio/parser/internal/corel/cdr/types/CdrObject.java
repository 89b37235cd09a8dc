/*
 * Mutable holder for one drawing object's type, mode, opacity, rotation, tint, layer and order,
 * plus a list of weighted colors. Every setter stores its value exactly as given, with no range
 * checks.
 */
package com.belvovio.parser.internal.corel.cdr.types;

import com.belvovio.parser.internal.core.graphics.imaging.system.collections.Generic.ItemList;

public class CdrObject
{
    private int type;
    private int mode;
    private double opacity;
    private double rotation;
    private int tint;
    private int layer;
    private int order;
    /**
     * Created in the constructor and never reassigned, so getChildren never returns null and
     * callers add colors straight to the returned list.
     */
    private ItemList<WeightedColor> children;

    public CdrObject()
    {
        children = new ItemList<WeightedColor>();
    }

    public final int getType()
    {
        return type;
    }

    public final void setType(int value)
    {
        type = value;
    }

    public final void setMode(int value)
    {
        mode = value;
    }

    public final double getOpacity()
    {
        return opacity;
    }

    public final void setOpacity(double value)
    {
        opacity = value;
    }

    public final double getRotation()
    {
        return rotation;
    }

    public final void setRotation(double value)
    {
        rotation = value;
    }

    public final void setTint(int value)
    {
        tint = value;
    }

    public final void setLayer(int value)
    {
        layer = value;
    }

    public final void setOrder(int value)
    {
        order = value;
    }

    public final ItemList<WeightedColor> getChildren()
    {
        return children;
    }
}
