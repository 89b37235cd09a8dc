/*
 * Converts left, right, top, bottom and center to codes 0 through 4 and back.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class PositionConverter2 extends KeywordConverter
{
	/**
	 * Listed alphabetically, so list positions differ from codes and tryParse remaps each one; for
	 * example "top" sits at position 4 and is stored as 2, which toKeyword turns back into "top".
	 */
	private final static AttributeNames keywords = new AttributeNames(
			"bottom",
			"center",
			"left",
			"right",
			"top");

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
				return "top";

			case 3:
				return "bottom";

			case 4:
				return "center";

		}
		throw new ArgumentException3("value");
	}

	@Override
	public boolean tryParse(String value, int[] outValue)
	{
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
		{
			case 0:
				outValue[0] = 3;
                return true;

			case 1:
				outValue[0] = 4;
                return true;

			case 2:
				outValue[0] = 0;
                return true;

			case 3:
				outValue[0] = 1;
                return true;

			case 4:
				outValue[0] = 2;
                return true;

		}
		// Unknown names throw rather than returning false.
		throw new ArgumentException3("value");
	}
}
