/*
 * Paint whose context is a PaintCache, built from the mode, both colours, a colour model and a
 * transform that applies scale before the device transform. A missing colour becomes fully
 * transparent black. Any colour with alpha below 255 makes the paint translucent and forces a
 * colour model that has alpha.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;

/**
 * Paint built from a mode, a scale factor and two colours; translucent when either colour has alpha.
 *
 * @see PaintCache
 */
final class ScaledPaint implements Paint
{
    /**
     * 24-bit RGB model without alpha, used for opaque paints when the caller gives no usable
     * model.
     */
    static final ColorModel DIRECT_MODEL = new DirectColorModel(24, 0x00ff0000, 0x0000ff00, 0x000000ff);
    static final ColorModel DEFAULT_RGB_MODEL = ColorModel.getRGBdefault();
    private static final Color TRANSPARENT = new Color(0f, 0f, 0f, 0f);
    int mode;
    float scale;
    Color startColor, endColor;
    boolean hasAlpha;

    public ScaledPaint(int mode, float scale, Color startColor, Color endColor)
    {
        if (endColor == null)
            endColor = TRANSPARENT;
        if (startColor == null)
            startColor = TRANSPARENT;

        if (startColor.getAlpha() < 255 || endColor.getAlpha() < 255)
            hasAlpha = true;

        this.mode = mode;
        this.scale = scale;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public ScaledPaint(int mode, float scale, Color startColor)
    {
        this(mode, scale, startColor, null);
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle dboxRect, Rectangle2D uboxRect2D,
                                      AffineTransform xform, RenderingHints hints)
    {
        // Filtering is on unless the interpolation hint is nearest-neighbour; an absent hint
        // counts as on.
        boolean filter = hints.get(RenderingHints.KEY_INTERPOLATION)
                != RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;

        // The caller's model is kept unless it is null or lacks the alpha this paint needs.
        if (cm == null || (hasAlpha && !cm.hasAlpha()))
        {
            cm = hasAlpha ? DEFAULT_RGB_MODEL : DIRECT_MODEL;
        }
        // Scale applies first and xform after it: with scale 2 and a translate of 10, user x 1
        // maps to 12.
        AffineTransform mx = AffineTransform.getScaleInstance(scale, scale);
        if (xform != null)
        {
            mx.preConcatenate(xform);
        }
        return new PaintCache(mode, startColor, endColor, cm, filter, mx);
    }

    @Override
    public int getTransparency()
    {
        return hasAlpha ? Transparency.TRANSLUCENT : Transparency.OPAQUE;
    }
}
