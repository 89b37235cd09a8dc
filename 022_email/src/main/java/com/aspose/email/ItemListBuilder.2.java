package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ItemListBuilder {

    static NamedItemList createItems() {
        NamedItemList itemList = new NamedItemList();
        ItemEntry firstItem = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        DebugChecks.assertCondition(StringUtil.format(StringDecoder.decode(new byte[]{}),
                firstItem.toString()));
        itemList.addItem(firstItem);
        ItemEntry secondItem = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        DebugChecks.assertCondition(StringUtil.format(StringDecoder.decode(new byte[]{}), secondItem.toString()));
        itemList.addItem(secondItem);
        ItemEntry thirdItem = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        DebugChecks.assertCondition(StringUtil.format(StringDecoder.decode(new byte[]{}), thirdItem.toString()));
        itemList.addItem(thirdItem);
        // The last two items are added before they are checked
        ItemEntry fourthItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(fourthItem);
        DebugChecks.assertCondition(StringUtil.format(StringDecoder.decode(new byte[]{}), fourthItem.toString()));
        ItemEntry fifthItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(fifthItem);
        DebugChecks.assertCondition(StringUtil.format(StringDecoder.decode(new byte[]{}), fifthItem.toString()));
        return itemList;
    }
}
