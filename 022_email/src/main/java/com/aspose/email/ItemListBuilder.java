/*
 * Picks one of a set of fixed lists of path items by status key, and builds the chosen list afresh
 * on every request. createCase asks statusKeyMap.getIndex for an integer and sends control to the
 * builder for that case. It returns an empty list when no case matches. Each builder starts its
 * own NamedItemList, creates items through createItem or createCompositeItem from strings produced
 * from byte arrays, and adds them in a fixed sequence. It then hands every item's toString() form,
 * together with an expected text, to a debug helper. No list object is kept between calls, and
 * each list a builder returns is created inside that same call.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 * Static methods to build item lists.
 */
// Builds lists of path items; each item is added to the list and its text is passed to the debug check.
class ItemListBuilder
{

    // Selects the predefined item list that belongs to the given status key.
    static NamedItemList createCase(String statusKey)
    {
        // Starts with an empty list so that an index with no case still yields a usable list
        // through the default branch. Every matched case replaces this object, and the replaced
        // object is then dropped.
        NamedItemList items = new NamedItemList();
        // The key is never compared directly; only the integer from statusKeyMap.getIndex selects
        // the branch. Two keys that map to the same index therefore receive the same kind of list,
        // and a new builder is reachable only once getIndex can return an index that has a case
        // here.
        switch (statusKeyMap.getIndex(statusKey))
        {
            // Each case assigns the builder's result and then breaks. Without the break, control
            // would fall into the next case, and that builder's list would overwrite this one
            // before the method returns.
            case 0:
                {
                    items = createFirstCase();
                    break;
                }
            case 1:
                {
                    items = createSecondCase();
                    break;
                }
            case 2:
                {
                    items = createItems();
                    break;
                }
            case 3:
                {
                    items = createDefaultItems();
                    break;
                }
            case 4:
                {
                    items = createFallbackItems();
                    break;
                }
            case 5:
                {
                    items = createDefaultItems2();
                    break;
                }
            case 6:
                {
                    items = buildPrimaryItems();
                    break;
                }
            case 7:
                {
                    items = buildSecondaryItems();
                    break;
                }
            case 8:
                {
                    items = buildTertiaryItems();
                    break;
                }
            case 9:
                {
                    items = buildInitialList();
                    break;
                }
            case 10:
                {
                    items = buildAlternateList();
                    break;
                }
            case 11:
                {
                    items = buildDefaultList();
                    break;
                }
            case 12:
                {
                    items = buildExtendedList();
                    break;
                }
            case 13:
                {
                    items = buildItems();
                    break;
                }
            case 14:
                {
                    items = createItems2();
                    break;
                }
            case 15:
                {
                    items = createItems3();
                    break;
                }
            case 16:
                {
                    items = createItems4();
                    break;
                }
            case 17:
                {
                    items = createPrimaryItems();
                    break;
                }
            case 18:
                {
                    items = createSecondaryItems();
                    break;
                }
            case 19:
                {
                    items = createBasicItems();
                    break;
                }
            case 20:
                {
                    items = createExtendedItems();
                    break;
                }
            case 21:
                {
                    items = buildItemList();
                    break;
                }
            case 22:
                {
                    items = buildDefaultItems();
                    break;
                }
            case 23:
                {
                    items = buildBasicItems();
                    break;
                }
            case 24:
                {
                    items = createItems5();
                    break;
                }
            // Any index outside 0 to 24, including a negative one, keeps the empty list created at
            // the start; the switch itself raises nothing for an unknown key.
            default:
                break;
        }
        // The caller receives either the empty starting list or exactly the object returned by the
        // chosen builder; nothing is copied or merged here.
        return items;
    }

