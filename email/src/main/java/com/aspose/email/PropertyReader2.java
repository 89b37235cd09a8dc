/*
 * Per-token callback for an item object: ItemReader.propertyLayout maps each token to an index
 * that decides what to read. Names and values land in the caller's single-element arrays, and the
 * type token is checked against expectedTypes[0]. Index 65 reads an array whose elements go to an
 * AppointmentCallback that holds this predicate.
 */
package com.aspose.email;

class PropertyReader2 extends com.aspose.email.system.Predicate
{
	final com.aspose.email.ItemReader owner;
	final com.aspose.email.system.io.StreamReader reader;
	final String[] expectedTypes;
	final String[] names;
	final String[] values;
	final com.aspose.email.system.collections.ArrayList[] lists;

	PropertyReader2(com.aspose.email.ItemReader owner, com.aspose.email.system.io.StreamReader reader, String[] expectedTypes, String[] names, String[] values, com.aspose.email.system.collections.ArrayList[] lists)
	{
		this.owner = owner;
		this.reader = reader;
		this.expectedTypes = expectedTypes;
		this.names = names;
		this.values = values;
		this.lists = lists;
	}

	public boolean processToken(String token)
	{
		String[] typeName = { null };
		switch (com.aspose.email.ItemReader.propertyLayout.indexOf(token))
		{
			// Index 27 is the type marker; a type other than expectedTypes[0] throws
			// GoogleClientException.
			case 27:
				owner.readString(reader, typeName);
				if (!com.aspose.email.internal.util.StringUtils.areEqual(typeName[0], expectedTypes[0]))
				{
					throw new com.aspose.email.GoogleClientException(com.aspose.email.internal.util.StringUtils.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { typeName[0], expectedTypes[0] }));
				}

				break;

			case 65:
				owner.readArray(reader, new com.aspose.email.AppointmentCallback(this));
				break;

			case 64:
				owner.readString(reader, values);
				break;

			case 63:
				owner.readString(reader, names);
				break;

			case 62:
				// The key/value pairs are read into a local array so that the reader moves past
				// them.
				com.aspose.email.system.collections.generic.KeyValuePair<String, String>[][] writeColor = new com.aspose.email.system.collections.generic.KeyValuePair[1][];
				new com.aspose.email.ExchangeResponseReader().readKeyValues(reader, writeColor);
				break;

			// These indexes read a string into the local typeName only to consume it; unlisted
			// indexes read nothing.
			case 26:
			case 28:
			case 32:
			case 33:
			case 34:
			case 61:
				owner.readString(reader, typeName);
				break;
		}
		// Every token yields true.
		return true;
	}

	@Override
	public boolean invoke(Object token)
	{
		return processToken((String) token);
	}
}
