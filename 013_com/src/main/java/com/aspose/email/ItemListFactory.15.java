package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;

// Builds item lists of tagged entries and holds the field map used alongside them.
class ItemListFactory
{
	static ItemList buildItems()
	{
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

	static TaggedValue createEntry(String token, String date, String periodicity, String organizer, String
		attendees, String summary)
	{
		ContentLineCollection valueItems = new ContentLineCollection();
		if (date != null)
		{
			valueItems.add(new DateStringField(date));
		}
		valueItems.add(new AddressProperty(organizer));
		valueItems.add(new AddressListProperty(attendees));
		if (periodicity != null)
		{
			valueItems.add(new RecurrenceProperty(new HeaderCollection2(), periodicity));
		}
		valueItems.add(new TextProperty(summary));
		DefaultRequest command = new DefaultRequest(valueItems);
		ContentLineCollection tokenItems = new ContentLineCollection();
		tokenItems.add(new StringNode(token));
		ItemList valueList = new ItemList();
		valueList.addItem(command);
		return new TaggedValue(tokenItems, valueList);
	}

	static TaggedValue createAlternateEntry(String token, String date1, String periodicity1, String 
		organizer1, String attendees1, String summary1, String date2, String periodicity2, String
		organizer2, String attendees2, String summary2)
	{
		ContentLineCollection valueItems = new ContentLineCollection();
		ContentLineCollection tokenItems = new ContentLineCollection();
		if (date1 != null)
		{
			valueItems.add(new DateStringField(date1));
		}
		if (date2 != null)
		{
			tokenItems.add(new DateStringField(date2));
		}
		valueItems.add(new AddressProperty(organizer1));
		valueItems.add(new AddressListProperty(attendees1));
		tokenItems.add(new AddressProperty(organizer2));
		tokenItems.add(new AddressListProperty(attendees2));
		if (periodicity1 != null)
		{
			valueItems.add(new RecurrenceProperty(new HeaderCollection2(), periodicity1));
		}
		if (periodicity2 != null)
		{
			tokenItems.add(new RecurrenceProperty(new HeaderCollection2(), periodicity2));
		}
		valueItems.add(new TextProperty(summary1));
		tokenItems.add(new TextProperty(summary2));
		DefaultRequest command1 = new DefaultRequest(valueItems);
		DefaultCommand command2 = new DefaultCommand(tokenItems);
		ContentLineCollection props = new ContentLineCollection();
		props.add(new StringNode(token));
		ItemList valueList = new ItemList();
		valueList.addItem(command1);
		valueList.addItem(command2);
		return new TaggedValue(props, valueList);
	}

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
