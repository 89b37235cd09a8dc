/*
 * Converts "normal" and "break-word" to codes 0 and 1 and back, with the list, toKeyword and
 * tryParse in one shared order.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class OverflowWrapConverter extends KeywordConverter
{
	private final static AttributeNames keywords = new AttributeNames(
			"normal",
			"break-word");

	@Override
	public String toKeyword(int value)
	{
		switch (value)
		{
			case 0:
				return "normal";

			case 1:
				return "break-word";

		}
		throw new ArgumentException3("value");
	}

	/**
	 * A match stores its list position in outValue[0], so "BREAK-WORD" gives 1; no match throws
	 * instead of returning false.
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

		}
		throw new ArgumentException3("value");
	}
}
