package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory
{
	static NamedItemList BuildDefaultItems2()
	{
		NamedItemList list = new NamedItemList();
		SettingsContainer container = CreateAlternateEntity(StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}));
		list.addItem(container);
		// each added entry must render as its expected text
		DebugChecks.check(StringHelper.equals(StringDecoder.getString(new byte[]{}), container.toString()));
		container = CreateAlternateEntity(StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}));
		list.addItem(container);
		DebugChecks.check(StringHelper.equals(StringDecoder.getString(new byte[]{}), container.toString()));
		container = CreateAlternateEntity(StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}));
		list.addItem(container);
		DebugChecks.check(StringHelper.equals(StringDecoder.getString(new byte[]{}), container.toString()));
		container = CreateSimpleEntity(StringDecoder.getString(new byte[]{}), 
				null, 
				null, 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}));
		list.addItem(container);
		DebugChecks.check(StringHelper.equals(StringDecoder.getString(new byte[]{}), container.toString()));
		container = CreateSimpleEntity(StringDecoder.getString(new byte[]{}), 
				null, 
				null, 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}));
		list.addItem(container);
		DebugChecks.check(StringHelper.equals(StringDecoder.getString(new byte[]{}), container.toString()));
		return list;
	}
}
