package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ItemListBuilder {

	static NamedItemList createDefaultItems() {
		NamedItemList items = new NamedItemList();

		PathNode item = createCompositeItem(
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		DebugAssert.assertMessage(StringUtil.areEqual(
				StringDecoder.decode(new byte[] {}), item.toString()));

		item = createCompositeItem(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		DebugAssert.assertMessage(StringUtil.areEqual(
				StringDecoder.decode(new byte[] {}), item.toString()));

		String text = StringDecoder.decode(new byte[] {});
		item = createItem(StringDecoder.decode(new byte[] {}), null, null,
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		DebugAssert.assertMessage(StringUtil.areEqual(text, item.toString()));

		return items;
	}

	static NamedItemList createFallbackItems() {
		NamedItemList items = new NamedItemList();

		PathNode item = createCompositeItem(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));

		items.addItem(item);
		DebugAssert.assertMessage(StringUtil.areEqual(
				StringDecoder.decode(new byte[] {}), item.toString()));

		item = createItem(StringDecoder.decode(new byte[] {}), null, null,
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		DebugAssert.assertMessage(StringUtil.areEqual(
				StringDecoder.decode(new byte[] {}), item.toString()));

		item = createItem(StringDecoder.decode(new byte[] {}), null, null,
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		DebugAssert.assertMessage(StringUtil.areEqual(
				StringDecoder.decode(new byte[] {}), item.toString()));

		return items;
	}

}
