/*
 * Builds named lists of calendar-style content items, checking the text form of most items as each
 * one is made. selectItems maps a name to a position in the nameIndex table and calls the builder
 * at that position; an unmatched name gets back an empty list. Every builder assembles its items
 * through createSingleContentItem or createPairedContentItem. Each item pairs a one-line
 * CalendarId collection with a list of property collections. Most builders compare item.toString()
 * with a decoded expected string through an assertion helper, while createSampleItems writes the
 * text to DebugLog instead. No builder keeps state between calls, so they can run in any order.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.b.StringExtensions;

/**
 * Holds only static members; the sole field is the constant name table, so calls share nothing
 * that one call could change for another.
 */
class ItemListBuilder {
    /**
     * Twenty-five decoded names, one per case label 0 to 24 in selectItems. A name's position here
     * picks its builder. Reordering entries silently sends names to different builders, and a new
     * entry needs a matching case or it falls to the default branch.
     */
    private static final ValueMapper nameIndex = new ValueMapper(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Looks up the name's position in nameIndex and dispatches to exactly one builder, returning
     * the list that builder made. Every builder allocates a fresh list, so callers never share a
     * result between calls.
     */
    static ItemList2 selectItems(String name) {
        // This empty list is the result for any name whose position matches no case label, because
        // the default branch leaves it unchanged.
        ItemList2 list = new ItemList2();
        // The switch is keyed on the value indexOf returns, so the match rule for names (case,
        // exact text) is whatever ValueMapper applies.
        switch (nameIndex.indexOf(name)) {
            case 0:
                list = buildDefaultItems();
                break;
            case 1:
                list = buildSingleItem();
                break;
            case 2:
                list = buildItems();
                break;
            case 3:
                list = buildPrimaryItems();
                break;
            case 4:
                list = buildSecondaryItems();
                break;
            case 5:
                list = buildDefaultList();
                break;
            case 6:
                list = buildPrimaryList();
                break;
            case 7:
                list = buildAlternateList();
                break;
            case 8:
                list = buildBasicList();
                break;
            // Cases 9 to 12 call builders declared to return ItemList rather than ItemList2; their
            // result is stored in the same ItemList2 variable and returned like the others.
            case 9:
                list = createPrimaryEntryList();
                break;
            case 10:
                list = createBasicEntryList();
                break;
            case 11:
                list = createDefaultEntryList();
                break;
            case 12:
                list = createPairedEntryList();
                break;
            case 13:
                list = buildItemList();
                break;
            case 14:
                list = createItemList();
                break;
            case 15:
                list = createItemList2();
                break;
            case 16:
                list = createItems();
                break;
            case 17:
                list = createEntries();
                break;
            case 18:
                list = createDefaultEntries();
                break;
            case 19:
                list = createShortList();
                break;
            case 20:
                list = createLongList();
                break;
            case 21:
                list = createItems2();
                break;
            case 22:
                list = createExtendedList();
                break;
            case 23:
                list = createBasicList();
                break;
            case 24:
                list = createSampleItems();
                break;
            // Reached for any index outside 0 to 24, including whatever indexOf reports for an
            // unknown name; the list stays empty.
            default:
                break;
        }
        // The single return point means every branch, matched or not, yields a non-null list.
        return list;
    }

    /**
     * Builds a two-item list. Each item's text is checked before that item is added, so the check
     * runs against an item that is not yet in the list.
     */
    static ItemList2 buildDefaultItems() {
        ItemList2 list = new ItemList2();
        ContentItem item1 = createSingleContentItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        String text;
        // The expected text is decoded into text and passed straight to StringUtils.areEqual with
        // the item's toString() result.
        AssertionHelper.assertTrue(StringUtils.areEqual(text = StringDecoder.decode(new byte[]{}), item1.toString()));
        list.addItem(item1);
        // The second item comes from the paired builder and is given nulls in two places.
        ContentItem item2 = createPairedContentItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        // This check uses String.equals with the decoded text as the receiver, not the StringUtils
        // comparison used just above, so the decoded value must not be null here.
        AssertionHelper.assertTrue(StringDecoder.decode(new byte[]{}).equals(item2.toString()));
        // Added only after its text check, matching the order used for the first item.
        list.addItem(item2);
        return list;
    }

    /**
     * Builds a one-item list; unlike buildDefaultItems, the item is added to the list first and
     * checked afterwards.
     */
    static ItemList2 buildSingleItem() {
        ItemList2 list = new ItemList2();
        ContentItem item1 = createSingleContentItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(item1);
        String text;
        // The comparison reads the item's toString() after it has joined the list, so any effect
        // addItem has on the item is reflected in the checked text.
        AssertionHelper.assertTrue(StringUtils.areEqual(text = StringDecoder.decode(new byte[]{}), item1.toString()));
        return list;
    }


    // Builds the item list, checking each item's text form against its expected value.
    static ItemList2 buildItems() {
        // The result list starts empty and grows to five items, in the order they are built below.
        ItemList2 itemList = new ItemList2();

        // Items one to three come from the paired builder, so each carries both a settings
        // collection and a keyed attribute.
        ContentItem item1 = createPairedContentItem(
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        // This builder compares text with StringExtensions.areEqual, while most others use
        // StringUtils.areEqual; keep the same helper if the checks are edited, since their
        // handling of edge cases may differ.
        AssertionHelper.assertTrue(StringExtensions.areEqual(
                XorStringDecoder.decode(new byte[]{}), item1.toString())
        );
        // For items one to three the text check precedes the add.
        itemList.addItem(item1);

        ContentItem item2 = createPairedContentItem(
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        AssertionHelper.assertTrue(StringExtensions.areEqual(
                XorStringDecoder.decode(new byte[]{}), item2.toString())
        );
        itemList.addItem(item2);

        ContentItem item3 = createPairedContentItem(
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        AssertionHelper.assertTrue(StringExtensions.areEqual(
                XorStringDecoder.decode(new byte[]{}), item3.toString())
        );
        itemList.addItem(item3);

        // Passing null for both optional values means no DateTimeListValue and no
        // RecurrenceProperty is created, leaving the settings collection with the URI, address and
        // string lines only.
        ContentItem item4 = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        // For items four and five the order flips: the item is added first and checked afterwards.
        itemList.addItem(item4);
        AssertionHelper.assertTrue(StringExtensions.areEqual(
                XorStringDecoder.decode(new byte[]{}), item4.toString())
        );

        // Built the same way as item four, with both optional values null; only the decoded
        // strings differ.
        ContentItem item5 = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(item5);
        AssertionHelper.assertTrue(StringExtensions.areEqual(
                XorStringDecoder.decode(new byte[]{}), item5.toString())
        );

        // Returns the five items in build order: three paired, then two single.
        return itemList;
    }

    // -----------------------------------------------------------------------
    // Builds item lists and checks each item's string representation
    // against its expected value.
    // -----------------------------------------------------------------------
    static ItemList2 buildPrimaryItems() {
        // Collects three items, two paired and one single, adding each before its text check.
        ItemList2 itemList = new ItemList2();

        // Item 1
        ContentItem item = createPairedContentItem(
            XorStringDecoder.decode(new byte[]{}),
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
        // Adding before checking means the list already holds this item when the comparison runs.
        itemList.addItem(item);
        // The expected text is held in its own local just before the comparison that uses it.
        String expected0 = XorStringDecoder.decode(new byte[]{});
        AssertionHelper.assertTrue(StringUtils.areEqual(expected0, item.toString()));

        // Item 2
        item = createPairedContentItem(
            XorStringDecoder.decode(new byte[]{}),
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
        itemList.addItem(item);
        String expected1 = XorStringDecoder.decode(new byte[]{});
        AssertionHelper.assertTrue(StringUtils.areEqual(expected1, item.toString()));

        // Item 3
        String expected2 = XorStringDecoder.decode(new byte[]{});
        // A single item with no date/time list and no recurrence, so only three property lines
        // plus the calendar id line.
        item = createSingleContentItem(
            XorStringDecoder.decode(new byte[]{}),
            null, null,
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        AssertionHelper.assertTrue(StringUtils.areEqual(expected2, item.toString()));

        // Returns two paired items followed by one single item.
        return itemList;
    }

    /**
     * Builds one paired item followed by two single items, each added and then checked against its
     * own decoded expected text.
     */
    static ItemList2 buildSecondaryItems() {
        ItemList2 itemList = new ItemList2();

        // Item 1
        ContentItem item = createPairedContentItem(
            XorStringDecoder.decode(new byte[]{}),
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
        itemList.addItem(item);
        String expected0 = XorStringDecoder.decode(new byte[]{});
        AssertionHelper.assertTrue(StringUtils.areEqual(expected0, item.toString()));

        // Item 2
        item = createSingleContentItem(
            XorStringDecoder.decode(new byte[]{}),
            null, null,
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}));
        // Added before the expected text is decoded and compared.
        itemList.addItem(item);
        String expected1 = XorStringDecoder.decode(new byte[]{});
        AssertionHelper.assertTrue(StringUtils.areEqual(expected1, item.toString()));

        // Item 3
        item = createSingleContentItem(
            XorStringDecoder.decode(new byte[]{}),
            null, null,
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        String expected2 = XorStringDecoder.decode(new byte[]{});
        AssertionHelper.assertTrue(StringUtils.areEqual(expected2, item.toString()));

        // Returns the three items in the order one paired, two single.
        return itemList;
    }

    static ItemList2 buildDefaultList(){
        // Holds five items: three from the paired builder followed by two from the single builder.
        ItemList2 itemList = new ItemList2();
        
        // each item added below is checked against its expected text form
        ContentItem values0 = createPairedContentItem(
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        // Each item in this method is added before its check; the check compares toString() with
        // decoded text.
        itemList.addItem(values0);
        
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), values0.toString()));
        
        // Second paired item, built and checked exactly like the first.
        ContentItem values1 = createPairedContentItem(
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(values1);
        
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), values1.toString()));
        
        // Third paired item; after it the builder switches to single items.
        ContentItem values2 = createPairedContentItem(
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(values2);
        
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), values2.toString()));
        
        // A single item with nulls for both optional values, so no date/time list or recurrence
        // line is added.
        ContentItem values3 = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(values3);
        
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), values3.toString()));
        
        // Second single item, same shape as the one before it.
        ContentItem values4 = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(values4);
        
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), values4.toString()));
        // Returns all five items in build order.
        return itemList;
    }

    /**
     * Builds a list with one six-field item and one eleven-field item.
     */
    static ItemList2 buildPrimaryList() {
        // Starts an empty list that ends with the single item at position zero and the paired item
        // at position one.
        ItemList2 list = new ItemList2();
        // The single item comes first here, reversing the paired-then-single order used in several
        // other builders.
        ContentItem item1 = createSingleContentItem(XorStringDecoder.decode(new byte[]{}),
            null,
            null,
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        // Added before the text check, as for the second item.
        list.addItem(item1);
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}),
            item1.toString()));

        // The paired item adds a keyed attribute collection next to the settings collection.
        ContentItem item2 = createPairedContentItem(XorStringDecoder.decode(new byte[]{}),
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
        list.addItem(item2);
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}),
            item2.toString()));
        // Returns the two items in build order.
        return list;
    }

    /**
     * Builds a list with two eleven-field items.
     */
    static ItemList2 buildAlternateList() {
        // Both items come from the paired builder, and each is added before its text check.
        ItemList2 list = new ItemList2();
        ContentItem item1 = createPairedContentItem(XorStringDecoder.decode(new byte[]{}),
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
        list.addItem(item1);
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}),
            item1.toString()));

        // Same shape as the first item; only the decoded arguments and expected text differ.
        ContentItem item2 = createPairedContentItem(XorStringDecoder.decode(new byte[]{}),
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
        list.addItem(item2);
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), item2.toString()));
        // Returns the two paired items in build order.
        return list;
    }

    /**
     * Builds a list with one eleven-field item.
     */
    static ItemList2 buildBasicList() {
        // The list receives one paired item and then its text is checked.
        ItemList2 list = new ItemList2();
        ContentItem item1 = createPairedContentItem(XorStringDecoder.decode(new byte[]{}),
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
        list.addItem(item1);
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}),
            item1.toString()));
        // Returns a list with exactly one item.
        return list;
    }

    /**
     * Returns ItemList rather than ItemList2; selectItems stores the result in its ItemList2
     * variable.
     */
    static ItemList createPrimaryEntryList() {
        // The list type differs from most builders, but items are added to it through the same
        // addItem call.
        ItemList itemList = new ItemList();
        // One single item with both optional values null.
        ContentItem contentItem = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        // Added before the comparison, so the list holds it even while the check runs.
        itemList.addItem(contentItem);
        String message;
        // The decoded expected text is captured in message as it is passed to the comparison.
        AssertionHelper.assertTrue(StringUtils.areEqual(message = XorStringDecoder.decode(new byte[]{}), contentItem.toString()));
        return itemList;
    }

    /**
     * Same shape as createPrimaryEntryList: one single item, added and then checked; only the
     * decoded strings differ.
     */
    static ItemList createBasicEntryList() {
        ItemList itemList = new ItemList();
        ContentItem contentItem = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        // Added to the ItemList before its text is compared.
        itemList.addItem(contentItem);
        String message;
        AssertionHelper.assertTrue(StringUtils.areEqual(message = XorStringDecoder.decode(new byte[]{}), contentItem.toString()));
        return itemList;
    }

    /**
     * A third copy of the one-single-item shape; keep it aligned with its siblings if the item
     * layout changes.
     */
    static ItemList createDefaultEntryList() {
        ItemList itemList = new ItemList();
        ContentItem contentItem = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        // Added before the check, as in the two methods above.
        itemList.addItem(contentItem);
        String message;
        AssertionHelper.assertTrue(StringUtils.areEqual(message = XorStringDecoder.decode(new byte[]{}), contentItem.toString()));
        return itemList;
    }

    /**
     * Builds a single item and then a paired item, giving the ItemList two entries.
     */
    static ItemList createPairedEntryList() {
        ItemList itemList = new ItemList();
        ContentItem contentItem = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        // The single item is added before its check.
        itemList.addItem(contentItem);
        String message;
        AssertionHelper.assertTrue(StringUtils.areEqual(message = XorStringDecoder.decode(new byte[]{}), contentItem.toString()));
        // Built fully before any check; it is not yet in the list at this point.
        ContentItem pairedItem = createPairedContentItem(
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        String message2;
        // Unlike the first item, this one is checked before it is added.
        AssertionHelper.assertTrue(StringUtils.areEqual(message2 = XorStringDecoder.decode(new byte[]{}), pairedItem.toString()));
        // Adding last leaves the paired item at position one, after the single item.
        itemList.addItem(pairedItem);
        return itemList;
    }

	// Builds the item list from five content items, checking each one's string form.
	static ItemList2 buildItemList() {
		// The list variable is named imageList, but it holds content items like the other
		// builders.
		ItemList2 imageList = new ItemList2();

		{
			// Each braced block scopes its own contentItem, so the five blocks can reuse one name
			// without clashing.
			ContentItem contentItem = createSingleContentItem(
					XorStringDecoder.decode(new byte[] {}), null, null,
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}));
			imageList.addItem(contentItem);
			// This builder uses StringUtils.contains instead of an equality check, so the test is
			// whether one text is part of the other, not an exact match.
			AssertionHelper.assertTrue(StringUtils.contains(
					XorStringDecoder.decode(new byte[] {}),
					contentItem.toString()));
		}
		{
			// Blocks two to five each build a paired item, giving one single item followed by four
			// paired items.
			ContentItem contentItem = createPairedContentItem(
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
			// Added before its containment check, as in every block here.
			imageList.addItem(contentItem);
			AssertionHelper.assertTrue(StringUtils.contains(
					XorStringDecoder.decode(new byte[] {}),
					contentItem.toString()));
		}
		{
			// Third block; same paired shape, its own decoded arguments.
			ContentItem contentItem = createPairedContentItem(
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
			imageList.addItem(contentItem);
			AssertionHelper.assertTrue(StringUtils.contains(
					XorStringDecoder.decode(new byte[] {}),
					contentItem.toString()));
		}
		{
			// Fourth block; same paired shape.
			ContentItem contentItem = createPairedContentItem(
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
			imageList.addItem(contentItem);
			AssertionHelper.assertTrue(StringUtils.contains(
					XorStringDecoder.decode(new byte[] {}),
					contentItem.toString()));
		}
		{
			// Fifth and last block; same paired shape.
			ContentItem contentItem = createPairedContentItem(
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
			imageList.addItem(contentItem);
			AssertionHelper.assertTrue(StringUtils.contains(
					XorStringDecoder.decode(new byte[] {}),
					contentItem.toString()));
		}
		// Returns the five items in block order.
		return imageList;
	}

	 static ItemList2 createItemList() 
	 { 
		 // Builds one single item followed by five paired items, six in all.
		 ItemList2 itemList = new ItemList2(); 
		 // One item variable and one message variable are reused for every step.
		 ContentItem item;
		 String message;
		 // The first item has null optional values, so its settings hold three property lines.
		 item = createSingleContentItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{})); 
		 itemList.addItem(item); 
		 message = StringDecoder.decode(new byte[]{});
		 // This builder checks through Assertions.assertTrue rather than AssertionHelper, and uses
		 // a containment test, not equality.
		 Assertions.assertTrue(StringUtils.contains(message, item.toString())); 
		 // The first of five paired items.
		 item = createPairedContentItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}));
		 itemList.addItem(item); 
		 // message is overwritten with each new expected text just before its check.
		 message = StringDecoder.decode(new byte[]{});
		 Assertions.assertTrue(StringUtils.contains(message, item.toString())); 
		 // Second paired item; each paired call passes eleven decoded strings.
		 item = createPairedContentItem(StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{})); 
		 itemList.addItem(item); 
		 message = StringDecoder.decode(new byte[]{});
		 Assertions.assertTrue(StringUtils.contains(message, item.toString()));  
		 // Third paired item.
		 item = createPairedContentItem(StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{})); 
		 itemList.addItem(item); 
		 message = StringDecoder.decode(new byte[]{});
		 Assertions.assertTrue(StringUtils.contains(message, item.toString()));  
		 // Fourth paired item.
		 item = createPairedContentItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{})); 
		 itemList.addItem(item); 
		 message = StringDecoder.decode(new byte[]{});
		 Assertions.assertTrue(StringUtils.contains(message, item.toString()));  
		 // Fifth and last paired item.
		 item = createPairedContentItem(StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{})); 
		 itemList.addItem(item); 
		 message = StringDecoder.decode(new byte[]{});
		 Assertions.assertTrue(StringUtils.contains(message, item.toString()));  
		 // Returns the six items in build order.
		 return itemList; 
		 } 

    // Builds a list of six content items and checks the text form of each one as it is added.
    static ItemList2 createItemList2() {
        // Three single items come first, then three paired items; each is added and then checked.
        ItemList2 itemList = new ItemList2();
        // Both optional values are null for every single item in this method.
        ContentItem item = createSingleContentItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        String temp;
        // This builder compares with StringUtils.isEqual rather than areEqual; the expected text
        // is captured in temp as it is passed.
        AssertionHelper.assertTrue(StringUtils.isEqual(temp = StringDecoder.decode(new byte[]{}), item.toString()));

        // The item variable is reassigned; the earlier item stays in the list.
        item = createSingleContentItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        AssertionHelper.assertTrue(StringUtils.isEqual(temp = StringDecoder.decode(new byte[]{}), item.toString()));

        // Third single item.
        item = createSingleContentItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        AssertionHelper.assertTrue(StringUtils.isEqual(temp = StringDecoder.decode(new byte[]{}), item.toString()));

        // First of three paired items, each passing eleven decoded strings.
        item = createPairedContentItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        AssertionHelper.assertTrue(StringUtils.isEqual(temp = StringDecoder.decode(new byte[]{}), item.toString()));

        // Second paired item.
        item = createPairedContentItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        AssertionHelper.assertTrue(StringUtils.isEqual(temp = StringDecoder.decode(new byte[]{}), item.toString()));

        // Third paired item, the last of six.
        item = createPairedContentItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        AssertionHelper.assertTrue(StringUtils.isEqual(temp = StringDecoder.decode(new byte[]{}), item.toString()));
        // Returns the six items in build order.
        return itemList;
    }

	static ItemList2 createEntries() {
		// Builds three single items and one paired item, each added and then checked for exact
		// equality.
		ItemList2 rv = new ItemList2();

		// Single item with nulls for the date/time list and recurrence values.
		ContentItem item1 = createSingleContentItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item1);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item1.toString()));

		// Same shape as item one.
		ContentItem item2 = createSingleContentItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item2);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item2.toString()));

		// Same shape as items one and two.
		ContentItem item3 = createSingleContentItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item3);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item3.toString()));

		// The last item is paired, so it adds a keyed attribute collection.
		ContentItem item4 = createPairedContentItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item4);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item4.toString()));

		// Returns the four items in build order.
		return rv;
	}

	static ItemList2 createDefaultEntries() {
		// Same layout as createEntries: three single items, then one paired item; only the decoded
		// strings differ.
		ItemList2 rv = new ItemList2();

		// Single item with both optional values null.
		ContentItem item1 = createSingleContentItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item1);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item1.toString()));

		ContentItem item2 = createSingleContentItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item2);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item2.toString()));

		ContentItem item3 = createSingleContentItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item3);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item3.toString()));

		// The paired item closes the list, as in createEntries.
		ContentItem item4 = createPairedContentItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		rv.addItem(item4);
		AssertionHelper.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), item4.toString()));

		// Returns the four items in build order.
		return rv;
	}

    /**
     * Creates a list of two items.
     */
    static ItemList2 createShortList() {
        // The single item is added first and the paired item second.
        ItemList2 itemList = new ItemList2();

        // Both optional values are null, so no date/time list or recurrence line is created.
        ContentItem item1 = createSingleContentItem(
            StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        itemList.addItem(item1);
        AssertionHelper.assertTrue(
            StringUtils.areEqual(StringDecoder.decode(new byte[]{}), item1.toString()));

        // The paired item supplies eleven decoded strings: the calendar id, then five values for
        // each of the two collections.
        ContentItem item2 = createPairedContentItem(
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
        itemList.addItem(item2);
        AssertionHelper.assertTrue(
            StringUtils.areEqual(StringDecoder.decode(new byte[]{}), item2.toString()));
        // Returns the two items in build order.
        return itemList;
    }

    /**
     * Creates a list of five items.
     */
    static ItemList2 createLongList() {
        // Order is paired, single, single, single, paired.
        ItemList2 itemList = new ItemList2();

        // First item is paired.
        ContentItem item1 = createPairedContentItem(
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
        itemList.addItem(item1);
        AssertionHelper.assertTrue(
            StringUtils.areEqual(StringDecoder.decode(new byte[]{}), item1.toString()));

        // Items two to four are single items with null optional values.
        ContentItem item2 = createSingleContentItem(
            StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        itemList.addItem(item2);
        AssertionHelper.assertTrue(
            StringUtils.areEqual(StringDecoder.decode(new byte[]{}), item2.toString()));

        ContentItem item3 = createSingleContentItem(
            StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        itemList.addItem(item3);
        AssertionHelper.assertTrue(
            StringUtils.areEqual(StringDecoder.decode(new byte[]{}), item3.toString()));

        ContentItem item4 = createSingleContentItem(
            StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        itemList.addItem(item4);
        AssertionHelper.assertTrue(
            StringUtils.areEqual(StringDecoder.decode(new byte[]{}), item4.toString()));

        // The list ends with another paired item.
        ContentItem item5 = createPairedContentItem(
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
        itemList.addItem(item5);
        AssertionHelper.assertTrue(
            StringUtils.areEqual(StringDecoder.decode(new byte[]{}), item5.toString()));
        // Returns the five items in build order.
        return itemList;
    }

	// Builds a list of five content items and checks each one's text through the assertion helper.
	static ItemList2 createItems2() {
		// Builds three single items then two paired items, adding each before its exact-text
		// check.
		ItemList2 itemList = new ItemList2();

		// The class-qualified call reaches the same static method as the unqualified calls
		// elsewhere in this class.
		ContentItem item = ItemListBuilder.createSingleContentItem(
				XorStringDecoder.decode(new byte[]{}),
				null,
				null,
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}));

		itemList.addItem(item);

		// The expected text is decoded inline and compared with the item's text.
		AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), item.toString()));

		// Second single item, same shape.
		item = ItemListBuilder.createSingleContentItem(
				XorStringDecoder.decode(new byte[]{}),
				null,
				null,
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}));

		itemList.addItem(item);

		AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), item.toString()));

		// Third single item, same shape.
		item = ItemListBuilder.createSingleContentItem(
				XorStringDecoder.decode(new byte[]{}),
				null,
				null,
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}));

		itemList.addItem(item);

		AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), item.toString()));

		// First of two paired items.
		item = ItemListBuilder.createPairedContentItem(
				XorStringDecoder.decode(new byte[]{}),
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

		itemList.addItem(item);

		AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), item.toString()));

		// Second paired item, the last of five.
		item = ItemListBuilder.createPairedContentItem(
				XorStringDecoder.decode(new byte[]{}),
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

		itemList.addItem(item);

		AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), item.toString()));

		// Returns the five items in build order.
		return itemList;
	}

    /**
     * Builds a list of five content items, checking the text of each item as it is added.
     */
    static ItemList2 createExtendedList() {
        // All item and expected-text locals are declared up front; each is assigned once below.
        ContentItem item1;
        String referenceText1;
        ContentItem item2;
        String referenceText2;
        ContentItem item3;
        String referenceText3;
        ContentItem item4;
        String referenceText4;
        ContentItem item5;
        String referenceText5;

        // The list ends with two single items followed by three paired items.
        ItemList2 itemList = new ItemList2();

        // Both optional values are null, so the settings collection holds only the URI, address
        // and string lines.
        item1 = createSingleContentItem(XorStringDecoder.decode(new byte[]{}), null, null, XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item1);
        // The expected text is stored in referenceText1 inside the call that compares it.
        AssertionHelper.assertTrue(StringUtils.areEqual(referenceText1 = XorStringDecoder.decode(new byte[]{}), item1.toString()));

        // Second single item.
        item2 = createSingleContentItem(XorStringDecoder.decode(new byte[]{}), null, null, XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item2);
        AssertionHelper.assertTrue(StringUtils.areEqual(referenceText2 = XorStringDecoder.decode(new byte[]{}), item2.toString()));

        // Three paired items follow, each passing eleven decoded strings.
        item3 = createPairedContentItem(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item3);
        AssertionHelper.assertTrue(StringUtils.areEqual(referenceText3 = XorStringDecoder.decode(new byte[]{}), item3.toString()));

        // Fourth item, paired.
        item4 = createPairedContentItem(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item4);
        AssertionHelper.assertTrue(StringUtils.areEqual(referenceText4 = XorStringDecoder.decode(new byte[]{}),
                item4.toString()));

        // Fifth item, paired; it is the last one added.
        item5 = createPairedContentItem(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item5);
        AssertionHelper.assertTrue(StringUtils.areEqual(referenceText5 = XorStringDecoder.decode(new byte[]{}), item5.toString()));

        // Returns the five items in build order.
        return itemList;
    }

    /**
     * Builds a list of one content item, checking its text as it is added.
     */
    static ItemList2 createBasicList() {
        ContentItem item1;
        String referenceText1;

        // The list gets exactly one single item.
        ItemList2 itemList = new ItemList2();

        // Both optional values are null, so no date/time list or recurrence line is added.
        item1 = createSingleContentItem(XorStringDecoder.decode(new byte[]{}), null, null, XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        itemList.addItem(item1);
        // The decoded expected text is kept in referenceText1 as it is compared.
        AssertionHelper.assertTrue(StringUtils.areEqual(referenceText1 = XorStringDecoder.decode(new byte[]{}), item1.toString()));

        // Returns a list with exactly one item.
        return itemList;
    }

    /**
     * Creates the sample item list, writing each added item to the debug log.
     * @return The sample item list.
     */
    static ItemList2 createSampleItems()
    {
        // Unlike the other builders, nothing here is compared with an expected text; each item's
        // text is only written to DebugLog.
        ItemList2 items = new ItemList2();
        // Items are held as ContentItemPair, the factories' declared return type, instead of the
        // ContentItem used elsewhere.
        ContentItemPair srcSingleItem = createSingleContentItem(
        		XorStringDecoder.decode(new byte[]{}),
        		null,
        		null,
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
        		XorStringDecoder.decode(new byte[]{})
        );
      
        items.addItem(srcSingleItem);
        String label;
        // The log line is a decoded label followed directly by the item's text, joined with
        // StringUtils.concat.
        DebugLog.write(StringUtils.concat(label = XorStringDecoder.decode(new byte[]{}), srcSingleItem.toString()));
        
        // The paired item is built only after the single item has been added and logged.
        ContentItemPair srcPairedItem = createPairedContentItem(
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
               XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{})
        );
        
        items.addItem(srcPairedItem);
        String pairedLabel;
        // A separate label is decoded for the paired item's log line.
        DebugLog.write(StringUtils.concat(pairedLabel = XorStringDecoder.decode(new byte[]{}), srcPairedItem.toString()));

        // Returns the single item followed by the paired item.
        return items;
    }

    /**
     * Creates a content item pair with a single settings collection.
     * @param calendarId The calendar id of the item pair.
     * @param addDateTime The optional date/time list value.
     * @param delDateTime The optional recurrence value.
     * @param uri The URI property value.
     * @param address The address property value.
     * @param dateTime The string property value.
     * @return The content item pair with a single settings collection.
     */
    static ContentItemPair createSingleContentItem(
        String calendarId,
        String addDateTime,
        String delDateTime,
        String uri,
        String address,
        String dateTime)
    {
      // Gathers the property lines for the one settings collection. Lines are added in this order:
      // optional date/time list, URI, address, optional recurrence, string. With both optional
      // values null the collection holds three lines; with both set it holds five.
      final ContentLineCollection settings = new ContentLineCollection();
      // Only the two optional values are null-checked; uri, address and dateTime are wrapped as
      // given, even when null.
      if(addDateTime!= null)
        settings.add(new DateTimeListValue(addDateTime));
        
      // URI and address always follow the optional date/time list, so they sit at positions zero
      // and one when it is absent and one and two when present.
      settings.add(new UriProperty(uri));
      settings.add(new AddressProperty(address));
      // The recurrence line gets a fresh, empty RecurrenceItemList each time, so no two items
      // share one.
      if(delDateTime != null)
        settings.add(new RecurrenceProperty(new RecurrenceItemList(),delDateTime));
      // The string line is always added last, whatever optional lines came before it.
      settings.add(new StringProperty(dateTime));

      // The finished line collection is wrapped as a DefaultSettingsCollection; no lines are added
      // to it after this point.
      DefaultSettingsCollection setting = new DefaultSettingsCollection(settings);

      // The calendar id is kept in its own collection, apart from the settings lines.
      final ContentLineCollection contentLinesCollection = new ContentLineCollection();
      contentLinesCollection.add(new CalendarId(calendarId));

     
      // A one-element list holding only the settings collection; the paired builder puts a keyed
      // attribute after it.
      ItemList2 mapiPropertyCollectionList = new ItemList2();
      mapiPropertyCollectionList.addItem(setting);

      // The pair joins the calendar id collection with the property collection list.
      return (new ContentItemPair(contentLinesCollection, mapiPropertyCollectionList));
    }

    /**
     * Creates a content item pair with a settings collection and an attribute.
     * @param calendarId The calendar id of the item pair.
     * @param addEventTime1 The optional date/time list value for the
     * <b>DefaultSettingsCollection</b>.
     * @param delEventTime1 The optional recurrence value for the
     * <b>DefaultSettingsCollection</b>.
     * @param uri1 The URI property value for the <b>DefaultSettingsCollection</b>.
     * @param address1 The address property value for the <b>DefaultSettingsCollection</b>.
     * @param dateTime1 The string property value for the
     * <b>DefaultSettingsCollection</b>.
     * @param addEventTime2 The optional date/time list value for the
     * <b>KeyedAttribute</b>.
     * @param delEventTime2 The optional recurrence value for the
     * <b>KeyedAttribute</b>.
     * @param uri2 The URI property value for the <b>KeyedAttribute</b>.
     * @param address2 The address property value for the <b>KeyedAttribute</b>.
     * @param dateTime2 The string property value for the
     * <b>KeyedAttribute</b>.
     * @return The settings collection and attribute pair.
     */
    static ContentItemPair createPairedContentItem(
        String calendarId,
        String addEventTime1,
        String delEventTime1,
        String uri1,
        String address1,
        String dateTime1,
        String addEventTime2,
        String delEventTime2,
        String uri2,
        String address2,
        String dateTime2)
    {
      // settings feeds the DefaultSettingsCollection and attribute feeds the KeyedAttribute. The
      // adds alternate between them, but each collection ends up in the same order the single
      // builder uses: optional date/time list, URI, address, optional recurrence, string.
      final ContentLineCollection settings = new ContentLineCollection();     
      final ContentLineCollection attribute = new ContentLineCollection();

      // Only the date/time list and recurrence arguments are null-checked, separately for each
      // collection, so one collection can hold three lines while the other holds five.
      if(addEventTime1!= null)
          settings.add(new DateTimeListValue(addEventTime1));
      if(addEventTime2!= null)
          attribute.add(new DateTimeListValue(addEventTime2));
      
      // URI and address are added to both collections unconditionally.
      settings.add(new UriProperty(uri1));
      settings.add(new AddressProperty(address1));
      attribute.add(new UriProperty(uri2));
      attribute.add(new AddressProperty(address2));
      // Each optional recurrence gets its own empty RecurrenceItemList, so the two collections
      // never share one.
      if(delEventTime1 != null)
	    settings.add(new RecurrenceProperty(new RecurrenceItemList(),delEventTime1));
      if(delEventTime2 != null)
	    attribute.add(new RecurrenceProperty(new RecurrenceItemList(),delEventTime2));
      // The string line closes each collection after any recurrence line.
      settings.add(new StringProperty(dateTime1));
      attribute.add(new StringProperty(dateTime2));

      // The first five values, after the calendar id, become the default settings.
      DefaultSettingsCollection setting = new DefaultSettingsCollection(settings);
      // The last five values become the keyed attribute.
      KeyedAttribute attr = new KeyedAttribute(attribute);

      // As in the single builder, the calendar id sits in its own one-line collection.
      final ContentLineCollection contentlines = new ContentLineCollection();
      contentlines.add(new CalendarId(calendarId));

      // Position zero holds the settings and position one the attribute; this order is the only
      // thing separating a paired item's list from a single item's list beyond its length.
      ItemList2 mapiPropertyCollectionList = new ItemList2();
      mapiPropertyCollectionList.addItem(setting);
      mapiPropertyCollectionList.addItem(attr);

      // Returns a pair built the same way as createSingleContentItem's, with a two-element
      // property list instead of one.
      return (new ContentItemPair(contentlines, mapiPropertyCollectionList));
    }
}
