package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListFactory
{
    // Builds a list of two entries and reports each added entry.
    static ItemList buildShortList()
    {
        ItemList modestList = new ItemList();

        TaggedValue item1 = createEntry(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        modestList.addItem(item1);
        DebugAssert.assertTrue(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item1.toString()));

        TaggedValue item2 = createAlternateEntry(EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}));
        modestList.addItem(item2);
        DebugAssert.assertTrue(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item2.toString()));

        return modestList;
    }

    // Builds a list of five entries and reports each added entry.
    static ItemList buildLongList()
    {
        ItemList largeList = new ItemList();
        TaggedValue item1 = createAlternateEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        largeList.addItem(item1);
        DebugAssert.assertTrue(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item1.toString()));

        TaggedValue item2 = createEntry(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        largeList.addItem(item2);
        DebugAssert.assertTrue(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item2.toString()));

        TaggedValue item3 = createEntry(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        largeList.addItem(item3);
        DebugAssert.assertTrue(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item3.toString()));

        TaggedValue item4 = createEntry(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        largeList.addItem(item4);
        DebugAssert.assertTrue(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item4.toString()));

        TaggedValue item5 = createAlternateEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        largeList.addItem(item5);
        DebugAssert.assertTrue(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item5.toString()));

        return largeList;
    }
}
