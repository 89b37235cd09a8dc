/*
 * Converts task data between four shapes: a Task object, a MapiTask, vTODO calendar headers held
 * in MailHeaders, and a property-node tree read from raw bytes. The constructor fixes a mode (0
 * for a Task, 4 for headers, 5 for the node tree), and each get method switches on that mode to
 * return the stored object or convert it. Unsupported pairings throw. Modes 0, 4 and 5 build new
 * objects on every call. A single ordered name list, propertyNames, drives both node dispatch and
 * status mapping.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class TaskMapiConverter {

	/**
	 * Selects the source: 0 is a Task, 3 is the MapiTask in mapiTask, 4 is vTODO headers and 5 is
	 * the node tree; 1 and 2 only ever throw NotImplementedException.
	 */
	protected int mode;
	protected String text;
	protected Task task;
	protected MapiTask mapiTask;
    protected MailHeaders item;
    /**
     * These three fields are used only in mode 5: messageData is the root node whose children name
     * properties, messageBytes holds the raw values those nodes read, and propertyMap becomes the
     * built message's context.
     */
    protected HtmlNode messageData = null;
    protected byte[] messageBytes = null;
    private SignedPayload propertyMap;

    /**
     * Leaves mode at 0 with every source field unset.
     */
    public TaskMapiConverter() { }

    public TaskMapiConverter(Task task) {
		this.mode = 0;
		this.task = task;
	}
    
    public TaskMapiConverter(MailHeaders item) {
    	this.mode = 4;
		this.item = item;
	}
    
    public TaskMapiConverter(HtmlNode htmlNode, byte[] messageBytes, SignedPayload propertyMap) {
        this.mode = 5;
        this.messageData = htmlNode;
        this.messageBytes = messageBytes;
        this.propertyMap = propertyMap;
    }

    /**
     * Returns the task as vTODO headers; ansi only matters when the headers are built in modes 0
     * and 3. Mode 5 falls to the default branch and throws AsposeArgumentOutOfRangeException.
     */
    MailHeaders getItem(EncodingType ansi) {
        switch (this.mode) {
            case 4:
            {
                return this.item;
            }
            case 1:
            {
                throw new NotImplementedException();
            }
            case 2:
            {
                throw new NotImplementedException();
            }
            case 0:
            {
                return this.toItem(this.task, ansi);
            }
            case 3:
            {
                return this.getItemFromTask(ansi);
            }
            default:
            {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.mode);
            }
        }
    }

    /**
     * Mode 3 returns the stored MapiTask itself, while modes 0, 4 and 5 build a new one on each
     * call. In mode 5 the built message's item is cast directly to MapiTask.
     */
    MapiTask getMapiTask() {
        switch (this.mode) {
            case 0:
            {
                return this.convertTask();
            }
            case 3:
            {
                return this.mapiTask;
            }
            case 4:
            {
                return this.toMapiTaskFromItem();
            }
            case 5:
            {
                return (MapiTask) this.buildMapiMessage().toMapiMessageItem();
            }
            case 1:
            {
                throw new NotImplementedException();
            }
            case 2:
            {
                throw new NotImplementedException();
            }
            default:
            {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.mode);
            }
        }
    }

    /**
     * Only modes 0 and 4 yield a Task; mode 5 is out of range here and throws.
     */
    Task getTask() {
        switch (this.mode) {
            case 0:
            {
                return this.task;
            }
            case 4:
            {
                return this.toTask(this.item);
            }
            case 1:
            {
                throw new NotImplementedException();
            }
            case 2:
            {
                throw new NotImplementedException();
            }
            case 3:
            {
                throw new NotImplementedException();
            }
            default:
            {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.mode);
            }
        }
    }

    /**
     * Only the node-tree mode can produce a whole MapiMessage; every other mode throws
     * NotImplementedException.
     */
    MapiMessage getMapiMessage() {
        switch (this.mode) {
            case 5:
            {
                return buildMapiMessage();
            }
            default:
            {
                throw new NotImplementedException();
            }
        }
    }

    /**
     * Builds a MAPI message by walking the root node's children. It returns null when either
     * source field is missing or when the root's value is not the expected fixed name.
     */
    private MapiMessage buildMapiMessage() {
        if ((this.messageData == null) || (this.messageBytes == null)) {
            return null;
        }
        if (zbny.a(new byte[]{}).equals(this.messageData.getValue())) {
            MapiMessage info = new MapiMessage((int)1);
            info.setContext((Object) this.propertyMap);
            info.setProperty(KnownPropertyList.MESSAGE_CLASS, zbny.a(new byte[]{}));
            for (HtmlNode node : this.messageData.getChildren()) {
                // Each child is dispatched by its value's position in propertyNames. Positions
                // without a case, such as 1, 7 and 11 to 15, fall to the default branch and are
                // skipped, as do names outside the list.
                switch (propertyNames.indexOf(node.getValue())) {
                    case 0:
                    {
                        String[] keywords = node.readStringList(this.messageBytes);
                        // Categories are set only for a non-empty list, so an empty keyword list
                        // writes nothing.
                        if ((keywords != null) && (((long)keywords.length) > 0)) {
                            info.setCategories(keywords);
                        }
                        continue;
                    }
                    case 2:
                    {
                        // Each date is cloned before it is stored, so the message keeps its own
                        // DateTime value rather than the one the node returned.
                        DateTime reminderTime = node.readDateTime(this.messageBytes).Clone();
                        info.setProperty(KnownPropertyList.REMINDER_TIME, (DateTime)reminderTime.Clone());
                        continue;
                    }
                    case 3:
                    {
                        DateTime completedDate = node.readDateTime(this.messageBytes).Clone();
                        info.setProperty(KnownPropertyList.TASK_DATE_COMPLETED, (DateTime)completedDate.Clone());
                        continue;
                    }
                    case 4:
                    {
                        DateTime mod = node.readDateTime(this.messageBytes).Clone();
                        // A last-modified value equal to DateTime.MinValue is treated as absent
                        // and not written. The other dates are stored even when they equal
                        // MinValue.
                        if (DateTime.op_Inequality(mod, DateTime.MinValue)) {
                            info.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, (DateTime)mod.Clone());
                        }
                        continue;
                    }
                    case 8:
                    {
                        info.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(node.readInt(this.messageBytes)));
                        continue;
                    }
                    case 6:
                    {
                        String inBodyFormat = node.decodeText(this.messageBytes);
                        // The decoded node text is passed through htmlDecode, so entity escapes
                        // become plain characters before the result is set as body content in
                        // format 1.
                        String htmlBody = HttpUtility.htmlDecode(inBodyFormat);
                        info.setBodyContent(htmlBody, (int)1);
                        continue;
                    }
                    case 10:
                    {
                        DateTime TaskStartDate = node.readDateTime(this.messageBytes).Clone();
                        info.setProperty(KnownPropertyList.TASK_START_DATE, (DateTime)TaskStartDate.Clone());
                        continue;
                    }
                    case 9:
                    {
                        DateTime TaskDueDate = node.readDateTime(this.messageBytes).Clone();
                        info.setProperty(KnownPropertyList.TASK_DUE_DATE, (DateTime)TaskDueDate.Clone());
                        continue;
                    }
                    case 5:
                    {
                        info.setProperty(KnownPropertyList.TAG_SUBJECT, node.decodeText(this.messageBytes));
                        continue;
                    }
                    default:
                    {
                        continue;
                    }
                }
            }
            return info;
        }
        return null;
    }

    /**
     * Copies subject, body, start and due into a new MapiTask, then adds percent complete, people
     * and attachments. Percent complete arrives as a float and is converted to int through
     * TypeCaster.
     */
    protected final MapiTask toMapiTask(Task task) {
		MapiTask mapiTask = new MapiTask(task.getSubject(), task.getBody(), task.getStartDateTime().Clone(), task.getDueDateTime().Clone());

		mapiTask.setPercentComplete(com.aspose.email.internal.runtime.TypeCaster.convertToInt(Float.valueOf(task.getPercentComplete()), 13));

		// The organizer fills the assigner with both name and address, but the owner receives only
		// the display name.
		if (task.getOrganizer() != null) {
			mapiTask.getUsers().getAssigner().setDisplayName(task.getOrganizer().getDisplayName());
			mapiTask.getUsers().getAssigner().setEmailAddress(task.getOrganizer().getAddress());
			mapiTask.getUsers().setOwner(task.getOrganizer().getDisplayName());
		}

		if (task.getAttendees() != null) {
			for (MailAddress attendee : task.getAttendees()) {
				// Every attendee is added with type 1, the same type toMapiTaskFromItem uses.
				mapiTask.getUsers().getAttendees().add(attendee.getAddress(), attendee.getDisplayName(), 1);
			}
		}

		if (task.getAttachments() != null) {
			for (Attachment attachment : task.getAttachments()) {
				// Each attachment stream is drained through a 4096-byte buffer into memory until
				// read returns 0 or less. For example, a 10000-byte stream whose reads fill the
				// buffer takes 4096, 4096 and then 1808 bytes. A null stream skips the loop, so
				// the attachment is still added under its name with an empty byte array.
				byte[] buffer = new byte[4096];
				Stream sourceStream = attachment.getStream();
				MemoryStream destinationStream = new MemoryStream();

				int begin;
				while (sourceStream != null && (begin = sourceStream.read(buffer, 0, buffer.length)) > 0) {
					destinationStream.write(buffer, 0, begin);
				}
				mapiTask.getAttachments().add(attachment.getName(), destinationStream.toArray());
			}
		}

		return mapiTask;
	}

	protected final MailHeaders toItem(Task task, EncodingType encodingType) {
		ContentLineCollection headers = new ContentLineCollection();
		headers.setEncoding((encodingType == null) ? EncodingType.kind2 : encodingType);

		String version = zbny.a(new byte[]{});
		headers.add(new VersionProperty(version));

		// Add ContentType
		headers.add(ContentType2.EMPTY);

        ContentLineCollection item = new ContentLineCollection();

        // The entry text is the display name when present, otherwise the address. The property
        // value itself is always formed from the address through a fixed format string, and
        // attendees follow the same rule.
        if (task.getOrganizer() != null) {
			AddressAttributes organizer = new AddressAttributes();
            String orgValue = task.getOrganizer().getAddress();
            if (!StringUtil.isNullOrEmpty(task.getOrganizer().getDisplayName())) {
                orgValue = task.getOrganizer().getDisplayName();
            }

			organizer.add(new TextContent(orgValue));
			String organizerValue = StringUtil.format(zbny.a(new byte[]{}), new Object[] { task.getOrganizer().getAddress() });
			item.add(new OrganizerProperty(organizer, organizerValue));
		}

		if (task.getAttendees() != null) {
			for (MailAddress attendee : task.getAttendees()) {
				AddressAttributes attendeeEntry = new AddressAttributes();
				// Attendee entries also carry the true marker, which the organizer entry lacks.
				attendeeEntry.add(BooleanMarker.TRUE_MARKER);

                String attendValue = attendee.getAddress();
                if (!StringUtil.isNullOrEmpty(attendee.getDisplayName())) {
                    attendValue = attendee.getDisplayName();
                }

				attendeeEntry.add(new TextContent(attendValue));
				String attendeeValue = StringUtil.format(zbny.a(new byte[]{}), new Object[] { attendee.getAddress() });
				item.add(new AttendeeProperty(attendeeEntry, attendeeValue));
			}
		}

		AddressAttributes taskDescEntry = new AddressAttributes();
		item.add(new DescriptionProperty(taskDescEntry, task.getBody()));

		// subject
		item.add(new ItemSize(task.getSubject()));

		// A missing unique id is generated and written back to the passed Task. Calling this
		// method therefore changes its argument, and later conversions of that Task reuse the same
		// id.
		if (StringUtil.isNullOrEmpty(task.getUniqueId())) {
			task.setUniqueId(GuidGenerator.newGuid().toString());
		}

		item.add(new StringPropertyValue2(task.getUniqueId()));

		if (!StringUtil.isNullOrEmpty(task.getRelatedTo())) {
			item.add(new StringOptionB(task.getRelatedTo()));
		}

		item.add(TextProperty.FIRST);

		item.add(new PriorityProperty(task.getPriority()));
		// The timestamp is the time of conversion, not a value taken from the task.
		item.add(new DateTimeField(DateTime.getNow().Clone()));

        // Statuses 1 to 4 each add one status marker; 0 and any value outside 0 to 4 add none.
        switch (task.getStatus()) {
            case 0:
                break;
            case 1:
            {
                item.add(StringEnum.ENCRYPTED);
                break;
            }
            case 2:
            {
                item.add(StringEnum.SIGNED);
                break;
            }
            case 3:
            {
                item.add(StringEnum.REPORT);
                break;
            }
            case 4:
            {
                item.add(StringEnum.RELATED);
                break;
            }
        }

		item.add(new IntegerOption(com.aspose.email.internal.runtime.TypeCaster.convertToInt(Float.valueOf(task.getPercentComplete()), 13)));
		item.add(new SequenceProperty(task.getSequenceId()));

		// Attachments whose calendar property is null are left out.
		for (Attachment attachment : task.getAttachments()) {
			ItemImportance attachEntry = attachment.toCalendarProperty();
			if (attachEntry != null) {
				item.add(attachEntry);
			}
		}

		// Start and due are written against the local time zone. A value whose kind is not 2 is
		// first passed through toLocalTime, and the local zone id is attached as a parameter.
		TimeZoneInfo localZoneInfo = new TimeZoneInfo(TimeZoneResolver.findLocalZone());

		// A date equal to DateTime.MinValue counts as unset and writes no property; the due date
		// below follows the same rule.
		if (DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue)) {
			DateTime startDateTime = ((task.getStartDateTime().getKind() != 2) ? task.getStartDateTime().toLocalTime() : task.getStartDateTime()).Clone();

			DateTimeProperty startDate = new DateTimeProperty(localZoneInfo);
			startDate.setValue(new DefaultDateTimeValue(startDateTime.Clone()));

			startDate.getParameters().add(new TextNode(TimeZoneResolver.findLocalZone().getId()));
			item.add(startDate);
		}

		if (DateTime.op_Inequality(task.getDueDateTime(), DateTime.MinValue)) {
			DateTime end_date = ((task.getDueDateTime().getKind() != 2) ? task.getDueDateTime().toLocalTime() : task.getDueDateTime()).Clone();

			DueDateTimeProperty endDate = new DueDateTimeProperty(localZoneInfo);
			endDate.setValue(new DefaultDateTimeValue(end_date.Clone()));

			endDate.getParameters().add(new TextNode(TimeZoneResolver.findLocalZone().getId()));
			item.add(endDate);
		}

		// HTML body
		if (!StringUtil.isNullOrEmpty(task.getHtmlBody())) {
			HeaderCollection2 descriptionHrml = new HeaderCollection2();
			descriptionHrml.add(new FormatTypeParameter(zbny.a(new byte[]{})));

			item.add(new PrefixedText(descriptionHrml, task.getHtmlBody()));
		}

		if (!StringUtil.isNullOrEmpty(task.getLocation())) {
			item.add(new LocationProperty(task.getLocation()));
		}

		TodoComponent event = new TodoComponent(item);

		NamedItemList days = new NamedItemList();
		days.addItem(event);

		return new MailHeaders(headers, days);
	}

	/**
	 * Uses the task field set by the Task constructor.
	 */
	private MapiTask convertTask() {
		return toMapiTask(task);
	}

	/**
	 * Returns null when no MapiTask is stored; otherwise returns that task's own vTODO rendering.
	 */
	private MailHeaders getItemFromTask(EncodingType encodingType) {
		if (mapiTask == null) {
			return null;
		}
		return mapiTask.toVTodoDocument(encodingType);
	}

	/**
	 * Rebuilds a Task from the VTODO component of this.item. It throws InvalidOperationException
	 * when the headers hold no such component.
	 */
	protected final Task toTask(MailHeaders item) {
		Task task = new Task();

		TodoComponent vtodo = (TodoComponent) this.item.getComponent(NamedComponent.typeKeyD);
		if (vtodo == null) {
			throw new InvalidOperationException(zbny.a(new byte[]{}));
		}

		if (vtodo.getPercentComplete() != null) {
			task.setPercentComplete(vtodo.getPercentComplete().getIntValue());
		}

		if ((vtodo.getStart() != null) && (vtodo.getStart().getDateValue() != null)) {
			task.setStartDateTime(vtodo.getStart().getDateValue().toDateTime().Clone());
		}

		// An explicit due date wins. Otherwise due is start plus duration, and only when a start
		// was set: start 09:00 with a 90-minute duration gives due 10:30, while with no start the
		// due date stays unset.
		if ((vtodo.getDue() != null) && (vtodo.getDue().getDateValue() != null)) {
			task.setDueDateTime(vtodo.getDue().getDateValue().toDateTime().Clone());
		} else if ((vtodo.getDuration() != null) && (vtodo.getDuration().getTimeSpan() != null) && DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue)) {
			task.setDueDateTime(vtodo.getDuration().getTimeSpan().addTo(task.getStartDateTime().Clone()).Clone());
		}

		if (vtodo.getOrganizer() != null) {
			// The parameter's value, if any, becomes the display name, and otherwise the address
			// is used in its place. A fixed substring is removed from the property value to leave
			// the address.
			String CN = StringUtil.EMPTY;
			HeaderField attribute = vtodo.getOrganizer().getParameter("");
			if (attribute != null) {
				CN = attribute.getValue();
			}
			String email = vtodo.getOrganizer().getValue();
			email = StringUtil.replace(email, zbny.a(new byte[]{}), StringUtil.EMPTY);

			task.setOrganizer(new MailAddress(email, StringUtil.isNullOrEmpty(CN) ? email : CN));
		}

        ContentLineCollection ffs = vtodo.getProperties(ContentLine.ATTENDEE);

        if (ffs != null) {
            for (ContentLine attendee1 : ffs) {
                AttendeeProperty attendee = (AttendeeProperty) attendee1;
				String CN = StringUtil.EMPTY;
				HeaderField attribute = attendee.getParameter("");
				if (attribute != null) {
					CN = attribute.getValue();
				}
				String email = attendee.getValue();
				email = StringUtil.replace(email, zbny.a(new byte[]{}), StringUtil.EMPTY);

				task.getAttendees().addMailAddress(new MailAddress(email, StringUtil.isNullOrEmpty(CN) ? email : CN));
			}
		}

		if (vtodo.getStatus() != null) {
			task.setStatus(toTaskStatus(vtodo.getStatus()));
		}

		if (vtodo.getSummary() != null) {
			task.setSubject(vtodo.getSummary().getValue());
		}

		if (vtodo.getDescription() != null) {
			task.setBody(vtodo.getDescription().getValue());
		}

		ContentLine htmlBody = vtodo.getProperty(ContentLine.HTML_DESCRIPTION);
		// An empty HTML description is ignored; otherwise three fixed string replacements run in
		// order before the value is stored.
		if ((htmlBody != null) && !StringUtil.isNullOrEmpty(htmlBody.getValue())) {
			String result = StringUtil.replace(htmlBody.getValue(), zbny.a(new byte[]{}), zbny.a(new byte[]{}));
			result = StringUtil.replace(result, zbny.a(new byte[]{}), zbny.a(new byte[]{}));
			result = StringUtil.replace(result, zbny.a(new byte[]{}), zbny.a(new byte[]{}));
			task.setHtmlBody(result);
		}

		// Every property under a fixed name is cast to ItemImportance and converted, and entries
		// that yield no Attachment are dropped.
		for (ContentLine attach : vtodo.getProperties(zbny.a(new byte[]{}))) {
			ItemImportance attachEntry = (ItemImportance) attach;

			Attachment attachInstance = attachEntry.toAttachment();
			if (attachInstance != null) {
				task.getAttachments().addItem(attachInstance);
			}
		}

		return task;
	}

	/**
	 * Works like toTask but fills a MapiTask, and also sets the completion date, effort figures,
	 * last-modified time, recurrence and flags.
	 */
	private MapiTask toMapiTaskFromItem() {
		MapiTask mapiTask = new MapiTask();

		TodoComponent vtodo = (TodoComponent) item.getComponent(NamedComponent.typeKeyD);
		if (vtodo == null) {
			throw new InvalidOperationException(zbny.a(new byte[]{}));
		}

		if (vtodo.getPercentComplete() != null) {
			mapiTask.setPercentComplete(vtodo.getPercentComplete().getIntValue());
		}

		if ((vtodo.getStart() != null) && (vtodo.getStart().getDateValue() != null)) {
			mapiTask.setStartDateTime(vtodo.getStart().getDateValue().toDateTime().Clone());
		}

		if ((vtodo.getDue() != null) && (vtodo.getDue().getDateValue() != null)) {
			mapiTask.setDueDateTime(vtodo.getDue().getDateValue().toDateTime().Clone());
		} else if ((vtodo.getDuration() != null) && (vtodo.getDuration().getTimeSpan() != null) && DateTime.op_Inequality(mapiTask.getStartDateTime(), DateTime.MinValue)) {
			mapiTask.setDueDateTime(vtodo.getDuration().getTimeSpan().addTo(mapiTask.getStartDateTime().Clone()).Clone());
		}

		if ((vtodo.getCompleted() != null) && (vtodo.getCompleted().getDateValue() != null)) {
			mapiTask.setCompletedDateTime(vtodo.getCompleted().getDateValue().toDateTime().Clone());
		}

		// Estimated effort is the span from start to due in minutes, set only when both dates
		// exist. Actual effort is that figure times percent complete over 100, using integer
		// division: 09:00 to 11:00 gives 120, and at 33 percent 3960 / 100 truncates to 39.
		if ((DateTime.op_Inequality(mapiTask.getDueDateTime(), DateTime.MinValue)) && DateTime.op_Inequality(mapiTask.getStartDateTime(), DateTime.MinValue)) {
			mapiTask.setEstimatedEffort(com.aspose.email.internal.runtime.TypeCaster.convertToInt(Double.valueOf(mapiTask.getDueDateTime().subtract(mapiTask.getStartDateTime()).getTotalMinutes()), 14));
		}

		// When either date is missing, this uses whatever estimated effort the new MapiTask
		// already holds.
		mapiTask.setActualEffort((mapiTask.getEstimatedEffort() * mapiTask.getPercentComplete()) / 100);

		if ((vtodo.getLastModified() != null) && (vtodo.getLastModified().getDateValue() != null)) {
			mapiTask.setLastModifiedDateTime(vtodo.getLastModified().getDateValue().toDateTime().Clone());
		}

		// Recurrence data is derived from the vTODO and this task; when none comes back, the task
		// is left without a recurrence.
		byte[] recurrenceData = MapiCalendarRecurrencePatternFactory.buildRecurrenceData(vtodo, null, null, mapiTask);
		if (recurrenceData != null) {
			mapiTask.setRecurrence(MapiCalendarRecurrencePatternFactory.fromByteArray(recurrenceData));
		}

		if (vtodo.getOrganizer() != null) {
			// Unlike toTask, the assigner's display name is set only when the parameter exists,
			// with no fallback to the address.
			HeaderField attribute = vtodo.getOrganizer().getParameter("");
			if (attribute != null) {
				mapiTask.getUsers().getAssigner().setDisplayName(attribute.getValue());
			}
			String email = vtodo.getOrganizer().getValue();
			email = StringUtil.replace(email, zbny.a(new byte[]{}), StringUtil.EMPTY);
			// An address type is filled in only when none is set and the address matches
			// AddressPatterns.matchesPatternC.
			if ((mapiTask.getUsers().getAssigner().getAddressType() == null) && AddressPatterns.matchesPatternC(email)) {
				mapiTask.getUsers().getAssigner().setAddressType("");
			}
			mapiTask.getUsers().getAssigner().setEmailAddress(email);
		}

        ContentLineCollection ffs = vtodo.getProperties(ContentLine.ATTENDEE);

        if (ffs != null) {
            for (ContentLine attendee1 : ffs) {
                AttendeeProperty attendee = (AttendeeProperty) attendee1;
				int type = 1;
				String CN = StringUtil.EMPTY;
				HeaderField attribute = attendee.getParameter("");
				if (attribute != null) {
					CN = attribute.getValue();
				}
				String email = attendee.getValue();
				email = StringUtil.replace(email, zbny.a(new byte[]{}), StringUtil.EMPTY);
				mapiTask.getUsers().getAttendees().add(email, StringUtil.isNullOrEmpty(CN) ? email : CN, type);
            }
		}

		if (vtodo.getStatus() != null) {
			mapiTask.setStatus(toMapiTaskStatus(vtodo.getStatus()));
		}
		// This call must come after the status and recurrence are set, because getFlags reads the
		// vTODO status and the task's recurrence.
		mapiTask.setFlags(getFlags(mapiTask, vtodo));
		if (vtodo.getSummary() != null) {
			mapiTask.setSubject(vtodo.getSummary().getValue());
		}
		if (vtodo.getDescription() != null) {
			mapiTask.setBody(vtodo.getDescription().getValue());
		}
		return mapiTask;
	}

	/**
	 * Builds a bit set: 1 when the status maps to 2, and 8 when a recurrence exists. For example,
	 * such a status together with a recurrence yields 9.
	 */
	private static int getFlags(MapiTask mapiTask, TodoComponent vtodo) {
		int flags = 0;
		if ((vtodo.getStatus() != null) && (toMapiTaskStatus(vtodo.getStatus()) == 2)) {
			flags |= 1;
		}
		if (mapiTask.getRecurrence() != null) {
			flags |= 8;
		}
		return flags;
	}

	/**
	 * Maps the status names at propertyNames positions 12 to 15 to the values 1 to 4, and any
	 * other name to 0. toTaskStatus applies the same table for Task.
	 */
	private static int toMapiTaskStatus(StringEnum status) {
		switch (propertyNames.indexOf(status.getValue())) {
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

	private static int toTaskStatus(StringEnum status) {
		switch (propertyNames.indexOf(status.getValue())) {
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

	/**
	 * Ordered list of 16 names whose positions are the case labels in buildMapiMessage and both
	 * status mappers. Inserting or reordering entries changes which property or status each name
	 * maps to.
	 */
	private final static ColorIndex propertyNames = new ColorIndex(zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}), zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}));
}
