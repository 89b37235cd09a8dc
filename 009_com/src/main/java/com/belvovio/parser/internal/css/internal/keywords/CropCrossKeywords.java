/*
 * Converts crop, cross and none to codes 0, 1 and 2 and back, keeping lookup position and code
 * equal.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class CropCrossKeywords extends KeywordConverter
{
	/**
	 * Positions here must match the case numbers in both switches.
	 */
	private static final AttributeNames keywords = new AttributeNames("crop", "cross", "none");

	@Override
	public String keywordAt(int value)
	{
		switch (value)
		{
			case 0:
				return "crop";
			case 1:
				return "cross";
			case 2:
				return "none";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// "cross" stores 1; value needs at least one element, and unmatched text throws
		// ArgumentException, so false is never returned.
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
				throw new ArgumentException("value");
		}
	}
}
