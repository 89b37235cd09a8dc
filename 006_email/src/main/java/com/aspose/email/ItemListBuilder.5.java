package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Builds item lists and checks each added item against its expected text.
 */
class ItemListBuilder {

    /**
     * Builds a list with one six-field item and one eleven-field item.
     */
    static ItemList2 buildPrimaryList() {
        ItemList2 list = new ItemList2();
        ContentItem item1 = createSingleContentItem(XorStringDecoder.decode(new byte[]{}),
            null,
            null,
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        list.addItem(item1);
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}),
            item1.toString()));

        ContentItem item2 = createPairedContentItem(XorStringDecoder.decode(new byte[]{}),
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
        list.addItem(item2);
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}),
            item2.toString()));
        return list;
    }

    /**
     * Builds a list with two eleven-field items.
     */
    static ItemList2 buildAlternateList() {
        ItemList2 list = new ItemList2();
        ContentItem item1 = createPairedContentItem(XorStringDecoder.decode(new byte[]{}),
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
        list.addItem(item1);
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}),
            item1.toString()));

        ContentItem item2 = createPairedContentItem(XorStringDecoder.decode(new byte[]{}),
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
        list.addItem(item2);
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), item2.toString()));
        return list;
    }

    /**
     * Builds a list with one eleven-field item.
     */
    static ItemList2 buildBasicList() {
        ItemList2 list = new ItemList2();
        ContentItem item1 = createPairedContentItem(XorStringDecoder.decode(new byte[]{}),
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
        list.addItem(item1);
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}),
            item1.toString()));
        return list;
    }

}
