package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;

class ItemListBuilder {

    // Builds the item list, checking each item's text form against its expected value.
    static ItemList2 buildItems() {
        ItemList2 itemList = new ItemList2();

        ContentItem item1 = createPairedContentItem(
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
        AssertionHelper.assertTrue(StringExtensions.areEqual(
                XorStringDecoder.decode(new byte[]{}), item1.toString())
        );
        itemList.addItem(item1);

        ContentItem item2 = createPairedContentItem(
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
        AssertionHelper.assertTrue(StringExtensions.areEqual(
                XorStringDecoder.decode(new byte[]{}), item2.toString())
        );
        itemList.addItem(item2);

        ContentItem item3 = createPairedContentItem(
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
        AssertionHelper.assertTrue(StringExtensions.areEqual(
                XorStringDecoder.decode(new byte[]{}), item3.toString())
        );
        itemList.addItem(item3);

        ContentItem item4 = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(item4);
        AssertionHelper.assertTrue(StringExtensions.areEqual(
                XorStringDecoder.decode(new byte[]{}), item4.toString())
        );

        ContentItem item5 = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(item5);
        AssertionHelper.assertTrue(StringExtensions.areEqual(
                XorStringDecoder.decode(new byte[]{}), item5.toString())
        );

        return itemList;
    }

}
