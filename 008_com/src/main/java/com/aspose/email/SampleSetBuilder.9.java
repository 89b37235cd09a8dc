package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class SampleSetBuilder
{
	// Builds a list of six items, checking after each one that its string form is the expected text.
	static NamedItemList createItems()
	{
		NamedItemList itemsArray = new NamedItemList();

		NamedItem item1 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemsArray.addItem(item1);
		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),
				item1.toString()));
		NamedItem item2 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemsArray.addItem(item2);
		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),
				item2.toString()));
		NamedItem item3 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemsArray.addItem(item3);
		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),
				item3.toString()));
		NamedItem item4 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemsArray.addItem(item4);
		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),
				item4.toString()));
		NamedItem item5 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemsArray.addItem(item5);
		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item5.toString()));
		NamedItem item6 = createItem(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemsArray.addItem(item6);
		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item6.toString()));
		return itemsArray;
	}

}
