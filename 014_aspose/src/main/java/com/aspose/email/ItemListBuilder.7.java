package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListBuilder
{
	static EntryList2 createDefaultItems() {
		EntryList2 itemList = new EntryList2();

		TimeZoneComponent component1 = createElement(StringDecoder.decode(new byte[]{}), null, null,
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemList.addItem(component1);
		DebugChecks.require(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), component1.toString()));

		TimeZoneComponent component2 = createElementWithOptions(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemList.addItem(component2);
		DebugChecks.require(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), component2.toString()));

		TimeZoneComponent component3 = createElementWithOptions(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemList.addItem(component3);
		DebugChecks.require(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),
				component3.toString()));

		TimeZoneComponent component4 = createElementWithOptions(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemList.addItem(component4);
		DebugChecks.require(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), component4.toString()));

		TimeZoneComponent component5 = createElementWithOptions(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemList.addItem(component5);
		DebugChecks.require(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), component5.toString()));

		return itemList;
	}

}
