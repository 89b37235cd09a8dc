package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory {

    // Builds the item list: each item is created from decoded strings, added to the list
    // and then logged.
    static ItemList buildItemList() {
        ItemList itemList = new ItemList();

        Item item1 = buildSingleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item1);
        Diagnostics.check(StringHelper.concat(StringDecoder.decode(new byte[]{}),
                item1.toString()));

        Item item2 = buildSingleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item2);
        Diagnostics.check(StringHelper.concat(StringDecoder.decode(new byte[]{}),
                item2.toString()));

        Item item3 = buildSingleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item3);
        Diagnostics.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item3.toString()));

        Item item4 = buildSingleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item4);
        Diagnostics.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item4.toString()));

        Item item5 = buildSingleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item5);
        Diagnostics.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item5.toString()));

        Item item6 = buildDualEntry(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item6);
        Diagnostics.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item6.toString()));

        return itemList;
    }
}
