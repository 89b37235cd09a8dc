/*
 * Estimates a font's height and width from the outline records of one glyph, the one the font maps
 * for 'X' or for 'x'. Each method first returns a nonzero cached value from the font. Otherwise it
 * builds a GlyphProcessor, finds the glyph through that processor's code-to-glyph map, and takes
 * the spread of the records' getEndIndex values divided by ten. Neither method stores its result
 * back in the font.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.api.shared.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.api.shared.Collections.Generic.Enumerator;

public class FontMetrics2 {
    public static int measureHeight(Font2 font) {
        // Zero counts as not cached, so a font whose measurement really is zero is measured again
        // on every call.
        int height = font.getCachedHeight();
        if (height != 0)
            return height;

        GlyphProcessor processor = new GlyphProcessor(font, false);

        int index = processor.getGlyphIndex('X');
        Dictionary codeToGlyph = processor.getCodeToGlyph();
        Glyph glyph = null;
        Glyph[] holder = {null};
        codeToGlyph.tryGetValue(index, holder);
        glyph = holder[0];
        // A font with no glyph for the character gives 0 rather than an error.
        if (glyph == null)
            return 0;

        int maxY = 0;
        int minY = 0;
        Enumerator it = glyph.getRecords().iterator();
        if (it.hasNext()) {
            maxY = minY = ((GlyphRecord3) it.next()).getEndIndex();

            while (it.hasNext()) {
                GlyphRecord3 record = (GlyphRecord3) it.next();
                int bOrdinate = record.getEndIndex();
                if (bOrdinate > maxY)
                    maxY = bOrdinate;
                if (bOrdinate < minY)
                    minY = bOrdinate;
            }
        }

        // Integer division truncates: end values of 700, -20 and 350 give (700 - (-20)) / 10 = 72,
        // and a single record gives 0.
        return (maxY - minY) / 10;
    }

    public static int measureWidth(Font2 font) {
        int width = font.getCachedWidth();
        if (width != 0)
            return width;

        GlyphProcessor processor = new GlyphProcessor(font, false);

        int index = processor.getGlyphIndex('x');
        Dictionary codeToGlyph = processor.getCodeToGlyph();
        Glyph[] holder = {null};
        codeToGlyph.tryGetValue(index, holder);
        Glyph glyph = holder[0];
        if (glyph == null)
            return 0;

        int maxX = 0;
        int minX = 0;
        Enumerator it = glyph.getRecords().iterator();
        if (it.hasNext()) {
            maxX = minX = ((GlyphRecord3) it.next()).getEndIndex();

            while (it.hasNext()) {
                GlyphRecord3 record = (GlyphRecord3) it.next();
                int aOrdinate = record.getEndIndex();
                if (aOrdinate > maxX)
                    maxX = aOrdinate;
                if (aOrdinate < minX)
                    minX = aOrdinate;
            }
        }

        return (maxX - minX) / 10;
    }
}
