/*
 * Per-token callback for reading one object: ResultReader.defaultValue maps each token to an index
 * that chooses what to read next. Results go into single-element arrays shared with the caller,
 * which act as out parameters. The dictionary in dictionaries[0] is created on the first token, so
 * the DictionaryAddAction built for index 6 always finds it.
 */
package com.aspose.email;

class DictionaryReadPredicate extends com.aspose.email.system.Predicate
{
	final com.aspose.email.ResultReader owner;
	final com.aspose.email.system.collections.generic.Dictionary<String, String>[] dictionaries;
	final com.aspose.email.system.io.StreamReader reader;
	final String[] names;
	final String[] values;

	DictionaryReadPredicate(com.aspose.email.ResultReader owner, com.aspose.email.system.collections.generic.Dictionary<String, String>[] dictionaries, com.aspose.email.system.io.StreamReader reader, String[] names, String[] values)
	{
		this.owner = owner;
		this.dictionaries = dictionaries;
		this.reader = reader;
		this.names = names;
		this.values = values;
	}

	public boolean processDictionaryToken(String token)
	{
		String[] typeName = { null };
		if (dictionaries[0] == null)
		{
			dictionaries[0] = new com.aspose.email.system.collections.generic.Dictionary<>();
		}

		String expectedType = XorStringDecoder.decode(new byte[] {});
		switch (com.aspose.email.ResultReader.defaultValue.indexOf(token))
		{
			// Index 0 is the object type; any type other than the expected one stops reading with
			// GoogleClientException.
			case 0:
				owner.readString(reader, typeName);
				if (!com.aspose.email.internal.util.StringUtils.areEqual(typeName[0], expectedType))
				{
					throw new com.aspose.email.GoogleClientException(com.aspose.email.internal.util.StringUtils.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { typeName[0], expectedType }));
				}

				break;

			case 6:
				owner.readArray(reader, new DictionaryAddAction(this));
				break;

			case 5:
				owner.readString(reader, values);
				break;

			case 4:
				owner.readString(reader, names);
				break;

			// Index 1 reads a string only to move past it; any other index reads nothing.
			case 1:
				owner.readString(reader, typeName);
				break;
		}
		// The method returns true for every token, including ignored ones.
		return true;
	}

	@Override
	public boolean invoke(Object token)
	{
		return processDictionaryToken((String) token);
	}
}
