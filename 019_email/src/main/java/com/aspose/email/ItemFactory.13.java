package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory
{
	static NamedItemList createItems()
	{
		NamedItemList namedItems = new NamedItemList();

		SettingsContainer item1 = createSimpleEntity(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}));
		namedItems.addItem(item1);
		DebugChecks.check(StringHelper.areEqual(EncodedStrings.decode(new byte[]{}), item1.toString()));

		SettingsContainer item2 = createSimpleEntity(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}));
		namedItems.addItem(item2);
		DebugChecks.check(StringHelper.areEqual(EncodedStrings.decode(new byte[]{}), item2.toString()));

		SettingsContainer item3 = createSimpleEntity(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}));
		namedItems.addItem(item3);
		DebugChecks.check(StringHelper.areEqual(EncodedStrings.decode(new byte[]{}), item3.toString()));

		SettingsContainer item4 = createAlternateEntity(EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}));
		namedItems.addItem(item4);
		DebugChecks.check(StringHelper.areEqual(EncodedStrings.decode(new byte[]{}), item4.toString()));

		SettingsContainer item5 = createAlternateEntity(EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}));
		namedItems.addItem(item5);
		DebugChecks.check(StringHelper.areEqual(EncodedStrings.decode(new byte[]{}), item5.toString()));

		return namedItems;
	}
}
