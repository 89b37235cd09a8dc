package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListFactory {

    /// <summary>Creates first data set</summary>
    static ItemList createFirstSampleList()
    {
        ItemList list = new ItemList();
        TaggedValue entry = createEntry(ResourceStringDecoder.decode(new byte[]{}), null, null, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        list.addItem(entry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), entry.toString()));
        TaggedValue entry2 = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        list.addItem(entry2);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), entry2.toString()));
        return list;
    }

    /// <summary>Creates second data set</summary>
    static ItemList createSecondSampleList()
    {
        ItemList list = new ItemList();
        TaggedValue entry = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        list.addItem(entry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), entry.toString()));
        TaggedValue entry2 = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        list.addItem(entry2);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), entry2.toString()));
        return list;
    }

    /// <summary>Creates third data set</summary>
    static ItemList createThirdSampleList()
    {
        ItemList list = new ItemList();
        TaggedValue entry = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        list.addItem(entry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), entry.toString()));
        return list;
    }
}