    /**
     * Builds a two-item list: first an eleven-argument createItem result, then a six-argument one
     * with null second and third arguments. Unlike most builders in this class, both checks here
     * run before their item is added, so each item joins the list only after its text has been
     * compared.
     */
    static NamedItemList createFirstCase()
    {
        NamedItemList items = new NamedItemList();
        // This createItem call takes eleven arguments, the same count that createCompositeItem
        // takes elsewhere, while the second item below uses the six-argument form. As in any Java
        // call, all arguments are evaluated left to right before createItem runs.
        PathNode firstItem = createItem(StringDecoder.decode(new byte[]{}),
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
        // The comparison needs the finished item's toString(), so it can only follow createItem;
        // it is placed before addItem, which is why the list is still empty at this point.
        DebugAssert.assertCondition(StringUtil.isEqual(StringDecoder.decode(new byte[]{}), firstItem.toString()));
        items.addItem(firstItem);
        // The second and third arguments are null, as in every six-argument createItem call in
        // this class.
        PathNode secondItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // Here the expected text's own equals method does the comparison instead of a StringUtil
        // helper, as used for the first item. Because equals is called on the expected value, a
        // null result from toString() would yield false rather than throw.
        DebugAssert.assertCondition(StringDecoder.decode(new byte[]{}).equals(secondItem.toString()));
        items.addItem(secondItem);
        return items;
    }

    /**
     * Builds a single-item list from one eleven-argument createItem call. It adds the item first
     * and compares its text afterwards, the reverse of the order in createFirstCase.
     */
    static NamedItemList createSecondCase()
    {
        NamedItemList items = new NamedItemList();
        PathNode firstItem = createItem(StringDecoder.decode(new byte[]{}),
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
        items.addItem(firstItem);
        // Because addItem has already run, the list contains the item when its text is compared.
        DebugAssert.assertCondition(StringUtil.isEqual(StringDecoder.decode(new byte[]{}), firstItem.toString()));
        return items;
    }

    /**
     * Builds five items: three with createCompositeItem, then two with the six-argument
     * createItem, all held in ItemEntry variables. Here each item's text goes through
     * StringUtil.format and DebugChecks.assertCondition, a different pair of helpers from the one
     * most other builders use.
     */
    static NamedItemList createItems() {
        NamedItemList itemList = new NamedItemList();
        ItemEntry firstItem = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        // For the first three items the check comes before addItem, so each is compared before it
        // joins the list; the two short items at the end use the opposite order.
        DebugChecks.assertCondition(StringUtil.format(StringDecoder.decode(new byte[]{}),
                firstItem.toString()));
        itemList.addItem(firstItem);
        ItemEntry secondItem = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        DebugChecks.assertCondition(StringUtil.format(StringDecoder.decode(new byte[]{}), secondItem.toString()));
        itemList.addItem(secondItem);
        ItemEntry thirdItem = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        DebugChecks.assertCondition(StringUtil.format(StringDecoder.decode(new byte[]{}), thirdItem.toString()));
        itemList.addItem(thirdItem);
        // The last two items are added before they are checked
        ItemEntry fourthItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(fourthItem);
        DebugChecks.assertCondition(StringUtil.format(StringDecoder.decode(new byte[]{}), fourthItem.toString()));
        ItemEntry fifthItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(fifthItem);
        DebugChecks.assertCondition(StringUtil.format(StringDecoder.decode(new byte[]{}), fifthItem.toString()));
        return itemList;
    }

	/**
	 * Builds three items, two from createCompositeItem and one from the six-argument createItem,
	 * reusing one local variable. Each item is added first and its text compared afterwards
	 * through StringUtil.areEqual and DebugAssert.assertMessage.
	 */
	static NamedItemList createDefaultItems() {
		NamedItemList items = new NamedItemList();

		PathNode item = createCompositeItem(
				StringDecoder.decode(new byte[] {}),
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
		items.addItem(item);
		DebugAssert.assertMessage(StringUtil.areEqual(
				StringDecoder.decode(new byte[] {}), item.toString()));

		// Reassigning item does not alter the entry already added, because the list holds its own
		// reference. The check below therefore looks at the item just created, and it must stay
		// before the next reassignment or it would compare the wrong item.
		item = createCompositeItem(StringDecoder.decode(new byte[] {}),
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
		items.addItem(item);
		DebugAssert.assertMessage(StringUtil.areEqual(
				StringDecoder.decode(new byte[] {}), item.toString()));

		// The expected text for the third item is produced before the item exists and is kept in
		// text. Its byte array is therefore converted ahead of createItem, instead of inside the
		// check as for the other items; only the timing of that conversion differs.
		String text = StringDecoder.decode(new byte[] {});
		item = createItem(StringDecoder.decode(new byte[] {}), null, null,
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		// The comparison uses the text prepared before createItem ran, while item.toString() is
		// evaluated only now, after the item has been added.
		DebugAssert.assertMessage(StringUtil.areEqual(text, item.toString()));

		return items;
	}

	/**
	 * Builds three items: one composite item followed by two six-argument createItem results. A
	 * single variable, item, is reused for all three, and each item is added before its text is
	 * compared.
	 */
	static NamedItemList createFallbackItems() {
		NamedItemList items = new NamedItemList();

		PathNode item = createCompositeItem(StringDecoder.decode(new byte[] {}),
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

		items.addItem(item);
		DebugAssert.assertMessage(StringUtil.areEqual(
				StringDecoder.decode(new byte[] {}), item.toString()));

		// The two remaining items use the short form with null second and third arguments. Because
		// the local is overwritten each time, each check must directly follow its own addItem to
		// see the right item.
		item = createItem(StringDecoder.decode(new byte[] {}), null, null,
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		DebugAssert.assertMessage(StringUtil.areEqual(
				StringDecoder.decode(new byte[] {}), item.toString()));

		item = createItem(StringDecoder.decode(new byte[] {}), null, null,
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		items.addItem(item);
		DebugAssert.assertMessage(StringUtil.areEqual(
				StringDecoder.decode(new byte[] {}), item.toString()));

		return items;
	}

    // Builds the item list, checking each added item's string form.
    static NamedItemList createDefaultItems2() {
        // The order is three composite items, then two six-argument createItem results, each added
        // before DebugAssert.assertCondition receives the StringUtil.areEqual result. Every item
        // has its own variable, so moving a block changes only its position in the addItem
        // sequence, not which item its check sees.
        NamedItemList list = new NamedItemList();

        NamedItem firstItem = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(firstItem);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), firstItem.toString()));

        NamedItem secondItem = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(secondItem);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), secondItem.toString()));

        NamedItem thirdItem = createCompositeItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(thirdItem);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), thirdItem.toString()));

