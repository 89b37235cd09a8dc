package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListBuilder {

	// Builds the item list from five content items, checking each one's string form.
	static ItemList2 buildItemList() {
		ItemList2 imageList = new ItemList2();

		{
			ContentItem contentItem = createSingleContentItem(
					XorStringDecoder.decode(new byte[] {}), null, null,
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}));
			imageList.addItem(contentItem);
			AssertionHelper.assertTrue(StringUtils.contains(
					XorStringDecoder.decode(new byte[] {}),
					contentItem.toString()));
		}
		{
			ContentItem contentItem = createPairedContentItem(
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}));
			imageList.addItem(contentItem);
			AssertionHelper.assertTrue(StringUtils.contains(
					XorStringDecoder.decode(new byte[] {}),
					contentItem.toString()));
		}
		{
			ContentItem contentItem = createPairedContentItem(
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}));
			imageList.addItem(contentItem);
			AssertionHelper.assertTrue(StringUtils.contains(
					XorStringDecoder.decode(new byte[] {}),
					contentItem.toString()));
		}
		{
			ContentItem contentItem = createPairedContentItem(
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}));
			imageList.addItem(contentItem);
			AssertionHelper.assertTrue(StringUtils.contains(
					XorStringDecoder.decode(new byte[] {}),
					contentItem.toString()));
		}
		{
			ContentItem contentItem = createPairedContentItem(
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}));
			imageList.addItem(contentItem);
			AssertionHelper.assertTrue(StringUtils.contains(
					XorStringDecoder.decode(new byte[] {}),
					contentItem.toString()));
		}
		return imageList;
	}
}
