package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ItemListBuilder
{
    static NamedItemList buildItems()
    {
        NamedItemList items = new NamedItemList();
        PathNode item1 = createItem(StringDecoder.decode(new byte[] {}), null, null,
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item1);
        // Each created item is checked against its expected text form
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[] {}), item1.toString()));

        PathNode item2 = createCompositeItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item2);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[] {}), item2.toString()));

        PathNode item3 = createCompositeItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item3);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[] {}),
                item3.toString()));

        PathNode item4 = createCompositeItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item4);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[] {}), item4.toString()));

        PathNode item5 = createCompositeItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item5);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[] {}), item5.toString()));
        return items;
    }
}
