/*
 * Reads structured response objects from a StreamReader by giving readObject a per-key callback,
 * then copying what the callback captured into one-element out arrays supplied by the caller.
 * readEntry handles a single entry and checks its object type. readDictionary hands the same walk
 * to DictionaryEntryPredicate, which collects string pairs.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ResponseParser extends ResponseReaderBase
{
	public final void readEntry(final StreamReader reader, String[] idOut, String[] kindOut)
	{
		// One-element arrays let the anonymous callback write results that stay visible after
		// readObject returns.
		final String[] id = {null};
		final String[] kind = {null};
		
		readObject(reader, new Predicate() 
		{
			public boolean matches(String key)
			{
				// A string value is read for every key before the switch, so kind always holds the
				// value of the most recent key.
				readString(reader, kind);
				final String kindToCheck = zbny.a(new byte[]{});
				switch (ResponseParser.keyIndex.indexOf(key))
				{
					case 0:
						if (!StringUtil.equals(kind[0], kindToCheck))
						{
							throw new GoogleClientException(StringUtil.format("\'{0}\' object type has been read, but \'{1}\' is expected", new Object[] { kind[0], kindToCheck }));
						}
						break;
					case 2:
						id[0] = kind[0];
						break;
					default:
						break;
				}
				return true;
			}
			
			@Override
			public boolean invoke(Object key)
			{
				return matches((String)key);
			}
		});
		idOut[0] = id[0];
		kindOut[0] = kind[0];
	}
	
	/**
	 * Position matters here: the switches look up a key's index, so index 0 selects the type check
	 * and index 2 the identifier.
	 */
	static final ColorIndex keyIndex = new ColorIndex(zbny.a(new byte[]{}), zbny.a(new byte[]{}), "", zbny.a(new byte[]{}), zbny.a(new byte[]{}), zbny.a(new byte[]{}), zbny.a(new byte[]{}));
	
	public final void readDictionary(final StreamReader reader, Dictionary<String, String>[] items, String[] idOut, String[] kindOut)
	{
		String[] id = {null};
		String[] kind = {null};
		Dictionary<String, String>[] outItems = new Dictionary[1];
		
		readObject(reader, new DictionaryEntryPredicate(this, outItems, reader, id, kind));
		items[0] = outItems[0];
		idOut[0] = id[0];
		kindOut[0] = kind[0];
	}
}
