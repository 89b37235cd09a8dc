/*
 * Converts a task between the object model Task, a MIME entity, a MapiTask and a MapiMessage. Each
 * constructor stores one source and sets mode to match it. getItem, getMapiTask and getMapiMessage
 * then switch on mode to choose a conversion path. The path for mode 0 is toItem or toMapiTask,
 * for mode 4 it is readTask, and for mode 5 it is readMapiMessage. A fixed name table,
 * propertyIndex, turns property names and importance values into positions, and the switch
 * statements branch on those positions.
 */
package com.aspose.email;

import com.aspose.email.internal.ai.MapiReader;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// This class converts object model tasks to and from other formats.
/// 
/// </summary>
class TaskConverter {
    /**
     * Mode selects the source that later calls read from: 0 for a Task, 4 for a MimeEntity, 5 for
     * a MapiReader. Modes 1 and 2 throw NotImplementedException, and unknown values throw
     * AsposeArgumentOutOfRangeException.
     */
    protected int mode;
    protected java.lang.String text;
    protected Task task;
    protected MapiTask mapiTask;
    protected MimeEntity converted;

    /// <summary>
    /// Overload constructor
    /// 
    /// </summary>
    public TaskConverter() {
    }

    /// <summary>
    /// Overload constructor
    /// 
    /// </summary>
    /// <param name="value">The task.</param>
    public TaskConverter(final Task value) {
        // Mode 0 sends getItem to toItem and getMapiTask to toMapiTask.
        mode = 0;
        task = value;
    }

    /// <summary>
    /// Overload constructor
    /// 
    /// </summary>
    /// <param name="converted">The converted.</param>
    public TaskConverter(final MimeEntity converted) {
        // In mode 4, getItem returns this entity unchanged, and getMapiTask parses it through
        // readTask.
        mode = 4;
        this.converted = converted;
    }

    /// <summary>
    /// Overload constructor
    /// 
    /// </summary>
    /// <param name="reader">The reader.</param>
    public TaskConverter(final MapiReader reader) {
        // Mode 5 is handled only by getMapiTask and getMapiMessage; getItem has no case 5 and
        // reaches its default branch.
        mode = 5;
        this.reader = reader;
    }

