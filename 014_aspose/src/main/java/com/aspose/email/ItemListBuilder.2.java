package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListBuilder
{
    static ItemList createItems()
    {
        // Each item is built, its string form is checked, and it is added to the list
        ItemList items = new ItemList();
        AttributedName e0 = ItemListBuilder.createElementWithOptions(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        DebugChecks.require(StringHelper.equal(EncodedStrings.decode(new byte[]{}), e0.toString()));
        items.addItem(e0);
        e0 = ItemListBuilder.createElementWithOptions(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        DebugChecks.require(StringHelper.equal(EncodedStrings.decode(new byte[]{}), e0.toString()));
        items.addItem(e0);
        e0 = ItemListBuilder.createElementWithOptions(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        DebugChecks.require(StringHelper.equal(EncodedStrings.decode(new byte[]{}), e0.toString()));
        items.addItem(e0);
        e0 = ItemListBuilder.createElement(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(e0);
        DebugChecks.require(StringHelper.equal(EncodedStrings.decode(new byte[]{}), e0.toString()));
        e0 = ItemListBuilder.createElement(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(e0);
        DebugChecks.require(StringHelper.equal(EncodedStrings.decode(new byte[]{}), e0.toString()));
        return items;
    }
}
