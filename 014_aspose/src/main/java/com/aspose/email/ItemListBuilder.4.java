package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListBuilder {
    // Builds the list of predefined entries; each entry's text is also handed to DebugChecks.
    static EntryList2 buildItemList() {
        EntryList2 list = new EntryList2();

        AttributedName element1 = ItemListBuilder.createElementWithOptions(
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        list.addItem(element1);
        DebugChecks.require(StringHelper.concat(StringDecoder.decodeString(new byte[]{}), element1.toString()));

        AttributedName element2 = ItemListBuilder.createElementWithOptions(
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        list.addItem(element2);
        DebugChecks.require(StringHelper.concat(StringDecoder.decodeString(new byte[]{}), element2.toString()));

        AttributedName element3 = ItemListBuilder.createElementWithOptions(
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        list.addItem(element3);
        DebugChecks.require(StringHelper.concat(StringDecoder.decodeString(new byte[]{}), element3.toString()));

        AttributedName element4 = ItemListBuilder.createElement(
                StringDecoder.decodeString(new byte[]{}), null, null, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        list.addItem(element4);
        DebugChecks.require(StringHelper.concat(StringDecoder.decodeString(new byte[]{}), element4.toString()));

        AttributedName element5 = ItemListBuilder.createElement(
                StringDecoder.decodeString(new byte[]{}), null, null, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        list.addItem(element5);
        DebugChecks.require(StringHelper.concat(StringDecoder.decodeString(new byte[]{}), element5.toString()));

        return list;
    }

}
