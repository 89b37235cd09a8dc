/*
 * Converts six flex alignment keywords, flex-start through stretch, to codes 0 to 5 and back,
 * using the listed order for both directions.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class FlexAlignConverter extends KeywordConverter
{
	private final static AttributeNames keywords = new AttributeNames(
			"flex-start",
			"flex-end",
			"center",
			"space-between",
			"space-around",
			"stretch");

	@Override
	public String toKeyword(int value)
	{
		// Only 0 to 5 have names; any other code throws below.
		switch (value)
		{
			case 0:
				return "flex-start";

			case 1:
				return "flex-end";

			case 2:
				return "center";

			case 3:
				return "space-between";

			case 4:
				return "space-around";

			case 5:
				return "stretch";

		}
		throw new ArgumentException3("value");
	}

	/**
	 * Callers pass a one-element array as an out slot; it is written only when the text matches,
	 * so the returned true always comes with a stored code, for example "SPACE-AROUND" gives 4.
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

			case 4:
				outValue[0] = 4;
                return true;

			case 5:
				outValue[0] = 5;
                return true;

		}
		throw new ArgumentException3("value");
	}
}
