/*
 * Converts normal, embed and bidi-override to codes 0, 1 and 2 and back, in one shared order.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class UnicodeBidiConverter extends KeywordConverter
{
	private final static AttributeNames keywords = new AttributeNames(
			"normal",
			"embed",
			"bidi-override");

	@Override
	public String toKeyword(int value)
	{
		// Codes outside 0 to 2 throw below.
		switch (value)
		{
			case 0:
				return "normal";

			case 1:
				return "embed";

			case 2:
				return "bidi-override";

		}
		throw new ArgumentException3("value");
	}

	/**
	 * strValue is the text and value the one-element out array; "Embed" stores 1, and unknown text
	 * throws tagged "token" instead of returning false.
	 */
	@Override
	public boolean tryParse(String strValue, int[] value)
	{
		switch (keywords.indexOf(StringHelper.toLowerCurrent(strValue)))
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

		}
		throw new ArgumentException3("token");
	}
}
