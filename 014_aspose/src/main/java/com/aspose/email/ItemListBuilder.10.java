package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListBuilder
{
	static EntryList2 buildItems2()
	{
		EntryList2 items = new EntryList2();

		TimeZoneComponent item = createElement
		(
			StringDecoder.decode(new byte[]{}),
			null,
			null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);

		items.addItem(item);
		Debug.require(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));

		item = createElement
		(
			StringDecoder.decode(new byte[]{}),
			null,
			null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);

		items.addItem(item);
		Debug.require(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));

		item = createElement
		(
			StringDecoder.decode(new byte[]{}),
			null,
			null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);

		items.addItem(item);
		Debug.require(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));

		item = createElement
		(
			StringDecoder.decode(new byte[]{}),
			null,
			null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);

		items.addItem(item);
		Debug.require(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));

		item = createElement
		(
			StringDecoder.decode(new byte[]{}),
			null,
			null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);

		items.addItem(item);
		Debug.require(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));

		item = createElementWithOptions
		(
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);

		items.addItem(item);
		Debug.require(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));

		return items;
	}
}
