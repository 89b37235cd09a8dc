/*
 * Converts CSS align-items keywords to AlignItems values and back, for use through the
 * EnumConverter methods. Formatting switches on the number from getValue() and returns one of five
 * fixed strings. Parsing normalizes the text, finds its position in a static keyword table and
 * writes the matching constant into the caller's array. The three overrides only cast their
 * untyped arguments and forward them to the typed methods, so all of the mapping lives in two
 * switches that must stay in step with the table.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.styles.AlignItems;

public class AlignItemsConverter extends EnumConverter
{
    /**
     * parse uses a keyword's position in this list as its case label, so inserting or reordering
     * an entry shifts every later case.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "flex-start",
        "flex-end",
        "center",
        "baseline",
        "stretch");
    
    /**
     * Value numbers 0 to 4 give the strings in table order. Any other number throws
     * ArgumentException2. A null value fails earlier, with NullPointerException from getValue().
     */
    public String format(AlignItems value)
    {
        switch(value.getValue())
        {
        case 0:
            return "flex-start";
        case 1:
            return "flex-end";
        case 2:
            return "center";
        case 3:
            return "baseline";
        case 4:
            return "stretch";
        default:
            throw new ArgumentException2("value");
        }
    }
    
    /**
     * The result goes out through values[0], so the caller must pass an array with at least one
     * slot. For example, "center" is found at position 2 and stores CENTER with true. Any other
     * position returns false and writes nothing.
     */
    public boolean parse(String text, AlignItems[] values)
    {
        switch(keywords.indexOf(Strings.normalize(text)))
        {
        case 0:
            values[0] = AlignItems.FLEX_START;
            return true;
        case 1:
            values[0] = AlignItems.FLEX_END;
            return true;
        case 2:
            values[0] = AlignItems.CENTER;
            return true;
        case 3:
            values[0] = AlignItems.BASELINE;
            return true;
        case 4:
            values[0] = AlignItems.STRETCH;
            return true;
        }
        return false;
    }

    @Override
    public String format(EnumValue value)
    {
        return format((AlignItems)value);
    }

    @Override
    public boolean parse(String text, Object[] values)
    {
        // The array cast throws ClassCastException unless the runtime array type is AlignItems[]
        // or a subtype of it.
        return parse(text, (AlignItems[])values);
    }

    @Override
    public String formatObject(Object value)
    {
        return format((AlignItems)value);
    }
}
