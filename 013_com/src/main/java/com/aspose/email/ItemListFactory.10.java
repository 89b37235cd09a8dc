package com.aspose.email;

import com.aspose.email.internal.text.StringComparer;

class ItemListFactory {
    // Builds the entries and checks the string form of each one.
    static ItemList createDefaultItems3() {
        ItemList itemList = new ItemList();

        TaggedValue item1 = createEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item1);
        DebugAssert.assertTrue(StringComparer.isEqual(StringDecoder.decode(new byte[]{}),
                item1.toString()));

        TaggedValue item2 = createEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item2);
        DebugAssert.assertTrue(StringComparer.isEqual(StringDecoder.decode(new byte[]{}),
                item2.toString()));

        TaggedValue item3 = createEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item3);
        DebugAssert.assertTrue(StringComparer.isEqual(StringDecoder.decode(new byte[]{}),
                item3.toString()));

        TaggedValue item4 = createEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item4);
        DebugAssert.assertTrue(StringComparer.isEqual(StringDecoder.decode(new byte[]{}),
                item4.toString()));

        TaggedValue item5 = createEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item5);
        DebugAssert.assertTrue(StringComparer.isEqual(StringDecoder.decode(new byte[]{}),
                item5.toString()));

        TaggedValue item6 = createAlternateEntry(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item6);
        DebugAssert.assertTrue(StringComparer.isEqual(StringDecoder.decode(new byte[]{}),
                item6.toString()));
        return itemList;
    }
}
