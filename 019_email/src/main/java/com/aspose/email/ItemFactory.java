/*
 * Assembles fixed lists of SettingsContainer entries, and as each entry is built it passes a value
 * computed from a decoded string and the entry's toString() to a check helper. createSuite maps a
 * suite name to an int through the static stringTable and hands off to one of twenty-five list
 * builders. The list builders create entries with createSimpleEntity or createAlternateEntity and
 * append them to a NamedItemList created inside the same call. The two entity factories wrap
 * header collections of time span, duration, text and optional property and rule elements into one
 * or two inner items, placed under a named outer header. Apart from stringTable, which createSuite
 * reads, the code keeps no shared state, so callers need no particular call order.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;

/**
 * Holds only static members, so callers use it through its static methods without creating an
 * instance.
 */
class ItemFactory {
    /**
     * Creates the NamedItemList that belongs to the given suite name.
     *
     * @param ids Name of the suite.
     * @return A list of items, empty when the name is not known.
     */
    static NamedItemList createSuite(String ids) {
        // Starts as a real empty list, so an index that matches no case still returns a non-null
        // NamedItemList rather than null.
        NamedItemList result = new NamedItemList();
        // getIndex on the static stringTable turns the name into an int that picks the builder.
        // For example, index 3 runs buildDefaultItems and index 12 runs buildPairList, while any
        // value outside 0 to 24 matches no case and leaves the empty list in place.
        switch (stringTable.getIndex(ids)) {
            case 0:
                // Each matching case replaces the initial empty list with the builder's own list,
                // so that first instance is simply discarded.
                result = createBasicSuite();
                break;
            case 1:
                result = createSingleItemSuite();
                break;
            case 2:
                result = buildCoreItems();
                break;
            case 3:
                result = buildDefaultItems();
                break;
            case 4:
                result = buildAlternateItems();
                break;
            case 5:
                result = buildDefaultItems2();
                break;
            case 6:
                result = buildSampleItems();
                break;
            case 7:
                result = buildAlternateItems2();
                break;
            case 8:
                result = buildSingleItem();
                break;
            case 9:
                result = buildDefaultList();
                break;
            case 10:
                result = buildFallbackList();
                break;
            case 11:
                result = buildSingleList();
                break;
            case 12:
                result = buildPairList();
                break;
            case 13:
                result = buildItemList();
                break;
            case 14:
                result = createDefaultItems();
                break;
            case 15:
                result = createItemList();
                break;
            case 16:
                result = createDefaultItems2();
                break;
            case 17:
                result = createPrimaryItems();
                break;
            case 18:
                result = createSecondaryItems();
                break;
            case 19:
                result = createDefaultItems3();
                break;
            case 20:
                result = createExtendedItems();
                break;
            case 21:
                result = createItems();
                break;
            case 22:
                result = buildFullList();
                break;
            case 23:
                result = buildBasicList();
                break;
            case 24:
                result = createSampleItems();
                break;
        }
        // Every case ends with break, so at most one builder runs per call before this return.
        return result;
    }

