/*
 * Converts a task between four forms: a Task object, a MapiTask, a calendar component holding a
 * to-do item, and an HTML element tree with the byte buffer its values are read from. Each
 * constructor stores its source in one field and sets kind. The toCalendar, toMapiTask, toTask and
 * toMapiMessage methods switch on kind, and either return the stored source or build the requested
 * form from it. Calendar output is built as content lines around a single TaskItem, and calendar
 * input is read back field by field from that TaskItem. Element names and status text become
 * integer codes through the shared static lookup map.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CalendarConverter
{
    /**
     * Selects the source form: 0 for a Task, 3 for a MapiTask, 4 for a calendar component, 5 for
     * an element tree with its bytes; every to* method switches on this value.
     */
    protected int kind;
    protected String text;
    protected Task task;
    protected MapiTask mapiTask;
    protected CalendarComponent2 calendar;
    /**
     * Element tree and the raw bytes its children parse their values from; buildMapiMessage
     * returns null unless both are non-null.
     */
    protected HtmlElement element = null;
    protected byte[] data = null;
    /**
     * Set as the context of the message that buildMapiMessage creates.
     */
    private SignedPayload checksummedValue;

    public CalendarConverter()
    {
    }

    /**
     * Kind 0: toTask returns this task as it is, while toCalendar and toMapiTask build new objects
     * from it.
     */
    public CalendarConverter(Task task)
    {
        kind = 0;
        this.task = task;
    }

    public CalendarConverter(CalendarComponent2 calendar)
    {
        kind = 4;
        this.calendar = calendar;
    }

    /**
     * Kind 5: only toMapiTask and toMapiMessage handle this kind, and both go through
     * buildMapiMessage.
     */
    public CalendarConverter(HtmlElement element, byte[] data, SignedPayload checksummedValue)
    {
        kind = 5;
        this.element = element;
        this.data = data;
        this.checksummedValue = checksummedValue;
    }

    /**
     * Kind 0 builds a new calendar from the task, kind 3 delegates to the stored MapiTask (null
     * when none is stored), and kind 4 returns the stored calendar object rather than a new one.
     * Kind 5 and unknown values throw AsposeArgumentOutOfRangeException.
     */
    CalendarComponent2 toCalendar(AuthMechanism authMechanism)
    {
        switch (kind)
        {
            case 0:
                // The authMechanism is passed through; buildCalendar replaces a null value with
                // AuthMechanism.login.
                return buildCalendar(task, authMechanism);
            case 1:
                throw new NotImplementedException();
            case 2:
                throw new NotImplementedException();
            case 3:
                return calendarFromMapiTask(authMechanism);
            case 4:
                return calendar;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
        }
    }

    /**
     * Kind 0 copies the Task into a new MapiTask, kind 3 returns the stored one, kind 4 reads the
     * calendar's to-do item, and kind 5 builds a MapiMessage from the element tree and casts its
     * item view to MapiTask.
     */
    MapiTask toMapiTask()
    {
        switch (kind)
        {
            case 0:
                return toMapiTaskFromTask();
            case 1:
                throw new NotImplementedException();
            case 2:
                throw new NotImplementedException();
            case 3:
                return mapiTask;
            case 4:
                return convertCalendarTask();
            case 5:
                return (MapiTask) buildMapiMessage().toMapiMessageItem();

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
        }
    }

    /**
     * Only kinds 0 and 4 produce a task: the stored task is returned directly, or the calendar is
     * converted through convertCalendar.
     */
    Task toTask()
    {
        switch (kind)
        {
            case 0:
                return task;
            case 1:
                throw new NotImplementedException();
            case 2:
                throw new NotImplementedException();
            case 3:
                throw new NotImplementedException();
            case 4:
                return convertCalendar(calendar);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
        }
    }

    /**
     * Only kind 5 is handled and every other kind throws NotImplementedException; the result is
     * null when buildMapiMessage rejects the element tree.
     */
    MapiMessage toMapiMessage()
    {
        switch (kind)
        {
            case 5:
                return buildMapiMessage();
            default:
                throw new NotImplementedException();
        }
    }

    /**
     * Builds a message only when element and data are both set and the root element's name equals
     * a fixed decoded name; otherwise returns null. Each child's name is turned into a code by
     * lookup, and the child's value is parsed out of data as a date, integer or text, then stored
     * as the matching property.
     */
    private MapiMessage buildMapiMessage()
    {
        if (element != null && data != null)
        {
            if (StringDecoder.decode(new byte[]{}).equals(element.getName()))
            {
                MapiMessage mapiMessage = new MapiMessage(1);
                mapiMessage.setContext(checksummedValue);
                // The message class is a fixed value rather than one taken from the element tree.
                mapiMessage.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));
                for (HtmlElement child : element.getChildren())
                {
                    // Children whose code has no case here, such as 1 or 7, are skipped.
                    switch (lookup.codeOf(child.getName()))
                    {
                        case 0:
                        {
                            // Code 0 children give a list of names that become the message
                            // categories; a null or empty list leaves the categories unset.
                            String[] recipientNames = child.getRecipientNames(data);
                            if (recipientNames != null && recipientNames.length > 0)
                                mapiMessage.setCategories(recipientNames);
                            break;
                        }

                        case 2:
                        {
                            // Each parsed date is cloned, so the message holds its own instance
                            // rather than the one the parser returned.
                            DateTime dateTime2 = child.parseDateValue(data).Clone();
                            mapiMessage.setProperty(KnownPropertyList.REMINDER_TIME, dateTime2.Clone());
                            break;
                        }

                        case 3:
                        {
                            DateTime dateTime3 = child.parseDateValue(data).Clone();
                            mapiMessage.setProperty(KnownPropertyList.TASK_DATE_COMPLETED, dateTime3.Clone());
                            break;
                        }

                        case 4:
                        {
                            DateTime dateTime4 = child.parseDateValue(data).Clone();
                            // Only the last-modification date treats DateTime.MinValue as absent
                            // and skips it; the other date codes store whatever value was parsed.
                            if (DateTime.op_Inequality(dateTime4, DateTime.MinValue))
                                mapiMessage.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dateTime4.Clone());
                            break;
                        }

                        case 5:
                            mapiMessage.setProperty(KnownPropertyList.TAG_SUBJECT, child.decodeText(data));
                            break;

                        case 6:
                            // The text is HTML-unescaped before it becomes the body, so an entity
                            // such as &amp; is stored as &.
                            mapiMessage.setBodyContent(HttpUtility.unescapeHtml(child.decodeText(data)), 1);
                            break;

                        case 8:
                            // Priority is parsed from the bytes as an integer and stored as it is.
                            mapiMessage.setProperty(KnownPropertyList.PRIORITY, child.parseIntValue(data));
                            break;

                        case 9:
                        {
                            DateTime dateTime5 = child.parseDateValue(data).Clone();
                            mapiMessage.setProperty(KnownPropertyList.TASK_DUE_DATE, dateTime5.Clone());
                            break;
                        }

                        case 10:
                        {
                            DateTime dateTime6 = child.parseDateValue(data).Clone();
                            mapiMessage.setProperty(KnownPropertyList.TASK_START_DATE, dateTime6.Clone());
                            break;
                        }
                    }
                }

                return mapiMessage;
            }

            return null;
        }

        return null;
    }

    /**
     * Creates a MapiTask from the subject, body, start and due dates, then copies the percent
     * complete, the organizer as assigner and owner, the attendees and the attachment bytes. A
     * null organizer, attendee list or attachment list is skipped.
     */
    protected final MapiTask convertTask(Task task)
    {
        MapiTask result = new MapiTask(task.getSubject(), task.getBody(), task.getStartDateTime().Clone(), task.getDueDateTime().Clone());
        result.setPercentComplete(TypeConverter.convert(Float.valueOf(task.getPercentComplete()), 13));
        if (task.getOrganizer() != null)
        {
            result.getUsers().getAssigner().setDisplayName(task.getOrganizer().getDisplayName());
            result.getUsers().getAssigner().setEmailAddress(task.getOrganizer().getAddress());
            // The owner receives the organizer's display name, not its address.
            result.getUsers().setOwner(task.getOrganizer().getDisplayName());
        }

        if (task.getAttendees() != null)
        {
            // Each attendee is added with its address, its display name and role value 1.
            for (MailAddress item : task.getAttendees())
                result.getUsers().getAttendees().add(item.getAddress(), item.getDisplayName(), 1);
        }

        if (task.getAttachments() != null)
        {
            for (Attachment item2 : task.getAttachments())
            {
                // Each attachment stream is copied in 4096-byte chunks until read returns 0 or
                // less. A null stream gives an empty byte array, and the stream is not rewound
                // first, so only bytes from its current position onward are copied.
                byte[] buffer = new byte[4096];
                Stream stream = item2.getStream();
                MemoryStream memoryStream = new MemoryStream();
                int num;
                while (stream != null && (num = stream.read(buffer, 0, buffer.length)) > 0)
                    memoryStream.write(buffer, 0, num);
                result.getAttachments().add(item2.getName(), memoryStream.toArray());
            }
        }

        return result;
    }

    /**
     * Builds a calendar whose outer collection holds a message-class property and an empty value,
     * and whose inner collection becomes the single TaskItem. Inner lines are added in this order:
     * organizer, attendees, body, subject, unique id, related-to, a fixed attribute, priority,
     * current timestamp, status, percent complete, sequence id, attachments, start, due, HTML body
     * and location.
     */
    protected final CalendarComponent2 buildCalendar(Task task, AuthMechanism authMechanism)
    {
        ContentLineCollection contentLineCollection = new ContentLineCollection();
        // A null authMechanism falls back to AuthMechanism.login.
        contentLineCollection.setAuthMechanism(authMechanism == null ? AuthMechanism.login : authMechanism);
        String decode = StringDecoder.decode(new byte[]{});
        contentLineCollection.add(new MessageClassProperty(decode));
        contentLineCollection.add(ValueWithParameters.EMPTY);
        ContentLineCollection contentLineCollection2 = new ContentLineCollection();
        if (task.getOrganizer() != null)
        {
            HeaderCollection2 order = new HeaderCollection2();
            // The organizer line shows the display name when it is non-empty and the address
            // otherwise; the address is also formatted into the line value through a decoded
            // pattern.
            String text = task.getOrganizer().getAddress();
            if (!StringHelper.isNullOrEmpty(task.getOrganizer().getDisplayName()))
                text = task.getOrganizer().getDisplayName();
            order.add(new TextValueItem(text));
            contentLineCollection2.add(new MailAddressHeader(order, StringHelper.format(
                StringDecoder.decode(new byte[]{}), new Object[]{task.getOrganizer().getAddress()})));
        }

        if (task.getAttendees() != null)
        {
            for (MailAddress item : task.getAttendees())
            {
                HeaderCollection2 order2 = new HeaderCollection2();
                // Attendee entries start with FlagOption.first before the name, which the
                // organizer entry does not.
                order2.add(FlagOption.first);
                String text2 = item.getAddress();
                if (!StringHelper.isNullOrEmpty(item.getDisplayName()))
                    text2 = item.getDisplayName();
                order2.add(new TextValueItem(text2));
                contentLineCollection2.add(new TextValue(order2, StringHelper.format(
                    StringDecoder.decode(new byte[]{}), new Object[]{item.getAddress()})));
            }
        }

        HeaderCollection2 order3 = new HeaderCollection2();
        contentLineCollection2.add(new PlainStringArgument(order3, task.getBody()));
        contentLineCollection2.add(new SubjectProperty(task.getSubject()));
        // A missing unique id is generated and written back into the caller's task, so a second
        // build of the same task reuses that id.
        if (StringHelper.isNullOrEmpty(task.getUniqueId()))
            task.setUniqueId(GuidGenerator.newGuid().toString());
        contentLineCollection2.add(new StringProperty2(task.getUniqueId()));
        if (!StringHelper.isNullOrEmpty(task.getRelatedTo()))
            contentLineCollection2.add(new TextParameter(task.getRelatedTo()));
        contentLineCollection2.add(StringAttribute.typeOne);
        contentLineCollection2.add(new PriorityProperty(task.getPriority()));
        // The timestamp is the current time, so two builds of the same task differ in this line.
        contentLineCollection2.add(new DateTimeValue3(DateTime.getNow().Clone()));
        // Status 0 adds no line, each of 1 to 4 adds one fixed PropertyKind constant, and any
        // other value adds nothing.
        if (task.getStatus() != 0)
        {
            switch (task.getStatus())
            {
                case 1:
                    contentLineCollection2.add(PropertyKind.senaryKind);
                    break;
                case 2:
                    contentLineCollection2.add(PropertyKind.quinaryKind);
                    break;
                case 3:
                    contentLineCollection2.add(PropertyKind.quaternaryKind);
                    break;
                case 4:
                    contentLineCollection2.add(PropertyKind.tertiaryKind);
                    break;
            }
        }

        contentLineCollection2.add(new NumericOptionItem(TypeConverter.convert(Float.valueOf(task.getPercentComplete()), 13)));
        contentLineCollection2.add(new LongHeaderValue(task.getSequenceId()));
        for (Attachment item2 : task.getAttachments())
        {
            // Attachments whose toPartData returns null add no line.
            AttachmentContentValue attachmentContentValue = item2.toPartData();
            if (attachmentContentValue != null)
                contentLineCollection2.add(attachmentContentValue);
        }

        // One time-zone object built from the local zone is shared by the start and due lines.
        TimeZoneInfo timeZoneInfo = new TimeZoneInfo(TimeZoneResolver.getLocalZone());
        // A start equal to DateTime.MinValue counts as unset and adds no line. A value of kind 2
        // is used as it is, and any other kind is converted with toLocalTime; either way the line
        // is tagged with the local zone's default name.
        if (DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue))
        {
            DateTime dateTime = (task.getStartDateTime().getKind() != 2 ? task.getStartDateTime().toLocalTime() : task
                .getStartDateTime()).Clone();
            DateStringField dateStringField = new DateStringField(timeZoneInfo);
            dateStringField.setTimestamp(new TimestampProperty(dateTime.Clone()));
            dateStringField.getParameters().add(new FlaggedText(TimeZoneResolver.getLocalZone().getDefault()));
            contentLineCollection2.add(dateStringField);
        }

        // The due date follows the same rules as the start date.
        if (DateTime.op_Inequality(task.getDueDateTime(), DateTime.MinValue))
        {
            DateTime dateTime2 = (task.getDueDateTime().getKind() != 2 ? task.getDueDateTime().toLocalTime() : task
                .getDueDateTime()).Clone();
            DueDateProperty dueDateProperty = new DueDateProperty(timeZoneInfo);
            dueDateProperty.setTimestamp(new TimestampProperty(dateTime2.Clone()));
            dueDateProperty.getParameters().add(new FlaggedText(TimeZoneResolver.getLocalZone().getDefault()));
            contentLineCollection2.add(dueDateProperty);
        }

        // A non-empty HTML body is added as its own text line carrying an encoded header
        // parameter.
        if (!StringHelper.isNullOrEmpty(task.getHtmlBody()))
        {
            HeaderCollection2 order4 = new HeaderCollection2();
            order4.add(new EncodedHeader2(StringDecoder.decode(new byte[]{})));
            contentLineCollection2.add(new TextProperty2(order4, task.getHtmlBody()));
        }

        if (!StringHelper.isNullOrEmpty(task.getLocation()))
            contentLineCollection2.add(new LocationProperty(task.getLocation()));

        // All task lines go into one TaskItem, which is the only item in the calendar's list.
        TaskItem orderItem = new TaskItem(contentLineCollection2);
        ItemList list = new ItemList();
        list.addItem(orderItem);
        return new CalendarComponent2(contentLineCollection, list);
    }

    private MapiTask toMapiTaskFromTask()
    {
        return convertTask(task);
    }

    /**
     * Returns null instead of throwing when no MapiTask is stored.
     */
    private CalendarComponent2 calendarFromMapiTask(AuthMechanism authMechanism)
    {
        if (mapiTask == null)
            return null;
        return mapiTask.toCalendar(authMechanism);
    }

    protected final Task convertCalendar(CalendarComponent2 calendar)
    {
        Task result = new Task();
        TaskItem todo = (TaskItem) this.calendar.getField(CalendarComponent.TODO);
        if (todo == null)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        if (todo.getPercentCompleteField() != null)
            result.setPercentComplete(todo.getPercentCompleteField().getValue());

        if (todo.getStartDateField() != null && todo.getStartDateField().getValue() != null)
            result.setStartDateTime(todo.getStartDateField().getValue().getDateTime().Clone());

        // An explicit due date takes priority. Otherwise a relative due value is resolved against
        // the start date copied above, which is why the start must be read first and must not be
        // MinValue.
        if (todo.getDueDateField() != null && todo.getDueDateField().getValue() != null)
        {
            result.setDueDateTime(todo.getDueDateField().getValue().getDateTime().Clone());
        }
        else if (todo.getRelativeDueDateField() != null && todo.getRelativeDueDateField().getValue() != null
            && DateTime.op_Inequality(result.getStartDateTime(), DateTime.MinValue))
        {
            result.setDueDateTime(todo.getRelativeDueDateField().getValue().resolveWith(result.getStartDateTime().Clone())
                .Clone());
        }

        // The display name comes from the organizer line's parameter when there is one, and falls
        // back to the address. The address is the line value with every occurrence of a fixed
        // decoded string removed.
        if (todo.getOrganizerField() != null)
        {
            String text = StringHelper.EMPTY;
            HeaderValue parameter = todo.getOrganizerField().getParameter("");
            if (parameter != null)
                text = parameter.getValue();
            String text2 = StringHelper.replace(todo.getOrganizerField().getValue(), StringDecoder.decode(new byte[]{}),
                StringHelper.EMPTY);
            result.setOrganizer(new MailAddress(text2, StringHelper.isNullOrEmpty(text) ? text2 : text));
        }

        // Attendees follow the same rules as the organizer: every occurrence of a fixed string is
        // removed from the value, and the address stands in for a missing display name.
        ContentLineCollection contentLineCollection = todo.findItems(ContentLine.ATTENDEE);
        if (contentLineCollection != null)
        {
            for (ContentLine item : contentLineCollection)
            {
                TextValue textValue = (TextValue) item;
                String text3 = StringHelper.EMPTY;
                HeaderValue parameter2 = textValue.getParameter("");
                if (parameter2 != null)
                    text3 = parameter2.getValue();
                String text4 = StringHelper.replace(textValue.getValue(), StringDecoder.decode(new byte[]{}),
                    StringHelper.EMPTY);
                result.getAttendees().addMailAddress(
                    new MailAddress(text4, StringHelper.isNullOrEmpty(text3) ? text4 : text3));
            }
        }

        // Status text maps to status values 1 to 4 through lookup codes 12 to 15, and any other
        // text gives 0.
        if (todo.getStatusField() != null)
            result.setStatus(secondaryStatusCode(todo.getStatusField()));

        if (todo.getSubjectField() != null)
            result.setSubject(todo.getSubjectField().getValue());

        if (todo.getBodyField() != null)
            result.setBody(todo.getBodyField().getValue());

        // Three replacements of fixed decoded strings run in this order; reordering them can
        // change the result when one replacement produces text that a later one searches for.
        ContentLine htmlBodyField = todo.getHtmlBodyField(ContentLine.HTML_BODY_NAME);
        if (htmlBodyField != null && !StringHelper.isNullOrEmpty(htmlBodyField.getValue()))
        {
            result.setHtmlBody(StringHelper.replace(
                StringHelper.replace(
                    StringHelper.replace(htmlBodyField.getValue(), StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{})),
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
        }

        // Lines found under a fixed decoded name are cast to AttachmentContentValue, and any whose
        // toAttachment returns null are dropped.
        for (ContentLine item2 : todo.findItems(StringDecoder.decode(new byte[]{})))
        {
            Attachment attachment = ((AttachmentContentValue) item2).toAttachment();
            if (attachment != null)
                result.getAttachments().addItem(attachment);
        }

        return result;
    }

    private MapiTask convertCalendarTask()
    {
        MapiTask mapiTask = new MapiTask();
        TaskItem todo = (TaskItem) calendar.getField(CalendarComponent.TODO);
        if (todo == null)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        if (todo.getPercentCompleteField() != null)
            mapiTask.setPercentComplete(todo.getPercentCompleteField().getValue());

        if (todo.getStartDateField() != null && todo.getStartDateField().getValue() != null)
            mapiTask.setStartDateTime(todo.getStartDateField().getValue().getDateTime().Clone());

        if (todo.getDueDateField() != null && todo.getDueDateField().getValue() != null)
        {
            mapiTask.setDueDateTime(todo.getDueDateField().getValue().getDateTime().Clone());
        }
        else if (todo.getRelativeDueDateField() != null && todo.getRelativeDueDateField().getValue() != null
            && DateTime.op_Inequality(mapiTask.getStartDateTime(), DateTime.MinValue))
        {
            mapiTask.setDueDateTime(todo.getRelativeDueDateField().getValue()
                .resolveWith(mapiTask.getStartDateTime().Clone()).Clone());
        }

        if (todo.getDateCompletedField() != null && todo.getDateCompletedField().getValue() != null)
            mapiTask.setDateCompletedTime(todo.getDateCompletedField().getValue().getDateTime().Clone());

        // Estimated effort is the span from start to due in minutes, and it is set only when both
        // dates are set; a start of 9:00 and a due of 11:30 give 150.
        if (DateTime.op_Inequality(mapiTask.getDueDateTime(), DateTime.MinValue) && DateTime.op_Inequality(
            mapiTask.getStartDateTime(), DateTime.MinValue))
        {
            mapiTask.setEstimatedEffort(TypeConverter.convert(Double.valueOf(
                mapiTask.getDueDateTime().subtract(mapiTask.getStartDateTime().Clone()).Clone()
                    .getTotalMinutes()), 14));
        }

        // Actual effort scales the estimated effort by percent complete, so 150 minutes at 40
        // percent gives 60. This line must follow both setters above; when either date is missing,
        // the estimated effort is the value the new MapiTask began with.
        mapiTask.setActualEffort(mapiTask.getEstimatedEffort() * mapiTask.getPercentComplete() / 100);
        if (todo.getLastUpdateField() != null && todo.getLastUpdateField().getValue() != null)
            mapiTask.setLastUpdateTime(todo.getLastUpdateField().getValue().getDateTime().Clone());

        byte[] recurrencePattern = MapiCalendarRecurrencePatternFactory.fromAppointment(todo, null, null, mapiTask);
        if (recurrencePattern != null)
            mapiTask.setRecurrence(MapiCalendarRecurrencePatternFactory.readPattern(recurrencePattern));
        if (todo.getOrganizerField() != null)
        {
            HeaderValue parameter = todo.getOrganizerField().getParameter("");
            if (parameter != null)
                mapiTask.getUsers().getAssigner().setDisplayName(parameter.getValue());
            String text = StringHelper.replace(todo.getOrganizerField().getValue(), StringDecoder.decode(new byte[]{}),
                StringHelper.EMPTY);
            // When the assigner has no address type and the address text passes
            // MailMessageUtils.isBase64Text, a fixed address type is set before the address is
            // stored.
            if (mapiTask.getUsers().getAssigner().getAddressType() == null
                && MailMessageUtils.isBase64Text(text))
                mapiTask.getUsers().getAssigner().setAddressType("");
            mapiTask.getUsers().getAssigner().setEmailAddress(text);
        }

        Iterable<ContentLine> contentLineCollection = todo.findItems(ContentLine.ATTENDEE);
        if (contentLineCollection != null)
        {
            for (ContentLine item : contentLineCollection)
            {
                TextValue textValue = (TextValue) item;
                // Every attendee gets role 1, and the address stands in for a missing display
                // name.
                int role = 1;
                String text = StringHelper.EMPTY;
                HeaderValue parameter = textValue.getParameter("");
                if (parameter != null)
                    text = parameter.getValue();
                String text2 = StringHelper.replace(textValue.getValue(), StringDecoder.decode(new byte[]{}),
                    StringHelper.EMPTY);
                mapiTask.getUsers().getAttendees().add(text2, StringHelper.isNullOrEmpty(text) ? text2 : text,
                    role);
            }
        }

        if (todo.getStatusField() != null)
            mapiTask.setStatus(primaryStatusCode(todo.getStatusField()));
        mapiTask.setFlags(computeFlags(mapiTask, todo));
        if (todo.getSubjectField() != null)
            mapiTask.setSubject(todo.getSubjectField().getValue());

        if (todo.getBodyField() != null)
            mapiTask.setBody(todo.getBodyField().getValue());

        return mapiTask;
    }

    /**
     * Sets the value 1 when the status maps to 2, and adds 8 when a recurrence exists. For
     * example, a recurring task whose status text has lookup code 13 gives 1 | 8 = 9.
     */
    private static int computeFlags(MapiTask mapiTask, TaskItem taskItem)
    {
        int num = 0;
        if (taskItem.getStatusField() != null && primaryStatusCode(taskItem.getStatusField()) == 2)
            num |= 1;
        if (mapiTask.getRecurrence() != null)
            num |= 8;
        return num;
    }

    /**
     * Maps status text through lookup: codes 12, 13, 14 and 15 give 1, 2, 3 and 4, and any other
     * code gives 0.
     */
    private static int primaryStatusCode(PropertyKind propertyKind)
    {
        int codeOf = lookup.codeOf(propertyKind.getValue());
        switch (codeOf)
        {
            case 12:
                return 1;
            case 13:
                return 2;
            case 14:
                return 3;
            case 15:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Uses the same mapping as primaryStatusCode; convertCalendar uses it to fill a Task, while
     * the MapiTask path uses primaryStatusCode.
     */
    private static int secondaryStatusCode(PropertyKind propertyKind)
    {
        int codeOf = lookup.codeOf(propertyKind.getValue());
        switch (codeOf)
        {
            case 12:
                return 1;
            case 13:
                return 2;
            case 14:
                return 3;
            case 15:
                return 4;
            default:
                return 0;
        }
    }

    // Maps element and status names to the codes used in the switches above
    private static final FieldMap lookup = new FieldMap(StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
}
