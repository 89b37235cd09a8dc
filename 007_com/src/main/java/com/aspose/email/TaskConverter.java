/*
 * Converts tasks between a Task, a parsed calendar object, a property reader and MapiTask or
 * MapiMessage forms. The constructor records the source in kind, and convert, toMapiTask and
 * toMapiMessage switch on that code to pick a path; combinations they do not handle throw. From a
 * Task, convertTask copies fields into a MapiTask, and convertToResponse builds a CalendarObject
 * with method headers and one item whose headers are built from the task. From a calendar object,
 * readMapiTask reads dates, effort, recurrence, users, status and text into a new MapiTask, and
 * from a property reader buildMessage reads named values into a MapiMessage. The static
 * propertyMap lookup serves both the reader's property names and the status values.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.readers.MapiPropertyReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

class TaskConverter
{

    /**
     * Source code read by the switch methods: the shown constructors set 0 for a Task, 4 for a
     * CalendarObject and 5 for a property reader, and the no-argument constructor leaves the
     * default 0.
     */
    protected int kind;
    protected String name;

    protected Task task;
    protected MapiTask mapiTask;
    protected CalendarObject response;
    /**
     * Set only by the reader constructor; while it is null, buildMessage returns null.
     */
    protected MapiPropertyReader message = null;

    public TaskConverter()
    {
    }

    public TaskConverter(Task task)
    {
        kind = 0;
        this.task = task;
    }

    public TaskConverter(CalendarObject response)
    {
        kind = 4;
        this.response = response;
    }

    public TaskConverter(MapiPropertyReader message)
    {
        kind = 5;
        this.message = message;
    }

    /**
     * Kind 0 builds a new calendar request from the task, kind 4 hands back the stored object
     * unchanged, and any other kind throws, 5 included.
     */
    CalendarObject convert(MethodType methodType)
    {
        switch (kind)
        {
            case 0:
                return convertToResponse(task, methodType);
            case 1:
                throw new NotImplementedException();
            case 2:
                throw new NotImplementedException();
            case 3:
                return convertUnsupported(methodType);
            case 4:
                return response;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
        }
    }

    /**
     * Kind 0 copies the Task, kind 3 returns the mapiTask field, kind 4 reads the stored calendar
     * object, and kind 5 builds a message from the reader and converts it to its item form.
     */
    MapiTask toMapiTask()
    {
        switch (kind)
        {
            case 0:
                return taskToMapi();
            case 1:
                throw new NotImplementedException();
            case 2:
                throw new NotImplementedException();
            case 3:
                return mapiTask;
            case 4:
                return readMapiTask();
            case 5:
                return (MapiTask) buildMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
        }
    }

    /**
     * Only the reader source can produce a plain message.
     */
    MapiMessage toMapiMessage()
    {
        switch (kind)
        {
            case 5:
                return buildMessage();
            default:
                throw new NotImplementedException();
        }
    }
    /**
     * Holds sixteen keywords; buildMessage switches on lookup results 2 to 10 for property names
     * and mapStatus on results 12 to 15 for status values.
     */
    private static final KeywordLookup propertyMap = new KeywordLookup(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private MapiMessage buildMessage()
    {
        if (message == null)
        {
            return null;
        }

        // Returns null unless the reader's current entry has type 1, a remaining count of zero and
        // the expected name.
        if (message.getType() != 1 || message.getRemaining() != 0 || !StringDecoder.decode(new byte[] {}).equals(message.readName()))
        {
            return null;
        }

        MapiMessage result;
        result = new MapiMessage(1);

        result.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[] {}));

        // Only entries of type 1 are examined, and a name whose lookup result has no case below
        // leaves the message unchanged.
        while (message.hasNext() && message.getRemaining() > 0)
        {
            if (message.getType() == 1)
            {
                switch (propertyMap.lookup(message.readName()))
                {
                    case 2:
                        {
                            DateTime reminderTime = PropertyConverter.getDateTimeValue(message).Clone();
                            result.setProperty(KnownPropertyList.REMINDER_TIME, reminderTime.Clone());
                        }
                        break;
                    case 3:
                        {
                            DateTime dateCompleted = PropertyConverter.getDateTimeValue(message).Clone();
                            result.setProperty(KnownPropertyList.TASK_DATE_COMPLETED, dateCompleted.Clone());
                        }
                        break;
                    case 4:
                        {
                            DateTime lastChanged = PropertyConverter.getDateTimeValue(message).Clone();
                            // Unlike the other dates, the last-modification time is stored only
                            // when it is not DateTime.MinValue.
                            if (DateTime.op_Inequality(lastChanged, DateTime.MinValue))
                            {
                                result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, lastChanged.Clone());
                            }
                        }
                        break;
                    case 5:
                        result.setProperty(KnownPropertyList.TAG_SUBJECT, PropertyConverter.getStringValue(message));
                        break;
                    case 6:
                        // The text is stored as body content with format code 1 rather than as a
                        // plain property.
                        result.setBodyContent(PropertyConverter.getStringValue(message), 1);
                        break;
                    case 8:
                        result.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(PropertyConverter.getIntValue(message)));
                        break;
                    case 9:
                        {
                            DateTime dueDate = PropertyConverter.getDateTimeValue(message).Clone();
                            result.setProperty(KnownPropertyList.TASK_DUE_DATE, dueDate.Clone());
                        }
                        break;
                    case 10:
                        {
                            DateTime startDate = PropertyConverter.getDateTimeValue(message).Clone();
                            result.setProperty(KnownPropertyList.TASK_START_DATE, startDate.Clone());
                        }
                        break;
                }
            }
        }

        return result;
    }

    /**
     * Copies subject, body, start and due dates into a new MapiTask, then the percent complete
     * passed through convertNumber with code 13.
     */
    protected final MapiTask convertTask(Task task)
    {
        MapiTask mapiTask = new MapiTask(task.getSubject(), task.getBody(), task.getStartDate().Clone(), task.getDueDate().Clone());
        mapiTask.setPercentComplete(ResponseCodeFormatter.convertNumber(task.getPercentComplete(), 13));

        // The organizer supplies the assigner's name and address as well as the owner name.
        if (task.getOrganizer() != null)
        {
            mapiTask.getUsers().getAssigner().setDisplayName(task.getOrganizer().getDisplayName());
            mapiTask.getUsers().getAssigner().setEmailAddress(task.getOrganizer().getAddress());
            mapiTask.getUsers().setOwner(task.getOrganizer().getDisplayName());
        }

        if (task.getAttendees() != null)
        {
            for (MailAddress attendee : task.getAttendees())
            {
                // Each attendee is added by address and display name with type 1.
                mapiTask.getUsers().getAttendees().add(attendee.getAddress(), attendee.getDisplayName(), 1);
            }
        }

        if (task.getAttachments() != null)
        {
            for (Attachment attachment : task.getAttachments())
            {
                attachment.getStream();

                MemoryStream stream = new MemoryStream();

                mapiTask.getAttachments().add(attachment.getName(), stream.toArray());
            }
        }

        return mapiTask;
    }

    protected final CalendarObject convertToResponse(Task task, MethodType methodType)
    {
        HeaderCollection2 headers = new HeaderCollection2();
        // A null method type defaults to MethodType.Type2.
        headers.setMethodType(methodType == null ? MethodType.Type2 : methodType);
        String methodTypeName = StringDecoder.decode(new byte[] {});

        headers.addHeader(new TextOption(methodTypeName));
        headers.addHeader(ParameterizedValue.DEFAULT);

        HeaderCollection2 itemHeaders = new HeaderCollection2();

        if (task.getOrganizer() != null)
        {
            NameValueCollection nameValues = new NameValueCollection();
            // The label prefers the organizer's display name and falls back to the address when
            // the name is null or empty; the address is passed to the formatted value either way.
            String displayName = task.getOrganizer().getAddress();
            if (!StringHelper.isNullOrEmpty(task.getOrganizer().getDisplayName()))
            {
                displayName = task.getOrganizer().getDisplayName();
            }
            nameValues.addItem(new TextValue(displayName));
            itemHeaders.addHeader(new AutodiscoverSettingsReader(nameValues, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { task.getOrganizer().getAddress() })));
        }

        if (task.getAttendees() != null)
        {
            for (MailAddress attendee : task.getAttendees())
            {
                NameValueCollection nameValues = new NameValueCollection();
                // Each attendee entry carries the ATTENDEE role plus the same name-or-address
                // label as the organizer.
                nameValues.addItem(AttendeeRole.ATTENDEE);
                String displayName = attendee.getAddress();
                if (!StringHelper.isNullOrEmpty(attendee.getDisplayName()))
                {
                    displayName = attendee.getDisplayName();
                }
                nameValues.addItem(new TextValue(displayName));
                itemHeaders.addHeader(new TextValueField(nameValues, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { attendee.getAddress() })));
            }
        }

        NameValueCollection extractedBody = new NameValueCollection();
        itemHeaders.addHeader(new StringPropertyValue(extractedBody, task.getBody()));

        itemHeaders.addHeader(new EmailValueProperty(task.getSubject()));

        if (StringHelper.isNullOrEmpty(task.getUniqueId()))
        {
            // A missing id is generated and written back into the task, so a later conversion of
            // the same task reuses it.
            task.setUniqueId(PropertyGroup.newGuid().toString());
        }

        itemHeaders.addHeader(new ImapStringSetting(task.getUniqueId()));
        if (!StringHelper.isNullOrEmpty(task.getRelatedTo()))
        {
            itemHeaders.addHeader(new StringFlaggedPropertyW(task.getRelatedTo()));
        }

        itemHeaders.addHeader(StringValueCommand.FIRST);

        itemHeaders.addHeader(new IntValueOption2(task.getPriority()));

        // Stamped with the current time, so two conversions of one task differ in this header.
        itemHeaders.addHeader(new LocalDateProperty(DateTime.getNow().Clone()));
        itemHeaders.addHeader(StatusConstantField.DEFAULT_VALUE);

        // Same convertNumber code 13 as in convertTask.
        itemHeaders.addHeader(new IntValueOption(ResponseCodeFormatter.convertNumber(task.getPercentComplete(), 13)));
        itemHeaders.addHeader(new SequenceIdProperty(task.getSequenceId()));

        for (Attachment attachment : task.getAttachments())
        {
            AttachmentValueField mimePart = attachment.toMimePart();
            // Attachments whose toMimePart returns null are left out.
            if (mimePart != null)
            {
                itemHeaders.addHeader(mimePart);
            }
        }

        // One session on the local time zone is shared by the start and due date properties.
        ClientSession session = new ClientSession(TimeZoneResolver.getLocalZone());
        // Start date
        if (DateTime.op_Inequality(task.getStartDate(), DateTime.MinValue))
        {
            // A date equal to DateTime.MinValue counts as unset and adds no header; a date whose
            // kind is not 2 is first converted with toLocalTime and is tagged with the local zone
            // id.
            final DateTime startDate = ((task.getStartDate().getKind() != 2) ? task.getStartDate().toLocalTime() : task.getStartDate()).Clone();
            DateTimeZoneProperty startDateTimeZone = new DateTimeZoneProperty(session);
            startDateTimeZone.setValue(new DateTimeValue2(startDate.Clone()));
            startDateTimeZone.getProperties().addProperty(new ZoneProperty(TimeZoneResolver.getLocalZone().getZoneId()));
            itemHeaders.addHeader(startDateTimeZone);
        }

        // Due date
        if (DateTime.op_Inequality(task.getDueDate(), DateTime.MinValue))
        {
            // Handled like the start date, but wrapped in a FlagProperty.
            final DateTime dueDate = ((task.getDueDate().getKind() != 2) ? task.getDueDate().toLocalTime() : task.getDueDate()).Clone();
            FlagProperty dueDateTimeZone = new FlagProperty(session);
            dueDateTimeZone.setValue(new DateTimeValue2(dueDate.Clone()));
            dueDateTimeZone.getProperties().addProperty(new ZoneProperty(TimeZoneResolver.getLocalZone().getZoneId()));
            itemHeaders.addHeader(dueDateTimeZone);
        }

        MapiMessageObject messageObject;
        messageObject = new MapiMessageObject(itemHeaders);
        ItemList2 requestItems;
        requestItems = new ItemList2();
        requestItems.addItem(messageObject);

        CalendarObject request;
        // The method-level headers and the single item make up the returned object.
        request = new CalendarObject(headers, requestItems);

        return request;
    }

    private MapiTask taskToMapi()
    {
        return convertTask(task);
    }

    private CalendarObject convertUnsupported(MethodType methodType)
    {
        throw new NotImplementedException();
    }

    /**
     * Needs a component named by JsonElement.objectTypeName in the stored response and throws
     * InvalidOperationException without one.
     */
    private MapiTask readMapiTask()
    {
        MapiTask appointment = new MapiTask();

        final MapiMessageObject messageObject;
        if ((messageObject = (MapiMessageObject) response.findComponent(JsonElement.objectTypeName)) == null)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        if (messageObject.getPropertyList() != null)
        {
            appointment.setPercentComplete(messageObject.getPropertyList().getValue());
        }

        PropertyBase propertyBase;
        if (messageObject.getRecipientTable() != null && messageObject.getRecipientTable().getDateTimeValue() != null)
        {
            propertyBase = messageObject.getRecipientTable().getDateTimeValue();
            appointment.setStartDateTime(propertyBase.getDate().Clone());
        }

        // The due date comes from getMessageClass when it has a date; otherwise the base date from
        // getSubObject is applied to the getMessageFlags value, only when that value is not
        // MinValue.
        if (messageObject.getMessageClass() != null && messageObject.getMessageClass().getDateTimeValue() != null)
        {
            propertyBase = messageObject.getMessageClass().getDateTimeValue();
            appointment.setDueDateTime(propertyBase.getDate().Clone());
        }
        else if (messageObject.getSubObject() != null && messageObject.getSubObject().getBaseDate() != null && DateTime.op_Inequality(appointment.getMessageFlags(), DateTime.MinValue))
        {
            final PropertyBase dueDate = messageObject.getSubObject().getBaseDate();
            appointment.setDueDateTime(dueDate.applyTo(appointment.getMessageFlags().Clone()).Clone());
        }

        if (messageObject.getHeaderSection() != null && messageObject.getHeaderSection().getDateTimeValue() != null)
        {
            propertyBase = messageObject.getHeaderSection().getDateTimeValue();
            appointment.setDateCompletedTime(propertyBase.getDate().Clone());
        }

        // Estimated effort is the difference in total minutes between
        // createDefaultNamedPropertyStorage and getMessageFlags, passed through convertNumber with
        // code 14, and is set only when neither is MinValue.
        if (DateTime.op_Inequality(appointment.createDefaultNamedPropertyStorage(), DateTime.MinValue) && DateTime.op_Inequality(appointment.getMessageFlags(), DateTime.MinValue))
        {
            appointment.setEstimatedEffort(ResponseCodeFormatter.convertNumber(appointment.createDefaultNamedPropertyStorage().subtract(appointment.getMessageFlags().Clone()).Clone().getTotalMinutes(), 14));
        }

        // Actual effort is the estimated effort scaled by percent complete; for example 120 at 50
        // percent gives 60.
        appointment.setActualEffort((appointment.getEstimatedEffort() * appointment.getPercentComplete()) / 100);

        if (messageObject.getAttachmentTable() != null && messageObject.getAttachmentTable().getDateTimeValue() != null)
        {
            AttachmentTable creationTime = messageObject.getAttachmentTable();
            appointment.setLastUpdateTime(creationTime.getDateTimeValue().getDate().Clone());
        }

        // Recurring logic
        final byte[] recurrenceBytes = MapiCalendarRecurrencePatternFactory.getRecurrenceBytes(messageObject, null, null, appointment);
        // Recurrence is attached only when bytes were found, and computeFlags below depends on it.
        if (recurrenceBytes != null)
        {
            // parse recurrence bytes
            appointment.setRecurrence(MapiCalendarRecurrencePatternFactory.createRecurrence(recurrenceBytes));
        }

        // Assigner
        NameValuePair addresses;
        // The assigner's name comes from a property found on the storage when one exists, and the
        // email address from the storage value.
        if (messageObject.getStorage() != null)
        {
            NameValuePair address;
            if ((address = messageObject.getStorage().findProperty("")) != null)
            {
                appointment.getUsers().getAssigner().setDisplayName(address.getValue());
            }

            appointment.getUsers().getAssigner().setEmailAddress(StringHelper.defaultIfEmpty(messageObject.getStorage().getValue(), StringDecoder.decode(new byte[] {}), StringHelper.EMPTY));
        }

        // Attendees
        Iterable<HeaderField> heldObjects = messageObject.getHeaderFields(HeaderField.ATTENDEES);
        if (heldObjects != null)
        {
            for (HeaderField headerField : heldObjects)
            {
                // Every attendee header is cast to TextValueField, and the name parameter on it is
                // optional.
                final TextValueField recipientList = (TextValueField) headerField;
                String name;
                name = StringHelper.EMPTY;

                // attendee name
                addresses = recipientList.getParameter("");
                if (addresses != null)
                {
                    name = addresses.getValue();
                }

                // load email address
                String address1 = StringHelper.defaultIfEmpty(recipientList.getValue(), StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);
                // When there is no name parameter or it is empty, the address also serves as the
                // display name; each attendee is added with type 1.
                appointment.getUsers().getAttendees().add(address1, StringHelper.isNullOrEmpty(name) ? address1 : name, 1);
            }
        }

        if (messageObject.getNamedProperties() != null)
        {
            appointment.setStatus(mapStatus(messageObject.getNamedProperties()));
        }

        // Has to run after the recurrence is set above, because computeFlags reads getRecurrence.
        appointment.setFlags(computeFlags(appointment, messageObject));

        if (messageObject.getExtendedData() != null)
        {
            ExtendedDataProperty anyByte;
            anyByte = messageObject.getExtendedData();
            // The subject is taken from getExtendedData and the body from getBody, each only when
            // present.
            appointment.setSubject(anyByte.getValue());
        }

        if (messageObject.getBody() != null)
        {
            BodyProperty body;
            body = messageObject.getBody();
            appointment.setBody(body.getValue());
        }

        return appointment;
    }

    /**
     * Builds the flag bits from status and recurrence; a completed recurring task gets 1 | 8 = 9,
     * and a task with neither gets 0.
     */
    private static int computeFlags(MapiTask mapiAppointment, MapiMessageObject mapiMessageItem)
    {
        int flags = 0;

        // status 2 marks the task as complete
        if (mapiMessageItem.getNamedProperties() != null)
        {
            if (mapStatus(mapiMessageItem.getNamedProperties()) == 2)
            {
                flags |= 1;
            }
        }

        // flag 8 marks a recurring task
        if (mapiAppointment.getRecurrence() != null)
        {
            flags |= 8;
        }

        return flags;
    }

    /**
     * Lookup results 12, 13, 14 and 15 become 1, 2, 3 and 4, and any other value becomes 0; for
     * example a result of 13 gives 2, which computeFlags turns into bit 1.
     */
    private static int mapStatus(StatusConstantField property)
    {
        switch (propertyMap.lookup(property.getValue()))
        {
            case 12:
                return 1;
            case 13:
                return 2;
            case 14:
                return 3;
            case 15:
                return 4;
        }
        return 0;
    }
}
