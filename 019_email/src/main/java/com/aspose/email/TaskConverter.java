/*
 * Converts a task between three source forms: a Task object, a parsed calendar content block, or a
 * markup node with its raw record bytes. Each constructor stores its source and sets sourceType,
 * and toContent, toMapiTask and toMapiMessage switch on that code to pick a path. Task sources go
 * through copyTask or taskToContent, content blocks are read back into a MapiTask by readMapiTask,
 * and markup sources become a MapiMessage in buildMessage. The static propertyTypes table supplies
 * the positions that both buildMessage and mapStatusCode switch on.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Internal class that converts a Task object between different formats.
 *
 */
class TaskConverter {
    /**
     * Picks which stored source the conversion methods read: the constructors set 0 for a Task, 4
     * for a content block and 5 for a markup node, and the no-argument constructor leaves it at 0.
     */
    protected int sourceType;

    protected String label;

    /**
     * The task, if the object is constructed from a task.
     */
    protected Task task;

    /**
     * The MAPI task object from which tasks can be created.
     */
    protected MapiTask mapiTask;

    /**
     * The content object from which tasks can be created.
     */
    protected HeaderBlock mapiContent;

    /**
     * Root node for source type 5; buildMessage checks its name and reads each of its children as
     * one task property.
     */
    protected MarkupNode markupNode = null;

    /**
     * Byte buffer that the markup nodes read their values from; every read in buildMessage passes
     * it along.
     */
    protected byte[] recordData = null;

    /**
     * Stored only to be attached as the state object of the message built from markup.
     */
    private SignedPayload dataSource;

    /**
     * Creates a new instance of this class.
     */
    public TaskConverter() {
    }

    public TaskConverter(Task task) {
        sourceType = 0;
        this.task = task;
    }

    public TaskConverter(HeaderBlock mapiContent) {
        sourceType = 4;
        this.mapiContent = mapiContent;
    }

    /**
     * The three parts are kept as given; buildMessage later returns null when the node or the
     * bytes are null.
     */
    public TaskConverter(MarkupNode markupNode, byte[] recordData, SignedPayload dataSource) {
        sourceType = 5;
        this.markupNode = markupNode;
        this.recordData = recordData;
        this.dataSource = dataSource;
    }

    /**
     * Converts this object to a content object.
     *
     * @return An object of type HeaderBlock.
     */
    HeaderBlock toContent(ProtocolType protocolType) {
        // A content source is returned unchanged, a Task source is built into content, and code 3
        // is delegated to the held MAPI task; codes 1 and 2 throw NotImplementedException, and any
        // other code, 5 included, throws the out-of-range exception.
        switch (sourceType) {
            case 0:
                return taskToContent(task, protocolType);
            case 1:
                throw new NotImplementedException();
            case 2:
                throw new NotImplementedException();
            case 3:
                return getDelegateContent(protocolType);
            case 4:
                return mapiContent;
            default: {
                throw new AsposeArgumentOutOfRangeException(
                    "Unexpected value is discovered: {0}", sourceType);
            }
        }
    }

