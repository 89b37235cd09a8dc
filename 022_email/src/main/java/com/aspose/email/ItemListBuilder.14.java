package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ItemListBuilder
{
    static NamedItemList buildDefaultItems()
    {
        NamedItemList items = new NamedItemList();

        PathNode item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugAssert.assertCondition(StringUtil.matches(StringDecoder.decode(new byte[] {}), item.toString()));

        item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugAssert.assertCondition(StringUtil.matches(StringDecoder.decode(new byte[] {}), item.toString()));

        item = createCompositeItem(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugAssert.assertCondition(StringUtil.matches(StringDecoder.decode(new byte[] {}), item.toString()));

        item = createCompositeItem(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugAssert.assertCondition(StringUtil.matches(StringDecoder.decode(new byte[] {}), item.toString()));

        item = createCompositeItem(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugAssert.assertCondition(StringUtil.matches(StringDecoder.decode(new byte[] {}), item.toString()));

        return items;
    }

    static NamedItemList buildBasicItems()
    {
        NamedItemList items = new NamedItemList();

        PathNode item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugAssert.assertCondition(StringUtil.matches(StringDecoder.decode(new byte[] {}), item.toString()));

        return items;
    }
}
