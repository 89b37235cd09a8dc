/*
 * Converts the six timing keywords, linear, ease, ease-in, ease-out, ease-in-out and cubic-bezier,
 * to codes 0 through 5 and back, with position and code equal.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class TransitionTimingKeywords extends KeywordConverter
{
	/**
	 * ease, ease-in and ease-out are separate entries with codes 1, 2 and 3, and the order must
	 * match both switches.
	 */
	private static final AttributeNames keywords = new AttributeNames("linear", "ease", "ease-in", "ease-out", "ease-in-out", "cubic-bezier");

	@Override
	public String keywordAt(int value)
	{
		switch (value)
		{
			case 0:
				return "linear";
			case 1:
				return "ease";
			case 2:
				return "ease-in";
			case 3:
				return "ease-out";
			case 4:
				return "ease-in-out";
			case 5:
				return "cubic-bezier";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// "ease-in-out" stores 4; text outside the list throws ArgumentException instead of
		// returning false.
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
			case 4:
				value[0] = 4;
				return true;
			case 5:
				value[0] = 5;
				return true;
			default:
				throw new ArgumentException("token");
		}
	}
}
