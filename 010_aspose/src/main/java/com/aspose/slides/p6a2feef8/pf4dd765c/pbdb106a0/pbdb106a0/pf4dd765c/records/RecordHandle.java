/*
 * Turns a font description from a FontPaint record into java.awt Font objects: one upright font,
 * and one rotated by the difference between its end and start angles. init maps the face name (or
 * a generic family chosen from the family bits), height, weight, italic and width into
 * TextAttributes. When a width is given, it measures the average glyph width through the render
 * state's Graphics. apply picks one of the two fonts by text alignment and sets it on the
 * graphics.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.util.HashMap;

final class RecordHandle
{
    static final int
            FAMILY_MASK = 0xf0,
            FAMILY_DONTCARE = 0x00,
            FAMILY_ROMAN = 0x10,
            FAMILY_SWISS = 0x20,
            FAMILY_MODERN = 0x30,
            FAMILY_SCRIPT = 0x40,
            FAMILY_DECORATIVE = 0x50;

    String faceName;
    int charset;
    Font font,
            rotatedFont;
    float escapement;
    boolean underline,
            strikeOut;

    /**
     * Maps a numeric weight to weight buckets: below 300 extra light, 300–399 demilight, 400–499
     * regular, 500–599 medium, 600–699 demibold, 700–799 bold, 800–899 extrabold, and 900 and up
     * ultrabold; for example, 650 gives WEIGHT_DEMIBOLD.
     */
    static Float weightFor(int index)
    {
        if (index < 400)
        {
            if (index < 300)
                return TextAttribute.WEIGHT_EXTRA_LIGHT;
            else
                return TextAttribute.WEIGHT_DEMILIGHT;
        }
        else if (index < 700)
        {
            if (index < 500)
                return TextAttribute.WEIGHT_REGULAR;
            else if (index < 600)
                return TextAttribute.WEIGHT_MEDIUM;
            else
                return TextAttribute.WEIGHT_DEMIBOLD;
        }
        else if (index < 800)
            return TextAttribute.WEIGHT_BOLD;
        else if (index < 900)
            return TextAttribute.WEIGHT_EXTRABOLD;
        else
            return TextAttribute.WEIGHT_ULTRABOLD;
    }

    RecordHandle(EmfRenderState state, Header header)
    {
        init(state, header.paint, header);
    }

    RecordHandle(EmfRenderState state, FontPaint record)
    {
        init(state, record, null);
    }

    private void init(EmfRenderState state, FontPaint font, Header header)
    {
        // Angles are divided by ten and then used as degrees, so a startAngle of 450 gives 45
        // degrees.
        escapement = font.startAngle / 10f;
        float orientation = (font.endAngle - font.startAngle) / 10f;

        int styleBits = 0;

        // Masked to the range 0..255.
        charset = (font.charset & 0xff);

        if (font.weight >= 500)
        {
            styleBits |= 1;
        }
        if (font.italic != 0)
        {
            styleBits |= 2;
        }

        HashMap<TextAttribute, Object> attrs = new HashMap<TextAttribute, Object>();

        faceName = font.faceName;

        // A null face name is resolved through the render state from charset and pitch; an empty
        // name falls back to the generic family below.
        if (faceName == null)
        {
            faceName = state.getFontFamily(charset, font.pitch);
        }

        if (!"".equals(faceName))
        {
            attrs.put(TextAttribute.FAMILY, faceName);
        }
        else
        {
            // no face name: fall back to a generic family
            String family = "";
            // Only the high nibble selects the family; a value not listed here leaves the family
            // an empty string.
            switch (font.familyFlags & FAMILY_MASK)
            {
            case FAMILY_DECORATIVE:
                family = "decorative";
                break;
            case FAMILY_MODERN:
                family = "monospaced";
                break;
            case FAMILY_ROMAN:
                family = "serif";
                break;
            case FAMILY_SCRIPT:
                family = "script";
                break;
            case FAMILY_SWISS:
                family = "sansserif";
                break;
            }
            attrs.put(TextAttribute.FAMILY, family);
            faceName = family;
        }

        Float size = null;
        // Positive heights are divided by 1.2 (24 becomes 20) and negative ones are used as their
        // magnitude (-12 becomes 12); zero leaves SIZE unset, so Font's default size applies.
        if (font.height > 0)
        {
            size = new Float(font.height / 1.2f);
        }
        else if (font.height < 0)
        {
            size = new Float(-font.height);
        }
        if (size != null)
            attrs.put(TextAttribute.SIZE, size);

        // A weight of 0 sets no WEIGHT attribute.
        if (font.weight != 0)
        {
            attrs.put(TextAttribute.WEIGHT, weightFor(font.weight));
        }
        if (font.italic != 0)
        {
            attrs.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        }
        else
        {
            attrs.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        }

        underline = font.underline != 0;
        strikeOut = font.strikeOut != 0;

        this.font = new Font(attrs);

        // scale the glyph width relative to the average character width
        if (font.width != 0 && size != null)
        {
            // Averages the advance widths that FontMetrics reports for the first 256 characters; a
            // requested width of 6 over an average of 12 gives a WIDTH of 0.5.
            FontMetrics metrics = state.getGraphics().getFontMetrics(this.font);

            int[] widths = metrics.getWidths();
            float count = 0;

            for (int i = 0; i < widths.length; i++)
            {
                count += widths[i];
            }
            float fsize = count / widths.length;
            attrs.put(TextAttribute.WIDTH, new Float(font.width / fsize));
            this.font = new Font(attrs);
        }

        // A rotation within 0.05 degrees of zero reuses the upright font.
        if (Math.abs(orientation) > 0.05)
        {
            AffineTransform rotate = AffineTransform.getRotateInstance(Math.toRadians(orientation));
            this.rotatedFont = this.font.deriveFont(rotate);
        }
        else
        {
            this.rotatedFont = this.font;
        }
    }

    /**
     * Builds the font directly from name, style and height, with escapement 0, charset 1 and no
     * rotation.
     */
    RecordHandle(String faceName, int style, int height)
    {
        this.escapement = 0;
        this.font = this.rotatedFont = new Font(faceName, style, height);
        this.faceName = faceName;
        this.charset = 1;
    }

    void apply(EmfRenderState state, int textAlign)
    {
        // Alignment value 2 selects the rotated font; any other value selects the upright one.
        Font f = (textAlign == 2)
                ? this.rotatedFont
                : this.font;
        state.getGraphics().setFont(f);
    }

}
