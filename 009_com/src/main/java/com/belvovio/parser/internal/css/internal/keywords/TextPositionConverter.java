/*
 * Converts before, after, inter-character and inline to codes 0 to 3 and back, in the same order
 * for both directions.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class TextPositionConverter extends KeywordConverter
{
	private final static AttributeNames keywords = new AttributeNames(
			"before",
			"after",
			"inter-character",
			"inline");

	@Override
	public String toKeyword(int value)
	{
		// Codes outside 0 to 3 throw below.
		switch (value)
		{
			case 0:
				return "before";

			case 1:
				return "after";

			case 2:
				return "inter-character";

			case 3:
				return "inline";

		}
		throw new ArgumentException3("value");
	}

	/**
	 * The list position of the lower-cased text becomes the code, for example "INLINE" stores 3;
	 * outValue must hold at least one slot.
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

			case 2:
				outValue[0] = 2;
                return true;

			case 3:
				outValue[0] = 3;
                return true;

		}
		// Unknown text throws, tagged "token".
		throw new ArgumentException3("token");
	}
}
