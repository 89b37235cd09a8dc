/*
 * Converts fill, contain, cover, none and scale-down to codes 0 to 4 and back, keeping the listed
 * order in the name list, toKeyword and tryParse so every code round-trips to its name.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class ObjectFitConverter extends KeywordConverter
{
	private final static AttributeNames keywords = new AttributeNames(
			"fill",
			"contain",
			"cover",
			"none",
			"scale-down");

	@Override
	public String toKeyword(int value)
	{
		switch (value)
		{
			case 0:
				return "fill";

			case 1:
				return "contain";

			case 2:
				return "cover";

			case 3:
				return "none";

			case 4:
				return "scale-down";

		}
		throw new ArgumentException3("value");
	}

	/**
	 * The matched list position becomes the code unchanged, for example "Cover" lower-cases to
	 * "cover" at position 2 and stores 2.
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

			case 3:
				outValue[0] = 3;
                return true;

			case 4:
				outValue[0] = 4;
                return true;

		}
		// Unknown names throw, tagged "token".
		throw new ArgumentException3("token");
	}
}
