/*
 * Converts none, rows and columns to codes 0, 1 and 2 and back, with the same order for the lookup
 * and the codes.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class TableRulesKeywords extends KeywordConverter
{
	private static final AttributeNames keywords = new AttributeNames("none", "rows", "columns");

	@Override
	public String keywordAt(int value)
	{
		// Codes outside 0 to 2 throw ArgumentException.
		switch (value)
		{
			case 0:
				return "none";
			case 1:
				return "rows";
			case 2:
				return "columns";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// "rows" stores 1; any other string throws, so the method returns true or throws.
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
			default:
				throw new ArgumentException("token");
		}
	}
}
