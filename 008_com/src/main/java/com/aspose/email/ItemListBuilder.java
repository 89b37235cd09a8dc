package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListBuilder
{
    // Builds the entries and checks the text form of each one as it is added.
    static NamedItemList createEntries()
    {
        NamedItemList entries = new NamedItemList();
        Item item1 = createItem(StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        entries.addItem(item1);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item1.toString()));

        Item item2 = createItem(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        entries.addItem(item2);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item2.toString()));

        Item item3 = createItem(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        entries.addItem(item3);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),
            item3.toString()));

        Item item4 = createItem(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        entries.addItem(item4);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item4.toString()));

        Item item5 = createItem(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        entries.addItem(item5);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item5.toString()));
        return entries;
    }
}
