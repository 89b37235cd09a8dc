package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class SampleSetBuilder {
    static NamedItemList build() {
        NamedItemList list = new NamedItemList();
        Item mapDbItem =
                createItem
                        (
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{})
                        );
        list.addItem(mapDbItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), mapDbItem.toString()));

        Item selectFileItem =
                createItem
                        (
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{})
                        );
        list.addItem(selectFileItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), selectFileItem.toString()));

        Item emptyItem =
                createItem
                        (
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{})
                        );
        list.addItem(emptyItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), emptyItem.toString()));
        Item correctTreeNode1Item =
                createItem
                        (
                                StringDecoder.decode(new byte[]{}),
                                null,
                                null,
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{})
                        );
        list.addItem(correctTreeNode1Item);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), correctTreeNode1Item.toString()));

        Item correctTreeNode11Item =
                createItem
                        (
                                StringDecoder.decode(new byte[]{}),
                                null,
                                null,
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{})
                        );
        list.addItem(correctTreeNode11Item);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), correctTreeNode11Item.toString()));
        return list;
    }
}
