/*
 * Converts the relative font-size keywords larger and smaller to codes, with larger as 0 and
 * smaller as 1, although the lookup list puts smaller first.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class FontSizeKeywords extends KeywordConverter
{
	/**
	 * Position 0 is smaller, which is the reverse of the code order, so tryParse swaps the
	 * numbers.
	 */
	private static final AttributeNames keywords = new AttributeNames("smaller", "larger");

	@Override
	public String keywordAt(int value)
	{
		switch (value)
		{
			case 0:
				return "larger";
			case 1:
				return "smaller";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// Example: "smaller" is found at position 0 and stored as 1, and keywordAt(1) turns it
		// back into smaller.
		switch (keywords.indexOf(StringHelper.toLowerCurrent(theString)))
		{
			case 0:
				value[0] = 1;
				return true;
			case 1:
				value[0] = 0;
				return true;
			default:
				throw new ArgumentException("token");
		}
	}
}
