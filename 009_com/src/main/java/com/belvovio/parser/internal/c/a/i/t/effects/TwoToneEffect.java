/*
 * Two-tone counterpart of FourToneEffect. It owns two PointF tones, converts each with
 * PointUtils.toBitmapPoint and calls RenderContext.applyTwoTone with the pen from CanvasEffect.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.imaging.core.graphics.PointF;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.Pen;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.RenderContext;
import com.belvovio.parser.internal.imaging.core.graphics.impl.util.PointUtils;

public class TwoToneEffect extends CanvasEffect
{
    /**
     * Both points are created in the constructor and never reassigned. The getters return the live
     * objects and the setters call aValue.copyTo on them, so a null argument throws a
     * NullPointerException.
     */
    private PointF fTone1;
    private PointF fTone4;

    public TwoToneEffect()
    {
        fTone1 = new PointF();
        fTone4 = new PointF();
    }

    public PointF getTone1()
    {
        return fTone1;
    }

    public void setTone1(PointF aValue)
    {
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

    @Override
    protected void applyWithCanvas(RasterImage2 image, Bitmap clipBitmap, RenderContext context,
                                   Pen canvas)
    {
        context.applyTwoTone(canvas, PointUtils.toBitmapPoint(fTone1), PointUtils.toBitmapPoint(fTone4));
    }

}
