/*
 * Reads and writes follow-up data on a MAPI message item: flag request and status, task start and
 * due dates, reminder, categories, voting buttons and a reaction list. Each named property is
 * resolved to a concrete tag through the message's named-property mapping, where a result of 1
 * means no tag. The code then either updates the existing property or allocates a new id,
 * registers its mapping and calls setProperty. setOptions and getOptions mirror each other and
 * branch on bit 8 of the message flags, handling either the sender-side flag fields or the
 * recipient-side ones. The static property set ids and the category name are shared by all these
 * paths, so a write and the matching read must use the same set and id.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;
import java.util.Iterator;

/**
 * <p>Manages follow-up flags, categories and voting buttons for <c>MapiMessageItemBase</c> items.</p>
 */
public class FollowUpManager {
    /**
     * Name of the categories named property; resolveTagByName looks it up directly, and
     * resolveCategoryPropertyId searches for it as text inside the mapping's name data.
     */
    private static final String categoryPropertyName = StringDecoder.decodeString(new byte[] {});
    /**
     * Property set that holds the flag request (0x8530), the flag status int (0x85C0), the
     * reminder boolean and time (0x8503, 0x8502), the second copies of start and due dates
     * (0x8516, 0x8517) and the voting buttons (0x8520).
     */
    private static final EnvironmentInfo flagPropertySetId = new EnvironmentInfo(StringDecoder.decodeString(new byte[] {}));
    /**
     * Property set for the first copies of the start and due dates, ids 33028 (0x8104) and 33029
     * (0x8105).
     */
    private static final EnvironmentInfo taskPropertySetId = new EnvironmentInfo(StringDecoder.decodeString(new byte[] {}));
    /**
     * Used only when registering a new categories mapping by name.
     */
    private static final EnvironmentInfo categoryPropertySetId = new EnvironmentInfo(StringDecoder.decodeString(new byte[] {}));

    /**
	 * <p>Set the flag request for the task</p>
	 *
	 * @param message MapiMessageItemBase
	 * @param flagRequest String
	 */
    public static void setFlag(MapiMessageItemBase message, String flagRequest) {
        // Only the flag request is filled in; setOptions then sets bit 1 in the flags filter and,
        // for a message without bit 8 in its flags, also writes start, due and reminder from
        // whatever a fresh FollowUpOptions holds.
        FollowUpOptions options = new FollowUpOptions(flagRequest);
        setOptions(message, options);
    }

