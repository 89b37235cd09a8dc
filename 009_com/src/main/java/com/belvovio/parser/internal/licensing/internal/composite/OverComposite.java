/*
 * Paints one fixed colour over a destination raster, using each source pixel's alpha as the
 * coverage of that colour. compose walks the pixels in the overlap of the source and destination
 * bounds and converts both pixels to ARGB through their colour models. It blends them with
 * source-over arithmetic in the private helper, then writes the result back in the destination's
 * data layout. From the source raster only the alpha is used, never its colour channels.
 */
package com.belvovio.parser.internal.licensing.internal.composite;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class OverComposite extends CompositeContextBase {

    /**
     * Fill colour as ARGB; the blend reads only its red, green and blue bytes, not its alpha byte.
     */
    private int color;

    public OverComposite(int color, ColorModel targetColorModel,
                         ColorModel dstColorModel, RenderingHints hints) {
        super(targetColorModel, dstColorModel, hints);
        this.color = color;
    }

    public void compose(Raster src, Raster dstIn,
                        WritableRaster dstOut) {
        Object srcPix = null;

        Rectangle srcRect = src.getBounds();
        Rectangle dstInRect = dstIn.getBounds();
        Rectangle r = srcRect.intersection(dstInRect);

        // Allocates a pixel buffer in the source model's layout; it is reused for every
        // getDataElements call in the loop, as dstPix is.
        srcPix = srcColorModel.getDataElements(0, srcPix);
        Object dstPix = dstColorModel.getDataElements(0, null);

        int endX = r.x + r.width;
        int endY = r.y + r.height;

        for (int x = r.x; x < endX; x++) {
            for (int y = r.y; y < endY; y++) {

                srcPix = src.getDataElements(x, y, srcPix);
                int srcRGB = srcColorModel.getRGB(srcPix);

                int sa = ((srcRGB >> 24) & 0xFF);

                // Skipping leaves dstOut unwritten at such a pixel, and it avoids the division by
                // zero the blend would hit when the destination pixel is also transparent.
                if (sa == 0) {
                    // Skip fully transparent source pixels
                    continue;
                }

                dstPix = dstIn.getDataElements(x, y, dstPix);
                int dstRGB = dstColorModel.getRGB(dstPix);

                // Passes the colour field rather than srcRGB, so the source pixel contributes only
                // its alpha.
                int resP = compose(sa, color, dstRGB);

                // Convert to data model of destination raster
                dstPix = dstColorModel.getDataElements(resP, dstPix);

                // Set in dest.
                dstOut.setDataElements(x, y, dstPix);
            }
        }

    }

    // Source-over blend of the fill colour, weighted by the source pixel's alpha
    private int compose(int sa, int srcRGB, int destRGB) {
        // Example: sa 128, colour 0xFF0000 and an opaque blue destination give s_alpha ≈0.502 and
        // m_alpha = 0.502 + 1 × 0.498 = 1, so red ≈0.502 becomes 128 and blue ≈0.498 becomes 127,
        // giving 0xFF80007F. Channels are premultiplied here and divided by m_alpha below, which
        // is nonzero because sa > 0.
        float s_alpha = sa / 255f;
        float s_red   = ((srcRGB & 0x00FF0000) >> 16) / 255f * s_alpha;
        float s_green = ((srcRGB & 0x0000FF00) >> 8) / 255f * s_alpha;
        float s_blue  = (srcRGB & 0x000000FF) / 255f * s_alpha;

        int da = ((destRGB >> 24) & 0xFF);
        float d_alpha = da / 255f;
        float d_red   = ((destRGB & 0x00FF0000) >> 16) / 255f * d_alpha;
        float d_green = ((destRGB & 0x0000FF00) >> 8) / 255f * d_alpha;
        float d_blue = (destRGB & 0x000000FF) / 255f * d_alpha;

        float m_alpha = s_alpha + d_alpha * (1.0f - s_alpha);
        float m_blue = (s_blue + d_blue * (1.0f - s_alpha))/ m_alpha;
        float m_red = (s_red + d_red * (1.0f - s_alpha)) / m_alpha;
        float m_green = (s_green + d_green * (1.0f - s_alpha)) / m_alpha;

        int resRGB = 0;
        // Math.min clamps float rounding that could push a channel past 255 into the next byte.
        resRGB += Math.min(255, Math.round(m_alpha * 255.0f)) << 24;
        resRGB += Math.min(255, Math.round(m_red * 255.0f))   << 16;
        resRGB += Math.min(255, Math.round(m_green * 255.0f)) << 8;
        resRGB += Math.min(255, Math.round(m_blue * 255.0f));

        return resRGB;
    }
}
