/*
 * Converts auto, landscape and portrait to codes 0, 1 and 2 and back, using the listed order for
 * both directions.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class PageOrientationConverter extends KeywordConverter
{
	private final static AttributeNames keywords = new AttributeNames(
			"auto",
			"landscape",
			"portrait");

	@Override
	public String toKeyword(int value)
	{
		// Codes outside 0 to 2 throw below.
		switch (value)
		{
			case 0:
				return "auto";

			case 1:
				return "landscape";

			case 2:
				return "portrait";

		}
		throw new ArgumentException3("value");
	}

	/**
	 * The lower-cased text's list position becomes the code, for example "Portrait" gives 2; any
	 * other text throws, so a false return never happens.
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
