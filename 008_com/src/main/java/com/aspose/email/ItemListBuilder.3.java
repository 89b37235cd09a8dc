package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListBuilder {

	// Builds a list of five items, passing the string form of each one to Assertions.check as it is added.
	static NamedItemList buildItemList() {
		NamedItemList namedItemList1 = new NamedItemList();
		Item item1 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		namedItemList1.addItem(item1);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item1.toString()));
		Item item2 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		namedItemList1.addItem(item2);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item2.toString()));
		Item item3 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		namedItemList1.addItem(item3);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item3.toString()));
		Item item4 = createItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		namedItemList1.addItem(item4);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item4.toString()));
		Item item5 = createItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		namedItemList1.addItem(item5);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item5.toString()));
		return namedItemList1;
	}
}
