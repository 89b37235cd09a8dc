/*
 * Produces fixed ItemList instances of tagged entries, picked by a string key. createByKey turns
 * the key into a position with lookup.indexOf and hands off to one of 25 builder methods. Each
 * builder starts a new ItemList and makes its entries through createEntry, which gives a token
 * plus one DefaultRequest, or createAlternateEntry, which gives a token plus a DefaultRequest and
 * a DefaultCommand. It adds each entry and passes a comparison of that entry's toString with
 * decoded text to DebugAssert. Every string argument comes from a decoder call made at the point
 * of use, so each call builds new objects.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringComparer;
import com.aspose.email.internal.collections.FieldMap;

/**
 * Every member is static, so the class is used without an instance. TEMPLATE_FIELDS is the only
 * field, and each builder works only on locals it creates itself, so calls made one after another
 * do not affect each other.
 */
class ItemListFactory {
  // Builds the item list registered under the given key; unknown keys give an empty list
  static ItemList createByKey(String key) {
    // Starts as a new empty list so that the default branch still returns a constructed list. Any
    // matched case discards this list and returns the one its builder made.
    ItemList itemList = new ItemList();
    // The position that lookup.indexOf gives for the key picks the builder. Positions 0 to 24 each
    // have a case, and any other value, for instance -1 or 25, goes to default. For example, a
    // position of 3 calls createDefaultItems and yields its three entries.
    switch (lookup.indexOf(key)) {
      // Each case assigns and then breaks, so exactly one builder runs per call and no case falls
      // through into the next one.
      case 0: {
        itemList = createFirstGroup();
        break;
      }
      case 1: {
        itemList = createSecondGroup();
        break;
      }
      case 2: {
        itemList = createThirdGroup();
        break;
      }
      case 3: {
        itemList = createDefaultItems();
        break;
      }
      case 4: {
        itemList = createAlternateItems();
        break;
      }
      case 5: {
        itemList = createItems();
        break;
      }
      case 6: {
        itemList = createFirstSampleList();
        break;
      }
      case 7: {
        itemList = createSecondSampleList();
        break;
      }
      // Cases 6 to 8 choose the three sample-list builders, whose lists hold two, two and one
      // entries.
      case 8: {
        itemList = createThirdSampleList();
        break;
      }
      // Cases 9 to 11 each return a list with one entry, made by createEntry alone.
      case 9: {
        itemList = createBasicItems();
        break;
      }
      case 10: {
        itemList = createFallbackItems();
        break;
      }
      case 11: {
        itemList = createSecondaryItems();
        break;
      }
      case 12: {
        itemList = createExtendedItems();
        break;
      }
      case 13: {
        itemList = createDefaultItems2();
        break;
      }
      case 14: {
        itemList = buildItemList();
        break;
      }
      case 15: {
        itemList = createItems2();
        break;
      }
      case 16: {
        itemList = createDefaultItems3();
        break;
      }
      case 17: {
        itemList = createDefaultItems4();
        break;
      }
      case 18: {
        itemList = createAlternateItems2();
        break;
      }
      case 19: {
        itemList = buildShortList();
        break;
      }
      // Cases 19 and 20 reach the builders that decode through EncodedStrings instead of
      // ResourceStringDecoder.
      case 20: {
        itemList = buildLongList();
        break;
      }
      case 21: {
        itemList = buildItemList2();
        break;
      }
      case 22: {
        itemList = createFullItemSet();
        break;
      }
      // Case 23 gives the smallest list here, with one single-request entry checked through
      // StringHelper.matches.
      case 23: {
        itemList = createSingleItemSet();
        break;
      }
      case 24: {
        itemList = buildItems();
        break;
      }
      // This branch runs for any position outside 0 to 24. Every builder calls addItem at least
      // once and this branch calls it never, so an empty result means no case matched.
      default:
        break;
    }
    // The value returned is never null, because every branch leaves itemList pointing at a list
    // built with new, either the default one or the one a builder returns.
    return itemList;
  }

