/*
 * Builds fixed lists of entries, either chosen by name through suiteForName or returned directly
 * by the standalone builder methods. suiteForName looks up a name's position in defaultTemplates
 * and hands off to one of twenty-five suite builders, or returns an empty EntryList2 when no case
 * matches. Every builder follows the same path: it creates a fresh list and makes each entry with
 * createElement (six strings, the second and third null) or createElementWithOptions (eleven
 * strings). It then adds the entry and passes a value built from the entry's toString() to
 * DebugChecks, or to Debug in one method. Every string argument is decoded from its own byte array
 * at the moment of the call. Apart from the defaultTemplates lookup, the builders touch no shared
 * state, so each call returns a new list that no other call holds.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Every method shown is static and none reads instance state, so callers use the class only
 * through its static builders.
 */
class ItemListBuilder {
    // Looks up the suite index for the given name and builds that suite; unknown names yield an empty list.
    static EntryList2 suiteForName(String name) {
        // This list is the result only when the switch falls to default, because that branch
        // leaves it untouched. When a case matches, the builder's own list replaces it and this
        // one is discarded.
        EntryList2 list = new EntryList2();
        // The index picks a builder in order, one case per position. Position 0 gives
        // buildFirstSuite, position 2 gives buildThirdSuite, and position 24 gives
        // buildTwentyFifthSuite. Any result outside 0 to 24, including -1, matches no case.
        switch (defaultTemplates.indexOf(name)) {
            case 0:
                list = buildFirstSuite();
                break;
            case 1:
                list = buildSecondSuite();
                break;
            case 2:
                list = buildThirdSuite();
                break;
            case 3:
                list = buildFourthSuite();
                break;
            case 4:
                list = buildFifthSuite();
                break;
            case 5:
                list = buildSixthSuite();
                break;
            case 6:
                list = buildSeventhSuite();
                break;
            case 7:
                list = buildEighthSuite();
                break;
            case 8:
                list = buildNinthSuite();
                break;
            case 9:
                list = buildTenthSuite();
                break;
            case 10:
                list = buildEleventhSuite();
                break;
            case 11:
                list = buildTwelfthSuite();
                break;
            case 12:
                list = buildThirteenthSuite();
                break;
            case 13:
                list = buildFourteenthSuite();
                break;
            case 14:
                list = buildFifteenthSuite();
                break;
            case 15:
                list = buildSixteenthSuite();
                break;
            case 16:
                list = buildSeventeenthSuite();
                break;
            case 17:
                list = buildEighteenthSuite();
                break;
            case 18:
                list = buildNineteenthSuite();
                break;
            case 19:
                list = buildTwentiethSuite();
                break;
            case 20:
                list = buildTwentyFirstSuite();
                break;
            case 21:
                list = buildTwentySecondSuite();
                break;
            case 22:
                list = buildTwentyThirdSuite();
                break;
            case 23:
                list = buildTwentyFourthSuite();
                break;
            case 24:
                list = buildTwentyFifthSuite();
                break;
            // No exception is raised and no builder runs here, so an unknown name yields an empty
            // list instead of a failure.
            default:
                break;
        }
        // The caller gets either the list the selected builder made or the empty one from the
        // start of the method, never null.
        return list;
    }

