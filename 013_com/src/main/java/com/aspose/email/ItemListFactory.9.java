package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListFactory 
{	

	/**
	 * Creates an ItemList with six entries, asserting each entry's string form after adding it.
	 */
	static ItemList createItems2()
	{
		ItemList items = new ItemList();
		TaggedValue toValue;
		
		toValue = ItemListFactory.createEntry(ResourceStringDecoder.decode(new byte[]{}), null, null, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		items.addItem(toValue);
		DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), toValue.toString()));

		toValue = ItemListFactory.createEntry(ResourceStringDecoder.decode(new byte[]{}), null, null, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		items.addItem(toValue);
		DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), toValue.toString()));

		toValue = ItemListFactory.createEntry(ResourceStringDecoder.decode(new byte[]{}), null, null, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		items.addItem(toValue);
		DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), toValue.toString()));
		toValue = ItemListFactory.createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		items.addItem(toValue);
		DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), toValue.toString()));

		toValue = ItemListFactory.createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		items.addItem(toValue);
		DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), toValue.toString()));

		toValue = ItemListFactory.createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		items.addItem(toValue);
		DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), toValue.toString()));
		return items;
	}

}