    /**
     * Creates the basic suite containing two entities.
     *
     * @return list of entities
     */
    static NamedItemList createBasicSuite() {
        // The entities are appended in order: the alternate entity first and the simple entity
        // second.
        NamedItemList list = new NamedItemList();

        // createAlternateEntity takes the name followed by two groups of five values (property,
        // rule, time span, duration, text). The first group goes into a ByteDataSource and the
        // second into a DefaultMailCommand.
        SettingsContainer firstEntity = createAlternateEntity(XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}));
        // TestHelper.check receives whether the entity's toString() equals the decoded string.
        // Here the comparison runs before addItem rather than after it.
        TestHelper.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[] {}), firstEntity.toString()));
        // Appended only after its check call, so the list order follows the order of construction.
        list.addItem(firstEntity);

        // Passing null for property and rule means the inner header gets no TextProperty3 and no
        // RecurrenceRuleProperty.
        SettingsContainer lastEntity = createSimpleEntity(XorStringDecoder.decode(new byte[] {}), null, null, XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}));
        // This comparison calls String.equals on the decoded text instead of
        // StringHelper.areEqual, so the decoded string is the receiver and the entity's toString()
        // is the argument.
        TestHelper.check(XorStringDecoder.decode(new byte[] {}).equals(lastEntity.toString()));
        // The simple entity becomes the second and last entry of the list.
        list.addItem(lastEntity);
        return list;
    }

    /**
     * Creates a suite containing a single entity.
     *
     * @return list of entities
     */
    static NamedItemList createSingleItemSuite() {
        // A fresh list is created per call, and the one alternate entity below is its only member.
        NamedItemList list = new NamedItemList();

        SettingsContainer entity = createAlternateEntity(XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}));
        // Added before the check, so the list already holds the entity when the comparison is
        // evaluated.
        list.addItem(entity);
        // StringHelper.areEqual compares the decoded text with the entity's toString(), and
        // TestHelper.check receives the boolean result.
        TestHelper.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[] {}),
                entity.toString()));
        return list;
    }


    // Builds the default entries and checks each one's string form against its expected pattern.
    static NamedItemList createDefaultList() {
        // Receives three alternate entities followed by two simple ones, in that order.
        NamedItemList list = new NamedItemList();
        // All eleven arguments come from StringDecoder.decode, unlike the XorStringDecoder calls
        // used by the two suite builders above.
        SettingsContainer firstEntity = createAlternateEntity(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // StringHelper.matches gets the decoded text first and toString() second, and
        // DebugChecks.check gets its result. For the first three entities the check comes before
        // addItem.
        DebugChecks.check(StringHelper.matches(StringDecoder.decode(new byte[]{}), firstEntity.toString()));
        list.addItem(firstEntity);
        // The second alternate entity repeats the same pattern: build with eleven decoded values,
        // check, then add.
        SettingsContainer secondEntity = createAlternateEntity(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        DebugChecks.check(StringHelper.matches(StringDecoder.decode(new byte[]{}), secondEntity.toString()));
        list.addItem(secondEntity);
        // The third alternate entity closes the group of entities that carry two inner items.
        SettingsContainer thirdEntity = createAlternateEntity(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        DebugChecks.check(StringHelper.matches(StringDecoder.decode(new byte[]{}), thirdEntity.toString()));
        list.addItem(thirdEntity);
        // The fourth and fifth entities are simple ones with null property and rule. For these
        // two, addItem runs before the check, the reverse of the three entities above.
        SettingsContainer fourthEntity = createSimpleEntity(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(fourthEntity);
        DebugChecks.check(StringHelper.matches(StringDecoder.decode(new byte[]{}), fourthEntity.toString()));
        // The fifth entity ends the list, so the returned list holds five entries.
        SettingsContainer fifthEntity = createSimpleEntity(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(fifthEntity);
        DebugChecks.check(StringHelper.matches(StringDecoder.decode(new byte[]{}), fifthEntity.toString()));
        return list;
    }

    /**
     * Builds two alternate entities and one simple entity. Each is appended and its toString() is
     * then compared with a decoded string held in entityAsString.
     */
    static NamedItemList getDefaultItems() {
        NamedItemList items = new NamedItemList();
        // entity and entityAsString are reused for every entry, so each check must run before the
        // next block overwrites them.
        SettingsContainer entity;
        String entityAsString;

        // First alternate entity, whose eleven decoded values feed the name and both inner groups.
        entity = createAlternateEntity(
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
        // Appended first; the expected text is decoded only afterwards and then compared.
        items.addItem(entity);
        entityAsString = StringDecoder.decode(new byte[]{});
        DebugChecks.check(StringHelper.areEqual(entityAsString, entity.toString()));

        // The second alternate entity replaces the first in the local variable, and the list keeps
        // the earlier one.
        entity = createAlternateEntity(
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
        items.addItem(entity);
        entityAsString = StringDecoder.decode(new byte[]{});
        DebugChecks.check(StringHelper.areEqual(entityAsString, entity.toString()));

        // Here the expected text is decoded before the entity is built, the reverse of the two
        // blocks above.
        entityAsString = StringDecoder.decode(new byte[]{});
        // The simple entity has null property and rule, so its single inner ByteDataSource carries
        // only the time span, duration and text elements.
        entity = createSimpleEntity(
            StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
        );
        // Becomes the third and last entry of the returned list.
        items.addItem(entity);
        DebugChecks.check(StringHelper.areEqual(entityAsString, entity.toString()));

        return items;
    }

    /**
     * Builds one alternate entity followed by two simple entities. entity and entityAsString are
     * reused for each block, which runs create, add, decode, then check.
     */
    static NamedItemList getAlternateItems() {
        NamedItemList items = new NamedItemList();
        SettingsContainer entity;
        String entityAsString;

        entity = createAlternateEntity(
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
            StringDecoder.decode(new byte[]{}));
        // The list keeps this alternate entity, so it is safe to overwrite the local variable
        // below.
        items.addItem(entity);
        entityAsString = StringDecoder.decode(new byte[]{});
        DebugChecks.check(StringHelper.areEqual(entityAsString, entity.toString()));

        // Simple entity with null property and rule, leaving three elements in its inner header.
        entity = createSimpleEntity(
            StringDecoder.decode(new byte[]{}),
            null, 
            null, 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        items.addItem(entity);
        entityAsString = StringDecoder.decode(new byte[]{});
        DebugChecks.check(StringHelper.areEqual(entityAsString, entity.toString()));

        // The second simple entity mirrors the first and is the last entry added.
        entity = createSimpleEntity(
            StringDecoder.decode(new byte[]{}),
            null, 
            null, 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        items.addItem(entity);
        entityAsString = StringDecoder.decode(new byte[]{});
        DebugChecks.check(StringHelper.areEqual(entityAsString, entity.toString()));

        return items;
    }

	/**
	 * Fills a list with three alternate entities and then two simple ones. Every argument and
	 * every compared string comes from StringDecoder.getString.
	 */
	static NamedItemList BuildDefaultItems2()
	{
		NamedItemList list = new NamedItemList();
		// container is reassigned for each entry, so after addItem the previous value is reachable
		// only through the list.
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
		// The second alternate entry follows the same build, add and check order as the first.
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
		// The third alternate entry finishes the group of two-item entities.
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
		// Both simple entries pass null for property and rule, so only the time span, duration and
		// text elements reach their header.
		container = CreateSimpleEntity(StringDecoder.getString(new byte[]{}), 
				null, 
				null, 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}), 
				StringDecoder.getString(new byte[]{}));
		list.addItem(container);
		DebugChecks.check(StringHelper.equals(StringDecoder.getString(new byte[]{}), container.toString()));
		// The last simple entry, after which the list holds five entries.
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

  /**
   * Builds a simple entity and then an alternate entity, each added to the list before its check.
   */
  static NamedItemList buildSampleItems()
  {
    NamedItemList items = new NamedItemList();

    // First item
    SettingsContainer entity = createSimpleEntity(
        XorStringDecoder.decode(new byte[] {}), null, null,
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}));

    items.addItem(entity);
    // The value passed to DebugChecks.check is computed by StringHelper.format from the decoded
    // string and the entity's toString().
    DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[] {}), entity.toString()));

    // The second item reuses the entity variable, while the list still holds the first one.
    entity = createAlternateEntity(
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}));

    // The alternate entity is appended as the second and final entry.
    items.addItem(entity);
    DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[] {}), entity.toString()));
    return items;
  }

  /**
   * Returns two alternate entities built from XorStringDecoder values, each checked right after it
   * is added.
   */
  static NamedItemList buildAlternateItems2()
  {
    // This list receives exactly the two entities below.
    NamedItemList items1 = new NamedItemList();

    // First item
    SettingsContainer entity1 = createAlternateEntity(
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}));

    items1.addItem(entity1);
    DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[] {}), entity1.toString()));

    // Second Item
    SettingsContainer entity2 = createAlternateEntity(
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}));

    // entity2 goes in after entity1, so list order matches construction order.
    items1.addItem(entity2);
    DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[] {}), entity2.toString()));

    return items1;
  }

  /**
   * Returns a list holding only one alternate entity, whose check runs after the add.
   */
  static NamedItemList buildSingleItem()
  {
    NamedItemList items1 = new NamedItemList();

    // First item
    SettingsContainer entity1 = createAlternateEntity(
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}));

    // The single entry is added first, then its text form is handed to the check.
    items1.addItem(entity1);
    DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[] {}), entity1.toString()));

    return items1;
  }

    /**
     * Builds one simple entity with null property and rule and checks it after appending it.
     */
    static NamedItemList buildDefaultList()
    {
        NamedItemList list = new NamedItemList();

        // The three trailing values become, in order, the time span, duration and text elements of
        // the inner header.
        SettingsContainer item = createSimpleEntity(XorStringDecoder.decode(new byte[]{}), null, null, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        list.addItem(item);

        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]{}), item.toString()));
        return list;
    }

    /**
     * Same single-entry shape as buildDefaultList: one simple entity, added and then checked
     * through StringHelper.format.
     */
    static NamedItemList buildFallbackList()
    {
        NamedItemList list = new NamedItemList();

        // Null property and rule keep TextProperty3 and RecurrenceRuleProperty out of this entry's
        // inner header.
        SettingsContainer item = createSimpleEntity(XorStringDecoder.decode(new byte[]{}), null, null, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        list.addItem(item);

        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]{}), item.toString()));
        return list;
    }

    /**
     * A third single-entry builder. Its only entry is a simple entity whose check follows the add.
     */
    static NamedItemList buildSingleList()
    {
        NamedItemList list = new NamedItemList();

        // Built from XorStringDecoder values with the two optional fields left null.
        SettingsContainer item = createSimpleEntity(XorStringDecoder.decode(new byte[]{}), null, null, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        list.addItem(item);

        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]{}), item.toString()));
        return list;
    }

    /**
     * Pairs a simple entity with an alternate one. The simple entity is added and then checked,
     * while the alternate entity is checked first and added afterwards.
     */
    static NamedItemList buildPairList()
    {
        NamedItemList list = new NamedItemList();

        // The first entry has a single inner ByteDataSource because it comes from
        // createSimpleEntity.
        SettingsContainer item = createSimpleEntity(XorStringDecoder.decode(new byte[]{}), null, null, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        list.addItem(item);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]{}), item.toString()));
        // item2 holds the alternate entity with both inner groups.
        SettingsContainer item2 = createAlternateEntity(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]{}), item2.toString()));
        // Added only after its check call, so the list order is simple entity then alternate
        // entity whatever the check order.
        list.addItem(item2);
        return list;
    }

    // Builds the list of five entries and verifies each one's text form as it is added.
    static NamedItemList buildItemList() {
        NamedItemList list = new NamedItemList();

        // The first entry is simple with null property and rule; the four that follow are
        // alternate entities.
        SettingsContainer item = createSimpleEntity(StringDecoder.decode(new byte[]{}), null, null,
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(item);
        // In this builder Checker.check, not DebugChecks.check, receives the StringHelper.areEqual
        // result.
        Checker.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));

        // item is reassigned, so only the list keeps the earlier entry.
        item = createAlternateEntity(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(item);
        Checker.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));

        // The third entry repeats the alternate pattern: eleven decoded values, then add, then
        // check.
        item = createAlternateEntity(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(item);
        Checker.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));

        // The fourth entry is another alternate entity with two inner items.
        item = createAlternateEntity(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(item);
        Checker.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));

        // The fifth and final entry completes the list.
        item = createAlternateEntity(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(item);
        Checker.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));

        return list;
    }

    /**
     * Builds one simple entity followed by five alternate entities. Each is held in its own local
     * and checked with StringHelper.areEqual after it is added.
     */
    static NamedItemList createDefaultItems() {
        NamedItemList items = new NamedItemList();

        // Only this first entry uses createSimpleEntity, with null property and rule.
        SettingsContainer item1 = createSimpleEntity(XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(item1);
        DebugChecks.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[]{}), item1.toString()));

        // Alternate entities carry two inner items each, so this list ends with five two-item
        // entries after the one single-item entry.
        SettingsContainer item2 = createAlternateEntity(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(item2);
        DebugChecks.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[]{}), item2.toString()));

        // Each alternate block is independent, and a change to one entry's values leaves the
        // others untouched.
        SettingsContainer item3 = createAlternateEntity(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(item3);
        DebugChecks.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[]{}), item3.toString()));

        // Fourth entry of the six, built and checked like its neighbours.
        SettingsContainer item4 = createAlternateEntity(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(item4);
        DebugChecks.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[]{}), item4.toString()));

        // Fifth entry of the six.
        SettingsContainer item5 = createAlternateEntity(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(item5);
        DebugChecks.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[]{}), item5.toString()));

        // Sixth and last entry, appended just before the list is returned.
        SettingsContainer item6 = createAlternateEntity(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(item6);
        DebugChecks.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[]{}), item6.toString()));
        return items;
    }

	/**
	 * Creates items list
	 * 
	 * @return the list holding the created items
	 */
	static NamedItemList createItemList() {
		// Receives three simple entities and then three alternate ones, in that order.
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
		// The check argument is StringHelper.concat of the decoded string and toString(), and it
		// is evaluated after the entry is added.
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
		// The third simple entry, again with null property and rule.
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
		// From here the entries switch to alternate entities, each taking eleven arguments.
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
		// The fifth entry is the second of the three alternate entities.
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
		// The last alternate entry, after which the list holds six entries.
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

    // Builds the default item list; each created entry is checked through its text form.
    static NamedItemList createDefaultItems2() {
        // Holds five simple entities followed by one alternate entity.
        NamedItemList items = new NamedItemList();

        // container is reused across all six blocks, and each block creates, adds and then checks.
        SettingsContainer container;

        container = createSimpleEntity(XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(container);
        // StringHelper.concat combines the decoded string with toString() before DebugChecks.check
        // receives the result.
        DebugChecks.check(StringHelper.concat(XorStringDecoder.decode(new byte[]{}), container.toString()));

        // Second simple entry, with the same null property and rule.
        container = createSimpleEntity(XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(container);
        DebugChecks.check(StringHelper.concat(XorStringDecoder.decode(new byte[]{}), container.toString()));

        container = createSimpleEntity(XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(container);
        DebugChecks.check(StringHelper.concat(XorStringDecoder.decode(new byte[]{}), container.toString()));

        // Fourth simple entry; only the decoded values differ from the blocks around it.
        container = createSimpleEntity(XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(container);
        DebugChecks.check(StringHelper.concat(XorStringDecoder.decode(new byte[]{}), container.toString()));

        container = createSimpleEntity(XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(container);
        DebugChecks.check(StringHelper.concat(XorStringDecoder.decode(new byte[]{}), container.toString()));

        // The sixth and last entry is the only alternate one, carrying both a ByteDataSource and a
        // DefaultMailCommand.
        container = createAlternateEntity(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(container);
        DebugChecks.check(StringHelper.concat(XorStringDecoder.decode(new byte[]{}), container.toString()));

        return items;
    }

    /**
     * Creates predefined list of items of the first type.
     *
     * @return Returns a list of items of the first type.
     */
    static NamedItemList createPrimaryItems()
    {
        // Receives three simple entities and then one alternate entity.
        NamedItemList list = new NamedItemList();
        // e is reassigned for every entry, and each check reads the entity just built.
        SettingsContainer e;

        e = createSimpleEntity(XorStringDecoder.decode(new byte[]
                {
                }), null, null, XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        // The value passed to DebugChecks.check is computed by StringHelper.format from the
        // decoded string and e.toString().
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        // The second simple entry keeps property and rule null like the first.
        e = createSimpleEntity(XorStringDecoder.decode(new byte[]
                {
                }), null, null, XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        e = createSimpleEntity(XorStringDecoder.decode(new byte[]
                {
                }), null, null, XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        // The fourth entry uses createAlternateEntity, whose two inner items come from two
        // separate header collections.
        e = createAlternateEntity(XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        return list;
    }

    /**
     * Creates predefined list of items of the second type.
     *
     * @return Returns a list of items of the second type
     */
    static NamedItemList createSecondaryItems()
    {
        // Same shape as createPrimaryItems: three simple entities and one alternate entity, each
        // added and then checked.
        NamedItemList list = new NamedItemList();
        SettingsContainer e;

        // The first of the three simple entries, with null property and rule.
        e = createSimpleEntity(XorStringDecoder.decode(new byte[]
                {
                }), null, null, XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        e = createSimpleEntity(XorStringDecoder.decode(new byte[]
                {
                }), null, null, XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        e = createSimpleEntity(XorStringDecoder.decode(new byte[]
                {
                }), null, null, XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        // The last entry is the alternate one with both inner groups.
        e = createAlternateEntity(XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        return list;
    }

    /**
     * Returns a simple entity followed by an alternate entity, each compared through
     * StringHelper.equals.
     */
    static NamedItemList createDefaultItems3() {
        // The final modifier applies only to the local reference; the list is still filled through
        // addItem.
        final NamedItemList items = new NamedItemList();

        SettingsContainer entity = createSimpleEntity(StringDecoder.decode(new byte[] {}), null, null,
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}));
        items.addItem(entity);
        DebugChecks.check(StringHelper.equals(StringDecoder.decode(new byte[] {}), entity.toString()));
        // The alternate entity is appended second and is the last entry.
        entity = createAlternateEntity(StringDecoder.decode(new byte[] {}), 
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
        items.addItem(entity);
        DebugChecks.check(StringHelper.equals(StringDecoder.decode(new byte[] {}), entity.toString()));

        return items;
    }

    /**
     * Builds five entries: an alternate entity, three simple ones and a closing alternate entity,
     * each added before its StringHelper.equals check.
     */
    static NamedItemList createExtendedItems() {
        NamedItemList items = new NamedItemList();
        SettingsContainer entity = createAlternateEntity(StringDecoder.decode(new byte[] {}), 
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
        items.addItem(entity);
        DebugChecks.check(StringHelper.equals(StringDecoder.decode(new byte[] {}), entity.toString()));
        // These three simple entries all pass null for property and rule.
        entity = createSimpleEntity(StringDecoder.decode(new byte[] {}), null, null,
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}));
        items.addItem(entity);
        DebugChecks.check(StringHelper.equals(StringDecoder.decode(new byte[] {}), entity.toString()));
        entity = createSimpleEntity(StringDecoder.decode(new byte[] {}), null, null,
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}));
        items.addItem(entity);
        DebugChecks.check(StringHelper.equals(StringDecoder.decode(new byte[] {}), entity.toString()));
        entity = createSimpleEntity(StringDecoder.decode(new byte[] {}), null, null,
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}));
        items.addItem(entity);
        DebugChecks.check(StringHelper.equals(StringDecoder.decode(new byte[] {}), entity.toString()));
        // The closing alternate entry is placed last in the list.
        entity = createAlternateEntity(StringDecoder.decode(new byte[] {}), 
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
        items.addItem(entity);
        DebugChecks.check(StringHelper.equals(StringDecoder.decode(new byte[] {}), entity.toString()));

        return items;
    }

	/**
	 * Creates three simple entities and then two alternate ones. Every string comes from
	 * EncodedStrings.decode, and each entry is checked with StringHelper.areEqual after it is
	 * added.
	 */
	static NamedItemList createItems()
	{
		NamedItemList namedItems = new NamedItemList();

		// The simple entries have null property and rule, leaving three inner header elements
		// each.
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

		// item4 and item5 are the alternate entries, each holding a ByteDataSource and a
		// DefaultMailCommand.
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

    /**
     * Builds a simple entity and an alternate entity in that order, each checked against a decoded
     * string after it is appended.
     */
    static NamedItemList createSampleItems() {
        NamedItemList bags = new NamedItemList();
        SettingsContainer bagA = createSimpleEntity(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        bags.addItem(bagA);
        DebugChecks.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), bagA.toString()));
        // bagB is the two-item alternate entity and becomes the second entry.
        SettingsContainer bagB = createAlternateEntity(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        bags.addItem(bagB);
        DebugChecks.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), bagB.toString()));
        return bags;
    }

    /**
     * Builds one SettingsContainer. Its outer headers hold a TextElement with the name, and its
     * item list holds a single ByteDataSource built from the remaining values. Property and rule
     * are optional, while time span, duration and text are always added.
     */
    static SettingsContainer createSimpleEntity(final String name, final String property, final String rule, final String timeSpan, final String duration, final String text) {
        // The inner header collection feeds the single ByteDataSource.
        final HeaderCollection2 header = new HeaderCollection2();
        // A null property adds no TextProperty3; when one is present it becomes the first element
        // of the collection.
        if (property != null) {
            header.add(new TextProperty3(property));
        }
        // Time span and duration are added with no null check and always come before any rule
        // element.
        header.add(new TimeSpanValueElement(timeSpan));
        header.add(new DurationValueElement(duration));
        // A non-null rule becomes a RecurrenceRuleProperty built with a new empty ItemList. It
        // lands after the duration element and before the text, not in the parameter order.
        if (rule != null) {
            header.add(new RecurrenceRuleProperty(new ItemList(), rule));
        }
        // Text is always the last element of the inner collection.
        header.add(new TextValueElement(text));
        // The inner collection is wrapped before the outer headers are built, and the container
        // reaches it only through this ByteDataSource.
        final ByteDataSource bag = new ByteDataSource(header);
        // A separate outer collection keeps the name apart from the inner elements.
        final HeaderCollection2 headers = new HeaderCollection2();
        headers.add(new TextElement(name));
        // This is a single-item list, so a simple entity has one inner item, against two for
        // createAlternateEntity.
        final NamedItemList bags = new NamedItemList();
        bags.addItem(bag);
        final SettingsContainer entity = new SettingsContainer(headers, bags);
        return entity;
    }

    /**
     * Builds a SettingsContainer whose only outer header is the name, with two inner items:
     * header1, built from the first* values, wrapped in a ByteDataSource, and header2, built from
     * the second* values, wrapped in a DefaultMailCommand.
     */
    static SettingsContainer createAlternateEntity(final String name, final String firstProperty, final String firstRule, final String firstTimeSpan, final String firstDuration, final String firstText, final String secondProperty, final String secondRule, final String secondTimeSpan, final String secondDuration, final String secondText) {
        final HeaderCollection2 header1 = new HeaderCollection2();
        final HeaderCollection2 header2 = new HeaderCollection2();
        // The two collections are filled side by side, but each first* value goes only to header1
        // and each second* value only to header2. Each collection therefore ends up ordered
        // property, time span, duration, rule, text, with absent optional elements skipped.
        if (firstProperty != null) {
            header1.add(new TextProperty3(firstProperty));
        }
        if (secondProperty != null) {
            header2.add(new TextProperty3(secondProperty));
        }
        // Time span and duration go in for both groups with no null check.
        header1.add(new TimeSpanValueElement(firstTimeSpan));
        header1.add(new DurationValueElement(firstDuration));
        header2.add(new TimeSpanValueElement(secondTimeSpan));
        header2.add(new DurationValueElement(secondDuration));
        // Each rule becomes its own RecurrenceRuleProperty with a fresh empty ItemList. A null
        // rule leaves that group without one and does not affect the other group.
        if (firstRule != null) {
            header1.add(new RecurrenceRuleProperty(new ItemList(), firstRule));
        }
        if (secondRule != null) {
            header2.add(new RecurrenceRuleProperty(new ItemList(), secondRule));
        }
        // Text closes both collections.
        header1.add(new TextValueElement(firstText));
        header2.add(new TextValueElement(secondText));
        // The first group is wrapped in a ByteDataSource, as in createSimpleEntity, and the second
        // in a DefaultMailCommand. Swapping them would change which item type sits in each
        // position of the container.
        final ByteDataSource bag1 = new ByteDataSource(header1);
        final DefaultMailCommand bag2 = new DefaultMailCommand(header2);
        final HeaderCollection2 headers = new HeaderCollection2();
        headers.add(new TextElement(name));
        final NamedItemList bags = new NamedItemList();
        // bag1 is added before bag2, so the ByteDataSource is the first inner item and the
        // DefaultMailCommand the second.
        bags.addItem(bag1);
        bags.addItem(bag2);
        final SettingsContainer entity = new SettingsContainer(headers, bags);
        return entity;
    }

    /**
     * This is the lookup table createSuite uses, built from 25 decoded strings, the same number as
     * switch cases 0 to 24. It is static final, so it is created once during class initialization,
     * before any static method runs, and shared by every call without reassignment.
     */
    private static final ContactSchema stringTable = new ContactSchema(StringDecoder.decode(new byte[]{}),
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
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
