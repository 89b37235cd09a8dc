/*
 * Runs once for each key of an object read by the parser: it checks the object type, captures
 * identifier and kind strings into the caller's out arrays, and for the array key reads pairs
 * through DictionaryEntryAction. The action reads the parser, reader and dictionary fields of this
 * object.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class DictionaryEntryPredicate extends Predicate
{
	final Dictionary[] dictionaries;
	final StreamReader reader;
	final String[] idOut;
	final String[] kindOut;
	final ResultReader parser;
	
	DictionaryEntryPredicate(ResultReader parser, Dictionary[] dictionaries, StreamReader reader, String[] idOut, String[] kindOut)
	{
		super();
		this.parser = parser;
		this.dictionaries = dictionaries;
		this.reader = reader;
		this.idOut = idOut;
		this.kindOut = kindOut;
	}
	
	public boolean matches(String key)
	{
		String[] obj = {null};
		if (dictionaries[0] == null)
		{
			// Created on the first key, so the caller receives an empty dictionary even when no
			// array key appears.
			dictionaries[0] = new Dictionary<String, String>();
		}
		final String kindToCheck = zbny.a(new byte[]{});
		switch (ResultReader.defaultValue.indexOf(key))
		{
			case 0:
				parser.readString(reader, obj);
				if (!StringUtil.equals(obj[0], kindToCheck))
				{
					throw new GoogleClientException(StringUtil.format("\'{0}\' object type has been read, but \'{1}\' is expected", new Object[] { obj[0], kindToCheck }));
				}
				break;
			case 1:
				// The value is read and discarded.
				parser.readString(reader, obj);
				break;
			case 4:
				parser.readString(reader, idOut);
				break;
			case 5:
				parser.readString(reader, kindOut);
				break;
			case 6:
				parser.readArray(reader, new DictionaryEntryAction(this));
				break;
			default:
				break;
		}
		// Always true, so the walk goes on through all keys.
		return true;
	}
	
	@Override
	public boolean invoke(Object key)
	{
		return matches((String)key);
	}
}
