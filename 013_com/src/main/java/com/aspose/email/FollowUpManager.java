/*
 * Reads and writes follow-up flag, reminder, category and voting-button data as MAPI properties on
 * a message item, through static methods that change the item's property collection in place. Many
 * values live in named properties: a method looks up the tag mapped to a numeric id or a name, and
 * the code treats a returned tag of 1 as meaning no mapping exists, in which case writers allocate
 * a fresh id and register it. setOptions is the central writer and getOptions the matching reader.
 * Both branch on bit 8 of the message flags, which selects recipient-flag properties instead of
 * the sender's flag, start, due and completion properties. The convenience setters funnel into
 * setOptions or into the shared private helpers near the end.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;
import java.util.Iterator;

/**
 * Provides utility methods to manage Outlook follow-up flags, categories and
 * voting buttons on native Outlook message items.
 */
public class FollowUpManager
{
    /**
     * Name of the named property that holds the category strings; categories are looked up by this
     * name rather than by a numeric id, and resolveCategoryPropertyId also searches for it in the
     * raw mapping stream.
     */
    private static final String categoriesPropertyName = ResourceStringDecoder.decode(new byte[] {});
    /**
     * Property set used for the flag request, flag status, reminder, flag-side date and
     * voting-button named properties.
     */
    private static final GuidGenerator flagGuid = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));
    /**
     * Property set used only for the start and due date properties with ids 33028 and 33029.
     */
    private static final GuidGenerator dateGuid = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));
    /**
     * Property set under which a newly allocated categories property is registered by name.
     */
    private static final GuidGenerator categoryGuid = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    /**
     * Sets a follow-up flag request on a MAPI message item.
     * 
     * @param message The MAPI message item.
     * @param flagRequest The follow-up flag request text.
     */
    public static void setFlag(MapiMessageItemBase message, String flagRequest)
    {
        // Goes through the full setOptions path, so anything else the new options object carries
        // is applied too, not just the request text.
        setOptions(message, new FollowUpOptions(flagRequest));
    }

    /**
     * Sets a follow-up flag request and the start and due dates on a MAPI
     * message item.
     * 
     * @param message The MAPI message item.
     * @param flagRequest The follow-up flag request text.
     * @param startDate The start date for the follow-up reminder or task.
     * @param dueDate The due date for the follow-up reminder or task.
     */
    public static void setFlag(MapiMessageItemBase message, String flagRequest, Date startDate, Date dueDate)
    {
        // Dates are converted to the internal DateTime type first; setFlagWithDates is the
        // package-level entry that already takes that type.
        setFlagWithDates(message, flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
    }

    static void setFlagWithDates(MapiMessageItemBase message, String flagRequest, DateTime startDate, DateTime dueDate)
    {
        // In the non-recipients branch of setOptions both dates are truncated to midnight, so any
        // time of day passed here is dropped; with bit 8 set they are not written at all.
        setOptions(message, new FollowUpOptions(flagRequest, startDate.Clone(), dueDate.Clone()));
    }

    /**
     * Sets a recipients-only follow-up flag request on a MAPI message item.
     * 
     * @param message The MAPI message item.
     * @param flagRequest The follow-up flag request text.
     */
    public static void setFlagForRecipients(MapiMessageItemBase message, String flagRequest)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(flagRequest))
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Recipient flags are accepted only when bit 8 of the message flags is set, the same bit
        // setOptions and getOptions use to choose the recipients branch.
        if ((message.getMessageFlagBits() & 8) != 8)
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Passes 8 as the flag bits, so 8 is written to property 0x0e2b0003, and false as
        // completed, so the status property 0x10900003 is set to 2.
        setFlagRequestProperties(message, flagRequest, 8, false);
    }

    /**
     * Sets a recipients-only follow-up flag request and reminder time on a MAPI
     * message item.
     * 
     * @param message The MAPI message item.
     * @param flagRequest The follow-up flag request text.
     * @param reminderTime The reminder time for the recipients-only flag.
     */
    public static void setFlagForRecipients(MapiMessageItemBase message, String flagRequest, Date reminderTime)
    {
        setFlagForRecipientsWithTime(message, flagRequest, DateTime.fromJava(reminderTime));
    }

    /**
     * Package-level variant that takes the internal DateTime type directly.
     */
    static void setFlagForRecipientsWithTime(MapiMessageItemBase message, String flagRequest, DateTime reminderTime)
    {
        // Order matters: the validation in setFlagForRecipients runs first, so an invalid message
        // or request throws before any reminder property is written.
        setFlagForRecipients(message, flagRequest);
        setReminderTime(message, reminderTime.Clone());
    }

    /**
     * Marks an existing follow-up flag as completed.
     * 
     * @param message The MAPI message item with an existing follow-up flag.
     */
    public static void markAsCompleted(MapiMessageItemBase message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Status value 1 is what getOptions later reads back as completed; setFlagStatusProperties
        // writes 2 for the not-completed case.
        message.setLong((long) 0x10900003, 1);
        // Records the current UTC time alongside the status.
        message.setDateTime((long) 0x10910040, DateTime.getUtcNow().Clone());
        // Turning the reminder boolean off makes getOptions report the reminder time as
        // DateTime.MinValue even though the reminder time property itself stays in place.
        message.setBooleanPropertyByInt(false, 34051, flagGuid.toGuid());
    }

    /**
     * Clears an existing follow-up flag from the MAPI message item.
     * 
     * @param message The MAPI message item.
     */
    public static void clearFlag(MapiMessageItemBase message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Each removal is a no-op when the property or its named mapping is absent, so clearing a
        // message that never had a flag throws nothing. Named properties are removed by id through
        // the current mapping; plain tags are removed directly.
        removeNamedPropertyById(message, 34096);
        removeNamedPropertyById(message, 34240);
        removePropertyIfPresent(message, (long) 0x0e2b0003);
        removePropertyIfPresent(message, (long) 0x0e2d0102);
        removePropertyIfPresent(message, (long) 0x10900003);
        removePropertyIfPresent(message, (long) 0x10950003);
        removeNamedPropertyById(message, 33028);
        removeNamedPropertyById(message, 34070);
        removeNamedPropertyById(message, 33029);
        removeNamedPropertyById(message, 34071);
        removeNamedPropertyById(message, 34051);
        removeNamedPropertyById(message, 34050);
        removePropertyIfPresent(message, (long) 0x00300040);
    }

    /**
     * Adds a category to the MAPI message item.
     * 
     * @param message The MAPI message item.
     * @param categoryName The category name to add.
     */
    public static void addCategory(MapiMessageItemBase message, String categoryName)
    {
        // Delegates to the package-level method, which both validates and does the work.
        addCategoryName(message, categoryName);
    }

    static void addCategoryName(MapiMessageItemBase message, String categoryName)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(categoryName))
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        }

        // Two cases follow: the category property is already mapped, and the name is appended if
        // absent; or there is no mapping, and a new single-entry property is built.
        long propertyTag = message.getNamedPropertyTagByName(categoriesPropertyName);
        if (propertyTag != 1)
        {
            // Duplicate names are ignored; comparison uses StringHelper.areEqual, so the list
            // keeps at most one copy of each exact string.
            if (!containsCategory(message, propertyTag, categoryName))
            {
                // The entry list is changed in place and then wrapped in a new MapiProperty and
                // set again, so the stored property reflects the appended name.
                message.getProperties().get_Item(propertyTag).getMVEntries().addItem(categoryName);
                message.setProperty(new MapiProperty(propertyTag, message.getProperties().get_Item(propertyTag).getMVEntries()));
            }
        }
        else
        {
            // Picks the Unicode multi-valued string type when the store accepts Unicode, otherwise
            // the other string type; getCategories accepts either.
            int categoryType = message.isStoreUnicodeOk() ? 4127 : 4126;
            com.aspose.email.system.collections.generic.List<String> values = new com.aspose.email.system.collections.generic.List<String>();
            values.addItem(categoryName);
            // One-element array used as an out parameter; resolveCategoryPropertyId overwrites it
            // with 1 at the start, so the initial value here has no effect.
            long[] outPropertyId = new long[] { propertyTag };
            resolveCategoryPropertyId(message, categoryType, outPropertyId);
            propertyTag = outPropertyId[0];

            MapiProperty property;
            // A tag found in the raw mapping stream is reused as is; otherwise a fresh id of the
            // chosen type is allocated and registered under categoriesPropertyName so later
            // lookups by name find it.
            if (propertyTag != 1)
            {
                property = new MapiProperty(propertyTag, values);
            }
            else
            {
                propertyTag = message.getNamedPropertyMapping().getNextAvailablePropertyId(categoryType);
                property = new MapiProperty(propertyTag, values);
                message.getNamedPropertyMapping().addNamedPropertyByName(property, categoriesPropertyName, categoryGuid.toGuid());
            }
            message.setProperty(property);
        }
    }

    /**
     * Removes a category from the MAPI message item.
     * 
     * @param message The MAPI message item.
     * @param categoryName The category name to remove.
     */
    public static void removeCategory(MapiMessageItemBase message, String categoryName)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(categoryName))
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        }

        long propertyTag = message.getNamedPropertyTagByName(categoriesPropertyName);
        // A missing property or a missing name means there is nothing to remove, and the method
        // returns quietly rather than throwing.
        if (propertyTag == 1 || !containsCategory(message, propertyTag, categoryName))
        {
            return;
        }

        // When the list holds only this name, the whole property is deleted through
        // clearCategories instead of being left with an empty list.
        if (message.getProperties().get_Item(propertyTag).getMVEntries().size() <= 1)
        {
            clearCategories(message);
        }
        else
        {
            message.getProperties().get_Item(propertyTag).getMVEntries().removeItem(categoryName);
            message.setProperty(new MapiProperty(propertyTag, message.getProperties().get_Item(propertyTag).getMVEntries()));
        }
    }

    /**
     * Removes all categories from the MAPI message item.
     * 
     * @param message The MAPI message item.
     */
    public static void clearCategories(MapiMessageItemBase message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Removes only the stored property value found by name; the named-property mapping itself
        // is not touched here.
        removeNamedPropertyByName(message, categoriesPropertyName);
    }

    /**
     * Gets the categories currently set on the MAPI message item.
     * 
     * @param message The MAPI message item.
     * @return A list of category names.
     */
    public static IList getCategories(MapiMessageItemBase message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Always returns a new list, which is empty when the property is missing or has neither
        // string type.
        IList categories = new com.aspose.email.system.collections.ArrayList();
        long propertyTag = message.getNamedPropertyTagByName(categoriesPropertyName);
        if (propertyTag != 1)
        {
            MapiProperty property = (MapiProperty)message.getProperties().get_Item(propertyTag);
            // A property under the category name with any other data type is ignored rather than
            // cast.
            if (property != null && (property.getDataType() == 4127 || property.getDataType() == 4126))
            {
                for (java.lang.Object value : property.getMVEntries())
                {
                    categories.addItem((String)value);
                }
            }
        }

        return categories;
    }

    /**
     * Gets the follow-up reactions currently set on the MAPI message item.
     * 
     * @param message The MAPI message item.
     * @return A list of user reactions.
     */
    public static IGenericList<UserReaction> getReactions(MapiMessageItemBase message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        MapiProperty reactionsProperty = null;
        // Scans the named properties and keeps the first one whose descriptor name matches; the
        // search stops at that first hit.
        Iterator iterator = message.getNamedProperties().getValues().iterator();
        while (iterator.hasNext())
        {
            MapiProperty property = (MapiProperty)iterator.next();
            if (ResourceStringDecoder.decode(new byte[] {}).equals(property.getDescriptor().getName()))
            {
                reactionsProperty = property;
                break;
            }
        }

        if (reactionsProperty != null)
        {
            // Parsing of the raw bytes is left entirely to UserReactionReader.
            return UserReactionReader.parse(reactionsProperty.getData());
        }

        // No matching property yields an empty list, never null.
        return new com.aspose.email.system.collections.generic.List<UserReaction>();
    }

    /**
     * Adds a follow-up voting button to the MAPI message item.
     * 
     * @param message The MAPI message item.
     * @param displayName The button display name.
     */
    public static void addVotingButton(MapiMessageItemBase message, String displayName)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(displayName))
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        }

        FollowUpOptions options = new FollowUpOptions();
        // Voting buttons live in the named property with id 34080 under flagGuid; its raw data is
        // parsed into FollowUpOptions and encoded back after edits.
        long propertyTag = message.getNamedPropertyTag(34080);
        if (propertyTag != 1)
        {
            MapiProperty property = (MapiProperty)message.getProperties().get_Item(propertyTag);
            // When the property exists but has no data, the method reaches the return below
            // without adding the button.
            if (property.getData() != null)
            {
                options.parseVotingButtons(property.getData());
                // Existing labels are compared exactly; a label that is already present ends the
                // call without writing anything.
                String[] buttons = StringHelper.split(options.getVotingButtons(), new char[] {}, (short)1);
                for (String button : buttons)
                {
                    if (StringHelper.areEqual(button, displayName))
                    {
                        return;
                    }
                }

                // Appends the new label to the existing string using a fixed format pattern, then
                // re-encodes the whole set and overwrites the property under the same tag.
                options.setVotingButtons(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { options.getVotingButtons(), displayName }));
                message.setProperty(new MapiProperty(propertyTag, options.encodeVotingButtons()));
            }
            return;
        }

        options.setVotingButtons(displayName);
        // With no existing mapping, a new id of type 258, the type getOptions checks for
        // voting-button data, is allocated and registered under id 34080 in flagGuid.
        propertyTag = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
        MapiProperty property = new MapiProperty(propertyTag, options.encodeVotingButtons());
        message.getNamedPropertyMapping().addNamedPropertyById(property, 34080L, flagGuid.toGuid());
        message.setProperty(property);
    }

    /**
     * Removes all follow-up voting buttons from the MAPI message item.
     * 
     * @param message The MAPI message item.
     */
    public static void clearVotingButtons(MapiMessageItemBase message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Deletes only the stored voting-button value; a missing property or mapping is silently
        // ignored.
        removeNamedPropertyById(message, 34080);
    }

    /**
     * Removes a follow-up voting button from the MAPI message item.
     * 
     * @param message The MAPI message item.
     * @param displayName The button display name.
     */
    public static void removeVotingButton(MapiMessageItemBase message, String displayName)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(displayName))
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        }

        FollowUpOptions options = new FollowUpOptions();
        long propertyTag = message.getNamedPropertyTag(34080);
        // There is nothing to remove when there is no mapping or no data.
        if (propertyTag == 1)
        {
            return;
        }

        MapiProperty property = (MapiProperty)message.getProperties().get_Item(propertyTag);
        if (property.getData() == null)
        {
            return;
        }

        options.parseVotingButtons(property.getData());
        String[] buttons = StringHelper.split(options.getVotingButtons(), new char[] {}, (short)1);
        String result = StringHelper.EMPTY;
        // Rebuilds the label string from every label that differs from displayName, using one
        // format for the first kept label and another for each later one, so every occurrence of
        // the name is dropped.
        for (String button : buttons)
        {
            if (!StringHelper.areEqual(button, displayName))
            {
                result = StringHelper.format(StringHelper.areEqual(result, StringHelper.EMPTY) ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {}), new Object[] { result, button });
            }
        }

        // An unchanged string means the name was absent, so the property is not rewritten.
        if (StringHelper.areEqual(result, options.getVotingButtons()))
        {
            return;
        }

        options.setVotingButtons(result);
        message.setProperty(new MapiProperty(propertyTag, options.encodeVotingButtons()));
    }

    /**
     * Gets the follow-up voting buttons currently set on the MAPI message item.
     * 
     * @param message The MAPI message item.
     * @return A list of voting button labels.
     */
    public static IList getVotingButtons(MapiMessageItemBase message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        FollowUpOptions options = new FollowUpOptions();
        long propertyTag = message.getNamedPropertyTag(34080);
        // With a mapping but a null property or no data, the result is split from whatever
        // voting-button string a fresh FollowUpOptions starts with.
        if (propertyTag != 1)
        {
            MapiProperty property = (MapiProperty)message.getProperties().get_Item(propertyTag);
            if (property != null && property.getData() != null)
            {
                options.parseVotingButtons(property.getData());
            }

            // Same split as getVotingButtonsArray, boxed into an IList.
            return Array.boxing(StringHelper.split(options.getVotingButtons(), new char[] {}, (short)1));
        }

        // No mapping gives an empty list.
        return Array.boxing(new String[0]);
    }

    /**
     * Gets the follow-up voting buttons currently set on the MAPI message item as a
     * string array.
     * 
     * @param message The MAPI message item.
     * @return A string array of voting button labels.
     */
    public static String[] getVotingButtonsArray(MapiMessageItemBase message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        FollowUpOptions options = new FollowUpOptions();
        long propertyTag = message.getNamedPropertyTag(34080);
        if (propertyTag != 1)
        {
            MapiProperty property = (MapiProperty)message.getProperties().get_Item(propertyTag);
            if (property != null && property.getData() != null)
            {
                options.parseVotingButtons(property.getData());
            }

            // Mirrors getVotingButtons but returns the raw array without boxing.
            return StringHelper.split(options.getVotingButtons(), new char[] {}, (short)1);
        }

        return new String[0];
    }

    /**
     * Applies follow-up options to the MAPI message item.
     * 
     * @param message The MAPI message item.
     * @param options Follow-up options to apply.
     */
    public static void setOptions(MapiMessageItemBase message, FollowUpOptions options)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (options == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Flag bits come from which requests are present: a flag request sets bit 1 and a
        // recipients request sets bit 8, so both give 9; neither gives 0, in which case property
        // 0x0e2b0003 is not written.
        long flags = 0;
        if (options.getFlagRequest() != null)
        {
            flags |= 0x00000001;
        }
        if (options.getRecipientsFlagRequest() != null)
        {
            flags |= 0x00000008;
        }

        // Bit 8 of the message flags picks the branch. Inside it only the recipient fields of
        // options are applied and the sender's start, due and completion values are ignored;
        // outside it the recipients request only contributes to the flag bits.
        if ((message.getMessageFlagBits() & 8) == 8)
        {
            // Writes the property built by options.toMapiProperty from the flag bits before the
            // shared request and status properties.
            message.setProperty(options.toMapiProperty(flags));
            setFlagRequestProperties(message, options.getRecipientsFlagRequest(), flags, false);
            // The recipients reminder goes through setReminderTime, which in this branch also
            // writes 0x00300040.
            setReminderTime(message, options.recipientsReminderTimeDateTime().Clone());
        }
        else
        {
            // Passing isCompleted lets setFlagStatusProperties choose between markAsCompleted and
            // status 2.
            setFlagRequestProperties(message, options.getFlagRequest(), flags, options.isCompleted());
            setStartAndDueDates(message, options.startDateTime().Clone(), options.dueDateTime().Clone());
            setReminderTime(message, options.reminderTimeDateTime().Clone());
        }

        // Categories from options replace any stored list: a new property holding only these
        // values is set, not merged with existing entries.
        if (!StringHelper.isNullOrEmpty(options.getCategories()))
        {
            int categoryType = message.isStoreUnicodeOk() ? 4127 : 4126;
            com.aspose.email.system.collections.generic.List<String> values = new com.aspose.email.system.collections.generic.List<String>();
            String[] categories = StringHelper.split(options.getCategories(), new char[] {}, (short)1);
            for (String category : categories)
            {
                values.addItem(category);
            }

            // Unlike addCategoryName, the lookup here goes straight to the raw mapping stream
            // instead of first asking getNamedPropertyTagByName.
            long[] outPropertyId = new long[] { 0 };
            resolveCategoryPropertyId(message, categoryType, outPropertyId);
            long propertyTag = outPropertyId[0];

            MapiProperty property;
            if (propertyTag != 1)
            {
                property = new MapiProperty(propertyTag, values);
            }
            else
            {
                propertyTag = message.getNamedPropertyMapping().getNextAvailablePropertyId(categoryType);
                property = new MapiProperty(propertyTag, values);
                message.getNamedPropertyMapping().addNamedPropertyByName(property, categoriesPropertyName, categoryGuid.toGuid());
            }
            message.setProperty(property);
        }

        // An empty voting-button string leaves any existing voting-button property untouched;
        // otherwise the encoded buttons overwrite it or create it under id 34080.
        if (!StringHelper.isNullOrEmpty(options.getVotingButtons()))
        {
            long propertyTag = message.getNamedPropertyTag(34080);
            MapiProperty property;
            if (propertyTag != 1)
            {
                property = new MapiProperty(propertyTag, options.encodeVotingButtons());
            }
            else
            {
                propertyTag = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
                property = new MapiProperty(propertyTag, options.encodeVotingButtons());
                message.getNamedPropertyMapping().addNamedPropertyById(property, 34080L, flagGuid.toGuid());
            }
            message.setProperty(property);
        }
    }

    /**
     * Gets follow-up options from the MAPI message item.
     * 
     * @param message The MAPI message item.
     * @return Follow-up options read from the message.
     */
    public static FollowUpOptions getOptions(MapiMessageItemBase message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        FollowUpOptions options = new FollowUpOptions();
        boolean hasReminderFlag = false;
        // The reader mirrors setOptions. Without bit 8 it reads the sender's dates, request,
        // reminder and completion; with it, only the recipients request and reminder plus the data
        // in 0x0e2d0102.
        if ((message.getMessageFlagBits() & 8) != 8)
        {
            Iterator iterator = message.getNamedProperties().getValues().iterator();
            while (iterator.hasNext())
            {
                MapiNamedProperty namedProperty = (MapiNamedProperty)(MapiProperty)iterator.next();
                // Switches on each named property's value field; ids not listed are skipped.
                switch ((int)namedProperty.value)
                {
                    case 33029:
                        options.setDueDateTime(namedProperty.getDateTimeValue().Clone());
                        break;
                    case 33028:
                        options.setStartDateTime(namedProperty.getDateTimeValue().Clone());
                        break;
                    case 34096:
                        options.setFlagRequest(namedProperty.getString());
                        break;
                    case 34051:
                        hasReminderFlag = namedProperty.getBoolean();
                        break;
                    case 34050:
                        // Reminder times are stored converted to UTC by setReminderTime and are
                        // converted back to local time here.
                        options.setReminderTimeDateTime(namedProperty.getDateTimeValue().toLocalTime().Clone());
                        break;
                }
            }

            if (message.getProperties().containsKey((long) 0x10900003))
            {
                // Only status 1 counts as completed; 2, as written by setFlagStatusProperties, or
                // any other value reads as not completed.
                options.setCompleted(message.getProperties().get_Item((long) 0x10900003).getInt32() == 1);
            }

            // A false or missing reminder boolean overrides any reminder time read above with
            // DateTime.MinValue, the same value setReminderTime treats as no reminder.
            if (!hasReminderFlag)
            {
                options.setReminderTimeDateTime(DateTime.MinValue.Clone());
            }
        }
        else
        {
            Iterator iterator = message.getNamedProperties().getValues().iterator();
            while (iterator.hasNext())
            {
                MapiNamedProperty namedProperty = (MapiNamedProperty)(MapiProperty)iterator.next();
                switch ((int)namedProperty.value)
                {
                    case 34096:
                        options.setRecipientsFlagRequest(namedProperty.getString());
                        break;
                    case 34051:
                        hasReminderFlag = namedProperty.getBoolean();
                        break;
                    case 34050:
                        options.setRecipientsReminderTimeDateTime(namedProperty.getDateTimeValue().toLocalTime().Clone());
                        break;
                }
            }

            if (!hasReminderFlag)
            {
                options.setRecipientsReminderTimeDateTime(DateTime.MinValue.Clone());
            }

            if (message.getProperties().containsKey((long) 0x0e2d0102))
            {
                // Further recipient-side settings are loaded from the binary property 0x0e2d0102
                // when it is present.
                options.readFromBytes(message.getProperties().get_Item((long) 0x0e2d0102).getData());
            }
        }

        long propertyTag = message.getNamedPropertyTagByName(categoriesPropertyName);
        if (propertyTag != 1)
        {
            MapiProperty property = (MapiProperty)message.getProperties().get_Item(propertyTag);
            if (property != null && (property.getDataType() == 4127 || property.getDataType() == 4126))
            {
                // Stored categories are joined back into one string, the form setOptions splits on
                // write.
                options.setCategories(joinCategories(property.getMVEntries()));
            }
        }

        propertyTag = message.getNamedPropertyTag(34080);
        if (propertyTag != 1)
        {
            MapiProperty property = (MapiProperty)message.getProperties().get_Item(propertyTag);
            if (property != null && property.getDataType() == 258)
            {
                // Malformed voting-button data is swallowed so the rest of the options is still
                // returned; the voting buttons then keep whatever the options object already held.
                try
                {
                    options.parseVotingButtons(property.getData());
                }
                catch (java.lang.Exception ex)
                {
                }
            }
        }

        return options;
    }

    /**
     * Formats the first entry with one pattern and every later entry with a second pattern that
     * adds it to the running result; an empty list returns the empty string.
     */
    private static String joinCategories(IList categories)
    {
        String result = StringHelper.EMPTY;
        for (int i = 0; i < categories.size(); i++)
        {
            result = StringHelper.format(i == 0 ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {}), new Object[] { result, categories.get_Item(i) });
        }

        return result;
    }

    /**
     * Finds the tag of the categories property by scanning the raw named-property mapping streams,
     * writing 1 into outPropertyId[0] when nothing is found.
     */
    private static void resolveCategoryPropertyId(MapiMessageItemBase message, int categoryType, long[] outPropertyId)
    {
        outPropertyId[0] = 1;
        // The mapping's 0x00040102 data is decoded as text and searched for
        // categoriesPropertyName; an empty result leaves the out value at 1.
        byte[] guidStreamBytes = message.getNamedPropertyMapping().getProperties().get_Item((long) 0x00040102).getData();
        String guidStream = Encodings.getInstance().getString(guidStreamBytes);
        if (StringHelper.isNullOrEmpty(guidStream))
        {
            return;
        }

        int nameId = StringHelper.indexOf(guidStream, categoriesPropertyName, 0, (short)4);
        if (nameId == 1)
        {
            return;
        }

        // The found position is turned into a number that is matched against the name offset of
        // each mapping record.
        int nameNumber = (nameId * 2) - 4;
        byte[] bytes = message.getNamedPropertyMapping().getProperties().get_Item((long) 0x00030102).getData();
        // Records are 8 bytes: a 4-byte name or string offset, a 2-byte kind word and a 2-byte
        // index. Trailing bytes shorter than a record are dropped by the integer division.
        int recordCount = bytes.length / 8;
        for (int i = 0; i < recordCount; i++)
        {
            int offset = i * 8;
            long nameOrStringOffset = BitConverter.toUInt32(bytes, offset);
            long kind = BitConverter.toUInt16(bytes, offset + 4) & 0xffff;
            // Only records with bit 1 of the kind word set are considered, and there is no break,
            // so the last matching record wins.
            if ((kind & 0x0001) == 0x0001 && (nameOrStringOffset & 0xffffffffL) == nameNumber)
            {
                // The tag is the index with bit 0x8000 set, shifted into the upper 16 bits and
                // ORed with the type; for example index 5 with type 4127 (0x101F) gives alias
                // 0x8005 and tag 0x8005101F.
                long alias = 0x8000 | BitConverter.toUInt16(bytes, offset + 6);
                outPropertyId[0] = ((categoryType | (alias << 16))) & 0xffffffffL;
            }
        }
    }

    private static boolean containsCategory(MapiMessageItemBase message, long propertyTag, String categoryName)
    {
        // Both callers reach this only after checking that the tag lookup did not return 1.
        for (Object actual : message.getProperties().get_Item(propertyTag).getMVEntries())
        {
            if (StringHelper.areEqual((String)actual, categoryName))
            {
                return true;
            }
        }
        return false;
    }

    private static void removePropertyIfPresent(MapiMessageItemBase message, long propertyTag)
    {
        // Checking first keeps removal silent for absent tags.
        if (message.getProperties().containsKey(propertyTag))
        {
            message.getProperties().remove(propertyTag);
        }
    }

    private static void removeNamedPropertyById(MapiMessageItemBase message, long lid)
    {
        // The id is narrowed to int for the lookup; every id passed in this class fits.
        long tag = message.getNamedPropertyTag((int)lid);
        if (tag != 1)
        {
            removePropertyIfPresent(message, tag);
        }
    }

    private static void removeNamedPropertyByName(MapiMessageItemBase message, String name)
    {
        long tag = message.getNamedPropertyTagByName(name);
        if (tag != 1)
        {
            removePropertyIfPresent(message, tag);
        }
    }

    private static void setFlagRequestProperties(MapiMessageItemBase message, String flagRequest, long flags, boolean completed)
    {
        // An empty or null request leaves any existing request text in place, but the status
        // properties below are always rewritten.
        if (!StringHelper.isNullOrEmpty(flagRequest))
        {
            message.setUnicodeStringProperty(flagRequest, 34096, flagGuid.toGuid());
        }

        setFlagStatusProperties(message, 0, flags, completed);
    }

    private static void setFlagStatusProperties(MapiMessageItemBase message, int value, long flags, boolean completed)
    {
        // Always called with value 0 for named id 34240; the flags are masked to 32 bits and
        // written only when non-zero.
        message.setInt32PropertyById(value, 34240, flagGuid.toGuid());
        if ((flags & 0xffffffffL) != 0)
        {
            message.setLong((long) 0x0e2b0003, flags & 0xffffffffL);
        }

        if (completed)
        {
            // Completion goes through markAsCompleted, which sets status 1 and the completion
            // time; otherwise status 2 is written.
            markAsCompleted(message);
        }
        else
        {
            message.setLong((long) 0x10900003, 2);
        }
    }

    private static void setStartAndDueDates(MapiMessageItemBase message, DateTime startDate, DateTime dueDate)
    {
        // DateTime.MinValue means no date: the named date under dateGuid is then removed, while
        // the matching flagGuid copy with id 34070 or 34071 is not touched.
        if (DateTime.op_Inequality(startDate, DateTime.MinValue))
        {
            // Keeps only year, month and day, so a time such as 15:30 becomes midnight of the same
            // day.
            DateTime normalizedStartDate = new DateTime(startDate.getYear(), startDate.getMonth(), startDate.getDay());
            // The dateGuid copy is the midnight value relabelled as UTC without shifting the
            // clock, while the flagGuid copy is converted with toUniversalTime, so the two differ
            // by the local offset.
            message.setDateTimePropertyByInt(withUtcKind(normalizedStartDate), 33028, dateGuid.toGuid());
            message.setDateTimePropertyByInt(normalizedStartDate.toUniversalTime().Clone(), 34070, flagGuid.toGuid());
        }
        else
        {
            removeNamedPropertyById(message, 33028);
        }

        if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
        {
            DateTime normalizedDueDate = new DateTime(dueDate.getYear(), dueDate.getMonth(), dueDate.getDay());
            message.setDateTimePropertyByInt(withUtcKind(normalizedDueDate), 33029, dateGuid.toGuid());
            message.setDateTimePropertyByInt(normalizedDueDate.toUniversalTime().Clone(), 34071, flagGuid.toGuid());
        }
        else
        {
            removeNamedPropertyById(message, 33029);
        }
    }

    private static void setReminderTime(MapiMessageItemBase message, DateTime reminderTime)
    {
        // A time other than MinValue turns the reminder boolean on and stores the time converted
        // to UTC.
        if (DateTime.op_Inequality(reminderTime, DateTime.MinValue))
        {
            message.setBooleanProperty(true, 34051L, flagGuid.toGuid());
            message.setDateTimePropertyByInt(reminderTime.toUniversalTime().Clone(), 34050, flagGuid.toGuid());
            if ((message.getMessageFlagBits() & 8) == 8)
            {
                // Only for messages with bit 8 set, the time is also written to 0x00300040 without
                // conversion.
                message.setDateTime((long) 0x00300040, reminderTime.Clone());
            }
        }
        else if (message.getNamedPropertyTag(34051) != 1)
        {
            // With MinValue, an existing reminder boolean is switched off, a missing one is not
            // created, and any stored reminder time is left as it is.
            message.setBooleanPropertyByInt(false, 34051, flagGuid.toGuid());
        }
    }

    private static DateTime withUtcKind(DateTime value)
    {
        // Kind 1 marks the value as UTC without changing its clock fields, as DateTime.SpecifyKind
        // does for DateTimeKind.Utc.
        return DateTime.specifyKind(value.Clone(), 1);
    }
}
