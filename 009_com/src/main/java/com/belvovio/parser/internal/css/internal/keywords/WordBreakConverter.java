/*
 * Converts normal, break-all and keep-all to codes 0, 1 and 2 and back, in one shared order.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class WordBreakConverter extends KeywordConverter
{
	private final static AttributeNames keywords = new AttributeNames(
			"normal",
			"break-all",
			"keep-all");

	@Override
	public String toKeyword(int value)
	{
		// Other codes throw below.
		switch (value)
		{
			case 0:
				return "normal";

			case 1:
				return "break-all";

			case 2:
				return "keep-all";

		}
		throw new ArgumentException3("value");
	}

	/**
	 * A match stores its list position in outValue[0], for example "Keep-All" gives 2; text
	 * outside the list throws, so false is never returned.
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

		}
		throw new ArgumentException3("value");
	}
}
