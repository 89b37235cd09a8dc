/*
 * Draws a stroke as a pixel sink. StrokeRasterizer builds a coverage mask for the given size and
 * position, and the stroke color is then applied to the pixel array through that mask. Only the
 * inside (0) and outside (2) positions are accepted; a center stroke has to be built from the two.
 * For fill type 0 the color is copied from the gradient's color space, and other fill types keep
 * the default Color2.
 */
package com.belvovio.parser.internal.core.lib.imaging.format.effects;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.formats.blending.NormalBlend;
import com.belvovio.parser.internal.core.lib.imaging.format.errors.ImageException;
import com.belvovio.parser.internal.core.formats.fills.FillBase;
import com.belvovio.parser.internal.core.formats.fills.GradientBase;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class StrokeEffect implements PixelSink
{
    private final short position;

    private final StrokeRasterizer strokeBrush;
    private Color2 color = new Color2();

    public StrokeEffect(FillBase fill, short position, double size)
    {
        this.position = position;
        this.strokeBrush = new StrokeRasterizer(size, position);

        // Any position other than 0 or 2 is rejected here, before any pixel is drawn.
        if (position != 0 && position != 2)
        {
            throw new ImageException("Use combination of Inside and Outside stroke instead of Center Stroke");
        }

        // Only fill type 0 is read, as a gradient, into color.
        switch (fill.getType())
        {
            case 0:
                GradientBase gradient = (GradientBase) fill;
                gradient.getColorSpace().copyTo(this.color);
                break;
        }
    }

    @Override
    public final void applyEffect(Rectangle2 rect, int[] pixels, Point2 srcLoc, Point2 destLoc)
    {
        // The mask has to be built first, since both branches read it at the same index as each
        // pixel.
        this.strokeBrush.rasterize(rect.copy(), pixels, srcLoc.copy(), destLoc.copy());

        // 0 = inside, 1 = center, 2 = outside
        switch (this.position)
        {
            case 0:
                this.applyInside(pixels);
                break;
            case 1:
                throw new ImageException("Use combination of Inside and Outside stroke instead of Center Stroke");
            case 2:
                this.applyOutside(pixels);
                break;
        }
    }

    private void applyInside(int[] pixels)
    {
        NormalBlend blender = new NormalBlend();
        int argb = this.color.getArgb();

        for (int i = 0; i < pixels.length; i++)
        {
            // Fully transparent pixels are skipped, so the inside stroke stays within the layer's
            // shape.
            if (((pixels[i] >> 24) & 0xFF) != 0)
            {
                // The stroke alpha is mask times pixel alpha over 255, so alpha 200 with mask 100
                // gives about 78. Where the pixel is more opaque than the mask, the color is
                // blended over it at that alpha; otherwise the pixel becomes the color at that
                // alpha.
                if (((pixels[i] >> 24) & 0xFF) > (strokeBrush.getMask()[i] & 0xFF))
                {
                    byte a = TypeHelper.toByteClamped((double) (strokeBrush.getMask()[i] & 0xFF) * (double) (pixels[i] >> 24 & 0xFF) / 255.0);

                    pixels[i] = blender.blend(pixels[i], argb, a);
                }
                else
                {
                    pixels[i] = Color2.withAlpha(
                            TypeHelper.toByteClamped((double) (strokeBrush.getMask()[i] & 0xFF) * (double) (pixels[i] >> 24 & 0xFF) / 255.0) & 0xFF,
                            color.copy()
                    ).getArgb();
                }
            }
        }
    }

    private void applyOutside(int[] pixels)
    {
        // Every pixel is replaced by the stroke color at the mask's alpha, so the original content
        // is discarded.
        for (int i = 0; i < pixels.length; i++)
        {
            pixels[i] = Color2.withAlpha(
                    strokeBrush.getMask()[i] & 0xFF,
                    this.color.copy()
            ).getArgb();
        }
    }
}
