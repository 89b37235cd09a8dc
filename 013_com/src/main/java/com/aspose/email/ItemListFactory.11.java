package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * A factory class to create items
 */
class ItemListFactory {
    static ItemList createDefaultItems4() {
        ItemList items = new ItemList();

        TaggedValue firstEntry = createEntry(ResourceStringDecoder.toString(new byte[]{}), null, null, ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));

        items.addItem(firstEntry);
        // each entry must render back to its expected text
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}),
                firstEntry.toString()));

        TaggedValue secondEntry = createEntry(ResourceStringDecoder.toString(new byte[]{}), null, null, ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));
        items.addItem(secondEntry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}), secondEntry.toString()));

        TaggedValue thirdEntry = createEntry(ResourceStringDecoder.toString(new byte[]{}), null, null, ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));
        items.addItem(thirdEntry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}), thirdEntry.toString()));

        TaggedValue fourthEntry = createAlternateEntry(ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));

        items.addItem(fourthEntry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}),
                fourthEntry.toString()));

        return items;
    }

    static ItemList createAlternateItems2() {
        ItemList items = new ItemList();

        TaggedValue firstEntry = createEntry(ResourceStringDecoder.toString(new byte[]{}), null, null, ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));
        items.addItem(firstEntry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}),
                firstEntry.toString()));

        TaggedValue secondEntry = createEntry(ResourceStringDecoder.toString(new byte[]{}), null, null, ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));
        items.addItem(secondEntry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}),
                secondEntry.toString()));

        TaggedValue thirdEntry = createEntry(ResourceStringDecoder.toString(new byte[]{}), null, null, ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));
        items.addItem(thirdEntry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}),
                thirdEntry.toString()));

        TaggedValue fourthEntry = createAlternateEntry(ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));

        items.addItem(fourthEntry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}), fourthEntry.toString()));

        return items;
    }
}
