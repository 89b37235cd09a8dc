package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory {

    static ItemList createDefaultItems() {
        ItemList items = new ItemList();

        Item item1 = buildDualEntry(
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})
        );
        items.addItem(item1);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), item1.toString()));

        Item item2 = buildDualEntry(
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})
        );
        items.addItem(item2);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), item2.toString()));

        String logPrefix = StringDecoder.decode(new byte[] {});
        Item item3 = buildSingleEntry(
                StringDecoder.decode(new byte[] {}),
                null,
                null,
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})
        );
        items.addItem(item3);
        Logger2.log(StringHelper.concat(logPrefix, item3.toString()));

        return items;
    }

    static ItemList createAlternateItems() {
        ItemList items = new ItemList();

        Item item1 = buildDualEntry(
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})
        );
        items.addItem(item1);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), item1.toString()));

        Item item2 = buildSingleEntry(
                StringDecoder.decode(new byte[] {}),
                null,
                null,
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})
        );
        items.addItem(item2);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), item2.toString()));

        Item item3 = buildSingleEntry(
                StringDecoder.decode(new byte[] {}),
                null,
                null,
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})
        );
        items.addItem(item3);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), item3.toString()));

        return items;
    }
}
