package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListFactory
{
    // Builds the item list, checking each entry against its first string after adding it.
    static ItemList createItems()
    {
        ItemList itemList = new ItemList();

        TaggedValue tv1 = ItemListFactory.createAlternateEntry(
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
        itemList.addItem(tv1);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), tv1.toString()));

        TaggedValue tv2 = ItemListFactory.createAlternateEntry(
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
        itemList.addItem(tv2);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), tv2.toString()));

        TaggedValue tv3 = ItemListFactory.createAlternateEntry(
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
        itemList.addItem(tv3);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), tv3.toString()));

        TaggedValue new_tv1 = ItemListFactory.createEntry(
            ResourceStringDecoder.decode(new byte[] {}), null, null, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
        itemList.addItem(new_tv1);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), new_tv1.toString()));

        new_tv1 = ItemListFactory.createEntry(
            ResourceStringDecoder.decode(new byte[] {}), null, null, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
        itemList.addItem(new_tv1);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), new_tv1.toString()));
        return itemList;
    }

}
