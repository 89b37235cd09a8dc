/*
 * JSON stream parser that reads key/value objects. It passes a token predicate to
 * readObjectEntries and then copies what the predicate gathered into the caller's single-element
 * arrays. defaultValue maps token names to the indexes the predicates switch on.
 */
package com.aspose.email;

class ResultReader extends JsonStreamParser
{
	static final com.aspose.email.internal.collections.ValueMapper defaultValue = new com.aspose.email.internal.collections.ValueMapper(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), "", XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));

	public final void readPair(com.aspose.email.system.io.StreamReader reader, String[] key, String[] value)
	{
		String[] typeName = { null };
		String[] name = { null };
		readObjectEntries(reader, new HeaderReadPredicate(this, reader, typeName, name));
		// The key comes from the token at index 2, and the value is the last string the predicate
		// read.
		key[0] = name[0];
		value[0] = typeName[0];
	}

	public final void readDictionaryPair(com.aspose.email.system.io.StreamReader reader, com.aspose.email.system.collections.generic.Dictionary<String, String>[] dictionary, String[] key, String[] value)
	{
		String[] names = { null };
		String[] valuesText = { null };
		// A fresh holder lets DictionaryReadPredicate create the dictionary on its first token; if
		// no token arrives, dictionary[0] ends up null.
		com.aspose.email.system.collections.generic.Dictionary<String, String>[] wrapper = new com.aspose.email.system.collections.generic.Dictionary[1];
		readObjectEntries(reader, new DictionaryReadPredicate(this, wrapper, reader, names, valuesText));
		dictionary[0] = wrapper[0];
		key[0] = names[0];
		value[0] = valuesText[0];
	}
}
