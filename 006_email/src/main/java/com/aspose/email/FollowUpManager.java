/*
 * Reads and writes follow-up state on MAPI messages as properties: flag request text, flag status
 * and completion, start and due dates, reminders, categories and voting buttons. Each public
 * method checks its arguments, then finds existing properties by tag, by numeric lid or by name.
 * It either rewrites a found property or allocates a new named-property id and registers it in the
 * message's named-property mapping before setting it. setOptions is the main writer and getOptions
 * its reader; both branch on bit 8 of the message flags, which selects a recipients-only flag
 * instead of the message's own flag, dates and completion. Every tag lookup here treats 1 as the
 * not-found result, and categories and voting buttons each live in one property that is read,
 * changed and written back whole.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;
import java.util.Iterator;

/// <summary>
/// Provides MAPI helpers for configuring follow-up flags, reminders, categories, and voting buttons.
/// </summary>
public class FollowUpManager
{
	/**
	 * Name under which the category list is stored as a named property; used both for lookups by
	 * name and as the text searched for in the raw name stream by resolveCategoryProperty, so both
	 * paths depend on the same value.
	 */
	private static final String categoryPropertyName = XorStringDecoder.decode(new byte[] {});

	/// <summary>
	/// Sets flag for a message.
	/// </summary>
	/// <param name="message">Message to set flag to.</param>
	/// <param name="flagRequest">Flag request text.</param>
	public static void setFlag(MapiMessage message, String flagRequest)
	{
		// Builds options that hold only the flag request text and routes them through setOptions,
		// so the same flag bits and recipient-branch rules apply.
		setOptions(message, new FollowUpOptions(flagRequest));
	}

	/// <summary>
	/// Sets flag for a message.
	/// </summary>
	/// <param name="message">Message to set flag to.</param>
	/// <param name="flagRequest">Flag request text.</param>
	/// <param name="startDate">Start date.</param>
	/// <param name="dueDate">Due date.</param>
	public static void setFlag(MapiMessage message, String flagRequest, Date startDate,
			Date dueDate)
	{
		// Converts both java.util.Date values to the library DateTime before delegating to the
		// package-level overload.
		setFlagWithDates(message, flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}

	static void setFlagWithDates(MapiMessage message, String flagRequest, DateTime startDate, DateTime dueDate)
	{
		// The dates are cloned so the options object holds its own DateTime instances.
		setOptions(message, new FollowUpOptions(flagRequest, startDate.Clone(), dueDate.Clone()));
	}

	/// <summary>
	/// Sets flag for message recipients only (MAPI).
	/// </summary>
	/// <param name="recipient">Recipient message to set flag to.</param>
	/// <param name="recipientsFlagRequest">Recipients flag request text.</param>
	public static void setFlagForRecipients(MapiMessage recipient, String recipientsFlagRequest)
	{
		if (recipient == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (StringUtils.isNullOrEmpty(recipientsFlagRequest))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		// Recipient flags may be set only on a message whose flags already carry bit 8; otherwise
		// an exception is thrown before anything is written.
		if ((recipient.getFlags() & 8L) != 8L)
		{
			throw new InvalidOperationException(XorStringDecoder.decode(new byte[] {}));
		}

		// Passes 8 as the flag value and false for completion, so the status property is set to 2
		// and bit 8 is written to the flags property.
		setRecipientsFlagRequest(recipient, recipientsFlagRequest, 8L, false);
	}

	/// <summary>
	/// Sets flag for message recipients only (MAPI).
	/// </summary>
	/// <param name="recipient">Recipient message to set flag to.</param>
	/// <param name="recipientsFlagRequest">Recipients flag request text.</param>
	/// <param name="recipientsReminderTime">Recipients reminder time.</param>
	public static void setFlagForRecipients(MapiMessage recipient, String recipientsFlagRequest,
			Date recipientsReminderTime)
	{
		setRecipientsFlagWithDate(recipient, recipientsFlagRequest, DateTime.fromJava(recipientsReminderTime));
	}

	static void setRecipientsFlagWithDate(MapiMessage recipient, String recipientsFlagRequest,
			DateTime recipientsReminderTime)
	{
		// Validation and flag writing run first, so a null message, empty text or missing bit 8
		// throws before any reminder property is touched.
		setFlagForRecipients(recipient, recipientsFlagRequest);
		setDueDate(recipient, recipientsReminderTime.Clone());
	}

	/// <summary>
	/// Marks message as completed.
	/// </summary>
	/// <param name="message">Message to mark as completed.</param>
	public static void markAsCompleted(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		// A value of 1 is what getOptions reads back as completed; setFlagRequestState writes 2
		// for a flag that is still open.
		message.setPropertyLong(277872643L, 1L);
		message.setPropertyDateTime(277938240L, DateTime.getUtcNow().Clone());
		// Resets the reminder boolean at lid 34051 so a completed item no longer reports an active
		// reminder.
		message.setBooleanPropertyById(false, 34051, taskPropertySetGuid.toByteArray());
	}

	/// <summary>
	/// Clears flag from a message.
	/// </summary>
	/// <param name="message">Message to clear flag from.</param>
	public static void clearFlag(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		// Named properties are removed through their lid and the rest by direct tag; each helper
		// does nothing when the property is absent, so clearing an unflagged message neither
		// throws nor changes anything.
		removeNamedPropertyByLid(message, 34096L);
		removeNamedPropertyByLid(message, 34240L);
		removeProperty(message, 237699075L);
		removeProperty(message, 237830402L);
		removeProperty(message, 277872643L);
		removeProperty(message, 278200323L);
		removeNamedPropertyByLid(message, 33028L);
		removeNamedPropertyByLid(message, 34070L);
		removeNamedPropertyByLid(message, 33029L);
		removeNamedPropertyByLid(message, 34071L);
		removeNamedPropertyByLid(message, 34051L);
		removeNamedPropertyByLid(message, 34050L);
		removeProperty(message, 3145792L);
	}

	/// <summary>
	/// Adds category to a message.
	/// </summary>
	/// <param name="message">Message to add category to.</param>
	/// <param name="category">Category text.</param>
	public static void addCategory(MapiMessage message, String category)
	{
		addCategoryToItem(message, category);
	}

	/**
	 * Takes MapiMessageItemBase rather than MapiMessage, so it accepts any item of that base type;
	 * addCategory is the caller shown.
	 */
	static void addCategoryToItem(MapiMessageItemBase message, String category)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (StringUtils.isNullOrEmpty(category))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		long categoryTag = message.findTagByName(categoryPropertyName);
		// When the name already resolves to a tag, the existing multi-value list is extended; a
		// category already present returns early, so each entry appears once.
		if (categoryTag != 1L)
		{
			if (containsCategory(message, categoryTag, category))
			{
				return;
			}

			message.getProperties().get_Item(categoryTag).getMVEntries().addItem(category);
			// The property is set again with the list it already holds, so the message records the
			// added entry under the same tag.
			message.setProperty(new MapiProperty(categoryTag, message.getProperties().get_Item(categoryTag).getMVEntries()));
		}
		else 
		{
			// PT_UNICODE = 0x1F, PT_MV_UNICODE = 0x101F
			// PT_STRING8 = 0x1E, PT_MV_STRING8 = 0x101E
			int type = message.isStoreUnicodeOk() ? 0x101F : 0x101E;

			List<String> categories = new List<String>();
			categories.addItem(category);
			long[] id = new long[] { categoryTag };
			// A second lookup scans the raw mapping streams for the name; id[0] receives the tag
			// found there and stays 1 when no entry matches.
			resolveCategoryProperty(message, type, id);

			MapiProperty property = null;
			if (id[0] != 1L)
			{
				property = new MapiProperty(id[0], categories);
			}
			else 
			{
				// No entry exists: the next free property id for the chosen string type is
				// allocated and the property is registered by name in the category property set.
				long iId = message.getNamedPropertyMapping().getNextAvailablePropertyId(type);
				property = new MapiProperty(iId, categories);
				message.getNamedPropertyMapping().addNamedPropertyByName(property, categoryPropertyName, categoryPropertySetGuid.toByteArray());
			}

			message.setProperty(property);
		}
	}

	/// <summary>
	/// Removes category from a message.
	/// </summary>
	/// <param name="message">Message to remove category from.</param>
	/// <param name="category">Category to remove.</param>
	public static void removeCategory(MapiMessage message, String category)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (StringUtils.isNullOrEmpty(category))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		long categoryPropertyId = message.findTagByName(categoryPropertyName);
		if (categoryPropertyId != 1L && containsCategory(message, categoryPropertyId, category))
		{
			// A list with one entry is dropped whole through clearCategories instead of being left
			// empty; an absent category or property leaves the message unchanged because
			// containsCategory gates this branch.
			if (message.getProperties().get_Item(categoryPropertyId).getMVEntries().size() <= 1)
			{
				clearCategories(message);
			}
			else 
			{
				message.getProperties().get_Item(categoryPropertyId).getMVEntries().removeItem(category);
				message.setProperty(new MapiProperty(categoryPropertyId, message.getProperties().get_Item(categoryPropertyId).getMVEntries()));
			}
		}
	}

	/// <summary>
	/// Removes all categories from a message.
	/// </summary>
	/// <param name="message">Message to remove all categories from.</param>
	public static void clearCategories(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		// Removes the whole named property, so getCategories afterwards returns an empty list.
		removeNamedProperty(message, categoryPropertyName);
	}

	/// <summary>
	/// Gets categories from a message as a list of strings.
	/// </summary>
	/// <param name="message">Message to get categories from.</param>
	/// <returns>Categories list.</returns>
	public static IList getCategories(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		// A new list is filled on each call; it stays empty when no property exists or its type is
		// not one of the two multi-value string types, so callers never receive null.
		IList list = new ArrayList();
		long categoryPropertyId = message.findTagByName(categoryPropertyName);
		if (categoryPropertyId != 1L)
		{
			MapiProperty property = message.getProperties().get_Item(categoryPropertyId);
			if (property != null && (property.getDataType() == 0x101F || property.getDataType() == 0x101E))
			{
				Iterator iterator = property.getMVEntries().iterator();
				while (iterator.hasNext())
				{
					list.addItem((String) iterator.next());
				}
			}
		}

		return list;
	}

	/// <summary>
	/// Adds button to message voting buttons.
	/// </summary>
	/// <param name="message">Message to add voting button to.</param>
	/// <param name="buttonText">Button text to add.</param>
	public static void addVotingButton(MapiMessage message, String buttonText)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (StringUtils.isNullOrEmpty(buttonText))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		// The options object serves only as a codec here: decodeVotingButtons fills its
		// voting-button string from the property bytes and encodeVotingButtons turns the string
		// back into bytes.
		FollowUpOptions options = new FollowUpOptions();

		long propertyId = message.findTagByLid(34080);
		String[] buttons = null;
		if (propertyId != 1L)
		{
			MapiProperty property = message.getProperties().get_Item(propertyId);
			if (property.getData() != null)
			{
				options.decodeVotingButtons(property.getData());
				// The decoded string is split into button texts; a button already present returns
				// without writing.
				buttons = StringUtils.split(options.getVotingButtons(), new char[] {}, (short)1);
				for (String button : buttons)
				{
					if (StringUtils.equals(button, buttonText))
					{
						return;
					}
				}

				// The new text is appended to the existing joined string through the format
				// pattern, and the whole re-encoded value replaces the property under the same
				// tag.
				options.setVotingButtons(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { options.getVotingButtons(), buttonText }));
				message.setProperty(new MapiProperty(propertyId, options.encodeVotingButtons()));
			}

			// Returns after handling an existing property whether or not it held data.
			return;
		}

		// With no property yet, this button is the only one; a new id of type 258 is allocated and
		// registered by lid 34080 in the task property set, the same lid and set setOptions uses.
		options.setVotingButtons(buttonText);

		long iId = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
		MapiProperty iProperty = new MapiProperty(iId, options.encodeVotingButtons());
		message.getNamedPropertyMapping().addNamedPropertyById(iProperty, 34080L, taskPropertySetGuid.toByteArray());
		message.setProperty(iProperty);
	}

	/// <summary>
	/// Clears all message voting buttons.
	/// </summary>
	/// <param name="message">Message to clear voting buttons at.</param>
	public static void clearVotingButtons(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		// Only the property found through lid 34080 is removed; every other follow-up property
		// stays.
		removeNamedPropertyByLid(message, 34080L);
	}

	/// <summary>
	/// Removes button from message voting buttons.
	/// </summary>
	/// <param name="message">Message to remove voting button from.</param>
	/// <param name="buttonText">Button text to remove.</param>
	public static void removeVotingButton(MapiMessage message, String buttonText)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (StringUtils.isNullOrEmpty(buttonText))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		FollowUpOptions options = new FollowUpOptions();

		long propertyId = message.findTagByLid(34080);
		if (propertyId == 1L)
		{
			return;
		}

		MapiProperty property = message.getProperties().get_Item(propertyId);
		if (property.getData() == null)
		{
			return;
		}

		options.decodeVotingButtons(property.getData());
		String[] buttons = StringUtils.split(options.getVotingButtons(), new char[] {}, (short)1);
		// Kept buttons are rebuilt in order: the first one uses the first separator pattern and
		// later ones the other. Example: buttons A, B, C with B removed gives A, then C appended
		// with the second pattern.
		String votingButtons = StringUtils.empty;
		for (String button : buttons)
		{
			if (!StringUtils.equals(button, buttonText))
			{
				String separator = StringUtils.equals(votingButtons, StringUtils.empty) ? XorStringDecoder.decode(new byte[] {}) : XorStringDecoder.decode(new byte[] {});
				votingButtons = StringUtils.format(separator, new Object[] { votingButtons, button });
			}
		}

		// The property is rewritten only if the rebuilt string differs, so removing an absent
		// button changes nothing; removing every button writes an empty string instead of deleting
		// the property.
		if (!StringUtils.equals(votingButtons, options.getVotingButtons()))
		{
			options.setVotingButtons(votingButtons);
			message.setProperty(new MapiProperty(propertyId, options.encodeVotingButtons()));
		}
	}

	/// <summary>
	/// Gets message voting buttons as a list of strings.
	/// </summary>
	/// <param name="message">Message to get voting buttons from.</param>
	/// <returns>Voting buttons list.</returns>
	public static IList getVotingButtons(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		FollowUpOptions options = new FollowUpOptions();
		long propertyId = message.findTagByLid(34080);
		if (propertyId != 1L)
		{
			MapiProperty property = message.getProperties().get_Item(propertyId);
			if (property != null && property.getData() != null)
			{
				options.decodeVotingButtons(property.getData());
			}

			// The decoded string split into buttons is returned boxed as a list; with no property
			// an empty list is returned.
			return Array.boxing(StringUtils.split(options.getVotingButtons(), new char[] {}, (short)1));
		}

		return Array.boxing(new String[0]);
	}

	/// <summary>
	/// Gets message voting buttons.
	/// </summary>
	/// <param name="message">Message to get voting buttons from.</param>
	/// <returns>Voting buttons list.</returns>
	public static String[] getVotingButtonsArray(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		FollowUpOptions options = new FollowUpOptions();
		long propertyId = message.findTagByLid(34080);
		if (propertyId != 1L)
		{
			MapiProperty property = message.getProperties().get_Item(propertyId);
			if (property != null && property.getData() != null)
			{
				options.decodeVotingButtons(property.getData());
			}

			// Same result as getVotingButtons, returned as an array.
			return StringUtils.split(options.getVotingButtons(), new char[] {}, (short)1);
		}

		return new String[0];
	}

	/// <summary>
	/// Sets options for a message.
	/// </summary>
	/// <param name="message">Message to set options for.</param>
	/// <param name="options">Options to set.</param>
	public static void setOptions(MapiMessage message, FollowUpOptions options)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (options == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		// Bits combine: 1 when a flag request text is present, 8 when a recipients request is
		// present. Both give 9, only the recipients text gives 8, neither gives 0, in which case
		// setFlagRequestState leaves the flags property alone.
		long flag = 0;
		if (options.getFlagRequest() != null)
		{
			flag = 1L;
		}

		if (options.getRecipientsFlagRequest() != null)
		{
			flag = flag | 8;
		}

		// message carries the recipient flag: set recipient flags only
		if ((message.getFlags() & 8L) == 8L)
		{
			// Recipient branch order: the options' own property built from the flag value, then
			// the recipients text and status, then the recipients reminder time.
			message.setProperty(options.toMapiProperty(flag));

			setRecipientsFlagRequest(message, options.getRecipientsFlagRequest(), flag, false);

			// set the reminder time
			setDueDate(message, options.getRecipientsReminderTimeDateTime().Clone());
		}
		else 
		{
			// A completed option goes through markAsCompleted, which resets the reminder boolean;
			// setDueDate runs afterwards and sets it true again when a reminder time is given, so
			// this order decides the final reminder state.
			setRecipientsFlagRequest(message, options.getFlagRequest(), flag, options.isCompleted());

			// start and due dates
			setReminderDates(message, options.getStartDateTime().Clone(), options.getDueDateTime().Clone());

			// set the reminder time
			setDueDate(message, options.getReminderTimeDateTime().Clone());
		}

		// categories
		if (!StringUtils.isNullOrEmpty(options.getCategories()))
		{
			// Same types as the hex constants in addCategoryToItem: 4127 is 0x101F and 4126 is
			// 0x101E.
			int type = message.isStoreUnicodeOk() ? 4127 : 4126;

			List<String> categories = new List<String>();
			// Unlike addCategory, the split entries replace the whole stored list instead of being
			// merged into it.
			String[] cats = StringUtils.split(options.getCategories(), new char[] {}, (short)1);
			for (String category : cats)
			{
				categories.addItem(category);
			}

			long[] id = new long[] { 0 };
			// The 0 placed in id[0] is overwritten with 1 by resolveCategoryProperty before any
			// use; findTagByName is not consulted, so only the raw-stream scan decides whether an
			// existing tag is reused.
			resolveCategoryProperty(message, type, id);

			MapiProperty property = null;
			if (id[0] != 1L)
			{
				property = new MapiProperty(id[0], categories);
			}
			else 
			{
				long iId = message.getNamedPropertyMapping().getNextAvailablePropertyId(type);
				property = new MapiProperty(iId, categories);
				message.getNamedPropertyMapping().addNamedPropertyByName(property, categoryPropertyName, categoryPropertySetGuid.toByteArray());
			}

			message.setProperty(property);
		}

		// message voting buttons
		if (!StringUtils.isNullOrEmpty(options.getVotingButtons()))
		{
			MapiProperty property = null;
			// Voting buttons follow the same reuse-or-allocate rule as addVotingButton, but the
			// encoded value replaces any buttons already stored.
			long propertyId = message.findTagByLid(34080);
			if (propertyId != 1L)
			{
				property = new MapiProperty(propertyId, options.encodeVotingButtons());
			}
			else 
			{
				long iId = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
				property = new MapiProperty(iId, options.encodeVotingButtons());
				message.getNamedPropertyMapping().addNamedPropertyById(property, 34080L, taskPropertySetGuid.toByteArray());
			}

			message.setProperty(property);
		}
	}

	/// <summary>
	/// Gets options of a message.
	/// </summary>
	/// <param name="message">Message to get options from.</param>
	/// <returns>Options of this message.</returns>
	public static FollowUpOptions getOptions(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		// Fields start at their defaults and are filled only from properties that are found.
		FollowUpOptions options = new FollowUpOptions();
		boolean reminderSet = false;

		// Bit 8 clear reads the message's own flag, dates, reminder and completion; bit 8 set
		// reads the recipients fields and the flag data.
		if ((message.getFlags() & 8L) != 8L)
		{
			Iterator iterator = message.getNamedProperties().getValues().iterator();
			while (iterator.hasNext())
			{
				MapiNamedProperty property = (MapiNamedProperty) iterator.next();
				// Named properties are matched by lid alone; the reminder time at 34050 is stored
				// in UTC by setDueDate and converted back to local time here.
				switch ((int)property.lid)
				{
					case 33028:
						options.setStartDateTime(property.getDateTimeValue().Clone());
						break;
					case 33029:
						options.setDueDateTime(property.getDateTimeValue().Clone());
						break;
					case 34050:
						options.setReminderTimeDateTime(property.getDateTimeValue().toLocalTime().Clone());
						break;
					case 34051:
						reminderSet = property.getBoolean();
						break;
					case 34096:
						options.setFlagRequest(property.getString());
						break;
					default:
						break;
				}
			}

			// get completion status
			if (message.getProperties().containsKey(277872643L))
			{
				// Completed only when the stored value is exactly 1; the 2 written for an open
				// flag reads as not completed.
				options.setCompleted(message.getProperties().get_Item(277872643L).getInt32() == 1);
			}

			// Without a true reminder boolean any stored reminder time is replaced by MinValue, so
			// a reminder switched off by markAsCompleted or setDueDate reads as absent.
			if (!reminderSet)
			{
				options.setReminderTimeDateTime(DateTime.MinValue.Clone());
			}
		}
		else 
		{
			Iterator iterator = message.getNamedProperties().getValues().iterator();
			while (iterator.hasNext())
			{
				MapiNamedProperty property = (MapiNamedProperty) iterator.next();
				switch ((int)property.lid)
				{
					case 34050:
						options.setRecipientsReminderTimeDateTime(property.getDateTimeValue().toLocalTime().Clone());
						break;
					case 34051:
						reminderSet = property.getBoolean();
						break;
					case 34096:
						options.setRecipientsFlagRequest(property.getString());
						break;
					default:
						break;
				}
			}

			if (!reminderSet)
			{
				options.setRecipientsReminderTimeDateTime(DateTime.MinValue.Clone());
			}

			if (message.getProperties().containsKey(237830402L))
			{
				// The flag data bytes are handed to the options object to parse.
				options.parseFlagData(message.getProperties().get_Item(237830402L).getData());
			}
		}

		long categoryPropertyId = message.findTagByName(categoryPropertyName);
		if (categoryPropertyId != 1L)
		{
			MapiProperty property = message.getProperties().get_Item(categoryPropertyId);
			// Categories are joined into one string only when the property has a multi-value
			// string type.
			if (property != null && (property.getDataType() == 4127 || property.getDataType() == 4126))
			{
				options.setCategories(joinCategories(property.getMVEntries()));
			}
		}

		long propertyId = message.findTagByLid(34080);
		if (propertyId != 1L)
		{
			MapiProperty property = message.getProperties().get_Item(propertyId);
			// Voting buttons are decoded only when the property has type 258, the type used when
			// they are written.
			if (property != null && property.getDataType() == 258)
			{
				options.decodeVotingButtons(property.getData());
			}
		}

		return options;
	}

	/**
	 * Joins by repeated formatting: the first entry uses the first pattern applied to the empty
	 * string, each later entry the second pattern applied to the result so far; an empty list
	 * gives the empty string.
	 */
	private static String joinCategories(IList categories)
	{
		String result = StringUtils.empty;
		for (int i = 0; i < categories.size(); i++)
		{
			String separator = i == 0 ? XorStringDecoder.decode(new byte[] {}) : XorStringDecoder.decode(new byte[] {});
			result = StringUtils.format(separator, new Object[] { result, categories.get_Item(i) });
		}

		return result;
	}

	// resolve property array in named property mapping to find our category

	private static void resolveCategoryProperty(MapiMessageItemBase rawItem, int type, long[] id)
	{
		// id[0] is set to 1 first, so every early return reports not found.
		id[0] = 1L;

		// The mapping property at key 262402 holds the names; decoding it as Unicode makes a
		// character offset half the matching byte offset.
		String mappingString = EncodingHelper.getUnicode().getString(rawItem.getNamedPropertyMapping().getProperties().get_Item(262402L).getData());
		if (StringUtils.isNullOrEmpty(mappingString))
		{
			return;
		}

		// Example for the byte offset below: a name found at character 12 starts at byte 24, and
		// its length prefix at byte 20, the value compared with each entry's name offset.
		int catNameOffset = StringUtils.indexOf(mappingString, categoryPropertyName, 0, (short)2);
		if (catNameOffset == 1)
		{
			return;
		}

		// byte offset of the name's length prefix in the string stream
		int internalId = ((catNameOffset << 1) - 4);

		// entries of 8 bytes: name offset (4), kind flags (2), property index (2)
		byte[] names = rawItem.getNamedPropertyMapping().getProperties().get_Item(196866L).getData();
		// Entries are 8 bytes each, so trailing bytes beyond a multiple of 8 are ignored by the
		// integer division.
		int count = names.length / 8;
		for (int i = 0; i < count; i++)
		{
			int pos = i << 3;
			long nameOffset = BitConverter.toUInt32(names, pos);
			int flags = BitConverter.toUInt16(names, pos + 4);
			int kind = flags & 0xFFFF;
			kind = kind & 0x0001;
			// Only entries with the lowest flag bit set are considered; the loop does not stop at
			// a match, so the last matching entry wins.
			if (kind == 0x0001 && ((nameOffset & 0xFFFFFFFFL) == internalId))
			{
				// High word is 0x8000 plus the entry's index, low word the type; index 3 with type
				// 0x101F gives 0x8003101F. The shift is done in int, so the value is negative and
				// sign-extends when widened; the final mask restores the unsigned 32-bit tag.
				id[0] = ((long)((0x8000 | BitConverter.toUInt16(names, pos + 6)) << 16) | type) & 0xFFFFFFFFL;
			}
		}
	}

	/**
	 * Assumes a property exists at the tag; returns true on the first entry equal to the category
	 * under StringUtils.equals.
	 */
	private static boolean containsCategory(MapiMessageItemBase message, long categoryPropertyId, String category)
	{
		MapiProperty property = message.getProperties().get_Item(categoryPropertyId);
		Iterator iterator = property.getMVEntries().iterator();
		while (iterator.hasNext())
		{
			if (StringUtils.equals((String) iterator.next(), category))
			{
				return true;
			}
		}

		return false;
	}

	// NAMED PROPERTIES

	private static final Guid taskPropertySetGuid = new Guid(XorStringDecoder.decode(new byte[] {}));
	/**
	 * Property set used for the start and due date copies at lids 33028 and 33029.
	 */
	private static final Guid reminderPropertySetGuid = new Guid(XorStringDecoder.decode(new byte[] {}));
	/**
	 * Property set under which the category name is registered in the mapping.
	 */
	private static final Guid categoryPropertySetGuid = new Guid(XorStringDecoder.decode(new byte[] {}));

	private static void removeProperty(MapiMessage message, long tag)
	{
		// The containsKey check makes removal of an absent tag a no-op.
		if (message.getProperties().containsKey(tag))
		{
			message.getProperties().remove(tag);
		}
	}

	private static void removeNamedPropertyByLid(MapiMessage message, long lid)
	{
		// The tag is resolved from the lid first; a result of 1 removes nothing.
		long tag = message.findTagByLid((int)lid);
		if (tag != 1L)
		{
			removeProperty(message, tag);
		}
	}

	/**
	 * Same as removeNamedPropertyByLid, but resolving the tag from the property name.
	 */
	private static void removeNamedProperty(MapiMessage message, String name)
	{
		long tag = message.findTagByName(name);
		if (tag != 1L)
		{
			removeProperty(message, tag);
		}
	}

	/**
	 * Null or empty text leaves any stored request text unchanged, while status and flags are
	 * written in every case.
	 */
	private static void setRecipientsFlagRequest(MapiMessage recipient, String recipientsFlagRequest, long flags,
			boolean completed)
	{
		// set the flag request text when one is given
		if (!StringUtils.isNullOrEmpty(recipientsFlagRequest))
		{
			recipient.setStringPropertyById(recipientsFlagRequest, 34096, taskPropertySetGuid.toByteArray());
		}

		setFlagRequestState(recipient, 0, flags, completed);
	}

	private static void setFlagRequestState(MapiMessage message, int flagRequest, long flags, boolean completed)
	{
		// Lid 34240 receives the flagRequest argument, which the only call shown passes as 0.
		message.setLongPropertyById(flagRequest, 34240, taskPropertySetGuid.toByteArray());

		// Flags are masked to 32 bits and a zero value is not written, so an existing flags
		// property is kept as it was.
		if ((flags & 0xFFFFFFFFL) != 0)
		{
			message.setPropertyLong(237699075L, flags & 0xFFFFFFFFL);
		}

		// flag status: completed, or flagged
		if (completed)
		{
			// Completed routes through markAsCompleted, which stores status 1, a UTC timestamp and
			// a false reminder boolean.
			markAsCompleted(message);
		}
		else 
		{
			message.setPropertyLong(277872643L, 2L);
		}
	}

	private static void setReminderDates(MapiMessage message, DateTime startDate, DateTime dueDate)
	{
		if (DateTime.op_Inequality(startDate, DateTime.MinValue))
		{
			// Only year, month and day are kept, so any time of day is dropped.
			DateTime valueLocal = new DateTime(startDate.getYear(), startDate.getMonth(), startDate.getDay());
			// The date is stored twice: relabelled through toUtcDate without shifting, in the
			// reminder set, and converted by toUniversalTime, in the task set, so the two copies
			// can differ by the local offset.
			message.setDatePropertyById(toUtcDate(valueLocal), 33028, reminderPropertySetGuid.toByteArray());
			DateTime valueUtc = valueLocal.toUniversalTime().Clone();
			message.setDatePropertyById(valueUtc, 34070, taskPropertySetGuid.toByteArray());
		}
		else 
		{
			// A MinValue start date removes the entry at lid 33028; the task-set copy at lid 34070
			// is not touched here.
			removeNamedPropertyByLid(message, 33028L);
		}

		if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
		{
			DateTime valueLocal = new DateTime(dueDate.getYear(), dueDate.getMonth(), dueDate.getDay());
			message.setDatePropertyById(toUtcDate(valueLocal), 33029, reminderPropertySetGuid.toByteArray());
			DateTime valueUtc = valueLocal.toUniversalTime().Clone();
			message.setDatePropertyById(valueUtc, 34071, taskPropertySetGuid.toByteArray());
		}
		else 
		{
			removeNamedPropertyByLid(message, 33029L);
		}
	}

	private static void setDueDate(MapiMessage message, DateTime dueDate)
	{
		// MinValue means no reminder time.
		if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
		{
			// set ReminderSet property to TRUE
			message.setBooleanPropertyByLid(true, 34051L, taskPropertySetGuid.toByteArray());
			// Stored in UTC; getOptions converts it back with toLocalTime.
			DateTime valueUtc = dueDate.toUniversalTime().Clone();
			message.setDatePropertyById(valueUtc, 34050, taskPropertySetGuid.toByteArray());
			// Messages with bit 8 also get the unconverted time in direct tag 3145792, which
			// clearFlag removes.
			if ((message.getFlags() & 8L) == 8L)
			{
				message.setPropertyDateTime(3145792L, dueDate.Clone());
			}
		}
		else 
		{
			// no reminder time: reset the reminder flag if it is present
			long tag = message.findTagByLid(34051);
			// The boolean is reset only when present, so a message without one does not gain the
			// property.
			if (tag != 1L)
			{
				message.setBooleanPropertyById(false, 34051, taskPropertySetGuid.toByteArray());
			}
		}
	}

	private static DateTime toUtcDate(DateTime dt)
	{
		// Clones the value and relabels it with kind 1 through specifyKind; no offset arithmetic
		// happens here, unlike toUniversalTime.
		return DateTime.specifyKind(dt.Clone(), 1L);
	}
}
