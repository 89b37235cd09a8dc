/*
 * Converts the eleven speech position keywords, from left-side through rightwards, to codes 0 to
 * 10 and back. The keyword list, toKeyword and tryParse share one order, so each code is the
 * name's list position; a name added or moved must change in all three places at once, or parsed
 * codes will print back as a different name.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class SpeakPositionConverter extends KeywordConverter
{
	private final static AttributeNames keywords = new AttributeNames(
			"left-side",
			"far-left",
			"left",
			"center-left",
			"center",
			"center-right",
			"right",
			"far-right",
			"right-side",
			"leftwards",
			"rightwards");

	@Override
	public String toKeyword(int value)
	{
		switch (value)
		{
			case 0:
				return "left-side";

			case 1:
				return "far-left";

			case 2:
				return "left";

			case 3:
				return "center-left";

			case 4:
				return "center";

			case 5:
				return "center-right";

			case 6:
				return "right";

			case 7:
				return "far-right";

			case 8:
				return "right-side";

			case 9:
				return "leftwards";

			case 10:
				return "rightwards";

		}
		throw new ArgumentException3("value");
	}

	/**
	 * Here strValue is the text and value is the one-element out array; a match such as
	 * "Center-Left" stores 3.
	 */
	@Override
	public boolean tryParse(String strValue, int[] value)
	{
		switch (keywords.indexOf(StringHelper.toLowerCurrent(strValue)))
		{
			case 0:
				value[0] = 0;
                return true;

			case 1:
				value[0] = 1;
                return true;

			case 2:
				value[0] = 2;
                return true;

			case 3:
				value[0] = 3;
                return true;

			case 4:
				value[0] = 4;
                return true;

			case 5:
				value[0] = 5;
                return true;

			case 6:
				value[0] = 6;
                return true;

			case 7:
				value[0] = 7;
                return true;

			case 8:
				value[0] = 8;
                return true;

			case 9:
				value[0] = 9;
                return true;

			case 10:
				value[0] = 10;
                return true;

		}
		// Unmatched text throws, tagged "token", instead of returning false.
		throw new ArgumentException3("token");
	}
}
