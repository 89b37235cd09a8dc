/*
 * Converts tasks between three shapes: a Task object, a calendar object holding a to-do component,
 * and a MapiTask or MapiMessage. The path is chosen by sourceType, which each constructor sets
 * from the kind of input it receives. getItem, getMapiTask, getTask and getMapiMessage each switch
 * on that source type and do one of three things: return the stored input, build the requested
 * form from it, or throw for source types they have no path for. Calendar input is read through
 * findTodo and the all helper. Status strings and Dmail element names are matched by their
 * position in the shared propertyIndex table.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Internal class. Is not a part of public API.
 * 
 */
class TaskConverter
{
    /**
     * Internal class. Is not a part of public API.
     *
     * Source types
     *
     */
    protected static class SourceType
    {
        /**
         * These values are held in sourceType. The no-argument constructor leaves sourceType at 0,
         * which reads as Task with a null task.
         */
        private static final int Task = 0;
        private static final int GroupwiseTask = 1;
        private static final int PstMessage = 2;
        private static final int MapiTask = 3;
        private static final int IcsReader = 4;
        private static final int DmailTask = 5;
    }

    /**
     * convertItem looks up the HTML body property by HTML_DESCRIPTION_NAME. buildItem writes
     * FORMAT_TYPE_NAME as the parameter name on the HTML body it adds.
     */
    private static final String HTML_DESCRIPTION_NAME = zbpi.a(new byte[]{});
    private static final String FORMAT_TYPE_NAME = zbpi.a(new byte[]{});

    // The properties of the type, as the email calendar reader makes each property of its own class.
    private static java.util.List<CalendarProperty> all(TodoComponent component, Class<?> type)
    {
        // The result keeps the component's property order. When nothing matches it is an empty
        // list, never null.
        java.util.List<CalendarProperty> result = new java.util.ArrayList<CalendarProperty>();
        for (CalendarProperty property : component.getProperties())
        {
            if (type.isInstance(property))
            {
                result.add(property);
            }
        }

        return result;
    }

    // The first VTODO of a calendar, found by its type.
    private static TodoComponent findTodo(CalendarObject calendar)
    {
        for (Object component : calendar.getComponents())
        {
            if (component instanceof TodoComponent)
            {
                return (TodoComponent) component;
            }
        }

        // Null means the calendar has no to-do component. Both callers turn that into an
        // InvalidOperationException.
        return null;
    }

    /**
     * Which of the following fields holds the input depends on sourceType: task for Task, item for
     * IcsReader, and node, data and store for DmailTask. mapiTask is read only for the MapiTask
     * source type.
     */
    protected int sourceType;
    protected String label;
    protected Task task;
    protected MapiTask mapiTask;
    protected CalendarObject item;
    protected HtmlNode node = null;
    protected byte[] data = null;
    
    /**
     * store is set only by the Dmail constructor and becomes the context of the MapiMessage built
     * from the node.
     */
    private SignedPayload store;
    
    /**
     * Initializes a new instance of the TaskConverter class
     */
    public TaskConverter()
    {
    }

    public TaskConverter(Task task)
    {
        // For a Task source, getItem builds a new calendar, getMapiTask builds a new MapiTask, and
        // getTask returns this same object.
        sourceType = SourceType.Task;
        this.task = task;
    }

    public TaskConverter(CalendarObject item)
    {
        // For an IcsReader source, getItem returns this calendar object as is, and the other
        // getters parse it again on every call.
        sourceType = SourceType.IcsReader;
        this.item = item;
    }

    // Dmail
    public TaskConverter(HtmlNode node, byte[] data, SignedPayload store)
    {
        // node is the element whose children carry the task fields, and data is the buffer their
        // values are read from. Both must be non-null for buildMapiMessage to produce a message.
        sourceType = SourceType.DmailTask;
        this.node = node;
        this.data = data;
        this.store = store;
    }

