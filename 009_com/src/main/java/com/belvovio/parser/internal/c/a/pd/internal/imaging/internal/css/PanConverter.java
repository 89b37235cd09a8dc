/*
 * Converts the eleven pan keywords to Pan constants and back. parse normalizes the text and finds
 * its position in a static keyword table, then switches on that position to choose a constant.
 * format switches on getValue() and returns the keyword in the same order. The overrides for
 * EnumValue, Object[] and Object cast and forward, keeping all of the mapping in the typed pair.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.styles.Pan;

class PanConverter extends EnumConverter
{
    /**
     * Entries 0 to 8 run from "left-side" through "center" at 4 to "right-side", followed by
     * "leftwards" and "rightwards" at 9 and 10. parse's case labels depend on these positions.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "left-side",
        "far-left",
        "left",
        "center-left",
        "center",
        "center-right",
        "right",
        "far-right",
        "right-side",
        "leftwards",
        "rightwards");
    
    public String format(Pan value)
    {
        // Value numbers 0 to 10 give the keywords in table order; for example, 4 returns "center"
        // and 10 returns "rightwards". Any other number throws ArgumentException2.
        switch(value.getValue())
        {
        case 0:
            return "left-side";
        case 1:
            return "far-left";
        case 2:
            return "left";
        case 3:
            return "center-left";
        case 4:
            return "center";
        case 5:
            return "center-right";
        case 6:
            return "right";
        case 7:
            return "far-right";
        case 8:
            return "right-side";
        case 9:
            return "leftwards";
        case 10:
            return "rightwards";
        default:
            throw new ArgumentException2("value");
        }
    }
    
    public boolean parse(String text, Pan[] values)
    {
        // For example, "center-right" is found at 5 and stores CENTER_RIGHT. Positions outside 0
        // to 10 skip every case and return false, leaving values[0] unchanged.
        switch(keywords.indexOf(Strings.normalize(text)))
        {
        case 0:
            values[0] = Pan.LEFT_SIDE;
            return true;
        case 1:
            values[0] = Pan.FAR_LEFT;
            return true;
        case 2:
            values[0] = Pan.LEFT;
            return true;
        case 3:
            values[0] = Pan.CENTER_LEFT;
            return true;
        case 4:
            values[0] = Pan.CENTER;
            return true;
        case 5:
            values[0] = Pan.CENTER_RIGHT;
            return true;
        case 6:
            values[0] = Pan.RIGHT;
            return true;
        case 7:
            values[0] = Pan.FAR_RIGHT;
            return true;
        case 8:
            values[0] = Pan.RIGHT_SIDE;
            return true;
        case 9:
            values[0] = Pan.LEFTWARDS;
            return true;
        case 10:
            values[0] = Pan.RIGHTWARDS;
            return true;
        }
        return false;
    }

    @Override
    public String format(EnumValue value)
    {
        return format((Pan)value);
    }

    @Override
    public boolean parse(String text, Object[] values)
    {
        // A runtime array type other than Pan[] or a subtype makes the cast throw
        // ClassCastException.
        return parse(text, (Pan[])values);
    }

    @Override
    public String formatObject(Object value)
    {
        return format((Pan)value);
    }
}
