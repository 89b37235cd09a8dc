/*
 * Converts visible and hidden to codes 0 and 1 and back, using one order for the lookup and the
 * codes.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class VisibilityKeywords extends KeywordConverter
{
	private static final AttributeNames keywords = new AttributeNames("visible", "hidden");

	@Override
	public String keywordAt(int value)
	{
		// Only 0 and 1 are accepted; other codes throw ArgumentException.
		switch (value)
		{
			case 0:
				return "visible";
			case 1:
				return "hidden";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// "hidden" stores 1; other text throws ArgumentException, and value must have at least one
		// element.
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