        NamedItem fourthItem = createItem(StringDecoder.decode(new byte[]{}), null, null,
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(fourthItem);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), fourthItem.toString()));

        NamedItem fifthItem = createItem(StringDecoder.decode(new byte[]{}), null, null,
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(fifthItem);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), fifthItem.toString()));
        return list;
    }

    /**
     * Builds two items: a six-argument createItem result first, then a composite item, each added
     * and then compared. Its arguments and expected texts come from MarkedString.fromBytes rather
     * than StringDecoder.decode, so this builder does not depend on StringDecoder at all.
     */
    static NamedItemList buildPrimaryItems()
    {
        NamedItemList items = new NamedItemList();

        PathNode group = createItem(MarkedString.fromBytes(new byte[]{}), null, null, MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}));
        items.addItem(group);
        // Each built item must render to its expected text form
        DebugAssert.assertCondition(StringUtil.areEqual(MarkedString.fromBytes(new byte[]{}), group.toString()));
        
        // This composite item takes eleven arguments, where the group above took six, two of them
        // null. Its check follows the same add-then-compare order.
        PathNode item = createCompositeItem(MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}),                               
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}),  MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}));                                
        items.addItem(item);
       
        DebugAssert.assertCondition(StringUtil.areEqual(MarkedString.fromBytes(new byte[]{}), item.toString()));
        
        return items;
    }
    

    /**
     * Builds two composite items whose arguments come from MarkedString.fromBytes, reusing item
     * for both. Each item is added before its text is compared.
     */
    static NamedItemList buildSecondaryItems()
    {
        NamedItemList items = new NamedItemList();

        PathNode item = createCompositeItem(MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}));
        items.addItem(item);
        DebugAssert.assertCondition(StringUtil.areEqual(MarkedString.fromBytes(new byte[]{}), item.toString()));

        // This assignment replaces only the local reference and leaves the first item in the list,
        // so the check that follows concerns the new item alone.
        item = createCompositeItem(MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}));
        items.addItem(item);
        

        DebugAssert.assertCondition(StringUtil.areEqual(MarkedString.fromBytes(new byte[]{}), item.toString()));

        

        return items;
    }

    /**
     * Builds a one-item list. A single composite item with MarkedString.fromBytes arguments is
     * added, and its text is then compared with StringUtil.areEqual.
     */
    static NamedItemList buildTertiaryItems()
    {
        NamedItemList items = new NamedItemList();

        PathNode item = createCompositeItem(MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}));
        items.addItem(item);

        DebugAssert.assertCondition(StringUtil.areEqual(MarkedString.fromBytes(new byte[]{}), item.toString()));

        return items;
    }

    /**
     * Creates the initial list.
     *
     * @return NamedItemList list with initial items.
     */
    static NamedItemList buildInitialList()
    {
        // The list receives exactly one item: a six-argument createItem result with null second
        // and third arguments.
        NamedItemList initialList = new NamedItemList();
        PathNode rootNode = createItem(StringDecoder.decode(new byte[] {}),
            null,
            null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
        initialList.addItem(rootNode);
        // Instead of a comparison helper, this builder passes StringUtil.concat of a converted
        // text and the item's toString() to DebugAssert.log. buildAlternateList, buildDefaultList
        // and buildExtendedList follow the same pattern.
        DebugAssert.log(StringUtil.concat(StringDecoder.decode(new byte[] {}),
            rootNode.toString()));
            return initialList;
    }

    /**
     * Creates the alternate list.
     *
     * @return NamedItemList list with alternate items.
     */
    static NamedItemList buildAlternateList()
    {
        // The code matches buildInitialList apart from local names: one six-argument item is
        // added, and its text is then combined with StringUtil.concat and passed to
        // DebugAssert.log.
        NamedItemList alternateList = new NamedItemList();
        PathNode alternateRoot = createItem(StringDecoder.decode(new byte[] {}),
            null,
            null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
        alternateList.addItem(alternateRoot);

        DebugAssert.log(
            StringUtil.concat(StringDecoder.decode(new byte[] {}), alternateRoot.toString()));
            return alternateList;
    }

    /**
     * Creates the default list.
     *
     * @return NamedItemList list with default items.
     */
    static NamedItemList buildDefaultList()
    {
        // Matches buildInitialList and buildAlternateList apart from local names; one short item
        // is added and then logged through DebugAssert.log.
        NamedItemList defaultList = new NamedItemList();
        PathNode defaultRoot = createItem(StringDecoder.decode(new byte[] {}),
            null,
            null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
        defaultList.addItem(defaultRoot);
        DebugAssert.log(StringUtil.concat(StringDecoder.decode(new byte[] {}),
            defaultRoot.toString()));
            return defaultList;
    }

    /**
     * Creates the extended list.
     *
     * @return NamedItemList list with extended items.
     */
    static NamedItemList buildExtendedList()
    {
        // Builds two items: a six-argument root and an eleven-argument composite, both passed
        // through StringUtil.concat to DebugAssert.log. The composite is logged before it is
        // added, so only the root is in the list while that second log call runs.
        NamedItemList extendedList = new NamedItemList();
        PathNode extendedRoot = createItem(StringDecoder.decode(new byte[] {}),
            null,
            null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));

        // The root is added and logged before the composite exists, so its log call sees a
        // one-item list.
        extendedList.addItem(extendedRoot);
        DebugAssert.log(StringUtil.concat(StringDecoder.decode(new byte[] {}),
            extendedRoot.toString()));
            // The composite node is created while the list still contains only the root.
            PathNode extendedCompositeNode = createCompositeItem(StringDecoder.decode(new byte[] {}),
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

        DebugAssert.log(StringUtil.concat(StringDecoder.decode(new byte[] {}),
            extendedCompositeNode.toString()));
            // Adding the composite last keeps the root first and the composite second in the
            // addItem sequence, even though the composite was logged first.
            extendedList.addItem(extendedCompositeNode);
        return extendedList;
    }

    /**
     * Builds five items: one six-argument createItem result followed by four composite items, each
     * in its own variable. Each item is added before DebugAssert.assertCondition receives the
     * StringUtil.areEqual result for its text.
     */
    static NamedItemList buildItems()
    {
        NamedItemList items = new NamedItemList();
        PathNode item1 = createItem(StringDecoder.decode(new byte[] {}), null, null,
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item1);
        // Each created item is checked against its expected text form
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[] {}), item1.toString()));

        // Separate variables item1 to item5 keep every item reachable after creation, so each
        // check names exactly the item built just above it.
        PathNode item2 = createCompositeItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item2);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[] {}), item2.toString()));

        PathNode item3 = createCompositeItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item3);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[] {}),
                item3.toString()));

        PathNode item4 = createCompositeItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item4);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[] {}), item4.toString()));

        PathNode item5 = createCompositeItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item5);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[] {}), item5.toString()));
        return items;
    }

    /**
     * Builds six items: one six-argument createItem result, then five composite items. Each item
     * is added and then checked through DebugAssert.check with a StringUtil.areEqual result.
     */
    static NamedItemList createItems2() {
        // final fixes only the list reference; items are still added to it below. The item
        // variable is not final and is reassigned for each of the six entries.
        final NamedItemList items = new NamedItemList();
        PathNode item = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        // The helper here is DebugAssert.check, rather than the assertCondition used by most
        // builders, though its argument has the same StringUtil.areEqual form.
        DebugAssert.check(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));
        item = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        DebugAssert.check(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));
        item = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        DebugAssert.check(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));
        item = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        DebugAssert.check(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));
        item = createCompositeItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        DebugAssert.check(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));
        item = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        DebugAssert.check(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));

        return items;
    }

    /**
     * Builds six items: three six-argument createItem results, then three composite items.
     * Arguments and expected texts come from EncodedStrings.decode, and checks go through
     * StringUtil.isEqual and DebugCheck.assertTrue.
     */
    static NamedItemList createItems3() 
    {
        NamedItemList items = new NamedItemList();
        
        PathNode node1 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(node1);
        DebugCheck.assertTrue(StringUtil.isEqual(EncodedStrings.decode(new byte[]{}),
                node1.toString()));

        PathNode node2 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(node2);
        DebugCheck.assertTrue(StringUtil.isEqual(EncodedStrings.decode(new byte[]{}), node2.toString()));

        PathNode node3 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(node3);
        DebugCheck.assertTrue(StringUtil.isEqual(EncodedStrings.decode(new byte[]{}), node3.toString()));

        // From here on the composite form is used. Each composite call takes eleven arguments and,
        // like the short items above, is added before its text is compared.
        PathNode node4 = createCompositeItem(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(node4);
        DebugCheck.assertTrue(StringUtil.isEqual(EncodedStrings.decode(new byte[]{}), node4.toString()));

        PathNode node5 = createCompositeItem(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(node5);
        DebugCheck.assertTrue(StringUtil.isEqual(EncodedStrings.decode(new byte[]{}), node5.toString()));

        PathNode node6 = createCompositeItem(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(node6);
        DebugCheck.assertTrue(StringUtil.isEqual(EncodedStrings.decode(new byte[]{}), node6.toString()));

        return items;
    }

    /**
     * Builds six items: five six-argument createItem results followed by one composite item, each
     * held in turn by sName and added before its text is compared.
     */
    static NamedItemList createItems4()
    {
        NamedItemList vList = new NamedItemList();
        // sName is declared without a value and assigned once per item. Because the list keeps
        // each added reference, overwriting sName never removes or changes an earlier entry.
        PathNode sName;
        sName = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        vList.addItem(sName);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), sName.toString()));
        sName = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        vList.addItem(sName);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), sName.toString()));
        sName = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        vList.addItem(sName);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), sName.toString()));
        sName = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        vList.addItem(sName);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), sName.toString()));
        sName = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        vList.addItem(sName);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), sName.toString()));
        // The last item is the only composite one, with all eleven arguments on a single line.
        sName = createCompositeItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        vList.addItem(sName);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), sName.toString()));
        return vList;
    }

    /**
     * Builds four items: three six-argument createItem results, then one composite item. Each is
     * added before StringUtil.format of an expected text and the item's toString() goes to
     * DebugAssert.assertMessage.
     */
    static NamedItemList createPrimaryItems()
    {
        NamedItemList list = new NamedItemList();

		PathNode item1 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item1);

		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item1.toString()));


		PathNode item2 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item2);
		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item2.toString()));


		PathNode item3 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item3);
		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item3.toString()));


		// The composite item is added last, so it follows the three short items in the addItem
		// sequence.
		PathNode item4 = createCompositeItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item4);

		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item4.toString()));

        return list;
    }

    /**
     * Has the same structure as createPrimaryItems: three six-argument items and one composite
     * item, each added and then passed through StringUtil.format to DebugAssert.assertMessage.
     */
    static NamedItemList createSecondaryItems()
    {
        NamedItemList list = new NamedItemList();

		PathNode item1 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item1);
		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item1.toString()));

		PathNode item2 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item2);
		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item2.toString()));

		PathNode item3 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item3);

		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item3.toString()));

		PathNode item4 = createCompositeItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item4);
		DebugAssert.assertMessage(StringUtil.format(StringDecoder.decode(new byte[]{}), item4.toString()));

        return list;
    }

    // Each item added to the list is checked against its expected text form.
    static NamedItemList createBasicItems() {
        // Builds two items, a six-argument one and then a composite one, reusing node. Each check
        // passes the StringUtil.areEqual result to DebugAssert.assertTrue.
        NamedItemList itemList = new NamedItemList();
        PathNode node = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(node);
        DebugAssert.assertTrue(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), node.toString()));
        // Reassigning node after addItem leaves the first item in the list untouched, so the check
        // below refers only to the composite item.
        node = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(node);
        DebugAssert.assertTrue(StringUtil.areEqual(StringDecoder.decode(new byte[]{}),
                node.toString()));
        return itemList;
    }

    // Each item added to the list is checked against its expected text form.
    static NamedItemList createExtendedItems() {
        // Builds five items, composite, then three six-argument items, then composite again, so
        // composite items sit at both ends of the addItem sequence.
        NamedItemList itemList = new NamedItemList();
        PathNode node = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(node);
        DebugAssert.assertTrue(StringUtil.areEqual(StringDecoder.decode(new byte[]{}),
                node.toString()));
        node = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(node);
        DebugAssert.assertTrue(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), node.toString()));
        node = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(node);
        DebugAssert.assertTrue(StringUtil.areEqual(StringDecoder.decode(new byte[]{}),
                node.toString()));
        node = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(node);
        DebugAssert.assertTrue(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), node.toString()));
        node = createCompositeItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(node);
        DebugAssert.assertTrue(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), node.toString()));
        return itemList;
    }

	/**
	 * Builds five items through one variable, nextItem: three six-argument items, then two
	 * composite ones. Each check passes StringUtil.compare of the expected text and the item's
	 * toString() to DebugAssert.assertCondition.
	 */
	static NamedItemList buildItemList()
	{
		NamedItemList itemList = new NamedItemList();
		// The null starting value is never read, because createItem assigns nextItem before its
		// first use.
		PathNode nextItem = null;

		// Each added item is checked against its expected text form.
		nextItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemList.addItem(nextItem);

		DebugAssert.assertCondition(StringUtil.compare(StringDecoder.decode(new byte[]{}), nextItem.toString()));

		nextItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemList.addItem(nextItem);
		DebugAssert.assertCondition(StringUtil.compare(StringDecoder.decode(new byte[]{}), nextItem.toString()));

		nextItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemList.addItem(nextItem);
		DebugAssert.assertCondition(StringUtil.compare(StringDecoder.decode(new byte[]{}), nextItem.toString()));

		// The two composite items come last. Each reassignment of nextItem is followed by its own
		// add and check before the next one, which keeps every check tied to the right item.
		nextItem = createCompositeItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemList.addItem(nextItem);
		DebugAssert.assertCondition(StringUtil.compare(StringDecoder.decode(new byte[]{}), nextItem.toString()));

		nextItem = createCompositeItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemList.addItem(nextItem);
		DebugAssert.assertCondition(StringUtil.compare(StringDecoder.decode(new byte[]{}), nextItem.toString()));

		return itemList;
	}

    /**
     * Builds five items: two six-argument ones, then three composite ones, reusing item. Each item
     * is checked by passing the StringUtil.matches result to DebugAssert.assertCondition after it
     * is added.
     */
    static NamedItemList buildDefaultItems()
    {
        NamedItemList items = new NamedItemList();

        PathNode item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugAssert.assertCondition(StringUtil.matches(StringDecoder.decode(new byte[] {}), item.toString()));

        item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugAssert.assertCondition(StringUtil.matches(StringDecoder.decode(new byte[] {}), item.toString()));

        // The three composite calls below have the same form; only their position in the addItem
        // sequence distinguishes them.
        item = createCompositeItem(
        StringDecoder.decode(new byte[] {}),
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
        items.addItem(item);
        DebugAssert.assertCondition(StringUtil.matches(StringDecoder.decode(new byte[] {}), item.toString()));

        item = createCompositeItem(
        StringDecoder.decode(new byte[] {}),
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
        items.addItem(item);
        DebugAssert.assertCondition(StringUtil.matches(StringDecoder.decode(new byte[] {}), item.toString()));

        item = createCompositeItem(
        StringDecoder.decode(new byte[] {}),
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
        items.addItem(item);
        DebugAssert.assertCondition(StringUtil.matches(StringDecoder.decode(new byte[] {}), item.toString()));

        return items;
    }

    /**
     * Builds a one-item list from a single six-argument createItem result with null second and
     * third arguments. The item is added before its text goes to StringUtil.matches and
     * DebugAssert.assertCondition.
     */
    static NamedItemList buildBasicItems()
    {
        NamedItemList items = new NamedItemList();

        PathNode item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugAssert.assertCondition(StringUtil.matches(StringDecoder.decode(new byte[] {}), item.toString()));

        return items;
    }
}
