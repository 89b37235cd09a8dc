package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ItemListBuilder
{


	static NamedItemList buildItemList()
	{
		NamedItemList itemList = new NamedItemList();
		PathNode nextItem = null;

		// Each added item is checked against its expected text form.
		nextItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemList.addItem(nextItem);

		DebugAssert.assertCondition(StringUtil.compare(StringDecoder.decode(new byte[]{}), nextItem.toString()));

		nextItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemList.addItem(nextItem);
		DebugAssert.assertCondition(StringUtil.compare(StringDecoder.decode(new byte[]{}), nextItem.toString()));

		nextItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemList.addItem(nextItem);
		DebugAssert.assertCondition(StringUtil.compare(StringDecoder.decode(new byte[]{}), nextItem.toString()));

		nextItem = createCompositeItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemList.addItem(nextItem);
		DebugAssert.assertCondition(StringUtil.compare(StringDecoder.decode(new byte[]{}), nextItem.toString()));

		nextItem = createCompositeItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemList.addItem(nextItem);
		DebugAssert.assertCondition(StringUtil.compare(StringDecoder.decode(new byte[]{}), nextItem.toString()));

		return itemList;
	}

}
