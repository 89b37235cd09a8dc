package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ItemListBuilder 
{

    static NamedItemList createItems3() 
    {
        NamedItemList items = new NamedItemList();
        
        PathNode node1 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(node1);
        DebugCheck.assertTrue(StringUtil.isEqual(EncodedStrings.decode(new byte[]{}),
                node1.toString()));

        PathNode node2 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(node2);
        DebugCheck.assertTrue(StringUtil.isEqual(EncodedStrings.decode(new byte[]{}), node2.toString()));

        PathNode node3 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(node3);
        DebugCheck.assertTrue(StringUtil.isEqual(EncodedStrings.decode(new byte[]{}), node3.toString()));

        PathNode node4 = createCompositeItem(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(node4);
        DebugCheck.assertTrue(StringUtil.isEqual(EncodedStrings.decode(new byte[]{}), node4.toString()));

        PathNode node5 = createCompositeItem(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(node5);
        DebugCheck.assertTrue(StringUtil.isEqual(EncodedStrings.decode(new byte[]{}), node5.toString()));

        PathNode node6 = createCompositeItem(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(node6);
        DebugCheck.assertTrue(StringUtil.isEqual(EncodedStrings.decode(new byte[]{}), node6.toString()));

        return items;
    }
}
