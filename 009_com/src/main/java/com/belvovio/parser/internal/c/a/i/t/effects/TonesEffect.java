/*
 * Canvas effect that applies a set of tone points at a given strength. It converts the tones with
 * PointUtils.toBitmapPoints and calls RenderContext.applyTones with the pen from CanvasEffect;
 * ToneStripEffect reuses both fields.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.imaging.core.graphics.PointF;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.Pen;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.RenderContext;
import com.belvovio.parser.internal.imaging.core.graphics.impl.util.PointUtils;

public class TonesEffect extends CanvasEffect
{
	/**
	 * Kept by reference: setTones stores the caller's array, and it is null until set, while
	 * strength starts at 0.
	 */
	private PointF[] tones;

	public PointF[] getTones()
    {
        return tones;
    }

	public void setTones(PointF[] value)
    {
        tones = value;
    }

	private float strength;

	public float getStrength()
    {
        return strength;
    }

	public void setStrength(float value)
    {
        strength = value;
    }

	@Override
	protected void applyWithCanvas(RasterImage2 image, Bitmap clipBitmap, RenderContext context,
            Pen canvas)
    {
        context.applyTones(canvas, PointUtils.toBitmapPoints(tones), strength);
    }

}
