/*
 * Converts baseline, sub and super to codes 0, 1 and 2 and back, with the lookup position equal to
 * the code.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class VerticalAlignKeywords extends KeywordConverter
{
	/**
	 * This order must match both switches below.
	 */
	private static final AttributeNames keywords = new AttributeNames("baseline", "sub", "super");

	@Override
	public String keywordAt(int value)
	{
		// Codes outside 0 to 2 throw ArgumentException.
		switch (value)
		{
			case 0:
				return "baseline";
			case 1:
				return "sub";
			case 2:
				return "super";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// "super" stores 2; an unlisted string throws, so false never comes back.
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
			default:
				throw new ArgumentException("token");
		}
	}
}
