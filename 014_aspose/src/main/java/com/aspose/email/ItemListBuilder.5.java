package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListBuilder
{


	static EntryList2 getDefaultItems() {
		EntryList2 collection = new EntryList2();

		TimeZoneComponent item;
		item = createElement(StringDecoder.decodeString(new byte[] {}), null, null, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		collection.addItem(item);
		DebugChecks.require(StringHelper.contains(StringDecoder.decodeString(new byte[] {}), item.toString()));

		item = createElementWithOptions(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		collection.addItem(item);
		DebugChecks.require(StringHelper.contains(StringDecoder.decodeString(new byte[] {}), item.toString()));

		return collection;
	}


	static EntryList2 getAlternateItems() {
		EntryList2 collection = new EntryList2();

		TimeZoneComponent item;
		item = createElementWithOptions(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		collection.addItem(item);
		DebugChecks.require(StringHelper.contains(StringDecoder.decodeString(new byte[] {}), item.toString()));

		item = createElementWithOptions(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		collection.addItem(item);
		DebugChecks.require(StringHelper.contains(StringDecoder.decodeString(new byte[] {}), item.toString()));

		return collection;
	}


	static EntryList2 getSingleItem() {
		EntryList2 collection = new EntryList2();

		TimeZoneComponent item;
		item = createElementWithOptions(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		collection.addItem(item);
		DebugChecks.require(StringHelper.contains(StringDecoder.decodeString(new byte[] {}), item.toString()));

		return collection;
	}

}
