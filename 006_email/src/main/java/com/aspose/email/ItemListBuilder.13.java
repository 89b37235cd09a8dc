package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListBuilder {
    /**
     * Builds a list of five content items, checking the text of each item as it is added.
     */
    static ItemList2 createExtendedList() {
        ContentItem item1;
        String referenceText1;
        ContentItem item2;
        String referenceText2;
        ContentItem item3;
        String referenceText3;
        ContentItem item4;
        String referenceText4;
        ContentItem item5;
        String referenceText5;

        ItemList2 itemList = new ItemList2();

        item1 = createSingleContentItem(XorStringDecoder.decode(new byte[]{}), null, null, XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item1);
        AssertionHelper.assertTrue(StringUtils.areEqual(referenceText1 = XorStringDecoder.decode(new byte[]{}), item1.toString()));

        item2 = createSingleContentItem(XorStringDecoder.decode(new byte[]{}), null, null, XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item2);
        AssertionHelper.assertTrue(StringUtils.areEqual(referenceText2 = XorStringDecoder.decode(new byte[]{}), item2.toString()));

        item3 = createPairedContentItem(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item3);
        AssertionHelper.assertTrue(StringUtils.areEqual(referenceText3 = XorStringDecoder.decode(new byte[]{}), item3.toString()));

        item4 = createPairedContentItem(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item4);
        AssertionHelper.assertTrue(StringUtils.areEqual(referenceText4 = XorStringDecoder.decode(new byte[]{}),
                item4.toString()));

        item5 = createPairedContentItem(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item5);
        AssertionHelper.assertTrue(StringUtils.areEqual(referenceText5 = XorStringDecoder.decode(new byte[]{}), item5.toString()));

        return itemList;
    }

    /**
     * Builds a list of one content item, checking its text as it is added.
     */
    static ItemList2 createBasicList() {
        ContentItem item1;
        String referenceText1;

        ItemList2 itemList = new ItemList2();

        item1 = createSingleContentItem(XorStringDecoder.decode(new byte[]{}), null, null, XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item1);
        AssertionHelper.assertTrue(StringUtils.areEqual(referenceText1 = XorStringDecoder.decode(new byte[]{}), item1.toString()));

        return itemList;
    }

}
