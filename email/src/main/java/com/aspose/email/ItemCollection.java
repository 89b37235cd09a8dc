/*
 * Collects items read from XML. parseItems advances the reader one node at a time and hands each
 * node of type 1 with a decoded local name to HeaderFieldSet.read. It stops once the reader sits
 * at a node of type 10 with a decoded name.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class ItemCollection
{
	private List items;

	ItemCollection()
	{
		setItems(new List());
	}

	static ItemCollection parseItems(XmlReader reader)
	{
		Checks.checkNotNull(reader, StringDecoder.decode(new byte[]{}));
		ItemCollection collection = new ItemCollection();
		do
		{
			// Reading comes first, so the node that is current on entry is never examined.
			reader.read();
			if (reader.getNodeType() == 1
					&& StringDecoder.decode(new byte[]{}).equals(reader.getLocalName()))
			{
				collection.getItems().addItem(
						HeaderFieldSet.read(reader));
			}
		}
		while (!reader.isNode(10,
				StringDecoder.decode(new byte[]{})));
		return collection;
	}

	final List getItems()
	{
		return items;
	}

	private void setItems(List list)
	{
		items = list;
	}
}
