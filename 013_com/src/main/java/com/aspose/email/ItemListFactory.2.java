package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListFactory
{
	// Each entry is built from encoded resource strings, written to the debug output and added to the list.
	static ItemList createThirdGroup()
	{
		ItemList itemsGroup = new ItemList();
		TaggedValue item = createAlternateEntry(
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}));
		DebugAssert.assertTrue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				item.toString()));
		itemsGroup.addItem(item);

		item = createAlternateEntry(
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}));
		DebugAssert.assertTrue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				item.toString()));
		itemsGroup.addItem(item);

		item = createAlternateEntry(
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}));
		DebugAssert.assertTrue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				item.toString()));
		itemsGroup.addItem(item);

		item = createEntry(ResourceStringDecoder.decode(new byte[]{}), null, null, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		itemsGroup.addItem(item);
		DebugAssert.assertTrue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				item.toString()));

		item = createEntry(ResourceStringDecoder.decode(new byte[]{}), null, null, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		itemsGroup.addItem(item);
		DebugAssert.assertTrue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				item.toString()));
		return itemsGroup;
	}

}
