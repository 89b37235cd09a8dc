/*
 * Maps five box break keywords, from "none" to "allow-end", to codes 0 through 4 in listed order
 * and back; the name list, toKeyword and tryParse must keep the same order, because tryParse
 * stores the matched position unchanged as the code.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class BoxBreakConverter extends KeywordConverter
{
	private final static AttributeNames keywords = new AttributeNames(
			"none",
			"first",
			"last",
			"force-end",
			"allow-end");

	@Override
	public String toKeyword(int value)
	{
		// Codes outside 0 to 4 fall through to the throw below.
		switch (value)
		{
			case 0:
				return "none";

			case 1:
				return "first";

			case 2:
				return "last";

			case 3:
				return "force-end";

			case 4:
				return "allow-end";

		}
		throw new ArgumentException3("value");
	}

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

		}
		// No match throws, so tryParse never returns false and never writes outValue on failure.
		throw new ArgumentException3("value");
	}

}
