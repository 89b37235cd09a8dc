/*
 * Reads and writes follow-up metadata on a MAPI message as plain and named properties: flag
 * request text, flag status and completion, start and due dates, reminders, categories and voting
 * buttons. The public methods check their arguments and then either go through setOptions or call
 * the shared helpers applyFlagRequest, applyFlagState, setStartAndDueDates and setReminderTime, so
 * each piece of data is always written under the same ids. getOptions reads those ids back into a
 * FollowUpOptions. Bit 8 of message.getFlags() picks the recipients' flag branch or the sender's
 * own branch, both when writing and when reading. Throughout, a named property tag of 1 means the
 * id or name has no mapping on this message.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;

/**
 * Every member is static. The only shared state is the four constants below, so calls carry no
 * ordering rules beyond those noted per method.
 */
public class FollowUpManager
{
	/**
	 * Name of the string-named property that holds the category list. The category methods,
	 * getOptions and resolveCategoryPropertyId all look that property up by this name.
	 */
	private static final String categoryKeyName = ResourceStringDecoder.decode(new byte[]{});
	/**
	 * Property set for the numeric named ids written here: 0x8502, 0x8503, 0x8516, 0x8517, 0x8520,
	 * 0x8530 and 0x85C0.
	 */
	private static final com.aspose.email.internal.util.Guid flagSetGuid = new com.aspose.email.internal.util.Guid(ResourceStringDecoder.decode(new byte[]{}));
	/**
	 * Property set for the date-only start and due values at named ids 0x8104 and 0x8105.
	 */
	private static final com.aspose.email.internal.util.Guid dateSetGuid = new com.aspose.email.internal.util.Guid(ResourceStringDecoder.decode(new byte[]{}));
	/**
	 * Property set used when a new category property is mapped by name.
	 */
	private static final com.aspose.email.internal.util.Guid categorySetGuid = new com.aspose.email.internal.util.Guid(ResourceStringDecoder.decode(new byte[]{}));

	/**
	 * Wraps the request text in a FollowUpOptions so that setOptions, with its null checks, does
	 * all of the writing.
	 */
	public static void setFlag(MapiMessage message, String flagRequest)
	{
		setOptions(message, new FollowUpOptions(flagRequest));
	}

	public static void setFlag(MapiMessage message, String flagRequest, java.util.Date startDate, java.util.Date dueDate)
	{
		setFlagWithDates(message, flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}

	static void setFlagWithDates(MapiMessage message, String flagRequest, DateTime startDate, DateTime dueDate)
	{
		// setOptions writes these dates through setStartAndDueDates only when bit 8 of the message
		// flags is clear. In the recipients branch they are ignored.
		setOptions(message, new FollowUpOptions(flagRequest, startDate.Clone(), dueDate.Clone()));
	}

	public static void setFlagForRecipients(MapiMessage message, String flagRequest)
	{
		if (message == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(flagRequest))
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		// Valid only when bit 8 of the flags is set, the same bit setOptions uses to choose the
		// recipients branch. Otherwise the exception is thrown before anything is written.
		if ((message.getFlags() & 8) != 8)
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));

