package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListBuilder {

    static EntryList2 createPrimaryEntries() {
        EntryList2 entryList = new EntryList2();
        TimeZoneComponent dl = createElement(StringDecoder.decodeString(new byte[]{}), null, null,
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        entryList.addItem(dl);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}), dl.toString()));
        dl = createElementWithOptions(StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        entryList.addItem(dl);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}), dl.toString()));
        return entryList;
    }

    static EntryList2 createSecondaryEntries() {
        EntryList2 entryList = new EntryList2();
        TimeZoneComponent dl = createElementWithOptions(StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        entryList.addItem(dl);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}),
                dl.toString()));
        dl = createElement(StringDecoder.decodeString(new byte[]{}), null, null,
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        entryList.addItem(dl);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}),
                dl.toString()));
        dl = createElement(StringDecoder.decodeString(new byte[]{}), null, null,
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        entryList.addItem(dl);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}), dl.toString()));
        dl = createElement(StringDecoder.decodeString(new byte[]{}), null, null,
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        entryList.addItem(dl);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}), dl.toString()));
        dl = createElementWithOptions(StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        entryList.addItem(dl);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}),
                dl.toString()));
        return entryList;
    }

}
