package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory {
	/**
	 * Creates items list
	 * 
	 * @return the list holding the created items
	 */
	static NamedItemList createItemList() {
		NamedItemList result = new NamedItemList();
		SettingsContainer item = createSimpleEntity(
			StringDecoder.decode(new byte[]{}),
			null,
			null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);
		result.addItem(item);
		DebugChecks.check(  StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString() ));
		item =createSimpleEntity(
			StringDecoder.decode(new byte[]{}),
			null,
			null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);
		result.addItem(item);
		DebugChecks.check( StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));
		item = createSimpleEntity(
			StringDecoder.decode(new byte[]{}),
			null,
			null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);
		result.addItem(item);
		DebugChecks.check(  StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString() ));
		item =createAlternateEntity(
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
		result.addItem(item);
		DebugChecks.check(  StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString() ));	
		item = createAlternateEntity(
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
		result.addItem(item);
		DebugChecks.check(  StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));
		item = createAlternateEntity(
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
		result.addItem(item);
		DebugChecks.check(  StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString() ));
		return result;
	}
}