  /**
   * Returns two entries: an alternate entry, then a single-request entry. For both, the
   * DebugAssert check runs before addItem, so the comparison is made while the list does not yet
   * hold that entry.
   */
  static ItemList createFirstGroup() {
    ItemList itemList = new ItemList();
    // Takes eleven arguments: the token, then five values for the request half and five for the
    // command half. Each half is ordered date, periodicity, organizer, attendees, summary, as
    // createAlternateEntry's parameters expect.
    TaggedValue entry = createAlternateEntry(
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {})
    );
    // Compares the decoded expected text with the alternate entry's string form before that entry
    // goes into itemList.
    DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[] {}),
      entry.toString()));
    itemList.addItem(entry);
    // Passing null for date and periodicity makes createEntry skip the DateStringField and the
    // RecurrenceProperty, which leaves three content lines: organizer, attendees and summary. The
    // variable entry is reused, and this works because the first value was already added.
    entry = createEntry(ResourceStringDecoder.decode(new byte[] {}), null, null,
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {})
    );

    DebugAssert.assertTrue(ResourceStringDecoder.decode(new byte[] {})
      .equals(entry.toString()));
    itemList.addItem(entry);
    // The list now holds the alternate entry first and the single-request entry second, in the
    // order addItem was called.
    return itemList;
  }

  /**
   * Holds one alternate entry. Unlike createFirstGroup, addItem runs before the check here, so the
   * entry is already in the list when its string form is compared.
   */
  static ItemList createSecondGroup() {
    ItemList itemList = new ItemList();
    TaggedValue entry = createAlternateEntry(
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {})
    );
    itemList.addItem(entry);
    DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[] {}),
      entry.toString()));
    // Returns a list of one item whose TaggedValue wraps both a request and a command.
    return itemList;
  }


	// Each entry is built from encoded resource strings, written to the debug output and added to the list.
	static ItemList createThirdGroup()
	{
		// Builds five entries in order: three alternate entries, then two single-request entries.
		// The variable item is reused, so each TaggedValue has to be added before the next
		// assignment replaces the reference, or the earlier entry would be lost.
		ItemList itemsGroup = new ItemList();
		TaggedValue item = createAlternateEntry(
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}));
		// Here, and for the next two alternate entries, the check comes before addItem. The two
		// single-request entries at the end are added first and checked afterwards.
		DebugAssert.assertTrue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				item.toString()));
		itemsGroup.addItem(item);

		item = createAlternateEntry(
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}));
		DebugAssert.assertTrue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				item.toString()));
		itemsGroup.addItem(item);

		item = createAlternateEntry(
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}));
		DebugAssert.assertTrue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				item.toString()));
		itemsGroup.addItem(item);

		// Null for date and periodicity again reduces the request to its organizer, attendees and
		// summary lines.
		item = createEntry(ResourceStringDecoder.decode(new byte[]{}), null, null, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		itemsGroup.addItem(item);
		DebugAssert.assertTrue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				item.toString()));

		item = createEntry(ResourceStringDecoder.decode(new byte[]{}), null, null, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		itemsGroup.addItem(item);
		DebugAssert.assertTrue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				item.toString()));
		// Returns all five entries in the order they were created.
		return itemsGroup;
	}

	// Each entry's string form is checked against its expected text.
	static ItemList createDefaultItems()
	{
		// oEntry is reused for the three entries, two alternate and one single-request. Each is
		// added to oItemList before the reference is overwritten, and each is checked only after
		// it has been added.
		ItemList oItemList = new ItemList();
		TaggedValue oEntry;


			oEntry = createAlternateEntry(ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}));
			oItemList.addItem(oEntry);

		// Uses DebugAssert.check instead of the assertTrue that most other builders use. The
		// compared value is the entry that was just added.
		DebugAssert.check(StringHelper.areEqual(ResourceStringDecoder
				.decode(new byte[] {}), oEntry.toString()));


			oEntry = createAlternateEntry(ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}));
			oItemList.addItem(oEntry);

		DebugAssert.check(StringHelper.areEqual(ResourceStringDecoder
				.decode(new byte[] {}), oEntry.toString()));


		// The expected text for the third entry is decoded before that entry is built and is kept
		// in getWhere1. The check after addItem compares against this stored value rather than
		// decoding again.
		final String getWhere1 = ResourceStringDecoder
				.decode(new byte[] {});

			// Single-request entry with null date and null periodicity, giving a request of three
			// content lines.
			oEntry = createEntry(ResourceStringDecoder
					.decode(new byte[] {}), null, null, ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}));
			oItemList.addItem(oEntry);

		DebugAssert.check(StringHelper.areEqual(getWhere1, oEntry.toString()));

		// The list holds the two alternate entries followed by the single-request one.
		return oItemList;
	}

	/**
	 * Returns three entries: one alternate entry followed by two single-request entries. Each is
	 * added to oItemList and then checked with DebugAssert.check.
	 */
	static ItemList createAlternateItems()
	{
		ItemList oItemList = new ItemList();
		TaggedValue oEntry;


			oEntry = createAlternateEntry(ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}));
			oItemList.addItem(oEntry);

		DebugAssert.check(StringHelper.areEqual(ResourceStringDecoder
				.decode(new byte[] {}), oEntry.toString()));


			// Both single-request entries in this builder pass null for date and periodicity, so
			// only organizer, attendees and summary become content lines.
			oEntry = createEntry(ResourceStringDecoder
					.decode(new byte[] {}), null, null, ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}));
			oItemList.addItem(oEntry);

		DebugAssert.check(StringHelper.areEqual(ResourceStringDecoder
				.decode(new byte[] {}), oEntry.toString()));


			oEntry = createEntry(ResourceStringDecoder
					.decode(new byte[] {}), null, null, ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}), ResourceStringDecoder
					.decode(new byte[] {}));
			oItemList.addItem(oEntry);

		DebugAssert.check(StringHelper.areEqual(ResourceStringDecoder
				.decode(new byte[] {}), oEntry.toString()));

		// The order in the returned list is alternate, single-request, single-request.
		return oItemList;
	}

    // Builds the item list, checking each entry against its first string after adding it.
    static ItemList createItems()
    {
        // Builds five entries: tv1 to tv3 from createAlternateEntry, then two single-request
        // entries that share the name new_tv1. The second assignment to new_tv1 works only because
        // the first value was already added.
        ItemList itemList = new ItemList();

        TaggedValue tv1 = ItemListFactory.createAlternateEntry(
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
        itemList.addItem(tv1);
        // The comparison here is StringHelper.matches, not the StringHelper.areEqual used by
        // builders such as createFirstSampleList.
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), tv1.toString()));

        TaggedValue tv2 = ItemListFactory.createAlternateEntry(
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
        itemList.addItem(tv2);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), tv2.toString()));

        TaggedValue tv3 = ItemListFactory.createAlternateEntry(
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
        itemList.addItem(tv3);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), tv3.toString()));

        // The single-request entries take the token, two nulls, then organizer, attendees and
        // summary, in createEntry's parameter order.
        TaggedValue new_tv1 = ItemListFactory.createEntry(
            ResourceStringDecoder.decode(new byte[] {}), null, null, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
        itemList.addItem(new_tv1);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), new_tv1.toString()));

        new_tv1 = ItemListFactory.createEntry(
            ResourceStringDecoder.decode(new byte[] {}), null, null, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
        itemList.addItem(new_tv1);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), new_tv1.toString()));
        // The three alternate entries come first in the list and the two single-request entries
        // last.
        return itemList;
    }

    /// <summary>Creates first data set</summary>
    static ItemList createFirstSampleList()
    {
        // The single-request entry comes first, then an alternate entry. Each is added before its
        // check.
        ItemList list = new ItemList();
        TaggedValue entry = createEntry(ResourceStringDecoder.decode(new byte[]{}), null, null, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        list.addItem(entry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), entry.toString()));
        // This alternate entry's item list holds a DefaultRequest and then a DefaultCommand, so
        // the second item in this list carries two commands against the first item's one.
        TaggedValue entry2 = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        list.addItem(entry2);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), entry2.toString()));
        return list;
    }

    /// <summary>Creates second data set</summary>
    static ItemList createSecondSampleList()
    {
        // Two alternate entries, so each of the two TaggedValues wraps both a request and a
        // command.
        ItemList list = new ItemList();
        TaggedValue entry = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        list.addItem(entry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), entry.toString()));
        TaggedValue entry2 = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        list.addItem(entry2);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), entry2.toString()));
        return list;
    }

    /// <summary>Creates third data set</summary>
    static ItemList createThirdSampleList()
    {
        // A single alternate entry, the smallest of the three sample lists.
        ItemList list = new ItemList();
        TaggedValue entry = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        list.addItem(entry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), entry.toString()));
        return list;
    }

    static ItemList createBasicItems()
    {
        // One single-request entry. createFallbackItems and createSecondaryItems have the same
        // shape, with one createEntry call, one addItem and one check.
        ItemList basicItems = new ItemList();

        // The token comes first, then null date and null periodicity, then organizer, attendees
        // and summary.
        TaggedValue entry = createEntry(ResourceStringDecoder.decode(new byte[] {}),
                null,
                null,
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}));

        basicItems.addItem(entry);

        // The check runs after addItem, so the list already holds the entry being compared.
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[] {}), entry.toString()));
        return basicItems;
    }

    static ItemList createFallbackItems()
    {
        // Same steps as createBasicItems: one single-request entry, added and then checked.
        ItemList fallbackItems = new ItemList();

        TaggedValue entry = createEntry(ResourceStringDecoder.decode(new byte[] {}),
                null,
                null,
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}));

        fallbackItems.addItem(entry);

        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[] {}), entry.toString()));
        return fallbackItems;
    }

    static ItemList createSecondaryItems()
    {
        // Same steps as createBasicItems: one single-request entry, added and then checked.
        ItemList secondaryItems = new ItemList();

        TaggedValue entry = createEntry(ResourceStringDecoder.decode(new byte[] {}),
                null,
                null,
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}));

        secondaryItems.addItem(entry);

        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[] {}), entry.toString()));
        return secondaryItems;
    }

    static ItemList createExtendedItems()
    {
        // Two entries: a single-request entry, then an alternate one.
        ItemList extendedItems = new ItemList();

        TaggedValue entry = createEntry(ResourceStringDecoder.decode(new byte[] {}),
                null,
                null,
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}));

        extendedItems.addItem(entry);

        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[] {}), entry.toString()));

        TaggedValue alternateEntry = createAlternateEntry(ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}));

        // Here the check runs before addItem, the reverse of the order used for this method's
        // first entry.
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[] {}), alternateEntry.toString()));
        extendedItems.addItem(alternateEntry);
        return extendedItems;
    }

	static ItemList CreateDefaultItems2()
	{
	    // Builds five entries: one single-request entry i1, then four alternate entries i2 to i5.
	    // Each is kept in its own variable and added before its check.
	    ItemList List = new ItemList();
	    TaggedValue i1 = createEntry(ResourceStringDecoder.decode(new byte[]{}),null,null,ResourceStringDecoder.decode(new byte[]{}),ResourceStringDecoder.decode(new byte[]{}),ResourceStringDecoder.decode(new byte[]{}));
	
	    List.addItem(i1);
	
	    // let's test our tagged values
	
	    DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), i1.toString()));
	
	    // From here on, each entry adds both a request and a command to its TaggedValue.
	    TaggedValue i2 = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
	
	    List.addItem(i2);
	
	//     let's test our tagged values
	
	    DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), i2.toString()));
	
	    TaggedValue i3 = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
	
	    List.addItem(i3);
	
	//     let's test our tagged values
	
	    DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), i3.toString()));
	
	    TaggedValue i4 = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
	
	    List.addItem(i4);
	
	//     let's test our tagged values
	
	    DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), i4.toString()));
	
	    TaggedValue i5 = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
	
	//     let's test our tagged values
	
	    List.addItem(i5);
	
	    DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), i5.toString()));
	    return List;
	}

    /**
     * Builds six entries: one single-request entry followed by five alternate entries, all through
     * the reused variable item. Each is added, then checked.
     */
    static ItemList buildItemList() {
        ItemList value = new ItemList();
        TaggedValue item = createEntry(ResourceStringDecoder.decode(new byte[]{}), null, null, ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        value.addItem(item);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}),
                item.toString()));
        // The eleven arguments are spread unevenly over the lines, but their count and order are
        // the same as in every other createAlternateEntry call: token, five request values, five
        // command values.
        item = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        value.addItem(item);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), item.toString()));
        item = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        value.addItem(item);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), item.toString()));
        item = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        value.addItem(item);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), item.toString()));
        item = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        value.addItem(item);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), item.toString()));
        item = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        value.addItem(item);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), item.toString()));
        return value;
    }

	/**
	 * Creates an ItemList with six entries, asserting each entry's string form after adding it.
	 */
	static ItemList createItems2()
	{
		// Three single-request entries come first, then three alternate entries. toValue is
		// reused, so each entry is added before it is reassigned.
		ItemList items = new ItemList();
		TaggedValue toValue;
		
		toValue = ItemListFactory.createEntry(ResourceStringDecoder.decode(new byte[]{}), null, null, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		items.addItem(toValue);
		DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), toValue.toString()));

		toValue = ItemListFactory.createEntry(ResourceStringDecoder.decode(new byte[]{}), null, null, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		items.addItem(toValue);
		DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), toValue.toString()));

		toValue = ItemListFactory.createEntry(ResourceStringDecoder.decode(new byte[]{}), null, null, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		items.addItem(toValue);
		DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), toValue.toString()));
		// The first alternate entry in this builder is the fourth item of the list.
		toValue = ItemListFactory.createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		items.addItem(toValue);
		DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), toValue.toString()));

		toValue = ItemListFactory.createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		items.addItem(toValue);
		DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), toValue.toString()));

		toValue = ItemListFactory.createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		items.addItem(toValue);
		DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), toValue.toString()));
		return items;
	}

    // Builds the entries and checks the string form of each one.
    static ItemList createDefaultItems3() {
        // Decodes with StringDecoder and compares with StringComparer.isEqual, instead of
        // ResourceStringDecoder and StringHelper. Yields five single-request entries and a sixth,
        // alternate entry.
        ItemList itemList = new ItemList();

        // Each single-request entry has its own variable, from item1 to item5, and each is added
        // before its check.
        TaggedValue item1 = createEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item1);
        DebugAssert.assertTrue(StringComparer.isEqual(StringDecoder.decode(new byte[]{}),
                item1.toString()));

        TaggedValue item2 = createEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item2);
        DebugAssert.assertTrue(StringComparer.isEqual(StringDecoder.decode(new byte[]{}),
                item2.toString()));

        TaggedValue item3 = createEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item3);
        DebugAssert.assertTrue(StringComparer.isEqual(StringDecoder.decode(new byte[]{}),
                item3.toString()));

        TaggedValue item4 = createEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item4);
        DebugAssert.assertTrue(StringComparer.isEqual(StringDecoder.decode(new byte[]{}),
                item4.toString()));

        TaggedValue item5 = createEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item5);
        DebugAssert.assertTrue(StringComparer.isEqual(StringDecoder.decode(new byte[]{}),
                item5.toString()));

        // Only the last entry in this builder is an alternate entry, so only the sixth item
        // carries a command as well as a request.
        TaggedValue item6 = createAlternateEntry(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item6);
        DebugAssert.assertTrue(StringComparer.isEqual(StringDecoder.decode(new byte[]{}),
                item6.toString()));
        return itemList;
    }

    static ItemList createDefaultItems4() {
        // Takes its strings from ResourceStringDecoder.toString rather than decode. The list gets
        // three single-request entries and one alternate entry, each added and then checked.
        ItemList items = new ItemList();

        TaggedValue firstEntry = createEntry(ResourceStringDecoder.toString(new byte[]{}), null, null, ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));

        items.addItem(firstEntry);
        // each entry must render back to its expected text
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}),
                firstEntry.toString()));

        TaggedValue secondEntry = createEntry(ResourceStringDecoder.toString(new byte[]{}), null, null, ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));
        items.addItem(secondEntry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}), secondEntry.toString()));

        TaggedValue thirdEntry = createEntry(ResourceStringDecoder.toString(new byte[]{}), null, null, ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));
        items.addItem(thirdEntry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}), thirdEntry.toString()));

        // The alternate entry is built last, so it becomes the fourth and final item.
        TaggedValue fourthEntry = createAlternateEntry(ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));

        items.addItem(fourthEntry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}),
                fourthEntry.toString()));

        return items;
    }

    static ItemList createAlternateItems2() {
        // Same layout as createDefaultItems4: three single-request entries and one alternate
        // entry, each added before its check, with strings from ResourceStringDecoder.toString.
        ItemList items = new ItemList();

        TaggedValue firstEntry = createEntry(ResourceStringDecoder.toString(new byte[]{}), null, null, ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));
        items.addItem(firstEntry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}),
                firstEntry.toString()));

        TaggedValue secondEntry = createEntry(ResourceStringDecoder.toString(new byte[]{}), null, null, ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));
        items.addItem(secondEntry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}),
                secondEntry.toString()));

        TaggedValue thirdEntry = createEntry(ResourceStringDecoder.toString(new byte[]{}), null, null, ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));
        items.addItem(thirdEntry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}),
                thirdEntry.toString()));

        // The alternate entry closes the list as its fourth item.
        TaggedValue fourthEntry = createAlternateEntry(ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}), ResourceStringDecoder.toString(new byte[]{}),
                ResourceStringDecoder.toString(new byte[]{}));

        items.addItem(fourthEntry);
        DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.toString(new byte[]{}), fourthEntry.toString()));

        return items;
    }

    // Builds a list of two entries and reports each added entry.
    static ItemList buildShortList()
    {
        // modestList receives a single-request entry and then an alternate entry. Every string
        // comes from EncodedStrings.decode.
        ItemList modestList = new ItemList();

        TaggedValue item1 = createEntry(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        modestList.addItem(item1);
        DebugAssert.assertTrue(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item1.toString()));

        TaggedValue item2 = createAlternateEntry(EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}));
        modestList.addItem(item2);
        DebugAssert.assertTrue(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item2.toString()));

        return modestList;
    }

    // Builds a list of five entries and reports each added entry.
    static ItemList buildLongList()
    {
        // The order is alternate, three single-request, alternate, so the two alternate entries
        // sit at both ends of largeList.
        ItemList largeList = new ItemList();
        TaggedValue item1 = createAlternateEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        largeList.addItem(item1);
        DebugAssert.assertTrue(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item1.toString()));

        // The middle three entries all pass null for date and periodicity.
        TaggedValue item2 = createEntry(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        largeList.addItem(item2);
        DebugAssert.assertTrue(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item2.toString()));

        TaggedValue item3 = createEntry(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        largeList.addItem(item3);
        DebugAssert.assertTrue(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item3.toString()));

        TaggedValue item4 = createEntry(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        largeList.addItem(item4);
        DebugAssert.assertTrue(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item4.toString()));

        TaggedValue item5 = createAlternateEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        largeList.addItem(item5);
        DebugAssert.assertTrue(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item5.toString()));

        // The five entries are returned in the order they were added.
        return largeList;
    }

	static ItemList buildItemList2() {
		// Builds five entries: three single-request entries, then two alternate entries, all
		// assigned to entry. The calls are qualified with ItemListFactory, which reaches the same
		// static methods as the unqualified calls in other builders.
		ItemList list = new ItemList();
		TaggedValue entry;
		entry = ItemListFactory.createEntry(
				ResourceStringDecoder.decode(new byte[] {}),
				null,
				null,
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}));
		list.addItem(entry);
		DebugAssert.assertTrue(StringHelper.areEqual(
				ResourceStringDecoder.decode(new byte[] {}),
				entry.toString()));
		entry = ItemListFactory.createEntry(
				ResourceStringDecoder.decode(new byte[] {}),
				null,
				null,
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}));
		list.addItem(entry);
		DebugAssert.assertTrue(StringHelper.areEqual(
				ResourceStringDecoder.decode(new byte[] {}),
				entry.toString()));
		entry = ItemListFactory.createEntry(
				ResourceStringDecoder.decode(new byte[] {}),
				null,
				null,
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}));
		list.addItem(entry);
		DebugAssert.assertTrue(StringHelper.areEqual(
				ResourceStringDecoder.decode(new byte[] {}),
				entry.toString()));
		// The two alternate entries end the list, after the three single-request ones.
		entry = ItemListFactory.createAlternateEntry(ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}));
		list.addItem(entry);
		DebugAssert.assertTrue(StringHelper.areEqual(
				ResourceStringDecoder.decode(new byte[] {}),
				entry.toString()));
		entry = ItemListFactory.createAlternateEntry(ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {}));
		list.addItem(entry);
		DebugAssert.assertTrue(StringHelper.areEqual(
				ResourceStringDecoder.decode(new byte[] {}),
				entry.toString()));
		return list;
	}

    static ItemList createFullItemSet() {
        // list and each value are final, so none can be reassigned. The five entries are two
        // single-request ones, then three alternate ones, compared with StringHelper.matches.
        final ItemList list = new ItemList();
        final TaggedValue value1 = createEntry(ResourceStringDecoder.decode(new byte[] {}), null, null, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        list.addItem(value1);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), value1.toString()));
        final TaggedValue value2 = createEntry(ResourceStringDecoder.decode(new byte[] {}), null, null, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        list.addItem(value2);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), value2.toString()));
        final TaggedValue value3 = createAlternateEntry(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        list.addItem(value3);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), value3.toString()));
        final TaggedValue value4 = createAlternateEntry(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        list.addItem(value4);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), value4.toString()));
        final TaggedValue value5 = createAlternateEntry(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        list.addItem(value5);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), value5.toString()));
        return list;
    }

    static ItemList createSingleItemSet() {
        // One single-request entry, added and then checked with StringHelper.matches.
        final ItemList list = new ItemList();
        final TaggedValue value = createEntry(ResourceStringDecoder.decode(new byte[] {}), null, null, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        list.addItem(value);
        DebugAssert.assertTrue(StringHelper.matches(ResourceStringDecoder.decode(new byte[] {}), value.toString()));
        return list;
    }

	static ItemList buildItems()
	{
		// Two entries, single-request then alternate, decoded with StringDecoder. The extra braces
		// only open scopes that declare nothing, so the steps run exactly as a flat add-then-check
		// sequence would.
		ItemList items = new ItemList();
		TaggedValue first = createEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
		{
			items.addItem(first);
			{
				DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), first.toString()));
			}
		}
		TaggedValue second = createAlternateEntry(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
		{
			items.addItem(second);
			{
				DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),
					second.toString()));
			}
		}
		return items;
	}

	/**
	 * Builds a TaggedValue whose first collection holds only the token, as a StringNode, and whose
	 * item list holds one DefaultRequest over the content lines. Lines go in the fixed order date,
	 * organizer, attendees, periodicity, summary, which differs from the parameter order. Date and
	 * periodicity are dropped when null, while organizer, attendees and summary are always added.
	 * Example: createEntry(t, null, null, o, a, s) gives three lines, AddressProperty(o),
	 * AddressListProperty(a) and TextProperty(s). With date d and periodicity p it gives five.
	 */
	static TaggedValue createEntry(String token, String date, String periodicity, String organizer, String
		attendees, String summary)
	{
		ContentLineCollection valueItems = new ContentLineCollection();
		// Every createEntry call in this class passes null here and for periodicity, so for those
		// callers this branch and the recurrence branch below never run.
		if (date != null)
		{
			valueItems.add(new DateStringField(date));
		}
		// Organizer and attendees are added with no test, so every request built here has these
		// two lines.
		valueItems.add(new AddressProperty(organizer));
		valueItems.add(new AddressListProperty(attendees));
		// The recurrence line is placed after attendees and before the summary, even though
		// periodicity comes before organizer in the parameters.
		if (periodicity != null)
		{
			// Each RecurrenceProperty gets its own new HeaderCollection2, so no header collection
			// is shared between entries.
			valueItems.add(new RecurrenceProperty(new HeaderCollection2(), periodicity));
		}
		valueItems.add(new TextProperty(summary));
		// The request is made only after every content line has been added to valueItems.
		DefaultRequest command = new DefaultRequest(valueItems);
		ContentLineCollection tokenItems = new ContentLineCollection();
		// The token is the only line in tokenItems. That collection becomes the TaggedValue's
		// first argument, with the one-request list as the second.
		tokenItems.add(new StringNode(token));
		ItemList valueList = new ItemList();
		valueList.addItem(command);
		return new TaggedValue(tokenItems, valueList);
	}

	/**
	 * Builds a TaggedValue from a token and two sets of five values. The first set fills
	 * valueItems, which becomes a DefaultRequest, and the second fills tokenItems, which becomes a
	 * DefaultCommand; the token goes into props. Each set gets its lines in the order date,
	 * organizer, attendees, periodicity, summary, with date and periodicity skipped when null.
	 * Example: date1 d, periodicity1 null, date2 null and periodicity2 p give a request of
	 * DateStringField(d), AddressProperty, AddressListProperty, TextProperty, and a command of
	 * AddressProperty, AddressListProperty, RecurrenceProperty(p), TextProperty.
	 */
	static TaggedValue createAlternateEntry(String token, String date1, String periodicity1, String 
		organizer1, String attendees1, String summary1, String date2, String periodicity2, String
		organizer2, String attendees2, String summary2)
	{
		ContentLineCollection valueItems = new ContentLineCollection();
		ContentLineCollection tokenItems = new ContentLineCollection();
		// The two sets are filled side by side, one kind of line at a time, and each collection
		// still ends up in the same per-set order that createEntry produces.
		if (date1 != null)
		{
			valueItems.add(new DateStringField(date1));
		}
		if (date2 != null)
		{
			tokenItems.add(new DateStringField(date2));
		}
		// The organizer and attendees of both sets are added with no null test, so each collection
		// always has these two lines.
		valueItems.add(new AddressProperty(organizer1));
		valueItems.add(new AddressListProperty(attendees1));
		tokenItems.add(new AddressProperty(organizer2));
		tokenItems.add(new AddressListProperty(attendees2));
		// Recurrence lines are added after the address lines in both collections, so a present
		// periodicity never comes before organizer or attendees.
		if (periodicity1 != null)
		{
			valueItems.add(new RecurrenceProperty(new HeaderCollection2(), periodicity1));
		}
		if (periodicity2 != null)
		{
			tokenItems.add(new RecurrenceProperty(new HeaderCollection2(), periodicity2));
		}
		// The summaries are added last, so each collection ends with its TextProperty.
		valueItems.add(new TextProperty(summary1));
		tokenItems.add(new TextProperty(summary2));
		// DefaultRequest takes the first set and DefaultCommand the second. Swapping the two
		// collections would swap which values end up in the request.
		DefaultRequest command1 = new DefaultRequest(valueItems);
		DefaultCommand command2 = new DefaultCommand(tokenItems);
		ContentLineCollection props = new ContentLineCollection();
		// As in createEntry, the token is the only line of the TaggedValue's first collection.
		props.add(new StringNode(token));
		ItemList valueList = new ItemList();
		// valueList gets the request and then the command, which gives two items where createEntry
		// gives one.
		valueList.addItem(command1);
		valueList.addItem(command2);
		return new TaggedValue(props, valueList);
	}

	/**
	 * Built once, when the class is initialized, from 25 decoded strings passed to FieldMap in
	 * order. Because the field is static final, this decoding runs once per class load and not on
	 * each builder call.
	 */
	private static final FieldMap TEMPLATE_FIELDS = new FieldMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
}
