/*
 * Converts seven text justification keywords, auto through kashida, to codes 0 to 6 and back. The
 * name list, toKeyword and tryParse share one order, so each code equals the name's list position,
 * and inserting a name in only one of them would break the round trip.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.common.engine.css.ms.System.StringHelper;
import com.belvovio.parser.internal.common.engine.css.internal.collections.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class TextJustifyConverter extends KeywordConverter
{
	private final static AttributeNames keywords = new AttributeNames(
			"auto",
			"none",
			"inter-word",
			"inter-ideograph",
			"inter-cluster",
			"distribute",
			"kashida");

	@Override
	public String toKeyword(int value)
	{
		// Codes outside 0 to 6 throw below.
		switch (value)
		{
			case 0:
				return "auto";

			case 1:
				return "none";

			case 2:
				return "inter-word";

			case 3:
				return "inter-ideograph";

			case 4:
				return "inter-cluster";

			case 5:
				return "distribute";

			case 6:
				return "kashida";

		}
		throw new ArgumentException3("value");
	}

	/**
	 * A match writes its position to outValue[0], for example "Inter-Word" gives 2; text outside
	 * the list throws rather than returning false.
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

			case 5:
				outValue[0] = 5;
                return true;

			case 6:
				outValue[0] = 6;
                return true;

		}
		throw new ArgumentException3("value");
	}
}
