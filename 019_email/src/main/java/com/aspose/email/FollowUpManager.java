package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.ms.System.StringHelper;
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

/**
 * Provides helper methods for working with follow-up flags, categories and
 * voting buttons in <see cref="MapiMessageItemBase"/> messages.
 */
public class FollowUpManager {
    private static final String categoryPropertyName = StringDecoder.decode(new byte[]{});
    private static final Bytes commonPropertySetGuid = new Bytes(StringDecoder.decode(new byte[]{}));
    private static final Bytes dateSetGuid = new Bytes(StringDecoder.decode(new byte[]{}));
    private static final Bytes categorySetGuid = new Bytes(StringDecoder.decode(new byte[]{}));

    /**
     * Sets follow-up flag for the specified MAPI message.
     * 
     * @param message
     *            The specified MAPI message.
     * @param flagRequest
     *            The text value of the follow-up flag. Specify null or
     *            <see cref="String.Empty"/> to leave the follow-up flag text unset.
     */
    public static void setFlag(MapiMessageItemBase message, String flagRequest) {
        setOptions(message, new FollowUpOptions(flagRequest));
    }

    /**
     * Sets follow-up flag and the method sets flag start and due dates.
     * 
     * @param message
     *            The specified MAPI message.
     * @param flagRequest
     *            The text value of the follow-up flag. Specify null or
     *            <see cref="String.Empty"/> to leave the follow-up flag text unset.
     * @param startDate
     *            The start date of the follow-up flag.
     * @param dueDate
     *            The due date of the follow-up flag.
     */
    public static void setFlag(MapiMessageItemBase message, String flagRequest,
            java.util.Date startDate, java.util.Date dueDate) {
        setFlagWithDates(message, flagRequest, DateTime.fromJava(startDate), DateTime
                .fromJava(dueDate));
    }

    static void setFlagWithDates(MapiMessageItemBase message, String flagRequest,
            DateTime startDate, DateTime dueDate) {
        setOptions(message, new FollowUpOptions(flagRequest, startDate.Clone(), dueDate.Clone()));
    }

