package com.aspose.email;

import com.aspose.ms.System.StringHelper;

// Builds the full and basic sets of sample items. The item factories used here are declared
// in the rest of this class:
//   static Item createItem(String s, String s1, String s2, String s3, String s4, String s5)
//   static Item createDetailedItem(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10)
class SampleSetBuilder
{
	static NamedItemList createFullItemSet()
	{
		NamedItemList items = new NamedItemList();
		Item item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[] {}), item.toString()));
		item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[] {}), item.toString()));
		item = createDetailedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[] {}), item.toString()));
		item = createDetailedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[] {}), item.toString()));
		item = createDetailedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[] {}), item.toString()));
		return items;
	}

	static NamedItemList createBasicItemSet()
	{
		NamedItemList items = new NamedItemList();
		Item item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[] {}), item.toString()));
		return items;
	}
}
