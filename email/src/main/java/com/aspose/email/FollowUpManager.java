package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.DateTimeKind;

/** 
 Provides methods to manipulate mail message follow-up data, categories, options and voting buttons.
*/
public class FollowUpManager
{
    private static final String categoryPropertyName = StringDecoder.decode(new byte[]{});

    private static final ByteBlob taskPropertySetId = new ByteBlob(StringDecoder.decode(new byte[]{}));

    private static final ByteBlob datePropertySetId = new ByteBlob(StringDecoder.decode(new byte[]{}));

    private static final ByteBlob categoryPropertySetId = new ByteBlob(StringDecoder.decode(new byte[]{}));

        
    /** 
     Sets flag on message with specified values.
     @param    message    The MapiMessage object to set follow-up for.
     @param    flagRequest    The text to appear in the flag.
    */
    public static void setFlag(MapiMessage message, String flagRequest)
    {
        FollowUpManager.setOptions(message, new FollowUpOptions(flagRequest));
    }
        

        
    /** 
     Sets flag on message with specified values.
     @param    message    The MapiMessage object to set follow-up for.
     @param    flagRequest    The text to appear in the flag.
     @param    startDate    Start date to set.
     @param    dueDate    Due date to set.
    */
    public static void setFlag(MapiMessage message, String flagRequest, Date startDate, Date dueDate)
    {
        FollowUpManager.setFlagWithTimes(message, flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
    }

    static void setFlagWithTimes(MapiMessage message, String flagRequest, DateTime startDate, DateTime dueDate)
    {
        FollowUpManager.setOptions(message, new FollowUpOptions(flagRequest, startDate.Clone(), dueDate.Clone()));
    }
        

        
    /** 
     Sets flag for Recipients of specified message.
     @param    message    The MapiMessage object to set follow-up for.
     @param    flagRequest    The text to appear in the flag.
     @exception    InvalidOperationException    Thrown when message flags do not include the unsent flag (8).
    */
    public static void setFlagForRecipients(MapiMessage message, String flagRequest)
    {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(flagRequest))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        if ((message.getFlags() & 8L) != 8L)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        FollowUpManager.applyFlagRequest(message, flagRequest, 8L, false /* completed */);
    }
        

        
    /** 
     Sets flag for Recipients of specified message.
     @param    message    The MapiMessage object to set follow-up for.
     @param    flagRequest    The text to appear in the flag.
     @param    reminderTime    The reminder date and time to set.
     @exception    InvalidOperationException    Thrown when message flags do not include the unsent flag (8).
    */
    public static void setFlagForRecipients(MapiMessage message, String flagRequest, Date reminderTime)
    {
        FollowUpManager.setFlagForRecipientsWithTime(message, flagRequest, DateTime.fromJava(reminderTime));
    }

    static void setFlagForRecipientsWithTime(MapiMessage message, String flagRequest, DateTime reminderTime)
    {
        FollowUpManager.setFlagForRecipients(message, flagRequest);
        FollowUpManager.setReminderTime(message, reminderTime.Clone());
    }
        

        
    /** 
     Marks message as completed.
     @param    message    The MapiMessage object to mark as completed.
    */
    public static void markAsCompleted(MapiMessage message)
    {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        message.setLongProperty(277872643L /* PR_FLAG_STATUS */, 1L /* follow up complete */);

        message.setDateTimeProperty(277938240L /* PR_FLAG_COMPLETE_TIME */, DateTime.getUtcNow().Clone());

        message.setBooleanPropertyById(false, 34051, FollowUpManager.taskPropertySetId);
    }
        

        
    /** 
     Clears message flag.
     @param    message    The MapiMessage object to clear the flag from.
    */
    public static void clearFlag(MapiMessage message)
    {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        FollowUpManager.removeNamedProperty(message, 34096);
        FollowUpManager.removeNamedProperty(message, 34240);

        FollowUpManager.removeProperty(message, 237699075L);
        FollowUpManager.removeProperty(message, 237830402L);
        FollowUpManager.removeProperty(message, 277872643L /* PR_FLAG_STATUS */);
        FollowUpManager.removeProperty(message, 278200323L);

        FollowUpManager.removeNamedProperty(message, 33028);
        FollowUpManager.removeNamedProperty(message, 34070);
        FollowUpManager.removeNamedProperty(message, 33029);
        FollowUpManager.removeNamedProperty(message, 34071);
        FollowUpManager.removeNamedProperty(message, 34051);
        FollowUpManager.removeNamedProperty(message, 34050);

        FollowUpManager.removeProperty(message, 3145792L);
    }
        

        
    /** 
     Adds the specified "CategoryName" to a message.
     @param    message    The MapiMessage to set category for.
     @param    categoryName    The category name.
    */
    public static void addCategory(MapiMessage message, String categoryName)
    {
        FollowUpManager.addCategoryToItem(message, categoryName);
    }

