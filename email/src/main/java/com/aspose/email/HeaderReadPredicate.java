/*
 * Per-token callback that reads one string value for every token and keeps the most recent one in
 * typeName. The token at index 2 also copies that value into outputName; readPair later turns
 * these into the pair's value and key.
 */
package com.aspose.email;

class HeaderReadPredicate extends com.aspose.email.system.Predicate
{
	final com.aspose.email.ResultReader owner;
	final com.aspose.email.system.io.StreamReader reader;
	final String[] typeName;
	final String[] outputName;

	HeaderReadPredicate(com.aspose.email.ResultReader owner, com.aspose.email.system.io.StreamReader reader, String[] typeName, String[] outputName)
	{
		this.owner = owner;
		this.reader = reader;
		this.typeName = typeName;
		this.outputName = outputName;
	}

	public boolean processHeaderToken(String token)
	{
		// The read happens before the switch, so every token consumes a value, including tokens
		// the switch ignores.
		owner.readString(reader, typeName);
		String expectedType = XorStringDecoder.decode(new byte[] {});
		switch (com.aspose.email.ResultReader.defaultValue.indexOf(token))
		{
			// Index 0 is the object type, which must equal the expected type or reading stops with
			// GoogleClientException.
			case 0:
				if (!com.aspose.email.internal.util.StringUtils.areEqual(typeName[0], expectedType))
				{
					throw new com.aspose.email.GoogleClientException(com.aspose.email.internal.util.StringUtils.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { typeName[0], expectedType }));
				}

				return true;

			case 2:
				// Index 2 records the value just read as the pair's name.
				outputName[0] = typeName[0];
				break;
		}
		return true;
	}

	@Override
	public boolean invoke(Object token)
	{
		return processHeaderToken((String) token);
	}
}
