/*
 * Converts the keywords digits and continuous to codes 0 and 1, while the lookup list holds them
 * in the opposite order.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class SpeakNumeralKeywords extends KeywordConverter
{
	/**
	 * continuous is at position 0 but has code 1, so tryParse swaps the two numbers.
	 */
	private static final AttributeNames keywords = new AttributeNames("continuous", "digits");

	@Override
	public String keywordAt(int value)
	{
		switch (value)
		{
			case 0:
				return "digits";
			case 1:
				return "continuous";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// Example: "digits" is found at position 1 and stored as 0, and keywordAt(0) maps it back
		// to digits.
		switch (keywords.indexOf(StringHelper.toLowerCurrent(theString)))
		{
			case 0:
				value[0] = 1;
				return true;
			case 1:
				value[0] = 0;
				return true;
			default:
				throw new ArgumentException("token");
		}
	}
}
