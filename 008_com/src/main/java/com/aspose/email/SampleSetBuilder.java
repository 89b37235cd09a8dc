/*
 * Builds fixed lists of items from decoded strings and passes each item's string form to
 * Assertions.check right after the item is made. create picks one of twenty-five set builders by
 * the position of a name in nameIndex, and returns an empty list when no case matches. The other
 * builders share one pattern: make a new NamedItemList, build an item from decoded strings, add
 * it, then hand its expected text and its actual text to a helper whose result goes to
 * Assertions.check. createItem and createItemWithExtras decide how an item is put together; the
 * builders only supply the strings and the order.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.collections.CategoryMapping;

/**
 * Sample sets builder
 */
class SampleSetBuilder {
    /**
     * Builds a NamedItemList by name.
     * @param name Name of sample collection.
     * @return Sample collection, or an empty one when the name is not known.
     */
    static NamedItemList create(String name) {
        // Starts as an empty list, so a name whose position in nameIndex falls outside 0 to 24
        // returns it unchanged. The position returned by nameIndex.indexOf is the only key, so the
        // order of names held there must line up with the case labels. For example, a name at
        // position 2 yields createSetC, and one at position 24 yields createSetY.
        NamedItemList result = new NamedItemList();
        // Each case replaces the empty list with a freshly built one and then breaks, so one call
        // never runs two builders. Adding a set means adding a case here and a name in nameIndex
        // at the matching position. Moving a name in nameIndex would send it, and the names after
        // it, to different builders.
        switch (nameIndex.indexOf(name)) {
            case 0:
                result = createSetA();
                break;
            case 1:
                result = createSetB();
                break;
            case 2:
                result = createSetC();
                break;
            case 3:
                result = createSetD();
                break;
            case 4:
                result = createSetE();
                break;
            case 5:
                result = createSetF();
                break;
            case 6:
                result = createSetG();
                break;
            case 7:
                result = createSetH();
                break;
            case 8:
                result = createSetI();
                break;
            case 9:
                result = createSetJ();
                break;
            case 10:
                result = createSetK();
                break;
            case 11:
                result = createSetL();
                break;
            case 12:
                result = createSetM();
                break;
            case 13:
                result = createSetN();
                break;
            case 14:
                result = createSetO();
                break;
            case 15:
                result = createSetP();
                break;
            case 16:
                result = createSetQ();
                break;
            case 17:
                result = createSetR();
                break;
            case 18:
                result = createSetS();
                break;
            case 19:
                result = createSetT();
                break;
            case 20:
                result = createSetU();
                break;
            case 21:
                result = createSetV();
                break;
            case 22:
                result = createSetW();
                break;
            case 23:
                result = createSetX();
                break;
            case 24:
                result = createSetY();
                break;
            // Reached for any position not listed above. result keeps the list made before the
            // switch, so the caller gets an empty list back rather than null.
            default:
                break;
        }
        return result;
    }

