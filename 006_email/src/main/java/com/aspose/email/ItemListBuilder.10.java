package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListBuilder {

	static ItemList2 createEntries() {
		ItemList2 rv = new ItemList2();

		ContentItem item1 = createSingleContentItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item1);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item1.toString()));

		ContentItem item2 = createSingleContentItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item2);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item2.toString()));

		ContentItem item3 = createSingleContentItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item3);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item3.toString()));

		ContentItem item4 = createPairedContentItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item4);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item4.toString()));

		return rv;
	}

	static ItemList2 createDefaultEntries() {
		ItemList2 rv = new ItemList2();

		ContentItem item1 = createSingleContentItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item1);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item1.toString()));

		ContentItem item2 = createSingleContentItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item2);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item2.toString()));

		ContentItem item3 = createSingleContentItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item3);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item3.toString()));

		ContentItem item4 = createPairedContentItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item4);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item4.toString()));

		return rv;
	}

}
