/*
 * Converts the six volume keywords to codes 0 through 5 and back, in the order silent, x-soft,
 * soft, medium, loud, x-loud.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class VolumeKeywords extends KeywordConverter
{
	/**
	 * A keyword's position in this list is its code; x-soft and soft are separate entries at
	 * positions 1 and 2.
	 */
	private static final AttributeNames keywords = new AttributeNames("silent", "x-soft", "soft", "medium", "loud", "x-loud");

	@Override
	public String keywordAt(int value)
	{
		// Codes outside 0 to 5 throw ArgumentException.
		switch (value)
		{
			case 0:
				return "silent";
			case 1:
				return "x-soft";
			case 2:
				return "soft";
			case 3:
				return "medium";
			case 4:
				return "loud";
			case 5:
				return "x-loud";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// "x-loud" stores 5; any unlisted string throws instead of returning false.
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
			default:
				throw new ArgumentException("value");
		}
	}
}
