/*
 * Four-tone effect. It holds four PointF tone values, created once and updated by copying. At
 * apply time it converts each with PointUtils.toBitmapPoint and passes them, with the pen from
 * CanvasEffect, to RenderContext.applyFourTone.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.imaging.core.graphics.PointF;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.RenderContext;
import com.belvovio.parser.internal.imaging.core.graphics.impl.util.PointUtils;

public class FourToneEffect extends CanvasEffect
{
    /**
     * Each tone is created in the constructor and never reassigned. The setters pass it to
     * aValue.copyTo rather than storing aValue, and the getters return the live object, so changes
     * made through a getter affect later applies.
     */
    private PointF fTone1;
    private PointF fTone4;
    private PointF fTone2;
    private PointF fTone3;

    public FourToneEffect()
    {
        fTone1 = new PointF();
        fTone4 = new PointF();
        fTone2 = new PointF();
        fTone3 = new PointF();
    }

    public PointF getTone1()
    {
        return fTone1;
    }

    public void setTone1(PointF aValue)
    {
        // A null aValue fails here with a NullPointerException, because copyTo is called on it;
        // the same holds for the other three setters.
        aValue.copyTo(fTone1);
    }

    public PointF getTone4()
    {
        return fTone4;
    }

    public void setTone4(PointF aValue)
    {
        aValue.copyTo(fTone4);
    }

    public PointF getTone2()
    {
        return fTone2;
    }

    public void setTone2(PointF aValue)
    {
        aValue.copyTo(fTone2);
    }

    public PointF getTone3()
    {
        return fTone3;
    }

    public void setTone3(PointF aValue)
    {
        aValue.copyTo(fTone3);
    }

    @Override
    protected void applyWithCanvas(RasterImage2 image, Bitmap clipBitmap, RenderContext context,
                                   com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.Pen canvas)
    {
        // Arguments go in tone order 1, 2, 3, 4, although the fields are declared in the order 1,
        // 4, 2, 3.
        context.applyFourTone(canvas, PointUtils.toBitmapPoint(fTone1), PointUtils.toBitmapPoint(fTone2), PointUtils.toBitmapPoint(fTone3), PointUtils.toBitmapPoint(fTone4));
    }
}
