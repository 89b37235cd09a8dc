package com.aspose.email;

import com.aspose.ms.System.StringHelper;

// Builds predefined item lists, logging each item as it is created
class ItemFactory
{
    static ItemList buildPrimaryItemSet()
    {
        ItemList items = new ItemList();

        // Add entry [0]
        Item item0 = buildSingleEntry(StringDecoder.decode(new byte[] { }), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        items.addItem(item0);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] { }), item0.toString()));

        return items;
    }

    static ItemList buildSecondaryItemSet()
    {
        ItemList items = new ItemList();

        // Add entry [0]
        Item item0 = buildSingleEntry(StringDecoder.decode(new byte[] { }), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        items.addItem(item0);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] { }), item0.toString()));

        return items;
    }

    static ItemList buildTertiaryItemSet()
    {
        ItemList items = new ItemList();

        // Add entry [0]
        Item item0 = buildSingleEntry(StringDecoder.decode(new byte[] { }), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        items.addItem(item0);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] { }), item0.toString()));

        return items;
    }

    static ItemList buildExtendedItemSet()
    {
        ItemList items = new ItemList();

        // Add entry [0]
        Item item0 = buildSingleEntry(StringDecoder.decode(new byte[] { }), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        items.addItem(item0);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] { }), item0.toString()));

        // Add entry [1]
        Item item1 = buildDualEntry(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] { }), item1.toString()));
        items.addItem(item1);

        return items;
    }

}