    /**
     * The CalendarMethod argument is passed on into the built calendar; for a Task source, null
     * means PUBLISH. For IcsReader the argument is not used. A DmailTask source has no case here
     * and reaches the default branch, which throws.
     */
    CalendarObject getItem(CalendarMethod encryptionType)
    {
        switch (sourceType)
        {
            case SourceType.Task:
                return buildItem(task, encryptionType);

            case SourceType.GroupwiseTask:
                throw new NotImplementedException();

            case SourceType.PstMessage:
                throw new NotImplementedException();

            case SourceType.MapiTask:
                return getItemFrom(encryptionType);

            case SourceType.IcsReader:
                return item;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceType);
        }
    }

    /**
     * A Task source goes through convertTask. An IcsReader source goes through
     * toMapiTaskWithRecurrence, which also fills recurrence, effort and flags. A Dmail source
     * builds a MapiMessage and casts its item form. Every case except MapiTask builds a new object
     * on each call.
     */
    MapiTask getMapiTask()
    {
        switch (sourceType)
        {
            case SourceType.Task:
                return toMapiTask();

            case SourceType.GroupwiseTask:
                throw new NotImplementedException();

            case SourceType.PstMessage:
                throw new NotImplementedException();

            case SourceType.MapiTask:
                return mapiTask;

            case SourceType.IcsReader:
                return toMapiTaskWithRecurrence();

            case SourceType.DmailTask:
            {
                IMapiMessageItem messageItem = buildMapiMessage().toMapiMessageItem();
                // The cast throws ClassCastException when the item built from the message is not a
                // MapiTask.
                return (MapiTask)messageItem;
            }

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceType);
        }
    }

    /**
     * Only the Task and IcsReader sources yield a Task. IcsReader builds a fresh Task on each
     * call, so changes made to one result do not show in the next.
     */
    Task getTask()
    {
        switch (sourceType)
        {
            case SourceType.Task:
                return task;

            case SourceType.GroupwiseTask:
                throw new NotImplementedException();

            case SourceType.PstMessage:
                throw new NotImplementedException();

            case SourceType.MapiTask:
                throw new NotImplementedException();

            case SourceType.IcsReader:
                return convertItem(item);

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceType);
        }
    }

    /**
     * Only a Dmail source is supported here. The result can be null when the node is missing or
     * its name does not match.
     */
    MapiMessage getMapiMessage()
    {
        switch (sourceType)
        {
            case SourceType.DmailTask:
            {
                return buildMapiMessage();
            }

            default:
                throw new NotImplementedException();
        }
    }

    /**
     * Builds a message only when node and data are both set and the node's name equals a fixed
     * string; otherwise it returns null. Each child's name is looked up in propertyIndex, and its
     * position picks which message property receives the child's value. Positions with no case
     * below, such as 1, 7 and 11, are skipped. When a name repeats, the later child overwrites the
     * earlier value.
     */
    private MapiMessage buildMapiMessage()
    {
        if (node != null && data != null)
        {
            if (zbpi.a(new byte[]{}).equals(node.getName()))
            {
                MapiMessage task = new MapiMessage(1);

                task.setContext((Object) store);

                task.setProperty(KnownPropertyList.MESSAGE_CLASS, zbpi.a(new byte[]{}));

                for (HtmlNode child : node.getChildren())
                {
                    switch (propertyIndex.indexOf(child.getName()))
                    {
                        case 0:
                        {
                            // Categories are set only when the array is non-null and non-empty. An
                            // empty list therefore leaves the message without a categories
                            // property.
                            String[] categories = child.getStringArray(data);

                            if (categories != null && categories.length > 0)
                            {
                                task.setCategories(categories);
                            }

                            break;
                        }


                        case 2:
                        {
                            // Reminder, completion, due and start dates are stored whatever value
                            // the node yields, including DateTime.MinValue.
                            DateTime reminderTime = child.getDateTime(data).Clone();

                            task.setProperty(KnownPropertyList.REMINDER_TIME, reminderTime.Clone());

                            break;
                        }


                        case 3:
                        {
                            DateTime dateCompleted = child.getDateTime(data).Clone();

                            task.setProperty(KnownPropertyList.TASK_DATE_COMPLETED, dateCompleted.Clone());

                            break;
                        }


                        case 4:
                        {
                            DateTime LastModificationTime = child.getDateTime(data).Clone();

                            // Unlike the other dates, the last-modification time is stored only
                            // when it differs from DateTime.MinValue.
                            if (DateTime.op_Inequality(LastModificationTime, DateTime.MinValue))
                            {
                                task.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, LastModificationTime.Clone());
                            }

                            break;
                        }

                        case 5:
                            task.setProperty(KnownPropertyList.TAG_SUBJECT, child.getText(data));
                            break;

                        case 6:
                            // The text is HTML-unescaped before it becomes the message body.
                            task.setBodyContent(HttpUtility.unescapeHtml(child.getText(data)), 1);
                            break;

                        case 8:
                            // The priority is stored boxed as an Integer property value.
                            task.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(child.getIntValue(data)));
                            break;

                        case 9:
                        {
                            DateTime dueDate = child.getDateTime(data).Clone();

                            task.setProperty(KnownPropertyList.TASK_DUE_DATE, dueDate.Clone());

                            break;
                        }


                        case 10:
                        {
                            DateTime startDate = child.getDateTime(data).Clone();

                            task.setProperty(KnownPropertyList.TASK_START_DATE, startDate.Clone());

                            break;
                        }

                    }
                }

                return task;
            }
        }

        return null;
    }

    /**
     * Internal method. Is not a part of public API.
     */
    protected final MapiTask convertTask(Task task)
    {
        // Starts a MapiTask from subject, body, start and due. It then copies percent complete,
        // the organizer, the attendees and every attachment's bytes onto it.
        MapiTask mapiTask = new MapiTask(task.getSubject(), task.getBody(), task.getStartDateTime().Clone(),
                                         task.getDueDateTime().Clone());
        mapiTask.setPercentComplete(TypeHelper.convert(task.getPercentComplete(), 13));
        if (task.getOrganizer() != null)
        {
            // The organizer fills the assigner's name and address, and sets the owner from the
            // display name alone.
            mapiTask.getUsers().getAssigner().setDisplayName(task.getOrganizer().getDisplayName());
            mapiTask.getUsers().getAssigner().setEmailAddress(task.getOrganizer().getAddress());
            mapiTask.getUsers().setOwner(task.getOrganizer().getDisplayName());
        }
        if (task.getAttendees() != null)
        {
            for (MailAddress ma : task.getAttendees())
            {
                // Every attendee becomes a To recipient, keyed by address with its display name.
                mapiTask.getUsers().getAttendees().add(ma.getAddress(), ma.getDisplayName(),
                                                       MapiRecipientType.MAPI_TO);
            }
        }

        if (task.getAttachments() != null)
        {
            for (Attachment ma : task.getAttachments())
            {
                // Each attachment stream is copied in 4096-byte chunks until read returns 0 or
                // less. For example, a 10000-byte stream takes reads of 4096, 4096 and 1808, then
                // ends on the next read.
                byte[] buffer = new byte[4096];
                Stream oStream = ma.getStream();
                MemoryStream resultStream = new MemoryStream();
                int countRead;
                while ((countRead = oStream.read(buffer, 0, buffer.length)) > 0)
                {
                    resultStream.write(buffer, 0, countRead);
                }

                mapiTask.getAttachments().add(ma.getName(), resultStream.toArray());
            }
        }

        return mapiTask;
    }

    /**
     * Internal method. Is not a part of public API.
     */
    protected final CalendarObject buildItem(Task mhtTask, CalendarMethod encryptionType)
    {
        // Builds a calendar that holds the method (PUBLISH when null), a product id and the
        // default version, and wraps a single to-do component filled from mhtTask. The Task is
        // written to only when it lacks a unique id.
        CalendarContext tempPropertyList = new CalendarContext();
        tempPropertyList.add(((encryptionType == null) ? CalendarMethod.PUBLISH : encryptionType));
        String type = zbpi.a(new byte[]{});
        tempPropertyList.add(new ProdIdProperty(type));
        tempPropertyList.add(VersionProperty.DEFAULT);

        CalendarContext componentCollection = new CalendarContext();

        // For the organizer and for each attendee, the common name is the display name when
        // non-empty and the address otherwise. The property value is the address placed into a
        // fixed format string.
        if (mhtTask.getOrganizer() != null)
        {
            AddressAttributes propertyTag = new AddressAttributes();
            String data = mhtTask.getOrganizer().getAddress();

            if (!StringHelper.isNullOrEmpty(mhtTask.getOrganizer().getDisplayName()))
            {
                data = mhtTask.getOrganizer().getDisplayName();
            }


            propertyTag.add(new VCardCommonName(data));
            componentCollection.add(new DistributionListAddress(propertyTag,
                                                 StringHelper.format(zbpi.a(new byte[]{}),
                                                                     new Object[]{mhtTask.getOrganizer().getAddress()})));
        }

        if (mhtTask.getAttendees() != null)
        {
            for (MailAddress ma : mhtTask.getAttendees())
            {
                AddressAttributes propertyTag = new AddressAttributes();
                // Every attendee is marked with RSVP true.
                propertyTag.add(RsvpBoolean.TRUE);
                String data = ma.getAddress();

                if (!StringHelper.isNullOrEmpty(ma.getDisplayName()))
                {
                    data = ma.getDisplayName();
                }


                propertyTag.add(new VCardCommonName(data));
                componentCollection.add(new AttendeeProperty(propertyTag,
                                                               StringHelper.format(zbpi.a(new byte[]{}),
                                                                                   new Object[]{ma.getAddress()})));
            }
        }

        AddressAttributes body = new AddressAttributes();
        componentCollection.add(new DescriptionProperty(body, mhtTask.getBody()));
        componentCollection.add(new SummaryRecord(mhtTask.getSubject()));

        if (StringHelper.isNullOrEmpty(mhtTask.getUniqueId()))
        {
            // The generated id is stored on mhtTask, so later builds from the same Task reuse the
            // same UID.
            mhtTask.setUniqueId(EnvironmentInfo.b().toString());
        }


        componentCollection.add(new UidProperty(mhtTask.getUniqueId()));

        if (!StringHelper.isNullOrEmpty(mhtTask.getRelatedTo()))
        {
            componentCollection.add(new RelatedToProperty(null, mhtTask.getRelatedTo()));
        }


        componentCollection.add(ClassProperty.DEFAULT);
        componentCollection.add(new PriorityProperty(mhtTask.getPriority()));
        // DTSTAMP takes the current time, so two builds of the same task differ in this property.
        componentCollection.add(new DtStampProperty(DateTime.getNow().Clone()));

        // Status 0 and any value above 4 add no status property. Values 1 and 3 use the predefined
        // NEEDS_ACTION and CANCELLED statuses, and 2 and 4 build a status from a fixed string.
        if (mhtTask.getStatus() != 0)
        {
            switch (mhtTask.getStatus())
            {
                case 1:
                    componentCollection.add(StatusProperty.NEEDS_ACTION);
                    break;

                case 2:
                    componentCollection.add(new StatusProperty(zbpi.a(new byte[]{})));
                    break;

                case 3:
                    componentCollection.add(StatusProperty.CANCELLED);
                    break;

                case 4:
                    componentCollection.add(new StatusProperty(zbpi.a(new byte[]{})));
                    break;
            }
        }

        componentCollection.add(new PercentCompleteProperty(TypeHelper.convert(mhtTask.getPercentComplete(), 13)));
        componentCollection.add(new SequenceProperty(mhtTask.getSequenceId()));

        // An attachment for which attachmentOf returns null is left out of the component.
        for (Attachment attach : mhtTask.getAttachments())
        {
            AttachmentProperty encodedFile = AppointmentCalendarConverter.attachmentOf(attach);

            if (encodedFile != null)
            {
                componentCollection.add(encodedFile);
            }
        }

        // Start and due are both written in the local time zone, whose id is used as the
        // property's zone and again as a TZID parameter.
        TimeZoneRef contentType = new TimeZoneRef(TimeZoneRegistry.getLocalZone().getTimeZoneId());

        // A start equal to DateTime.MinValue means there is no start, so no DTSTART is added.
        if (DateTime.op_Inequality(mhtTask.getStartDateTime(), DateTime.MinValue))
        {
            DateTime startDateTime = null;
            // kind 2 means the value is already local time
            if (mhtTask.getStartDateTime().getKind() != 2L)
            {
                startDateTime = mhtTask.getStartDateTime().toLocalTime();
            }
            else
            {
                startDateTime = mhtTask.getStartDateTime();
            }

            startDateTime = startDateTime.Clone();

            DtStartProperty start = new DtStartProperty(contentType);
            start.setDateTime(startDateTime.Clone());
            start.getParameters().add(new TimeZoneIdParameter(TimeZoneRegistry.getLocalZone().getTimeZoneId()));
            componentCollection.add(start);
        }

        // The due date follows the same rule as the start: it is skipped when it equals MinValue
        // and converted to local time unless its kind is 2.
        if (DateTime.op_Inequality(mhtTask.getDueDateTime(), DateTime.MinValue))
        {
            DateTime endDateTime = null;

            if (mhtTask.getDueDateTime().getKind() != 2L)
            {
                endDateTime = mhtTask.getDueDateTime().toLocalTime();
            }
            else
            {
                endDateTime = mhtTask.getDueDateTime();
            }

            endDateTime = endDateTime.Clone();

            DueProperty end = new DueProperty(contentType);
            end.setDateTime(endDateTime.Clone());
            end.getParameters().add(new TimeZoneIdParameter(TimeZoneRegistry.getLocalZone().getTimeZoneId()));
            componentCollection.add(end);
        }

        // The HTML body, when non-empty, goes into an extra property whose name and format
        // parameter value are fixed strings.
        if (!StringHelper.isNullOrEmpty(mhtTask.getHtmlBody()))
        {
            AddressAttributes htmlBody = new AddressAttributes();
            htmlBody.add(new TextValueProperty(FORMAT_TYPE_NAME, zbpi.a(new byte[]{})));
            componentCollection.add(new ParameterizedTextProperty(zbpi.a(new byte[]{}), htmlBody, mhtTask.getHtmlBody()));
        }

        if (!StringHelper.isNullOrEmpty(mhtTask.getLocation()))
        {
            componentCollection.add(new LocationProperty(mhtTask.getLocation()));
        }

        // The to-do component takes every property collected above and is the only component of
        // the returned calendar.
        TodoComponent freeBusy = new TodoComponent(componentCollection);


        CalendarComponentList componentCollections = new CalendarComponentList();

        componentCollections.add(freeBusy);

        return new CalendarObject(tempPropertyList, componentCollections);
    }

    private MapiTask toMapiTask()
    {
        return convertTask(task);
    }

    private CalendarObject getItemFrom(CalendarMethod encryptionType)
    {
        // This returns null when no MapiTask is held. Otherwise the MapiTask builds its own
        // calendar with the given method.
        if (mapiTask == null)
        {
            return null;
        }

        return mapiTask.buildCalendarObject(encryptionType);
    }

    /**
     * Internal method. Is not a part of public API.
     */
    protected final Task convertItem(CalendarObject vCalendar)
    {
        // Fills a new Task from the first to-do component of the item field. Properties the
        // component lacks leave the Task's defaults in place.
        Task task = new Task();

        TodoComponent freeBusy = findTodo(item);

        if (freeBusy == null)
        {
            // A calendar with no to-do component cannot be converted, so this throws.
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }


        if (freeBusy.getPercentComplete() != null)
        {
            task.setPercentComplete(freeBusy.getPercentComplete().getPercentComplete());
        }

        if (freeBusy.getDtStart() != null && freeBusy.getDtStart().getParsedValue() != null)
        {
            task.setStartDateTime(freeBusy.getDtStart().getParsedValue().getDateTime().Clone());
        }

        // The due date comes from DUE when present. Otherwise it is the start plus DURATION, but
        // only when a start was set; for example, start 09:00 with a two-hour duration gives due
        // 11:00.
        if (freeBusy.getDue() != null && freeBusy.getDue().getParsedValue() != null)
        {
            task.setDueDateTime(freeBusy.getDue().getParsedValue().getDateTime().Clone());
        }
        else
        {
            if (freeBusy.getDuration() != null && freeBusy.getDuration().getDuration() != null &&
                DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue))
            {
                task.setDueDateTime(freeBusy.getDuration().getDuration().addTo(task.getStartDateTime().Clone()).Clone());
            }
        }

        // The organizer's display name comes from one of its parameters. Its address is the
        // property value with every occurrence of a fixed string removed. A missing or empty
        // display name falls back to the address.
        if (freeBusy.getOrganizer() != null)
        {
            String displayName = StringHelper.Empty;

            CalendarParameter dnProperty = freeBusy.getOrganizer().getParameter("");

            if (dnProperty != null)
            {
                displayName = dnProperty.getValue();
            }


            String emailAddress = StringHelper.replace(freeBusy.getOrganizer().getValue(), zbpi.a(new byte[]{}),
                                                       StringHelper.Empty);

            task.setOrganizer(new MailAddress(emailAddress,
                                      (StringHelper.isNullOrEmpty(displayName)) ? emailAddress : displayName));
        }

        // Attendees are read with the same display-name and address rule as the organizer, and
        // each is appended to the Task's attendee list.
        java.util.List<CalendarProperty> attendeeColl = all(freeBusy, AttendeeProperty.class);

        if (attendeeColl != null)
        {
            Iterator enumerator = attendeeColl.iterator();
            while (enumerator.hasNext())
            {
                AttendeeProperty attendee = (AttendeeProperty) enumerator.next();

                String displayName = StringHelper.Empty;
                CalendarParameter dnProperty = attendee.getParameter("");

                if (dnProperty != null)
                {
                    displayName = dnProperty.getValue();
                }


                String emailAddress = StringHelper.replace(attendee.getValue(), zbpi.a(new byte[]{}),
                                                           StringHelper.Empty);

                task.getAttendees().addMailAddress(new MailAddress(emailAddress,
                                                           (StringHelper.isNullOrEmpty(displayName))
                                                                   ? emailAddress
                                                                   : displayName));
            }
        }

        if (freeBusy.getStatus() != null)
        {
            // The status string is mapped by its propertyIndex position: positions 12 to 15 give 1
            // to 4, and anything else gives 0.
            task.setStatus(TaskConverter.mapStatusValue(freeBusy.getStatus()));
        }


        if (freeBusy.getSummary() != null)
        {
            task.setSubject(freeBusy.getSummary().getValue());
        }


        if (freeBusy.getDescription() != null)
        {
            task.setBody(freeBusy.getDescription().getValue());
        }


        // When the HTML body property has text, three fixed replacements run on it in this order,
        // each working on the previous result.
        CalendarProperty htmlBody = freeBusy.getProperty(HTML_DESCRIPTION_NAME);

        if (htmlBody != null && !StringHelper.isNullOrEmpty(htmlBody.getValue()))
        {
            String htmlContent = htmlBody.getValue();

            htmlContent = StringHelper.replace(htmlContent, zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));

            htmlContent = StringHelper.replace(htmlContent, zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));

            htmlContent = StringHelper.replace(htmlContent, zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));

            task.setHtmlBody(htmlContent);
        }

        // Each attachment property is turned into an Attachment. Any that yield null are dropped.
        Iterator attachmentEnumerator = all(freeBusy, AttachmentProperty.class).iterator();
        while (attachmentEnumerator.hasNext())
        {
            AttachmentProperty attachItem = (AttachmentProperty) attachmentEnumerator.next();

            Attachment attachment = attachItem.toAttachment();

            if (attachment != null)
            {
                task.getAttachments().addItem(attachment);
            }
        }

        return task;
    }

    private MapiTask toMapiTaskWithRecurrence()
    {
        // Fills a new MapiTask from the first to-do component of item, covering more than
        // convertItem does: completion date, effort, last update time, recurrence, address type
        // and flags. Effort needs start and due to be read first, and flags need status and
        // recurrence, so the order of steps matters.
        MapiTask mapiTask = new MapiTask();
        TodoComponent freeBusy = findTodo(item);

        if (freeBusy == null)
        {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }


        if (freeBusy.getPercentComplete() != null)
        {
            mapiTask.setPercentComplete(freeBusy.getPercentComplete().getPercentComplete());
        }

        if (freeBusy.getDtStart() != null && freeBusy.getDtStart().getParsedValue() != null)
        {
            mapiTask.setStartDateTime(freeBusy.getDtStart().getParsedValue().getDateTime().Clone());
        }

        if (freeBusy.getDue() != null && freeBusy.getDue().getParsedValue() != null)
        {
            mapiTask.setDueDateTime(freeBusy.getDue().getParsedValue().getDateTime().Clone());
        }
        else
        {
            if (freeBusy.getDuration() != null && freeBusy.getDuration().getDuration() != null &&
                DateTime.op_Inequality(mapiTask.getStartDateTime(), DateTime.MinValue))
            {
                // As in convertItem, a missing DUE falls back to start plus DURATION only when a
                // start exists.
                mapiTask.setDueDateTime(freeBusy.getDuration().getDuration().addTo(mapiTask.getStartDateTime().Clone()).Clone());
            }
        }

        if (freeBusy.getCompleted() != null && freeBusy.getCompleted().getParsedValue() != null)
        {
            mapiTask.setDateCompletedTime(freeBusy.getCompleted().getParsedValue().getDateTime().Clone());
        }

        if (DateTime.op_Inequality(mapiTask.getDueDateTime(), DateTime.MinValue) &&
            DateTime.op_Inequality(mapiTask.getStartDateTime(), DateTime.MinValue))
        {
            // Estimated effort is the number of minutes between start and due. For example, start
            // 09:00 and due 11:30 give 150.
            mapiTask.setEstimatedEffort(TypeHelper.convert(Double.valueOf(mapiTask.getDueDateTime().subtract(mapiTask.getStartDateTime().Clone()).Clone()
                                                                .getTotalMinutes()), 14));
        }


        // Actual effort scales estimated effort by percent complete; for example, 150 minutes at
        // 40 percent gives 60. When start or due is missing, the estimated effort keeps the value
        // a new MapiTask starts with.
        mapiTask.setActualEffort((mapiTask.getEstimatedEffort() * mapiTask.getPercentComplete()) / 100);

        if (freeBusy.getLastModified() != null && freeBusy.getLastModified().getParsedValue() != null)
        {
            mapiTask.setLastUpdateTime(freeBusy.getLastModified().getParsedValue().getDateTime().Clone());
        }


        // Recurrence bytes are built from the to-do's rules. Null leaves the task without
        // recurrence, which computeFlags reads later.
        byte[] recurrencePattern = RecurrencePatternConverter.getRecurrenceBytes(freeBusy);

        if (recurrencePattern != null)
        {
            mapiTask.setRecurrence(RecurrencePatternConverter.parseRecurrencePattern(recurrencePattern));
        }


        if (freeBusy.getOrganizer() != null)
        {
            CalendarParameter dnProperty = freeBusy.getOrganizer().getParameter("");

            if (dnProperty != null)
            {
                // The assigner's display name is set only when the parameter exists. Unlike
                // convertItem, there is no fallback to the address.
                mapiTask.getUsers().getAssigner().setDisplayName(dnProperty.getValue());
            }


            String emailAddress = StringHelper.replace(freeBusy.getOrganizer().getValue(), zbpi.a(new byte[]{}),
                                                       StringHelper.Empty);

            // The address type is set only when none is set yet and the address passes the pattern
            // check.
            if (mapiTask.getUsers().getAssigner().getAddressType() == null &&
                MessageUtils.isOptionPatternMatch(emailAddress))
            {
                mapiTask.getUsers().getAssigner().setAddressType("");
            }


            mapiTask.getUsers().getAssigner().setEmailAddress(emailAddress);
        }

        Iterable attendeeColl = all(freeBusy, AttendeeProperty.class);

        if (attendeeColl != null)
        {
            for (CalendarProperty attendee : (Iterable<CalendarProperty>) attendeeColl)
            {
                AttendeeProperty attendeeToUse = (AttendeeProperty)attendee;

                // Every attendee becomes a To recipient, since recipientType is never changed
                // within the loop.
                int recipientType = MapiRecipientType.MAPI_TO;


                String displayName = StringHelper.Empty;

                CalendarParameter dnProperty = attendeeToUse.getParameter("");

                if (dnProperty != null)
                {
                    displayName = dnProperty.getValue();
                }


                String emailAddress = StringHelper.replace(attendeeToUse.getValue(), zbpi.a(new byte[]{}),
                                                           StringHelper.Empty);

                mapiTask.getUsers().getAttendees().add(emailAddress,
                                                       (StringHelper.isNullOrEmpty(displayName)) ? emailAddress
                                                                                                         : displayName,
                                                       recipientType);
            }
        }

        if (freeBusy.getStatus() != null)
        {
            mapiTask.setStatus(TaskConverter.mapStatus(freeBusy.getStatus()));
        }


        // This must run after status and recurrence are set, because computeFlags reads the task's
        // recurrence.
        mapiTask.setFlags(computeFlags(mapiTask, freeBusy));

        if (freeBusy.getSummary() != null)
        {
            mapiTask.setSubject(freeBusy.getSummary().getValue());
        }


        if (freeBusy.getDescription() != null)
        {
            mapiTask.setBody(freeBusy.getDescription().getValue());
        }


        return mapiTask;
    }

    /**
     * Adds 1 when the status maps to 2, and 8 when the task has a recurrence. For example, a
     * recurring task whose status sits at position 13 gets 1 | 8 = 9. Any other case gives 0.
     */
    private static int computeFlags(MapiTask mapiTask, TodoComponent freeBusy)
    {
        int flags = 0;

        if (freeBusy.getStatus() != null && TaskConverter.mapStatus(freeBusy.getStatus()) == 2)
        {
            flags |= 1;
        }


        if (mapiTask.getRecurrence() != null)
        {
            flags |= 8;
        }


        return flags;
    }

    /**
     * Maps a status string by its position in propertyIndex: positions 12 to 15 give 1 to 4, and
     * any other string gives 0.
     */
    private static int mapStatus(StatusProperty status)
    {
        switch (propertyIndex.indexOf(status.getValue()))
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
     * Gives the same mapping as mapStatus and is used when filling a Task rather than a MapiTask.
     */
    private static int mapStatusValue(StatusProperty status)
    {
        switch (propertyIndex.indexOf(status.getValue()))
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
     * Holds sixteen names shared by two users: buildMapiMessage matches child element names at
     * positions 0 to 10, and the status mappers match positions 12 to 15. The switch cases use
     * these positions, so reordering the entries changes both mappings.
     */
    private static final DayNameTable propertyIndex = new DayNameTable(
                                                                       zbpi.a(new byte[]{}),
                                                                       zbpi.a(new byte[]{}),
                                                                       zbpi.a(new byte[]{}),
                                                                       zbpi.a(new byte[]{}),
                                                                       zbpi.a(new byte[]{}),
                                                                       zbpi.a(new byte[]{}),
                                                                       zbpi.a(new byte[]{}),
                                                                       zbpi.a(new byte[]{}),
                                                                       zbpi.a(new byte[]{}),
                                                                       zbpi.a(new byte[]{}),
                                                                       zbpi.a(new byte[]{}),
                                                                       zbpi.a(new byte[]{}),
                                                                       zbpi.a(new byte[]{}),
                                                                       zbpi.a(new byte[]{}),
                                                                       zbpi.a(new byte[]{}),
                                                                       zbpi.a(new byte[]{}));
}
