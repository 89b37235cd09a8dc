/*
 * Converts the direction keywords ltr and rtl to codes 0 and 1 and back.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class DirectionKeywords extends KeywordConverter
{
	/**
	 * List order equals code order, so tryParse stores the position unchanged.
	 */
	private static final AttributeNames keywords = new AttributeNames("ltr", "rtl");

	@Override
	public String keywordAt(int value)
	{
		// Only 0 and 1 are valid; other codes throw ArgumentException.
		switch (value)
		{
			case 0:
				return "ltr";
			case 1:
				return "rtl";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// "rtl" stores 1 in value[0]; text outside the list throws instead of returning false.
		switch (keywords.indexOf(StringHelper.toLowerCurrent(theString)))
		{
			case 0:
				value[0] = 0;
				return true;
			case 1:
				value[0] = 1;
				return true;
			default:
				throw new ArgumentException("value");
		}
	}
}
