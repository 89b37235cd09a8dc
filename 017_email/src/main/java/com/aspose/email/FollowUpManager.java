package com.aspose.email;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
*FollowUpManager handles message follow up via flags. Provides methods to set/clear/get follow up flags.
*/
public class FollowUpManager
{
	/** 
	 Property set of the flag named properties.
	 
	**/
	private final static Guid flagPropertySet = new Guid("");

	/** 
	 Property set of the start and due date named properties.
	 
	**/
	private final static Guid reminderPropertySet = new Guid("");

	/**
	 Property set of the Keywords named property.
	 
	**/
	private final static Guid keywordsPropertySet = new Guid("");


	/**
	 Sets follow up options of type <see cref="FollowUpOptions"/> to the <paramref name="message"/> as requested by the <paramref name="options"/>

	 @param message The message to set the follow up flag.
	 @param options The follow up options.
	 @throws ArgumentNullException <paramref name="message"/> is null reference.
	 @throws ArgumentNullException <paramref name="options"/> is null reference.
	**/
	@Deprecated
	public static void setFlag(MapiMessage message, FollowUpOptions options)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message");
		}
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}

		long flagsValue = 0;
		if (options.getFlagRequest() != null)
		{
			flagsValue |= 1;
		}
		if (options.getRecipientsFlagRequest() != null)
		{
			flagsValue |= 8;
		}

		if ((message.getFlags() & 8) == 8)
		{
			message.setProperty(options.createRecipientsFlagProperty(flagsValue));

			setFlagRequestText(message, options.getRecipientsFlagRequest(), flagsValue, false);
			setCompletionTime(message, (DateTime)options.getRecipientsReminderTimeInternal().Clone());
		}
		else
		{
			// set named properties
			setFlagRequestText(message, options.getFlagRequest(), flagsValue, options.isCompleted());

			setStartAndDueDates(message, (DateTime)options.getStartDateInternal().Clone(), (DateTime)options.getDueDateInternal().Clone());

			setCompletionTime(message, (DateTime)options.getReminderTimeInternal().Clone());
		}
	}


	/**
	 Sets follow up options of type <see cref="FollowUpOptions"/> to the <paramref name="message"/> with <paramref name="flagRequest"/> name.

	 @param message The message to set the follow up options.
	 @param flagRequest The follow up request or category (Follow up, Review, etc...).
	 @throws ArgumentNullException <paramref name="message"/> is null reference.
	**/
	public static void setFlag(MapiMessage message, String flagRequest)
	{
		setFlag(message, new FollowUpOptions(flagRequest));
	}


	/**
	 Sets the follow up options for the <paramref name="message"/> with start and due date.
	 message - The message to set follow up options.
	 flagRequest - The follow up request or category (Follow up, Review, etc...).
	 startDate - The follow up start date.
	 dueDate - The follow up due date.
	@param message The message to set follow up options.
	@param flagRequest The follow up request or category (Follow up, Review, etc...).
	@param startDate The follow up start date.
	@param dueDate The follow up due date.
	**/
	static void setFlagWithDates(MapiMessage message, String flagRequest, DateTime startDate, DateTime dueDate)
	{
		setFlag(message, new FollowUpOptions(flagRequest, (DateTime)startDate.Clone(), (DateTime)dueDate.Clone()));
	}


	/**
	 Sets the follow up options for the <paramref name="message"/> with start and due date.
	 message - The message to set follow up options.
	 flagRequest - The follow up request or category (Follow up, Review, etc...).
	 startDate - The follow up start date.
	 dueDate - The follow up due date.
	@param message The message to set follow up options.
	@param flagRequest The follow up request or category (Follow up, Review, etc...).
	@param startDate The follow up start date.
	@param dueDate The follow up due date.
	**/
	public static void setFlag(MapiMessage message, String flagRequest, java.util.Date startDate, java.util.Date dueDate)
	{
		setFlagWithDates(message, flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}


	/**
	 Sets the follow up options for message with recipient response request.
	 @param message The message to set follow up options.
	 @param flagRequest The recipient response request.
	 @throws ArgumentNullException <paramref name="message"/> is null reference.
	 @throws ArgumentException <paramref name="flagRequest"/> is null or empty.
	 @throws InvalidOperationException <paramref name="message"/> is not a draft message.
	**/
	public static void setFlagForRecipients(MapiMessage message, String flagRequest)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message");
		}
		if (StringExtensions.isNullOrEmpty(flagRequest))
		{
			throw new ArgumentException("The requested action can't be null or empty.");
		}


		if ((message.getFlags() & 8) != 8)
		{
			throw new InvalidOperationException("The flag must be set only on a draft message.");
		}

		// set named properties for flag to recipients
		setFlagRequestText(message, flagRequest, 8, false);
	}


	/**
	 Sets the recipient response request and reminder time for the <paramref name="message"/>.
	 @param message The message to set recipient response request.
	 @param flagRequest The recipient response request.
	 @param reminderTime The recipient reminder date.
	@throws ArgumentNullException <paramref name="message"/> is null reference.
	@throws ArgumentException <paramref name="flagRequest"/> is null or empty.
	**/
	static void setRecipientFlagWithReminder(MapiMessage message, String flagRequest, DateTime reminderTime)
	{
		// set named properties for flag to recipients
		setFlagForRecipients(message, flagRequest);

		setCompletionTime(message, (DateTime)reminderTime.Clone());
	}





	/**
	 Sets the recipient response request and reminder time for the <paramref name="message"/>.
	 @param message The message to set recipient response request.
	 @param flagRequest The recipient response request.
	 @param reminderTime The recipient reminder date.
	@throws ArgumentNullException <paramref name="message"/> is null reference.
	@throws ArgumentException <paramref name="flagRequest"/> is null or empty.
	**/
	public static void setFlagForRecipients(MapiMessage message, String flagRequest, java.util.Date reminderTime)
	{
		setRecipientFlagWithReminder(message, flagRequest, DateTime.fromJava(reminderTime));
	}


	/**
	 Mark the follow up of the <paramref name="message"/> as Completed by the current time.

	 @param message The message to mark as completed.
	 @throws ArgumentNullException <paramref name="message"/> is null reference.
	**/
	public static void markAsCompleted(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message");
		}

		// set flag completed
		message.setProperty(MapiProperty.createIntProperty(277872643L, 1L));

		// set flag complete time
		message.setProperty(MapiProperty.createDateTimeProperty(277938240L, DateTime.getUtcNow().Clone()));

		// set named property 34051 to false
		message.addNamedPropertyByTag(11, BitConverter.getBytes(0L), 34051L, flagPropertySet.toByteArray());
	}


	/**
	 Clears all follow up options from the <paramref name="message"/>. If message has no follow up flag isn't changed.

	 @param message The message to clear follow up options.
	 @throws ArgumentNullException <paramref name="message"/> is null reference.
	**/
	public static void clearFlag(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message");
		}

		// delete follow up properties
		clearNamedProperty(message, 34096);
		clearNamedProperty(message, 34240);
		removeProperty(message, 237699075L);
		removeProperty(message, 237830402L);
		removeProperty(message, 277872643L);
		removeProperty(message, 278200323L);
		clearNamedProperty(message, 33028);
		clearNamedProperty(message, 34070);
		clearNamedProperty(message, 33029);
		clearNamedProperty(message, 34071);
		clearNamedProperty(message, 34051);
		clearNamedProperty(message, 34050);
		removeProperty(message, 3145792L);
	}


	/**
	 Gets the follow up options of type <see cref="FollowUpOptions"/> from the <paramref name="message"/>.
	 @param message The message to get the follow up options.
	 @return The follow up options if exists or null reference if message has not follow up options.
	 @throws ArgumentNullException <paramref name="message"/> is null reference.
	**/
	@Deprecated
	public static FollowUpOptions getFlag(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message");
		}

		FollowUpOptions result = new FollowUpOptions();
		boolean markAsCompleted = false;

		//get if flag type is to recipient
		if ((message.getFlags() & 8) != 8)
		{

			for (MapiNamedProperty namedProp : (ICollection<MapiNamedProperty>) message.getNamedProperties().getValues())
			{
				switch ((int)namedProp.keyLow)
				{
					case 33028:
						result.setStartDateInternal((DateTime)namedProp.getDateTimeInternal().Clone());
						break;

					case 33029:
						result.setDueDateInternal((DateTime)namedProp.getDateTimeInternal().Clone());
						break;

					case 34050:
						result.setReminderTimeInternal((DateTime)namedProp.getDateTimeInternal().Clone());
						break;

					case 34051:
						markAsCompleted = namedProp.getBoolean();
						break;

					case 34096:
						result.setFlagRequest(namedProp.getString());
						break;
				}
			}

			// check if requested as completed
			if (message.getProperties().contains(277872643))
			{
				int value = message.getProperties().get_Item(277872643).getInt32();
				result.setCompletedInternal((boolean)(value == 1));
			}

			if (!markAsCompleted)
			{
				result.setReminderTimeInternal((DateTime)DateTime.MinValue.Clone());
			}

			// if no flag request return null
			return !StringExtensions.isNullOrEmpty(result.getFlagRequest()) ? result : null;
		}
		else
		{
			for (MapiNamedProperty namedProp : (ICollection<MapiNamedProperty>) message.getNamedProperties().getValues())
			{
				switch ((int)namedProp.keyLow)
				{
					case 34050:
						result.setRecipientsReminderTimeInternal((DateTime)namedProp.getDateTimeInternal().Clone());
						break;

					case 34051:
						markAsCompleted = namedProp.getBoolean();
						break;

					case 34096:
						result.setRecipientsFlagRequest(namedProp.getString());
						break;
				}
			}

			// check if requested as completed
			if (!markAsCompleted)
			{
				result.setRecipientsReminderTimeInternal((DateTime)DateTime.MinValue.Clone());
			}

			// read the recipients flag data
			if (message.getProperties().contains(237830402))
			{
				result.parseRecipientsFlagData(message.getProperties().get_Item(237830402).getData());
			}

			// if no flag request return null
			return StringExtensions.isNullOrEmpty(result.getFlagRequest()) && StringExtensions.isNullOrEmpty(result.getRecipientsFlagRequest()) ? null : result;
		}
	}


	/**
	Adds category to message.

	@param message The message.
	@param categoryName The category name.
	 @throws ArgumentNullException <paramref name="message"/> is null reference.
	@throws ArgumentException <paramref name="categoryName"/> is null or empty.
	**/
	public static void addCategory(MapiMessage message, String categoryName)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message");
		}

		if (StringExtensions.isNullOrEmpty(categoryName))
		{
			throw new ArgumentException("The category name cannot be null or empty.", "categoryName");
		}

		long tag = message.findTagByName("Keywords");
		if (tag != 1)
		{
			// update named properties
			if (!containsCategory(message, tag, categoryName))
			{
				message.getProperties().get_Item(tag).getMVEntries().addItem(categoryName);
				message.setProperty(new MapiProperty(tag, message.getProperties().get_Item(tag).getMVEntries()));
			}
		}
		else
		{
			// add new property
			int datatype = message.isStoreUnicodeOk() ? 4127 : 4126;
			IList value = new ArrayList();
			value.addItem(categoryName);

			long[] id_category = new long[1];
			id_category[0] = tag;
			resolveKeywordsPropertyId(message, datatype, id_category);
			long id = id_category[0];

			// build the property
			MapiProperty property;
			if (id != 1)
			{
				property = new MapiProperty(id, value);
			}
			else
			{
				property = new MapiProperty(message.getNamedPropertyMapping().getNextAvailablePropertyId(datatype), value);

				// add the Keywords entry to the named properties mapping
				message.getNamedPropertyMapping().addNameMapping(property, "Keywords", keywordsPropertySet.toByteArray());
			}

			// set the property
			message.setProperty(property);
		}
	}


	/**
	Removes category from message.

	@param message The message.
	@param categoryName The category name.
	 @throws ArgumentNullException <paramref name="message"/> is null reference.
	@throws ArgumentException <paramref name="categoryName"/> is null or empty.
	**/
	public static void removeCategory(MapiMessage message, String categoryName)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message");
		}

		if (StringExtensions.isNullOrEmpty(categoryName))
		{
			throw new ArgumentException("The category name cannot be null or empty.", "categoryName");
		}

		long tag = message.findTagByName("Keywords");
		if (tag == 1)
		{
			return;
		}

		// update named properties
		if (containsCategory(message, tag, categoryName))
		{
			if (message.getProperties().get_Item(tag).getMVEntries().size() <= 1)
			{
				// clear it
				clearCategories(message);
			}
			else
			{
				// remove the category
				message.getProperties().get_Item(tag).getMVEntries().removeItem(categoryName);
				message.setProperty(new MapiProperty(tag, message.getProperties().get_Item(tag).getMVEntries()));
			}
		}
	}


	/**
	 Clears all categories from message.

	 @param message The message.
	 @throws ArgumentNullException <paramref name="message"/> is null reference.
	**/
	public static void clearCategories(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message");
		}

		clearPropertyByName(message, "Keywords");
	}


	/**
	 Gets all categories of the <paramref name="message"/>.
	 @param message The message for what get categories.
	 @return The categories for the <paramref name="message"/>.
	 @throws ArgumentNullException <paramref name="message"/> is null reference.
	**/
	public static IList getCategories(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message");
		}


		IList result = (IList) new ArrayList();
		long tag = message.findTagByName("Keywords");
		if (tag != 1)
		{
			MapiProperty property = message.getProperties().get_Item(tag);
			if (property != null && (property.getDataType() == 4127 || property.getDataType() == 4126))
			{
				for (Object value : property.getMVEntries())
				{
					result.addItem((String) value);
				}
			}
		}
		return result;
	}


	/**
	 Adds voting button named property if the button does not exist yet

	 @param message The message
	 @param displayName The voting button
	 @throws ArgumentNullException <paramref name="message"/> is null reference.
	 @throws ArgumentException <paramref name="displayName"/> is null or empty.
	**/
	public static void addVotingButton(MapiMessage message, String displayName)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message");
		}

		if (StringExtensions.isNullOrEmpty(displayName))
		{
			throw new ArgumentException("The category name cannot be null or empty.", "displayName");
		}

		FollowUpOptions followUp = new FollowUpOptions();

		long voteRequestTag = message.findTagByNumericId(34080);
		if (voteRequestTag != 1)
		{
			MapiProperty property = message.getProperties().get_Item(voteRequestTag);

			if (property.getData() != null)
			{
				// parse data
				followUp.parseVotingData(property.getData());

				String[] buttons = StringExtensions.split(followUp.getVotingButtons(), new char[] {}, (short) 1);
				// contains button ?
				for (String item : buttons)
				{
					if (StringExtensions.equals(item, displayName))
					{
						return;
					}
				}

				// add
				followUp.setVotingButtons(StringExtensions.format("{0};{1}", new Object[] {followUp.getVotingButtons(), displayName}));

				// set on the message
				message.setProperty(new MapiProperty(voteRequestTag, followUp.getVotingData()));
			}
		}
		else
		{
			followUp.setVotingButtons(displayName);

			long id = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
			MapiProperty property = new MapiProperty(id, followUp.getVotingData());

			// add a new entry to the named properties mapping
			message.getNamedPropertyMapping().addIdMapping(property, 34080L, flagPropertySet.toByteArray());

			// set property on the message
			message.setProperty(property);
		}
	}


	/**
	 Clears from named properties voting buttons named


	 @param message The message
	 @throws ArgumentNullException <paramref name="message"/> is null reference.
	**/
	public static void clearVotingButtons(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message");
		}

		clearNamedProperty(message, 34080);
	}


	/**
	Removes voting button named property if exists


	@param message The message
	@param displayName The voting button
	@throws ArgumentNullException <paramref name="message"/> is null reference.
	@throws ArgumentException <paramref name="displayName"/> is null or empty.
	**/
	public static void removeVotingButton(MapiMessage message, String displayName)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message");
		}

		if (StringExtensions.isNullOrEmpty(displayName))
		{
			throw new ArgumentException("The category name cannot be null or empty.", "displayName");
		}

		FollowUpOptions followUp = new FollowUpOptions();

		long voteRequestTag = message.findTagByNumericId(34080);
		if (voteRequestTag != 1)
		{
			MapiProperty property = message.getProperties().get_Item(voteRequestTag);

			if (property.getData() != null)
			{
				// parse data
				followUp.parseVotingData(property.getData());

				String[] buttons = StringExtensions.split(followUp.getVotingButtons(), new char[] {}, (short) 1);
				String newList = StringExtensions.Empty;
				// contains button ?
				for (String item : buttons)
				{
					if (!StringExtensions.equals(item, displayName))
					{
						newList = StringExtensions.format(StringExtensions.equals(newList, StringExtensions.Empty) ? "{1}" : "{0};{1}", new Object[] {newList, item});
					}
				}

				if (!StringExtensions.equals(newList, followUp.getVotingButtons()))
				{
					// add
					followUp.setVotingButtons(newList);

					// set on the message
					message.setProperty(new MapiProperty(voteRequestTag, followUp.getVotingData()));
				}
			}
		}
	}

	/**
	 Gets all voting buttons or empty if not exists


	 @param message The message
	 @throws ArgumentNullException <paramref name="message"/> is null reference.
	 @return All voting button or empty if not exists.
	**/
	public static IList getVotingButtons(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message");
		}

		FollowUpOptions followUp = new FollowUpOptions();

		long voteRequestTag = message.findTagByNumericId(34080);
		if (voteRequestTag != 1)
		{
			MapiProperty property = message.getProperties().get_Item(voteRequestTag);

			if (property != null && property.getData() != null)
			{
				// parse data
				followUp.parseVotingData(property.getData());
			}

			return  (Array.boxing(StringExtensions.split(followUp.getVotingButtons(), new char[] {}, (short) 1))) ;
		}
		else
		{
			return (Array.boxing(new String[0]));
		}
	}


	/**
	 Sets follow up options of type <see cref="FollowUpOptions"/> to the <paramref name="message"/>

	 @param message The message to set the follow up flag.
	 @param options The follow up options.
	 @throws ArgumentNullException <paramref name="message"/> is null reference.
	 @throws ArgumentNullException <paramref name="options"/> is null reference.
	**/
	public static void setOptions(MapiMessage message, FollowUpOptions options)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message");
		}
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}

		long flagsValue = 0;
		if (options.getFlagRequest() != null)
		{
			flagsValue |= 1;
		}
		if (options.getRecipientsFlagRequest() != null)
		{
			flagsValue |= 8;
		}

		if ((message.getFlags() & 8) == 8)
		{
			message.setProperty(options.createRecipientsFlagProperty(flagsValue));

			setFlagRequestText(message, options.getRecipientsFlagRequest(), flagsValue, false);
			setCompletionTime(message, (DateTime)options.getRecipientsReminderTimeInternal().Clone());
		}
		else
		{
			// set named properties
			setFlagRequestText(message, options.getFlagRequest(), flagsValue, options.isCompleted());

			setStartAndDueDates(message, (DateTime)options.getStartDateInternal().Clone(), (DateTime)options.getDueDateInternal().Clone());

			setCompletionTime(message, (DateTime)options.getReminderTimeInternal().Clone());
		}

		if (!StringExtensions.isNullOrEmpty(options.getCategories()))
		{
			int datatype = message.isStoreUnicodeOk() ? 4127 : 4126;
			IList value = new ArrayList();
			String[] cats = StringExtensions.split(options.getCategories(), new char[]{}, (short) 1);
			for (String s : cats)
			{
				value.addItem(s);
			}

			long[] id_category = new long[1];
			id_category[0] = 0;
			resolveKeywordsPropertyId(message, datatype, id_category);
			long id = id_category[0];

			// build the property
			MapiProperty property;
			if (id != 1)
			{
				property = new MapiProperty(id, value);
			}
			else
			{
				property = new MapiProperty(message.getNamedPropertyMapping().getNextAvailablePropertyId(datatype), value);

				// add the Keywords entry to the named properties mapping
				message.getNamedPropertyMapping().addNameMapping(property, "Keywords", keywordsPropertySet.toByteArray());
			}

			// set the property
			message.setProperty(property);
		}

		// add voting buttons
		if (!StringExtensions.isNullOrEmpty(options.getVotingButtons()))
		{
			long voteRequestTag = message.findTagByNumericId(34080);
			if (voteRequestTag != 1)
			{
				MapiProperty property = new MapiProperty(voteRequestTag, options.getVotingData());
				// set property on the message
				message.setProperty(property);
			}
			else
			{

				long id = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
				MapiProperty property = new MapiProperty(id, options.getVotingData());

				// add a new entry to the named properties mapping
				message.getNamedPropertyMapping().addIdMapping(property, 34080L, flagPropertySet.toByteArray());
				// set property on the message
				message.setProperty(property);
			}
		}
	}


	/**
	 Gets the follow up options of type <see cref="FollowUpOptions"/> from the <paramref name="message"/>.
	 @param message The message to get the follow up options.
	 @return The follow up options.
	 @throws ArgumentNullException <paramref name="message"/> is null reference.
	**/
	public static FollowUpOptions getOptions(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message");
		}

		FollowUpOptions result = new FollowUpOptions();
		boolean markAsCompleted = false;

		//get if flag type is to recipient
		if ((message.getFlags() & 8) != 8)
		{

			for (MapiNamedProperty namedProp : (ICollection<MapiNamedProperty>) message.getNamedProperties().getValues())
			{
				switch ((int)namedProp.keyLow)
				{
					case 33028:
						result.setStartDateInternal((DateTime)namedProp.getDateTimeInternal().Clone());
						break;

					case 33029:
						result.setDueDateInternal((DateTime)namedProp.getDateTimeInternal().Clone());
						break;

					case 34050:
						result.setReminderTimeInternal((DateTime)namedProp.getDateTimeInternal().Clone());
						break;

					case 34051:
						markAsCompleted = namedProp.getBoolean();
						break;

					case 34096:
						result.setFlagRequest(namedProp.getString());
						break;
				}
			}

			// check if requested as completed
			if (message.getProperties().contains(277872643))
			{
				int value = message.getProperties().get_Item(277872643).getInt32();
				result.setCompletedInternal((boolean)(value == 1));
			}

			if (!markAsCompleted)
			{
				result.setReminderTimeInternal((DateTime)DateTime.MinValue.Clone());
			}
		}
		else
		{
			for (MapiNamedProperty namedProp : (ICollection<MapiNamedProperty>) message.getNamedProperties().getValues())
			{
				switch ((int)namedProp.keyLow)
				{
					case 34050:
						result.setRecipientsReminderTimeInternal((DateTime)namedProp.getDateTimeInternal().Clone());
						break;

					case 34051:
						markAsCompleted = namedProp.getBoolean();
						break;

					case 34096:
						result.setRecipientsFlagRequest(namedProp.getString());
						break;
				}
			}

			// check if requested as completed
			if (!markAsCompleted)
			{
				result.setRecipientsReminderTimeInternal((DateTime)DateTime.MinValue.Clone());
			}

			// read the recipients flag data
			if (message.getProperties().contains(237830402))
			{
				result.parseRecipientsFlagData(message.getProperties().get_Item(237830402).getData());
			}
		}

		long tag = message.findTagByName("Keywords");
		if (tag != 1)
		{
			MapiProperty property = message.getProperties().get_Item(tag);
			if (property != null && (property.getDataType() == 4127 || property.getDataType() == 4126))
			{
				result.setCategories(joinListEntries(property.getMVEntries()));
			}
		}

		// get voting buttons
		long voteRequestTag = message.findTagByNumericId(34080);
		if (voteRequestTag != 1)
		{
			MapiProperty property = message.getProperties().get_Item(voteRequestTag);

			if (property != null && property.getDataType() == 258)
			{
				// parse data
				result.parseVotingData(property.getData());
			}
		}

		return result;
	}



	//to join entries from MultiVarList with ; delimiter
	private static String joinListEntries(IList entries)
	{
		String result = StringExtensions.Empty;
		for (int i = 0; i < entries.size(); i++)
		{
			result = StringExtensions.format(i == 0 ? "{1}" : "{0};{1}", new Object[] {result, entries.get_Item(i)});
		}

		return result;
	}


	// resolve keywords property id from mapped properties or next available one
	private static void resolveKeywordsPropertyId(MapiMessage message, int datatype, long[] id_category)
	{
		// not found by default
		id_category[0] = 1;

		// look up the Keywords name in the mapped names stream
		String stringValue = CodePage.getUnicode().getString(message.getNamedPropertyMapping().getProperties().get_Item(262402L).getData());
		if (!StringExtensions.isNullOrEmpty(stringValue))
		{
			int postion = StringExtensions.indexOf(stringValue, "Keywords", 0, (short) 2);
			if (postion != 1)
			{
				// byte offset of the name entry, including its length prefix
				int keywordPosition = postion * 2 - 4;
				byte[] buffer = new byte[8];
				byte[] data = message.getNamedPropertyMapping().getProperties().get_Item(196866L).getData();

				int elementsCount = (int)Array.boxing(data).getLength() / (int)Array.boxing(buffer).getLength();
				for (int i = 0; i < elementsCount; i++)
				{
					com.aspose.email.internal.util.ArrayCopy.copy(Array.boxing(data), i * 8, Array.boxing(buffer), 0, 8);
					long value = BitConverter.toUInt32(buffer, 0);

					long guidIndex = (BitConverter.toInt16(buffer, 4) & 0xFFFF);
					if ((guidIndex & 0x0001) == 1)
					{
						if ((value & 0x00000000FFFFFFFFL) == keywordPosition)
						{
							int keywordIndex = (BitConverter.toInt16(buffer, 6) & 0xFFFF) | 0x8000;
							long kindex = ((long)keywordIndex << 16) | (long)(datatype);
							id_category[0] = kindex & 0x00000000FFFFFFFFL;
						}
					}
				}
			}
		}
	}


	// determine if the category list of the message contains the category name.
	private static boolean containsCategory(MapiMessage message, long id, String categoryName)
	{
		for (Object category : message.getProperties().get_Item(id).getMVEntries())
		{
			if (StringExtensions.equals((String) category, categoryName))
			{
				return true;
			}
		}

		return false;
	}


	// remove the property and its embedded and stream properties
	private static void removeProperty(MapiMessage message, long tag)
	{
		if (message.getSubStorages().contains(tag))
		{
			message.getSubStorages().remove(tag);
		}

		if (message.getProperties().contains(tag))
		{
			message.getProperties().remove(tag);
		}

		if (message.getPropertyStream().getProperties().contains(tag))
		{
			message.getPropertyStream().getProperties().remove(tag);
		}
	}


	// clear named property identified by the named id
	private static void clearNamedProperty(MapiMessage message, long id)
	{
		long tag = (message.findTagByNumericId((int)id));
		if (tag != 1)
		{
			removeProperty(message, tag);
		}
	}


	// clear property from the properties of the message
	private static void clearPropertyByName(MapiMessage message, String name)
	{
		long tag = message.findTagByName(name);
		if (tag != 1)
		{
			removeProperty(message, tag);
		}
	}


	// set the follow up request text and the flag status
	private static void setFlagRequestText(MapiMessage message, String request, long flagsValue, boolean compeleted)
	{
		// set named properties for flag    
		if (!StringExtensions.isNullOrEmpty(request))
		{
			// set the request
			if (message.isStoreUnicodeOk())
			{
				message.addNamedPropertyByTag(31, CodePage.getUnicode().getBytes(request), 34096L, flagPropertySet.toByteArray());
			}
			else
			{
				message.addNamedPropertyByTag(30, CodePage.getAnsi().getBytes(request), 34096L, flagPropertySet.toByteArray());
			}
		}

		// set flag status, request 
		setFlagStatus(message, 0, flagsValue, compeleted);
	}

	//set follow up status to the message
	private static void setFlagStatus(MapiMessage message, int status, long flagsValue, boolean mark)
	{
		// set flag status
		message.addNamedPropertyByTag(3, BitConverter.getBytes((long)status), 34240L, flagPropertySet.toByteArray());

		// set flag request
		if ((flagsValue & 0x00000000FFFFFFFFL) != 0)
		{
			message.setProperty(MapiProperty.createIntProperty(237699075L, (long)(flagsValue & 0x00000000FFFFFFFFL)));
		}

		if (mark)
		{
			markAsCompleted(message);
		}
		else
		{
			message.setProperty(MapiProperty.createIntProperty(277872643L, 2L));
		}
	}


	// set the follow up named properties
	private static void setStartAndDueDates(MapiMessage message, DateTime startDT, DateTime endDT)
	{
		// check if start date is present
		if (DateTime.op_Inequality(startDT, DateTime.MinValue))
		{
			DateTime startDate = new DateTime(startDT.getYear(), startDT.getMonth(), startDT.getDay());

			// store start and due date to named properties
			MapiProperty namedProp = MapiProperty.createDateTimeProperty(6291520L, (DateTime)startDate.Clone());
			message.addNamedPropertyByTag(64, namedProp.getData(), 33028L, reminderPropertySet.toByteArray());


			// store start and due date to flags specified properties
			DateTime startDateUtc = startDate.toUniversalTime().Clone();

			namedProp = MapiProperty.createDateTimeProperty(6291520L, (DateTime)startDateUtc.Clone());
			message.addNamedPropertyByTag(64, namedProp.getData(), 34070L, flagPropertySet.toByteArray());
		}
		else
		{
			// delete follow up properties
			clearNamedProperty(message, 33028);
		}

		// check if due date is present
		if (DateTime.op_Inequality(endDT, DateTime.MinValue))
		{
			DateTime endDate = new DateTime(endDT.getYear(), endDT.getMonth(), endDT.getDay());

			// store start and due date to named properties
			MapiProperty namedProp = MapiProperty.createDateTimeProperty(6357056L, (DateTime)endDate.Clone());
			message.addNamedPropertyByTag(64, namedProp.getData(), 33029L, reminderPropertySet.toByteArray());

			// store start and due date to flags specified properties
			DateTime startDateUtc = endDate.toUniversalTime().Clone();

			namedProp = MapiProperty.createDateTimeProperty(6357056L, (DateTime)startDateUtc.Clone());
			message.addNamedPropertyByTag(64, namedProp.getData(), 34071L, flagPropertySet.toByteArray());
		}
		else
		{
			// delete follow up properties
			clearNamedProperty(message, 33029);
		}
	}


	// sets flag completion time 
	private static void setCompletionTime(MapiMessage message, DateTime utc)
	{
		// check if completion time should be set
		if (DateTime.op_Inequality(utc, DateTime.MinValue))
		{
			// mark as completed

			// set request flag
			message.addNamedPropertyByTag(11, BitConverter.getBytes(1L), 34051L, flagPropertySet.toByteArray());
			MapiProperty namedProp = MapiProperty.createDateTimeProperty(6291520L, (DateTime)utc.toUniversalTime().Clone());
			message.addNamedPropertyByTag(64, namedProp.getData(), 34050L, flagPropertySet.toByteArray());


			// store the flag complete time to flag unspecified properties
			if ((message.getFlags() & 8) == 8)
			{
				DateTime completeTime = utc.Clone();
				message.setProperty(MapiProperty.createDateTimeProperty(3145792L, (DateTime)completeTime.Clone()));
			}
		}
		else
		{
			// mark as not completed
			if (message.findTagByNumericId(34051) != 1)
			{
				message.addNamedPropertyByTag(11, BitConverter.getBytes(0L), 34051L, flagPropertySet.toByteArray());
			}
		}
	}
}
