/*
 * Converts the keywords auto, start, end and none to codes 0 through 3 and back. Lookup position
 * and code are the same number, so tryParse stores each position as its code.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class AutoStartEndNoneKeywords extends KeywordConverter
{
	/**
	 * This order must stay in step with both switches, because tryParse maps positions to codes
	 * through literal case numbers.
	 */
	private static final AttributeNames keywords = new AttributeNames("auto", "start", "end", "none");

	@Override
	public String keywordAt(int value)
	{
		switch (value)
		{
			case 0:
				return "auto";
			case 1:
				return "start";
			case 2:
				return "end";
			case 3:
				return "none";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// "end" is found at position 2 and stores 2 in value[0]; an unknown string throws
		// ArgumentException instead of returning false.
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
				throw new ArgumentException("token");
		}
	}
}
