/*
 * Converts fixed and auto to codes 0 and 1, though the lookup list holds auto first, so parsing
 * swaps position and code.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class TableLayoutKeywords extends KeywordConverter
{
	/**
	 * auto is at position 0 here but has code 1.
	 */
	private static final AttributeNames keywords = new AttributeNames("auto", "fixed");

	@Override
	public String keywordAt(int value)
	{
		switch (value)
		{
			case 0:
				return "fixed";
			case 1:
				return "auto";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// Example: "fixed" is found at position 1 and stored as 0; unmatched text throws
		// ArgumentException.
		switch (keywords.indexOf(StringHelper.toLowerCurrent(theString)))
		{
			case 0:
				value[0] = 1;
				return true;
			case 1:
				value[0] = 0;
				return true;
			default:
				throw new ArgumentException("value");
		}
	}
}