    static void addCategoryToItem(MapiMessageItemBase item, String categoryName)
    {
        if (item == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(categoryName))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        // try to get the property id.
        long categoryId = item.findTagByName(FollowUpManager.categoryPropertyName);

        // if property doesn't exists - create new one.
        if (categoryId != 1)
        {
            if (!FollowUpManager.containsCategory(item, categoryId, categoryName))
            {
                // add category to list and set properties.
                item.getProperties().get_Item(categoryId).getMVEntries().addItem(categoryName);

                // set property.
                item.setProperty(new MapiProperty(categoryId, item.getProperties().get_Item(categoryId).getMVEntries()));
            }
        }
        else
        {
            int type = item.isStoreUnicodeOk() ? 4127 : 4126;
            List categories = new List();
            categories.addItem(categoryName);
            long[] tempRef_categoryId = new long[]{categoryId};
            FollowUpManager.findCategoryPropertyId(item, type, tempRef_categoryId);
            categoryId = tempRef_categoryId[0];

            MapiProperty result;

            // if property still not exists - create new once.
            if (categoryId != 1L)
                result = new MapiProperty(categoryId, categories);
            else
            {
                categoryId = item.getNamedPropertyMapping().getNextAvailablePropertyId(type);

                // register new categories property.
                result = new MapiProperty(categoryId, categories);
                item.getNamedPropertyMapping().addMappingWithStringId(result, FollowUpManager.categoryPropertyName,
                        FollowUpManager.categoryPropertySetId);
            }

            // register property.
            item.setProperty(result);
        }
    }
        

        
    /** 
     Removes the specified "CategoryName" from a message.
     @param    message    The MapiMessage to remove category from.
     @param    categoryName    The category name.
    */
    public static void removeCategory(MapiMessage message, String categoryName)
    {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(categoryName))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        // try to get the property id.
        long categoryId = message.findTagByName(FollowUpManager.categoryPropertyName);

