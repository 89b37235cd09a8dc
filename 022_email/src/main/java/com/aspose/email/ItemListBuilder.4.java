package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ItemListBuilder {

    // Builds the item list, checking each added item's string form.
    static NamedItemList createDefaultItems2() {
        NamedItemList list = new NamedItemList();

        NamedItem firstItem = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(firstItem);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), firstItem.toString()));

        NamedItem secondItem = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(secondItem);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), secondItem.toString()));

        NamedItem thirdItem = createCompositeItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(thirdItem);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), thirdItem.toString()));

        NamedItem fourthItem = createItem(StringDecoder.decode(new byte[]{}), null, null,
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(fourthItem);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), fourthItem.toString()));

        NamedItem fifthItem = createItem(StringDecoder.decode(new byte[]{}), null, null,
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(fifthItem);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), fifthItem.toString()));
        return list;
    }
}
