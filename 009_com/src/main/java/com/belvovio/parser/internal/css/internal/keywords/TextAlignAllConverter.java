/*
 * Converts seven alignment keywords, auto, left, center, right, distribute-letter,
 * distribute-space and line-edge, to codes 0 to 6 and back, with one shared order in the list,
 * toKeyword and tryParse.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class TextAlignAllConverter extends KeywordConverter
{
	private final static AttributeNames keywords = new AttributeNames(
			"auto",
			"left",
			"center",
			"right",
			"distribute-letter",
			"distribute-space",
			"line-edge");

	@Override
	public String toKeyword(int value)
	{
		// Any code outside 0 to 6 reaches the throw below.
		switch (value)
		{
			case 0:
				return "auto";

			case 1:
				return "left";

			case 2:
				return "center";

			case 3:
				return "right";

			case 4:
				return "distribute-letter";

			case 5:
				return "distribute-space";

			case 6:
				return "line-edge";

		}
		throw new ArgumentException3("value");
	}

	/**
	 * The lower-cased text's list position is stored unchanged in outValue[0], for example
	 * "Line-Edge" stores 6; outValue needs at least one element.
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

			case 6:
				outValue[0] = 6;
                return true;

		}
		// No match throws, tagged "token", so callers never see false.
		throw new ArgumentException3("token");
	}
}
