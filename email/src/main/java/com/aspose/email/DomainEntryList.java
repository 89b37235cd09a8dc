/*
 * Collects domain records from XML. read advances through the nodes, passes each start element
 * with the decoded entry name to DomainEntry.read, and stops at the end element in namespace 10
 * with the decoded name.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class DomainEntryList
{
	final List getItems() {
		return this.items;
	}

	private List items;

	private void setItems(List value) {
		this.items = value;
	}

	DomainEntryList()
	{
		// Items start as an empty List, so input with no entries returns an empty list rather than
		// null.
		this.setItems(new List());
	}

	static DomainEntryList read(XmlNodeReader reader)
	{
		ArgumentGuard.notNull(reader, StringDecoder.decode(new byte[]{}));

		DomainEntryList entryList = new DomainEntryList();
		do
		{
			reader.advance();
			if (reader.getNodeType() == 1 && StringDecoder.decode(new byte[] {}).equals(reader.getLocalName()))
			{
				// DomainEntry.read leaves the reader on the node that ended its own loop, and the
				// end check below is then tested against that node before the next advance.
				DomainEntry entry = DomainEntry.read(reader);
				entryList.getItems().addItem(entry);
			}
		}
		while (!reader.isEndElementNs(10, StringDecoder.decode(new byte[] {})));
		return entryList;
	}
}
