/*
 * Two static methods build an ItemList by creating Item objects with buildSingleEntry or
 * buildDualEntry, adding each to a fresh list and then logging a decoded prefix joined to the
 * item's toString. createExtendedItems2 returns five items, two single-entry and then three
 * dual-entry; createBasicItems returns one single-entry item. No state is shared between calls.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory
{

	/**
	 * Each call builds a new list, so callers never share one, and list order matches creation
	 * order item01 to item05.
	 */
	static ItemList createExtendedItems2() {
		ItemList itmLst = new ItemList();

		// The single-entry form takes six arguments; the second and third are always null in this
		// class.
		Item item01 = buildSingleEntry(
				StringDecoder.decode( new byte[]{} ), null, null,
				StringDecoder.decode( new byte[]{} ), StringDecoder
				.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ) );
		itmLst.addItem( item01 );
		// Logging runs after addItem, so if toString throws here the item is already in the list.
		Logger2.log( StringHelper.concat( StringDecoder.decode( new byte[]{} ), item01.toString() ) );

		Item item02 = buildSingleEntry(
				StringDecoder.decode( new byte[]{} ), null, null,
				StringDecoder.decode( new byte[]{} ), StringDecoder
				.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ) );
		itmLst.addItem( item02 );
		Logger2.log( StringHelper.concat( StringDecoder.decode( new byte[]{} ), item02.toString() ) );

		// The dual-entry form takes eleven decoded string arguments and none are null.
		Item item03 = buildDualEntry(
				StringDecoder.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ),
				StringDecoder.decode( new byte[]{} ), StringDecoder
				.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ),
				StringDecoder.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ),
				StringDecoder.decode( new byte[]{} ), StringDecoder
				.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ) );
		itmLst.addItem( item03 );
		Logger2.log( StringHelper.concat( StringDecoder.decode( new byte[]{} ), item03.toString() ) );

		Item item04 = buildDualEntry(
				StringDecoder.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ),
				StringDecoder.decode( new byte[]{} ), StringDecoder
				.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ),
				StringDecoder.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ),
				StringDecoder.decode( new byte[]{} ), StringDecoder
				.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ) );
		itmLst.addItem( item04 );
		Logger2.log(StringHelper.concat( StringDecoder.decode( new byte[]{} ), item04.toString() ));
		Item item05 = buildDualEntry(
				StringDecoder.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ),
				StringDecoder.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ),
				StringDecoder.decode( new byte[]{} ), StringDecoder
						.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ),
				StringDecoder.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ),
				StringDecoder.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ) );
		itmLst.addItem( item05 );
		// By this point the list holds five items, which is what the caller gets back.
		Logger2.log(StringHelper.concat( StringDecoder.decode( new byte[]{} ), item05.toString() ));

		return itmLst;
	}

	/**
	 * Repeats the argument expressions of item01 in createExtendedItems2, so the one item here is
	 * built the same way.
	 */
	static ItemList createBasicItems() {
		ItemList itmLst = new ItemList();

		Item item01 = buildSingleEntry(
				StringDecoder.decode( new byte[]{} ), null, null,
				StringDecoder.decode( new byte[]{} ), StringDecoder
				.decode( new byte[]{} ), StringDecoder.decode( new byte[]{} ) );
		itmLst.addItem( item01 );
		Logger2.log(StringHelper.concat( StringDecoder.decode( new byte[]{} ), item01.toString() ));

		// Always a one-element list.
		return itmLst;
	}
}
