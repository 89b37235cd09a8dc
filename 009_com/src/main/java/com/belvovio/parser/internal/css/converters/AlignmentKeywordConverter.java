/*
 * Converts between Alignment values and their keyword strings in both directions. toKeyword
 * switches on the value's getIndex, while tryParseKeyword passes the input through
 * StringHelper.toLowerCurrent, finds its position in keywords and maps that position to a
 * constant. tryParse is the untyped entry point that casts its array and delegates.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.impl.html.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.impl.html.values.Alignment;

class AlignmentKeywordConverter extends ArrayValueHandler<Alignment>
{
	/**
	 * tryParseKeyword's case numbers are positions in this list, so reordering it changes which
	 * constant a string yields; for example "right" at position 2 becomes Alignment.RIGHT.
	 */
	private static final KeywordIndex keywords = new KeywordIndex(
	"left",	"center",	"right",			"leftwards",				"rightwards");
	
	@Override
	public String toKeyword(Alignment keyword)
	{
		switch(keyword.getIndex())
		{
			case 0:
				return "left";
			case 1:
				return "center";
			case 2:
				return "right";
			case 3:
				return "leftwards";
			case 4:
				return "rightwards";
			default:
				throw new ArgumentException2("value");
		}

	}

	public boolean tryParseKeyword(String value, Alignment[] result)
	{
		// A match writes result[0] and returns true, so result needs at least one slot. Any other
		// index leaves result untouched and returns false.
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
		{
			case 0:
				result[0] = Alignment.LEFT;
				return true;
			case 1:
				result[0] = Alignment.CENTER;
				return true;
			case 2:
				result[0] = Alignment.RIGHT;
				return true;
			case 3:
				result[0] = Alignment.LEFTWARDS;
				return true;
			case 4:
				result[0] = Alignment.RIGHTWARDS;
				return true;
			default:
				return false;
		}
	}

    @Override
    public boolean tryParse(String value, Object[] result) {
        // A result array that is not an Alignment array at runtime fails this cast with
        // ClassCastException.
        return tryParseKeyword(value, (Alignment[]) result);
    }
}
