package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListFactory {
	static ItemList buildItemList2() {
		ItemList list = new ItemList();
		TaggedValue entry;
		entry = ItemListFactory.createEntry(
				ResourceStringDecoder.decode(new byte[] {}),
				null,
				null,
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}));
		list.addItem(entry);
		DebugAssert.assertTrue(StringHelper.areEqual(
				ResourceStringDecoder.decode(new byte[] {}),
				entry.toString()));
		entry = ItemListFactory.createEntry(
				ResourceStringDecoder.decode(new byte[] {}),
				null,
				null,
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}));
		list.addItem(entry);
		DebugAssert.assertTrue(StringHelper.areEqual(
				ResourceStringDecoder.decode(new byte[] {}),
				entry.toString()));
		entry = ItemListFactory.createEntry(
				ResourceStringDecoder.decode(new byte[] {}),
				null,
				null,
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}));
		list.addItem(entry);
		DebugAssert.assertTrue(StringHelper.areEqual(
				ResourceStringDecoder.decode(new byte[] {}),
				entry.toString()));
		entry = ItemListFactory.createAlternateEntry(ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}));
		list.addItem(entry);
		DebugAssert.assertTrue(StringHelper.areEqual(
				ResourceStringDecoder.decode(new byte[] {}),
				entry.toString()));
		entry = ItemListFactory.createAlternateEntry(ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}));
		list.addItem(entry);
		DebugAssert.assertTrue(StringHelper.areEqual(
				ResourceStringDecoder.decode(new byte[] {}),
				entry.toString()));
		return list;
	}
}
