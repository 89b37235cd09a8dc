/*
 * Converts marquee direction values in both directions between the keywords reverse and forward
 * and MarqueeDirection constants. tryParse normalizes the text, looks up its table index and picks
 * a constant, and toKeyword turns getValue() back into text. The overrides cast and forward, so
 * the two-entry table and both switches must agree on 0 for reverse and 1 for forward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.MarqueeDirection;

class MarqueeDirectionConverter extends EnumConverter
{
    /**
     * "reverse" comes first at index 0, and tryParse and toKeyword both assume that order.
     */
    private final static KeywordTable keywords = new KeywordTable(
        new String[]
        {
            "reverse",
            "forward"
        });
    
    /**
     * Only 0 and 1 are accepted; other numbers throw ArgumentException2 and null throws
     * NullPointerException.
     */
    public String toKeyword(MarqueeDirection value)
    {
        switch (value.getValue())
        {
            case 0:
                return "reverse";
            case 1:
                return "forward";
            default:
                throw new ArgumentException2("value");                
        }
    }
    
    /**
     * A matched keyword sets result[0] and returns true; anything else returns false with result
     * unchanged.
     */
    public boolean tryParse(String value, MarqueeDirection[] result)
    {
        switch (keywords.indexOf(Strings.normalize(value)))
        {
            case 0:
                result[0] = MarqueeDirection.REVERSE;
                return true;
            case 1:
                result[0] = MarqueeDirection.FORWARD;
                return true;
            default:
                return false;
        }
    }

	/**
	 * Other EnumValue types fail the cast.
	 */
	@Override
	public String format(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.EnumValue value)
	{
		return this.toKeyword((MarqueeDirection)value);
	}

	/**
	 * Requires a MarqueeDirection[] with a slot at index 0.
	 */
	@Override
	public boolean parse(String value, Object[] result)
	{
		return this.tryParse(value, (MarqueeDirection[])result);
	}
		
	/**
	 * Same conversion as format, for an untyped value.
	 */
	@Override
	public String formatObject(Object value)
	{
		return this.toKeyword((MarqueeDirection)value);
	}
}
