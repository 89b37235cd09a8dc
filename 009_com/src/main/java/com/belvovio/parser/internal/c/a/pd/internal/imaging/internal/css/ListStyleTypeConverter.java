/*
 * Converts list-style-type values in both directions between their CSS keyword text and
 * ListStyleType constants, covering fifteen keywords. tryParse normalizes the text with
 * Strings.normalize, looks up its index in the keyword table and switches on that index to pick a
 * constant. toKeyword switches on the constant's getValue() number to return the text. format,
 * parse and formatObject only cast and forward to these two. Correct round trips depend on the
 * table order, the toKeyword cases and the tryParse cases all using the same numbering 0 to 14.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.ListStyleType;

class ListStyleTypeConverter extends EnumConverter
{
    /**
     * Position in this array is the number both switches use. "lower-latin" (8) and "lower-alpha"
     * (12) are separate entries that parse to separate constants, and "none" is last at 14. Adding
     * an entry anywhere but the end renumbers everything after it.
     */
    private final static KeywordTable keywords = new KeywordTable(
        new String[]
        {
            "disc",
            "circle",
            "square",
            "decimal",
            "decimal-leading-zero",
            "lower-roman",
            "upper-roman",
            "lower-greek",
            "lower-latin",
            "upper-latin",
            "armenian",
            "georgian",
            "lower-alpha",
            "upper-alpha",
            "none"
        });
    
    /**
     * Text is chosen by getValue() rather than by comparing constants, so a constant whose number
     * does not match its keyword's table index formats to another keyword. For example, 6 yields
     * "upper-roman". Null throws NullPointerException, and numbers outside 0 to 14 throw
     * ArgumentException2.
     */
    public String toKeyword(ListStyleType value)
    {
        switch (value.getValue())
        {
            case 0:
                return "disc";
            case 1:
                return "circle";
            case 2:
                return "square";
            case 3:
                return "decimal";
            case 4:
                return "decimal-leading-zero";
            case 5:
                return "lower-roman";
            case 6:
                return "upper-roman";
            case 7:
                return "lower-greek";
            case 8:
                return "lower-latin";
            case 9:
                return "upper-latin";
            case 10:
                return "armenian";
            case 11:
                return "georgian";
            case 12:
                return "lower-alpha";
            case 13:
                return "upper-alpha";
            case 14:
                return "none";
            default:
                throw new ArgumentException2("value");                
        }
    }
    
    /**
     * Index 13 from the lookup, as for "upper-alpha", stores UPPER_ALPHA in result[0] and returns
     * true. Any index without a case returns false and never writes result, so a previous value in
     * the slot survives a failed parse.
     */
    public boolean tryParse(String value, ListStyleType[] result)
    {
        switch (keywords.indexOf(Strings.normalize(value)))
        {
            case 0:
                result[0] = ListStyleType.DISC;
                return true;
            case 1:
                result[0] = ListStyleType.CIRCLE;
                return true;
            case 2:
                result[0] = ListStyleType.SQUARE;
                return true;
            case 3:
                result[0] = ListStyleType.DECIMAL;
                return true;
            case 4:
                result[0] = ListStyleType.DECIMAL_LEADING_ZERO;
                return true;
            case 5:
                result[0] = ListStyleType.LOWER_ROMAN;
                return true;
            case 6:
                result[0] = ListStyleType.UPPER_ROMAN;
                return true;
            case 7:
                result[0] = ListStyleType.LOWER_GREEK;
                return true;
            case 8:
                result[0] = ListStyleType.LOWER_LATIN;
                return true;
            case 9:
                result[0] = ListStyleType.UPPER_LATIN;
                return true;
            case 10:
                result[0] = ListStyleType.ARMENIAN;
                return true;
            case 11:
                result[0] = ListStyleType.GEORGIAN;
                return true;
            case 12:
                result[0] = ListStyleType.LOWER_ALPHA;
                return true;
            case 13:
                result[0] = ListStyleType.UPPER_ALPHA;
                return true;
            case 14:
                result[0] = ListStyleType.NONE;
                return true;
            default:
                return false;
        }
    }

	/**
	 * Throws ClassCastException when given an EnumValue of another type.
	 */
	@Override
	public String format(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.EnumValue value)
	{
		return this.toKeyword((ListStyleType)value);
	}

	/**
	 * The passed array must really be a ListStyleType[] (or subtype array) with at least one slot;
	 * otherwise the cast or the write throws.
	 */
	@Override
	public boolean parse(String value, Object[] result)
	{
		return this.tryParse(value, (ListStyleType[])result);
	}
		
	/**
	 * Untyped variant of format with the same cast rule; null reaches toKeyword and fails there.
	 */
	@Override
	public String formatObject(Object value)
	{
		return this.toKeyword((ListStyleType)value);
	}
}