    /**
     * Sets follow-up flag for the specified MAPI meeting item recipients.
     * 
     * @param message
     *            Specified MAPI Meeting item.
     * @param flagRequest
     *            The text value of the follow-up flag. Must not be null or
     *            <see cref="String.Empty"/>.
     */
    public static void setFlagForRecipients(MapiMessageItemBase message, String flagRequest) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        if (StringHelper.isNullOrEmpty(flagRequest)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {  }));
        }
        if ((message.getMessageFlags() & 8L) != 8L) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {  }));
        }
        setRecipientsFlag(message, flagRequest, 8L, false);
    }

    /**
     * Sets follow-up flag and reminder date.
     * 
     * @param message
     *            <see cref="MapiMessageItemBase"/>
     * @param flagRequest
     *            The text value of the follow-up flag. Must not be null or
     *            <see cref="String.Empty"/>.
     * @param reminderTime
     *            The reminder date of the follow-up flag.
     */
    public static void setFlagForRecipients(MapiMessageItemBase message, String flagRequest,
            java.util.Date reminderTime) {
        setRecipientsFlagWithReminder(message, flagRequest, DateTime.fromJava(reminderTime));
    }

    static void setRecipientsFlagWithReminder(MapiMessageItemBase message, String flagRequest,
            DateTime reminderDate) {
        setFlagForRecipients(message, flagRequest);
        setCompletionDate(message, reminderDate.Clone());
    }

    /**
     * Marks the specified <see cref="MapiMessageItemBase"/> message as
     * completed.
     * 
     * @param message
     *            The specified <see cref="MapiMessageItemBase"/> message.
     */
    public static void markAsCompleted(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        message.setLongProperty(277872643L, 1L);
        message.setDateTimeProperty(277938240L, DateTime.getUtcNow().Clone());
        message.setBooleanPropertyById(false, 34051,
                commonPropertySetGuid.toByteArray());
    }

    /**
     * Clears the follow-up related information of the specified MAPI message.
     * 
     * @param message
     *            The specified MAPI message.
     */
    public static void clearFlag(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        removePropertyById(message, 34096L);
        removePropertyById(message, 34240L);
        removePropertyIfPresent(message, 237699075L);
        removePropertyIfPresent(message, 237830402L);
        removePropertyIfPresent(message, 277872643L);
        removePropertyIfPresent(message, 278200323L);
        removePropertyById(message, 33028L);
        removePropertyById(message, 34070L);
        removePropertyById(message, 33029L);
        removePropertyById(message, 34071L);
        removePropertyById(message, 34051L);
        removePropertyById(message, 34050L);
        removePropertyIfPresent(message, 3145792L);
    }

    /**
     * Adds the specified category name to the <see cref="MapiMessageItemBase"/>
     * . The new category is added to the existing <see cref="MapiMessageItemBase"/>
     * categories collection. It is done only if the specified category name
     * does not already exists.
     * 
     * @param message
     *            A <see cref="MapiMessageItemBase"/> object.
     * @param categoryName
     *            The specified category name.
     */
    public static void addCategory(MapiMessageItemBase message, String categoryName) {
        addCategoryValue(message, categoryName);
    }

    static void addCategoryValue(MapiMessageItemBase message, String categoryName) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        if (StringHelper.isNullOrEmpty(categoryName)) {
            throw new ArgumentException(StringDecoder
                    .decode(new byte[] {  }), StringDecoder
                            .decode(new byte[] {  }));
        }
        long tag = message.getNamedTag(categoryPropertyName);
        if (tag != 1L) {
            if (!containsCategory(message, tag, categoryName)) {
                message.getProperties().get_Item(tag).getMVEntries().addItem(categoryName);
                message.setProperty(
                        new MapiProperty(tag, message.getProperties().get_Item(tag).getMVEntries()));
            }
        } else {
            // Not found. Add the tag with categories name id.
            int dataType = message.isStoreUnicodeOk() ? 4127 : 4126;
            List<String> values = new List<String>();
            values.addItem(categoryName);
            MapiProperty newProperty;
            long[] tagHolder = { tag };
            findCategoryPropertyId(message, dataType, tagHolder);
            tag = tagHolder[0];
            if (tag != 1L) {
                newProperty = new MapiProperty(tag, values);
            } else {
                // Generate unique id for new property.
                tag = message.getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
                newProperty = new MapiProperty(tag, values);
                message.getNamedPropertyMapping().registerNamedProperty(newProperty, categoryPropertyName,
                        categorySetGuid.toByteArray());
            }
            message.setProperty(newProperty);
        }
    }

    /**
     * Removes the specified category from the message
     * 
     * @param message
     *            The specified MAPI message.
     * @param categoryName
     *            The name of the category which should be removed.
     */
    public static void removeCategory(MapiMessageItemBase message, String categoryName) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        if (StringHelper.isNullOrEmpty(categoryName)) {
            throw new ArgumentException(StringDecoder
                    .decode(new byte[] {  }), StringDecoder
                            .decode(new byte[] {  }));
        }
        long tag = message.getNamedTag(categoryPropertyName);
        if (tag != 1L && containsCategory(message, tag, categoryName)) {
            if (message.getProperties().get_Item(tag).getMVEntries().size() <= 1) {
                clearCategories(message);
            } else {
                message.getProperties().get_Item(tag).getMVEntries().removeItem(categoryName);
                message.setProperty(
                        new MapiProperty(tag, message.getProperties().get_Item(tag).getMVEntries()));
            }
        }
    }

    /**
     * Clears the categories of the specified MAPI message.
     * 
     * @param message
     *            The specified MAPI message.
     */
    public static void clearCategories(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        removePropertyByName(message, categoryPropertyName);
    }

    /**
     * Gets the categories collection of the specified MAPI message.
     * 
     * @param message
     *            The specified MAPI message.
     */
    public static IList getCategories(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        IList categories = new ArrayList();
        long tag = message.getNamedTag(categoryPropertyName);
        if (tag != 1L) {
            MapiProperty property = message.getProperties().get_Item(tag);
            if (property != null && (property.getDataType() == 4127
                    || property.getDataType() == 4126)) {
            	for (Object category : property.getMVEntries()){
            		categories.addItem((String) category);
            	}
            }
        }
        return categories;
    }
    
    /**
     * Gets the reactions of the specified MAPI message.
     * 
     * @param message
     *            The specified MAPI message.
     */
    public static IGenericList<UserReaction> getReactions(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        MapiProperty namedProperty = null;
        for (MapiProperty property : (IGenericCollection<MapiProperty>) message.getNamedProperties().getValues()) {
            if (StringDecoder.decode(new byte[] {  })
                    .equals(property.getDescriptor().getName())) {
                namedProperty = property;
                break;
            }
        }

        if (namedProperty != null) {
            return ReactionParser.parseReactions(namedProperty.getData());
        }
        return new List<UserReaction>();
    }

    /**
     * Adds the name of the specified button to the list of the voting buttons
     * of the message (if the name does not already exists).
     * 
     * @param message
     *            The specified MAPI message.
     * @param displayName
     *            The name of the voting button(s) which should be added.
     */
    public static void addVotingButton(MapiMessageItemBase message, String displayName) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        if (StringHelper.isNullOrEmpty(displayName)) {
            throw new ArgumentException(StringDecoder
                    .decode(new byte[] {  }), StringDecoder
                            .decode(new byte[] {  }));
        }
        FollowUpOptions options = new FollowUpOptions();
        long tag = message.findTagByLongId(34080);
        if (tag != 1L) {
            MapiProperty property = message.getProperties().get_Item(tag);
            if (property.getData() != null) {
                options.decodeVotingButtons(property.getData());
                // Avoid adding existing values.
                String[] values = StringHelper.split(options.getVotingButtons(),
                        (new char[] {  }), (short) 1);
                for (String value : values) {
                    if (StringHelper.areEqual(value, displayName)) {
                        return;
                    }
                }
                options.setVotingButtons(
                        StringHelper.format(StringDecoder.decode(new byte[] {  }),
                                new Object[] { options.getVotingButtons(), displayName }));
                message.setProperty(new MapiProperty(tag, options.encodeVotingButtons()));
            }
        } else {
            options.setVotingButtons(displayName);
            long votingTag = message.getNamedPropertyMapping()
                    .getNextAvailablePropertyId(258);
            MapiProperty newProperty = new MapiProperty(votingTag, options.encodeVotingButtons());
            message.getNamedPropertyMapping().registerNamedPropertyById(
                    newProperty,
                    34080L,
                    commonPropertySetGuid.toByteArray());
            message.setProperty(newProperty);
        }
    }

    /**
     * Clears the voting buttons of the specified MAPI message.
     *
     * @param message
     *            The specified MAPI message.
     */
    public static void clearVotingButtons(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        removePropertyById(message, 34080L);
    }

    /**
     * Removes the voting button(s) with the specified name from the message.
     * 
     * @param message
     *            The specified MAPI message.
     * @param displayName
     *            The name of the voting button(s) which should be removed.
     */
    public static void removeVotingButton(MapiMessageItemBase message, String displayName) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        if (StringHelper.isNullOrEmpty(displayName)) {
            throw new ArgumentException(StringDecoder
                    .decode(new byte[] {  }), StringDecoder
                            .decode(new byte[] {  }));
        }
        FollowUpOptions o = new FollowUpOptions();
        long votingTag = message.findTagByLongId(34080);
        if (votingTag == 1L) {
            return;
        }
        MapiProperty property = message.getProperties().get_Item(votingTag);
        if (property.getData() == null) {
            return;
        }
        o.decodeVotingButtons(property.getData());
        String[] values = StringHelper.split(o.getVotingButtons(), (new char[] {  }),
                (short) 1);
        String newValue = StringHelper.Empty;
        for (String value : values) {
            // avoid adding removed value
            if (StringHelper.areEqual(value, displayName)) {
                continue;
            }
            // Concatenate all not-removed values.
            newValue = StringHelper.format(
                    (StringHelper.areEqual(newValue, StringHelper.Empty) ? StringDecoder
                            .decode(new byte[] {  }) : StringDecoder
                                    .decode(new byte[] {  })), new Object[] { newValue, value });
        }
        // Update the voting buttons only if they changed.
        if (!StringHelper.areEqual(newValue, o.getVotingButtons())) {
            o.setVotingButtons(newValue);
            message.setProperty(new MapiProperty(votingTag, o.encodeVotingButtons()));
        }
    }

    /**
     * Gets the list of the voting buttons of the specified MAPI message.
     * 
     * @param message
     *            The specified MAPI message.
     */
    public static IList getVotingButtons(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        FollowUpOptions o = new FollowUpOptions();
        long votingTag = message.findTagByLongId(34080);
        if (votingTag != 1L) {
            MapiProperty property = message.getProperties().get_Item(votingTag);
            if (property != null && property.getData() != null) {
                o.decodeVotingButtons(property.getData());
            }
            String[] buttonsArray = StringHelper.split(o.getVotingButtons(),
                    (new char[] {  }), (short) 1);
            return Array.boxing(buttonsArray);
        }
        return Array.boxing(new String[0]);
    }
    
    /**
     * Gets the array of string that represents the voting buttons of the specified MAPI message.
     * 
     * @param message
     *            The specified MAPI message.
     */
    public static String[] getVotingButtonsArray (MapiMessageItemBase message){
    	if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        FollowUpOptions o = new FollowUpOptions();
        long votingTag = message.findTagByLongId(34080);
        if (votingTag != 1L) {
            MapiProperty property = message.getProperties().get_Item(votingTag);
            if (property != null && property.getData() != null) {
                o.decodeVotingButtons(property.getData());
            }
            String[] buttonsArray = StringHelper.split(o.getVotingButtons(),
                    (new char[] {  }), (short) 1);
            return buttonsArray;
        }
        return new String[0];
    }

    /**
     * Sets the follow-up options.
     * 
     * @param message
     *            The specified MAPI message.
     * @param options
     *            The follow-up options.
     */
    public static void setOptions(MapiMessageItemBase message, FollowUpOptions options) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        if (options == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        long flag = 0;
        if (options.getFlagRequest() != null) {
            flag |= 1L;
        }
        if (options.getRecipientsFlagRequest() != null) {
            flag |= 8L;
        }
        // Set message flags.
        if ((message.getMessageFlags() & 8L) == 8L) {
            message.setProperty(options.toMapiProperty(flag));
            setRecipientsFlag(message, options.getRecipientsFlagRequest(), flag, false);
            setCompletionDate(message, options.recipientsReminderDateTime().Clone());
        } else {
            setRecipientsFlag(message, options.getFlagRequest(), flag, options.isCompleted());
            setFlagDates(message, options.startDateTime().Clone(), options.dueDateTime()
                    .Clone());
            setCompletionDate(message, options.reminderDateTime().Clone());
        }
        if (!StringHelper.isNullOrEmpty(options.getCategories())) {
            int type = message.isStoreUnicodeOk() ? 4127 : 4126;
            List<String> values = new List<String>();
            String[] splitted = StringHelper.split(options.getCategories(), (new char[] {
                    }), (short) 1);
            for (String value : splitted) {
                values.addItem(value);
            }
            long tag = 0;
            long[] tagHolder = { tag };
            findCategoryPropertyId(message, type, tagHolder);
            tag = tagHolder[0];
            MapiProperty newProperty;
            if (tag != 1L) {
                newProperty = new MapiProperty(tag, values);
            } else {
                // Generate unique id for new property.
                tag = message.getNamedPropertyMapping().getNextAvailablePropertyId(type);
                newProperty = new MapiProperty(tag, values);
                message.getNamedPropertyMapping().registerNamedProperty(newProperty, categoryPropertyName,
                        categorySetGuid.toByteArray());
            }
            message.setProperty(newProperty);
        }
        if (!StringHelper.isNullOrEmpty(options.getVotingButtons())) {
            long tag = message.findTagByLongId(34080);
            MapiProperty newProperty;
            if (tag != 1L) {
                newProperty = new MapiProperty(tag, options.encodeVotingButtons());
            } else {
                long votingTag = message.getNamedPropertyMapping()
                        .getNextAvailablePropertyId(258);
                newProperty = new MapiProperty(votingTag, options.encodeVotingButtons());
                // Register the voting buttons named property.
                message.getNamedPropertyMapping().registerNamedPropertyById(
                        newProperty,
                        34080L,
                        commonPropertySetGuid.toByteArray());
            }
            message.setProperty(newProperty);
        }
    }

    /**
     * Get an instance of <see cref="FollowUpOptions"/> class containing all
     * follow up information of specified message.
     * 
     * @param message
     *            The specified MAPI message.
     */
    public static FollowUpOptions getOptions(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        FollowUpOptions options = new FollowUpOptions();
        boolean reminderSet = false;
        if ((message.getMessageFlags() & 8L) != 8L) {
            // Get all follow up flags.
            for (Object item : message.getNamedProperties().getValues()) {
                MapiNamedProperty property = (MapiNamedProperty) item;
                switch ((int) property.lid) {
                case 34096:
                    options.setFlagRequest(property.getString());
                    break;
                case 33028:
                    options.setStartDateTime(property.getDateTimeValue().Clone());
                    break;
                case 33029:
                    options.setDueDateTime(property.getDateTimeValue().Clone());
                    break;
                case 34051:
                    reminderSet = property.getBoolean();
                    break;
                case 34050:
                    options.setReminderDateTime(property.getDateTimeValue().toLocalTime()
                            .Clone());
                    break;
                }
            }
            if (message.getProperties().containsKey(277872643L)) {
                options.setCompleted(message.getProperties().get_Item(277872643L).getInt32() == 1);
            }
            if (!reminderSet) {
                options.setReminderDateTime(DateTime.MinValue.Clone());
            }
        } else {
            // Get all follow up flags.
            for (Object item : message.getNamedProperties().getValues()) {
                MapiNamedProperty property = (MapiNamedProperty) item;
                switch ((int) property.lid) {
                case 34096:
                    // recipient flag text string
                    options.setRecipientsFlagRequest(property.getString());
                    break;
                case 34051:
                    reminderSet = property.getBoolean();
                    break;
                case 34050:
                    // recipient reminder date
                    options.setRecipientsReminderDateTime(property.getDateTimeValue()
                            .toLocalTime().Clone());
                    break;
                }
            }
            if (!reminderSet) {
                options.setRecipientsReminderDateTime(DateTime.MinValue.Clone());
            }
            if (message.getProperties().containsKey(237830402L)) {
                options.parseFollowUpRecord(message.getProperties().get_Item(237830402L).getData());
            }
        }
        long categoryTag = message.getNamedTag(categoryPropertyName);
        if (categoryTag != 1L) {
            MapiProperty namedProeperty = message.getProperties().get_Item(categoryTag);
            if (namedProeperty != null
                    && (namedProeperty.getDataType() == 4127
                            || namedProeperty.getDataType() == 4126)) {
                options.setCategories(joinCategories(namedProeperty.getMVEntries()));
            }
        }
        long votingTag = message.findTagByLongId(34080);
        if (votingTag != 1L) {
            MapiProperty newProperty = message.getProperties().get_Item(votingTag);
            if (newProperty != null && newProperty.getDataType() == 258) {
                try {
                    options.decodeVotingButtons(newProperty.getData());
                } catch (Exception ignored) {
                }
            }
        }
        return options;
    }

    private static String joinCategories(IList categoriesCollection) {
        String categories = StringHelper.Empty;
        for (int i = 0; i < categoriesCollection.size(); i++) {
            categories = StringHelper.format(
                    (i == 0 ? StringDecoder.decode(new byte[] {  }) : StringDecoder
                            .decode(new byte[] {  })), new Object[] { categories, categoriesCollection
                                    .get_Item(i) });
        }
        return categories;
    }

    private static void findCategoryPropertyId(MapiMessageItemBase message, int tagType,
			long[] tag) {
		tag[0] = 1L;

		String namesString = com.aspose.email.internal.text.TextEncoding.getUnicode()
				.getString(message.getNamedPropertyMapping().getProperties().get_Item(262402L).getData());
		if (StringHelper.isNullOrEmpty(namesString))
			return;

		int index = StringHelper.indexOf(namesString, categoryPropertyName, 0, (short) 4);
		if (index == 1)
			return;

		int skipIndex = index * 2 - 4;

		byte[] bytes = message.getNamedPropertyMapping().getProperties().get_Item(196866L).getData();

		// Each entry is 8 bytes long.
		final int TagEntrySize = 8;
		int propertiescount = bytes.length / TagEntrySize;
		for (int i = 0; i < propertiescount; i++) {
			int index2 = i * TagEntrySize;
			long key = BitConverter.toUInt32(bytes, index2);
			
			// Only entries flagged as string-named are matched.
			int uniqueId = BitConverter.toUInt16(bytes, index2 + 4) & 0xFFFF;
			if ((uniqueId & 1) == 1) {
				if ((key & 0xFFFFFFFFL) == skipIndex) {
					int strId = BitConverter.toUInt16(bytes, index2 + 6) | 0x8000;
					tag[0] = ((long) (strId << 16) | tagType) & 0xFFFFFFFFL;
				}
			}
		}
	}

    private static boolean containsCategory(MapiMessageItemBase message, long tag, String categoryName) {
        for (Object entry : message.getProperties().get_Item(tag).getMVEntries()) {
            String currentCategoryName = (String) entry;
            if (StringHelper.areEqual(currentCategoryName, categoryName)) {
                return true;
            }
        }
        return false;
    }

    private static void removePropertyIfPresent(MapiMessageItemBase message, long tag) {
        if (message.getProperties().containsKey(tag)) {
            message.getProperties().remove(tag);
        }
    }

    private static void removePropertyById(MapiMessageItemBase message, long id) {
        long tag = message.findTagByLongId((int) id);
        if (tag != 1L) {
            removePropertyIfPresent(message, tag);
        }
    }

    private static void removePropertyByName(MapiMessageItemBase message, String name) {
        long tag = message.getNamedTag(name);
        if (tag != 1L) {
            removePropertyIfPresent(message, tag);
        }
    }

    private static void setRecipientsFlag(MapiMessageItemBase message, String flagRequest,
            long flag, boolean completed) {
        if (!StringHelper.isNullOrEmpty(flagRequest)) {
            message.setStringPropertyAuto(flagRequest, 34096, commonPropertySetGuid.toByteArray());
        }
        setFlagState(message, 0, flag, completed);
    }

    private static void setFlagState(MapiMessageItemBase message, int state, long flag,
            boolean completed) {
        message.setInt32PropertyById(state, 34240,
                commonPropertySetGuid.toByteArray());
        if ((flag & 0xFFFFFFFFL) != 0) {
            message.setLongProperty(237699075L, flag & 0xFFFFFFFFL);
        }
        if (completed) {
            markAsCompleted(message);
        } else {
            message.setLongProperty(277872643L, 2L);
        }
    }

    private static void setFlagDates(MapiMessageItemBase message, DateTime startDate,
            DateTime dueDate) {
        // Flag Start/Due date. Check by value
        if (DateTime.op_Inequality(startDate, DateTime.MinValue)) {
            // start date taken without time.
            DateTime noTimeDate = new DateTime(startDate.getYear(), startDate.getMonth(),
                    startDate.getDay());
            message.setDatePropertyById(toUtcKind(noTimeDate), 33028,
                    dateSetGuid.toByteArray());
            // Start date utc should be start day in utc time.
            message.setDatePropertyById(noTimeDate.toUniversalTime().Clone(),
                    34070, commonPropertySetGuid.toByteArray());
        } else {
            // remove start date.
            removePropertyById(message, 33028L);
        }
        if (DateTime.op_Inequality(dueDate, DateTime.MinValue)) {
            DateTime noTimeDate = new DateTime(dueDate.getYear(), dueDate.getMonth(),
                    dueDate.getDay());
            message.setDatePropertyById(toUtcKind(noTimeDate), 33029,
                    dateSetGuid.toByteArray());
            // Due date utc should be due day in utc time.
            message.setDatePropertyById(noTimeDate.toUniversalTime().Clone(), 34071,
                    commonPropertySetGuid.toByteArray());
        } else {
            // remove Due date.
            removePropertyById(message, 33029L);
        }
    }

    private static void setCompletionDate(MapiMessageItemBase message, DateTime completionDate) {
        if (DateTime.op_Inequality(completionDate, DateTime.MinValue)) {
            message.setBooleanProperty(true, 34051L,
                    commonPropertySetGuid.toByteArray());
            message.setDatePropertyById(completionDate.toUniversalTime().Clone(),
                    34050, commonPropertySetGuid.toByteArray());
            // Recipient item: also store the date as a plain property.
            if ((message.getMessageFlags() & 8L) == 8L) {
                message.setDateTimeProperty(3145792L, completionDate.Clone());
            }
        } else if (message.findTagByLongId(34051) != 1L) {
            message.setBooleanPropertyById(false, 34051, commonPropertySetGuid.toByteArray());
        }
    }

	private static DateTime toUtcKind(DateTime dt) {
		return DateTime.specifyKind(dt.Clone(), 1L);
	}    
}