		// Request type 8 is the recipients bit that setOptions also uses. Because completed is
		// false, applyFlagState stores 2 in property 277872643.
		applyFlagRequest(message, flagRequest, 8, false);
	}

	public static void setFlagForRecipients(MapiMessage message, String flagRequest, java.util.Date reminderTime)
	{
		setFlagWithReminder(message, flagRequest, DateTime.fromJava(reminderTime));
	}

	static void setFlagWithReminder(MapiMessage message, String flagRequest, DateTime reminderTime)
	{
		// The flag is set first, so its argument and flag-bit checks run before any reminder
		// property is touched. Since bit 8 is set, setReminderTime also stores the reminder in
		// property 3145792.
		setFlagForRecipients(message, flagRequest);
		setReminderTime(message, reminderTime.Clone());
	}

	public static void markAsCompleted(MapiMessage message)
	{
		if (message == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		// Writes 1 to 277872643, which getOptions reads as completed. Writes the current UTC time
		// to 277938240 and false to named 0x8503, which makes getOptions reset the reminder to
		// MinValue.
		message.setInt32Property(277872643L, 1L);
		message.setDateTimeProperty(277938240L, DateTime.getUtcNow().Clone());
		message.setNamedBoolean(false, 0x8503, flagSetGuid.toByteArray());
	}

	public static void clearFlag(MapiMessage message)
	{
		if (message == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		// The ids here are decimal forms of named ids written elsewhere: 34096 = 0x8530, 34240 =
		// 0x85C0, 33028 = 0x8104, 34070 = 0x8516, 33029 = 0x8105, 34071 = 0x8517, 34051 = 0x8503,
		// 34050 = 0x8502. 3145792 = 0x300040 is the reminder property for bit-8 messages. Absent
		// entries are skipped, so clearing an unflagged message changes nothing.
		removeNamedProperty(message, 34096);
		removeNamedProperty(message, 34240);
		removeProperty(message, 237699075);
		removeProperty(message, 237830402);
		removeProperty(message, 277872643);
		removeProperty(message, 278200323);
		removeNamedProperty(message, 33028);
		removeNamedProperty(message, 34070);
		removeNamedProperty(message, 33029);
		removeNamedProperty(message, 34071);
		removeNamedProperty(message, 34051);
		removeNamedProperty(message, 34050);
		removeProperty(message, 3145792);
	}

	public static void addCategory(MapiMessage message, String categoryName)
	{
		addCategoryItem(message, categoryName);
	}

	/**
	 * Takes the base item type, so any MapiMessageItemBase can gain a category the way a message
	 * does.
	 */
	static void addCategoryItem(MapiMessageItemBase mapiMessageItemBase, String categoryName)
	{
		if (mapiMessageItemBase == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(categoryName))
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

		// When the list already exists, the name is appended only if it is absent, so duplicates
		// are ignored. The property is then set again with the changed entries so that the change
		// is stored.
		long namedPropertyId = mapiMessageItemBase.findNamedPropertyTag(categoryKeyName);
		if (namedPropertyId != 1)
		{
			if (!hasCategory(mapiMessageItemBase, namedPropertyId, categoryName))
			{
				mapiMessageItemBase.getProperties().get_Item((long)namedPropertyId).getMVEntries().addItem(categoryName);
				mapiMessageItemBase.setProperty(new MapiProperty(namedPropertyId, mapiMessageItemBase.getProperties().get_Item((long)namedPropertyId).getMVEntries()));
			}
		}
		else
		{
			// No tag was found by name. A one-item list is built, typed 4127 when the store
			// accepts Unicode and 4126 otherwise, and the mapping stream is tried before a new id
			// is allocated.
			int dataType = mapiMessageItemBase.isStoreUnicodeOk() ? 4127 : 4126;
			List<String> categories = new List<String>();
			categories.addItem(categoryName);

			// The one-slot array is an out parameter. resolveCategoryPropertyId overwrites its
			// starting value.
			long[] arguments = new long[]{namedPropertyId};

			resolveCategoryPropertyId(mapiMessageItemBase, dataType, arguments);
			namedPropertyId = (((arguments[0]))) & 0xFFFFFFFFL;

			MapiProperty categoriesProperty;
			if (namedPropertyId != 1)
			{
				categoriesProperty = new MapiProperty(namedPropertyId, categories);
			}
			else
			{
				// Still unresolved, so the next free id for this type is taken and the string
				// mapping is registered under categorySetGuid. Later lookups by categoryKeyName
				// then find it.
				namedPropertyId = mapiMessageItemBase.getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
				categoriesProperty = new MapiProperty(namedPropertyId, categories);
				mapiMessageItemBase.getNamedPropertyMapping().addStringMapping(categoriesProperty, categoryKeyName, categorySetGuid.toByteArray());
			}

			mapiMessageItemBase.setProperty(categoriesProperty);
		}
	}

	public static void removeCategory(MapiMessage message, String categoryName)
	{
		if (message == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(categoryName))
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

		// Nothing to do when no category property is mapped or the name is not in it.
		long namedPropertyId = message.findNamedPropertyTag(categoryKeyName);
		if (namedPropertyId == 1)
			return;
		if (!hasCategory(message, namedPropertyId, categoryName))
			return;
		// Removing the only remaining category deletes the whole property through clearCategories
		// instead of leaving an empty multi-value list.
		if (message.getProperties().get_Item(namedPropertyId).getMVEntries().size() <= 1)
		{
			clearCategories(message);
			return;
		}

		message.getProperties().get_Item(namedPropertyId).getMVEntries().removeItem(categoryName);
		// The property is set again so the shortened entry list is stored.
		message.setProperty(new MapiProperty(namedPropertyId, message.getProperties().get_Item((long)namedPropertyId).getMVEntries()));
	}

	public static void clearCategories(MapiMessage message)
	{
		if (message == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		removePropertyByName(message, categoryKeyName);
	}

	public static IList getCategories(MapiMessage message)
	{
		if (message == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		// Always returns a list. It is empty when the property is unmapped, missing, or not one of
		// the two string-list types 4127 and 4126.
		IList categoryList = new ArrayList();

		long namedPropertyId = message.findNamedPropertyTag(categoryKeyName);
		if (namedPropertyId == 1)
			return categoryList;

		MapiProperty categoriesProperty = message.getProperties().get_Item(namedPropertyId);
		if (categoriesProperty == null || (categoriesProperty.getDataType() != 4127 && categoriesProperty.getDataType() != 4126))
			return categoryList;

		Iterator<String> iterator = categoriesProperty.getMVEntries().iterator();
		while (iterator.hasNext())
		{
			categoryList.addItem(iterator.next());
		}

		return categoryList;
	}

	public static void addVotingButton(MapiMessage message, String displayName)
	{
		if (message == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(displayName))
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

		FollowUpOptions followUpOptions = new FollowUpOptions();

		// Voting data lives at named id 0x8520. It is parsed through a FollowUpOptions so the
		// buttons can be edited as text and encoded again.
		long namedPropertyId = message.getNamedPropertyTag(0x8520);
		if (namedPropertyId != 1)
		{
			MapiProperty votingButtonsProperty = message.getProperties().get_Item(namedPropertyId);
			// An existing property with no data leaves the message unchanged, so no button is
			// added in that case.
			if (votingButtonsProperty.getData() != null)
			{	
				followUpOptions.setVotingData(votingButtonsProperty.getData());

				String[] buttonsList = StringHelper.split(followUpOptions.getVotingButtons(), new char[]{}, (short) 1);
				for (String item : buttonsList)
				{
					// A name already in the list makes the method return without writing, so
					// buttons stay unique under this comparison.
					if (StringHelper.equals(item, displayName))
						return;
				}

				// Appends the new name to the existing text using the format pattern. The encoded
				// bytes are stored under the same tag.
				followUpOptions.setVotingButtons(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {followUpOptions.getVotingButtons(), displayName}));
				message.setProperty(new MapiProperty(namedPropertyId, followUpOptions.getVotingData()));
			}
			else
				return;
		}
		else
		{
			followUpOptions.setVotingButtons(displayName);
			// No mapping yet, so an id of type 258 is allocated and mapped to 0x8520 in
			// flagSetGuid. getOptions requires type 258 before it reads voting data.
			namedPropertyId = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
			MapiProperty votingButtonsProperty = new MapiProperty(namedPropertyId, followUpOptions.getVotingData());

			message.getNamedPropertyMapping().addIdMapping(votingButtonsProperty, 0x8520L, flagSetGuid.toByteArray());
			message.setProperty(votingButtonsProperty);
		}
	}

	public static void clearVotingButtons(MapiMessage message)
	{
		if (message == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		removeNamedProperty(message, 0x8520);
	}

	public static void removeVotingButton(MapiMessage message, String displayName)
	{
		if (message == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(displayName))
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

		FollowUpOptions followUpOptions = new FollowUpOptions();
		long namedPropertyId = message.getNamedPropertyTag(0x8520);
		if (namedPropertyId == 1)
			return;

		MapiProperty votingButtonsProperty = message.getProperties().get_Item(namedPropertyId);
		// A mapped tag whose property has no data is left as it is.
		if (votingButtonsProperty.getData() == null)
			return;

		followUpOptions.setVotingData(votingButtonsProperty.getData());

		String[] buttonsList = StringHelper.split(followUpOptions.getVotingButtons(), new char[]{}, (short) 1);

		String newButtonList = StringHelper.EMPTY;
		// Rebuilds the text from every entry that is not equal to displayName, so all duplicates
		// of it are dropped. The first kept entry uses one format pattern and each later entry
		// uses the other.
		for (String item : buttonsList)
		{
			if (!StringHelper.equals(item, displayName))
			{
				newButtonList = StringHelper.format(StringHelper.equals(newButtonList, StringHelper.EMPTY) ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), new Object[] {newButtonList, item});
			}
		}
		// Writes only when the text changed. Removing every button stores an empty list rather
		// than deleting the property.
		if (!StringHelper.equals(newButtonList, followUpOptions.getVotingButtons()))
		{
			followUpOptions.setVotingButtons(newButtonList);
			message.setProperty(new MapiProperty(namedPropertyId, followUpOptions.getVotingData()));
		}
	}

	public static IList getVotingButtons(MapiMessage message)
	{
		if (message == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		IList buttonList = null;
		FollowUpOptions followUpOptions = new FollowUpOptions();

		// Never returns null. Without a mapping for 0x8520 the list is empty. With a mapped tag
		// but no data, it splits whatever a fresh FollowUpOptions reports.
		long namedPropertyId = message.getNamedPropertyTag(0x8520);
		if (namedPropertyId != 1)
		{
			MapiProperty votingButtonsProperty = message.getProperties().get_Item(namedPropertyId);
			if (votingButtonsProperty != null && votingButtonsProperty.getData() != null)
				followUpOptions.setVotingData(votingButtonsProperty.getData());

			buttonList = Array.boxing(StringHelper.split(followUpOptions.getVotingButtons(), new char[]{}, (short) 1));
		}
		else
		{
			buttonList = Array.boxing(new String[0]);
		}

		return buttonList;
	}

    public static String[] getVotingButtonsArray(MapiMessage message)
    {
        String[] buttonList = null;
        if (message == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        FollowUpOptions followUpOptions = new FollowUpOptions();
        // Array form of getVotingButtons, with the same handling of a missing mapping and of
        // missing data.
        long namedPropertyId = message.getNamedPropertyTag(0x8520);
        if (namedPropertyId != 1)
        {
            MapiProperty votingButtonsProperty = message.getProperties().get_Item(namedPropertyId);
            if (votingButtonsProperty != null && votingButtonsProperty.getData() != null)
                followUpOptions.setVotingData(votingButtonsProperty.getData());
            buttonList = StringHelper.split(followUpOptions.getVotingButtons(), new char[] { }, (short)1);
        }
        else
        {
            buttonList = new String[0];
        }

        return buttonList;
    }

	public static void setOptions(MapiMessage message, FollowUpOptions options)
	{
		if (message == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		if (options == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		// Builds the request bits: 1 when the sender's request is set and 8 when the recipients'
		// request is set. With both set the value is 9, which applyFlagState writes to 237699075.
		long requestType = 0;
		if (options.getFlagRequest() != null)
			requestType |= 1;
		if (options.getRecipientsFlagRequest() != null)
			requestType |= 8;

		// In the bit-8 branch the flag property comes from options, and only the recipients'
		// request and reminder are applied. Dates and completion are skipped.
		if ((message.getFlags() & 8) == 8)
		{
			message.setProperty(options.createFlagProperty(requestType));
			applyFlagRequest(message, options.getRecipientsFlagRequest(), requestType, false);
			setReminderTime(message, options.getRecipientsReminderTimeValue().Clone());
		}
		else
		{
			// Sender branch. Completion, start and due dates, and the reminder all come from
			// options. A MinValue date removes the stored date, and a MinValue reminder turns the
			// reminder off instead of writing it.
			applyFlagRequest(message, options.getFlagRequest(), requestType, options.isCompleted());
			setStartAndDueDates(message, options.getStartDateValue().Clone(), options.getDueDateValue().Clone());
			setReminderTime(message, options.getReminderTimeValue().Clone());
		}

		// Categories replace any stored list as a whole. An empty category string leaves the
		// existing categories untouched.
		if (!StringHelper.isNullOrEmpty(options.getCategories()))
		{
			int dataType = message.isStoreUnicodeOk() ? 4127 : 4126;

			List<String> categories = new List<String>();
			String[] categoryList = StringHelper.split(options.getCategories(), new char[]{}, (short) 1);
			for (String item : categoryList)
				categories.addItem(item);

			long[] arguments = new long[]{0};
			resolveCategoryPropertyId(message, dataType, arguments);
			long namedPropertyId = (((arguments[0]))) & 0xFFFFFFFFL;

			MapiProperty categoriesProperty;
			if (namedPropertyId != 1)
				categoriesProperty = new MapiProperty(namedPropertyId, categories);
			else
			{
				namedPropertyId = message.getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
				categoriesProperty = new MapiProperty(namedPropertyId, categories);

				message.getNamedPropertyMapping().addStringMapping(categoriesProperty, categoryKeyName, categorySetGuid.toByteArray());
			}

			message.setProperty(categoriesProperty);
		}

		// Voting buttons likewise overwrite the whole 0x8520 value, reusing an existing tag or
		// mapping a new one of type 258.
		if (!StringHelper.isNullOrEmpty(options.getVotingButtons()))
		{
			long namedPropertyId = message.getNamedPropertyTag(0x8520);
			MapiProperty votingButtonsProperty;
			if (namedPropertyId != 1)
			{
				votingButtonsProperty = new MapiProperty(namedPropertyId, options.getVotingData());
			}
			else
			{
				namedPropertyId = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
				votingButtonsProperty = new MapiProperty(namedPropertyId, options.getVotingData());

				message.getNamedPropertyMapping().addIdMapping(votingButtonsProperty, 0x8520L, flagSetGuid.toByteArray());
			}

			message.setProperty(votingButtonsProperty);
		}
	}

	public static FollowUpOptions getOptions(MapiMessage message)
	{
		if (message == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		FollowUpOptions options = new FollowUpOptions();
		boolean completed = false;

		// Sender branch. It reads the flag request (34096), the start and due dates (33028,
		// 33029), the reminder (34050, converted to local time) and the 0x8503 boolean (34051).
		if ((message.getFlags() & 8) != 8)
		{
			Iterator<MapiProperty> iterator = message.getNamedProperties().getValues().iterator();
			while (iterator.hasNext())
			{
				// Each named value is cast to MapiNamedProperty and dispatched on its numeric name
				// id. Ids not listed fall through the switch.
				MapiNamedProperty item = (MapiNamedProperty) iterator.next();
				switch ((int)item.nameValue)
				{
					case 34096:
						{
							options.setFlagRequest(item.getString());
							break;
						}
					case 33028:
						{
							options.setStartDateValue(item.getDateTimeValue().Clone());
							break;
						}
					case 33029:
						{
							options.setDueDateValue(item.getDateTimeValue().Clone());
							break;
						}
					case 34050:
						{
							options.setReminderTimeValue(item.getDateTimeValue().toLocalTime().Clone());
							break;
						}
					case 34051:
						{
							completed = item.getBoolean();
							break;
						}
				}
			}

			// Completion is true only when 277872643 holds 1. markAsCompleted writes 1, and
			// applyFlagState otherwise writes 2.
			if (message.getProperties().containsKey(277872643L))
				options.setCompletedValue(message.getProperties().get_Item(277872643L).getInt32() == 1);

			// When the 0x8503 boolean is false or absent, the reminder is reset to MinValue, the
			// value setReminderTime treats as no reminder.
			if (completed == false)
				options.setReminderTimeValue(DateTime.MinValue.Clone());
		}
		else
		{
			// Recipients branch. Only the request text, the reminder and the 0x8503 boolean are
			// read from named properties.
			Iterator<MapiProperty> iterator = message.getNamedProperties().getValues().iterator();
			while (iterator.hasNext())
			{
				MapiNamedProperty item = (MapiNamedProperty) iterator.next();
				switch ((int)item.nameValue)
				{
					case 34096:
						{
							options.setRecipientsFlagRequest(item.getString());
							break;
						}
					case 34050:
						{
							options.setRecipientsReminderTimeValue(item.getDateTimeValue().toLocalTime().Clone());
							break;
						}
					case 34051:
						{
							completed = item.getBoolean();
							break;
						}
				}
			}

			if (completed == false)
				options.setRecipientsReminderTimeValue(DateTime.MinValue.Clone());

			// For bit-8 messages the raw flag data in 237830402 is passed through unchanged.
			if (message.getProperties().containsKey(237830402L))
				options.setFlagData(message.getProperties().get_Item(237830402L).getData());
		}

		long namedPropertyId = message.findNamedPropertyTag(categoryKeyName);
		// Categories are joined into one string, but only when the property has one of the two
		// string-list types.
		if (namedPropertyId != 1)
		{
			MapiProperty categoriesProperty = message.getProperties().get_Item(namedPropertyId);
			if (categoriesProperty != null && (categoriesProperty.getDataType() == 4127 || categoriesProperty.getDataType() == 4126))
				options.setCategories(joinCategories(categoriesProperty.getMVEntries()));

		}

		namedPropertyId = message.getNamedPropertyTag(0x8520);
		if (namedPropertyId != 1)
		{
			MapiProperty votingButtonsProperty = message.getProperties().get_Item(namedPropertyId);
			// Voting data is taken only when the property has type 258, the type addVotingButton
			// and setOptions create.
			if (votingButtonsProperty != null && votingButtonsProperty.getDataType() == 258)
				options.setVotingData(votingButtonsProperty.getData());
		}

		return options;
	}

	private static String joinCategories(IList categories)
	{
		// An empty list yields the empty string. The first entry uses one format pattern and each
		// later entry uses the other, each time combining the text so far with the next entry.
		String categoryString = StringHelper.EMPTY;
		for (int i = 0; i < categories.size(); i++)
		{
			categoryString = StringHelper.format(i == 0 ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), new Object[] {categoryString, categories.get_Item(i)});
		}

		return categoryString;
	}

	// Looks up the category name in the named-property string stream and builds its property tag from the entry table
	private static void resolveCategoryPropertyId(MapiMessageItemBase mapiMessageItemBase, int dataType, long[] namedPropertyId)
	{
		// The result goes out through namedPropertyId[0]. It starts at 1, the not-found value, and
		// stays 1 when the stream is empty, the name is absent or no row matches.
		namedPropertyId[0] = 1L;

		// Stream 0x40102 of the mapping is decoded as ASCII and searched for categoryKeyName.
		String namedPropertyMapping = com.aspose.email.internal.text.AsciiEncoder.getInstance().getString(mapiMessageItemBase.getNamedPropertyMapping().getProperties().get_Item((long)0x40102).getData());
		if (StringHelper.isNullOrEmpty(namedPropertyMapping))
			return;

		int mappingIdentifier = StringHelper.indexOf(namedPropertyMapping, categoryKeyName, 0, (short) 2);
		if (mappingIdentifier == 1)
			return;

		// Converts the character position to the offset stored in the entry table: twice the index
		// minus 4. For example, a match at index 10 gives 16.
		mappingIdentifier = mappingIdentifier * 2 - 4;

		// Entry table 0x30102 is read in 8-byte rows. Each row holds a 32-bit offset at byte 0, a
		// 16-bit field at byte 4 whose low bit must be set, and a 16-bit index at byte 6.
		byte[] tableRow = mapiMessageItemBase.getNamedPropertyMapping().getProperties().get_Item((long)0x30102).getData();
		int rowCount = tableRow.length / 8;
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++)
		{
			long currentIdentifier = BitConverter.toUInt32(tableRow,rowIndex * 8);
			int counter = ((int) BitConverter.toUInt16(tableRow,rowIndex * 8 + 4)) & 0xFFFF;
			// The loop has no break, so when several rows match, the last one wins.
			if ((counter & 1) == 1 && (currentIdentifier & 0xFFFFFFFFL) == mappingIdentifier)
			{
				// Sets bit 15 of the index. Shifting it left by 16 gives a negative int, so the
				// result is masked to an unsigned 32-bit value. For example, index 5 with type
				// 4127 (0x101F) gives tag 0x8005101F.
				int boxing = ((int) BitConverter.toUInt16(tableRow,rowIndex * 8 + 6)) | 0x8000;

				long[] arguments0 = new long[]{((long)((boxing << 16) | dataType)) & 0xFFFFFFFFL};
				namedPropertyId[0] = arguments0[0];
			}
		}
	}

	private static boolean hasCategory(MapiMessageItemBase mapiMessageItemBase, long namedPropertyId, String categoryName)
	{
		// Linear scan of the property's multi-value entries. Callers pass only a tag already found
		// by name.
		Iterator<String> iterator = mapiMessageItemBase.getProperties().get_Item((long)namedPropertyId).getMVEntries().iterator();
		while (iterator.hasNext())
		{
			String item = iterator.next();
			if (StringHelper.equals(item, categoryName))
				return true;
		}
		return false;
	}

	private static void removeProperty(MapiMessage message, long propertyId)
	{
		// Checks presence first, so removing an absent tag does nothing.
		if (message.getProperties().containsKey(propertyId))
			message.getProperties().remove(propertyId);
	}

	private static void removeNamedProperty(MapiMessage message, long propertyId)
	{
		// Resolves a numeric named id to this message's tag. Ids with no mapping (tag 1) are
		// skipped.
		long namedPropertyId = message.getNamedPropertyTag((int)propertyId);
		if (namedPropertyId != 1)
			removeProperty(message, namedPropertyId);
	}

	private static void removePropertyByName(MapiMessage message, String propertyName)
	{
		long namedPropertyId = message.findNamedPropertyTag(propertyName);
		if (namedPropertyId != 1)
			removeProperty(message, namedPropertyId);
	}

	private static void applyFlagRequest(MapiMessage message, String flagRequest, long requestType, boolean completed)
	{
		// The request text is written to named 0x8530 only when it is non-empty, so a null or
		// empty request keeps any stored text. The flag state is always rewritten with status 0.
		if (!StringHelper.isNullOrEmpty(flagRequest))
			message.setNamedString(flagRequest, 0x8530, flagSetGuid.toByteArray());

		applyFlagState(message, 0, requestType, completed);
	}

	private static void applyFlagState(MapiMessage message, int flagStatus, long requestType, boolean completed)
	{
		// Writes flagStatus to named 0x85C0. The request bits go to 237699075 only when nonzero,
		// so a zero keeps the old value. Then either markAsCompleted writes the full completion
		// set, or 277872643 gets 2.
		message.setNamedInt32(flagStatus, 0x85C0, flagSetGuid.toByteArray());
		if ((requestType & 0xFFFFFFFFL) != 0)
			message.setInt32Property(237699075L, requestType & 0xFFFFFFFFL);

		if (completed)
			markAsCompleted(message);
		else
			message.setInt32Property(277872643L, 2L);
	}

	private static void setStartAndDueDates(MapiMessage message, DateTime startDate, DateTime dueDate)
	{
		if (DateTime.op_Inequality(startDate, DateTime.MinValue))
		{
			// Drops the time of day, so a start at 15:30 becomes midnight of that day. The value
			// is stored at 0x8104 with its kind changed by withUtcKind, and at 0x8516 converted to
			// UTC.
			startDate = new DateTime(startDate.getYear(), startDate.getMonth(), startDate.getDay());
			message.setNamedDateTime(withUtcKind(startDate), 0x8104, dateSetGuid.toByteArray());
			message.setNamedDateTime(startDate.toUniversalTime().Clone(), 0x8516, flagSetGuid.toByteArray());
		}
		else
			removeNamedProperty(message, 33028);

		if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
		{
			// Same truncation for the due date, stored at 0x8105 and 0x8517.
			dueDate = new DateTime(dueDate.getYear(), dueDate.getMonth(), dueDate.getDay());
			message.setNamedDateTime(withUtcKind(dueDate), 0x8105, dateSetGuid.toByteArray());
			message.setNamedDateTime(dueDate.toUniversalTime().Clone(), 0x8517, flagSetGuid.toByteArray());
		}
		else
			removeNamedProperty(message, 33029);
	}

	private static void setReminderTime(MapiMessage message, DateTime reminderTime)
	{
		// Any reminder other than MinValue sets the 0x8503 boolean to true and stores the UTC time
		// at 0x8502. Bit-8 messages also get the unconverted reminder in 3145792.
		if (DateTime.op_Inequality(reminderTime, DateTime.MinValue))
		{
			message.setNamedBooleanValue(true, 0x8503L, flagSetGuid.toByteArray());
			message.setNamedDateTime(reminderTime.toUniversalTime().Clone(), 0x8502, flagSetGuid.toByteArray());
			if ((message.getFlags() & 8) == 8)
				message.setDateTimeProperty(3145792L, reminderTime.Clone());
		}
		else
		{
			// With no reminder, the boolean is set to false only if it is already mapped, so
			// messages without it do not gain the property.
			if (message.getNamedPropertyTag(0x8503) != 1)
				message.setNamedBoolean(false, 0x8503, flagSetGuid.toByteArray());
		}
	}

	private static DateTime withUtcKind(DateTime dateTime)
	{
		// Works on a clone and then changes only the kind marker to 1. The clock value itself is
		// not shifted.
		dateTime = dateTime.Clone();
		return DateTime.specifyKind(dateTime, 1L);
	}

}
