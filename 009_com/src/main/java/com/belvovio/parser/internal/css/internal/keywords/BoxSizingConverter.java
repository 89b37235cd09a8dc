/*
 * Converts content-box, padding-box and border-box to codes 0, 1 and 2 and back, with the name
 * list, toKeyword and tryParse all in the same order.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class BoxSizingConverter extends KeywordConverter
{
	private final static AttributeNames keywords = new AttributeNames(
			"content-box",
			"padding-box",
			"border-box");

	@Override
	public String toKeyword(int value)
	{
		switch (value)
		{
			case 0:
				return "content-box";

			case 1:
				return "padding-box";

			case 2:
				return "border-box";

		}
		throw new ArgumentException3("value");
	}

	/**
	 * The lower-cased text is looked up in the keyword list and the matched position is stored as
	 * the code in outValue[0], so the caller must pass an array of at least one element.
	 */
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

			case 2:
				outValue[0] = 2;
                return true;

		}
		throw new ArgumentException3("value");
	}

}
