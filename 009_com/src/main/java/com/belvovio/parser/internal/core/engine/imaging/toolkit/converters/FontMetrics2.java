/*
 * Builds font metrics for an EMF font object from its trimmed family name and its absolute height,
 * which is used as the size. It also builds a style bit set (bold 1, italic 2, underline 4,
 * strikeout 8) and then looks these up in the shared font registry.
 */
package com.belvovio.parser.internal.core.engine.imaging.toolkit.converters;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.paint.FontMetrics;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Font metrics.
 */
public final class FontMetrics2
{
    /**
     * Creates font metrics.
     *
     * @param fontObject The font object.
     * @return The font metrics.
     */
    public static FontMetrics createMetrics(EmfPathObject fontObject)
    {
        String familyName = StringHelper.trimWhitespace(fontObject.getFamilyName());
        float size = MathHelper.abs(fontObject.getHeight());
        int style = 0;
        // Weights of 700 and above count as bold, so 600 stays regular while 700 or 900 become
        // bold.
        if (fontObject.getWeight() >= WMF_FW_BOLD)
        {
            style |= 1; // bold
        }
        // Only the low byte of each flag is tested, so any nonzero low byte sets the style bit,
        // while a value such as 0x100 does not.
        if ((fontObject.getItalic() & 0xff) > 0)
        {
            style |= 2; // italic
        }
        if ((fontObject.getUnderline() & 0xff) > 0)
        {
            style |= 4; // underline
        }
        if ((fontObject.getStrikeOut() & 0xff) > 0)
        {
            style |= 8; // strikeout
        }

        return FontFolderRegistry.getInstance().getFontMetrics(familyName, size, style);
    }

    private static final int WMF_FW_BOLD = 700;//Bold weight.
}
