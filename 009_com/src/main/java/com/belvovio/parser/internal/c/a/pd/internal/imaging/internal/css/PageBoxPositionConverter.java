/*
 * Converts page-margin box positions in both directions between their at-rule names and
 * PageBoxPosition constants, covering sixteen positions. tryParse normalizes the text, finds its
 * index in the keyword table and maps it to a constant, while toKeyword maps the constant's
 * getValue() number back to the name. The overrides cast and forward to those methods. Both
 * switches and the table must share one numbering: the five top boxes, then the five bottom boxes,
 * then three left and three right boxes.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.PageBoxPosition;

class PageBoxPositionConverter extends EnumConverter
{
    private final static KeywordTable keywords = new KeywordTable(
        new String[]
        {
            "@top-left-corner",
            "@top-left",
            "@top-center",
            "@top-right",
            "@top-right-corner",
            "@bottom-left-corner",
            "@bottom-left",
            "@bottom-center",
            "@bottom-right",
            "@bottom-right-corner",
            "@left-top",
            "@left-middle",
            "@left-bottom",
            "@right-top",
            "@right-middle",
            "@right-bottom"
        });
    
    public String toKeyword(PageBoxPosition value)
    {
        switch (value.getValue())
        {
            case 0:
                return "@top-left-corner";
            case 1:
                return "@top-left";
            case 2:
                return "@top-center";
            case 3:
                return "@top-right";
            case 4:
                return "@top-right-corner";
            case 5:
                return "@bottom-left-corner";
            case 6:
                return "@bottom-left";
            case 7:
                return "@bottom-center";
            case 8:
                return "@bottom-right";
            case 9:
                return "@bottom-right-corner";
            case 10:
                return "@left-top";
            case 11:
                return "@left-middle";
            case 12:
                return "@left-bottom";
            case 13:
                return "@right-top";
            case 14:
                return "@right-middle";
            case 15:
                return "@right-bottom";
            default:
                throw new ArgumentException2("value");                
        }
    }
    
    /**
     * On a hit, the constant goes into result[0] and the method returns true. Any index without a
     * case returns false and writes nothing, so callers cannot tell a failed parse from the slot's
     * old contents without checking the return.
     */
    public boolean tryParse(String value, PageBoxPosition[] result)
    {
        switch (keywords.indexOf(Strings.normalize(value)))
        {
            case 0:
                result[0] = PageBoxPosition.TOP_LEFT_CORNER;
                return true;
            case 1:
                result[0] = PageBoxPosition.TOP_LEFT;
                return true;
            case 2:
                result[0] = PageBoxPosition.TOP_CENTER;
                return true;
            case 3:
                result[0] = PageBoxPosition.TOP_RIGHT;
                return true;
            case 4:
                result[0] = PageBoxPosition.TOP_RIGHT_CORNER;
                return true;
            case 5:
                result[0] = PageBoxPosition.BOTTOM_LEFT_CORNER;
                return true;
            case 6:
                result[0] = PageBoxPosition.BOTTOM_LEFT;
                return true;
            case 7:
                result[0] = PageBoxPosition.BOTTOM_CENTER;
                return true;
            case 8:
                result[0] = PageBoxPosition.BOTTOM_RIGHT;
                return true;
            case 9:
                result[0] = PageBoxPosition.BOTTOM_RIGHT_CORNER;
                return true;
            case 10:
                result[0] = PageBoxPosition.LEFT_TOP;
                return true;
            case 11:
                result[0] = PageBoxPosition.LEFT_MIDDLE;
                return true;
            case 12:
                result[0] = PageBoxPosition.LEFT_BOTTOM;
                return true;
            case 13:
                result[0] = PageBoxPosition.RIGHT_TOP;
                return true;
            case 14:
                result[0] = PageBoxPosition.RIGHT_MIDDLE;
                return true;
            case 15:
                result[0] = PageBoxPosition.RIGHT_BOTTOM;
                return true;
            default:
                return false;
        }
    }

	/**
	 * The cast throws ClassCastException for an EnumValue that is not a PageBoxPosition.
	 */
	@Override
	public String format(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.EnumValue value)
	{
		return this.toKeyword((PageBoxPosition)value);
	}

	/**
	 * The caller must supply a PageBoxPosition[] (or subtype array) of length one or more; a
	 * generic Object[] fails the cast and an empty array fails on a match.
	 */
	@Override
	public boolean parse(String value, Object[] result)
	{
		return this.tryParse(value, (PageBoxPosition[])result);
	}
		
	/**
	 * Untyped form of format; null passes the cast and fails inside toKeyword.
	 */
	@Override
	public String formatObject(Object value)
	{
		return this.toKeyword((PageBoxPosition)value);
	}
}
