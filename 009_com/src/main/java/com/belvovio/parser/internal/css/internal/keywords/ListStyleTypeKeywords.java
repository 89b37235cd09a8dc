/*
 * Converts fifteen list-style-type keywords to codes 0 through 14 and back. The lookup list,
 * keywordAt and tryParse share one order, so a keyword's code is its position in the list. Parsing
 * a string and passing the code to keywordAt returns the listed keyword.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class ListStyleTypeKeywords extends KeywordConverter
{
	/**
	 * Adding or reordering entries needs the same change in both switches, because tryParse maps
	 * positions through literal case numbers rather than copying them; none is last, at position
	 * 14.
	 */
	private static final AttributeNames keywords = new AttributeNames("disc", "circle", "square", "decimal", "decimal-leading-zero", "lower-roman", "upper-roman", "lower-greek", "lower-latin", "upper-latin", "armenian", "georgian", "lower-alpha", "upper-alpha", "none");

	@Override
	public String keywordAt(int value)
	{
		// Any code outside 0 to 14 throws ArgumentException.
		switch (value)
		{
			case 0:
				return "disc";
			case 1:
				return "circle";
			case 2:
				return "square";
			case 3:
				return "decimal";
			case 4:
				return "decimal-leading-zero";
			case 5:
				return "lower-roman";
			case 6:
				return "upper-roman";
			case 7:
				return "lower-greek";
			case 8:
				return "lower-latin";
			case 9:
				return "upper-latin";
			case 10:
				return "armenian";
			case 11:
				return "georgian";
			case 12:
				return "lower-alpha";
			case 13:
				return "upper-alpha";
			case 14:
				return "none";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// Example: "lower-roman" is found at position 5 and stores 5. Text not in this list throws
		// ArgumentException, so when the method returns, the result is always true.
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
			case 3:
				value[0] = 3;
				return true;
			case 4:
				value[0] = 4;
				return true;
			case 5:
				value[0] = 5;
				return true;
			case 6:
				value[0] = 6;
				return true;
			case 7:
				value[0] = 7;
				return true;
			case 8:
				value[0] = 8;
				return true;
			case 9:
				value[0] = 9;
				return true;
			case 10:
				value[0] = 10;
				return true;
			case 11:
				value[0] = 11;
				return true;
			case 12:
				value[0] = 12;
				return true;
			case 13:
				value[0] = 13;
				return true;
			case 14:
				value[0] = 14;
				return true;
			default:
				throw new ArgumentException("token");
		}
	}
}
