/*
 * Holds a brush record with an X/Y position, width, style, hatch, an integer pattern array and an
 * optional bitmap description, and meets the X/Y contract of EmfObjectBase. copy() starts from the
 * base clone and then gives the clone its own pattern array and its own bitmap-info copy. After
 * copying, edits to the array or bitmap of one object do not reach the other.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;

public final class EmfBrushObject2 extends EmfObjectBase
{
    private int x;
    private int width;
    private int style;
    private int y;
    private int hatch;
    /**
     * Nullable. setPattern keeps the caller's array reference, so later changes to that array show
     * through getPattern.
     */
    private int[] pattern;
    private WmfBitmapInfo bitmapInfo;

    @Override
    public int getX()
    {
        return x;
    }

    @Override
    public void setX(int value)
    {
        x = value;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int value)
    {
        width = value;
    }

    public int getStyle()
    {
        return style;
    }

    public void setStyle(int value)
    {
        style = value;
    }

    @Override
    public int getY()
    {
        return y;
    }

    @Override
    public void setY(int value)
    {
        y = value;
    }

    public int getHatch()
    {
        return hatch;
    }

    public void setHatch(int value)
    {
        hatch = value;
    }

    public int[] getPattern()
    {
        return pattern;
    }

    public void setPattern(int[] value)
    {
        pattern = value;
    }

    public WmfBitmapInfo getBitmapInfo()
    {
        return bitmapInfo;
    }

    public void setBitmapInfo(WmfBitmapInfo value)
    {
        bitmapInfo = value;
    }

    @Override
    public CloneableBase copy()
    {
        // super.copy() supplies the new instance, and the cast holds because the clone is made
        // from this object.
        EmfBrushObject2 obj2 = (EmfBrushObject2) super.copy();
        obj2.pattern = getPattern() != null ? getPattern().clone() : null;
        // Null stays null; otherwise WmfBitmapInfo.copy gives the clone a separate object instead
        // of a shared reference.
        obj2.bitmapInfo = this.bitmapInfo != null ? (WmfBitmapInfo) this.bitmapInfo.copy() : null;
        return obj2;
    }
}
