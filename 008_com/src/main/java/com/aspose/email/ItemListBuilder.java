/*
 * Assembles fixed NamedItemList instances from Item objects made by createItem, where every text
 * argument comes from StringDecoder.decode and some calls pass null in the second and third
 * positions. Each of the four static builders makes its own new list, so they share no state and
 * may be called in any order or more than once. Inside each builder the steps repeat: create an
 * item, add it to the list, then give Assertions.check a value built from that item's toString
 * result. The returned lists hold five, two, five and five items, kept in the order they were
 * added.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * The class has no fields and no declared access modifier, so it and its static builders can be
 * reached only from inside com.aspose.email.
 */
class ItemListBuilder
{
    // Builds the entries and checks the text form of each one as it is added.
    static NamedItemList createEntries()
    {
        // A new list is made on every call, so a caller never receives items left over from an
        // earlier call.
        NamedItemList entries = new NamedItemList();
        // Six-argument shape: the second and third arguments are null and the rest are decoded
        // strings; the other builders reuse this shape for several of their items.
        Item item1 = createItem(StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        // The item is added before its text is checked, so it is already in the list when the
        // comparison runs; if Assertions.check threw, the local list would be dropped and never
        // returned.
        entries.addItem(item1);
        // StringHelper.areEqual compares the decoded expected text with item1's toString result,
        // and Assertions.check receives that boolean.
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item1.toString()));

        // Eleven-argument shape, with every argument a decoded string and none null.
        Item item2 = createItem(StringDecoder.decode(new byte[]{}),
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
        entries.addItem(item2);
        // Same add-then-check order as item1, applied to the eleven-argument item.
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item2.toString()));

        Item item3 = createItem(StringDecoder.decode(new byte[]{}),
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
        entries.addItem(item3);
        // The call is split over two lines, but the check is the same as for the items before it.
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}),
            item3.toString()));

        Item item4 = createItem(StringDecoder.decode(new byte[]{}),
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
        entries.addItem(item4);
        // item4 follows the same pattern, and again every argument is decoded.
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item4.toString()));

        Item item5 = createItem(StringDecoder.decode(new byte[]{}),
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
        entries.addItem(item5);
        // The last check runs before the return, so the list is returned only after all five
        // comparisons have run.
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item5.toString()));
        // Holds five items, item1 through item5, in insertion order.
        return entries;
    }

    // Each item is added to the list, then its text form is checked against the expected one.
    static NamedItemList buildShortList() {
        // A separate list from every other builder, so adding here never changes what
        // createEntries returns.
        NamedItemList result = new NamedItemList();

        // contact uses the six-argument shape with null in the second and third positions, like
        // item1 in createEntries.
        Item contact = ItemListBuilder.createItem(
            StringDecoder.decode(new byte[] {}),
            null, null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
        );

        result.addItem(contact);
        // The expected text is decoded first and then compared with contact's toString, after
        // contact has been added.
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}),
            contact.toString()));

        // meetingRequest uses the eleven-argument shape, with no null arguments.
        Item meetingRequest = ItemListBuilder.createItem(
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
            StringDecoder.decode(new byte[] {})
        );

        result.addItem(meetingRequest);
        // Checked only after it is in the list, the same order as contact.
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), meetingRequest.toString()));

        // Holds exactly two items: contact first, then meetingRequest.
        return result;
    }

    static NamedItemList buildLongList() {
        // A fresh list for this call alone.
        NamedItemList result = new NamedItemList();

        // The only eleven-argument item at the start of this list; the next three use the
        // six-argument shape.
        Item meetingResponse = ItemListBuilder.createItem(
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
            StringDecoder.decode(new byte[] {})
        );

        result.addItem(meetingResponse);
        // Same add-then-check order as the other builders.
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), meetingResponse.toString()));

        // meetingCancellation, taskRequest and extraItem all pass null as the second and third
        // arguments.
        Item meetingCancellation = ItemListBuilder.createItem(
            StringDecoder.decode(new byte[] {}),
            null, null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
        );

        result.addItem(meetingCancellation);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}),
            meetingCancellation.toString()));

        Item taskRequest = ItemListBuilder.createItem(
            StringDecoder.decode(new byte[] {}),
            null, null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
        );

        result.addItem(taskRequest);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}),
            taskRequest.toString()));

        Item extraItem = ItemListBuilder.createItem(
            StringDecoder.decode(new byte[] {}),
            null, null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
        );

        result.addItem(extraItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), extraItem.toString()));

        Item task = ItemListBuilder.createItem(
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
            StringDecoder.decode(new byte[] {})
        );

        result.addItem(task);
        // task, the second eleven-argument item, is checked last, just before the list is
        // returned.
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), task.toString()));

        // Five items, in the order meetingResponse, meetingCancellation, taskRequest, extraItem,
        // task.
        return result;
    }

	// Builds a list of five items, passing the string form of each one to Assertions.check as it is added.
	static NamedItemList buildItemList() {
		// Like the other builders, this one starts from an empty list of its own.
		NamedItemList namedItemList1 = new NamedItemList();
		// The first three items use the six-argument shape with nulls.
		Item item1 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		namedItemList1.addItem(item1);
		// Here the value passed to Assertions.check is the StringHelper.concat result of a decoded
		// string joined to item1's toString, not an areEqual comparison as in the other builders.
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item1.toString()));
		Item item2 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		namedItemList1.addItem(item2);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item2.toString()));
		Item item3 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		namedItemList1.addItem(item3);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item3.toString()));
		// The last two items switch to the eleven-argument shape.
		Item item4 = createItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		namedItemList1.addItem(item4);
		// item4 gets the same concat-based value as the items before it.
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item4.toString()));
		Item item5 = createItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		namedItemList1.addItem(item5);
		Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item5.toString()));
		// Five items, item1 through item5, in insertion order.
		return namedItemList1;
	}
}
