/*
 * Converts the ten border-style keywords to integer codes and back. The codes run none, hidden,
 * dotted, dashed, solid, double, groove, ridge, inset, outset, but the lookup list is
 * alphabetical. tryParse therefore translates each lookup position into its code instead of
 * copying it, and keywordAt reverses that translation.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class BorderStyleKeywords extends KeywordConverter
{
	/**
	 * Because this list is alphabetical, positions differ from codes; both switches depend on this
	 * exact order.
	 */
	private static final AttributeNames keywords = new AttributeNames("dashed", "dotted", "double", "groove", "hidden", "inset", "none", "outset", "ridge", "solid");

	@Override
	public String keywordAt(int value)
	{
		// Valid codes run from 0 to 9; anything else throws ArgumentException.
		switch (value)
		{
			case 0:
				return "none";
			case 1:
				return "hidden";
			case 2:
				return "dotted";
			case 3:
				return "dashed";
			case 4:
				return "solid";
			case 5:
				return "double";
			case 6:
				return "groove";
			case 7:
				return "ridge";
			case 8:
				return "inset";
			case 9:
				return "outset";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// Example: "solid" is found at position 9 and becomes code 4, and keywordAt(4) returns
		// solid again.
		switch (keywords.indexOf(StringHelper.toLowerCurrent(theString)))
		{
			case 0:
				value[0] = 3;
				return true;
			case 1:
				value[0] = 2;
				return true;
			case 2:
				value[0] = 5;
				return true;
			case 3:
				value[0] = 6;
				return true;
			case 4:
				value[0] = 1;
				return true;
			case 5:
				value[0] = 8;
				return true;
			case 6:
				value[0] = 0;
				return true;
			case 7:
				value[0] = 9;
				return true;
			case 8:
				value[0] = 7;
				return true;
			case 9:
				value[0] = 4;
				return true;
			default:
				throw new ArgumentException("value");
		}
	}
}
