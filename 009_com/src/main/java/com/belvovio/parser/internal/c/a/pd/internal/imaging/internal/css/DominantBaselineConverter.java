/*
 * Converts dominant-baseline values in both directions between CSS keyword text and
 * DominantBaseline constants. tryParse normalizes the input with Strings.normalize, finds its
 * position in the keyword table and maps that position to a constant. toKeyword maps a constant's
 * getValue() number back to text. The three overrides cast their untyped arguments and delegate to
 * those two methods, so the table order and both switches must stay aligned.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.DominantBaseline;

class DominantBaselineConverter extends EnumConverter
{
    /**
     * Shared static table whose positions are the case numbers tryParse switches on, so inserting
     * or reordering an entry shifts every later mapping. For example, "middle" sits at position 9
     * and parses to MIDDLE.
     */
    private final static KeywordTable keywords = new KeywordTable(
        new String[]
        {
            "auto",
            "use-script",
            "no-change",
            "reset-size",
            "alphabetic",
            "hanging",
            "ideographic",
            "mathematical",
            "central",
            "middle",
            "text-after-edge",
            "text-before-edge"
        });
    
    /**
     * Selects text by the constant's numeric value, so a keyword survives a round trip only if
     * each constant's getValue() equals that keyword's table position. A null argument fails with
     * NullPointerException at getValue(), and numbers outside 0 to 11 raise ArgumentException2.
     */
    public String toKeyword(DominantBaseline value)
    {
        switch (value.getValue())
        {
            case 0:
                return "auto";
            case 1:
                return "use-script";
            case 2:
                return "no-change";
            case 3:
                return "reset-size";
            case 4:
                return "alphabetic";
            case 5:
                return "hanging";
            case 6:
                return "ideographic";
            case 7:
                return "mathematical";
            case 8:
                return "central";
            case 9:
                return "middle";
            case 10:
                return "text-after-edge";
            case 11:
                return "text-before-edge";
            default:
                throw new ArgumentException2("value");                
        }
    }
    
    /**
     * On a match, writes result[0] and returns true. On a miss, returns false and leaves result
     * untouched, so callers must test the return before reading the slot. The array needs at least
     * one element.
     */
    public boolean tryParse(String value, DominantBaseline[] result)
    {
        switch (keywords.indexOf(Strings.normalize(value)))
        {
            case 0:
                result[0] = DominantBaseline.AUTO;
                return true;
            case 1:
                result[0] = DominantBaseline.USE_SCRIPT;
                return true;
            case 2:
                result[0] = DominantBaseline.NO_CHANGE;
                return true;
            case 3:
                result[0] = DominantBaseline.RESET_SIZE;
                return true;
            case 4:
                result[0] = DominantBaseline.ALPHABETIC;
                return true;
            case 5:
                result[0] = DominantBaseline.HANGING;
                return true;
            case 6:
                result[0] = DominantBaseline.IDEOGRAPHIC;
                return true;
            case 7:
                result[0] = DominantBaseline.MATHEMATICAL;
                return true;
            case 8:
                result[0] = DominantBaseline.CENTRAL;
                return true;
            case 9:
                result[0] = DominantBaseline.MIDDLE;
                return true;
            case 10:
                result[0] = DominantBaseline.TEXT_AFTER_EDGE;
                return true;
            case 11:
                result[0] = DominantBaseline.TEXT_BEFORE_EDGE;
                return true;
            default:
                return false;
        }
    }

	/**
	 * A non-DominantBaseline EnumValue fails this cast with ClassCastException.
	 */
	@Override
	public String format(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.EnumValue value)
	{
		return this.toKeyword((DominantBaseline)value);
	}

	/**
	 * The runtime array type must be DominantBaseline[] or a subtype array; a plain Object[] fails
	 * the cast even when empty.
	 */
	@Override
	public boolean parse(String value, Object[] result)
	{
		return this.tryParse(value, (DominantBaseline[])result);
	}
		
	/**
	 * Same as format, for an untyped value; null passes the cast and then fails inside toKeyword.
	 */
	@Override
	public String formatObject(Object value)
	{
		return this.toKeyword((DominantBaseline)value);
	}
}
