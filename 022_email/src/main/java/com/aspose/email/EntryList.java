/*
 * Collects KeyValueEntry objects from a ResponseReader. Each type-1 node named entryElementName is
 * handed to KeyValueEntry.parse, until the reader reports the type-10 node named
 * entryListElementName.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class EntryList
{
	private List<KeyValueEntry> entries = new List<KeyValueEntry>();
	
	final static EntryList parse(ResponseReader reader)
	{
		ArgumentValidator.requireNonNull(reader, ByteStringDecoder.decode(new byte[] { }));
		EntryList list = new EntryList();
		Object obj = null;
		do {
			reader.read();
			// A null result from KeyValueEntry.parse is skipped rather than added to the list.
			if (reader.getNodeType() == 1 && StringConstants.entryElementName.equals(reader.getLocalName()) && (obj = KeyValueEntry.parse(reader)) != null)
				list.getEntries().addItem((KeyValueEntry)obj);
		} while (!reader.isNode(10, StringConstants.entryListElementName));
		return list;
	}
	
	final List<KeyValueEntry> getEntries()
	{
		return this.entries;
	}
}
