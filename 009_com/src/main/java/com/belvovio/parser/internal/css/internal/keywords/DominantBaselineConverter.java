/*
 * Converts the twelve dominant baseline keywords to codes 0 to 11 and back. The keyword list,
 * toKeyword and tryParse all use one order, so each code equals the name's position in the list; a
 * new name must go at the same spot in all three, or parsed codes will print as a different name.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class DominantBaselineConverter extends KeywordConverter
{
	private final static AttributeNames keywords = new AttributeNames(
			"auto",
			"use-script",
			"no-change",
			"reset-size",
			"alphabetic",
			"hanging",
			"ideographic",
			"mathematical",
			"central",
			"middle",
			"text-after-edge",
			"text-before-edge");

	@Override
	public String toKeyword(int value)
	{
		// For example 8 returns "central" and 11 returns "text-before-edge"; negative or larger
		// codes throw.
		switch (value)
		{
			case 0:
				return "auto";

			case 1:
				return "use-script";

			case 2:
				return "no-change";

			case 3:
				return "reset-size";

			case 4:
				return "alphabetic";

			case 5:
				return "hanging";

			case 6:
				return "ideographic";

			case 7:
				return "mathematical";

			case 8:
				return "central";

			case 9:
				return "middle";

			case 10:
				return "text-after-edge";

			case 11:
				return "text-before-edge";

		}
		throw new ArgumentException3("value");
	}

	/**
	 * The text goes through StringHelper.toLowerCurrent before lookup, so "Middle" matches
	 * "middle" and stores 9 in outValue[0].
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

			case 7:
				outValue[0] = 7;
                return true;

			case 8:
				outValue[0] = 8;
                return true;

			case 9:
				outValue[0] = 9;
                return true;

			case 10:
				outValue[0] = 10;
                return true;

			case 11:
				outValue[0] = 11;
                return true;

		}
		// An unmatched name throws with the argument name "token" rather than returning false.
		throw new ArgumentException3("token");
	}
}