    /**
	 * <p>Set the flag request for the task</p>
	 *
	 * @param message MapiMessageItemBase
	 * @param flagRequest String
	 * @param startDate java.util.Date
	 * @param dueDate java.util.Date
	 */
    public static void setFlag(MapiMessageItemBase message, String flagRequest, Date startDate, Date dueDate) {
        // The java.util.Date values are converted to DateTime here; in the sender branch of
        // setOptions they are later cut to the day by setStartAndDueDates.
        setFlagWithDates(message, flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
    }

    /**
	 * <p>Set the flag request for the task</p>
	 *
	 * @param message MapiMessageItemBase
	 * @param flagRequest String
	 * @param startDate DateTime
	 * @param dueDate DateTime
	 */
    static void setFlagWithDates(MapiMessageItemBase message, String flagRequest, DateTime startDate, DateTime dueDate) {
        // The dates travel inside FollowUpOptions, so setOptions decides from the message flags
        // whether they are written at all; the recipient branch ignores them.
        FollowUpOptions options = new FollowUpOptions(flagRequest, startDate.Clone(), dueDate.Clone());
        setOptions(message, options);
    }

    /**
     * Writes a recipient flag request directly: the message must have bit 8 set in its flags, and
     * the request is stored with a flags filter of 8 and not marked completed, so tag 0x10900003
     * receives 2.
     */
    public static void setFlagForRecipients(MapiMessageItemBase message, String flagRequest) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        if (StringHelper.isNullOrEmpty(flagRequest))
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

        if ((message.getMessageFlags() & 8L) != 8L)
            throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));

        setFlagRequestProperties(message, flagRequest, 8L, false);
    }

    public static void setFlagForRecipients(MapiMessageItemBase message, String flagRequest, Date reminderTime) {
        // Delegates to setRecipientFlagWithReminder, which runs the same checks as the
        // two-argument overload before touching the reminder.
        setRecipientFlagWithReminder(message, flagRequest, DateTime.fromJava(reminderTime));
    }

    /**
	 * <p>Sets the flag request for recipients and the reminder time</p>
	 *
	 * @param message MapiMessageItemBase
	 * @param flagRequest string
	 * @param reminderTime DateTime
	 */
    static void setRecipientFlagWithReminder(MapiMessageItemBase message, String flagRequest, DateTime reminderTime) {
        // The order matters: validation and the flag write happen first, so an invalid message
        // throws before any reminder property is written.
        setFlagForRecipients(message, flagRequest);
        setReminderTime(message, reminderTime.Clone());
    }

    /**
	 * <p>Marks the task as completed</p>
	 *
	 * @param message MapiMessageItemBase
	 */
    public static void markAsCompleted(MapiMessageItemBase message) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        // Setting PR_FLAG_STATUS = 1
        message.setLongPropertyByTag(MapiPropertyTag.PR_FLAG_STATUS, 1L);
        // Setting PR_FLAG_COMPLETE_TIME
        message.setLongPropertyByTag(MapiPropertyTag.PR_FLAG_COMPLETE_TIME, DateTime.getUtcNow().Clone());
        // Clears the 0x8503 boolean in the flag set; getOptions reads that value and, finding it
        // false, reports the reminder as DateTime.MinValue, so a completed item shows no reminder.
        // setFlagStatusProperties also reaches this method when the completed option is true.
        message.setBooleanPropertyById(false, 34051, flagPropertySetId.Clone());
    }

    /**
	 * <p>Clears the flag status from item</p>
	 *
	 * @param message MapiMessageItemBase
	 */
    public static void clearFlag(MapiMessageItemBase message) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        // Named ids are resolved through the mapping first and skipped when they do not resolve,
        // while full tags such as 0x0E2B0003, 0x10900003 and 0x00300040 are removed directly; both
        // helpers skip properties that are absent.
        clearPropertyById(message, 0x8530L);
        clearPropertyById(message, 0x85C0L);
        removePropertyById(message, 0x0E2B0003L);
        removePropertyById(message, 0x0E2D0102L);
        removePropertyById(message, 0x10900003L);
        removePropertyById(message, 0x10950003L);
        clearPropertyById(message, 0x8104L);
        clearPropertyById(message, 0x8516L);
        clearPropertyById(message, 0x8105L);
        clearPropertyById(message, 0x8517L);
        clearPropertyById(message, 0x8503L);
        clearPropertyById(message, 0x8502L);
        // 0x00300040 is the tag setReminderTime also writes for a message with bit 8 in its flags.
        removePropertyById(message, 0x00300040L);
    }

    public static void addCategory(MapiMessageItemBase message, String categoryName) {
        // All checks and both storage paths live in addCategoryToMessage.
        addCategoryToMessage(message, categoryName);
    }

    /**
	 * Adds a category to the specified message item.
	 * 
	 * @param messageBase
	 *            the message base
	 * @param category
	 *            the category
	 */
    @SuppressWarnings("unchecked")
    static void addCategoryToMessage(MapiMessageItemBase messageBase, String category) {
        if (messageBase == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        if (StringHelper.isNullOrEmpty(category))
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));

        // A result of 1 means the name has no mapping on this message; the checks below treat any
        // other value as a usable tag.
        long tag = messageBase.resolveTagByName(categoryPropertyName);

        if (tag != 1)   // success
        {
            // Adding a category that is already present does nothing. Otherwise the entry list is
            // changed in place, then wrapped in a new MapiProperty and set again so the message
            // records the change.
            if (!containsCategory(messageBase, tag, category)) {
                messageBase.getProperties().get_Item(tag).getMVEntries().addItem(category);
                messageBase.setProperty(new MapiProperty(tag, messageBase.getProperties().get_Item(tag).getMVEntries()));
            }
        } else {
            // multi-valued Unicode or ANSI strings
            int propType = messageBase.isStoreUnicodeOk() ? 4127 : 4126;
            List<String> valueList = new List<String>();
            valueList.addItem(category);

            // The one-element array is an out parameter; resolveCategoryPropertyId first resets it
            // to 1, so the value copied in here does not decide the branch.
            long[] propertyTag = new long[1];
            propertyTag[0] = tag;
            resolveCategoryPropertyId(messageBase, propType, propertyTag);
            long categoryPropertyId = propertyTag[0];

            MapiProperty newCategoriesProp;
            // When the name text was found in the mapping data, the tag built from it is reused.
            // Otherwise the next free id of propType is taken and a named mapping is registered
            // before setProperty, so later resolveTagByName calls find it.
            if (categoryPropertyId != 1) {
                newCategoriesProp = new MapiProperty(categoryPropertyId, valueList);
            } else {
                long id = messageBase.getNamedPropertyMapping().getNextAvailablePropertyId(propType);
                newCategoriesProp = new MapiProperty(id, valueList);
                messageBase.getNamedPropertyMapping().addNamedMapping(newCategoriesProp, categoryPropertyName, categoryPropertySetId.Clone());
            }
            messageBase.setProperty(newCategoriesProp);
        }
    }

    /**
	 * <p>Remove a category from message</p>
	 *
	 * @param message MapiMessageItemBase
	 * @param categoryName String
	 */
    public static void removeCategory(MapiMessageItemBase message, String categoryName) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        if (StringHelper.isNullOrEmpty(categoryName))
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));

        long tag = message.resolveTagByName(categoryPropertyName);
        if (tag != 1)   // success
        {
            if (containsCategory(message, tag, categoryName)) {
                // A list of one entry holds only the category being removed, so the whole named
                // property is dropped through clearCategories rather than leaving an empty
                // multi-value list. A name that does not resolve, or a category that is not
                // present, leaves the message untouched.
                if (message.getProperties().get_Item(tag).getMVEntries().size() <= 1) {
                    clearCategories(message);
                } else {
                    message.getProperties().get_Item(tag).getMVEntries().removeItem(categoryName);
                    message.setProperty(new MapiProperty(tag, message.getProperties().get_Item(tag).getMVEntries()));
                }
            }
        }
    }

    /**
	 * <p>Clears the categories</p>
	 * 
	 * @param message
	 *            MapiMessageItemBase
	 */
    public static void clearCategories(MapiMessageItemBase message) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        clearNamedProperty(message, categoryPropertyName);
    }

    /**
	 * <p>Gets the categories assigned to a message</p>
	 * 
	 * @param message
	 *            MapiMessageItemBase
	 * @return IList
	 */
    public static IList getCategories(MapiMessageItemBase message) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        // The result is always a fresh list; it stays empty when the name does not resolve, the
        // property is absent, or its type is neither multi-value string type.
        IList list = new ArrayList();
        long tag = message.resolveTagByName(categoryPropertyName);

        if (tag != 1)   // success
        {
            MapiProperty t2 = (MapiProperty) message.getProperties().get_Item(tag);

            if (t2 != null) {
                if (t2.getDataType() == 4127 || t2.getDataType() == 4126) // Unicode or ANSI strings multivalue
                {
                    for (String category : (Iterable<String>) t2.getMVEntries())
                        list.addItem(category);
                }
            }
        }
        return list;
    }

    /**
	 * Returns user reactions for the specified message item.
	 * @param message The message from which the reactions are retrieved.
	 */
    public static IGenericList<UserReaction> getReactions(MapiMessageItemBase message) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        MapiProperty reactionProperty = null;
        // Linear scan of all named properties; the first whose descriptor name matches the fixed
        // reaction name wins, and its raw bytes are parsed by UserReactionReader. Without a match
        // an empty list is returned rather than null.
        Iterator iterator = message.getNamedProperties().getValues().iterator();
        while (iterator.hasNext()) {
            MapiProperty prop = (MapiProperty) iterator.next();
            if (StringDecoder.decodeString(new byte[] {}).equals(prop.getDescriptor().getName())) {
                reactionProperty = prop;
                break;
            }
        }

        if (reactionProperty != null) {
            return UserReactionReader.readReactions(reactionProperty.getData());
        }

        return new List<UserReaction>();
    }

    /**
	 * <p>Add voting button to the task</p>
	 * 
	 * @param message
	 *            MapiMessageItemBase
	 * @param displayName
	 *            Specifies the display name of the voting button, must not be
	 *            {@code null} or {@code empty}
	 */
    public static void addVotingButton(MapiMessageItemBase message, String displayName) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        if (StringHelper.isNullOrEmpty(displayName))
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));

        FollowUpOptions followUp = new FollowUpOptions();
        // 34080 (0x8520) is the voting-button id in the flag set, the same id that
        // clearVotingButtons, getOptions and setOptions use.
        long tag = message.resolveTagById(34080);

        if (tag != 1)   // success
        {
            MapiProperty t = (MapiProperty) message.getProperties().get_Item(tag);
            // The stored bytes are parsed and split into names, and the method returns early if
            // displayName is already one of them, so buttons stay unique. Otherwise the new name
            // is appended to the joined string and the whole list is serialized back under the
            // same tag. When the tag resolves but its data is null, nothing is written.
            if (t.getData() != null) {
                followUp.parseVotingButtons(t.getData());

                String[] buttons = StringHelper.split(followUp.getVotingButtons(), new char[] { }, (short) 1);
                for (String button : buttons)
                    if (StringHelper.areEqual(button, displayName))
                        return;

                followUp.setVotingButtons(StringHelper.format(StringDecoder.decodeString(new byte[] {}), followUp.getVotingButtons(), displayName));
                message.setProperty(new MapiProperty(tag, (byte[]) followUp.serializeVotingButtons()));
            }
        } else {
            // For the first button, a binary property (type 258) gets the next free id and is
            // registered under id 34080 in the flag property set before it is set, so
            // resolveTagById finds it next time.
            followUp.setVotingButtons(displayName);
            long id = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
            MapiProperty prop = new MapiProperty(id, (byte[]) followUp.serializeVotingButtons());
            message.getNamedPropertyMapping().addIdMapping(prop, 34080L, FollowUpManager.flagPropertySetId.Clone());
            message.setProperty(prop);
        }
    }

    /**
	 * <p>Clears the voting buttons</p>
	 * 
	 * @param message
	 *            MapiMessageItemBase
	 */
    public static void clearVotingButtons(MapiMessageItemBase message) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        // Removes the whole voting-button property rather than individual entries.
        clearPropertyById(message, 34080L);
    }

    /**
	 * <p>Remove a voting button from message</p>
	 * 
	 * @param message
	 *            MapiMessageItemBase
	 * @param displayName
	 *            String
	 */
    public static void removeVotingButton(MapiMessageItemBase message, String displayName) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        if (StringHelper.isNullOrEmpty(displayName))
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));

        FollowUpOptions followUp = new FollowUpOptions();
        long tag = message.resolveTagById(34080);
        // Nothing happens when the id does not resolve or the property holds no data.
        if (tag == 1)   // fail
            return;

        MapiProperty t = (MapiProperty) message.getProperties().get_Item(tag);
        if (t.getData() == null)
            return;

        followUp.parseVotingButtons(t.getData());
        String[] buttons = StringHelper.split(followUp.getVotingButtons(), new char[] { }, (short) 1);
        String temp = StringHelper.EMPTY;
        // Rebuilds the list without any entry equal to displayName; the first kept entry uses one
        // format and later ones another, so the joiner appears only between names. For buttons
        // Yes, No, Maybe and displayName No, the result joins Yes and Maybe.
        for (String button : buttons) {
            if (StringHelper.areEqual(button, displayName))
                continue;
            temp = StringHelper.format(StringHelper.areEqual(temp, StringHelper.EMPTY) ? StringDecoder.decodeString(new byte[] {}) : StringDecoder.decodeString(new byte[] {}), temp, button);
        }

        // Writes back only when the rebuilt string differs from the parsed one, so an unchanged
        // list is not rewritten; removing the last button writes an empty list.
        if (!StringHelper.areEqual(temp, followUp.getVotingButtons())) {
            followUp.setVotingButtons(temp);
            message.setProperty(new MapiProperty(tag, (byte[]) followUp.serializeVotingButtons()));
        }
    }

    /**
	Gets the list of voting buttons associated with item
	 * @param message MapiMessageItemBase
	 * @return IList
	*/
    public static IList getVotingButtons(MapiMessageItemBase message) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        FollowUpOptions followUp = new FollowUpOptions();
        long tag = message.resolveTagById(34080);

        if (tag != 1)   // success
        {
            MapiProperty t = (MapiProperty) message.getProperties().get_Item(tag);
            // If the tag resolves but the property or its data is missing, the split runs on a
            // fresh FollowUpOptions, so the result depends on its default voting-button string.
            if (t != null && t.getData() != null) {
                followUp.parseVotingButtons(t.getData());
            }
            return (IList) Array.boxing(StringHelper.split(followUp.getVotingButtons(), new char[] { }, (short) 1));
        }

        // When the id does not resolve, an empty boxed string array is returned instead of null.
        IList emptyList = (IList) Array.boxing(new String[0]);
        return emptyList;
    }

    /**
	Gets the voting buttons as array of strings.
	 * @param message MapiMessageItemBase
	 * @return String[]
	*/
    public static String[] getVotingButtonsArray(MapiMessageItemBase message) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        FollowUpOptions followUp = new FollowUpOptions();
        long tag = message.resolveTagById(34080);

        if (tag != 1)   // success
        {
            MapiProperty t = (MapiProperty) message.getProperties().get_Item(tag);
            if (t != null && t.getData() != null) {
                followUp.parseVotingButtons(t.getData());
            }
            // Same lookup as getVotingButtons, but returns the raw string array instead of a boxed
            // list.
            return StringHelper.split(followUp.getVotingButtons(), new char[] { }, (short) 1);
        }

        return new String[0];
    }

    /**
	 * <p>Set flag options</p>
	 * 
	 * @param message
	 *            MapiMessageItemBase
	 * @param options
	 *            FollowUpOptions
	 */
    public static void setOptions(MapiMessageItemBase message, FollowUpOptions options) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        if (options == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        // Bit 1 marks a sender flag request and bit 8 a recipient one; with both requests set the
        // filter is 9. A zero filter is not written by setFlagStatusProperties.
        long flagsFilter = 0;

        if (options.getFlagRequest() != null)
            flagsFilter |= 1L;

        if (options.getRecipientsFlagRequest() != null)
            flagsFilter |= 8L;

        // Bit 8 of the message flags picks the branch. With it set, the options are also stored as
        // one property through toMapiProperty, and only the recipient request and recipient
        // reminder are written. Without it, the sender request, completion, start and due dates
        // and the reminder are written; the other side's fields are ignored.
        if ((message.getMessageFlags() & 8L) == 8L) {
            message.setProperty(options.toMapiProperty(flagsFilter));
            setFlagRequestProperties(message, options.getRecipientsFlagRequest(), flagsFilter, false);
            setReminderTime(message, options.getRecipientsReminderDateTime().Clone());
        } else {
            setFlagRequestProperties(message, options.getFlagRequest(), flagsFilter, options.isCompleted());
            setStartAndDueDates(message, options.getStartDateTime().Clone(), options.getDueDateTime().Clone());
            setReminderTime(message, options.getReminderDateTime().Clone());
        }

        // Categories replace the existing list rather than merging with it: the string is split
        // into entries and written as one multi-value property. The tag from
        // resolveCategoryPropertyId is reused, or a new named mapping is registered; an empty
        // categories string leaves existing categories untouched.
        if (!StringHelper.isNullOrEmpty(options.getCategories())) {
            // multi-valued Unicode or ANSI strings
            int propType = message.isStoreUnicodeOk() ? 4127 : 4126;
            List<String> valueList = new List<String>();
            String[] valueList2 = StringHelper.split(options.getCategories(), new char[] { }, (short) 1);
            for (String value : valueList2)
                valueList.addItem(value);

            long[] propertyTag = new long[1];
            resolveCategoryPropertyId(message, propType, propertyTag);
            long categoryPropertyId = propertyTag[0];

            MapiProperty newCategoriesProp;
            if (categoryPropertyId != 1)   // success
            {
                newCategoriesProp = new MapiProperty(categoryPropertyId, valueList);
            } else {
                long id = message.getNamedPropertyMapping().getNextAvailablePropertyId(propType);
                newCategoriesProp = new MapiProperty(id, valueList);
                message.getNamedPropertyMapping().addNamedMapping(newCategoriesProp, categoryPropertyName, categoryPropertySetId.Clone());
            }
            message.setProperty(newCategoriesProp);
        }

        // Voting buttons likewise overwrite the stored list under id 34080, reusing its tag when
        // it resolves; otherwise a binary (258) id is allocated and the id mapping registered.
        if (!StringHelper.isNullOrEmpty(options.getVotingButtons())) {
            long tag = message.resolveTagById(34080);
            MapiProperty prop;
            if (tag != 1)   // success
            {
                prop = new MapiProperty(tag, (byte[]) options.serializeVotingButtons());
            } else {
                long id = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
                prop = new MapiProperty(id, (byte[]) options.serializeVotingButtons());
                message.getNamedPropertyMapping().addIdMapping(prop, 34080L, FollowUpManager.flagPropertySetId.Clone());
            }
            message.setProperty(prop);
        }
    }

    /**
	 * <p>Get flag options for item</p>
	 * 
	 * @param message
	 *            MapiMessageItemBase
	 * @return FollowUpOptions
	 */
    public static FollowUpOptions getOptions(MapiMessageItemBase message) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        FollowUpOptions result = new FollowUpOptions();
        // Holds the 0x8503 boolean despite its name; when it stays false the reminder time is
        // reset to DateTime.MinValue after the scan, whatever 0x8502 held.
        boolean isCompleted = false;

        long flag = message.getMessageFlags();
        // Without bit 8, the sender fields are read; the loop casts every value of
        // getNamedProperties to MapiNamedProperty and keys on its long id.
        if ((flag & 8L) != 8L) {
            Iterator iterator = message.getNamedProperties().getValues().iterator();
            while (iterator.hasNext()) {
                MapiNamedProperty prop = (MapiNamedProperty) iterator.next();
                switch ((int) prop.getLongId()) {
                    case 0x8104:    // TaskStartDate
                    {
                        result.setStartDateTime(prop.getDateTimeValue().Clone());
                        break;
                    }
                    case 0x8105:    // TaskDueDate
                    {
                        result.setDueDateTime(prop.getDateTimeValue().Clone());
                        break;
                    }
                    case 0x8502:    // ReminderTime
                    {
                        // Stored reminder times are converted to local time on read, the reverse
                        // of the toUniversalTime call in setReminderTime.
                        DateTime reminderTime = prop.getDateTimeValue().toLocalTime().Clone();
                        result.setReminderDateTime(reminderTime.Clone());
                        break;
                    }
                    case 0x8503:    // ReminderSet
                    {
                        isCompleted = prop.getBoolean();
                        break;
                    }
                    case 0x8530:    // FlagRequest
                    {
                        result.setFlagRequest(prop.getString());
                        break;
                    }
                }
            }

            // Completion comes only from PR_FLAG_STATUS equal to 1, the value markAsCompleted
            // writes; any other stored value reads as not completed.
            if (message.getProperties().containsKey((long) MapiPropertyTag.PR_FLAG_STATUS)) {
                boolean complete = ((MapiProperty) message.getProperties().get_Item((long) MapiPropertyTag.PR_FLAG_STATUS)).getInt32() == 1;
                result.setCompleted(complete);
            }

            if (!isCompleted) {
                result.setReminderDateTime(DateTime.MinValue.Clone());
            }
        } else {
            // With bit 8, only the recipient reminder and request are read, and if the binary tag
            // 0x0E2D0102 (237830402) is present, its bytes are passed to readFromBytes.
            Iterator iterator = message.getNamedProperties().getValues().iterator();
            while (iterator.hasNext()) {
                MapiNamedProperty prop = (MapiNamedProperty) iterator.next();
                switch ((int) prop.getLongId()) {
                    case 0x8502:    // ReminderTime
                    {
                        DateTime reminderTime = prop.getDateTimeValue().toLocalTime().Clone();
                        result.setRecipientsReminderDateTime(reminderTime.Clone());
                        break;
                    }
                    case 0x8503:    // ReminderSet
                    {
                        isCompleted = prop.getBoolean();
                        break;
                    }
                    case 0x8530:    // FlagRequest
                    {
                        result.setRecipientsFlagRequest(prop.getString());
                        break;
                    }
                }
            }

            if (!isCompleted) {
                result.setRecipientsReminderDateTime(DateTime.MinValue.Clone());
            }

            if (message.getProperties().containsKey(237830402L)) {
                MapiProperty prop = (MapiProperty) message.getProperties().get_Item(237830402L);
                result.readFromBytes(prop.getData());
            }
        }

        // Categories and voting buttons are read in both branches; categories come back joined
        // into one string by joinCategories.
        long tag = message.resolveTagByName(categoryPropertyName);
        if (tag != 1)   // success
        {
            MapiProperty t2 = (MapiProperty) message.getProperties().get_Item(tag);
            if (t2 != null) {
                if (t2.getDataType() == 4127 || t2.getDataType() == 4126) // Unicode or ANSI strings multivalue
                {
                    result.setCategories(joinCategories(t2.getMVEntries()));
                }
            }
        }

        tag = message.resolveTagById(34080);
        if (tag != 1)   // success
        {
            MapiProperty prop = (MapiProperty) message.getProperties().get_Item(tag);
            if (prop != null && prop.getDataType() == 258)    // Binary type
            {
                // Only binary (258) data is parsed, and a voting-button blob that fails to parse
                // is ignored, so the other options are still returned.
                try {
                    result.parseVotingButtons(prop.getData());
                } catch (Exception ex) {
                }
            }
        }

        return result;
    }

    /**
     * Joins entries starting from an empty string, using one format for the first entry and
     * another for the rest; an empty list yields StringHelper.EMPTY.
     */
    private static String joinCategories(IList values) {
        String ret = StringHelper.EMPTY;
        for (int n = 0; n < values.size(); n++) {
            ret = StringHelper.format(n == 0 ? StringDecoder.decodeString(new byte[] {}) : StringDecoder.decodeString(new byte[] {}), ret, values.get_Item(n));
        }
        return ret;
    }

    /**
     * Searches the raw name-mapping data: it finds categoryPropertyName in the Unicode text under
     * 0x40102, then scans the 8-byte entries under 0x30102 for a named entry pointing at that
     * text. The out value stays 1 when nothing matches.
     */
    private static void resolveCategoryPropertyId(MapiMessageItemBase messageBase, int propertyType, long[] propertyTag) {
        propertyTag[0] = 1;

        byte[] data = messageBase.getNamedPropertyMapping().getProperties().get_Item(0x40102L).getData();
        String keywordMapping = Encoding.getUnicode().decode(data);
        if (StringHelper.isNullOrEmpty(keywordMapping))
            return;

        // ordinal comparison
        int categoryIndex = StringHelper.indexOf(keywordMapping, categoryPropertyName, 0, (short) 4);
        if (categoryIndex == 1)
            return;

        // The character index is doubled to a byte offset because the text was decoded as UTF-16,
        // then 4 is subtracted; an index of 12 gives 20.
        int nameId = (categoryIndex * 2) - 4;  // byte offset of the name entry
        data = messageBase.getNamedPropertyMapping().getProperties().get_Item(0x30102L).getData();
        int propertySets = data.length / 8;

        // Find the named entry that points to this name
        for (int n = 0; n < propertySets; n++) {
            // Each 8-byte entry holds a 32-bit value compared with nameId, a 16-bit field whose
            // low bit marks a named entry, and at offset 6 the 16-bit index used for the property
            // id. The loop does not break, so the last matching entry wins.
            int pos = n * 8;
            long name = BitConverter.toUInt32(data, pos);
            int id = (int) (0xFFFF & BitConverter.toUInt16(data, pos + 4));
            boolean isNamed = (id & 1) == 1;
            if (isNamed && ((name & 0xFFFFFFFFL) == nameId)) {
                id = (int) (0xFFFF & BitConverter.toUInt16(data, pos + 6));
                // The index is OR-ed with 0x8000, shifted into the high half and combined with the
                // type; index 5 and type 4127 give 0x8005101F. The shift is done in int, so the
                // value is negative and sign-extends when widened; the 0xFFFFFFFF mask restores
                // the unsigned 32-bit tag.
                propertyTag[0] = ((long) ((0x8000 | id) << 16) | propertyType) & 0xFFFFFFFFL;
            }
        }
    }

    /**
     * Exact match through StringHelper.areEqual over the current entries; callers pass a tag that
     * has already resolved.
     */
    private static boolean containsCategory(MapiMessageItemBase messageBase, long tag, String category) {
        for (String value : (Iterable<String>) messageBase.getProperties().get_Item(tag).getMVEntries())
            if (StringHelper.areEqual(value, category))
                return true;
        return false;
    }

    /**
     * Takes a full property tag, not a named id; an absent tag is skipped.
     */
    private static void removePropertyById(MapiMessageItemBase messageBase, long id) {
        if (messageBase.getProperties().containsKey(id))
            messageBase.getProperties().remove(id);
    }

    /**
     * Takes a named id, resolves it to this message's tag and removes that tag; an id that does
     * not resolve is skipped.
     */
    private static void clearPropertyById(MapiMessageItemBase messageBase, long id) {
        long tag = messageBase.resolveTagById((int) id);
        if (tag != 1)   // success
            removePropertyById(messageBase, tag);
    }

    private static void clearNamedProperty(MapiMessageItemBase messageBase, String name) {
        long tag = messageBase.resolveTagByName(name);
        if (tag != 1)   // success
            removePropertyById(messageBase, tag);
    }

    /**
     * A null or empty request leaves the stored request string alone, while the status fields
     * below are still rewritten.
     */
    private static void setFlagRequestProperties(MapiMessageItemBase messageBase, String request, long flagFilter, boolean completed) {
        if (!StringHelper.isNullOrEmpty(request))
            messageBase.setStringPropertyByName(request, 34096, flagPropertySetId.Clone());
        // Always passes status 0 for the 0x85C0 int.
        setFlagStatusProperties(messageBase, 0, flagFilter, completed);
    }

    private static void setFlagStatusProperties(MapiMessageItemBase messageBase, int status, long flagFilter, boolean completed) {
        messageBase.setIntPropertyById(status, 34240, flagPropertySetId.Clone());

        // The flags filter is stored under 0x0E2B0003 only when its low 32 bits are nonzero;
        // setFlagForRecipients passes 8, and setOptions passes 0, 1, 8 or 9.
        if ((flagFilter & 0xffffffffL) != 0)
            messageBase.setLongPropertyByTag(237699075L, flagFilter & 0xffffffffL);

        // Completed items go through markAsCompleted, which sets PR_FLAG_STATUS to 1; otherwise
        // tag 0x10900003, which clearFlag removes, is set to 2.
        if (completed)
            FollowUpManager.markAsCompleted(messageBase);
        else
            messageBase.setLongPropertyByTag((long) 0x10900003, 2L);   // flag status: flagged
    }

    /**
     * Each date is cut to midnight by rebuilding it from year, month and day, then written twice.
     * The task-set copy (0x8104, 0x8105) only has its kind relabeled as UTC by toUtcDate, while
     * the flag-set copy (0x8516, 0x8517) is converted by toUniversalTime. A MinValue date removes
     * only the task-set copy.
     */
    private static void setStartAndDueDates(MapiMessageItemBase messageBase, DateTime startTime, DateTime dueTime) {
        if (DateTime.op_Inequality(startTime, DateTime.MinValue)) {
            startTime = new DateTime(startTime.getYear(), startTime.getMonth(), startTime.getDay());
            messageBase.setDateTimePropertyById(toUtcDate(startTime), 33028, taskPropertySetId.Clone());
            messageBase.setDateTimePropertyById(startTime.toUniversalTime().Clone(), 34070, FollowUpManager.flagPropertySetId.Clone());
        } else {
            clearPropertyById(messageBase, 33028L);
        }

        if (DateTime.op_Inequality(dueTime, DateTime.MinValue)) {
            dueTime = new DateTime(dueTime.getYear(), dueTime.getMonth(), dueTime.getDay());
            messageBase.setDateTimePropertyById(toUtcDate(dueTime), 33029, taskPropertySetId.Clone());
            messageBase.setDateTimePropertyById(dueTime.toUniversalTime().Clone(), 34071, FollowUpManager.flagPropertySetId.Clone());
        } else {
            clearPropertyById(messageBase, 33029L);
        }
    }

    /**
     * A real time sets the reminder boolean to true and stores the time in UTC under 0x8502; for a
     * message with bit 8 in its flags, the unconverted time also goes to tag 0x00300040. MinValue
     * writes false only if the id already resolves, so no reminder property is created just to
     * hold false.
     */
    private static void setReminderTime(MapiMessageItemBase messageBase, DateTime reminderTime) {
        if (DateTime.op_Inequality(reminderTime, DateTime.MinValue)) {
            messageBase.setBooleanPropertyByTag(true, 34051L, flagPropertySetId.Clone());
            messageBase.setDateTimePropertyById(reminderTime.toUniversalTime().Clone(), 34050, flagPropertySetId.Clone());

            if ((messageBase.getMessageFlags() & 8L) == 8L) {
                messageBase.setDateTimePropertyByTag(3145792L, reminderTime.Clone());
            }
        } else if (messageBase.resolveTagById(34051) != 1) {
            messageBase.setBooleanPropertyById(false, 34051, flagPropertySetId.Clone());
        }
    }

    /**
     * specifyKind with 1 only relabels the kind as UTC, as the comment marks, without shifting the
     * clock time.
     */
    private static DateTime toUtcDate(DateTime date) {
        return DateTime.specifyKind(date.Clone(), 1L);   // UTC kind
    }
}
