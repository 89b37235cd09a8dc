package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory
{
    /**
     * Builds the item list from three dual entries and two single entries, logging each created item.
     */
    static ItemList createItemList()
    {
        ItemList list = new ItemList();

        // 1st dual
        Item item = buildDualEntry(StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}));
        list.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.getReal(new byte[] {}), item.toString()));

        // 2nd dual
        item = buildDualEntry(StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}));
        list.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.getReal(new byte[] {}), item.toString()));

        // 3rd dual
        item = buildDualEntry(StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}));
        list.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.getReal(new byte[] {}), item.toString()));

        // 1st single
        item = buildSingleEntry(StringDecoder.getReal(new byte[] {}),
                null,
                null,
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}));
        list.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.getReal(new byte[] {}), item.toString()));

        // 2nd single
        item = buildSingleEntry(StringDecoder.getReal(new byte[] {}),
                null,
                null,
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}));
        list.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.getReal(new byte[] {}), item.toString()));

        return list;
    }

}
