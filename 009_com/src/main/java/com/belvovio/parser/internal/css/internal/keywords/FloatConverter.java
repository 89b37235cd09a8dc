/*
 * Converts left, right and none to codes 0, 1 and 2 and back.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class FloatConverter extends KeywordConverter
{
	/**
	 * Listed alphabetically, so "none" sits at position 1 while its code is 2; tryParse swaps
	 * positions 1 and 2 to match toKeyword.
	 */
	private final static AttributeNames keywords = new AttributeNames(
			"left",
			"none",
			"right");

	@Override
	public String toKeyword(int value)
	{
		switch (value)
		{
			case 0:
				return "left";

			case 1:
				return "right";

			case 2:
				return "none";

		}
		throw new ArgumentException3("value");
	}

	@Override
	public boolean tryParse(String value, int[] outValue)
	{
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
		{
			case 0:
				outValue[0] = 0;
                return true;

			case 1:
				outValue[0] = 2;
                return true;

			case 2:
				outValue[0] = 1;
                return true;

		}
		// Unknown text throws rather than returning false.
		throw new ArgumentException3("value");
	}
}
