/*
 * Converts task data between a Task object, a MapiTask and a CalendarObject holding a VTODO
 * component, and also reads a task from a PropertyNode over a byte buffer. Each constructor stores
 * its input in a field and sets kind. toItem, toMapiTask and toMapiMessage then switch on kind to
 * pick a conversion, so each path reads only the field set for that kind. convertTask and
 * convertTaskToItem build the MAPI and calendar forms from a Task, readTask builds a MapiTask from
 * the calendar's VTODO, and buildMessage fills a MapiMessage from named child nodes. The static
 * PROPERTY_NAMES map turns both child node names and status text into the integer cases used by
 * the switches.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MapiTaskConverter {
    /**
     * Selects the conversion: 0 for a Task, 4 for a CalendarObject, 5 for a property node with its
     * data. The no-argument constructor leaves it at 0.
     */
    protected int kind;
    protected Task task;
    protected MapiTask mapiTask;
    protected CalendarObject item;

    protected PropertyNode propertyNode = null;
    protected byte[] data = null;

    /**
     * Handed on as user data of the message that buildMessage creates.
     */
    private ProgressCallback context;
    protected String text;

    public MapiTaskConverter() {
    }

    public MapiTaskConverter(Task task) {
        this.kind = 0;
        this.task = task;
    }

    public MapiTaskConverter(CalendarObject item) {
        this.kind = 4;
        this.item = item;
    }

    public MapiTaskConverter(PropertyNode propertyNode, byte[] data, ProgressCallback context) {
        this.kind = 5;
        this.propertyNode = propertyNode;
        this.data = data;
        this.context = context;
    }

    /**
     * encryptionType is used only on the Task and mapiTask paths. A CalendarObject input is
     * returned as it was given.
     */
    CalendarObject toItem(EncryptionType encryptionType) {
        switch (this.kind) {
            case 0 :
                return this.convertTaskToItem(this.task, encryptionType);
            case 1 :
                throw new  NotImplementedException(); 
            case 2 :
                throw new  NotImplementedException(); 
            case 3 :
                return this.convertViaMapi(encryptionType);
            case 4 :
                return this.item;
            default :
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.kind);    
        }
    }

    MapiTask toMapiTask() {
        switch (this.kind) {
            case 0 :
                return this.convertOwnTask();
            case 1 :
                throw new  NotImplementedException();
            case 2 :
                throw new  NotImplementedException();
            case 3 :
                return this.mapiTask;
            case 4 :
                return this.readTask();
            case 5 :
                // The message built from the property node is turned into its item form, which is
                // cast to MapiTask.
                return (MapiTask) this.buildMessage().toMapiMessageItem();
            default :
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.kind);
        }
    }

    MapiMessage toMapiMessage() {
        switch (this.kind) { 
            case 5 :
                return this.buildMessage();
            default :
                throw new  NotImplementedException();
        }
    }

    /**
     * Returns null when either input is missing or the root node's name differs from the expected
     * one. Otherwise each child is looked up in PROPERTY_NAMES by name, and its index selects
     * which property to set. Children whose index matches no case are ignored.
     */
    private MapiMessage buildMessage() {
        if (this.propertyNode == null || this.data == null) {
            return null;
        }
        if (EncodedStrings.decode(new byte[]{}).equals(this.propertyNode.getName())) {
            MapiMessage result = new MapiMessage(1);
            result.setUserData((Object) this.context);

            result.setProperty(KnownPropertyList.MESSAGE_CLASS, EncodedStrings.decode(new byte[]{}));
            for (PropertyNode element : this.propertyNode.getChildren()) {

                switch (PROPERTY_NAMES.getIndex(element.getName())) {
                    case 5 :
                        result.setProperty(KnownPropertyList.TAG_SUBJECT, element.decodeText(this.data));
                        break;
                    case 4 : {
                        DateTime tmp = element.readDateTime(this.data).Clone();
                        // A modification time equal to DateTime.MinValue is treated as absent and
                        // not stored. The dates below are stored whatever their value.
                        if (DateTime.op_Inequality(tmp, DateTime.MinValue)) {
                            result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, tmp.Clone());
                        }
                    }
                        break;
                    case 10 : {
                        DateTime tmp = element.readDateTime(this.data).Clone();
                        result.setProperty(KnownPropertyList.TASK_START_DATE, (DateTime) (tmp).Clone());
                    }
                        break;
                    case 9 : {
                        DateTime tmp = element.readDateTime(this.data).Clone();
                        result.setProperty(KnownPropertyList.TASK_DUE_DATE, (DateTime) (tmp).Clone());
                    }
                        break;
                    case 3 : {
                        DateTime tmp = element.readDateTime(this.data).Clone();
                        result.setProperty(KnownPropertyList.TASK_DATE_COMPLETED, (DateTime) (tmp).Clone());
                    }
                        break;
                    case 2 : {
                        DateTime tmp = element.readDateTime(this.data).Clone();
                        result.setProperty(KnownPropertyList.REMINDER_TIME, (DateTime) (tmp).Clone());
                    }
                        break;
                    case 0 : {
                        String[] categories = element.readNames(this.data);
                        // Categories are set only when at least one name was read.
                        if (categories != null && categories.length > 0) {
                            result.setCategories(categories);
                        }
                    }
                        break;
                    case 6 : {
                        String html = element.decodeText(this.data);
                        // The text is HTML-decoded before it is stored as the body, with format
                        // code 1.
                        result.setBodyContent(HttpUtility.htmlDecode(html), 1);
                    }
                        break;
                    case 8 : {
                        int priority = element.parseInt(this.data);
                        result.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(priority));
                    }
                        break;
                }
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * Builds a new MapiTask from the Task's subject, body, start and end. It then adds the
     * organizer, the attendees and the full byte content of each attachment. Null organizer,
     * attendee and attachment collections are skipped.
     */
    protected final MapiTask convertTask(Task task) {
        MapiTask mapiTask = new MapiTask(
            task.getSubject(),
            task.getBody(),
            (DateTime) task.startDateTime().Clone(),
            (DateTime) task.endDateTime().Clone() ) ;
        // Percent complete is read as a float and converted to int through TypeCaster.
        mapiTask.setPercentComplete(TypeCaster.toInt(Float.valueOf(task.getPercentComplete()), 13));

        // Users
        if (task.getOrganizer() != null) {
            // The organizer supplies the assigner's name and address and also the owner name.
            mapiTask.getUsers().getAssigner().setDisplayName(task.getOrganizer().getDisplayName());
            mapiTask.getUsers().getAssigner().setEmailAddress(task.getOrganizer().getAddress());
            mapiTask.getUsers().setOwner(task.getOrganizer().getDisplayName());
        }

        // Convert task attendees back to Mapi data
        if (task.getAttendees() != null) {

            for (MailAddress mailAddress : task.getAttendees()) {
                // Every attendee is added with recipient type 1.
                mapiTask.getUsers().getAttendees().add(mailAddress.getAddress(), mailAddress.getDisplayName(), 1);

            }
        }

        // Convert and aggregate attachments from the Task item 
        if (task.getAttachments() != null) {
            for (Attachment a : task.getAttachments()) {

                // Each attachment stream is copied into memory in 4096-byte chunks, and a null
                // stream gives an empty body. For a 10000-byte stream the loop reads 4096, 4096
                // and 1808, then stops when a read returns a count of zero or less.
                byte [] buffer = new byte[4096];
                Stream s = a.openDataStream();
                MemoryStream m = new MemoryStream();
                int readByte = s == null ? 0 : s.read(buffer, 0, buffer.length);
                while (readByte > 0) {
                    m.write(buffer, 0, readByte);
                    readByte = s.read(buffer, 0, buffer.length);
                }
                mapiTask.getAttachments().add(a.getName(), m.toArray());
            }
        }
        return mapiTask;
    }

    /**
     * Builds calendar headers (encryption type, version, one fixed value) and a property
     * collection for one VTODO, then wraps both in a CalendarObject. When the Task has no unique
     * id, a new one is written back into the Task, so a second call reuses it.
     */
    protected final CalendarObject convertTaskToItem(Task task, EncryptionType encryptionType) {

        HeaderCollection2 headers = new HeaderCollection2();
        // A null encryptionType falls back to EncryptionType.SECOND.
        headers.addEntry((( encryptionType == null ) ? EncryptionType.SECOND : encryptionType));
        headers.addEntry(new VersionProperty(EncodedStrings.decode(new byte[]{})));
        headers.addEntry(VCardCompositeValue.EMPTY);

        HeaderCollection2 collection = new HeaderCollection2();

        // Organizator 
        if (task.getOrganizer() != null) {

            ParameterSet params = new ParameterSet();
            String organizerName = task.getOrganizer().getAddress();
            // The display name is preferred over the address for the name parameter, while the
            // entry value is always the address formatted into a fixed pattern.
            if (!StringHelper.isNullOrEmpty(task.getOrganizer().getDisplayName())) {
                organizerName = task.getOrganizer().getDisplayName();
            }
            params.addHeader(new AddressValue(organizerName));
            collection.addEntry(new ContactEntry(params, StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{task.getOrganizer().getAddress()})));
        }

        // Attendees
        if (task.getAttendees() != null) {

            for (MailAddress mailAddress : task.getAttendees()) {
                ParameterSet params = new ParameterSet();
                // Attendee entries also carry the strict quote-style parameter, which the
                // organizer entry does not.
                params.addHeader(QuoteStyle.strict);
                String attendeeName = mailAddress.getAddress();
                if (!StringHelper.isNullOrEmpty(mailAddress.getDisplayName())) {
                    attendeeName = mailAddress.getDisplayName();
                }
                params.addHeader(new AddressValue(attendeeName));

                collection.addEntry(new DecodedTextField(params, StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{mailAddress.getAddress()})));
            }
        }

        ParameterSet params = new ParameterSet();
        collection.addEntry(new FolderNode(params, task.getBody()));
        collection.addEntry(new SubjectValue(task.getSubject()));

        if (StringHelper.isNullOrEmpty(task.getUniqueId())) {
            task.setUniqueId(Guid.newGuid().toString());
        }
        collection.addEntry(new UidValue(task.getUniqueId()));

        // RelatedTo
        if (!StringHelper.isNullOrEmpty(task.getRelatedTo())) {
            collection.addEntry(new RelatedToValue(task.getRelatedTo()));
        }

        collection.addEntry(TagValue.DEFAULT);

        // priority
        collection.addEntry(new PriorityValue(task.getPriority()));
        // The creation time is the moment of this call, not a value taken from the Task.
        collection.addEntry(new CreationTimeValue(DateTime.getNow().Clone()));
        // status 
        collection.addEntry(ImapStatusItem.STATUS_ITEM_FOUR);

        // Percentage
        collection.addEntry(new PercentCompleteValue(TypeCaster.toInt(Float.valueOf(task.getPercentComplete()), 13)));

        // SquenceId
        collection.addEntry(new LongValue(task.getSequenceId()));

        // Attachments for which createPart returns null are left out.
        for (Attachment a : task.getAttachments()) {
            AttachmentValue av = a.createPart();
            if (av != null) {
                collection.addEntry(av);
            }
        }

        // Start and end are written with the current time zone and its id, and each is skipped
        // when it equals DateTime.MinValue.
        TimeZoneInfo timeZone = new TimeZoneInfo(TimeZoneLookup.getCurrentZone());
        if (DateTime.op_Inequality(task.startDateTime(), DateTime.MinValue)) {
            // A value whose kind is not 2 is converted with toLocalTime, while a kind-2 value is
            // used unchanged. The same rule applies to the end date below.
            DateTime localDate = (( task.startDateTime().getKind() != 2 ) ? task.startDateTime().toLocalTime() : task.startDateTime()).Clone();
            DtStartProperty dtStart = new DtStartProperty(timeZone);
            dtStart.setValue(new DateTimeBase(localDate.Clone()));
            dtStart.getParameters().addHeader(new TimeZoneIdValue(TimeZoneLookup.getCurrentZone().getId()));
            collection.addEntry(dtStart);
        }

        if (DateTime.op_Inequality(task.endDateTime(), DateTime.MinValue)) {
            DateTime localDate = (( task.endDateTime().getKind() != 2 ) ? task.endDateTime().toLocalTime() : task.endDateTime()).Clone();
            DtEndProperty dtEnd = new DtEndProperty(timeZone);
            dtEnd.setValue(new DateTimeBase(localDate.Clone()));
            dtEnd.getParameters().addHeader(new TimeZoneIdValue(TimeZoneLookup.getCurrentZone().getId()));
            collection.addEntry(dtEnd);
        }

        ItemList itemList = new ItemList();
        VTodoComponent task1 = new VTodoComponent(collection);
        itemList.addItem(task1);

        return new CalendarObject(headers, itemList);
    }

    private MapiTask convertOwnTask() {
        return this.convertTask(this.task);
    }

    /**
     * Returns null when no MapiTask has been set.
     */
    private CalendarObject convertViaMapi(EncryptionType encryptionType) {
        if (this.mapiTask == null)
            return null;
        return this.mapiTask.toVTodo(encryptionType);
    }

    private MapiTask readTask() {
        MapiTask result = new MapiTask();
        VTodoComponent task = (VTodoComponent) this.item.getComponent(ComponentType.TODO);

        if (task == null)
            throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));

        // PercentComplete
        if (task.getPercentComplete() != null)
            result.setPercentComplete(task.getPercentComplete().getValue());

        // Start date
        if (task.getStart() != null && task.getStart().getValue() != null)
            result.setStartDateTime(task.getStart().getValue().toDateTime().Clone());
        // Due date
        if (task.getDue() != null && task.getDue().getValue() != null)
            result.setDueDateTime(task.getDue().getValue().toDateTime().Clone());
        else if (task.getTrigger() != null && task.getTrigger().getOffset() != null && DateTime.op_Inequality(result.startDateTime(), DateTime.MinValue))
            result.setDueDateTime(task.getTrigger().getOffset().addTo(result.startDateTime().Clone()).Clone());

        // Completed Date
        if (task.getCompleted() != null && task.getCompleted().getValue() != null)
            result.setCompletedDateTime(task.getCompleted().getValue().toDateTime().Clone());

        // Estimated Effort 
        if (DateTime.op_Inequality(result.dueDateTime(), DateTime.MinValue) && DateTime.op_Inequality(result.startDateTime(), DateTime.MinValue)) {
            // Estimated effort is the span from start to due in minutes, and is set only when both
            // dates are set. For example, 09:00 to 11:30 gives 150.
            double minutes = result.dueDateTime().subtract(result.startDateTime().Clone()).Clone().getTotalMinutes();
            // Actual effort, set next, is estimated effort times percent over 100, so 150 minutes
            // at 50 percent gives 75.
            result.setEstimatedEffort(TypeCaster.toInt(Double.valueOf(minutes), 14));
        }
        // Calculate Actual effort from the Estimated Effort and the Percentage.
        result.setActualEffort((result.getEstimatedEffort() * result.getPercentComplete()) / 100);

        // Last update
        if (task.getLastModified() != null && task.getLastModified().getValue() != null)
            result.setLastUpdateDateTime(task.getLastModified().getValue().toDateTime().Clone());

        // Recurrence
        // If procedure cannot find Recurrence properties, method returns null
        byte[] data = MapiCalendarRecurrencePatternFactory.createFromAppointment(task, null, null, result);
        // computeFlags below reads the recurrence set here, so this step must run first.
        if (data != null) 
            result.setRecurrence(MapiCalendarRecurrencePatternFactory.parseRecurrencePattern(data));

        // Assigner
        if (task.getOrganizer() != null) {
            // The display name comes from a parameter of the organizer property, when it has one.
            Parameter pDisplay = task.getOrganizer().getParameter("");
            if (pDisplay != null) {
                result.getUsers().getAssigner().setDisplayName(pDisplay.getValue());
            }
            // Email 
            String address = StringHelper.replace(task.getOrganizer().getValue(), EncodedStrings.decode(new byte[]{}), StringHelper.EMPTY);
            // The address has a fixed prefix removed. An address type is set only when none exists
            // yet and the address ends with the marker that MapiHelper checks.
            if (result.getUsers().getAssigner().getAddressType() == null && MapiHelper.endsWithMarker(address))
                result.getUsers().getAssigner().setAddressType("");
            result.getUsers().getAssigner().setEmailAddress(address);
        }

        //
        // Attendees
        //
        Iterable<HeaderField2> attendees = task.getProperties(HeaderField2.ATTENDEE);
        if (attendees != null) {
            for (HeaderField2 fieldDecodedTextField : attendees) {
                DecodedTextField property = (DecodedTextField) fieldDecodedTextField;
                // Every attendee read here gets recipient type 1.
                int type = 1;
                String DisplayName = StringHelper.EMPTY;
                String EmailAddress;
                Parameter pDisplay = property.getParameter("");
                if (pDisplay != null) {
                    DisplayName = pDisplay.getValue();
                }
                EmailAddress = StringHelper.replace(property.getValue(), EncodedStrings.decode(new byte[]{}), StringHelper.EMPTY);

                // An attendee without a display name uses its address as the name.
                result.getUsers().getAttendees().add(EmailAddress, StringHelper.isNullOrEmpty(DisplayName) ? EmailAddress : DisplayName, type);
            }
        }

        // Status
        if (task.getStatus() != null) {
            // Status text is mapped to a number by mapStatus. Unlisted text gives 0.
            result.setStatus(mapStatus(task.getStatus()));
        }

        // Flags
        result.setFlags(computeFlags(result, task));

        // Subject
        if (task.getSummary() != null) {
            result.setSubject(task.getSummary().getValue());
        }

        // Body
        if (task.getDescription() != null) {
            result.setBody(task.getDescription().getValue());
        }

        return result;
    }

    /**
     * Sets bit 1 when the status maps to 2 and bit 8 when a recurrence is set. When both hold, the
     * result is 1 | 8 = 9.
     */
    private static int computeFlags(MapiTask task, VTodoComponent taskComponent) {
        int result = 0;

        if (taskComponent.getStatus() != null) {
            if (mapStatus(taskComponent.getStatus()) == 2) {
                result |= 1;
            }
        }

        // Recurrency
        if (task.getRecurrence() != null) {
            result |= 8;
        }

        // Return result
        return result;
    }

    /**
     * Looks the status text up in the same PROPERTY_NAMES map used for node names. Indexes 12
     * through 15 give 1 through 4, and anything else gives 0.
     */
    private static int mapStatus(ImapStatusItem taskTodo) {
        switch (PROPERTY_NAMES.getIndex(taskTodo.getValue())) {
            case 12 :
                return 1;
            case 13 :
                return 2;
            case 14 :
                return 3;
            case 15 :
                return 4;
            default :
                return 0;
        }
    }

    // Private fields
    private static final CodeMap PROPERTY_NAMES =
        new CodeMap(
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{})
        );
}