    /**
     * Converts this object to a MAPI task object.
     *
     * @return An object of type MapiTask.
     */
    MapiTask toMapiTask() {
        // Unlike toContent, code 5 is accepted here: the message built from markup is turned into
        // its typed item and cast to MapiTask.
        switch (sourceType) {
            case 0:
                return getTaskCopy();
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

            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceType);
            }
        }
    }

    /**
     * Only a markup source can produce a message directly; every other code throws
     * NotImplementedException.
     */
    MapiMessage toMapiMessage() {
        switch (sourceType) {
            case 5:
                return buildMessage();
            default:
                throw new NotImplementedException();
        }
    }

    /**
     * Fills a new MAPI message from the markup children, reading each value out of recordData. It
     * returns null rather than throwing when either input is null or the root node's name differs
     * from the expected one.
     */
    private MapiMessage buildMessage()
    {
        if ((markupNode == null) || (recordData == null))
            return null;

        if (!StringDecoder.decode(new byte[]{}).equals(markupNode.getName()))
            return null;

        MapiMessage message = new MapiMessage(1);
        message.setStateObject((Object) dataSource);

        message.setProperty(KnownPropertyList.MESSAGE_CLASS,
            StringDecoder.decode(new byte[]{}));

        // A child's name is looked up in propertyTypes and its position selects the MAPI property
        // to set; any position without a case falls to the default branch and the child is
        // ignored.
        for (MarkupNode node : markupNode.getChildren()) {
            switch (propertyTypes.indexOf(node.getName())) {
                case 0: {
                    String[] categories = node.readStringArray(recordData);
                    // Categories are set only when at least one was read, so a null or empty array
                    // leaves the message's categories untouched.
                    if ((categories != null) && (categories.length > 0))
                        message.setCategories(categories);
                    break;
                }

                case 2: {
                    DateTime dt = node.parseDate(recordData).Clone();
                    message.setProperty(KnownPropertyList.REMINDER_TIME, dt.Clone());
                    break;
                }

                case 3: {
                    DateTime completedDt = node.parseDate(recordData).Clone();
                    message.setProperty(KnownPropertyList.TASK_DATE_COMPLETED, completedDt.Clone());
                    break;
                }

                case 4: {
                    DateTime lastModifiedDt = node.parseDate(recordData).Clone();
                    // A last-modified value equal to DateTime.MinValue counts as unset and is not
                    // written, while the other dates are stored as parsed.
                    if (DateTime.op_Inequality(lastModifiedDt, DateTime.MinValue)) {
                        message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME,
                            lastModifiedDt.Clone());
                    }

                    break;
                }

                case 5:
                    message.setProperty(KnownPropertyList.TAG_SUBJECT, node.decodeText(recordData));
                    break;

                case 6:
                    // The body text is HTML-decoded before it is stored as the message body.
                    message.setBodyContent(
                        HttpUtility.decodeHtml(node.decodeText(recordData)),
                        1);
                    break;

                case 8:
                    message.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(node.parseIntValue(recordData)));
                    break;

                case 9: {
                    DateTime dueDate = node.parseDate(recordData).Clone();
                    message.setProperty(KnownPropertyList.TASK_DUE_DATE, dueDate.Clone());
                    break;
                }

                case 10: {
                    DateTime startDate = node.parseDate(recordData).Clone();
                    message.setProperty(KnownPropertyList.TASK_START_DATE, startDate.Clone());
                    break;
                }

                default:
                    break;
            }
        }

        return message;
    }

    /**
     * Makes a copy of the task, including all attachments.
     *
     * @param task A task object.
     * @return A MapiTask object.
     */
    protected final MapiTask copyTask(Task task) {
        // The new MapiTask starts from the subject, body, start and due values of the source task;
        // the remaining fields are filled in below.
        MapiTask task1 = new MapiTask(task.getSubject(), task.getBody(), task.getStartDateValue()
            .Clone(), task.getDueDateValue().Clone());

        // Task holds percent complete as a float, so it is converted to int through
        // TypeHelper.castToInt before being set.
        task1.setPercentComplete(TypeHelper.castToInt(
            Float.valueOf(task.getPercentComplete()), 13));
        // The organizer becomes the assigner, with name and address, and also the owner, by
        // display name only; with no organizer these keep the new task's defaults.
        if (task.getOrganizer() != null) {
            task1.getUsers().getAssigner().setDisplayName(
                task.getOrganizer().getDisplayName());
            task1.getUsers().getAssigner().setEmailAddress(
                task.getOrganizer().getAddress());
            task1.getUsers().setOwner(task.getOrganizer().getDisplayName());
        }

        if (task.getAttendees() != null) {
            // Every attendee is added with its address, its display name and recipient type 1.
            for (MailAddress attendee : task.getAttendees()) {
                task1.getUsers().getAttendees().add(attendee.getAddress(),
                    attendee.getDisplayName(),
                    1);
            }
        }

        if (task.getAttachments() != null) {
            for (Attachment attachment : task.getAttachments()) {
                // Each attachment's stream is copied in 4096-byte chunks into memory until read
                // returns zero or less; a null stream skips the loop and gives an attachment with
                // an empty byte array.
                byte[] buffer = new byte[4096];
                Stream value = attachment.getStream();
                MemoryStream memStream = new MemoryStream();
                int count = 0;

                while (value != null && (count = value.read(buffer, 0, buffer.length)) > 0) {
                    memStream.write(buffer, 0, count);
                }

                task1.getAttachments().add(attachment.getName(), memStream.toArray());
            }
        }

        return task1;
    }

    /**
     * Creates a content object from a task object.
     *
     * @param task A task object.
     * @param protocolType The protocol type; the default one is used if null.
     * @return A HeaderBlock object.
     */
    protected final HeaderBlock taskToContent(Task task, ProtocolType protocolType) {
        HeaderCollection2 topHeaders
            = new HeaderCollection2();
        // VCalendar is used when no protocol type is given; the top headers also carry a protocol
        // header and the default version.
        topHeaders.setProtocolType(protocolType == null ? ProtocolType.VCalendar : protocolType);

        String fieldName = StringDecoder.decode(new byte[]{});
        topHeaders.add(new ProtocolHeader(fieldName));
        topHeaders.add(VersionHeader.DEFAULT);
        // Collects the properties of the single calendar component that is built at the end.
        HeaderCollection2 headers = new HeaderCollection2();

        // The organizer
        if (task.getOrganizer() != null) {
            ItemCollection list = new ItemCollection();
            String organizerAddress = task.getOrganizer().getAddress();

            // A non-empty display name replaces the address as the parameter text, while the
            // header value is still formatted from the address.
            if (!StringHelper.isNullOrEmpty(task.getOrganizer().getDisplayName())) {
                organizerAddress = task.getOrganizer().getDisplayName();
            }

            list.add(new TextItem2(organizerAddress));

            headers.add(new AddressValue(list,
                StringHelper.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[]{task.getOrganizer().getAddress()})));
        }

        // The attendees
        if (task.getAttendees() != null) {
            for (MailAddress attendee : task.getAttendees()) {
                ItemCollection parameterList = new ItemCollection();
                // Attendee parameters start with the enabled option, followed by the name text.
                parameterList.add(BoolOption.ENABLED);

                String attendeeAddress = attendee.getAddress();

                if (!StringHelper.isNullOrEmpty(attendee.getDisplayName())) {
                    attendeeAddress = attendee.getDisplayName();
                }

                parameterList.add(new TextItem2(attendeeAddress));

                headers.add(new TextHeaderValue(parameterList,
                    StringHelper.format(
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{attendee.getAddress()})));
            }
        }

        // Empty parameter list, so the description is written without parameters.
        ItemCollection properties1 = new ItemCollection();

        // Description
        headers.add(new StringProperty2(properties1, task.getBody()));

        // Subject
        headers.add(new SubjectProperty(task.getSubject()));

        // UID
        if (StringHelper.isNullOrEmpty(task.getUniqueId())) {
            // A missing unique id is generated from a new GUID and written back to the task, so
            // later conversions of the same task reuse it.
            task.setUniqueId(Bytes.newGuid().toString());
        }

        headers.add(new TextProperty2(task.getUniqueId()));

        // RelatedTo
        if (!StringHelper.isNullOrEmpty(task.getRelatedTo())) {
            headers.add(new RelatedToProperty(task.getRelatedTo()));
        }

        // Sensitivity
        headers.add(SensitivityValues.DEFAULT);

        // Priority
        headers.add(new ProtectionLevel(task.getPriority()));

        // Timestamp
        headers.add(new DateStringProperty(DateTime.getNow().Clone()));

        headers.add(MailContentType.vcardType);

        // Percent complete goes through the same float-to-int cast as in copyTask.
        headers.add(new PercentProperty(
            TypeHelper.castToInt(Float.valueOf(task.getPercentComplete()), 13)));

        headers.add(new LongField(task.getSequenceId()));

        // Attachments
        Iterator otAttIterator = task.getAttachments().iterator();
        // Each attachment is converted with toTnefBuilder, and those that convert to null are left
        // out of the headers.
        while (otAttIterator.hasNext()) {
            BinaryHeaderValue outlookAttachment = ((Attachment) otAttIterator.next()).toTnefBuilder();
            if (outlookAttachment != null) {
                headers.add(outlookAttachment);
            }
        }

        // One time zone description of the local zone is shared by the start and due properties.
        TimeZoneData timeZoneInfo = new TimeZoneData(TimeZoneResolver.getLocalZone());

        // DateTime.MinValue means unset, so a start property is written only for a real date; a
        // date whose kind is not 2 is converted with toLocalTime first, and a date of kind 2 is
        // used as is.
        if (DateTime.op_Inequality(task.getStartDateValue(), DateTime.MinValue)) {
            DateTime dateTime2 = ((task.getStartDateValue().getKind() != 2L) ? task.getStartDateValue().toLocalTime() : task.getStartDateValue()).Clone();
            TextProperty3 startTime
                = new TextProperty3(timeZoneInfo);

            startTime.setDateValue(new Property(dateTime2.Clone()));
            startTime.getParameters()
                .add(new TextNode2(TimeZoneResolver.getLocalZone().getDefault()));
            headers.add(startTime);
        }

        // The due date follows the same rules as the start date: skipped at MinValue, converted to
        // local time unless its kind is 2.
        if (DateTime.op_Inequality(task.getDueDateValue(), DateTime.MinValue)) {
            DateTime dateTime3 = ((task.getDueDateValue().getKind() != 2L) ? task.getDueDateValue().toLocalTime() : task.getDueDateValue()).Clone();
            TextHeader endTime
                = new TextHeader(timeZoneInfo);

            endTime.setDateValue(new Property(dateTime3.Clone()));
            endTime.getParameters()
                .add(new TextNode2(TimeZoneResolver.getLocalZone().getDefault()));
            headers.add(endTime);
        }

        // Everything gathered above goes into one calendar component, the only item of the
        // returned block.
        CalendarComponent calItem = new CalendarComponent(headers);

        NamedItemList items1 = new NamedItemList();
        items1.addItem(calItem);

        return new HeaderBlock(topHeaders, items1);
    }

    private MapiTask getTaskCopy() {
        return copyTask(task);
    }

    /**
     * Returns null rather than throwing when no MAPI task is held; otherwise the task renders its
     * own calendar content.
     */
    private HeaderBlock getDelegateContent(ProtocolType protocolType) {
        if (mapiTask == null) {
            return null;
        }

        return mapiTask.toCalendar(protocolType);
    }

    /**
     * Creates a MAPI task from the calendar component of the content object.
     *
     * @return An object of type MapiTask.
     */
    private MapiTask readMapiTask() {
        // Each field is copied from the calendar component only when the matching property and its
        // value are present, so absent properties keep the new task's defaults.
        MapiTask newTask = new MapiTask();
        CalendarComponent iCal = (CalendarComponent) mapiContent
            .getComponent(HeaderValue2.COMPONENT);

        // A content block without a calendar component cannot be read and raises
        // InvalidOperationException.
        if (iCal == null) {
            throw new InvalidOperationException(
                StringDecoder.decode(new byte[]{}));
        }

        if (iCal.getPercentCompleteProperty() != null) {
            newTask.setPercentComplete(iCal.getPercentCompleteProperty().getValue());
        }

        if ((iCal.getStartProperty() != null) && (iCal.getStartProperty().getDateValue() != null)) {
            newTask.setStartDateTime(iCal.getStartProperty().getDateValue().getDateTime().Clone());
        }

        // An explicit due date wins; otherwise the due date is start plus duration, which needs
        // the start set above. Example: a start of 09:00 with a 90-minute duration gives a due
        // date of 10:30.
        if ((iCal.getDueProperty() != null) && (iCal.getDueProperty().getDateValue() != null)) {
            newTask.setDueDateTime(iCal.getDueProperty().getDateValue().getDateTime().Clone());
        } else if ((iCal.getDurationProperty() != null) && (iCal.getDurationProperty().getDuration() != null) && DateTime.op_Inequality(newTask.getStartDateTime(), DateTime.MinValue)) {
            newTask.setDueDateTime(iCal.getDurationProperty().getDuration().addTo(newTask.getStartDateTime().Clone()).Clone());
        }

        if ((iCal.getCompletedProperty() != null) && (iCal.getCompletedProperty().getDateValue() != null)) {
            newTask.setDateCompletedTime(iCal.getCompletedProperty().getDateValue().getDateTime().Clone());
        }

        // Estimated effort is the minutes between start and due, computed only when both are set;
        // for 09:00 to 10:30 it is 90.
        if (DateTime.op_Inequality(newTask.getDueDateTime(), DateTime.MinValue) && DateTime.op_Inequality(newTask.getStartDateTime(), DateTime.MinValue)) {
            newTask.setEstimatedEffort(TypeHelper.castToInt(
                Double.valueOf(
                    newTask.getDueDateTime().subtract(newTask.getStartDateTime().Clone()).Clone()
                        .getTotalMinutes()), 14));
        }

        // Must follow the percent and estimate steps above: the estimate is scaled by percent
        // complete, so 90 minutes at 50 percent gives 45.
        newTask.setActualEffort(newTask.getEstimatedEffort() * newTask
            .getPercentComplete() / 100);

        if ((iCal.getLastModifiedProperty() != null) && (iCal.getLastModifiedProperty().getDateValue() != null)) {
            newTask.setLastUpdateTime(iCal.getLastModifiedProperty().getDateValue().getDateTime().Clone());
        }

        // Recurrence
        byte[] goidValue = MapiCalendarRecurrencePatternFactory.createRecurrenceData(iCal, null,
            null, newTask);

        // Recurrence is set only when recurrence data was created, and it must come before the
        // flags below, since getTaskFlags reads it.
        if (goidValue != null) {
            newTask.setRecurrence(
                MapiCalendarRecurrencePatternFactory
                    .parseRecurrencePattern(goidValue));
        }

        // The organizer
        if (iCal.getOrganizerProperty() != null) {
            // When the organizer carries the looked-up parameter, its value becomes the assigner's
            // display name.
            NamedValue2 value = iCal.getOrganizerProperty().getParameter("");

            if (value != null) {
                newTask.getUsers().getAssigner().setDisplayName(value.getValue());
            }

            // The organizer value has a fixed text replaced with empty before it is used as the
            // assigner's email address.
            String mail = StringHelper.replace(iCal.getOrganizerProperty().getValue(),
                StringDecoder.decode(new byte[]{}),
                StringHelper.EMPTY);
            // The address type is set only when none is set yet and hasWrappedMarker accepts the
            // address.
            if (newTask.getUsers().getAssigner().getAddressType() == null &&
                    MapiHelper.hasWrappedMarker(mail))
                newTask.getUsers().getAssigner().setAddressType("");
            newTask.getUsers().getAssigner().setEmailAddress(mail);
        }

        Iterable attendees = iCal.getProperties(HeaderField.ATTENDEE);

        if (attendees != null) {
            for (HeaderField obj : (Iterable<HeaderField>) attendees) {
                // Each ATTENDEE property is cast to TextHeaderValue to read its parameter and
                // value.
                TextHeaderValue attendee = (TextHeaderValue)obj;
                int recipientType = 1;
                String name3 = StringHelper.EMPTY;
                NamedValue2 param = attendee.getParameter("");

                if (param != null) {
                    name3 = param.getValue();
                }

                String mail = StringHelper.replace(attendee.getValue(),
                    StringDecoder.decode(new byte[]{}),
                    StringHelper.EMPTY);
                // When no name parameter was found, the cleaned address doubles as the display
                // name.
                newTask.getUsers().getAttendees().add(mail,
                    StringHelper.isNullOrEmpty(name3) ? mail : name3,
                    recipientType);
            }
        }

        if (iCal.getStatusProperty() != null) {
            newTask.setStatus(mapStatusCode(iCal.getStatusProperty()));
        }

        // flags
        newTask.setFlags(getTaskFlags(newTask, iCal));

        // Subject and body are taken from the summary and description only when those properties
        // exist.
        if (iCal.getSummaryProperty() != null) {
            newTask.setSubject(iCal.getSummaryProperty().getValue());
        }

        if (iCal.getDescriptionProperty() != null) {
            newTask.setBody(iCal.getDescriptionProperty().getValue());
        }

        return newTask;
    }

    /// Gets the task flags from the status and the recurrence of the task.
    private static int getTaskFlags(MapiTask newTask, CalendarComponent iCal) {
        // Bit 1 is set for a status that maps to 2 and bit 8 for a recurring task; such a status
        // on a recurring task gives 9.
        int taskFlags = 0;

        if ((iCal.getStatusProperty() != null) && (mapStatusCode(iCal.getStatusProperty()) == 2)) {
            taskFlags |= 1;
        }

        if (newTask.getRecurrence() != null) {
            taskFlags |= 8;
        }

        return taskFlags;
    }

    /// Map the task status code to MAPI status code.
    private static int mapStatusCode(MailContentType statusItem) {
        // The status text's position in propertyTypes picks the code: positions 12 through 15 give
        // 1 through 4, and any other position gives 0.
        switch (propertyTypes.indexOf(statusItem.getValue())) {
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
     * One lookup table serves two switches: buildMessage dispatches on the positions of markup
     * child names and mapStatusCode on positions 12 to 15 for status values, so reordering entries
     * changes both mappings.
     */
    private static final ContactSchema propertyTypes = new ContactSchema(
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
}
