/*
 * Renders the parent's text, font, format and rectangle as a filled outline: the string is added
 * to a GeometryPath, and that path is filled with the supplied TransformedPaint. A null converted
 * format is replaced by a generic typographic one with two extra flag bits. Three rendering
 * settings and RenderHints are applied to the graphics before the path is built. Two disposables
 * are nested, the Font2 outside and the GeometryPath inside, each released in its own finally
 * block.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.Font2;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.RenderGraphics;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.StringFormat;
import com.belvovio.parser.internal.bitmap.TransformedPaint;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.core.RenderHints;
import com.belvovio.parser.internal.fontcache.FontCache;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.geometry2.GeometryPath;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.util.RectangleConverter;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.xmp.TextFormatConverter;

public class TextRunOperation extends TextOperation {

    @Override
    protected void applyWithFilter(RasterImage2 rasterImage, Bitmap defaultBitmap, RenderGraphics graphics, TransformedPaint acquiredResource) {
        Font2 hFont = FontCache.createFont(getFont());
        try {
            Rectangle3 rect = RectangleConverter.toRectangle3(getMatrix());
            StringFormat fmt = TextFormatConverter.convertTextFormat(getBrush());
            // A new StringFormat is built around the generic typographic format, and the two bits
            // are ORed onto its existing flags, so any flags it already carries are kept.
            if (fmt == null) {
                // fall back to a typographic format with extra layout flags
                fmt = new StringFormat(StringFormat.createGenericTypographic());
                fmt.setFormatFlags(fmt.getFormatFlags()
                        | 0x00000004
                        | 0x00000800
                );
            }

            // These settings and RenderHints are applied to the passed graphics before filling,
            // and nothing in this method resets them afterwards.
            graphics.setTextRenderingMode(2);
            graphics.setSmoothingMode(2);
            graphics.setCompositingQuality(2);
            RenderHints.apply(graphics);

            // The path gets the font's family, style and size rather than the Font2 itself, and
            // the string is laid out inside rect using fmt. The finally block disposes the path
            // even if addString or fillPath throws.
            final GeometryPath path = new GeometryPath();
            try {
                path.addString(getText(), hFont.getFamily(), hFont.getStyle(), hFont.getSize(), rect, fmt);
                graphics.fillPath(acquiredResource, path);
            } finally {
                path.dispose();
            }
        } finally {
            hFont.dispose();
        }
    }
}
