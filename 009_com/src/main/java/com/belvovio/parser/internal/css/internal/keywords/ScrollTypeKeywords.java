/*
 * Converts scrollbar, panner, move and marquee to codes 0 through 3 and back, with the lookup
 * position equal to the code.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class ScrollTypeKeywords extends KeywordConverter
{
	/**
	 * Reordering this list without changing the switches would make tryParse store the wrong
	 * codes.
	 */
	private static final AttributeNames keywords = new AttributeNames("scrollbar", "panner", "move", "marquee");

	@Override
	public String keywordAt(int value)
	{
		// Codes outside 0 to 3 throw ArgumentException.
		switch (value)
		{
			case 0:
				return "scrollbar";
			case 1:
				return "panner";
			case 2:
				return "move";
			case 3:
				return "marquee";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// "marquee" stores 3; an unknown string throws, so false is never returned.
		switch (keywords.indexOf(StringHelper.toLowerCurrent(theString)))
		{
			case 0:
				value[0] = 0;
				return true;
			case 1:
				value[0] = 1;
				return true;
			case 2:
				value[0] = 2;
				return true;
			case 3:
				value[0] = 3;
				return true;
			default:
				throw new ArgumentException("value");
		}
	}
}
