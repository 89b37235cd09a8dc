/*
 * The property callback used by readThreeFields. Each value is parsed as a string and stored in
 * one of three shared one-element holders chosen by its keywordTable index, 0 to 2.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class HeaderPredicate extends Predicate
{
	final StreamReader reader;
	final String[] firstValue;
	final String[] secondValue;
	final String[] thirdValue;
	final ResponseParser owner;

	HeaderPredicate(ResponseParser parser, StreamReader reader, String[] first, String[] second, String[] third)
	{
		super();
		this.owner = parser;
		this.reader = reader;
		this.firstValue = first;
		this.secondValue = second;
		this.thirdValue = third;
	}

	public boolean handle(String key)
	{
		String[] localStringValue = { null };

		// The value is read before the switch, so it is consumed even when the name matches no
		// case. The result is always true.
		owner.readString(reader, localStringValue);

		switch (ResponseParser.keywordTable.indexOf(key))
		{
				case 0:
				this.firstValue[0] = localStringValue[0];
				break;
			case 1:
				this.secondValue[0] = localStringValue[0];
				break;
			case 2:
				this.thirdValue[0] = localStringValue[0];
		}

		return true;
	}

	@Override
	public boolean invoke(Object key)
	{
		return handle((String)key);
	}
}
