/*
 * Converts the page-break keywords to codes auto 0, always 1, avoid 2, left 3 and right 4. The
 * lookup list is alphabetical, so only always and auto trade places between position and code.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class PageBreakKeywords extends KeywordConverter
{
	/**
	 * always sits before auto here, which is the reverse of their codes.
	 */
	private static final AttributeNames keywords = new AttributeNames("always", "auto", "avoid", "left", "right");

	@Override
	public String keywordAt(int value)
	{
		switch (value)
		{
			case 0:
				return "auto";
			case 1:
				return "always";
			case 2:
				return "avoid";
			case 3:
				return "left";
			case 4:
				return "right";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// Example: "auto" is found at position 1 and stored as 0, while avoid, left and right keep
		// their positions as codes.
		switch (keywords.indexOf(StringHelper.toLowerCurrent(theString)))
		{
			case 0:
				value[0] = 1;
				return true;
			case 1:
				value[0] = 0;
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
			default:
				throw new ArgumentException("value");
		}
	}
}
