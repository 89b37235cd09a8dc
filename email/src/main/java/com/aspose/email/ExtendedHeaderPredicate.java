/*
 * The property callback used by readAndReport. Each value is parsed as a string and stored in one
 * of five shared one-element holders chosen by its keywordTable index, 0 to 4.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ExtendedHeaderPredicate extends Predicate
{
	final StreamReader reader;
	final String[] value1;
	final String[] value2;
	final String[] value3;
	final String[] value4;
	final String[] value5;
	final ResponseParser owner;

	ExtendedHeaderPredicate(ResponseParser parser, StreamReader reader, String[] value1, String[] value2, String[] value3, String[] value4, String[] value5)
	{
		super();
		this.owner = parser;
		this.reader = reader;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.value5 = value5;
	}

	public boolean handle(String key)
	{
		String[] localStringValue = { null };

		// The value is read before the switch, so it is consumed even when the name matches no
		// case and the string is dropped. The result is always true.
		owner.readString(reader, localStringValue);

		switch (ResponseParser.keywordTable.indexOf(key))
		{
				case 0:
				this.value1[0] = localStringValue[0];
				break;
			case 1:
				this.value2[0] = localStringValue[0];
				break;
			case 2:
				this.value3[0] = localStringValue[0];
				break;
			case 3:
				this.value4[0] = localStringValue[0];
				break;
			case 4:
				this.value5[0] = localStringValue[0];
		}

		return true;
	}

	@Override
	public boolean invoke(Object key)
	{
		return handle((String)key);
	}
}
