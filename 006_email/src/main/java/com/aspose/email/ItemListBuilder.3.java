package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListBuilder {

    // -----------------------------------------------------------------------
    // Builds item lists and checks each item's string representation
    // against its expected value.
    // -----------------------------------------------------------------------
    static ItemList2 buildPrimaryItems() {
        ItemList2 itemList = new ItemList2();

        // Item 1
        ContentItem item = createPairedContentItem(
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
            XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        String expected0 = XorStringDecoder.decode(new byte[]{});
        AssertionHelper.assertTrue(StringUtils.areEqual(expected0, item.toString()));

        // Item 2
        item = createPairedContentItem(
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
            XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        String expected1 = XorStringDecoder.decode(new byte[]{});
        AssertionHelper.assertTrue(StringUtils.areEqual(expected1, item.toString()));

        // Item 3
        String expected2 = XorStringDecoder.decode(new byte[]{});
        item = createSingleContentItem(
            XorStringDecoder.decode(new byte[]{}),
            null, null,
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        AssertionHelper.assertTrue(StringUtils.areEqual(expected2, item.toString()));

        return itemList;
    }

    static ItemList2 buildSecondaryItems() {
        ItemList2 itemList = new ItemList2();

        // Item 1
        ContentItem item = createPairedContentItem(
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
            XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        String expected0 = XorStringDecoder.decode(new byte[]{});
        AssertionHelper.assertTrue(StringUtils.areEqual(expected0, item.toString()));

        // Item 2
        item = createSingleContentItem(
            XorStringDecoder.decode(new byte[]{}),
            null, null,
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        String expected1 = XorStringDecoder.decode(new byte[]{});
        AssertionHelper.assertTrue(StringUtils.areEqual(expected1, item.toString()));

        // Item 3
        item = createSingleContentItem(
            XorStringDecoder.decode(new byte[]{}),
            null, null,
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        String expected2 = XorStringDecoder.decode(new byte[]{});
        AssertionHelper.assertTrue(StringUtils.areEqual(expected2, item.toString()));

        return itemList;
    }

}
