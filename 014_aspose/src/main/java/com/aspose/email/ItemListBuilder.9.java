package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListBuilder {
    /**
     * Builds a list of six entries, tracing each entry as it is added.
     *
     * @return the filled list
     */
    static EntryList2 buildItems() {
        EntryList2 retval = new EntryList2();

        AttributedName item1 = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null, ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        retval.addItem(item1);
        DebugChecks.trace(StringHelper.concat(ResourceStringReader.decodeString(new byte[]{}),
                item1.toString()));

        AttributedName item2 = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null, ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        retval.addItem(item2);
        DebugChecks.trace(StringHelper.concat(ResourceStringReader.decodeString(new byte[]{}), item2.toString()));

        AttributedName item3 = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null, ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        retval.addItem(item3);
        DebugChecks.trace(StringHelper.concat(ResourceStringReader.decodeString(new byte[]{}), item3.toString()));

        AttributedName item4 = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        retval.addItem(item4);
        DebugChecks.trace(StringHelper.concat(ResourceStringReader.decodeString(new byte[]{}), item4.toString()));

        AttributedName item5 = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        retval.addItem(item5);
        DebugChecks.trace(StringHelper.concat(ResourceStringReader.decodeString(new byte[]{}), item5.toString()));

        AttributedName item6 = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        retval.addItem(item6);
        DebugChecks.trace(StringHelper.concat(ResourceStringReader.decodeString(new byte[]{}), item6.toString()));

        return retval;
    }

}
