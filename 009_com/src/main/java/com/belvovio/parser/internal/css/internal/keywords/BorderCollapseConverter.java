/*
 * Maps the keywords "collapse" and "separate" to codes 0 and 1 and back; toKeyword and tryParse
 * share that numbering, so a parsed code turns back into the same name.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class BorderCollapseConverter extends KeywordConverter
{
	private final static AttributeNames keywords = new AttributeNames(
			"collapse",
			"separate");

	@Override
	public String toKeyword(int value)
	{
		switch (value)
		{
			case 0:
				return "collapse";

			case 1:
				return "separate";

		}
		throw new ArgumentException3("value");
	}

	@Override
	public boolean tryParse(String value, int[] outValue)
	{
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
		{
			case 0:
				outValue[0] = 0;
                return true;

			case 1:
				outValue[0] = 1;
                return true;

		}
		// Unrecognised text throws rather than returning false, so tryParse only ever returns
		// true.
		throw new ArgumentException3("value");
	}

}