    /**
     * Returns two entries: one from the eleven-argument factory, then one from the six-argument
     * factory.
     */
    static EntryList2 buildFirstSuite() {
        EntryList2 list = new EntryList2();

        // Each of the eleven arguments is decoded from its own byte array at this call, and
        // nothing is cached. Every call to buildFirstSuite decodes them again and builds a new
        // element.
        TimeZoneComponent element = ItemListBuilder.createElementWithOptions(
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}));
        // StringHelper.areEqual compares a decoded expected text with the element's toString(),
        // and its result goes to DebugChecks.require. Because this check runs before addItem, the
        // element joins the list only after the check call returns. If the factory returned null,
        // toString() would throw NullPointerException before anything is added.
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[] {}), element.toString()));
        list.addItem(element);

        // The six-argument form passes null in its second and third positions, where the other
        // factory receives decoded strings. Rebinding element does not touch the first object,
        // which is already in the list.
        element = ItemListBuilder.createElement(StringDecoder.decodeString(new byte[] {}), null, null,
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}));
        // This check calls String.equals on the decoded text rather than StringHelper.areEqual, so
        // the decoded string is the receiver and must not be null. It also runs before addItem.
        DebugChecks.require(StringDecoder.decodeString(new byte[] {}).equals(element.toString()));
        list.addItem(element);

        return list;
    }

    /**
     * Builds a list with a single entry from the eleven-argument factory.
     */
    static EntryList2 buildSecondSuite() {
        EntryList2 list = new EntryList2();

        TimeZoneComponent element = ItemListBuilder.createElementWithOptions(
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}));
        // Here addItem runs before the check, the reverse of buildFirstSuite, so the element is
        // already in the list when DebugChecks.require is called.
        list.addItem(element);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[] {}), element.toString()));

        return list;
    }

    /**
     * Returns an ItemList, not an EntryList2, holding five elements: three from
     * createElementWithOptions followed by two from createElement.
     */
    static ItemList createItems()
    {
        // Each item is built, its string form is checked, and it is added to the list
        ItemList items = new ItemList();
        // e0 is typed AttributedName and rebound for every element. Each object is handed to
        // addItem before the next assignment, so the list keeps all five rather than only the
        // last.
        AttributedName e0 = ItemListBuilder.createElementWithOptions(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        // For the three eleven-argument elements the StringHelper.equal check comes before
        // addItem. For the last two the order is reversed.
        DebugChecks.require(StringHelper.equal(EncodedStrings.decode(new byte[]{}), e0.toString()));
        items.addItem(e0);
        e0 = ItemListBuilder.createElementWithOptions(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        DebugChecks.require(StringHelper.equal(EncodedStrings.decode(new byte[]{}), e0.toString()));
        items.addItem(e0);
        e0 = ItemListBuilder.createElementWithOptions(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        DebugChecks.require(StringHelper.equal(EncodedStrings.decode(new byte[]{}), e0.toString()));
        items.addItem(e0);
        // The nulls fill the second and third parameters of the six-argument factory. The first
        // and the last three positions take decoded strings.
        e0 = ItemListBuilder.createElement(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        // From this element on, addItem comes first and the check second. A failing check
        // therefore happens after the element is already in items.
        items.addItem(e0);
        DebugChecks.require(StringHelper.equal(EncodedStrings.decode(new byte[]{}), e0.toString()));
        e0 = ItemListBuilder.createElement(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(e0);
        DebugChecks.require(StringHelper.equal(EncodedStrings.decode(new byte[]{}), e0.toString()));
        return items;
    }

    // Each element added to the list is checked against its expected string form.
    static EntryList2 createDefaultEntries()
    {
        // Three elements in total: two from createElementWithOptions, then one from createElement.
        EntryList2 list1 = new EntryList2();
        // ttt holds one expected text so that it can be decoded before the third element is built
        // and compared after that element is added.
        String ttt;
        // tz is rebound for each element. Every earlier object stays in list1 because addItem runs
        // before the next assignment.
        TimeZoneComponent tz;

        tz = createElementWithOptions(EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}));
        // In this method every element is added before its check runs, so list1 holds the element
        // even while DebugChecks.require is evaluating it.
        list1.addItem(tz);
        DebugChecks.require(StringHelper.areEqual(EncodedStrings.decodeString(new byte[] {}), tz.toString()));

        tz = createElementWithOptions(EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}));
        list1.addItem(tz);
        DebugChecks.require(StringHelper.areEqual(EncodedStrings.decodeString(new byte[] {}), tz.toString()));

        // Decoding into ttt here only moves when the expected text is decoded. The comparison that
        // follows uses the same areEqual argument order as the other two checks: expected text
        // first, element text second.
        ttt = EncodedStrings.decodeString(new byte[] {});
        tz = createElement(EncodedStrings.decodeString(new byte[] {}), null, null,
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
             EncodedStrings.decodeString(new byte[] {}));
        list1.addItem(tz);
        DebugChecks.require(StringHelper.areEqual(ttt, tz.toString()));

        return list1;
    }

    // Each element added to the list is checked against its expected string form.
    static EntryList2 createAlternateEntries()
    {
        // Holds three elements: one from createElementWithOptions followed by two from
        // createElement, the opposite mix to createDefaultEntries.
        EntryList2 list1 = new EntryList2();
        TimeZoneComponent tz;

        tz = createElementWithOptions(EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}));
        list1.addItem(tz);
        DebugChecks.require(StringHelper.areEqual(EncodedStrings.decodeString(new byte[] {}), tz.toString()));

        // tz is rebound here. The first element stays in list1 because it was added just before
        // this assignment.
        tz = createElement(EncodedStrings.decodeString(new byte[] {}), null, null,
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
             EncodedStrings.decodeString(new byte[] {}));
        list1.addItem(tz);
        DebugChecks.require(StringHelper.areEqual(EncodedStrings.decodeString(new byte[] {}), tz.toString()));

        // The third element uses the same argument layout as the second, with nulls in positions
        // two and three. It is added before its check, like the two before it.
        tz = createElement(EncodedStrings.decodeString(new byte[] {}), null, null,
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
             EncodedStrings.decodeString(new byte[] {}));
        list1.addItem(tz);
        DebugChecks.require(StringHelper.areEqual(EncodedStrings.decodeString(new byte[] {}), tz.toString()));

        return list1;
    }

    // Builds the list of predefined entries; each entry's text is also handed to DebugChecks.
    static EntryList2 buildItemList() {
        // Five elements: three eleven-argument ones in element1 to element3, then two six-argument
        // ones in element4 and element5. Each gets its own local instead of a reused variable.
        EntryList2 list = new EntryList2();

        AttributedName element1 = ItemListBuilder.createElementWithOptions(
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        list.addItem(element1);
        // The argument to DebugChecks.require is StringHelper.concat of a decoded prefix and the
        // element's toString(). Because toString() is called after addItem, a null element would
        // already be in the list when the NullPointerException is thrown.
        DebugChecks.require(StringHelper.concat(StringDecoder.decodeString(new byte[]{}), element1.toString()));

        AttributedName element2 = ItemListBuilder.createElementWithOptions(
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        list.addItem(element2);
        DebugChecks.require(StringHelper.concat(StringDecoder.decodeString(new byte[]{}), element2.toString()));

        AttributedName element3 = ItemListBuilder.createElementWithOptions(
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        list.addItem(element3);
        DebugChecks.require(StringHelper.concat(StringDecoder.decodeString(new byte[]{}), element3.toString()));

        // The six-argument factory takes decoded strings in its first and last three positions and
        // null in the second and third.
        AttributedName element4 = ItemListBuilder.createElement(
                StringDecoder.decodeString(new byte[]{}), null, null, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        list.addItem(element4);
        DebugChecks.require(StringHelper.concat(StringDecoder.decodeString(new byte[]{}), element4.toString()));

        AttributedName element5 = ItemListBuilder.createElement(
                StringDecoder.decodeString(new byte[]{}), null, null, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        list.addItem(element5);
        DebugChecks.require(StringHelper.concat(StringDecoder.decodeString(new byte[]{}), element5.toString()));

        return list;
    }


	/**
	 * Two entries: a six-argument element first, then an eleven-argument one. Each check passes
	 * StringHelper.contains of a decoded text and the item's toString() to DebugChecks.require.
	 */
	static EntryList2 getDefaultItems() {
		EntryList2 collection = new EntryList2();

		TimeZoneComponent item;
		item = createElement(StringDecoder.decodeString(new byte[] {}), null, null, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		collection.addItem(item);
		// contains gets the decoded text first and the item's text second. StringHelper decides
		// which string is searched inside the other, so this argument order must be kept when
		// editing.
		DebugChecks.require(StringHelper.contains(StringDecoder.decodeString(new byte[] {}), item.toString()));

		// item is rebound to the eleven-argument element. The six-argument one is already in
		// collection, so it is not lost.
		item = createElementWithOptions(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		collection.addItem(item);
		DebugChecks.require(StringHelper.contains(StringDecoder.decodeString(new byte[] {}), item.toString()));

		return collection;
	}


	/**
	 * Two eleven-argument entries, each added and then checked with the same contains pattern that
	 * getDefaultItems uses.
	 */
	static EntryList2 getAlternateItems() {
		EntryList2 collection = new EntryList2();

		TimeZoneComponent item;
		item = createElementWithOptions(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		collection.addItem(item);
		DebugChecks.require(StringHelper.contains(StringDecoder.decodeString(new byte[] {}), item.toString()));

		// Rebinding item leaves the first entry in collection, since it was added just before this
		// line.
		item = createElementWithOptions(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		collection.addItem(item);
		DebugChecks.require(StringHelper.contains(StringDecoder.decodeString(new byte[] {}), item.toString()));

		return collection;
	}


	/**
	 * Returns a list with exactly one eleven-argument entry, which is added before its contains
	 * check.
	 */
	static EntryList2 getSingleItem() {
		EntryList2 collection = new EntryList2();

		TimeZoneComponent item;
		item = createElementWithOptions(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		collection.addItem(item);
		DebugChecks.require(StringHelper.contains(StringDecoder.decodeString(new byte[] {}), item.toString()));

		return collection;
	}


    /**
     * One six-argument entry whose strings come from ResourceStringReader.decodeString instead of
     * StringDecoder. The check follows addItem.
     */
    static EntryList2 createPrimaryItems() {
        EntryList2 res = new EntryList2();

        AttributedName name = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null,
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        res.addItem(name);

        // name.toString() is evaluated after addItem, so the entry is in res whatever
        // DebugChecks.require does with the comparison.
        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), name.toString()));
        return res;
    }

    /**
     * Matches createPrimaryItems call for call: one six-argument entry is added, then compared
     * with StringHelper.areEqual.
     */
    static EntryList2 createSecondaryItems() {
        EntryList2 res = new EntryList2();

        AttributedName name = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null,
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        res.addItem(name);

        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), name.toString()));
        return res;
    }

    /**
     * Same shape again: a single six-argument entry built from ResourceStringReader strings, added
     * and then checked.
     */
    static EntryList2 createTertiaryItems() {
        EntryList2 res = new EntryList2();

        AttributedName name = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null,
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        res.addItem(name);

        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), name.toString()));
        return res;
    }

    /**
     * Two entries: a six-argument one, then an eleven-argument one, with the single local name
     * reused for both.
     */
    static EntryList2 createCombinedItems() {
        EntryList2 res = new EntryList2();

        AttributedName name = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null,
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        res.addItem(name);

        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), name.toString()));

        // name is rebound after the first entry was added, so that entry stays in res.
        name = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));

        // This check runs before addItem, the opposite order from the first entry, so the second
        // entry joins res only once the check call returns.
        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), name.toString()));

        res.addItem(name);

        return res;
    }

	/**
	 * Five entries: one six-argument component, then four eleven-argument ones. Every string comes
	 * from StringDecoder.decode, and each component is added before its areEqual check.
	 */
	static EntryList2 createDefaultItems() {
		EntryList2 itemList = new EntryList2();

		// Each component has its own local, so every one of component1 to component5 remains
		// reachable after it is added.
		TimeZoneComponent component1 = createElement(StringDecoder.decode(new byte[]{}), null, null,
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemList.addItem(component1);
		// Expected text comes first and the component's text second. This order repeats for all
		// five checks in the method.
		DebugChecks.require(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), component1.toString()));

		TimeZoneComponent component2 = createElementWithOptions(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemList.addItem(component2);
		DebugChecks.require(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), component2.toString()));

		TimeZoneComponent component3 = createElementWithOptions(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemList.addItem(component3);
		DebugChecks.require(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),
				component3.toString()));

		TimeZoneComponent component4 = createElementWithOptions(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemList.addItem(component4);
		DebugChecks.require(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), component4.toString()));

		TimeZoneComponent component5 = createElementWithOptions(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemList.addItem(component5);
		DebugChecks.require(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), component5.toString()));

		return itemList;
	}


    // Builds the list and checks each item's string form against its expected text.
    static EntryList2 buildItemList2()
    {
        // Six elements: the first from createElement, the other five from
        // createElementWithOptions, all built through the one local el.
        EntryList2 itemList = new EntryList2();

        AttributedName el = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null,
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        itemList.addItem(el);
        // The check follows addItem, as it does for every element in this method.
        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}),
                el.toString()));

        // From here el is rebound to each new element in turn. The earlier ones stay in itemList
        // because addItem runs before each reassignment.
        el = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        itemList.addItem(el);
        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), el.toString()));

        el = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        itemList.addItem(el);
        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), el.toString()));

        el = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        itemList.addItem(el);
        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), el.toString()));

        el = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        itemList.addItem(el);
        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), el.toString()));

        el = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        itemList.addItem(el);
        DebugChecks.require(StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), el.toString()));

        return itemList;
    }


    /**
     * Builds a list of six entries, tracing each entry as it is added.
     *
     * @return the filled list
     */
    static EntryList2 buildItems() {
        // Three six-argument items come first, then three eleven-argument ones, each held in its
        // own local from item1 to item6.
        EntryList2 retval = new EntryList2();

        AttributedName item1 = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null, ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        retval.addItem(item1);
        // DebugChecks.trace receives StringHelper.concat of a decoded prefix and the item's text.
        // This is the only builder here that calls trace instead of require.
        DebugChecks.trace(StringHelper.concat(ResourceStringReader.decodeString(new byte[]{}),
                item1.toString()));

        AttributedName item2 = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null, ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        retval.addItem(item2);
        DebugChecks.trace(StringHelper.concat(ResourceStringReader.decodeString(new byte[]{}), item2.toString()));

        AttributedName item3 = createElement(ResourceStringReader.decodeString(new byte[]{}), null, null, ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        retval.addItem(item3);
        DebugChecks.trace(StringHelper.concat(ResourceStringReader.decodeString(new byte[]{}), item3.toString()));

        // From item4 onward the eleven-argument factory is used, with a decoded string in every
        // position and no nulls.
        AttributedName item4 = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        retval.addItem(item4);
        DebugChecks.trace(StringHelper.concat(ResourceStringReader.decodeString(new byte[]{}), item4.toString()));

        AttributedName item5 = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        retval.addItem(item5);
        DebugChecks.trace(StringHelper.concat(ResourceStringReader.decodeString(new byte[]{}), item5.toString()));

        AttributedName item6 = createElementWithOptions(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
                ResourceStringReader.decodeString(new byte[]{}));
        retval.addItem(item6);
        DebugChecks.trace(StringHelper.concat(ResourceStringReader.decodeString(new byte[]{}), item6.toString()));

        return retval;
    }


	/**
	 * Six entries: five from createElement and a final one from createElementWithOptions, all
	 * decoded with StringDecoder.decode.
	 */
	static EntryList2 buildItems2()
	{
		EntryList2 items = new EntryList2();

		TimeZoneComponent item = createElement
		(
			StringDecoder.decode(new byte[]{}),
			null,
			null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);

		items.addItem(item);
		// The argument goes to Debug.require rather than DebugChecks.require and is
		// StringHelper.concat of a decoded text and the item's toString().
		Debug.require(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));

		// Rebinding item keeps the previous entry in items, since it was added before this
		// assignment. The same holds for each later reassignment.
		item = createElement
		(
			StringDecoder.decode(new byte[]{}),
			null,
			null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);

		items.addItem(item);
		Debug.require(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));

		item = createElement
		(
			StringDecoder.decode(new byte[]{}),
			null,
			null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);

		items.addItem(item);
		Debug.require(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));

		item = createElement
		(
			StringDecoder.decode(new byte[]{}),
			null,
			null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);

		items.addItem(item);
		Debug.require(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));

		item = createElement
		(
			StringDecoder.decode(new byte[]{}),
			null,
			null,
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);

		items.addItem(item);
		Debug.require(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));

		// The sixth and last entry is the only eleven-argument one in this method.
		item = createElementWithOptions
		(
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

		items.addItem(item);
		Debug.require(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));

		return items;
	}

	// Builds lists of elements, logging each element as it is added.
	// Members used here, declared elsewhere in the class:
	//   static AttributedName createElement(String s, String s1, String s2, String s3, String s4, String s5)
	//   static AttributedName createElementWithOptions(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10)
	static EntryList2 buildFirstSet()
	{
		// Four elements: three six-argument ones, then one eleven-argument one, with the component
		// local reused for each.
		EntryList2 elements = new EntryList2();

		AttributedName component = createElement(
			ResourceStringReader.decodeString(new byte[] {}),
			null,
			null,
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));

		elements.addItem(component);

		// StringHelper.format takes a decoded pattern and the component's toString() as its one
		// argument. The formatted result is what DebugChecks.require receives.
		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));

		component = createElement(
			ResourceStringReader.decodeString(new byte[] {}),
			null,
			null,
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));

		elements.addItem(component);

		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));

		component = createElement(
			ResourceStringReader.decodeString(new byte[] {}),
			null,
			null,
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));

		elements.addItem(component);

		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));

		// The fourth and last component switches to the eleven-argument factory. It is still added
		// before its format check.
		component = createElementWithOptions(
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

		elements.addItem(component);

		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));
		return elements;
	}

	static EntryList2 buildSecondSet()
	{
		// Follows buildFirstSet step for step: three six-argument components, then one
		// eleven-argument component, each added and then passed through format to
		// DebugChecks.require.
		EntryList2 elements = new EntryList2();

		AttributedName component = createElement(
			ResourceStringReader.decodeString(new byte[] {}),
			null,
			null,
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));

		elements.addItem(component);

		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));

		component = createElement(
			ResourceStringReader.decodeString(new byte[] {}),
			null,
			null,
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));

		elements.addItem(component);

		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));

		component = createElement(
			ResourceStringReader.decodeString(new byte[] {}),
			null,
			null,
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));

		elements.addItem(component);

		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));

		// component is rebound to the eleven-argument element. The three earlier objects are
		// already in elements.
		component = createElementWithOptions(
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

		elements.addItem(component);

		DebugChecks.require(StringHelper.format(
			ResourceStringReader.decodeString(new byte[] {}),
			component.toString()));
		return elements;
	}


    static EntryList2 createPrimaryEntries() {
        // Two entries, six-argument then eleven-argument, each compared with areEqual after being
        // added.
        EntryList2 entryList = new EntryList2();
        TimeZoneComponent dl = createElement(StringDecoder.decodeString(new byte[]{}), null, null,
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        entryList.addItem(dl);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}), dl.toString()));
        // dl is rebound to the eleven-argument element after the first was stored, so entryList
        // ends with both.
        dl = createElementWithOptions(StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        entryList.addItem(dl);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}), dl.toString()));
        return entryList;
    }

    static EntryList2 createSecondaryEntries() {
        // Five entries built through the local dl: an eleven-argument one, three six-argument
        // ones, then an eleven-argument one again.
        EntryList2 entryList = new EntryList2();
        TimeZoneComponent dl = createElementWithOptions(StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        entryList.addItem(dl);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}),
                dl.toString()));
        // dl is rebound here. The entry before it is already in entryList, so reassigning does not
        // remove it.
        dl = createElement(StringDecoder.decodeString(new byte[]{}), null, null,
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        entryList.addItem(dl);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}),
                dl.toString()));
        dl = createElement(StringDecoder.decodeString(new byte[]{}), null, null,
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        entryList.addItem(dl);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}), dl.toString()));
        dl = createElement(StringDecoder.decodeString(new byte[]{}), null, null,
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        entryList.addItem(dl);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}), dl.toString()));
        // The last entry goes back to the eleven-argument factory, which makes two such entries in
        // this list.
        dl = createElementWithOptions(StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
        entryList.addItem(dl);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}),
                dl.toString()));
        return entryList;
    }


	static EntryList2 buildItems3()
	{
		// Five entries: three six-argument ones, then two eleven-argument ones, each with its own
		// local typed ListItem.
		EntryList2 itemsList3 = new EntryList2();
		ListItem element41 = createElement(StringDecoder.decodeString(new byte[] {}), 
				null, null,
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {})
				);
		itemsList3.addItem(element41);
		// areEqual takes the decoded expected text first and element41's text second, the same
		// order the other areEqual checks in the class use.
		DebugChecks.require(StringHelper.areEqual(
				StringDecoder.decodeString(new byte[] {}), 
				element41.toString()));
		ListItem element42 = createElement(StringDecoder.decodeString(new byte[] {}), 
				null, null,
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {})
				);
		itemsList3.addItem(element42);
		DebugChecks.require(StringHelper.areEqual(
				StringDecoder.decodeString(new byte[] {}), 	
				element42.toString()));
		ListItem element43 = createElement(StringDecoder.decodeString(new byte[] {}), 
				null, null,
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {})
				);
		itemsList3.addItem(element43);
		DebugChecks.require(StringHelper.areEqual(
				StringDecoder.decodeString(new byte[] {}), 
				element43.toString()));
		// element44 and element45 are the only eleven-argument entries here, and both are added
		// before they are checked.
		ListItem element44 = createElementWithOptions(StringDecoder.decodeString(new byte[] {}), 
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}));
		itemsList3.addItem(element44);
		DebugChecks.require(StringHelper.areEqual(
				StringDecoder.decodeString(new byte[] {}), 
				element44.toString()));
		ListItem element45 = createElementWithOptions(StringDecoder.decodeString(new byte[] {}), 
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}));
		itemsList3.addItem(element45);
		DebugChecks.require(StringHelper.areEqual(
				StringDecoder.decodeString(new byte[] {}), 
				element45.toString()));
		return itemsList3;
	}
}
