package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

// Builds the preset item lists.
// Members used here and declared elsewhere in this class:
//   static ContentItem createSingleContentItem(String value1, String value2, String value3, String value4, String value5, String value6)
//   static ContentItem createPairedContentItem(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11)
class ItemListBuilder {

    static ItemList createPrimaryEntryList() {
        ItemList itemList = new ItemList();
        ContentItem contentItem = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(contentItem);
        String message;
        AssertionHelper.assertTrue(StringUtils.areEqual(message = XorStringDecoder.decode(new byte[]{}), contentItem.toString()));
        return itemList;
    }

    static ItemList createBasicEntryList() {
        ItemList itemList = new ItemList();
        ContentItem contentItem = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(contentItem);
        String message;
        AssertionHelper.assertTrue(StringUtils.areEqual(message = XorStringDecoder.decode(new byte[]{}), contentItem.toString()));
        return itemList;
    }

    static ItemList createDefaultEntryList() {
        ItemList itemList = new ItemList();
        ContentItem contentItem = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(contentItem);
        String message;
        AssertionHelper.assertTrue(StringUtils.areEqual(message = XorStringDecoder.decode(new byte[]{}), contentItem.toString()));
        return itemList;
    }

    static ItemList createPairedEntryList() {
        ItemList itemList = new ItemList();
        ContentItem contentItem = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(contentItem);
        String message;
        AssertionHelper.assertTrue(StringUtils.areEqual(message = XorStringDecoder.decode(new byte[]{}), contentItem.toString()));
        ContentItem pairedItem = createPairedContentItem(
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        String message2;
        AssertionHelper.assertTrue(StringUtils.areEqual(message2 = XorStringDecoder.decode(new byte[]{}), pairedItem.toString()));
        itemList.addItem(pairedItem);
        return itemList;
    }
}
