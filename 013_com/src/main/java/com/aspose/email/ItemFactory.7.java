package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory
{
    static ItemList createItems2()
    {
        ItemList items = new ItemList();
        Item item = ItemFactory.buildSingleEntry(StringDecoder.decode(new byte[] {}), null, null,
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), item.toString()));
        item = ItemFactory.buildDualEntry(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), item.toString()));
        item = ItemFactory.buildDualEntry(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), item.toString()));
        item = ItemFactory.buildDualEntry(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), item.toString()));
        item = ItemFactory.buildDualEntry(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), item.toString()));
        return items;
    }

}
