/*
 * Holds one name, value and count entry parsed from XML. read walks the reader's nodes and maps
 * each child element's local name through a fixed lookup table to one of the three setters. It
 * stops once the reader reports the closing contentItem node.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;

final class ContentItem
{
    private String name;
    private String value;
    private int count;
	/**
	 * Gives a child element's local name an index for the switch in read. Names whose index is not
	 * 0, 1 or 2 match no case and are skipped.
	 */
	private static final KeywordLookup fieldTable =
		new KeywordLookup(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));

    public final void setName(String value)
    {
        this.name = value;
    }

    public final void setValue(String value)
    {
        this.value = value;
    }

    public final void setCount(int value)
    {
        this.count = value;
    }

	/**
	 * The reader must sit on the item's start element, because read advances before it inspects a
	 * node. If a child element appears more than once, the last occurrence overwrites the earlier
	 * value.
	 */
	static ContentItem read(XmlReader reader)
	{
		Checks.checkNotNull(reader, StringDecoder.decode(new byte[]{}));

		ContentItem item = new ContentItem();
		do
		{
			reader.read();
			if (reader.getNodeType() == 1)
			{
				switch (fieldTable.indexOf(reader.getLocalName()))
				{
					case 0:
						item.setName(reader.readElementContentAs(String.class));
						break;
					case 1:
						item.setValue(reader.readElementContentAs(String.class));
						break;
					case 2:
						item.setCount(reader.readElementContentAs(Integer.class).intValue());
						break;
				}
			}
		}
		while (!reader.isNode(10, ElementNames.contentItem));
		return item;
	}
}
