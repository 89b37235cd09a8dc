/*
 * Reads and writes follow-up flags and category keywords on a MapiMessage. Every setFlag overload
 * ends in setFlag(message, options), which branches on MSGFLAG_UNSENT. A draft gets a 540-byte
 * binary flag block, the recipients' request and the recipients' reminder. Any other message gets
 * its own request, start and due dates and reminder as named properties. getFlag follows the same
 * branch to rebuild a FollowUpOptions, and parses the binary block for drafts. The category
 * methods keep one multi-value "Keywords" named property and register its name mapping when none
 * exists.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayHelper;
import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.text.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/// <summary>
/// Utility class to set flag for a message.
/// </summary>
public class FollowUpManager
{

    //GUID of the PropertySet containing entries for the Flag for follow up request
    private static Guid commonPropertySet = new Guid("00062008-0000-0000-C000-000000000046");

    //GUID of the PropertySet containing entries for Start Date and Due Date properties
    private static Guid appointmentPropertySet = new Guid("00062003-0000-0000-C000-000000000046");

    //GUID of the PropertySet containing keywords for categories
    private static Guid publicStringsPropertySet = new Guid("00020329-0000-0000-C000-000000000046");


    /// <summary>
    /// Sets a flag to track a task for follow up.
    /// </summary>
    /// <param name="message">The message to flag.</param>
    /// <param name="options">The flag parameters.</param>
    public static void setFlag(MapiMessage message, FollowUpOptions options)
    {
        if (message == null)
        {
            throw new IllegalArgumentException("message");
        }
        if (options == null)
        {
            throw new IllegalArgumentException("options");
        }
        // Bit 0x1 marks an own flag request and bit 0x8 a recipients request, so options with both
        // give 0x9; writeFlagProperties and writeFollowUpFlags store this word.
        long flags = 0;
        if (options.getFlagRequest() != null)
            flags |= 0x1;
        if (options.getRecipientsFlagRequest() != null)
            flags |= 0x8;
        // Drafts carry the sender's own flag inside the binary block, and named property 34096
        // holds the request meant for recipients.
        if ((message.getFlags() & MapiMessageFlags.MSGFLAG_UNSENT) == MapiMessageFlags.MSGFLAG_UNSENT)
        {
            // The block goes first; writeFlagRequest then writes property 34096, the icon, the
            // flag word and PR_FLAG_STATUS 2, because completed is passed as false here.
            writeFlagProperties(message, options, flags);
            writeFlagRequest(message, options.getRecipientsFlagRequest(), flags, false);
            // The message is a draft, so a reminder that is set also writes PR_REPLY_TIME.
            writeCompletionState(message, options.getRecipientsReminderTimeValue().normalize());
        }
        else
        {
            // When isCompleted() is true, markAsCompleted runs inside this call and clears the
            // 34051 bit. writeCompletionState runs later and sets that bit to 1 again if a
            // reminder is given.
            writeFlagRequest(message, options.getFlagRequest(), flags, options.isCompleted());
            // A date equal to DateTime.minValue removes the matching named property instead of
            // writing one.
            writeStartAndDueDates(message, options.getStartDateValue().normalize(), options.getDueDateValue().normalize());
            writeCompletionState(message, options.getReminderTimeValue().normalize());
        }
    }

    /// <summary>
    /// Sets a flag to track a task for follow up.
    /// </summary>
    /// <param name="message">The message to flag.</param>
    /// <param name="flagRequest">The task description.</param>
    public static void setFlag(MapiMessage message, String flagRequest)
    {
        // The FollowUpOptions constructor runs before the null check on message, so an empty
        // description throws even when message is null.
        setFlag(message, new FollowUpOptions(flagRequest));
    }

    /// <summary>
    /// Sets a flag to track a task for follow up.
    /// </summary>
    /// <param name="message">The message to flag.</param>
    /// <param name="flagRequest">The task description.</param>
    /// <param name="startValue">The start date of the task. To use default value pass DateTime.minValue.</param>
    /// <param name="dueValue">The due date of the task. To use default value pass DateTime.minValue.</param>
    static void setFlagWithDates(MapiMessage message, String flagRequest, DateTime startValue, DateTime dueValue)
    {
        // This constructor throws when a start date is set and the due date falls before it. A
        // minValue start skips that check.
        setFlag(message, new FollowUpOptions(flagRequest, startValue.normalize(), dueValue.normalize()));
    }

    /// <summary>
    /// Sets a flag to track a task for follow up.
    /// </summary>
    /// <param name="message">The message to flag.</param>
    /// <param name="flagRequest">The task description.</param>
    /// <param name="startDate">The start date of the task.</param>
    /// <param name="dueDate">The due date of the task.</param>
    public static void setFlag(MapiMessage message, String flagRequest, Date startDate, Date dueDate)
    {
        setFlagWithDates(message, flagRequest, DateTime.fromDate(startDate), DateTime.fromDate(dueDate));
    }

    /// <summary>
    /// Sets a flag for the message recipients.
    /// </summary>
    /// <param name="message">The message to flag.</param>
    /// <param name="flagRequest">The requested flag action.</param>
    public static void setFlagForRecipients(MapiMessage message, String flagRequest)
    {
        if (message == null)
            throw new IllegalArgumentException("message");
        if (StringHelper.isNullOrEmpty(flagRequest))
            throw new IllegalArgumentException("The requested action can't be null or empty.");
        // Only drafts are accepted. A sent or received message gets IllegalStateException and is
        // left unchanged.
        if ((message.getFlags() & MapiMessageFlags.MSGFLAG_UNSENT) != MapiMessageFlags.MSGFLAG_UNSENT)
            throw new IllegalStateException("The flag must be set only on a draft message.");

        // The flag word is fixed at 0x8 and no binary block is written, unlike the draft path of
        // setFlag.
        writeFlagRequest(message, flagRequest, 0x8, false);
    }

    /// <summary>
    /// Sets a flag for the message recipients.
    /// </summary>
    /// <param name="message">The message to flag.</param>
    /// <param name="action">The requested flag action.</param>
    /// <param name="reminderValue">Reminder time. To use default value pass DateTime.minValue.</param>
    static void setRecipientsFlagWithReminder(MapiMessage message, String action, DateTime reminderValue)
    {
        // Validation happens before the reminder is written, so a rejected message gets no
        // reminder properties.
        setFlagForRecipients(message, action);
        // This path only reaches drafts, so a reminder that is not minValue also sets
        // PR_REPLY_TIME.
        writeCompletionState(message, reminderValue.normalize());
    }

    /// <summary>
    /// Sets a flag for the message recipients.
    /// </summary>
    /// <param name="message">The message to flag.</param>
    /// <param name="flagRequest">The requested flag action.</param>
    /// <param name="reminderTime">Reminder time.</param>
    public static void setFlagForRecipients(MapiMessage message, String flagRequest, Date reminderTime)
    {
        setRecipientsFlagWithReminder(message, flagRequest, DateTime.fromDate(reminderTime));
    }

    /// <summary>
    /// Marks a message as completed.
    /// </summary>
    /// <param name="message">A flagged message.</param>
    public static void markAsCompleted(MapiMessage message)
    {
        if (message == null)
        {
            throw new IllegalArgumentException("message");
        }
        // getFlag reads status 1 as completed. writeFollowUpFlags writes 2 for a flag that is
        // still open.
        message.setProperty(MapiProperty.createInt32(MapiPropertyTag.PR_FLAG_STATUS, 1L));
        // Stamps property 0x10910040 with the current time as a FILETIME.
        message.setProperty(MapiProperty.createFileTime(0x10910040L, DateTime.now().normalize()));
        // Named property 34051 is reset to 0. After this, getFlag treats the reminder as unset and
        // reports minValue.
        message.setNamedProperty(11, BitConverterHelper.toBytes2(0L), 34051L, commonPropertySet.getBytes());
    }

    /// <summary>
    /// Sets the message to unflagged state.
    /// </summary>
    /// <param name="message">Flagged message.</param>
    public static void clearFlag(MapiMessage message)
    {
        if (message == null)
        {
            throw new IllegalArgumentException("message");
        }

        // Each named id is first resolved to the message's current tag, and ids with no mapping
        // are skipped. The list covers every named property the write helpers set, plus the plain
        // flag tags.
        removePropertyByTag(message, 34096L);
        removePropertyByTag(message, 34240L);
        removeProperty(message, 0x0E2B0003L);
        removeProperty(message, 0x0E2D0102L);
        removeProperty(message, MapiPropertyTag.PR_FLAG_STATUS);
        removeProperty(message, MapiPropertyTag.PR_FLAG_ICON);
        removePropertyByTag(message, 33028L);
        removePropertyByTag(message, 34070L);
        removePropertyByTag(message, 33029L);
        removePropertyByTag(message, 34071L);
        removePropertyByTag(message, 34051L);
        removePropertyByTag(message, 34050L);
        removeProperty(message, MapiPropertyTag.PR_REPLY_TIME);
    }

    /// <summary>
    /// Gets the flag status of a message. If the message is not flagged, then null is returned.
    /// </summary>
    /// <param name="message">A message from which to retrieve flag.</param>
    public static FollowUpOptions getFlag(MapiMessage message)
    {
        if (message == null)
        {
            throw new IllegalArgumentException("message");
        }

        // The DateTime fields start at their defaults and stay that way unless a matching property
        // is found.
        FollowUpOptions options = new FollowUpOptions();
        boolean completed = false;
        if ((message.getFlags() & MapiMessageFlags.MSGFLAG_UNSENT) != MapiMessageFlags.MSGFLAG_UNSENT)
        {
            // Each named property is dispatched on its numeric id. Ids not listed in the switch
            // are ignored.
            for (MapiNamedProperty property : (Collection<MapiNamedProperty>) message.getNamedProperties().getValues())
            {
                switch ((int)property.propertyId)
                {
                case 34096:
                    options.setFlagRequest(property.getString());
                    break;
                case 33028:
                    options.copyStartDateTo(property.getDateTimeValue().normalize());
                    break;
                case 33029:
                    options.copyDueDateTo(property.getDateTimeValue().normalize());
                    break;
                case 34051:
                    completed = property.getBoolean();
                    break;
                case 34050:
                    options.copyReminderTimeTo(property.getDateTimeValue().normalize());
                    break;
                default:
                    break;
                }
            }
            if (message.getProperties().contains(MapiPropertyTag.PR_FLAG_STATUS))
            {
                // Only a status of exactly 1 counts as completed. Any other value, or no status
                // property, leaves completed false.
                options.setCompleted(message.getProperties().getPropertyValue(MapiPropertyTag.PR_FLAG_STATUS).getInt32() == 1);
            }
            // Here completed means the 34051 reminder bit, not options.isCompleted(). If the bit
            // is 0 or missing, a stored reminder time is dropped.
            if (!completed)
            {
                options.copyReminderTimeTo(DateTime.minValue.normalize());
            }
            // A message with dates but no description is reported as unflagged.
            return StringHelper.isNullOrEmpty(options.getFlagRequest()) ? null : options;
        }
        else
        {
            for (MapiNamedProperty property : (Collection<MapiNamedProperty>) message.getNamedProperties().getValues())
            {
                switch ((int)property.propertyId)
                {
                case 34096:
                    // In a draft, property 34096 holds the recipients request, mirroring the draft
                    // branch of setFlag.
                    options.setRecipientsFlagRequest(property.getString());
                    break;
                case 34051:
                    completed = property.getBoolean();
                    break;
                case 34050:
                    options.copyRecipientsReminderTimeTo(property.getDateTimeValue().normalize());
                    break;
                default:
                    break;
                }
            }
            if (!completed)
            {
                options.copyRecipientsReminderTimeTo(DateTime.minValue.normalize());
            }
            // The binary block supplies the sender's own request and dates for a draft.
            if (message.getProperties().contains(0x0E2D0102L))
                readFlagData(message.getProperties().getPropertyValue(0x0E2D0102L).getData(), options);
            // Returns null only when neither description is present.
            return (StringHelper.isNullOrEmpty(options.getFlagRequest()) && StringHelper.isNullOrEmpty(options.getRecipientsFlagRequest())) ? null : options;
        }
    }

    /// <summary>
    /// Adds the specified category.
    /// </summary>
    /// <param name="message">The message.</param>
    /// <param name="categoryName">Name of the category.</param>
    public static void addCategory(MapiMessage message, String categoryName)
    {
        if (message == null)
        {
            throw new IllegalArgumentException("message");
        }

        if (StringHelper.isNullOrEmpty(categoryName))
        {
            throw new IllegalArgumentException("The category name cannot be null or empty.\r\nParameter name: categoryName");
        }

        // 1 marks a named property that is not present
        long id = message.getNamedTagByName("Keywords");
        if (id != 1L)
        {
            // Adding a category that is already listed leaves the message unchanged.
            if (!hasMultiValueEntry(message, id, categoryName))
            {
                message.getProperties().getPropertyValue(id).getMVEntries().add(categoryName);
                // The edited list is written back through setProperty so the message stores the
                // change.
                message.setProperty(new MapiProperty(id, message.getProperties().getPropertyValue(id).getMVEntries()));
            }
        }
        else
        {
            // Picks the Unicode or ANSI multi-value string type using the same isStoreUnicodeOk
            // test as writeFlagRequest.
            int pt = message.isStoreUnicodeOk() ? 0x101F : 0x101E;
            List newEntries= new ArrayList();
            newEntries.add(categoryName);

            // The one-element array lets findKeywordsPropertyId hand back the tag it finds.
            long[] out = new long[] { id }; 
            findKeywordsPropertyId(message, pt, out);
            id = out[0];
            MapiProperty property = null;
            // The name already has an entry in the mapping stream, so its tag is reused and no
            // second mapping is registered.
            if (id != 1L)
            {
                property = new MapiProperty(id, newEntries);
            }
            else
            {
                // Otherwise the next free id for this type is allocated and "Keywords" is
                // registered under publicStringsPropertySet.
                id = message.getNamedPropertyMapping().getNextAvailablePropertyId(pt);
                property = new MapiProperty(id, newEntries);
                message.getNamedPropertyMapping().addNamedProperty(property, "Keywords", publicStringsPropertySet.getBytes());
            }

            message.setProperty(property);
        }
    }

    /// <summary>
    /// Removes the specified category.
    /// </summary>
    /// <param name="message">The message.</param>
    /// <param name="categoryName">Name of the category.</param>
    public static void removeCategory(MapiMessage message, String categoryName)
    {
        if (message == null)
        {
            throw new IllegalArgumentException("message");
        }

        if (StringHelper.isNullOrEmpty(categoryName))
        {
            throw new IllegalArgumentException("The category name cannot be null or empty.\r\nParameter name: categoryName");
        }

        long id = message.getNamedTagByName("Keywords");
        if (id != 1L)
        {
            if (hasMultiValueEntry(message, id, categoryName))
            {
                // Removing the last entry deletes the whole property instead of leaving an empty
                // list. An absent category or property leaves the message unchanged.
                if (message.getProperties().getPropertyValue(id).getMVEntries().size() <= 1)
                {
                    clearCategories(message);
                }
                else
                {
                    // List.remove(Object) drops only the first equal entry.
                    message.getProperties().getPropertyValue(id).getMVEntries().remove(categoryName);
                    message.setProperty(new MapiProperty(id, message.getProperties().getPropertyValue(id).getMVEntries()));
                }
            }
        }
    }

    /// <summary>
    /// Removes all previously set categories
    /// </summary>
    /// <param name="message">The message.</param>
    public static void clearCategories(MapiMessage message)
    {
        if (message == null)
        {
            throw new IllegalArgumentException("message");
        }

        removeNamedProperty(message, "Keywords");
    }

    /// <summary>
    /// Gets the categories assigned to the message.
    /// </summary>
    /// <param name="message">Message with assigned categories.</param>
    public static List getCategories(MapiMessage message)
    {
        if (message == null)
        {
            throw new IllegalArgumentException("message");
        }

        // A new list is returned, which is empty when the message has no Keywords property.
        List result = new ArrayList();
        long id = message.getNamedTagByName("Keywords");
        if (id != 1L)
        {
            MapiProperty property = message.getProperties().getPropertyValue(id);
            // A Keywords property of any type other than the two multi-value string types gives an
            // empty result.
            if (property != null && (property.getDataType() == 0x101F || property.getDataType() == 0x101E))
            {
                for (Object value : property.getMVEntries())
                {
                    result.add((String) value);
                }
            }
        }

        return result;
    }

    //Locates the PropertyPtr for Category list in property stream
    private static void findKeywordsPropertyId(MapiMessage message, int pt, long[] entryId)
    {
        // 1L is the not-found result, and it stays that way unless an entry matches below.
        entryId[0] = 1L;
        // Decodes the mapping's 0x40102 stream as Unicode text so the name can be found by
        // character index.
        String names = Context.unicode.decode(message.getNamedPropertyMapping().getProperties().getPropertyValue(0x40102L).getData());
        if (!StringHelper.isNullOrEmpty(names))
        {
            int index = StringHelper.indexOf(names, "Keywords", 0, StringComparison.InvariantCulture);
            if (index != 1)
            {
                // The character index is turned into a byte offset: index 10 gives 10 * 2 - 4 =
                // 16.
                int offset = index * 2 - 4;
                byte[] entry = new byte[8];
                byte[] entries = message.getNamedPropertyMapping().getProperties().getPropertyValue(0x30102L).getData();
                // Each entry is 8 bytes long. Leftover bytes that do not fill a whole entry are
                // not read.
                int count = entries.length / entry.length;
                for (int i = 0; i < count; i++)
                {
                    ArrayHelper.copy(entries, i * 8, entry, 0, 8);
                    long nameId = BitConverterHelper.readUInt32(entry, 0);
                    long flags = BitConverterHelper.readUInt16(entry, 4) & 0xFFFF;
                    // Only entries with bit 0x1 set in their 16-bit flags word are compared
                    // against the name offset.
                    if ((flags & 0x1) == 0x1)
                    {
                        if ((nameId & 0xFFFFFFFFL) == offset)
                        {
                            long propertyId = BitConverterHelper.readUInt16(entry, 6) & 0xFFFF;
                            // The high word is 0x8000 OR the stored id and the low word is the
                            // type. For example, id 5 with pt 0x101F gives 0x8005101F. The loop
                            // keeps going, so the last match wins.
                            entryId[0] = ((pt | (((0x8000 | propertyId) << 16))) & 0xFFFFFFFFL);
                        }
                    }
                }
            }
        }
    }

    //Determines if the multi value property has the specified category
    private static boolean hasMultiValueEntry(MapiMessage message, long id, String categoryName)
    {
        // Expects a property to exist at id. Every entry is cast to String before comparing.
        for (Object value : message.getProperties().getPropertyValue(id).getMVEntries())
        {
            if (StringHelper.equals((String) value, categoryName))
            {
                return true;
            }
        }

        return false;
    }

    //Removes the property from the message
    private static void removeProperty(MapiMessage message, long propertyTag)
    {
        // A tag can sit in the sub-storages, the property list and the property stream. Each place
        // is checked separately, so a tag that is absent everywhere does nothing.
        if (message.getSubStorages().contains(propertyTag))
        {
            message.getSubStorages().remove(Long.valueOf(propertyTag));
        }

        if (message.getProperties().contains(propertyTag))
        {
            message.getProperties().remove(Long.valueOf(propertyTag));
        }

        if (message.getPropertyStream().getProperties().contains(propertyTag))
            message.getPropertyStream().getProperties().remove(Long.valueOf(propertyTag));
    }

    //Finds the property in message by the tag and removes it
    private static void removePropertyByTag(MapiMessage message, long propertyTag)
    {
        // Maps a named-property id to the message's current tag. An id with no mapping removes
        // nothing.
        long id = message.getNamedTagById((int)propertyTag);
        if (id != 1L)
        {
            removeProperty(message, id);
        }
    }

    //Finds the property in message by its name and removes it
    private static void removeNamedProperty(MapiMessage message, String propertyName)
    {
        long id = message.getNamedTagByName(propertyName);
        if (id != 1L)
        {
            removeProperty(message, id);
        }
    }

    //Writes the flag request to the message
    private static void writeFlagRequest(MapiMessage message, String flagRequest, long flagOptions, boolean completed)
    {
        //write request description
        if (!StringHelper.isNullOrEmpty(flagRequest))
        {
            // The description is stored as type 31 with Unicode bytes, or type 30 with ANSI bytes,
            // depending on what the store supports.
            if (message.isStoreUnicodeOk())
                message.setNamedProperty(31, Context.unicode.encode(flagRequest), 34096L, commonPropertySet.getBytes());
            else
                message.setNamedProperty(30, Context.ansi.encode(flagRequest), 34096L, commonPropertySet.getBytes());
        }
        // The icon, the flag word and the status are written even when the description is empty.
        writeFollowUpFlags(message, 0, flagOptions, completed);
    }

    //Sets common flag properties
    private static void writeFollowUpFlags(MapiMessage message, int icon, long flagOptions, boolean completed)
    {
        //mark as flagged
        message.setNamedProperty(3, BitConverterHelper.toBytes2((long) icon), 34240L, commonPropertySet.getBytes());
        // A zero flag word leaves property 0x0E2B0003 unwritten.
        if ((flagOptions & 0xFFFFFFFFL) != 0)
        {
            message.setProperty(MapiProperty.createInt32(0x0E2B0003L, (flagOptions & 0xFFFFFFFFL)));
        }

        //flag as completed
        if (completed)
        {
            // markAsCompleted sets status 1, stamps the completion time and resets the reminder
            // bit.
            markAsCompleted(message);
        }
        else
        {
            message.setProperty(MapiProperty.createInt32(MapiPropertyTag.PR_FLAG_STATUS, 2L));
        }
    }

    //Writes start and due dates
    private static void writeStartAndDueDates(MapiMessage message, DateTime startValue, DateTime dueValue)
    {
        if (!DateTime.isEqual(startValue, DateTime.minValue))
        {
            // Keeps only year, month and day, so the time of day is dropped.
            DateTime start = new DateTime(startValue.getYear(), startValue.getMonth(), startValue.getDay());
            // Type 64 is a time value. The local date goes to 33028 in the appointment set, and
            // the UTC form of the same date goes to 34070 in the common set.
            message.setNamedProperty(64, MapiProperty.createFileTime(MapiPropertyTag.PR_START_DATE, start.normalize()).getData(), 33028L, appointmentPropertySet.getBytes());
            message.setNamedProperty(64, MapiProperty.createFileTime(MapiPropertyTag.PR_START_DATE, start.toUtc().normalize()).getData(), 34070L, commonPropertySet.getBytes());
        }
        else
        {
            // Only property 33028 is removed here.
            removePropertyByTag(message, 33028L);
        }
        if (!DateTime.isEqual(dueValue, DateTime.minValue))
        {
            DateTime due = new DateTime(dueValue.getYear(), dueValue.getMonth(), dueValue.getDay());
            message.setNamedProperty(64, MapiProperty.createFileTime(MapiPropertyTag.PR_END_DATE, due.normalize()).getData(), 33029L, appointmentPropertySet.getBytes());
            message.setNamedProperty(64, MapiProperty.createFileTime(MapiPropertyTag.PR_END_DATE, due.toUtc().normalize()).getData(), 34071L, commonPropertySet.getBytes());
        }
        else
        {
            removePropertyByTag(message, 33029L);
        }
    }

    // Writes the reminder state and time
    private static void writeCompletionState(MapiMessage message, DateTime value)
    {
        // A set value stores the reminder bit as 1 and the time in UTC under 34050. With minValue,
        // the 34051 bit is reset to 0 only if that named property already exists, so no new
        // property is created.
        if (!DateTime.isEqual(value, DateTime.minValue))
        {
            //mark as reminder set
            message.setNamedProperty(11, BitConverterHelper.toBytes2(1L), 34051L, commonPropertySet.getBytes());
            //set reminder date time
            message.setNamedProperty(64, MapiProperty.createFileTime(MapiPropertyTag.PR_START_DATE, value.toUtc().normalize()).getData(), 34050L, commonPropertySet.getBytes());
            // Drafts also get PR_REPLY_TIME, stored as the local value rather than UTC.
            if ((message.getFlags() & MapiMessageFlags.MSGFLAG_UNSENT) == MapiMessageFlags.MSGFLAG_UNSENT)
            {
                message.setProperty(MapiProperty.createFileTime(MapiPropertyTag.PR_REPLY_TIME, value.normalize()));
            }
        }
        else if (message.getNamedTagById(34051) != 1L)
        {
            //reset reminder
            message.setNamedProperty(11, BitConverterHelper.toBytes2(0L), 34051L, commonPropertySet.getBytes());
        }
    }

    //Creates a flag request property
    private static void writeFlagProperties(MapiMessage message, FollowUpOptions options, long flagOptions)
    {
        //flag data is put into the array
        byte[] data = new byte[540];

        // Block layout by byte offset: 0 holds 1, 4 holds 0xF9, 8 the flag word, 12 to 523 the
        // description, 524 start, 528 due, 532 reminder and 536 the reminder-set word, for 540
        // bytes in all.
        ArrayHelper.copy(BitConverterHelper.toBytes2(1), 0, data, 0, 4);
        ArrayHelper.copy(BitConverterHelper.toBytes2(0xF9), 0, data, 4, 4);
        //write flag options
        if ((flagOptions & 0xFFFFFFFFL) != 0)
        {
            // Four bytes are taken from the converted long and placed at offset 8.
            ArrayHelper.copy(BitConverterHelper.toBytes(flagOptions), 0, data, 8, 4);
        }
        //write flag description
        if (!StringHelper.isNullOrEmpty(options.getFlagRequest()))
        {
            byte[] description = Context.unicode.encode(options.getFlagRequest());
            // At most 512 bytes of UTF-16 fit, which is 256 characters. Longer descriptions are
            // cut off, and shorter ones leave zero padding.
            ArrayHelper.copy(description, 0, data, 12, Math.min(description.length, 512));
        }
        //write dates; 0x5AE980E0 marks a date that is not set
        DateTime timeBase = new DateTime(1601, 1, 1).toUtc().normalize();
        if (!DateTime.isEqual(options.getStartDateValue(), DateTime.minValue))
        {
            // Stores seconds between the UTC date and 1601-01-01, cast to int. For example,
            // 1601-01-02 00:00 UTC gives 86400.
            ArrayHelper.copy(BitConverterHelper.toBytes2((int)DateTime.difference(options.getStartDateValue().toUtc(), timeBase).getTotalSeconds()), 0, data, 524, 4);
        }
        else
        {
            ArrayHelper.copy(BitConverterHelper.toBytes2(0x5AE980E0), 0, data, 524, 4);
        }
        if (!DateTime.isEqual(options.getDueDateValue(), DateTime.minValue))
        {
            ArrayHelper.copy(BitConverterHelper.toBytes2((int)DateTime.difference(options.getDueDateValue().toUtc(), timeBase).getTotalSeconds()), 0, data, 528, 4);
        }
        else
        {
            ArrayHelper.copy(BitConverterHelper.toBytes2(0x5AE980E0), 0, data, 528, 4);
        }
        if (!DateTime.isEqual(options.getReminderTimeValue(), DateTime.minValue))
        {
            ArrayHelper.copy(BitConverterHelper.toBytes2((int)DateTime.difference(options.getReminderTimeValue().toUtc(), timeBase).getTotalSeconds()), 0, data, 532, 4);
            // Offset 536 is set to 1 only when a reminder exists. Otherwise it keeps the zero from
            // array creation.
            ArrayHelper.copy(BitConverterHelper.toBytes2(1), 0, data, 536, 4);
        }
        else
        {
            ArrayHelper.copy(BitConverterHelper.toBytes2(0x5AE980E0), 0, data, 532, 4);
        }

        // The block replaces any earlier 0x0E2D0102 property on the message.
        message.setProperty(MapiProperty.createBinary(0x0E2D0102L, data));
    }

    //Parses the property with the flag request
    private static void readFlagData(byte[] data, FollowUpOptions options)
    {
        // The 32-bit word at offset 4 selects which fields are read below. The fixed offsets reach
        // byte 539, so the block must be at least 540 bytes.
        long flagOptions = BitConverterHelper.readUInt32(data, 4);
        if (((flagOptions & 0xFFFFFFFFL) & 0x20) == 32)
        {
            byte[] requestData = new byte[512];
            ArrayHelper.copy(data, 12, requestData, 0, requestData.length);
            // Trailing NUL characters from the fixed 512-byte field are stripped.
            options.setFlagRequest(StringHelper.trimEnd(Context.unicode.decode(requestData), (char)0));
        }

        if (((flagOptions & 0xFFFFFFFFL) & 0x8) == 8)
        {
            int start = BitConverterHelper.readInt32(data, 524);
            {
                if (start == 0x5AE980E0)
                {
                    options.copyStartDateTo(DateTime.minValue.normalize());
                }
                else
                {
                    // The stored seconds are added to the 1601 UTC base and the result is turned
                    // into local time, so 86400 becomes 1601-01-02 00:00 UTC.
                    options.copyStartDateTo(new DateTime(1601, 1, 1).toUtc().normalize().addSeconds((double) start).toLocal().normalize());
                }
            }
        }

        if (((flagOptions & 0xFFFFFFFFL) & 0x10) == 16)
        {
            int due = BitConverterHelper.readInt32(data, 528);
            {
                if (due == 0x5AE980E0)
                {
                    options.copyDueDateTo(DateTime.minValue.normalize());
                }
                else
                {
                    options.copyDueDateTo(new DateTime(1601, 1, 1).toUtc().normalize().addSeconds((double) due).toLocal().normalize());
                }
            }
        }

        // A reminder is read only when bit 0x40 is set and the word at 536 is 1. Bit 0x80 must
        // also be set before the time at 532 is used.
        if ((((flagOptions & 0xFFFFFFFFL) & 0x40) == 64) && BitConverterHelper.readInt32(data, 536) == 1)
        {
            if (((flagOptions & 0xFFFFFFFFL) & 0x80) == 128)
            {
                int reminderDate = BitConverterHelper.readInt32(data, 532);
                {
                    if (reminderDate == 0x5AE980E0)
                    {
                        options.copyReminderTimeTo(DateTime.minValue.normalize());
                    }
                    else
                    {
                        options.copyReminderTimeTo(new DateTime(1601, 1, 1).toUtc().normalize().addSeconds((double) reminderDate).toLocal().normalize());
                    }
                }
            }
        }
    }
}
