package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListBuilder
{
	static EntryList2 buildItems3()
	{
		EntryList2 itemsList3 = new EntryList2();
		ListItem element41 = createElement(StringDecoder.decodeString(new byte[] {}), 
				null, null,
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {})
				);
		itemsList3.addItem(element41);
		DebugChecks.require(StringHelper.areEqual(
				StringDecoder.decodeString(new byte[] {}), 
				element41.toString()));
		ListItem element42 = createElement(StringDecoder.decodeString(new byte[] {}), 
				null, null,
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {})
				);
		itemsList3.addItem(element42);
		DebugChecks.require(StringHelper.areEqual(
				StringDecoder.decodeString(new byte[] {}), 	
				element42.toString()));
		ListItem element43 = createElement(StringDecoder.decodeString(new byte[] {}), 
				null, null,
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {})
				);
		itemsList3.addItem(element43);
		DebugChecks.require(StringHelper.areEqual(
				StringDecoder.decodeString(new byte[] {}), 
				element43.toString()));
		ListItem element44 = createElementWithOptions(StringDecoder.decodeString(new byte[] {}), 
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}));
		itemsList3.addItem(element44);
		DebugChecks.require(StringHelper.areEqual(
				StringDecoder.decodeString(new byte[] {}), 
				element44.toString()));
		ListItem element45 = createElementWithOptions(StringDecoder.decodeString(new byte[] {}), 
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}));
		itemsList3.addItem(element45);
		DebugChecks.require(StringHelper.areEqual(
				StringDecoder.decodeString(new byte[] {}), 
				element45.toString()));
		return itemsList3;
	}
}
