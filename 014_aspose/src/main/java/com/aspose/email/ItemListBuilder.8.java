package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListBuilder
{
    // Builds the list and checks each item's string form against its expected text.
    static EntryList2 buildItemList2()
    {
        EntryList2 itemList = new EntryList2();

        AttributedName el = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null,
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        itemList.addItem(el);
        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}),
                el.toString()));

        el = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        itemList.addItem(el);
        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), el.toString()));

        el = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        itemList.addItem(el);
        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), el.toString()));

        el = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        itemList.addItem(el);
        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), el.toString()));

        el = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        itemList.addItem(el);
        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), el.toString()));

        el = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        itemList.addItem(el);
        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), el.toString()));

        return itemList;
    }

}
