package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListBuilder {

    // Builds a list of six content items and checks the text form of each one as it is added.
    static ItemList2 createItemList2() {
        ItemList2 itemList = new ItemList2();
        ContentItem item = createSingleContentItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        String temp;
        AssertionHelper.assertTrue(StringUtils.isEqual(temp = StringDecoder.decode(new byte[]{}), item.toString()));

        item = createSingleContentItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        AssertionHelper.assertTrue(StringUtils.isEqual(temp = StringDecoder.decode(new byte[]{}), item.toString()));

        item = createSingleContentItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        AssertionHelper.assertTrue(StringUtils.isEqual(temp = StringDecoder.decode(new byte[]{}), item.toString()));

        item = createPairedContentItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        AssertionHelper.assertTrue(StringUtils.isEqual(temp = StringDecoder.decode(new byte[]{}), item.toString()));

        item = createPairedContentItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        AssertionHelper.assertTrue(StringUtils.isEqual(temp = StringDecoder.decode(new byte[]{}), item.toString()));

        item = createPairedContentItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        AssertionHelper.assertTrue(StringUtils.isEqual(temp = StringDecoder.decode(new byte[]{}), item.toString()));
        return itemList;
    }

}
