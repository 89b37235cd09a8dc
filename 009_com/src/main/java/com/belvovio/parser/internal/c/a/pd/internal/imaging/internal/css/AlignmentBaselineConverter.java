/*
 * Maps the twelve alignment-baseline keywords, from "auto" to "mathematical", onto
 * AlignmentBaseline constants and back. parse runs the input through Strings.normalize and asks
 * the static KeywordTable for its position. A switch then turns positions 0 to 11 into constants;
 * success comes back as the boolean and the constant in the first slot of the caller's array.
 * format works the other way by switching on getValue(). The EnumValue, Object[] and Object
 * overrides downcast their arguments and forward them to the typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.styles.AlignmentBaseline;

class AlignmentBaselineConverter extends EnumConverter
{
    /**
     * parse switches on positions in this list: "central" is 4 and "middle" is 5. Reordering the
     * entries would silently map keywords to different constants.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "auto",
        "baseline",
        "before-edge",
        "text-before-edge",
        "central",
        "middle",
        "after-edge",
        "text-after-edge",
        "ideographic",
        "alphabetic",
        "hanging",
        "mathematical");
    
    /**
     * Value numbers 0 to 11 give the same strings in the same order as the keyword table; for
     * example, 7 yields "text-after-edge". Any other number throws ArgumentException2 naming the
     * "value" argument.
     */
    public String format(AlignmentBaseline value)
    {
        switch(value.getValue())
        {
        case 0:
            return "auto";
        case 1:
            return "baseline";
        case 2:
            return "before-edge";
        case 3:
            return "text-before-edge";
        case 4:
            return "central";
        case 5:
            return "middle";
        case 6:
            return "after-edge";
        case 7:
            return "text-after-edge";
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
     * Only text whose normalized form is in the table fills values[0]. For example, "hanging" is
     * at position 10 and gives HANGING with true. A miss returns false without writing, so
     * values[0] keeps whatever the caller put there.
     */
    public boolean parse(String text, AlignmentBaseline[] values)
    {
        switch(keywords.indexOf(Strings.normalize(text)))
        {
        case 0:
            values[0] = AlignmentBaseline.AUTO;
            return true;
        case 1:
            values[0] = AlignmentBaseline.BASELINE;
            return true;
        case 2:
            values[0] = AlignmentBaseline.BEFORE_EDGE;
            return true;
        case 3:
            values[0] = AlignmentBaseline.TEXT_BEFORE_EDGE;
            return true;
        case 4:
            values[0] = AlignmentBaseline.CENTRAL;
            return true;
        case 5:
            values[0] = AlignmentBaseline.MIDDLE;
            return true;
        case 6:
            values[0] = AlignmentBaseline.AFTER_EDGE;
            return true;
        case 7:
            values[0] = AlignmentBaseline.TEXT_AFTER_EDGE;
            return true;
        case 8:
            values[0] = AlignmentBaseline.IDEOGRAPHIC;
            return true;
        case 9:
            values[0] = AlignmentBaseline.ALPHABETIC;
            return true;
        case 10:
            values[0] = AlignmentBaseline.HANGING;
            return true;
        case 11:
            values[0] = AlignmentBaseline.MATHEMATICAL;
            return true;
        }
        return false;
    }

    @Override
    public String format(EnumValue value)
    {
        return format((AlignmentBaseline)value);
    }

    @Override
    public boolean parse(String text, Object[] values)
    {
        // The cast throws ClassCastException when the array's runtime type is not
        // AlignmentBaseline[] or a subtype of it.
        return parse(text, (AlignmentBaseline[])values);
    }

    @Override
    public String formatObject(Object value)
    {
        // Unlike the EnumValue overload, this accepts any Object, so an argument that is not an
        // AlignmentBaseline fails at the cast.
        return format((AlignmentBaseline)value);
    }
}
