package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListBuilder {

    static EntryList2 createPrimaryItems() {
        EntryList2 res = new EntryList2();

        AttributedName name = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null,
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        res.addItem(name);

        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), name.toString()));
        return res;
    }

    static EntryList2 createSecondaryItems() {
        EntryList2 res = new EntryList2();

        AttributedName name = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null,
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        res.addItem(name);

        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), name.toString()));
        return res;
    }

    static EntryList2 createTertiaryItems() {
        EntryList2 res = new EntryList2();

        AttributedName name = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null,
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        res.addItem(name);

        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), name.toString()));
        return res;
    }

    static EntryList2 createCombinedItems() {
        EntryList2 res = new EntryList2();

        AttributedName name = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null,
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        res.addItem(name);

        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), name.toString()));

        name = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));

        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), name.toString()));

        res.addItem(name);

        return res;
    }
}
