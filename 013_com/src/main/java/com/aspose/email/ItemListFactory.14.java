package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListFactory
{
    static ItemList createFullItemSet() {
        final ItemList list = new ItemList();
        final TaggedValue value1 = createEntry(ResourceStringDecoder.decode(new byte[] {}), null, null, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        list.addItem(value1);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), value1.toString()));
        final TaggedValue value2 = createEntry(ResourceStringDecoder.decode(new byte[] {}), null, null, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        list.addItem(value2);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), value2.toString()));
        final TaggedValue value3 = createAlternateEntry(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        list.addItem(value3);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), value3.toString()));
        final TaggedValue value4 = createAlternateEntry(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        list.addItem(value4);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), value4.toString()));
        final TaggedValue value5 = createAlternateEntry(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        list.addItem(value5);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), value5.toString()));
        return list;
    }
    
    static ItemList createSingleItemSet() {
        final ItemList list = new ItemList();
        final TaggedValue value = createEntry(ResourceStringDecoder.decode(new byte[] {}), null, null, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        list.addItem(value);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), value.toString()));
        return list;
    }
}
