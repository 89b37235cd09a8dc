/*
 * Converts none and all to codes 0 and 1 and back, with list order equal to code order.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class NoneAllKeywords extends KeywordConverter
{
	private static final AttributeNames keywords = new AttributeNames("none", "all");

	@Override
	public String keywordAt(int value)
	{
		// Codes other than 0 or 1 throw ArgumentException.
		switch (value)
		{
			case 0:
				return "none";
			case 1:
				return "all";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// "all" stores 1; unlisted text throws rather than returning false, and value needs at
		// least one element.
		switch (keywords.indexOf(StringHelper.toLowerCurrent(theString)))
		{
			case 0:
				value[0] = 0;
				return true;
			case 1:
				value[0] = 1;
				return true;
			default:
				throw new ArgumentException("token");
		}
	}
}