    /**
     * Creates the first sample collection.
     * @return Sample collection.
     */
    static NamedItemList createSetA() {
        // Case 0 of create. A new list is made on every call, so what one caller does to the list
        // cannot show up in a later call. It holds two items: the first from the eleven-argument
        // createItem form, the second from the six-argument form with no date or parameter.
        NamedItemList result = new NamedItemList();

        // The expected text for item1 goes to the check before item1 is added, while item2 below
        // is added first and checked afterwards. The list ends with item1 then item2 either way.
        Item item1 = createItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item1.toString()));
        result.addItem(item1);

        // The two nulls reach createItem as dateValue and parameterValue, so its property
        // collection gets only primary, secondary and trailing text, three properties in that
        // order.
        Item item2 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        // Uses String.equals on the decoded expected text instead of the StringHelper.areEqual
        // used for item1. It compares character by character and is case-sensitive.
        Assertions.check(StringDecoder.decode(new byte[]{}).equals(item2.toString()));
        result.addItem(item2);

        // Returns the list with its two items in the order they were added.
        return result;
    }

    /**
     * Creates the second sample collection.
     * @return Sample collection.
     */
    static NamedItemList createSetB() {
        // Case 1 of create. It holds one item built with the eleven-argument form. Here the item
        // is added before its string form goes to the check, so the list already holds it when the
        // check runs.
        NamedItemList result = new NamedItemList();

        Item item1 = createItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addItem(item1);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item1.toString()));

        return result;
    }


    /**
     * Builds five entries in a fixed order: three from createEntry with eleven values each, then
     * two from createPartialEntry with six values each. One item variable is reused for all five;
     * this works because each value is added to the list before the variable is reassigned.
     */
    static NamedItemList createDefaultList()
    {
        NamedItemList list = new NamedItemList();

        Item item = createEntry(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        // StringExtensions.concat receives the expected text and the entry's string form, and its
        // result is what Assertions.check gets. The same pairing follows each entry below.
        Assertions.check(StringExtensions.concat(StringDecoder.decode(new byte[]{}), item.toString()));
        list.addItem(item);

        item = createEntry(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        Assertions.check(StringExtensions.concat(StringDecoder.decode(new byte[]{}), item.toString()));
        list.addItem(item);

        item = createEntry(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        Assertions.check(StringExtensions.concat(StringDecoder.decode(new byte[]{}), item.toString()));
        list.addItem(item);

        // The short entries leave their second and third values unset
        item = createPartialEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        // For the two short entries the add comes before the check, the opposite of the three long
        // entries above. The final order of the list is the same either way.
        list.addItem(item);
        Assertions.check(StringExtensions.concat(StringDecoder.decode(new byte[]{}), item.toString()));

        item = createPartialEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(item);
        Assertions.check(StringExtensions.concat(StringDecoder.decode(new byte[]{}), item.toString()));
        return list;
    }

    // Builds the items and checks each one's string form against its expected text.
    static NamedItemList createPrimaryItems() {
        // Three items: two from the eleven-argument form, then one six-argument item without date
        // or parameter. List order is the order of the addItem calls, so position 2 always holds
        // the short item.
        NamedItemList items = new NamedItemList();
        Item sampleItem = SampleSetBuilder.createItem(StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}));
        items.addItem(sampleItem);
        // StringHelper.areEqual gets the decoded expected text first and the item's string form
        // second; the same argument order is kept for every check in this method.
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), sampleItem.toString()));

        sampleItem = SampleSetBuilder.createItem(StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}));
        items.addItem(sampleItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), sampleItem.toString()));

        // The expected text for the third item is decoded once into a local before the item is
        // built. The two items above decode their expected text inline, inside the check call.
        String expectedItemString = StringDecoder.decode(new byte[] {});

        sampleItem = SampleSetBuilder.createItem(StringDecoder.decode(new byte[] {}),
                                                 null,
                                                 null,
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}));
        items.addItem(sampleItem);
        Assertions.check(StringHelper.areEqual(expectedItemString, sampleItem.toString()));

        return items;
    }

    /**
     * Same kinds of items as createPrimaryItems but in the other proportion: one eleven-argument
     * item followed by two six-argument items. Each one is compared with StringHelper.areEqual
     * right after it is added.
     */
    static NamedItemList createSecondaryItems(){
        NamedItemList items = new NamedItemList();
        Item sampleItem = SampleSetBuilder.createItem(StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}));
        items.addItem(sampleItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), sampleItem.toString()));

        // The nulls leave out the date and parameter properties, so this item and the next one
        // carry only primary, secondary and trailing text.
        sampleItem = SampleSetBuilder.createItem(StringDecoder.decode(new byte[] {}),
                                                 null,
                                                 null,
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}));
        items.addItem(sampleItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), sampleItem.toString()));

        sampleItem = SampleSetBuilder.createItem(StringDecoder.decode(new byte[] {}),
                                                 null,
                                                 null,
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}));
        items.addItem(sampleItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), sampleItem.toString()));

        return items;
    }

    static NamedItemList build() {
        // Five items: three from the eleven-argument form, then two from the six-argument form
        // with date and parameter left out. Each item gets its own local, which is used only for
        // the add and the check that follows.
        NamedItemList list = new NamedItemList();
        Item mapDbItem =
                createItem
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
        list.addItem(mapDbItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), mapDbItem.toString()));

        Item selectFileItem =
                createItem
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
        list.addItem(selectFileItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), selectFileItem.toString()));

        Item emptyItem =
                createItem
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
        list.addItem(emptyItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), emptyItem.toString()));
        // From here on the two nulls make createItem skip DateValueProperty and
        // ParameterizedProperty. These last two items therefore carry three properties each:
        // primary, secondary and trailing text.
        Item correctTreeNode1Item =
                createItem
                        (
                                StringDecoder.decode(new byte[]{}),
                                null,
                                null,
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{})
                        );
        list.addItem(correctTreeNode1Item);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), correctTreeNode1Item.toString()));

        Item correctTreeNode11Item =
                createItem
                        (
                                StringDecoder.decode(new byte[]{}),
                                null,
                                null,
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{})
                        );
        list.addItem(correctTreeNode11Item);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), correctTreeNode11Item.toString()));
        // Returns the five items in the order they were added.
        return list;
    }

	/**
	 * Two items, short form first and eleven-argument form second. The final locals only hold each
	 * item between its add and its check.
	 */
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

	/**
	 * Two eleven-argument items, each compared with areEqual against its own expected text right
	 * after it is added.
	 */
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

	/**
	 * Holds a single item in a local named item2. The list still ends up with exactly one entry,
	 * at position 0.
	 */
	static NamedItemList buildTertiaryItems()
	{
		NamedItemList items = new NamedItemList();
		
		final Item item2 = createItem( StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) );
		items.addItem( item2 );
		Assertions.check( StringHelper.areEqual(StringDecoder.decode(new byte[] {}), item2.toString()) );
		
		return items;
	}

    //-------------------Default----------------------
    static NamedItemList getDefaultEntries() {
        // One six-argument item with no date or parameter value. Its expected text and string form
        // go to StringHelper.concat, and that result is what Assertions.check receives.
        // getFallbackEntries and getStandardEntries repeat this shape.
        NamedItemList defaultentries = new NamedItemList();
        
        Item first = createItem(StringDecoder.decode(new byte[]{}), null,
                null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        defaultentries.addItem(first);
        
        Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), first.toString()));
        
        return defaultentries;
    }

    //-------------------Fallback----------------------
    static NamedItemList getFallbackEntries() {
        // Built the same way as getDefaultEntries: a new list with one short item made from its
        // own decoded strings, so the two lists share no objects.
        NamedItemList fallbackentries = new NamedItemList();
        
        Item first = createItem(StringDecoder.decode(new byte[]{}), null,
                null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        fallbackentries.addItem(first);
        
        Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), first.toString()));
        return fallbackentries;
    }

    //-------------------Standard----------------------
    static NamedItemList getStandardEntries() {
        // One short item, held as master. getExtendedEntries starts with an item of this same
        // shape and then appends a second one.
        NamedItemList standardentries = new NamedItemList();
        
        Item master = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        standardentries.addItem(master);
        
        Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), master.toString()));
        return standardentries;
    }

    //-------------------Extended----------------------
    static NamedItemList getExtendedEntries() {
        // Two items: the short master first, then slave1 from the eleven-argument form.
        NamedItemList extendedentries = new NamedItemList();
        
        Item master = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        extendedentries.addItem(master);
        Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), master.toString()));
        
        Item slave1 = createItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // slave1 goes to the check before it is added, while master was added first. The list
        // order is master then slave1 either way.
        Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), slave1.toString()));
        extendedentries.addItem(slave1);
        return extendedentries;
    }

    static NamedItemList createDefaultCatalog() {
        // Six items: one short item without date or parameter, then five eleven-argument items.
        // Strings come from EncodedStrings.decode instead of StringDecoder.decode, and the
        // comparisons use StringHelper.isEqual. The single local o is reassigned only after the
        // previous item has been added.
        NamedItemList list = new NamedItemList();

        // Each entry is verified against its expected text right after it is added.
        Item o = createItem(
                EncodedStrings.decode(new byte[]{}),
                null,
                null,
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        list.addItem(o);
        Assertions.check(StringHelper.isEqual(EncodedStrings.decode(new byte[]{}), o.toString()));

        // The five long items below all follow the same steps: build, add, then compare the item's
        // string form with its own decoded expected text.
        o = createItem(
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        list.addItem(o);
        Assertions.check(StringHelper.isEqual(EncodedStrings.decode(new byte[]{}), o.toString()));

        o = createItem(
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        list.addItem(o);
        Assertions.check(StringHelper.isEqual(EncodedStrings.decode(new byte[]{}), o.toString()));

        o = createItem(
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        list.addItem(o);
        Assertions.check(StringHelper.isEqual(EncodedStrings.decode(new byte[]{}), o.toString()));

        o = createItem(
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        list.addItem(o);
        Assertions.check(StringHelper.isEqual(EncodedStrings.decode(new byte[]{}), o.toString()));

        o = createItem(
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        list.addItem(o);
        Assertions.check(StringHelper.isEqual(EncodedStrings.decode(new byte[]{}), o.toString()));

        return list;
    }

	// Builds a list of six items, checking the text of each one after it is added.
	static NamedItemList buildItems()

	{

		// Three short items are added first, then three eleven-argument ones. Positions 0 to 2
		// therefore hold items with only primary, secondary and trailing properties.
		NamedItemList list = new NamedItemList();

	

		// Date and parameter are passed as null, so createItem skips both of its optional adds for
		// i1, i2 and i3.
		Item i1 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}));

		list.addItem(i1);

		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),

				i1.toString()));

	

		Item i2 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}));

		list.addItem(i2);

		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),

				i2.toString()));

	

		Item i3 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}));

		list.addItem(i3);

		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),

				i3.toString()));

	

		// i4 to i6 use the eleven-argument form. Each is compared with its own expected text right
		// after addItem.
		Item i4 = createItem(StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}));

		list.addItem(i4);

		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), i4.toString()));

	

		Item i5 = createItem(StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}));

		list.addItem(i5);

		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), i5.toString()));

	

		Item i6 = createItem(StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}),

				StringDecoder.decode(new byte[]{}));

		list.addItem(i6);

		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), i6.toString()));

	

		return list;

	}

	// Builds a list of six items, checking after each one that its string form is the expected text.
	static NamedItemList createItems()
	{
		// Five short items followed by one eleven-argument item, each held in a NamedItem variable
		// and compared after it is added. The only long item is the last one, at position 5.
		NamedItemList itemsArray = new NamedItemList();

		NamedItem item1 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemsArray.addItem(item1);
		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),
				item1.toString()));
		NamedItem item2 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemsArray.addItem(item2);
		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),
				item2.toString()));
		NamedItem item3 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemsArray.addItem(item3);
		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),
				item3.toString()));
		NamedItem item4 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemsArray.addItem(item4);
		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),
				item4.toString()));
		NamedItem item5 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemsArray.addItem(item5);
		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item5.toString()));
		// The last item uses the eleven-argument form, unlike the five before it.
		NamedItem item6 = createItem(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		itemsArray.addItem(item6);
		Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item6.toString()));
		return itemsArray;
	}

    static NamedItemList buildPrimaryItems2() {
        // Four items: three short ones from createItem, then one from createLocatedItem with
        // eleven values. Strings come from EncodedStrings.decode. Each item's expected text and
        // string form go to StringHelper.concat, and Assertions.check receives the result.
        NamedItemList items = new NamedItemList();
        Item item0 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        items.addItem(item0);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item0.toString()));
        Item item1 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        items.addItem(item1);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item1.toString()));
        Item item2 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        items.addItem(item2);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item2.toString()));
        // The fourth item comes from createLocatedItem rather than createItem. It is added last,
        // so it sits at position 3.
        Item item3 = createLocatedItem(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        items.addItem(item3);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item3.toString()));
        return items;
    }

    static NamedItemList buildSecondaryItems2() {
        // Same shape as buildPrimaryItems2: three short createItem items, then one
        // createLocatedItem item. It is a new list built from its own decoded strings.
        NamedItemList namedItemList = new NamedItemList();
        Item item0 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        namedItemList.addItem(item0);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item0.toString()));
        Item item1 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        namedItemList.addItem(item1);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item1.toString()));
        Item item2 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        namedItemList.addItem(item2);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item2.toString()));
        // As in buildPrimaryItems2, the createLocatedItem item is the last one added.
        Item item3 = createLocatedItem(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        namedItemList.addItem(item3);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item3.toString()));
        return namedItemList;
    }

	static NamedItemList createFullItemSet()
	{
		// Five items: two short ones from createItem, then three from createDetailedItem with
		// eleven values each. The shared local item is reassigned only after the previous value
		// has been added and checked.
		NamedItemList items = new NamedItemList();
		Item item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[] {}), item.toString()));
		item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[] {}), item.toString()));
		// The createDetailedItem calls start here, and the remaining items in this list all come
		// from it.
		item = createDetailedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[] {}), item.toString()));
		item = createDetailedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[] {}), item.toString()));
		item = createDetailedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[] {}), item.toString()));
		return items;
	}

	static NamedItemList createBasicItemSet()
	{
		// Smallest set: a single short item without date or parameter, checked through
		// StringHelper.concat like the other single-item lists.
		NamedItemList items = new NamedItemList();
		Item item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[] {}), item.toString()));
		return items;
	}

    /**
     * Static and final, so the mapping is built once, when the class is initialized and before any
     * of its static methods runs. It takes twenty-five decoded strings in a fixed order. An
     * exception thrown by StringDecoder.decode here would stop the class from initializing.
     */
    private static final CategoryMapping CATEGORY_MAPPING = new CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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

    static NamedItemList buildSampleSet() {
        // Two items: a short createItem item, then one from createItemWithExtras, which gives the
        // second item two child collections instead of one. Each item's expected text and string
        // form go to StringHelper.format, and Assertions.check receives the result.
        NamedItemList sampleSet = new NamedItemList();
        Item firstItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        sampleSet.addItem(firstItem);
        Assertions.check(StringHelper.format(StringDecoder.decode(new byte[]{}), firstItem.toString()));
        // The eleven strings map in order onto headerName, then the first collection's date,
        // parameter, primary, secondary and trailing values, then the same five for the extra
        // collection.
        Item secondItem = createItemWithExtras(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        sampleSet.addItem(secondItem);
        Assertions.check(StringHelper.format(StringDecoder.decode(new byte[]{}),
                secondItem.toString()));
        return sampleSet;
    }

    /**
     * Builds the six-argument form. dateValue and parameterValue are optional: each is added only
     * when it is non-null, and the other three are always added, so the property collection holds
     * three to five entries. The order is fixed as date, primary, secondary, parameter, trailing.
     * For example, with dateValue null and parameterValue given, it holds primary, secondary,
     * parameter, trailing. headerName is not stored with these properties; it goes into a separate
     * header collection.
     */
    static Item createItem(String headerName, String dateValue, String parameterValue, String primaryText, String secondaryText, String trailingText) {
        HeaderCollection2 properties = new HeaderCollection2();
        // A null date is skipped entirely rather than stored as a property, so callers pass null
        // to leave it out.
        if (dateValue != null) {
            properties.add(new DateValueProperty(dateValue));
        }
        // Primary and secondary text are added without a null check. Whatever the caller passes is
        // handed straight to the property constructors.
        properties.add(new PrimaryTextProperty(primaryText));
        properties.add(new SecondaryTextProperty(secondaryText));
        // The parameter goes after the two text properties and before the trailing text. Moving
        // this block would change where it sits in the collection's order.
        if (parameterValue != null) {
            // Each parameterized property gets its own new PropertyParameters, so no parameter
            // object is shared between items.
            properties.add(new ParameterizedProperty(new PropertyParameters(), parameterValue));
        }
        properties.add(new TrailingTextProperty(trailingText));
        // The context is created only after the collection is complete, so it receives every
        // property added above.
        SmtpDefaultContext context = new SmtpDefaultContext(properties);
        HeaderCollection2 headers = new HeaderCollection2();
        // The header collection holds just this one StringProperty with the header name.
        headers.add(new StringProperty(headerName));
        // The children list has exactly one entry, the context. createItemWithExtras builds the
        // same list and adds a second entry after it.
        NamedItemList children = new NamedItemList();
        children.addItem(context);
        return new Item(headers, children);
    }

    /**
     * Builds two property collections side by side from one set of arguments. dateValue through
     * trailingText fill the first collection, and the extra arguments fill the second. The rules
     * are the same as in createItem: date and parameter are added only when non-null, and the
     * order is date, primary, secondary, parameter, trailing. For example, with dateValue given
     * and extraDateValue null, the first collection holds four or five entries and the second
     * three or four, depending on the two parameter values.
     */
    static Item createItemWithExtras(String headerName, String dateValue, String parameterValue, String primaryText, String secondaryText,
            String trailingText, String extraDateValue, String extraParameterValue, String extraPrimaryText,
            String extraSecondaryText, String extraTrailingText) {
        HeaderCollection2 properties = new HeaderCollection2();
        HeaderCollection2 extraProperties = new HeaderCollection2();
        // The two collections are filled in alternating steps, but each add goes only to its own
        // collection, so the order inside each one matches createItem.
        if (dateValue != null) {
            properties.add(new DateValueProperty(dateValue));
        }
        if (extraDateValue != null) {
            extraProperties.add(new DateValueProperty(extraDateValue));
        }
        // Text properties are added unconditionally to both collections, so each collection holds
        // at least three entries.
        properties.add(new PrimaryTextProperty(primaryText));
        properties.add(new SecondaryTextProperty(secondaryText));
        extraProperties.add(new PrimaryTextProperty(extraPrimaryText));
        extraProperties.add(new SecondaryTextProperty(extraSecondaryText));
        // Each parameter check is independent: a parameter can land in one collection and not the
        // other.
        if (parameterValue != null) {
            properties.add(new ParameterizedProperty(new PropertyParameters(), parameterValue));
        }
        if (extraParameterValue != null) {
            extraProperties.add(new ParameterizedProperty(new PropertyParameters(), extraParameterValue));
        }
        // Trailing text goes last in each collection, after any parameter.
        properties.add(new TrailingTextProperty(trailingText));
        extraProperties.add(new TrailingTextProperty(extraTrailingText));

        // Each collection is wrapped only after all of its properties are in place. The first
        // becomes the context and the second the extended list.
        SmtpDefaultContext context = new SmtpDefaultContext(properties);
        ExtendedPropertyList extendedList = new ExtendedPropertyList(extraProperties);
        HeaderCollection2 headers = new HeaderCollection2();
        headers.add(new StringProperty(headerName));
        // The order of the two adds matters: the context is child 0 and the extended list is child
        // 1, under the single header built just above.
        NamedItemList children = new NamedItemList();
        children.addItem(context);
        children.addItem(extendedList);
        return new Item(headers, children);
    }
}
