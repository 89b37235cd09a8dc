/*
 * Canvas effect that blurs a rectangular region. At apply time it converts its RectangleF to a
 * bitmap rectangle and calls RenderContext.applyStrengthBlur with the pen from CanvasEffect and
 * separate horizontal and vertical strengths.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.RenderContext;
import com.belvovio.parser.internal.imaging.core.graphics.impl.util.RectangleUtils;

public class StrengthBlurEffect extends CanvasEffect
{
    /**
     * Created in the instance initializer and never reassigned, so getRegion returns a live,
     * non-null object, and copyRegionTo passes that object to rhs.copyTo.
     */
    private RectangleF tempVar;
    /**
     * Both strengths default to 0 and are passed through as floats without any check.
     */
    private float fStrengthX;
    private float fStrengthY;

    public RectangleF getRegion()
    {
        return tempVar;
    }

    public void copyRegionTo(RectangleF rhs)
    {
        rhs.copyTo(tempVar);
    }

    public float getStrengthX()
    {
        return fStrengthX;
    }

    public void setStrengthX(float aValue)
    {
        fStrengthX = aValue;
    }

    public float getStrengthY()
    {
        return fStrengthY;
    }

    public void setStrengthY(float aValue)
    {
        fStrengthY = aValue;
    }

    @Override
    protected void applyWithCanvas(RasterImage2 image, Bitmap clipBitmap, RenderContext context,
                                   com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.Pen canvas)
    {
        context.applyStrengthBlur(canvas, RectangleUtils.toBitmapRectangle(tempVar), fStrengthX, fStrengthY);
    }

    {
        tempVar = new RectangleF();
    }

}
