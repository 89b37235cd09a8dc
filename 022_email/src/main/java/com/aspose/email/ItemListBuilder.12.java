package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ItemListBuilder {

    // Each item added to the list is checked against its expected text form.
    static NamedItemList createBasicItems() {
        NamedItemList itemList = new NamedItemList();
        PathNode node = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(node);
        DebugAssert.assertTrue(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), node.toString()));
        node = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(node);
        DebugAssert.assertTrue(StringUtil.areEqual(StringDecoder.decode(new byte[]{}),
                node.toString()));
        return itemList;
    }

    // Each item added to the list is checked against its expected text form.
    static NamedItemList createExtendedItems() {
        NamedItemList itemList = new NamedItemList();
        PathNode node = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(node);
        DebugAssert.assertTrue(StringUtil.areEqual(StringDecoder.decode(new byte[]{}),
                node.toString()));
        node = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(node);
        DebugAssert.assertTrue(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), node.toString()));
        node = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(node);
        DebugAssert.assertTrue(StringUtil.areEqual(StringDecoder.decode(new byte[]{}),
                node.toString()));
        node = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(node);
        DebugAssert.assertTrue(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), node.toString()));
        node = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(node);
        DebugAssert.assertTrue(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), node.toString()));
        return itemList;
    }
}
