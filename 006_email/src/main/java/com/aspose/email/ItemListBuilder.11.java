package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Factory class for creating item lists.
 */
class ItemListBuilder {

    /**
     * Creates a list of two items.
     */
    static ItemList2 createShortList() {
        ItemList2 itemList = new ItemList2();

        ContentItem item1 = createSingleContentItem(
            StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        itemList.addItem(item1);
        AssertionHelper.assertTrue(
            StringUtils.areEqual(StringDecoder.decode(new byte[]{}), item1.toString()));

        ContentItem item2 = createPairedContentItem(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        itemList.addItem(item2);
        AssertionHelper.assertTrue(
            StringUtils.areEqual(StringDecoder.decode(new byte[]{}), item2.toString()));
        return itemList;
    }

    /**
     * Creates a list of five items.
     */
    static ItemList2 createLongList() {
        ItemList2 itemList = new ItemList2();

        ContentItem item1 = createPairedContentItem(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        itemList.addItem(item1);
        AssertionHelper.assertTrue(
            StringUtils.areEqual(StringDecoder.decode(new byte[]{}), item1.toString()));

        ContentItem item2 = createSingleContentItem(
            StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        itemList.addItem(item2);
        AssertionHelper.assertTrue(
            StringUtils.areEqual(StringDecoder.decode(new byte[]{}), item2.toString()));

        ContentItem item3 = createSingleContentItem(
            StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        itemList.addItem(item3);
        AssertionHelper.assertTrue(
            StringUtils.areEqual(StringDecoder.decode(new byte[]{}), item3.toString()));

        ContentItem item4 = createSingleContentItem(
            StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        itemList.addItem(item4);
        AssertionHelper.assertTrue(
            StringUtils.areEqual(StringDecoder.decode(new byte[]{}), item4.toString()));

        ContentItem item5 = createPairedContentItem(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        itemList.addItem(item5);
        AssertionHelper.assertTrue(
            StringUtils.areEqual(StringDecoder.decode(new byte[]{}), item5.toString()));
        return itemList;
    }
}
