/*
 * Converts "open" and "closed" to codes 0 and 1 and back, in the same order both ways.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class OpenClosedConverter extends KeywordConverter
{
	private final static AttributeNames keywords = new AttributeNames(
			"open",
			"closed");

	@Override
	public String toKeyword(int value)
	{
		switch (value)
		{
			case 0:
				return "open";

			case 1:
				return "closed";

		}
		// Codes other than 0 and 1 throw.
		throw new ArgumentException3("value");
	}

	/**
	 * Writes the code into outValue[0] only on a match; text that matches neither name throws
	 * rather than returning false.
	 */
	@Override
	public boolean tryParse(String value, int[] outValue)
	{
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
		{
			case 0:
				outValue[0] = 0;
                return true;

			case 1:
				outValue[0] = 1;
                return true;

		}
		throw new ArgumentException3("value");
	}
}
