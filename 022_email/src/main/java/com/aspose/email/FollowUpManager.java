/*
 * Static helpers that read and write follow-up flags, reminders, start and due dates, categories
 * and voting buttons as MAPI properties on a MapiMessageItemBase. The flag setters build a
 * FollowUpOptions and pass it to setOptions, which takes one of two paths depending on bit 8 of
 * the item's message flags. getOptions reverses this by scanning the named properties by name
 * hash. Named properties are found through findNamedPropertyTag or findNamedPropertyTagByName, and
 * a result of 1L is treated as absent. New ones get an id from getNextAvailablePropertyId and are
 * registered in the named-property mapping before the property is set. Categories and voting
 * buttons are each kept in a single property that is rebuilt and set again on every change.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;
import java.util.Iterator;

	/**
	 * Holds no instance state; every member is static, and the three GUID fields are read-only
	 * namespace values shared by all calls.
	 */
	public class FollowUpManager
	{
	/**
	 * Name under which the categories property is looked up, registered and searched for; all
	 * category methods, including resolveCategoryPropertyId, use it.
	 */
	private static final String categoryKey = StringDecoder.decode(new byte[]{});
	
	
	/**
	 * Namespace passed when setting or registering the flag text, status icon, reminder boolean
	 * and time, the UTC start and due copies, and the voting-buttons property.
	 */
	private static final GuidGenerator flagNamespace = new GuidGenerator(StringDecoder.decode(new byte[]{}));

	
	/**
	 * Namespace only for the date-only start and due properties 33028 and 33029 written in
	 * setStartAndDueDates.
	 */
	private static final GuidGenerator dateNamespace = new GuidGenerator(StringDecoder.decode(new byte[]{}));

	
	/**
	 * Namespace used only when a new categories property is registered under categoryKey.
	 */
	private static final GuidGenerator categoryNamespace = new GuidGenerator(StringDecoder.decode(new byte[]{}));

	
	/**
	 * Only the flag request is filled in, so setOptions writes request text and status, and on the
	 * path where bit 8 is clear it also clears the start and due dates, which are left at their
	 * defaults.
	 */
	public static void setFlag(MapiMessageItemBase item, String flagRequest)
	{
		FollowUpOptions options = new FollowUpOptions(flagRequest);
		setOptions(item, options);
	}
	
	
	/**
	 * Converts both java.util.Date values to DateTime and delegates to the package-level overload.
	 */
	public static void setFlag(MapiMessageItemBase item, String flagRequest, Date start, Date due)
	{
		DateTime tempVar = DateTime.fromJava(start);
		DateTime tempVar2 = DateTime.fromJava(due);
		setFlag(item, flagRequest, tempVar, tempVar2);
	}
	
	
	static void setFlag(MapiMessageItemBase item, String flagRequest, DateTime start, DateTime due)
	{
		
		// On the path where bit 8 of the message flags is clear, setOptions writes these dates
		// through setStartAndDueDates, reduced to the date part.
		FollowUpOptions options = new FollowUpOptions(flagRequest, start.Clone(), due.Clone());
		setOptions(item, options);
	}

	
	/**
	 * Allowed only when bit 8 of the message flags is set, otherwise InvalidOperationException. It
	 * writes the request text, a status icon of 0, a stored flag value of 8 and status 2 through
	 * setRecipientFlag.
	 */
	public static void setFlagForRecipients(MapiMessageItemBase item, String flagRequest)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		if (StringUtil.isNullOrEmpty(flagRequest))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		
		// Example: message flags 0x9 & 8 = 8 passes the check; 0x1 & 8 = 0 throws.
		if ((item.getMessageFlags() & 8L) != 8L)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		
		setRecipientFlag(item, flagRequest, 8L, false);
	}

	
	public static void setFlagForRecipients(MapiMessageItemBase item, String flagRequest, Date reminderTime)
	{
		// Converts the Date and delegates to the DateTime overload.
		DateTime tempVar = DateTime.fromJava(reminderTime);
		setFlagForRecipients(item, flagRequest, tempVar);
	}
	
	
	static void setFlagForRecipients(MapiMessageItemBase item, String flagRequest, DateTime reminderTime)
	{
		
		// The checks and writes of the two-argument overload run first, so an invalid item throws
		// before any reminder is touched.
		setFlagForRecipients(item, flagRequest);
		// A reminderTime equal to DateTime.MinValue sets no time; it only writes false to the
		// reminder boolean, and only if that property already exists.
		setCompletionDate(item, reminderTime.Clone());
	}

	
	public static void markAsCompleted(MapiMessageItemBase item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		// The value 1 here is what getOptions reads back as completed; setFlagStatus writes 2 for
		// not completed.
		item.setLongProperty(277872643L, 1L);
		item.setDateTimeProperty(277938240L, DateTime.getUtcNow().Clone());
		// Turns off the reminder boolean that setCompletionDate sets to true and getOptions reads
		// as reminderSet.
		item.setBooleanPropertyById(false, 34051, flagNamespace.getValue());
	}


	public static void clearFlag(MapiMessageItemBase item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		// Named ids are first resolved to the item's own tags by clearPropertyById, and fixed tags
		// are removed directly; each removal is skipped when the property is absent, so clearing
		// an unflagged item changes nothing.
		clearPropertyById(item, 34096L);
		clearPropertyById(item, 34240L);
		removeProperty(item, 237699075L);
		removeProperty(item, 237830402L);
		removeProperty(item, 277872643L);
		removeProperty(item, 278200323L);
		clearPropertyById(item, 33028L);
		clearPropertyById(item, 34070L);
		clearPropertyById(item, 33029L);
		clearPropertyById(item, 34071L);
		clearPropertyById(item, 34051L);
		clearPropertyById(item, 34050L);
		removeProperty(item, 3145792L);
	}


	public static void addCategory(MapiMessageItemBase item, String categoryName)
	{
		// All validation and writing happens in addCategoryValue.
		addCategoryValue(item, categoryName);
	}

    /**
     * Adds categoryName unless an equal entry is already present. When nothing is registered under
     * categoryKey, it builds a one-entry list and either reuses an id recovered by
     * resolveCategoryPropertyId or allocates a new one and registers it under categoryKey in
     * categoryNamespace.
     */
    static void addCategoryValue(MapiMessageItemBase item, String categoryName)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringUtil.isNullOrEmpty(categoryName))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        long tag = item.findNamedPropertyTagByName(categoryKey);
        if (tag != 1L)
        {
            if (!containsCategory(item, tag, categoryName))
            {
                // The entry is appended to the existing list, then the property is set again with
                // that list so the item records the change.
                item.getProperties().get_Item(tag).getMVEntries().addItem(categoryName);
                item.setProperty(new MapiProperty(tag, item.getProperties().get_Item(tag).getMVEntries()));
            }
        }
        else
        {
            // Multi-valued string type: 4127 when the store accepts Unicode, 4126 otherwise;
            // getCategories and getOptions accept either one.
            int dataType = item.isStoreUnicodeOk()
                               ? 4127
                               : 4126;
            List<String> values = new List<String>();
            values.addItem(categoryName);

            // Wrapped in a one-element array so resolveCategoryPropertyId can hand back a tag;
            // that method resets it to 1L before searching.
            long[] propertyID = new long[] { tag };
            resolveCategoryPropertyId(item, dataType, propertyID);

            MapiProperty mapiProperty;
            if (propertyID[0] != 1L)
            {
                mapiProperty = new MapiProperty(propertyID[0], values);
            }
            else
            {
                // Nothing was recovered, so a fresh id of the same data type is taken and
                // registered by name before the property is set.
                propertyID[0] = item.getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
                mapiProperty = new MapiProperty(propertyID[0], values);
                item.getNamedPropertyMapping().addNamedPropertyByName(
                                                                                mapiProperty,
                                                                                categoryKey,
                                                                                categoryNamespace.getValue());
            }

            item.setProperty(mapiProperty);
        }
    }

	/**
	 * Does nothing when there is no categories property or the name is not in it.
	 */
	public static void removeCategory(MapiMessageItemBase item, String categoryName)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		if (StringUtil.isNullOrEmpty(categoryName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		
		
		long tag = item.findNamedPropertyTagByName(categoryKey);
		if (tag != 1L)
		{
			
			if (containsCategory(item, tag, categoryName))
			{
				
				// containsCategory returned true, so the size is at least 1; a size of 1 means
				// removing the entry would leave an empty list, so the whole property is removed
				// instead.
				if (item.getProperties().get_Item(tag).getMVEntries().size() <= 1)
				{
					
					clearCategories(item);
				}
				else
				{
					
					item.getProperties().get_Item(tag).getMVEntries().removeItem(categoryName);
					item.setProperty(new MapiProperty(tag, item.getProperties().get_Item(tag).getMVEntries()));
				}
			}
		}
	}


	public static void clearCategories(MapiMessageItemBase item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		clearPropertyByName(item, categoryKey);
	}

	// public static function for get categories
	public static IList getCategories(MapiMessageItemBase item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		
		// Returns a new list filled from the property's entries, so changing it does not change
		// the item. It stays empty when there is no categories property or its type is not 4127 or
		// 4126.
		com.aspose.email.system.collections.IList categories = new ArrayList();
		long tag = item.findNamedPropertyTagByName(categoryKey);
		if (tag != 1L)
		{
			MapiProperty mapiProperty = item.getProperties().get_Item(tag);
			if (mapiProperty != null && (mapiProperty.getDataType() == 4127 || mapiProperty.getDataType() == 4126))
			{
				Iterator iterator = mapiProperty.getMVEntries().iterator();
				while (iterator.hasNext())
				{
					categories.addItem((String) iterator.next());
				}
			}
		}
		
		return categories;
	}
	
	
	/**
	 * Takes the first named property whose descriptor name equals a fixed name and parses its raw
	 * bytes with UserReactionParser; if there is no match, it returns a new empty list.
	 */
	public static IGenericList<UserReaction> getReactions(MapiMessageItemBase item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		MapiProperty reactionsProperty = null;
		for (MapiProperty prop : (IGenericCollection<MapiProperty>) item.getNamedProperties().getValues())
		{
			
			if (StringDecoder.decode(new byte[]{}).equals(prop.getDescriptor().getName()))
			{
				
				reactionsProperty = prop;
				break;
			}
		}
		
		if (reactionsProperty != null)
		{
			return UserReactionParser.parseReactions(reactionsProperty.getData());
		}
		
		return new List<UserReaction>();
	}

/*
     * +++=== Add an additional voting button to the item (if not already present) ===+++
     */

	public static void addVotingButton(MapiMessageItemBase item, String votingButton)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		if (StringUtil.isNullOrEmpty(votingButton))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		
		
		// Voting buttons live in one binary named property with id 34080; opts is used only to
		// decode and re-encode that property.
		FollowUpOptions opts = new FollowUpOptions();
		long tag = item.findNamedPropertyTag(34080);
		
		
		// Existing property: the decoded string is split, each button is compared with
		// StringUtil.equals, and if none matches, the old string and the new button are formatted
		// together and encoded back under the same tag.
		if (tag != 1L)
		{
			
			MapiProperty prop = item.getProperties().get_Item(tag);
			if (prop.getData() != null)
			{
				//Get the existing voting buttons
				opts.decodeVotingButtons(prop.getData());
				
				//Check if the current voting button is already present
				for (String button : StringUtil.split(opts.getVotingButtons(), new char[] {}, (short) 1))
				{
					if (StringUtil.equals(button, votingButton))
					{
						return;
					}
				}
				
				//Append the current voting button to the list
				opts.setVotingButtons(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {opts.getVotingButtons(), votingButton}));
				
				//update the property on the item with the new voting buttons
				item.setProperty(new MapiProperty(tag, opts.encodeVotingButtons()));
			}
		}
		else
		{
			
			// No property yet: a binary (258) id is allocated and registered by id 34080 in
			// flagNamespace before the property is set, the same steps setOptions uses.
			opts.setVotingButtons(votingButton);
			long propertyID = item.getNamedPropertyMapping().getNextAvailablePropertyId(258);
			MapiProperty prop = new MapiProperty(propertyID, opts.encodeVotingButtons());
			item.getNamedPropertyMapping().addNamedPropertyById(prop, 34080L, flagNamespace.getValue());
			item.setProperty(prop);
		}
	}


	public static void clearVotingButtons(MapiMessageItemBase item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// Removes the voting-buttons property when it is registered; otherwise nothing happens.
		clearPropertyById(item, 34080L);
	}


	public static void removeVotingButton(MapiMessageItemBase item, String votingButton)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		if (StringUtil.isNullOrEmpty(votingButton))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		
		
		// Every button equal to votingButton is dropped, including duplicates, and the property is
		// rewritten only when the rebuilt string differs from the decoded one.
		FollowUpOptions opts = new FollowUpOptions();
		long tag = item.findNamedPropertyTag(34080);
		
		//If there aren't any voting buttons, we're done
		if (tag == 1L)
		{
			return;
		}
		MapiProperty prop = item.getProperties().get_Item(tag);
		if (prop.getData() == null)
		{
			return;
		}
		
		//Get the existing voting buttons
		opts.decodeVotingButtons(prop.getData());
		
		//Loop through buttons and add those with names not matching the button to remove
		String newButtons = StringUtil.EMPTY;
		for (String button : StringUtil.split(opts.getVotingButtons(), new char[] {}, (short) 1))
		{
			if (!StringUtil.equals(button, votingButton))
			{
				// Whether newButtons is still empty picks the format for the first kept button;
				// every later button uses the other format.
				newButtons = StringUtil.format(StringUtil.equals(newButtons, StringUtil.EMPTY) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), new Object[] {newButtons, button});
			}
		}
		
		//Assign the new voting buttons back to the item
		if (!StringUtil.equals(newButtons, opts.getVotingButtons()))
		{
			opts.setVotingButtons(newButtons);
			item.setProperty(new MapiProperty(tag, opts.encodeVotingButtons()));
		}
	}

