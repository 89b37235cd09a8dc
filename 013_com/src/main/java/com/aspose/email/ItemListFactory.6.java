package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListFactory
{
    static ItemList createBasicItems()
    {
        ItemList basicItems = new ItemList();

        TaggedValue entry = createEntry(ResourceStringDecoder.decode(new byte[] {}),
                null,
                null,
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}));

        basicItems.addItem(entry);

        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[] {}), entry.toString()));
        return basicItems;
    }

    static ItemList createFallbackItems()
    {
        ItemList fallbackItems = new ItemList();

        TaggedValue entry = createEntry(ResourceStringDecoder.decode(new byte[] {}),
                null,
                null,
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}));

        fallbackItems.addItem(entry);

        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[] {}), entry.toString()));
        return fallbackItems;
    }

    static ItemList createSecondaryItems()
    {
        ItemList secondaryItems = new ItemList();

        TaggedValue entry = createEntry(ResourceStringDecoder.decode(new byte[] {}),
                null,
                null,
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}));

        secondaryItems.addItem(entry);

        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[] {}), entry.toString()));
        return secondaryItems;
    }

    static ItemList createExtendedItems()
    {
        ItemList extendedItems = new ItemList();

        TaggedValue entry = createEntry(ResourceStringDecoder.decode(new byte[] {}),
                null,
                null,
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}));

        extendedItems.addItem(entry);

        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[] {}), entry.toString()));

        TaggedValue alternateEntry = createAlternateEntry(ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}));

        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[] {}), alternateEntry.toString()));
        extendedItems.addItem(alternateEntry);
        return extendedItems;
    }

}
