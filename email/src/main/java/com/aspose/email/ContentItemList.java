/*
 * Gathers ContentItem entries from XML. read advances through the nodes, hands each contentItem
 * start element to ContentItem.read, and stops at the closing contentItemList node.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class ContentItemList
{
    /**
     * Created empty, so a list element with no contentItem children still yields a non-null, empty
     * list.
     */
    private List items = new List();

    final List getItems()
    {
        return items;
    }

    static ContentItemList read(XmlReader reader)
    {
        Checks.checkNotNull(reader, StringDecoder.decode(new byte[]{}));

        ContentItemList entity = new ContentItemList();
        do
        {
            reader.read();
            if (reader.getNodeType() == 1 &&
                    ElementNames.contentItem.equals(reader.getLocalName()))
            {
                ContentItem item = ContentItem.read(reader);
                if (item != null)
                {
                    entity.getItems().addItem(item);
                }
            }
        }
        while (!reader.isNode(10, ElementNames.contentItemList));
        return entity;
    }
}
