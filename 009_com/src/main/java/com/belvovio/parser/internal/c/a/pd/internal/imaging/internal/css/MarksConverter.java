/*
 * Converts the marks page property in both directions between its three keywords and Marks
 * constants. tryParse normalizes the text, finds its table index and picks a constant, while
 * toKeyword maps getValue() back to text. The overrides cast and delegate, so both switches must
 * keep the table's numbering.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.Marks;

class MarksConverter extends EnumConverter
{
    /**
     * Index 0 is "crop", 1 "cross", 2 "none"; tryParse relies on these positions.
     */
    private final static KeywordTable keywords = new KeywordTable(
        new String[]
        {
            "crop",
            "cross",
            "none"
        });
    
    /**
     * Any getValue() other than 0, 1 or 2 throws ArgumentException2; null throws
     * NullPointerException.
     */
    public String toKeyword(Marks value)
    {
        switch (value.getValue())
        {
            case 0:
                return "crop";
            case 1:
                return "cross";
            case 2:
                return "none";
            default:
                throw new ArgumentException2("value");                
        }
    }
    
    /**
     * Only a hit sets result[0]; a miss returns false and leaves the slot as it was.
     */
    public boolean tryParse(String value, Marks[] result)
    {
        switch (keywords.indexOf(Strings.normalize(value)))
        {
            case 0:
                result[0] = Marks.CROP;
                return true;
            case 1:
                result[0] = Marks.CROSS;
                return true;
            case 2:
                result[0] = Marks.NONE;
                return true;
            default:
                return false;
        }
    }

	/**
	 * Non-Marks arguments fail the cast.
	 */
	@Override
	public String format(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.EnumValue value)
	{
		return this.toKeyword((Marks)value);
	}

	/**
	 * Needs a Marks[] of length one or more.
	 */
	@Override
	public boolean parse(String value, Object[] result)
	{
		return this.tryParse(value, (Marks[])result);
	}
		
	/**
	 * Same cast rule as format, for an untyped value.
	 */
	@Override
	public String formatObject(Object value)
	{
		return this.toKeyword((Marks)value);
	}
}
