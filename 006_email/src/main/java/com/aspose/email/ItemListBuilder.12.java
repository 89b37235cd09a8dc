package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListBuilder
{

	// Builds a list of five content items and checks each one's text through the assertion helper.
	static ItemList2 createItems2() {
		ItemList2 itemList = new ItemList2();

		ContentItem item = ItemListBuilder.createSingleContentItem(
				XorStringDecoder.decode(new byte[]{}),
				null,
				null,
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}));

		itemList.addItem(item);

		AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), item.toString()));

		item = ItemListBuilder.createSingleContentItem(
				XorStringDecoder.decode(new byte[]{}),
				null,
				null,
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}));

		itemList.addItem(item);

		AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), item.toString()));

		item = ItemListBuilder.createSingleContentItem(
				XorStringDecoder.decode(new byte[]{}),
				null,
				null,
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}));

		itemList.addItem(item);

		AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), item.toString()));

		item = ItemListBuilder.createPairedContentItem(
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}));

		itemList.addItem(item);

		AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), item.toString()));

		item = ItemListBuilder.createPairedContentItem(
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}));

		itemList.addItem(item);

		AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), item.toString()));

		return itemList;
	}
}
