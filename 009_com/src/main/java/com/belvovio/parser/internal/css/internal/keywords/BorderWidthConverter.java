/*
 * Converts the border width keywords thin, medium and thick to codes 0, 1 and 2 and back.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class BorderWidthConverter extends KeywordConverter
{
	/**
	 * Names are held in alphabetical order, not code order, so tryParse remaps each matched list
	 * position to its code.
	 */
	private final static AttributeNames keywords = new AttributeNames(
			"medium",
			"thick",
			"thin");

	@Override
	public String toKeyword(int value)
	{
		switch (value)
		{
			case 0:
				return "thin";

			case 1:
				return "medium";

			case 2:
				return "thick";

		}
		throw new ArgumentException3("value");
	}

	@Override
	public boolean tryParse(String value, int[] outValue)
	{
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
		{
			// For example "THICK" lower-cases to "thick", matches case 1 and stores 2, which
			// toKeyword turns back into "thick".
			case 0:
				outValue[0] = 1;
				return true;

			case 1:
				outValue[0] = 2;
		        return true;

			case 2:
				outValue[0] = 0;
		        return true;

		}
		throw new ArgumentException3("value");
	}
}
