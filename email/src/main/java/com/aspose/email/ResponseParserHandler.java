/*
 * Property callback for ResponseParser.readEntries. It looks up each property name in
 * ResponseParser.keyTable and reads the value into the matching out-array, checks the type, or
 * passes a nested array to NestedEntryAction. All state lives in arrays shared with the caller, so
 * results come back once readMembers finishes.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ResponseParserHandler extends Predicate
{
	final ResponseParser parser;
	final Dictionary[] table;
	final StreamReader reader;
	final String[] key_ref;
	final String[] value_ref;

	ResponseParserHandler(ResponseParser parser, Dictionary[] table, StreamReader reader, String[] key_ref, String[] value_ref)
	{
		super();
		this.parser = parser;
		this.table = table;
		this.reader = reader;
		this.key_ref = key_ref;
		this.value_ref = value_ref;
	}

	public boolean accept(String obj)
	{
		String entryKey = obj;
		final String[] value = {null};
		// The table is created on the first property, before any case runs. That guarantees
		// NestedEntryAction a non-null table when case 6 reads the array.
		if (this.table[0] == null)
		{
			this.table[0] = new Dictionary();
		}

		final String expectedType = ByteStringHelper.decode(new byte[] {});

		// Cases 0, 1, 4, 5 and 6 are handled here. Case 1 reads a value and discards it. Other
		// indexes, including 2 and 3, read nothing in this method.
		switch (ResponseParser.keyTable.indexOf(entryKey))
		{
				case 0:
					{
						this.parser.readString(this.reader, value);
						if (!StringHelper.areEqual(value[0], expectedType))
						{
							throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] {value[0], expectedType}));
						}

					}

					break;
				case 1:
					{
						this.parser.readString(this.reader, value);
					}

					break;
				case 4:
					{
						// Cases 4 and 5 write straight into the caller's key and value arrays, so
						// if the property repeats, the last occurrence wins.
						this.parser.readString(this.reader, this.key_ref);
					}

					break;
				case 5:
					{
						this.parser.readString(this.reader, this.value_ref);
					}

					break;
				case 6:
					{
						this.parser.readArray(this.reader, new NestedEntryAction(this));
					}

					break;
			}
			// Returns true for every property name, whether handled or not.
			return true;
	}

	@Override
	public boolean invoke(Object obj)
	{
		return accept((String)obj);
	}
}
