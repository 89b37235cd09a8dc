package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary>
/// Builds lists of sample items; each created item is checked against its expected text.
/// </summary>
class SampleSetBuilder
{
	
	static NamedItemList buildPrimaryItems()
	{
		NamedItemList primaryItems = new NamedItemList();
		
		final Item item0 = createItem( StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) );
		primaryItems.addItem( item0 );
		Assertions.check( StringHelper.areEqual(StringDecoder.decode(new byte[] {}), item0.toString()) );
		
		final Item item1 = createItem( StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) );
		primaryItems.addItem(  item1  );
		Assertions.check( StringHelper.areEqual(StringDecoder.decode(new byte[] {}), item1.toString()) );
		
		return primaryItems;
	}
	
	static NamedItemList buildSecondaryItems()
	{
		NamedItemList items = new NamedItemList();
		
		final Item item0 = createItem( StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) );
		items.addItem( item0 );
		Assertions.check( StringHelper.areEqual(StringDecoder.decode(new byte[] {}), item0.toString()) );
		
		final Item item1 = createItem( StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) );
		items.addItem( item1 );
		Assertions.check( StringHelper.areEqual(StringDecoder.decode(new byte[] {}), item1.toString()) );
		
		return items;
	}
	
	static NamedItemList buildTertiaryItems()
	{
		NamedItemList items = new NamedItemList();
		
		final Item item2 = createItem( StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) );
		items.addItem( item2 );
		Assertions.check( StringHelper.areEqual(StringDecoder.decode(new byte[] {}), item2.toString()) );
		
		return items;
	}
}
