/*
 * Simple brush record of style, color and hatch integers with no validation. copy() relies
 * entirely on the base clone, and since every field is a primitive there are no shared references
 * to split.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

import com.belvovio.parser.internal.imaging.emf.CloneableBase;

public final class EmfBrushObject extends EmfItemBase
{
    private int style;
    private int color;
    private int hatch;

    public int getStyle()
    {
        return style;
    }

    public void setStyle(int value)
    {
        style = value;
    }

    public int getColor()
    {
        return color;
    }

    public void setColor(int value)
    {
        color = value;
    }

    public int getHatch()
    {
        return hatch;
    }

    public void setHatch(int value)
    {
        hatch = value;
    }

    @Override
    public CloneableBase copy()
    {
        return super.copy();
    }
}
