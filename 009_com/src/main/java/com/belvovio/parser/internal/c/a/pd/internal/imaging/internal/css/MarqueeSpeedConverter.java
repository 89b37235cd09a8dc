/*
 * Converts marquee speed values in both directions between the keywords slow, normal and fast and
 * MarqueeSpeed constants. tryParse normalizes the input with Strings.normalize and switches on its
 * keyword-table index, and toKeyword switches on the constant's getValue(). The overrides cast and
 * delegate, so the table and the two switches must keep the same 0 to 2 numbering.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.MarqueeSpeed;

class MarqueeSpeedConverter extends EnumConverter
{
    /**
     * Ordered slow, normal, fast; for example, "fast" is index 2 and parses to FAST.
     */
    private final static KeywordTable keywords = new KeywordTable(
        new String[]
        {
            "slow",
            "normal",
            "fast"
        });
    
    /**
     * Values outside 0 to 2 throw ArgumentException2; null throws NullPointerException at
     * getValue().
     */
    public String toKeyword(MarqueeSpeed value)
    {
        switch (value.getValue())
        {
            case 0:
                return "slow";
            case 1:
                return "normal";
            case 2:
                return "fast";
            default:
                throw new ArgumentException2("value");                
        }
    }
    
    /**
     * A found keyword stores its constant and returns true; a missing one returns false and leaves
     * result[0] as it was.
     */
    public boolean tryParse(String value, MarqueeSpeed[] result)
    {
        switch (keywords.indexOf(Strings.normalize(value)))
        {
            case 0:
                result[0] = MarqueeSpeed.SLOW;
                return true;
            case 1:
                result[0] = MarqueeSpeed.NORMAL;
                return true;
            case 2:
                result[0] = MarqueeSpeed.FAST;
                return true;
            default:
                return false;
        }
    }

	/**
	 * Throws ClassCastException for EnumValue types other than MarqueeSpeed.
	 */
	@Override
	public String format(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.EnumValue value)
	{
		return this.toKeyword((MarqueeSpeed)value);
	}

	/**
	 * The array must be a MarqueeSpeed[] with at least one element.
	 */
	@Override
	public boolean parse(String value, Object[] result)
	{
		return this.tryParse(value, (MarqueeSpeed[])result);
	}
		
	/**
	 * Untyped form of format.
	 */
	@Override
	public String formatObject(Object value)
	{
		return this.toKeyword((MarqueeSpeed)value);
	}
}