    /// <summary>
    /// Gets the mime messge.
    /// 
    /// </summary>
    /// <param name="method">The method.</param>
    /// <returns>The mime entity.</returns>
    MimeEntity getItem(AppointmentMethodType method) {
        // Mode 3 goes to createItem, which throws NotImplementedException.
        switch (mode) {
            case 0:
                return toItem(task, method);
            case 1:
                throw new NotImplementedException();
            case 2:
                throw new NotImplementedException();
            case 3:
                return createItem(method);
            case 4:
                return converted;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(mode));
                
        }
    }

    /// <summary>
    /// Gets the mapi task.
    /// 
    /// </summary>
    /// <returns>The mapi task.</returns>
    MapiTask getMapiTask() {
        // Modes 0, 4 and 5 build a new MapiTask on every call; only mode 3 returns the stored
        // mapiTask field.
        switch (mode) {
            case 0:
                return buildMapiTask();
            case 1:
                throw new NotImplementedException();
            case 2:
                throw new NotImplementedException();
            case 3:
                return mapiTask;
            case 4:
                return readTask();
            case 5:
                // The parsed message is turned into its item form and cast, which throws
                // ClassCastException if that item is not a MapiTask.
                return (MapiTask) readMapiMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(mode));
                
        }
    }

    /// <summary>
    /// Gets the mapi message.
    /// 
    /// </summary>
    /// <returns>The mapi message.</returns>
    MapiMessage getMapiMessage() {
        // Only mode 5 can produce a MapiMessage; every other mode throws NotImplementedException.
        switch (mode) {
            case 5:
                return readMapiMessage();
            default:
                throw new NotImplementedException();
                
        }
    }

    /**
     * Only the MapiReader constructor sets this field; while it is null, readMapiMessage returns
     * null.
     */
    protected MapiReader reader = null;

    private MapiMessage readMapiMessage() {
        if (reader == null) {
            return null;
        }

        // The three checks short-circuit from left to right, so readName is called only after the
        // type and remaining checks pass; a stream that fails any check yields null.
        if (reader.readType() == 1 && reader.remaining() == 0 && zbfb.a(new byte[]{}).equals(reader.readName())) {
            MapiMessage outMessage = new MapiMessage(1);

            // The message class is set before the property loop, so it is present even when no
            // recognised property follows.
            outMessage.setProperty(KnownPropertyList.MESSAGE_CLASS, zbfb.a(new byte[]{}));

            while (reader.hasMore() && reader.remaining() > 0) {
                java.lang.String name;
                // Entries whose type is not 1 are skipped without reading a name.
                if (reader.readType() != 1) {
                    continue;
                }

                name = reader.readName();

                // The name's position in propertyIndex picks the target property. Positions 2, 3,
                // 4, 5, 6, 8, 9 and 10 are stored; any other position, including a name missing
                // from the table, is ignored.
                switch (propertyIndex.indexOf(name)) {
                    case 5:
                        outMessage.setProperty(KnownPropertyList.TAG_SUBJECT, MapiHelper.getStringValue(reader));
                        break;
                    case 6:
                        // The body goes through setBodyContent with format code 1 rather than
                        // through setProperty.
                        outMessage.setBodyContent(MapiHelper.getStringValue(reader), 1);
                        break;
                    case 3: {
                        DateTime dt = MapiHelper.getDateValue(reader).Clone();
                        outMessage.setProperty(KnownPropertyList.TASK_DATE_COMPLETED, dt.Clone());
                        break;
                    }
                    case 10: {
                        DateTime dt = MapiHelper.getDateValue(reader).Clone();
                        outMessage.setProperty(KnownPropertyList.TASK_START_DATE, dt.Clone());
                        break;
                    }
                    case 9: {
                        DateTime dt = MapiHelper.getDateValue(reader).Clone();
                        outMessage.setProperty(KnownPropertyList.TASK_DUE_DATE, dt.Clone());
                        break;
                    }
                    case 2: {
                        DateTime dt = MapiHelper.getDateValue(reader).Clone();
                        outMessage.setProperty(KnownPropertyList.REMINDER_TIME, dt.Clone());
                        break;
                    }
                    case 8:
                        outMessage.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(MapiHelper.getIntValue(reader)));
                        break;
                    case 4: {
                        DateTime dt = MapiHelper.getDateValue(reader).Clone();
                        // Unlike the other date cases, the last modification time is stored only
                        // when it differs from DateTime.MinValue.
                        if (DateTime.op_Inequality(dt, DateTime.MinValue)) {
                            outMessage.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dt.Clone());
                        }
                        break;
                    }
                    
                    default:
                        break;
                }
            }
            return outMessage;
        } else {
            return null;
        }
    }

    /// <summary>
    /// To the mapi task.
    /// 
    /// </summary>
    /// <param name="task">The task.</param>
    /// <returns>The mapi task.</returns>
    protected final MapiTask toMapiTask(Task task) {
        // Subject, body, start and due dates go through the constructor; the percentage, users and
        // attachments are set afterwards.
        MapiTask mapi = new MapiTask(task.getSubject(), task.getBody(), task.getStartDateTime().Clone(),
                task.getDueDateTime().Clone());

        // percent complete
        mapi.setPercentComplete(ResponseCodeFormatter.d(Float.valueOf(task.getPercentComplete()), 13));

        // organizer
        if (task.getOrganizer() != null) {
            // The organizer fills the assigner's name and address, and its display name is also
            // used as the owner.
            mapi.getUsers().getAssigner().setDisplayName(task.getOrganizer().getDisplayName());
            mapi.getUsers().getAssigner().setEmailAddress(task.getOrganizer().getAddress());
            mapi.getUsers().setOwner(task.getOrganizer().getDisplayName());
        }

        // attendees

        if (task.getAttendees() != null) {
            for (MailAddress attendee : (Iterable<MailAddress>) task.getAttendees()) {
                // Every attendee is added with role 1, the same role readTask gives attendees it
                // reads back.
                mapi.getUsers().getAttendees().add(attendee.getAddress(), attendee.getDisplayName(),
                        1);
            }
        }

        // attachments
        if (task.getAttachments() != null) {
            for (Attachment attach : (Iterable<Attachment>) task.getAttachments()) {
                // Each attachment stream is copied in 4096-byte chunks until read returns zero or
                // less, and the collected bytes become the attachment data.
                byte[] buffer = new byte[4096];

                Stream str = attach.getStream();

                MemoryStream memStream = new MemoryStream();

                int bytesRead;

                while ((bytesRead = str.read(buffer, 0, buffer.length)) > 0) {
                    memStream.write(buffer, 0, bytesRead);
                }

                mapi.getAttachments().add(attach.getName(), memStream.toArray());
            }
        }

        return mapi;
    }

    /// <summary>
    /// To the item.
    /// 
    /// </summary>
    /// <param name="task">The task.</param>
    /// <param name="method">The method.</param>
    /// <returns>The mime entity.</returns>
    protected final MimeEntity toItem(Task task, AppointmentMethodType method) {
        // The header collection describes the entity itself, while props gathers the fields that
        // end up in the single property bag.
        HeaderCollection2 headers = new HeaderCollection2();

        // A null method falls back to AppointmentMethodType.Method2.
        headers.add(method == null ? AppointmentMethodType.Method2 : method);
        java.lang.String contentType = zbfb.a(new byte[]{});
        headers.add(new ValueType33(contentType));
        headers.add(ContentTransferEncodingField.DEFAULT);
        HeaderCollection2 props = new HeaderCollection2();

        // setting organizer
        if (task.getOrganizer() != null) {
            ParameterList lst = new ParameterList();

            // The address is used as the display text unless the organizer has a non-empty display
            // name; an organizer with only an address therefore shows the address.
            java.lang.String displayName = task.getOrganizer().getAddress();
            if (!StringHelper.isNullOrEmpty(task.getOrganizer().getDisplayName())) {
                displayName = task.getOrganizer().getDisplayName();
            }

            lst.addItem(new FixedTextSetting(displayName));

            props.add(new AddressHeaderValue(lst, StringHelper.format(
                    zbfb.a(new byte[]{}), new Object[]{task.getOrganizer().getAddress()})));
        }

        // setting attendees

        if (task.getAttendees() != null) {
            for (MailAddress attendee : (Iterable<MailAddress>) task.getAttendees()) {
                ParameterList lst = new ParameterList();
                // The ATTENDEE parameter goes into each attendee's list before the display text.
                lst.addItem(StandardParameters.ATTENDEE);

                java.lang.String displayName = attendee.getAddress();
                if (!StringHelper.isNullOrEmpty(attendee.getDisplayName())) {
                    displayName = attendee.getDisplayName();
                }

                lst.addItem(new FixedTextSetting(displayName));

                props.add(new AddressField(lst, StringHelper.format(
                        zbfb.a(new byte[]{}), new Object[]{attendee.getAddress()})));
            }
        }

        ParameterList cd = new ParameterList();

        props.add(new ImapTextPart(cd, task.getBody()));
        props.add(new SubjectField(task.getSubject()));

        // A missing unique id is generated and written back into the caller's Task, so later
        // conversions of the same task reuse that id.
        if (StringHelper.isNullOrEmpty(task.getUniqueId())) {
            task.setUniqueId(ByteBlob.newId().toString());
        }

        props.add(new UidField(task.getUniqueId()));

        if (!StringHelper.isNullOrEmpty(task.getRelatedTo())) {
            props.add(new RelatedToField(task.getRelatedTo()));
        }

        props.add(DefaultTaskField.INSTANCE);

        props.add(new ValueType32(task.getPriority()));
        // This date field takes the current time, so two conversions of one task differ here.
        props.add(new DateStringProperty(DateTime.getNow().Clone()));
        props.add(AppointmentImportance.DEFAULT);

        props.add(new IntegerField(ResponseCodeFormatter.d(Float.valueOf(task.getPercentComplete()),
                13)));
        props.add(new IntValueField(task.getSequenceId()));

        // Only attachments that carry an encoded property contribute a field; others are left out
        // of the entity.
        for (Attachment a : (Iterable<Attachment>) task.getAttachments()) {
            EncodedAttachmentProperty ap = a.getEncodedProperty();
            if (ap != null) {
                props.add(ap);
            }
        }

        // Both date properties share this local-zone data and also get a zone parameter for the
        // local zone's default.
        TimeZoneData lz = new TimeZoneData(TimeZoneRegistry.getLocalZone());
        DateValueProperty dpc = null;
        LocalTimeProperty stt = null;

        // A start date equal to DateTime.MinValue is omitted. Otherwise a date whose kind is 2 is
        // kept as is, and any other kind is converted with toLocalTime first.
        if (DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue)) {
            DateTime dtz = (task.getStartDateTime().getKind() != 2 ? task.getStartDateTime().toLocalTime()
                    : task.getStartDateTime()).Clone();
            dpc = new DateValueProperty(lz);

            dpc.setValue(new TimestampBase(dtz.Clone()));

            dpc.getSettings().addItem(new ZoneParameter(TimeZoneRegistry.getLocalZone().getDefault()));
            props.add(dpc);
        }

        if (DateTime.op_Inequality(task.getDueDateTime(), DateTime.MinValue)) {
            DateTime dtz = (task.getDueDateTime().getKind() != 2 ? task.getDueDateTime().toLocalTime()
                    : task.getDueDateTime()).Clone();

            stt = new LocalTimeProperty(lz);
            stt.setValue(new TimestampBase(dtz.Clone()));

            stt.getSettings().addItem(new ZoneParameter(TimeZoneRegistry.getLocalZone().getDefault()));

            props.add(stt);
        }

        // All collected fields are wrapped in one property bag, which becomes the only item of the
        // entity's named list.
        MapiPropertyBag mdg = new MapiPropertyBag(props);
        NamedItemList gelist = new NamedItemList();
        gelist.addItem(mdg);

        return new MimeEntity(headers, gelist);
    }

    private MapiTask buildMapiTask() {
        return toMapiTask(task);
    }

    private MimeEntity createItem(AppointmentMethodType method) {
        throw new NotImplementedException();
    }

    /**
     * Reads a MapiTask from the property bag of the converted entity; each field is copied only
     * when its source part is present.
     */
    private MapiTask readTask() {
        MapiTask task = new MapiTask();

        MapiPropertyBag mdg = (MapiPropertyBag) converted.getEntry(Property.TYPE_GROUP);

        // The entity must contain an entry of type TYPE_GROUP, otherwise InvalidOperationException
        // is thrown.
        if (mdg == null) {
            throw new InvalidOperationException(zbfb.a(new byte[]{}));
        }

        if (mdg.getHeaders() != null) {
            task.setPercentComplete(mdg.getHeaders().getIntValue());
        }

        if (mdg.getRecipients() != null && mdg.getRecipients().getTimestamp() != null) {
            task.setStartDateTime(mdg.getRecipients().getTimestamp().getValue().Clone());
        }

        // The explicit due date wins. Without it, the due date is derived by applying the stored
        // duration to the start date, and only when a start date has been set.
        if (mdg.getCategories() != null && mdg.getCategories().getTimestamp() != null) {
            task.setDueDateTime(mdg.getCategories().getTimestamp().getValue().Clone());
        } else {
            if (mdg.getDates() != null && mdg.getDates().getDuration() != null) {
                if (DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue)) {
                    task.setDueDateTime(
                            mdg.getDates().getDuration().applyTo(task.getStartDateTime().Clone())
                                    .Clone());
                }
            }
        }

        if (mdg.getSender() != null && mdg.getSender().getTimestamp() != null) {
            task.setDateCompletedTime(mdg.getSender().getTimestamp().getValue().Clone());
        }

        // Estimated effort is the span from start to due in minutes, computed only when both dates
        // are set; for example, 09:00 to 11:30 gives 150. Actual effort then scales it by the
        // percentage, so 150 at 40 percent gives 60.
        if (DateTime.op_Inequality(task.getDueDateTime(), DateTime.MinValue)
                && DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue)) {
            task.setEstimatedEffort(ResponseCodeFormatter.d(Double.valueOf(task.getDueDateTime()
                    .subtract(task.getStartDateTime().Clone()).Clone().getTotalMinutes()), 14));
        }

        task.setActualEffort((task.getEstimatedEffort() * task.getPercentComplete()) / 100);

        if (mdg.getAttachments() != null && mdg.getAttachments().getTimestamp() != null) {
            task.setLastUpdateTime(mdg.getAttachments().getTimestamp().getValue().Clone());
        }

        // The recurrence must be set before calcFlags runs, because calcFlags tests getRecurrence;
        // a null blob leaves the recurrence unset.
        byte[] rule = MapiCalendarRecurrencePatternFactory.buildBlobFromAppointment(mdg, null,
                null, task);

        if (rule != null) {
            task.setRecurrence(MapiCalendarRecurrencePatternFactory.readPattern(rule));
        }

        if (mdg.getOrganizer() != null) {
            HeaderField pm = mdg.getOrganizer().getParameter("");
            if (pm != null) {
                task.getUsers().getAssigner().setDisplayName(pm.getValue());
            }

            task.getUsers().getAssigner().setEmailAddress(
                    StringHelper.format(mdg.getOrganizer().getValue(),
                            zbfb.a(new byte[]{}), StringHelper.EMPTY_STRING));
        }

        Iterable outlookAttendees = mdg.findFields(HeaderField2.ATTENDEES);
        if (outlookAttendees != null) {
            for (HeaderField2 mh : (Iterable<HeaderField2>) outlookAttendees) {
                AddressField ah = (AddressField) mh;
                // Every attendee gets role 1, and an attendee without a parameter name is listed
                // under the email string.
                int role = 1;
                java.lang.String name = StringHelper.EMPTY_STRING;

                HeaderField pm = ah.getParameter("");
                if (pm != null) {
                    name = pm.getValue();
                }

                java.lang.String email = StringHelper.format(ah.getValue(),
                        zbfb.a(new byte[]{}),
                        StringHelper.EMPTY_STRING);
                task.getUsers().getAttendees().add(email,
                        StringHelper.isNullOrEmpty(name) ? email : name, role);
            }
        }

        if (mdg.getFlags() != null) {
            task.setStatus(getImportanceCode(mdg.getFlags()));
        }
        // calcFlags runs even when flags are absent; it then depends only on the recurrence.
        task.setFlags(calcFlags(task, mdg));

        if (mdg.getSubject() != null) {
            task.setSubject(mdg.getSubject().getValue());
        }

        if (mdg.getBody() != null) {
            task.setBody(mdg.getBody().getValue());
        }

        return task;
    }

    /**
     * Bit 1 is set when the importance code is 2, and bit 8 when a recurrence exists; a recurring
     * task with code 2 gives 9.
     */
    private static int calcFlags(MapiTask t, MapiPropertyBag mdg) {
        int flags = 0;

        if (mdg.getFlags() != null && getImportanceCode(mdg.getFlags()) == 2) {
            flags |= 1;
        }
        if (t.getRecurrence() != null) {
            flags |= 8;
        }

        return flags;
    }

    /**
     * Table positions 12, 13, 14 and 15 map to codes 1, 2, 3 and 4; any other value, including one
     * missing from the table, maps to 0.
     */
    private static int getImportanceCode(AppointmentImportance value) {
        switch (propertyIndex.indexOf(value.getValue())) {
            case 12:
                return 1;
            case 14:
                return 3;
            case 15:
                return 4;
            case 13:
                return 2;
            
            default:
                return 0;

                
        }
    }

    /**
     * The switch cases in readMapiMessage and getImportanceCode match the positions in this table,
     * so inserting or reordering entries changes those mappings.
     */
    private static final CategoryMapping propertyIndex = new CategoryMapping(
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}));
}
