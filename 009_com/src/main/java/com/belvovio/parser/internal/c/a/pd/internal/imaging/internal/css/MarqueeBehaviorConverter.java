/*
 * Converts marquee behavior values in both directions between the keywords scroll, slide and
 * alternate and MarqueeBehavior constants. tryParse passes the input through Strings.normalize,
 * looks up its index in the table and switches on it. toKeyword switches on the constant's
 * getValue(). The three overrides adapt untyped calls by casting, so table order and both switches
 * share one numbering.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.MarqueeBehavior;

class MarqueeBehaviorConverter extends EnumConverter
{
    /**
     * "slide" at index 1 parses to SLIDE; reordering these entries would map text to the wrong
     * constant.
     */
    private final static KeywordTable keywords = new KeywordTable(
        new String[]
        {
            "scroll",
            "slide",
            "alternate"
        });
    
    /**
     * Numbers 0 to 2 map to text, anything else raises ArgumentException2, and null fails at
     * getValue().
     */
    public String toKeyword(MarqueeBehavior value)
    {
        switch (value.getValue())
        {
            case 0:
                return "scroll";
            case 1:
                return "slide";
            case 2:
                return "alternate";
            default:
                throw new ArgumentException2("value");                
        }
    }
    
    /**
     * Returns true after storing the constant in result[0]; an unmatched keyword returns false
     * without touching the array.
     */
    public boolean tryParse(String value, MarqueeBehavior[] result)
    {
        switch (keywords.indexOf(Strings.normalize(value)))
        {
            case 0:
                result[0] = MarqueeBehavior.SCROLL;
                return true;
            case 1:
                result[0] = MarqueeBehavior.SLIDE;
                return true;
            case 2:
                result[0] = MarqueeBehavior.ALTERNATE;
                return true;
            default:
                return false;
        }
    }

	/**
	 * A different EnumValue type fails with ClassCastException.
	 */
	@Override
	public String format(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.EnumValue value)
	{
		return this.toKeyword((MarqueeBehavior)value);
	}

	/**
	 * The array's runtime type must be MarqueeBehavior[] and it must hold a slot to write into.
	 */
	@Override
	public boolean parse(String value, Object[] result)
	{
		return this.tryParse(value, (MarqueeBehavior[])result);
	}
		
	/**
	 * Untyped form of format.
	 */
	@Override
	public String formatObject(Object value)
	{
		return this.toKeyword((MarqueeBehavior)value);
	}
}
