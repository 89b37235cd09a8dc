/*
 * Builds a metafile font object from a font whose unit is 3, and throws for any other unit. It
 * copies the name, the integer size and the character set, and unpacks the style bits: 1 sets
 * weight 700 instead of 400, 2 sets italic, 4 sets underline and 8 sets strike-out.
 */
package com.belvovio.parser.internal.vendor.graphics.imaging.impl.converters;

import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject;
import com.belvovio.parser.internal.vendor.graphics.imaging.impl.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class FontConverter
{
    public static EmfPathObject toEmfFont(Font2 font) {
        if (font.getUnit() != 3) {
            throw new ArgumentOutOfRangeException2("font", "Support only Point unit.");
        }

        EmfPathObject fontObject = new EmfPathObject();
        fontObject.setFaceName(font.getName());
        fontObject.setHeight(TypeHelper.toInt(font.getSize()));
        // Example: style 5 gives weight 700 with underline 1, and italic and strike-out 0.
        fontObject.setWeight((font.getStyle() & 1) == 1 ? 700 : 400);
        fontObject.setItalic((byte)((font.getStyle() & 2) == 2 ? 1 : 0));
        fontObject.setUnderline((byte)((font.getStyle() & 4) == 4 ? 1 : 0));
        fontObject.setStrikeOut((byte)((font.getStyle() & 8) == 8 ? 1 : 0));
        // The byte cast keeps only the low eight bits of the character set.
        fontObject.setCharSet((byte)font.getCharSet());
        return fontObject;
    }
}
