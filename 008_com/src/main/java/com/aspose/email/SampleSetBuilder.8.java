package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class SampleSetBuilder {

	// Builds a list of six items, checking the text of each one after it is added.
	static NamedItemList buildItems()

	{

		NamedItemList list = new NamedItemList();

	

		Item i1 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}));

		list.addItem(i1);

		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),

				i1.toString()));

	

		Item i2 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}));

		list.addItem(i2);

		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),

				i2.toString()));

	

		Item i3 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}));

		list.addItem(i3);

		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),

				i3.toString()));

	

		Item i4 = createItem(StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}));

		list.addItem(i4);

		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), i4.toString()));

	

		Item i5 = createItem(StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}));

		list.addItem(i5);

		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), i5.toString()));

	

		Item i6 = createItem(StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}));

		list.addItem(i6);

		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), i6.toString()));

	

		return list;

	}
}
