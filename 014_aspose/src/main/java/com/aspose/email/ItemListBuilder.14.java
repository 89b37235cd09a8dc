/*
 * Builds fixed lists of AttributedName entries whose text is held as byte arrays and turned into
 * strings by ResourceStringReader.decodeString. Each builder creates a new EntryList2, makes each
 * entry with createElement or createElementWithOptions, and appends it with addItem. It then
 * passes DebugChecks.require the result of comparing a decoded expected string with the entry's
 * toString. The two builders share no state, so they can be called in any order, and each call
 * returns a new list.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Holds only static builders; nothing here keeps instance state.
 */
class ItemListBuilder
{
	/**
	 * Returns five entries in a fixed order: two from the six-argument createElement, then three
	 * from the eleven-argument createElementWithOptions.
	 */
	static EntryList2 buildItemList3()
	{
		EntryList2 list = new EntryList2();
		// The same variable is reused for every entry, so each check reads the entry that was just
		// added.
		AttributedName item;

		// In this shorter form the second and third arguments are null, and the other four are
		// decoded strings.
		item = createElement(
				ResourceStringReader.decodeString(new byte[] {}),
				null,
				null,
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}));
		list.addItem(item);
		// The check runs after addItem, so the entry is already in the list when its text is
		// compared.
		DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[] {}), item.toString()));
		item = createElement(
				ResourceStringReader.decodeString(new byte[] {}),
				null,
				null,
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}));
		list.addItem(item);
		DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[] {}), item.toString()));
		// All eleven arguments are decoded strings; none is null here.
		item = createElementWithOptions(
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}));
		list.addItem(item);
		DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[] {}), item.toString()));
		item = createElementWithOptions(
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}));
		list.addItem(item);
		DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[] {}), item.toString()));
		item = createElementWithOptions(
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}));
		list.addItem(item);
		DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[] {}), item.toString()));
		return list;
	}

	/**
	 * Follows the same pattern as buildItemList3 but with one createElement entry, so the returned
	 * list holds one item.
	 */
	static EntryList2 buildSingleItemList()
	{
		EntryList2 list = new EntryList2();
		AttributedName item;
		item = createElement(
				ResourceStringReader.decodeString(new byte[] {}),
				null,
				null,
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}),
				ResourceStringReader.decodeString(new byte[] {}));
		list.addItem(item);
		// Compares the decoded expected text with the single entry's toString, as in the longer
		// builder.
		DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[] {}), item.toString()));

		return list;
	}
	
}
