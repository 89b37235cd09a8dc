/*
 * Turns typed values (doubles, floats, colors, points, rectangles and transform matrices) into
 * text and hands each to the inherited writeEntry under the caller's key. Each entry is stored as
 * one string value. Composite values are flattened into comma-separated lists of formatted floats
 * in a fixed order.
 */
package com.belvovio.parser.internal.c.a.pd.internal.formrender;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.ColorBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Holder;
import com.belvovio.parser.internal.c.a.pd.internal.geometry.Rectangle2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.text.NumberFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.writer.DictionaryWriter;

/**
 * Adds typed setters over DictionaryWriter; the stream and syntax flag go straight to the base
 * class, which does all the writing.
 */
public class PdfDictionaryEntryWriter extends DictionaryWriter  {
    public PdfDictionaryEntryWriter(Stream stream, boolean isAsciiSyntax) {
        super(stream, isAsciiSyntax);
    }

    public void setDouble(String key, double value) {
        super.writeEntry(key, NumberFormatter.formatDouble(value));
    }

    public void setFloat(String key, float value) {
        super.writeEntry(key, NumberFormatter.formatFloat(value));
    }

    // Writes the color as "#" followed by its hex value.
    public void setNameReference(String key, ColorBuilder arg) {
        // The hex digits come from the integer returned by toArgb, not from separate channel
        // values.
        super.writeEntry(key, StringUtils.format("#{0}", NumberFormatter.toHex(arg.toArgb())));
    }

    /**
     * The value is x's text, a comma, then y's text, with no spaces.
     */
    public void setPoint(String key, float x, float y) {
        super.writeEntry(key, StringUtils.format("{0},{1}",
                new Object[]{NumberFormatter.formatFloat(x), NumberFormatter.formatFloat(y)}));
    }

    /**
     * The list holds width and height, not a second corner, in the order x, y, width, height.
     */
    public void setRectangle(String key, Rectangle2 rectangle) {
        super.writeEntry(key, StringUtils.format("{0},{1},{2},{3}",
            NumberFormatter.formatFloat(rectangle.getX()),
            NumberFormatter.formatFloat(rectangle.getY()),
            NumberFormatter.formatFloat(rectangle.getWidth()),
            NumberFormatter.formatFloat(rectangle.getHeight())));
    }

    /**
     * The six values follow the order M11, M12, M21, M22, OffsetX, OffsetY, so any reader must
     * split them in that same order.
     */
    public void setMatrix(String key, Holder arg) {
        super.writeEntry(key, StringUtils.format("{0},{1},{2},{3},{4},{5}",
                NumberFormatter.formatFloat(arg.getM11()),
                NumberFormatter.formatFloat(arg.getM12()),
                NumberFormatter.formatFloat(arg.getM21()),
                NumberFormatter.formatFloat(arg.getM22()),
                NumberFormatter.formatFloat(arg.getOffsetX()),
                NumberFormatter.formatFloat(arg.getOffsetY())));
    }
}