/*
     * +++=== Get the voting buttons present on the item ===+++
     */

	// public static functions for voting buttons get 
	public static IList getVotingButtons(MapiMessageItemBase item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		
		// If the property exists but has no data, the split runs on the button string of a default
		// FollowUpOptions; with no property, an empty boxed list is returned.
		FollowUpOptions options = new FollowUpOptions();
		long votingButtonsId = item.findNamedPropertyTag(34080);
		if (votingButtonsId != 1L)
		{
			MapiProperty votingButtons = item.getProperties().get_Item(votingButtonsId);
			if (votingButtons != null && votingButtons.getData() != null)
			{
				options.decodeVotingButtons(votingButtons.getData());
			}
			
			return Array.boxing(StringUtil.split(options.getVotingButtons(), new char[] {}, (short) 1));
		}
		else
		{
			return Array.boxing(new String[] {});
		}
	}
	

	/**
	 * Same lookup as getVotingButtons, but returns the split String array without boxing it.
	 */
	public static String[] getVotingButtonsArray(MapiMessageItemBase item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		
		FollowUpOptions options = new FollowUpOptions();
		long votingButtonsId = item.findNamedPropertyTag(34080);
		if (votingButtonsId != 1L)
		{
			MapiProperty votingButtons = item.getProperties().get_Item(votingButtonsId);
			if (votingButtons != null && votingButtons.getData() != null)
			{
				options.decodeVotingButtons(votingButtons.getData());
			}
			
			return StringUtil.split(options.getVotingButtons(), new char[] {}, (short) 1);
		}
		else
		{
			return new String[] {};
		}
	}

	/**
	 * Writes all of the options onto the item. Categories and voting buttons are written on both
	 * paths when non-empty, each as a property built only from the options' values.
	 */
	public static void setOptions(MapiMessageItemBase item, FollowUpOptions options)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		
		// A flag request adds 1 and a recipients request adds 8; for example, both present gives
		// 9, and neither gives 0, which setFlagStatus does not store.
		long flags = 0;
		if (options.getFlagRequest() != null)
		{
			flags |= 1L;
		}
		if (options.getRecipientsFlagRequest() != null)
		{
			flags |= 8L;
		}
		
		// When bit 8 is set, the options property from toMapiProperty, the recipients request and
		// the recipients reminder are written; otherwise the plain request, completion state,
		// start and due dates and reminder are written.
		if ((item.getMessageFlags() & 8L) == 8L)
		{
			
			item.setProperty(options.toMapiProperty(flags));
			setRecipientFlag(item, options.getRecipientsFlagRequest(), flags, false);
			setCompletionDate(item, options.getRecipientsReminderDateTime().Clone());
		}
		else
		{
			
			setRecipientFlag(item, options.getFlagRequest(), flags, options.isCompleted());
			setStartAndDueDates(item, options.getStartDateTime().Clone(), options.getDueDateTime().Clone());
			setCompletionDate(item, options.getReminderDateTime().Clone());
		}
		
		            //Add categories (if not empty)
            if (!StringUtil.isNullOrEmpty(options.getCategories()))
            {
                int dataType = item.isStoreUnicodeOk() ? 4127 : 4126;
                List<String> values = new List<String>();
                // Each category in the split string becomes one entry of the new multi-valued
                // property.
                String[] strCategories = StringUtil.split(options.getCategories(), new char[] { }, (short) 1);
                for (int i = 0; i < strCategories.length; i++)
                {
                    values.addItem(strCategories[i]);
                }

                // The seed 0 has no effect, because resolveCategoryPropertyId sets the slot to 1L
                // before it searches.
                long[] propertyID = new long[] { 0 };
                resolveCategoryPropertyId(item, dataType, propertyID);

                MapiProperty mapiProperty;
                if (propertyID[0] != 1L)
                {
                    mapiProperty = new MapiProperty(propertyID[0], values);
                }
                else
                {
                    propertyID[0] = item.getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
                    mapiProperty = new MapiProperty(propertyID[0], values);
                    item.getNamedPropertyMapping().addNamedPropertyByName(
                                                                                    mapiProperty,
                                                                                    categoryKey,
                                                                                    categoryNamespace.getValue());
                }

                item.setProperty(mapiProperty);
            }
		
		//Add voting buttons (if not empty)
		if (!StringUtil.isNullOrEmpty(options.getVotingButtons()))
		{
			
			// Reuses the registered 34080 tag if there is one; otherwise it allocates a binary id
			// and registers it, as addVotingButton does.
			long tag = item.findNamedPropertyTag(34080);
			MapiProperty sysProp;
			if (tag != 1L)
			{
				sysProp = new MapiProperty(tag, options.encodeVotingButtons());
			}
			else
			{
				long propertyID = item.getNamedPropertyMapping().getNextAvailablePropertyId(258);
				sysProp = new MapiProperty(propertyID, options.encodeVotingButtons());
				item.getNamedPropertyMapping().addNamedPropertyById(sysProp, 34080L, flagNamespace.getValue());
			}
			
			item.setProperty(sysProp);
		}
	}


	/**
	 * Reads the options back by matching each named property's nameHash. Reminder times are
	 * converted to local time. When the 34051 boolean is absent or false, the reminder is set to
	 * DateTime.MinValue, which setCompletionDate treats as no reminder.
	 */
	public static FollowUpOptions getOptions(MapiMessageItemBase item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		FollowUpOptions options = new FollowUpOptions();
		
		boolean reminderSet = false;
		DateTime dateTimeValue;
		// Bit 8 clear: 34096 fills the flag request, 33029 and 33028 the due and start dates, and
		// 34050 the reminder; 277872643 equal to 1 marks completion, matching markAsCompleted.
		if ((item.getMessageFlags() & 8L) != 8L)
		{
			//Extract options from the properties of the item 
			
			Iterator iterator = item.getNamedProperties().getValues().iterator();
			while (iterator.hasNext())
			{
				MapiNamedProperty prop = (MapiNamedProperty) (MapiProperty) iterator.next();
				// The cast keeps the low 32 bits of nameHash for the switch.
				switch ((int) prop.nameHash)
				{
					case 34096:
						options.setFlagRequest(prop.getString());
						break;
					
					case 34051:
						reminderSet = prop.getBoolean();
						break;
					
					case 33029:
						options.setDueDateTime(prop.getDateTimeValue().Clone());
						break;
					
					case 34050:
						dateTimeValue = prop.getDateTimeValue();
						options.setReminderDateTime(dateTimeValue.toLocalTime().Clone());
						break;
					
					case 33028:
						options.setStartDateTime(prop.getDateTimeValue().Clone());
						break;
					
					default:
						break;
				}
			}
			
			//Get The Flag Status
			if (item.getProperties().containsKey(277872643L))
			{
				options.setCompleted((item.getProperties().get_Item(277872643L).getInt32() == 1));
			}
			
			if (!reminderSet)
			{
				options.setReminderDateTime(DateTime.MinValue.Clone());
			}
		}
		else
		{
			//Get the options from the properties of the item 
			Iterator iterator = item.getNamedProperties().getValues().iterator();
			while (iterator.hasNext())
			{
				// Bit 8 set: only the request text, the reminder boolean and the reminder time are
				// read here, into the recipients fields.
				MapiNamedProperty prop = (MapiNamedProperty) (MapiProperty) iterator.next();
				switch ((int) prop.nameHash)
				{
					case 34051:
						reminderSet = prop.getBoolean();
						break;
					
					case 34096:
						options.setRecipientsFlagRequest(prop.getString());
						break;
					
					case 34050:
						dateTimeValue = prop.getDateTimeValue();
						options.setRecipientsReminderDateTime(dateTimeValue.toLocalTime().Clone());
						break;
					default:
						break;
				}
			}
			
			//If the reminder isn't set use the minimum datetime value.
			if (!reminderSet)
			{
				options.setRecipientsReminderDateTime(DateTime.MinValue.Clone());
			}
			
			// The raw data in 237830402 is parsed only on this path, filling whatever
			// FollowUpOptions takes from it.
			if (item.getProperties().containsKey(237830402L))
			{
				options.parseFollowUpData(item.getProperties().get_Item(237830402L).getData());
			}
		}
		
		//Get the categories
		long tag = item.findNamedPropertyTagByName(categoryKey);
		// Categories come back as a single string built by joinCategories, and only from a
		// property of type 4127 or 4126.
		if (tag != 1L)
		{
			MapiProperty mapiProperty = item.getProperties().get_Item(tag);
			if (mapiProperty != null && (mapiProperty.getDataType() == 4127 || mapiProperty.getDataType() == 4126))
			{
				options.setCategories(joinCategories(mapiProperty.getMVEntries()));
			}
		}
		
		//Get the voting buttons
		tag = item.findNamedPropertyTag(34080);
		if (tag != 1L)
		{
			MapiProperty votingButtons = item.getProperties().get_Item(tag);
			if (votingButtons != null && votingButtons.getDataType() == 258)
			{
				// Voting-button data that fails to decode is ignored, so the options already read
				// are still returned.
				try
				{
					options.decodeVotingButtons(votingButtons.getData());
				}
				catch (java.lang.Exception e)
				{
					//do nothing
				}
			}
		}
		
		return options;
	}

	/**
	 * Formats the previous result together with each entry in turn; index 0 uses a different
	 * format from later entries, and an empty list yields StringUtil.EMPTY.
	 */
	private static String joinCategories(IList categories)
	{
		String result = StringUtil.EMPTY;
		for (int i = 0; i < categories.size(); i++)
		{
			result = StringUtil.format(i == 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), new Object[] {result, categories.get_Item(i)});
		}
		
		return result;
	}

	/**
	 * Searches the mapping's raw streams for categoryKey: 262402 is read as text and 196866 as a
	 * table of 8-byte records. It writes a tag built from the matching record into categoryTag[0],
	 * or leaves 1L.
	 */
	private static void resolveCategoryPropertyId(MapiMessageItemBase item, int dataType, 
		long[] categoryTag)
	{
		//Attempt to resolve the correct property id for the category strings
		categoryTag[0] = 1L;
		String nameStrings = TextEncoding.getEncoding().getString(item.getNamedPropertyMapping().getProperties().get_Item(262402L).getData());
		if (!StringUtil.isNullOrEmpty(nameStrings))
		{
			int endOfCategoryString = StringUtil.indexOf(nameStrings, categoryKey, 0, (short)4);
			
			//Loop through the available keys until we find our key
			if (endOfCategoryString != 1)
			{
				// Turns the index from indexOf into the offset compared with each record's name
				// offset; for example, index 10 gives 10 * 2 - 4 = 16.
				int indexOfKey = (endOfCategoryString * 2) - 4;
				{
					byte[] nameID=item.getNamedPropertyMapping().getProperties().get_Item(196866L).getData();
					int count = nameID.length / 8;
					for (int i = 0; i < count; i++)
					{
						// Each record is 8 bytes: a 32-bit name offset at 0, a 16-bit field at 4
						// whose low bit must be 1, and a 16-bit index at 6.
						int offset = i * 8;
						long nameOffset = BitConverter.toUInt32(nameID, offset);

						if ((BitConverter.toUInt16(nameID, offset + 4) & 0xFFFF & 1) == 1 && (nameOffset & 0xFFFFFFFFL) == indexOfKey)
						{
							//Found our key!
							categoryTag[0] = ((long) ((0x8000 | BitConverter.toUInt16(nameID, offset + 6)) << 16) | dataType) & 0xFFFFFFFFL;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns at the first entry equal under StringUtil.equals; callers pass only a tag that
	 * findNamedPropertyTagByName returned as something other than 1L.
	 */
	private static boolean containsCategory(MapiMessageItemBase item, long categoryTag, String categoryName)
	{
		Iterator iterator = item.getProperties().get_Item(categoryTag).getMVEntries().iterator();
		while (iterator.hasNext())
		{
			if (StringUtil.equals((String) iterator.next(), categoryName))
			{
				return true;
			}
		}
		
		return false;
	}

	private static void removeProperty(MapiMessageItemBase item, long id)
	{
		// Checking first makes removing an absent id a no-op.
		if (item.getProperties().containsKey(id))
		{
			item.getProperties().remove(id);
		}
	}

	private static void clearPropertyById(MapiMessageItemBase item, long id)
	{
		// Maps a named-property id such as 34096 to the item's own tag; unregistered ids are
		// skipped.
		long propertyTag = item.findNamedPropertyTag((int)id);
		if (propertyTag != 1L)
		{
			removeProperty(item, propertyTag);
		}
	}

	private static void clearPropertyByName(MapiMessageItemBase item, String key)
	{
		// Same as clearPropertyById, but the named property is found by its name.
		long propertyTag = item.findNamedPropertyTagByName(key);
		if (propertyTag != 1L)
		{
			removeProperty(item, propertyTag);
		}
	}

	private static void setRecipientFlag(MapiMessageItemBase item, String request, long flag, 
		boolean completed)
	{
		//Set the flag request text
		if (!StringUtil.isNullOrEmpty(request))
		{
			item.setLocalizedStringProperty(request, 34096, flagNamespace.getValue());
		}
		
		setFlagStatus(item, 0, flag, completed);
	}

	/**
	 * Writes icon to named int 34240. flag goes to 237699075 only when its low 32 bits are
	 * non-zero, so flags 0 leaves any earlier value. completed calls markAsCompleted; otherwise
	 * 277872643 is set to 2.
	 */
	private static void setFlagStatus(MapiMessageItemBase item, int icon, long flag, boolean completed)
	{
		item.setIntPropertyById(icon, 34240, flagNamespace.getValue());
		
		if ((flag & 0xFFFFFFFFL) != 0)
		{
			//Store the flags
			item.setLongProperty(237699075L, flag & 0xFFFFFFFFL);
		}
		
		//Mark as complete (if necessary)
		if (completed)
			{
				markAsCompleted(item);
	}
		else
			{
				item.setLongProperty(277872643L, 2L);
			}
	}

	/**
	 * Each date is cut to year, month and day. The 33028 and 33029 copies only get the kind set by
	 * withUtcKind, while the 34070 and 34071 copies go through toUniversalTime. DateTime.MinValue
	 * removes 33028 or 33029.
	 */
	private static void setStartAndDueDates(MapiMessageItemBase item, DateTime start, DateTime due)
	{
		//Set the task start date
		if (DateTime.op_Inequality(start, DateTime.MinValue))
		{
			DateTime sysProp = new DateTime(start.getYear(), start.getMonth(), start.getDay());
			item.setDateTimePropertyById(withUtcKind(sysProp), 33028, dateNamespace.getValue());
			item.setDateTimePropertyById(sysProp.toUniversalTime().Clone(), 34070, flagNamespace.getValue());
		}
		else
		{
			clearPropertyById(item, 33028L);
		}
		
		//Set the task due date
		if (DateTime.op_Inequality(due, DateTime.MinValue))
		{
			DateTime sysProp2 = new DateTime(due.getYear(), due.getMonth(), due.getDay());
			item.setDateTimePropertyById(withUtcKind(sysProp2), 33029, dateNamespace.getValue());
			item.setDateTimePropertyById(sysProp2.toUniversalTime().Clone(), 34071, flagNamespace.getValue());
		}
		else
		{
			clearPropertyById(item, 33029L);
		}
	}

	/**
	 * A real time sets the 34051 boolean to true and stores the UTC time in 34050; when bit 8 of
	 * the message flags is set, it also writes the unconverted time to 3145792.
	 */
	private static void setCompletionDate(MapiMessageItemBase item, DateTime reminderTime)
	{
		//Set the reminder date/time
		if (DateTime.op_Inequality(reminderTime, DateTime.MinValue))
		{
			item.setBooleanPropertyByTag(true, 34051L, flagNamespace.getValue());
			item.setDateTimePropertyById(reminderTime.toUniversalTime().Clone(), 34050, flagNamespace.getValue());
			if ((item.getMessageFlags() & 8L) == 8L)
			{
				item.setDateTimeProperty(3145792L, reminderTime.Clone());
			}
		}
		else
		{
			if (item.findNamedPropertyTag(34051) != 1L)
			{
				item.setBooleanPropertyById(false, 34051, flagNamespace.getValue());
			}
		}
	}

	/**
	 * Calls specifyKind on a clone, not on dt itself.
	 */
	private static DateTime withUtcKind(DateTime dt)
	{
		DateTime copy = dt.Clone();
		return com.aspose.email.system.DateTime.specifyKind(copy, 1L);
	}


}
