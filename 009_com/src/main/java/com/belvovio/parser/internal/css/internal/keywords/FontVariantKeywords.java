/*
 * Converts normal and small-caps to codes 0 and 1 and back, using the same order for the lookup
 * and the codes.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class FontVariantKeywords extends KeywordConverter
{
	private static final AttributeNames keywords = new AttributeNames("normal", "small-caps");

	@Override
	public String keywordAt(int value)
	{
		// Codes other than 0 or 1 throw ArgumentException.
		switch (value)
		{
			case 0:
				return "normal";
			case 1:
				return "small-caps";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// "small-caps" stores 1; an unlisted string throws rather than returning false, and value
		// must have at least one slot.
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
