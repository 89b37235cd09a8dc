/*
 * Converts the twelve dominant-baseline keywords, from "baseline" through "mathematical", to
 * DominantBaseline2 constants and back. Text is normalized with Strings.normalize and looked up in
 * a static KeywordTable. A switch on the resulting position chooses the constant, which is
 * returned in the first slot of the caller's array along with a true result. format switches on
 * the constant's getValue() and returns the keyword at the same place in the table's order. The
 * untyped overrides cast and forward, so only the two typed switches and the table hold the
 * mapping.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.styles.DominantBaseline2;

class DominantBaselineConverter3 extends EnumConverter
{
    /**
     * The order here differs from the alignment-baseline converter's list: "after-edge" is 4 and
     * "central" is 6. Positions cannot be shared between the two converters, and parse's case
     * labels depend on this order.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "baseline",
        "use-script",
        "before-edge",
        "text-before-edge",
        "after-edge",
        "text-after-edge",
        "central",
        "middle",
        "ideographic",
        "alphabetic",
        "hanging",
        "mathematical");
    
    public String format(DominantBaseline2 value)
    {
        // Numbers 0 to 11 follow the table order; for example, 1 returns "use-script" and 9
        // returns "alphabetic". Any other number throws ArgumentException2.
        switch(value.getValue())
        {
        case 0:
            return "baseline";
        case 1:
            return "use-script";
        case 2:
            return "before-edge";
        case 3:
            return "text-before-edge";
        case 4:
            return "after-edge";
        case 5:
            return "text-after-edge";
        case 6:
            return "central";
        case 7:
            return "middle";
        case 8:
            return "ideographic";
        case 9:
            return "alphabetic";
        case 10:
            return "hanging";
        case 11:
            return "mathematical";
        default:
            throw new ArgumentException2("value");
        }
    }
    
    /**
     * For example, "middle" is at position 7, so values[0] becomes MIDDLE and true is returned.
     * Text that the table does not hold returns false with the array unchanged. values must have
     * at least one element.
     */
    public boolean parse(String text, DominantBaseline2[] values)
    {
        switch(keywords.indexOf(Strings.normalize(text)))
        {
        case 0:
            values[0] = DominantBaseline2.BASELINE;
            return true;
        case 1:
            values[0] = DominantBaseline2.USE_SCRIPT;
            return true;
        case 2:
            values[0] = DominantBaseline2.BEFORE_EDGE;
            return true;
        case 3:
            values[0] = DominantBaseline2.TEXT_BEFORE_EDGE;
            return true;
        case 4:
            values[0] = DominantBaseline2.AFTER_EDGE;
            return true;
        case 5:
            values[0] = DominantBaseline2.TEXT_AFTER_EDGE;
            return true;
        case 6:
            values[0] = DominantBaseline2.CENTRAL;
            return true;
        case 7:
            values[0] = DominantBaseline2.MIDDLE;
            return true;
        case 8:
            values[0] = DominantBaseline2.IDEOGRAPHIC;
            return true;
        case 9:
            values[0] = DominantBaseline2.ALPHABETIC;
            return true;
        case 10:
            values[0] = DominantBaseline2.HANGING;
            return true;
        case 11:
            values[0] = DominantBaseline2.MATHEMATICAL;
            return true;
        }
        return false;
    }

    @Override
    public String format(EnumValue value)
    {
        return format((DominantBaseline2)value);
    }

    @Override
    public boolean parse(String text, Object[] values)
    {
        // The cast throws ClassCastException if the array's runtime type is not
        // DominantBaseline2[] or a subtype of it.
        return parse(text, (DominantBaseline2[])values);
    }

    @Override
    public String formatObject(Object value)
    {
        // Accepts any Object, so anything other than a DominantBaseline2 fails here with
        // ClassCastException.
        return format((DominantBaseline2)value);
    }
}