        // if property exists - remove category.
        if (categoryId != 1 && FollowUpManager.containsCategory(message, categoryId, categoryName))
            if (message.getProperties().get_Item(categoryId).getMVEntries().size() <= 1)
                FollowUpManager.clearCategories(message);
            else
            {
                // remove category from list and set properties.
                message.getProperties().get_Item(categoryId).getMVEntries().removeItem(categoryName);

                // set property.
                message.setProperty(new MapiProperty(categoryId, message.getProperties().get_Item(categoryId).getMVEntries()));
            }
    }
        

        
    /** 
     Clears all categories.
     @param    message    The MapiMessage to clear categories from.
    */
    public static void clearCategories(MapiMessage message)
    {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        // just remove the categories property.
        FollowUpManager.removeCategoryPropertyByName(message, FollowUpManager.categoryPropertyName);
    }
        

        
    /** 
     Gets the Categories from a Message
     @param    message    The MapiMessage to get categories from.
     @return    Returns List of categories.
    */
    public static IList getCategories(MapiMessage message)
    {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        IList categories = new ArrayList();

        // try to find the categories property
        long categoryId = message.findTagByName(FollowUpManager.categoryPropertyName);

        if (categoryId != 1)
        {
            // get property object.
            MapiProperty property = message.getProperties().get_Item(categoryId);
            if (property != null && (property.getDataType() == 4127 || property.getDataType() == 4126))
                for (Object entry : property.getMVEntries())
                {
                    String category = (String)entry;
                    categories.addItem(category);
                }
        }

        return categories;
    }
        

        
    /** 
     Adds the voting button to the given message. If given message already has such button nothing happens.
     @param    message    The <see cref="MapiMessage"/> to add voting button to.
     @param    displayName    Name of the voting button to add.
     @exception    ArgumentNullException    Occurs if <c>message</c> argument equals to null.
     @exception    ArgumentException    Occurs if button name is null or empty.
    */
    public static void addVotingButton(MapiMessage message, String displayName)
    {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(displayName))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        FollowUpOptions options = new FollowUpOptions();

        // try to find the voting buttons property
        long votingButtonsId = message.findTagByLid(34080);

        if (votingButtonsId != 1)
        {
            MapiProperty property = message.getProperties().get_Item(votingButtonsId);

            // if property exists...
            if (property.getData() != null)
            {
                // parse existing buttons and set it to options.
                options.parseVotingButtons(property.getData());

                // try to find such button.
                String[] buttons = StringHelper.split(options.getVotingButtons(), new char[]{}, (short) 1);
                for (String button : buttons)
                    if (StringHelper.equals(button, displayName))
                        return; // such button already exists...

                // add it to the end of existing buttons.
                options.setVotingButtons(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{options.getVotingButtons(), displayName}));

                // set properties.
                message.setProperty(new MapiProperty(votingButtonsId, options.serializeVotingButtons()));
            }
        }
        else
        {
            // set voting button.
            options.setVotingButtons(displayName);

            // register new voting buttons property.
            long nextAvailableId = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);

            MapiProperty property = new MapiProperty(nextAvailableId, options.serializeVotingButtons());

            message.getNamedPropertyMapping().addMappingWithLongId(property, 34080L, FollowUpManager.taskPropertySetId);

            // register property.
            message.setProperty(property);
        }
    }
        

        
    /** 
     Clears all voting buttons from the specified message.
     @param    message    The <see cref="MapiMessage"/> to clear voting buttons from.
     @exception    ArgumentNullException    Occurs if <c>message</c> argument equals to null.
    */
    public static void clearVotingButtons(MapiMessage message)
    {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        // just delete the voting buttons property in specified MapiMessage object.
        FollowUpManager.removeNamedProperty(message, 34080);
    }
        

        
    /** 
     Removes the specified voting button with <paramref name="displayName"/>value from given message.
     @param    message    The <see cref="MapiMessage"/> to remove voting button from.
     @param    displayName    Name of the voting button to remove.
     @exception    ArgumentException    Occurs if button name is null or empty.
     @exception    ArgumentNullException    Occurs if <c>message</c> argument equals to null.
    */
    public static void removeVotingButton(MapiMessage message, String displayName)
    {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(displayName))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        FollowUpOptions options = new FollowUpOptions();

        // try to find the voting buttons property
        long votingButtonsId = message.findTagByLid(34080);

        // if property isn't exists - nothing to do.
        if (votingButtonsId == 1)
            return;

        MapiProperty property = message.getProperties().get_Item(votingButtonsId);

        // if property has no data - nothing to do.
        if (property.getData() == null)
            return;

        // parse existing buttons and set it to options.
        options.parseVotingButtons(property.getData());

        String[] buttons = StringHelper.split(options.getVotingButtons(), new char[]{}, (short) 1);

        String result = StringHelper.empty;

        // build voting button string.
        for (String button : buttons)
            if (!StringHelper.equals(button, displayName))
                result = StringHelper.format(StringHelper.equals(result, StringHelper.empty) ? StringDecoder.decode(new byte[]{})
                        : StringDecoder.decode(new byte[]{}), new Object[]{result, button});

        // if result string was changed - save it in message.
        if (!StringHelper.equals(result, options.getVotingButtons()))
        {
            options.setVotingButtons(result);

            // set properties.
            message.setProperty(new MapiProperty(votingButtonsId, options.serializeVotingButtons()));
        }
    }
        

        
    /** 
     Gets the available voting buttons for specified message.
     @param    message    The <see cref="MapiMessage"/> to get voting buttons from.
     @return    Returns a list of available voting buttons.
    */
    public static IList getVotingButtons(MapiMessage message)
    {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        FollowUpOptions options = new FollowUpOptions();

        // try to find the voting buttons property
        long votingButtonsId = message.findTagByLid(34080);

        if (votingButtonsId != 1)
        {
            // get property.
            MapiProperty property = message.getProperties().get_Item(votingButtonsId);

            if (property != null && property.getData() != null)
                // parse saved buttons.
                options.parseVotingButtons(property.getData());

            // split saved buttons to list(array) and return it.
            return com.aspose.email.system.Array.boxing(StringHelper.split(options.getVotingButtons(), new char[]{}, (short) 1));
        }
        else
            return com.aspose.email.system.Array.boxing(new String[]{});
    }

    /** 
     Gets the available voting buttons for specified message as an array.
     @param    message    The <see cref="MapiMessage"/> to get voting buttons from.
     @return    Returns an array of available voting buttons.
    */
    public static String[] getVotingButtonsArray(MapiMessage message)
    {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        FollowUpOptions options = new FollowUpOptions();

        // try to find the voting buttons property
        long votingButtonsId = message.findTagByLid(34080);

        if (votingButtonsId != 1)
        {
            // get property.
            MapiProperty property = message.getProperties().get_Item(votingButtonsId);

            if (property != null && property.getData() != null)
                // parse saved buttons.
                options.parseVotingButtons(property.getData());

            // split saved buttons to list(array) and return it.
            return StringHelper.split(options.getVotingButtons(), new char[]{}, (short) 1);
        }
        else
            return new String[]{};
    }
        

        
    /** 
     Sets message follow-up options.
     @param    message    The MapiMessage object to set follow-up for.
     @param    options    The FollowUpOptions object.
    */
    public static void setOptions(MapiMessage message, FollowUpOptions options)
    {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (options == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        long flags = 0;

        if (options.getFlagRequest() != null)
            flags |= 1;

        if (options.getRecipientsFlagRequest() != null)
            flags |= 8;

        if ((message.getFlags() & 8L) == 8L)
        {
            // set follow up data in properties.
            message.setProperty(options.toMapiProperty(flags));

            // set flag for recipients.
            FollowUpManager.applyFlagRequest(message, options.getRecipientsFlagRequest(), flags, false /* completed */);

            // set reminder time.
            FollowUpManager.setReminderTime(message, options.getRecipientsReminderDateTime().Clone());
        }
        else
        {
            // set flag for message.
            FollowUpManager.applyFlagRequest(message, options.getFlagRequest(), flags, options.isCompleted());

            // set start\due date.
            FollowUpManager.setStartAndDueDates(message, options.getStartDateTime().Clone(), options.getDueDateTime().Clone());

            // set reminder date\time.
            FollowUpManager.setReminderTime(message, options.getReminderDateTime().Clone());
        }

        if (!StringHelper.isNullOrEmpty(options.getCategories()))
        {
            int type = message.isStoreUnicodeOk() ? 4127 : 4126;
            List categories = new List();

            String[] category = StringHelper.split(options.getCategories(), new char[]{}, (short) 1);
            for (String item : category)
                categories.addItem(item);

            long[] tempRef_categoryId = new long[]{0};
            FollowUpManager.findCategoryPropertyId(message, type, tempRef_categoryId);
            long categoryId = tempRef_categoryId[0];

            MapiProperty result;

            if (categoryId != 1L)
                result = new MapiProperty(categoryId, categories);
            else
            {
                categoryId = message.getNamedPropertyMapping().getNextAvailablePropertyId(type);

                result = new MapiProperty(categoryId, categories);

                message.getNamedPropertyMapping().addMappingWithStringId(result, FollowUpManager.categoryPropertyName,
                        FollowUpManager.categoryPropertySetId);
            }

            // register property.
            message.setProperty(result);
        }

        if (!StringHelper.isNullOrEmpty(options.getVotingButtons()))
        {
            long property_id = message.findTagByLid(34080);
            MapiProperty result;

            if (property_id != 1)
                result = new MapiProperty(property_id, options.serializeVotingButtons());
            else
            {
                long nextAvailableId = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
                result = new MapiProperty(nextAvailableId, options.serializeVotingButtons());
                // register new voting buttons property.
                message.getNamedPropertyMapping().addMappingWithLongId(result, 34080L, FollowUpManager.taskPropertySetId);
            }

            message.setProperty(result);
        }
    }
        

        
    /** 
     Gets the follow up options for specified message.
     @param    message    The MapiMessage to get follow-up options.
     @return    Returns prepared <see cref="FollowUpOptions" /> object.
    */
    public static FollowUpOptions getOptions(MapiMessage message)
    {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        FollowUpOptions options = new FollowUpOptions();
        boolean flagComplete = false;
        if ((message.getFlags() & 8L) != 8L)
        {
            for (Object value : message.getNamedProperties().getValues())
            {
                MapiNamedProperty property = (MapiNamedProperty)value;
                switch ((int)property.identifier)
                {
                    case 33028: // dispidTaskStartDate
                        options.setStartDateTime(property.getFileTimeValue().Clone());
                        break;
                    case 33029: // dispidTaskDueDate
                        options.setDueDateTime(property.getFileTimeValue().Clone());
                        break;
                    case 34051:
                        flagComplete = property.getBoolean();
                        break;
                    case 34096: // dispidFlagRequest
                        options.setFlagRequest(property.getString());
                        break;
                    case 34050: // PidLidReminderTime
                        options.setReminderDateTime(property.getFileTimeValue().toLocalTime().Clone());
                        break;
                }
            }

            if (message.getProperties().containsKey(277872643L /* PR_FLAG_STATUS */))
                options.setCompleted(message.getProperties().get_Item(277872643L /* PR_FLAG_STATUS */).getInt32() == 1);

            if (!flagComplete)
                // set reminder date\time.
                options.setReminderDateTime(DateTime.MinValue.Clone());
        }
        else
        {
            for (Object value : message.getNamedProperties().getValues())
            {
                MapiNamedProperty property = (MapiNamedProperty)value;
                switch ((int)property.identifier)
                {
                    case 34050: // PidLidReminderTime
                        options.setRecipientsReminderDateTime(property.getFileTimeValue().toLocalTime().Clone());
                        break;
                    case 34051:
                        flagComplete = property.getBoolean();
                        break;
                    case 34096: // dispidFlagRequest
                        options.setRecipientsFlagRequest(property.getString());
                        break;
                }
            }

            // if the reminder is not set - set reminder date\time to minimal value.
            if (!flagComplete)
                options.setRecipientsReminderDateTime(DateTime.MinValue.Clone());

            // read follow-up data if present.
            if (message.getProperties().containsKey(237830402L))
                options.readFlagData(message.getProperties().get_Item(237830402L).getData());
        }

        // get categories.
        long categoryId = message.findTagByName(FollowUpManager.categoryPropertyName);
        if (categoryId != 1)
        {
            // get property object.
            MapiProperty property = message.getProperties().get_Item(categoryId);
            // set categories in options
            if (property != null && (property.getDataType() == 4127 || property.getDataType() == 4126))
                options.setCategories(FollowUpManager.joinCategories(property.getMVEntries()));
        }

        // get voting buttons.
        long votingButtonsId = message.findTagByLid(34080);
        if (votingButtonsId != 1)
        {
            MapiProperty property = message.getProperties().get_Item(votingButtonsId);
            if (property != null && property.getDataType() == 258)
                options.parseVotingButtons(property.getData());
        }
        return options;
    }

    private static String joinCategories(IList categories)
    {
        String result = StringHelper.empty;
        for (int i = 0; i < categories.size(); i++)
            result = StringHelper.format(i == 0 ? StringDecoder.decode(new byte[]{})
                    : StringDecoder.decode(new byte[]{}), new Object[]{result, categories.get_Item(i)});

        return result;
    }

    private static void findCategoryPropertyId(MapiMessageItemBase item, int type, long[] categoryId)
    {
        categoryId[0] = 1; // initialize.

        String guidStreamEntries = EncodingProvider.getUnicode().getString(item.getNamedPropertyMapping().getProperties().get_Item(
                262402L).getData());

        // if empty...Property doesn't exists!
        if (StringHelper.isNullOrEmpty(guidStreamEntries))
            return;

        int offset = StringHelper.indexOf(guidStreamEntries, FollowUpManager.categoryPropertyName, 0, StringComparison.InvariantCulture);
        if (offset == 1)
            return;
        offset *= 2;
        offset = offset - 4;

        byte[] nameIdStreamEntries = item.getNamedPropertyMapping().getProperties().get_Item(
                196866L /* PropertyTagNameIdStream */).getData();
        int size = nameIdStreamEntries.length / 8;

        for (int i = 0; i < size; i++)
        {
            long identifier = BitConverter.toUInt32(nameIdStreamEntries, i * 8);
            int flags = BitConverter.toUInt16(nameIdStreamEntries, i * 8 + 4);

            if ((flags & 65535 & 1) == 1 && (identifier & 4294967295L) == offset)
            {
                int identifierIndex = 32768 | BitConverter.toUInt16(nameIdStreamEntries, i * 8 + 6);
                categoryId[0] = (long)((identifierIndex << 16) | type) & 4294967295L;
            }
        }
    }

    private static boolean containsCategory(MapiMessageItemBase item, long categoryId, String categoryName)
    {
        for (Object value : item.getProperties().get_Item(categoryId).getMVEntries())
        {
            String entry = (String)value;
            if (StringHelper.equals(entry, categoryName))
                return true;
        }

        return false;
    }

    private static void removeProperty(MapiMessage message, long identifier)
    {
        if (message.getProperties().containsKey(identifier))
            message.getProperties().remove(identifier);
    }

    private static void removeNamedProperty(MapiMessage message, long namedPropertyIdentifier)
    {
        long id = message.findTagByLid((int)namedPropertyIdentifier);
        if (id != 1)
            FollowUpManager.removeProperty(message, id);
    }

    private static void removeCategoryPropertyByName(MapiMessage message, String categoryName)
    {
        long id = message.findTagByName(categoryName);
        if (id != 1)
            FollowUpManager.removeProperty(message, id);
    }

    private static void applyFlagRequest(MapiMessage message, String flagRequest, long flags, boolean complete)
    {
        if (!StringHelper.isNullOrEmpty(flagRequest))
            // set dispidFlagRequest property.
            message.setNamedStringProperty(flagRequest, 34096, FollowUpManager.taskPropertySetId);

        FollowUpManager.applyFlagState(message, 0, flags, complete);
    }

    private static void applyFlagState(MapiMessage message, int flagIconIndex, long flags, boolean completed)
    {
        message.setLongPropertyById(flagIconIndex, 34240, taskPropertySetId);

        if ((flags & 4294967295L) != 0)
            message.setLongProperty(237699075L, flags & 4294967295L);

        if (completed)
            FollowUpManager.markAsCompleted(message);
        else
            // set PR_FLAG_STATUS to "Follow-up".
            message.setLongProperty(277872643L /* PR_FLAG_STATUS */, 2L /* follow up */);
    }

    private static void setStartAndDueDates(MapiMessage message, DateTime startDate, DateTime dueDate)
    {
        if (DateTime.op_Inequality(startDate, DateTime.MinValue))
        {
            // use only DD/MM/YYYY of the date.
            DateTime temp = new DateTime(startDate.getYear(), startDate.getMonth(), startDate.getDay());
            message.setDatePropertyById(FollowUpManager.toUtcKind(temp), 33028, FollowUpManager.datePropertySetId);
            message.setDatePropertyById(temp.toUniversalTime().Clone(), 34070, FollowUpManager.taskPropertySetId);
        }
        else
            FollowUpManager.removeNamedProperty(message, 33028);

        if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
        {
            // use only DD/MM/YYYY of the date.
            DateTime temp = new DateTime(dueDate.getYear(), dueDate.getMonth(), dueDate.getDay());
            message.setDatePropertyById(FollowUpManager.toUtcKind(temp), 33029, FollowUpManager.datePropertySetId);
            message.setDatePropertyById(temp.toUniversalTime().Clone(), 34071, FollowUpManager.taskPropertySetId);
        }
        else
            FollowUpManager.removeNamedProperty(message, 33029);
    }

    private static void setReminderTime(MapiMessage message, DateTime reminderTime)
    {
        if (DateTime.op_Inequality(reminderTime, DateTime.MinValue))
        {
            message.setBooleanPropertyByLid(true, 34051L, FollowUpManager.taskPropertySetId);

            message.setDatePropertyById(reminderTime.toUniversalTime().Clone(), 34050, FollowUpManager.taskPropertySetId);

            if ((message.getFlags() & 8L) == 8L)
                message.setDateTimeProperty(3145792L, reminderTime.Clone());
        }
        else
        {
            if (message.findTagByLid(34051) != 1)
                message.setBooleanPropertyById(false, 34051, FollowUpManager.taskPropertySetId);
        }
    }

    private static DateTime toUtcKind(DateTime date)
    {
        return DateTime.specifyKind(date.Clone(), DateTimeKind.Utc);
    }
}
