/*
 * Draws a string into the stored rectangle with the supplied TransformedPaint. Each call builds a
 * fresh Font2 from the held Font through FontCache and converts the rectangle and TextFormat to
 * drawing types. It then calls drawString and disposes the Font2 in a finally block. Font, format,
 * text and rectangle are set separately and read only at draw time. Subclasses reach them through
 * the getters.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.Font2;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.RenderGraphics;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.StringFormat;
import com.belvovio.parser.internal.bitmap.TransformedPaint;
import com.belvovio.parser.internal.common.imaging.graphics.Font;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.common.imaging.graphics.TextFormat;
import com.belvovio.parser.internal.fontcache.FontCache;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.util.RectangleConverter;
import com.belvovio.parser.internal.xmp.TextFormatConverter;

public class TextOperation extends SourcedEffect {

    /**
     * Final, so appendTo only ever changes the contents of this one instance, never which instance
     * getMatrix returns.
     */
    private final RectangleF matrix = new RectangleF();
    private Font font;
    /**
     * Holds the TextFormat that TextFormatConverter turns into a StringFormat for layout. The
     * paint comes from the filter hook, not from here.
     */
    private TextFormat brush;
    private String text;

    public RectangleF getMatrix() {
        return matrix;
    }

    public void appendTo(RectangleF matrix) {
        matrix.copyTo(this.matrix);
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public TextFormat getBrush() {
        return brush;
    }

    public void setBrush(TextFormat brush) {
        this.brush = brush;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void applyWithFilter(RasterImage2 rasterImage, Bitmap defaultBitmap, RenderGraphics graphics, TransformedPaint acquiredResource) {
        // The font is created before the try block, so if createFont throws there is nothing to
        // dispose. Once created, it is released whether drawString succeeds or fails.
        Font2 hFont = FontCache.createFont(font);
        try {
            Rectangle3 rect = RectangleConverter.toRectangle3(matrix);
            // The converted format goes to drawString unchanged, and no fallback format is built
            // in this method.
            final StringFormat fmt = TextFormatConverter.convertTextFormat(brush);
            graphics.drawString(text, hFont, acquiredResource, rect, fmt);
        } finally {
            hFont.dispose();
        }
    }
}
