/*
 * Reads item elements from an XML reader into a list of VCardItemProperty, moving forward until
 * the end element of the items container.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class VCardItemList
{
	private final List<VCardItemProperty> items = new List<VCardItemProperty>();

	static VCardItemList read(XmlElementReader reader)
	{
		ArgumentCheck.notNull(reader, StringDecoder.decode(new byte[]{}));
		VCardItemList result = new VCardItemList();
		// The loop advances before its first check, so the reader should sit on the items start
		// element. Element nodes named ITEM go to VCardItemProperty.read, and all other nodes are
		// skipped.
		do
		{
			reader.advance();
			if(reader.getNodeType() == 1 && ElementNames.ITEM.equals(reader.getLocalName()))
			{
				result.getItems().addItem(VCardItemProperty.read(reader));
			}
		} while(!reader.isEndElementOfType(10, ElementNames.ITEMS));
		return result;
	}

	final List<VCardItemProperty> getItems()
	{
		return items;
	}
}
