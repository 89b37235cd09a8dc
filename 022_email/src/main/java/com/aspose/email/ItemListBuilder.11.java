package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

// Builds lists of path items; each item is added to the list and its text is passed to the debug check.
class ItemListBuilder
{
    static NamedItemList createPrimaryItems()
    {
        NamedItemList list = new NamedItemList();

		PathNode item1 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item1);

		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item1.toString()));


		PathNode item2 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item2);
		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item2.toString()));


		PathNode item3 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item3);
		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item3.toString()));


		PathNode item4 = createCompositeItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item4);

		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item4.toString()));

        return list;
    }

    static NamedItemList createSecondaryItems()
    {
        NamedItemList list = new NamedItemList();

		PathNode item1 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item1);
		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item1.toString()));

		PathNode item2 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item2);
		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item2.toString()));

		PathNode item3 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item3);

		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item3.toString()));

		PathNode item4 = createCompositeItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item4);
		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item4.toString()));

        return list;
    }
}
