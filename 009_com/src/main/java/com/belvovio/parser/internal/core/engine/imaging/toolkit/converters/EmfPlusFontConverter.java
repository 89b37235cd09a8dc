/*
 * Turns an EMF+ font record into font metrics: it trims the family name, takes the absolute font
 * size, builds a style bit set, and then asks the shared font registry for matching metrics.
 */
package com.belvovio.parser.internal.core.engine.imaging.toolkit.converters;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusFont;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.paint.FontMetrics;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * EMF+ font converter.
 */
public final class EmfPlusFontConverter
{
    /**
     * Creates font metrics.
     *
     * @param emfPlusFont The EMF+ font.
     * @return The font metrics.
     */
    public static FontMetrics convert(EmfPlusFont emfPlusFont)
    {
        String familyName = StringHelper.trimWhitespace(emfPlusFont.getFamilyName());
        float size;
        int style = 0;
        // The switch has only a default branch, so every font style value takes the same path.
        switch (emfPlusFont.getFontStyle())
        {
            default:
                // abs makes a negative size positive, so -12 becomes 12.
                size = MathHelper.abs(emfPlusFont.getFontSize());
                // The style flags are read from the getFontUnit value, and each bit is copied to
                // the same bit of style. For example, 0b1011 gives bold, italic and strikeout but
                // not underline.
                if ((emfPlusFont.getFontUnit() & 1) == 1)
                {
                    style |= 1; // bold
                }
                if ((emfPlusFont.getFontUnit() & 2) == 2)
                {
                    style |= 2; // italic
                }
                if ((emfPlusFont.getFontUnit() & 8) == 8)
                {
                    style |= 8; // strikeout
                }
                if ((emfPlusFont.getFontUnit() & 4) == 4)
                {
                    style |= 4; // underline
                }
                break;
        }

        return FontFolderRegistry.getInstance().getFontMetrics(familyName, size, style);
    }
}
