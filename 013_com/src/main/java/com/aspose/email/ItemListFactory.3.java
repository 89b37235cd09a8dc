package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListFactory
{

	// Each entry's string form is checked against its expected text.
	static ItemList createDefaultItems()
	{
		ItemList oItemList = new ItemList();
		TaggedValue oEntry;


			oEntry = createAlternateEntry(ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}));
			oItemList.addItem(oEntry);

		DebugAssert.check(StringHelper.areEqual(ResourceStringDecoder
				.decode(new byte[] {}), oEntry.toString()));


			oEntry = createAlternateEntry(ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}));
			oItemList.addItem(oEntry);

		DebugAssert.check(StringHelper.areEqual(ResourceStringDecoder
				.decode(new byte[] {}), oEntry.toString()));


		final String getWhere1 = ResourceStringDecoder
				.decode(new byte[] {});

			oEntry = createEntry(ResourceStringDecoder
					.decode(new byte[] {}), null, null, ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}));
			oItemList.addItem(oEntry);

		DebugAssert.check(StringHelper.areEqual(getWhere1, oEntry.toString()));

		return oItemList;
	}

	static ItemList createAlternateItems()
	{
		ItemList oItemList = new ItemList();
		TaggedValue oEntry;


			oEntry = createAlternateEntry(ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}));
			oItemList.addItem(oEntry);

		DebugAssert.check(StringHelper.areEqual(ResourceStringDecoder
				.decode(new byte[] {}), oEntry.toString()));


			oEntry = createEntry(ResourceStringDecoder
					.decode(new byte[] {}), null, null, ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}));
			oItemList.addItem(oEntry);

		DebugAssert.check(StringHelper.areEqual(ResourceStringDecoder
				.decode(new byte[] {}), oEntry.toString()));


			oEntry = createEntry(ResourceStringDecoder
					.decode(new byte[] {}), null, null, ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}));
			oItemList.addItem(oEntry);

		DebugAssert.check(StringHelper.areEqual(ResourceStringDecoder
				.decode(new byte[] {}), oEntry.toString()));

		return oItemList;
	}

}
