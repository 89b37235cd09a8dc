/*
 * Converts twelve dominant-baseline keywords, from baseline to mathematical, to codes 0 through 11
 * and back. The lookup list, the keywordAt cases and the tryParse cases all share one order, so a
 * keyword's code is its position. Parsing a string and passing the code to keywordAt gives back
 * the listed spelling.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class DominantBaselineKeywords extends KeywordConverter
{
	/**
	 * Hyphenated entries are separate keywords with their own codes; for example, text-before-edge
	 * is at position 3 and before-edge is at position 2.
	 */
	private static final AttributeNames keywords = new AttributeNames("baseline", "use-script", "before-edge", "text-before-edge", "after-edge", "text-after-edge", "central", "middle", "ideographic", "alphabetic", "hanging", "mathematical");

	@Override
	public String keywordAt(int value)
	{
		// Codes below 0 or above 11 throw ArgumentException.
		switch (value)
		{
			case 0:
				return "baseline";
			case 1:
				return "use-script";
			case 2:
				return "before-edge";
			case 3:
				return "text-before-edge";
			case 4:
				return "after-edge";
			case 5:
				return "text-after-edge";
			case 6:
				return "central";
			case 7:
				return "middle";
			case 8:
				return "ideographic";
			case 9:
				return "alphabetic";
			case 10:
				return "hanging";
			case 11:
				return "mathematical";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// After StringHelper.toLowerCurrent, "middle" is found at position 7 and stores 7. Any
		// string not in the list throws ArgumentException with the argument name token, so the
		// method either returns true or throws.
		switch (keywords.indexOf(StringHelper.toLowerCurrent(theString)))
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
			case 11:
				value[0] = 11;
				return true;
			default:
				throw new ArgumentException("token");
		}
	}
}
