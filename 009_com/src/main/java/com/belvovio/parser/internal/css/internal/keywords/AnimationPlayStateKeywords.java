/*
 * Converts the animation play-state keywords running and paused to the integer codes 0 and 1 and
 * back, with the lookup order matching the code order.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.engine.shared.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.engine.shared.exceptions.ArgumentException;

public class AnimationPlayStateKeywords extends KeywordConverter
{
	/**
	 * Positions in this list equal the codes that keywordAt accepts, so tryParse stores the
	 * position it finds.
	 */
	private static final AttributeNames keywords = new AttributeNames("running", "paused");

	@Override
	public String keywordAt(int value)
	{
		// Any code other than 0 or 1 throws ArgumentException.
		switch (value)
		{
			case 0:
				return "running";
			case 1:
				return "paused";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String theString, int[] value)
	{
		// The input goes through StringHelper.toLowerCurrent before the lookup; "paused" stores 1,
		// and an unlisted string throws, so false is never returned.
		switch (keywords.indexOf(StringHelper.toLowerCurrent(theString)))
		{
			case 0:
				value[0] = 0;
				return true;
			case 1:
				value[0] = 1;
				return true;
			default:
				throw new ArgumentException("token");
		}
	}
}
