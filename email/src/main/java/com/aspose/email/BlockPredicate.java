/*
 * A property callback that readMessageAndCode passes to readObjectEntries. Values go into
 * one-element holder arrays the caller shares, which act as out-parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class BlockPredicate extends Predicate
{
	final StreamReader reader;
	final MessageBuilder[] resultHolder;
	final int[] lengthHolder;
	final String[] valueHolder;
	final ResponseParser owner;

	BlockPredicate(ResponseParser parser, StreamReader reader, MessageBuilder[] resultHolder, int[] lengthHolder, String[] valueHolder)
	{
		super();
		this.owner = parser;
		this.reader = reader;
		this.resultHolder = resultHolder;
		this.lengthHolder = lengthHolder;
		this.valueHolder = valueHolder;
	}

	/**
	 * Index 5 reads an array, sending each element through ValueAction into resultHolder[0]; 6
	 * reads an integer and 2 reads a string; other names read nothing. The result is always true.
	 */
	public boolean dispatch(String key)
	{
		switch (ResponseParser.keywordTable.indexOf(key))
		{
				case 5:
				owner.readArray(reader, new ValueAction(this));
				break;
			case 6:
				owner.readInt(reader, this.lengthHolder);
				break;
			case 2:
				owner.readString(reader, this.valueHolder);
		}

		return true;
	}

	@Override
	public boolean invoke(Object key)
	{
		return dispatch((String)key);
	}
}
