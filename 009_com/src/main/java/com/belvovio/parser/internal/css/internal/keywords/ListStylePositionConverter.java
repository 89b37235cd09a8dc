/*
 * Converts list marker position keywords, outside as 0 and inside as 1, to and from their codes.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class ListStylePositionConverter extends KeywordConverter
{
	/**
	 * Alphabetical order puts "inside" first, the reverse of the codes, so tryParse maps position
	 * 0 to 1 and position 1 to 0.
	 */
	private final static AttributeNames keywords = new AttributeNames(
			"inside",
			"outside");

	@Override
	public String toKeyword(int value)
	{
		switch (value)
		{
			case 0:
				return "outside";

			case 1:
				return "inside";

		}
		throw new ArgumentException3("value");
	}

	@Override
	public boolean tryParse(String value, int[] outValue)
	{
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
		{
			case 0:
				outValue[0] = 1;
                return true;

			case 1:
				outValue[0] = 0;
                return true;

		}
		// Text matching neither name throws.
		throw new ArgumentException3("value");
	}

}
