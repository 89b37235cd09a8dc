/*
 * Converts task data between a Task, a calendar ObjectNode and MAPI task objects. The constructor
 * records its source in kind: 0 for a Task, 4 for an ObjectNode, 5 for an XML reader. toItem,
 * getMapiTask and getMapiMessage switch on kind, and several kinds throw NotImplementedException.
 * A Task becomes either a MapiTask through convertTask or a tree of calendar content lines through
 * buildTaskItem. The task component of an ObjectNode is read back into a MapiTask, and a reader
 * placed on its root element is walked into a MapiMessage.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.xml.MapiReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

class MapiTaskConverter
{
	protected int kind;

	protected String subject;

	protected Task task;

	protected MapiTask mapiTask;

	protected com.aspose.email.ObjectNode item;

	protected MapiReader message = null;

	
	/**
	 * An ordered name table in which only positions matter here. Indexes 2 to 10 pick element
	 * names in buildMapiMessage and indexes 12 to 15 pick status values in mapPriority. A name
	 * whose index has no case is skipped there, or maps to 0.
	 */
	private static final com.aspose.email.internal.collections.ValueMapper propertyIds =
			new com.aspose.email.internal.collections.ValueMapper(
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
					StringDecoder.decode(new byte[]{})
			);


	public MapiTaskConverter()
	{
	}

	public MapiTaskConverter(Task task)
	{
		this.kind = 0;
		this.task = task;
	}

	public MapiTaskConverter(ObjectNode item)
	{
		this.kind = 4;
		this.item = item;
	}

	public MapiTaskConverter(MapiReader mapiMessage)
	{
		this.kind = 5;
		this.message = mapiMessage;
	}


	/**
	 * Kind 0 builds a fresh calendar tree from task, and kind 4 returns the node given to the
	 * constructor. Kind 5 falls to the default and throws.
	 */
	ObjectNode toItem(AppointmentMethod method)
	{
		switch (kind)
		{
			case 0:
				return buildTaskItem(task, method);

			case 1:
				throw new NotImplementedException();

			case 2:
				throw new NotImplementedException();

			case 3:
				return unsupportedItem(method);

			case 4:
				return item;

			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(kind));
		}
	}

	/**
	 * Kind 5 reads the XML through buildMapiMessage and casts the message's converted item to
	 * MapiTask.
	 */
	MapiTask getMapiTask()
	{
		switch (kind)
		{
			case 0:
				return convertOwnTask();

			case 1:
				throw new NotImplementedException();

			case 2:
				throw new NotImplementedException();

			case 3:
				return this.mapiTask;

			case 4:
				return readTaskFromItem();

			case 5:
				return (MapiTask) buildMapiMessage().toMapiMessageItem();

			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(kind));
		}
	}


	MapiMessage getMapiMessage()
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
	 * Returns null unless the reader sits on an element (node type 1) at depth 0 with the expected
	 * local name. It then reads forward while depth stays above 0, consuming the reader up to the
	 * root's end, so one reader yields one message. Only child elements whose name index has a
	 * case set anything.
	 */
	private MapiMessage buildMapiMessage()
	{
		if (message == null)
			return null;

		if (message.getNodeType() != 1)
			return null;

		if (message.getDepth() != 0)
			return null;

		if (!StringDecoder.decode(new byte[]{}).equals(message.getLocalName()))
			return null;

		// The message class is set before any child is read, so the result carries it even when no
		// element matches.
		MapiMessage msg = new MapiMessage(1);
		msg.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));

		while (message.read() && message.getDepth() > 0)
		{
			if (message.getNodeType() != 1)
				continue;

			switch (propertyIds.indexOf(message.getLocalName()))
			{
				case 2:
				{
					DateTime value = PropertyReader3.readDateTime(message).Clone();
					msg.setProperty(KnownPropertyList.REMINDER_TIME, value.Clone());
				}
				break;

				case 3:
				{
					DateTime value = PropertyReader3.readDateTime(message).Clone();
					msg.setProperty(KnownPropertyList.TASK_DATE_COMPLETED, value.Clone());
				}
				break;

				case 4:
				{
					DateTime value = PropertyReader3.readDateTime(message).Clone();
					// A minimum-value modification time counts as absent and is not stored.
					if (DateTime.op_Inequality(value, DateTime.MinValue))
						msg.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, value.Clone());
				}
				break;

				case 5:
					msg.setProperty(KnownPropertyList.TAG_SUBJECT, PropertyReader3.readString(message));
					break;

				case 6:
					// The body goes through setBodyContent with format argument 1 rather than
					// being set as a plain property.
					msg.setBodyContent(PropertyReader3.readString(message), 1);
					break;

				case 8:
					msg.setProperty(KnownPropertyList.PRIORITY, PropertyReader3.readInt(message));
					break;

				case 9:
				{
					DateTime value = PropertyReader3.readDateTime(message).Clone();
					msg.setProperty(KnownPropertyList.TASK_DUE_DATE, value.Clone());
				}
				break;

				case 10:
				{
					DateTime value = PropertyReader3.readDateTime(message).Clone();
					msg.setProperty(KnownPropertyList.TASK_START_DATE, value.Clone());
				}
				break;
			}
		}

		return msg;
	}


	/**
	 * Builds the MapiTask from subject, body, start and due date. The percentage is converted with
	 * code 13. When an organizer exists it fills the assigner's name and address and the owner.
	 * Each attendee is added with type 1, and each attachment by its name.
	 */
	protected final MapiTask convertTask(Task task)	 	{
		{
			MapiTask mapiTask = new MapiTask(task.getSubject(), task.getBody(),
					task.getStartDateTime().Clone(), task.getDueDateTime().Clone());
			mapiTask.setPercentComplete(Operators.convert(Float.valueOf(task.getPercentComplete()), 13));

			if (task.getOrganizer() != null)
			{
				mapiTask.getUsers().getAssigner().setDisplayName(task.getOrganizer().getDisplayName());
				mapiTask.getUsers().getAssigner().setEmailAddress(task.getOrganizer().getAddress());
				mapiTask.getUsers().setOwner(task.getOrganizer().getDisplayName());
			}

				if (task.getAttendees() != null)
				{
					for (MailAddress attendee : task.getAttendees())
						mapiTask.getUsers().getAttendees().add(attendee.getAddress(), attendee.getDisplayName(),
								1);
				}

				if (task.getAttachments() != null)
				{
					for (Attachment attachment : task.getAttachments())
					{
						attachment.loadContent();
						MemoryStream attachmentStream = new MemoryStream();
						mapiTask.getAttachments().add(attachment.getName(), attachmentStream.toArray());
					}
				}

				return mapiTask;
			}
	}

	
	/**
	 * Builds a calendar object. properties hold the method (ACCEPT when none is given) and the
	 * component name, and elements hold the content lines. The elements are wrapped in a
	 * TypedItem, placed in an ItemList2 and joined with the properties in an ObjectNode.
	 */
	protected final ObjectNode buildTaskItem(Task task, AppointmentMethod method)
	{
		com.aspose.email.ContentLineCollection properties = new com.aspose.email.ContentLineCollection();
		properties.add(method == null ? AppointmentMethod.ACCEPT : method);

		String componentName = StringDecoder.decode(new byte[]{});

		properties.add(new ParameterizedItem(componentName));
		properties.add(ValueWithParameters.EMPTY);

		com.aspose.email.ContentLineCollection elements = new com.aspose.email.ContentLineCollection();

		if (task.getOrganizer() != null)
		{
			ParameterCollection attr = new ParameterCollection();

			String email = task.getOrganizer().getAddress();
			// The display name is preferred over the address for the parameter text, while the
			// line's value is still built from the address.
			if (!StringUtils.isNullOrEmpty(task.getOrganizer().getDisplayName()))
				email = task.getOrganizer().getDisplayName();

			attr.add(new SourceText(email));

			elements.add(new MailAddressValue(attr,
					StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[]{task.getOrganizer().getAddress()})));
		}

			if (task.getAttendees() != null)
			{
				for (MailAddress participant : task.getAttendees())
				{
					ParameterCollection attr = new ParameterCollection();
					attr.add(PhraseOption.toBase64Q);

					String email = participant.getAddress();
					if (!StringUtils.isNullOrEmpty(participant.getDisplayName()))
						email = participant.getDisplayName();

					attr.add(new SourceText(email));

					elements.add(new MailAddressValue3(attr,
							StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{participant.getAddress()})));
				}
			}

			ParameterCollection attr1 = new ParameterCollection();
		elements.add(new ValueStringProperty(attr1, task.getBody()));

		elements.add(new SummaryProperty(task.getSubject()));

		// UID
		if (StringUtils.isNullOrEmpty(task.getUniqueId()))
			task.setUniqueId(Guid.newGuid().toString());
		// When the task had no unique id, the GUID made just above was stored on the task itself,
		// so later builds of the same task reuse it.
		elements.add(new ImapStringValue(task.getUniqueId()));

		// RELATED-TO
		if (!StringUtils.isNullOrEmpty(task.getRelatedTo()))
			elements.add(new RelatedToProperty(task.getRelatedTo()));

		elements.add(TextOption.DEFAULT_VALUE);

		// PRIORITY
		elements.add(new PriorityProperty(task.getPriority()));

		// DTSTAMP
		elements.add(new DateTimeValue(DateTime.getNow().Clone()));

		// STATUS
		elements.add(EnumLikeText.DEFAULT_STATUS);

		// PERCENT-COMPLETE
		elements.add(new PercentCompleteProperty(Operators.convert(Float.valueOf(task.getPercentComplete()), 13)));

		// SEQUENCE
		elements.add(new IntegerParameter(task.getSequenceId()));

			// attachments
			for (Attachment attachment : task.getAttachments())
			{
				// Only attachments that yield a calendar attachment value add a line.
				AttachmentValue attachmentValue = attachment.getCalendarAttachment();
				if (attachmentValue != null)
					elements.add(attachmentValue);
			}

			// One local time-zone value is shared by the start and due lines below.
			TimeZoneInfo2 timeZone = new TimeZoneInfo2(TimeZoneProvider.findLocalZone());

		// A minimum-value start means no start, so no line is written. Dates whose kind is not 2
		// are converted with toLocalTime and kind 2 dates are used as they are, which matches the
		// local time-zone id parameter attached to the line.
		if (DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue))
		{
			DateTime localDate = (task.getStartDateTime().getKind() != 2L
					? task.getStartDateTime().toLocalTime() : task.getStartDateTime()).Clone();

			DateTimeListValue dateTimeListValue = new DateTimeListValue(timeZone);
			dateTimeListValue.addValue(new TimestampedEntry(localDate.Clone()));

			dateTimeListValue.getParameters().add(new TimeZoneIdParameter(TimeZoneProvider.findLocalZone().getDefault()));

			elements.add(dateTimeListValue);
		}

		if (DateTime.op_Inequality(task.getDueDateTime(), DateTime.MinValue))
		{
			DateTime dueDate = (task.getDueDateTime().getKind() != 2L
					? task.getDueDateTime().toLocalTime() : task.getDueDateTime()).Clone();
			BinaryPropertyValue dateTimeValue = new BinaryPropertyValue(timeZone);
			dateTimeValue.addValue(new TimestampedEntry(dueDate.Clone()));

			dateTimeValue.getParameters().add(new TimeZoneIdParameter(TimeZoneProvider.findLocalZone().getDefault()));

			elements.add(dateTimeValue);
		}

		TypedItem typedItem = new TypedItem(elements);

		com.aspose.email.ItemList2 items = new com.aspose.email.ItemList2();
		items.addItem(typedItem);

		ObjectNode objectNode = new ObjectNode(properties, items);

		return objectNode;
	}


	private MapiTask convertOwnTask()
	{
		return convertTask(this.task);
	}


	private ObjectNode unsupportedItem(AppointmentMethod method)
	{
		throw new NotImplementedException();
	}


	/**
	 * Requires a task component and throws InvalidOperationException without one. The order of
	 * steps matters. Start is set before due for the duration fallback, and both before estimated
	 * effort. Effort comes before actual effort, and recurrence before flags.
	 */
	private MapiTask readTaskFromItem()
	{
		MapiTask mapiTask = new MapiTask();

		TypedItem typedItem = (TypedItem) this.item.getSubItem(ComponentKind.TASK);
		if (typedItem == null)
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

			if (typedItem.getPercentComplete() != null)
				mapiTask.setPercentComplete(typedItem.getPercentComplete().getNumericValue());

			if ((typedItem.getStart() != null) && (typedItem.getStart().getDateValue() != null))
				mapiTask.setStartDateTime(typedItem.getStart().getDateValue().getDateTime().Clone());
			
			// without an explicit due date it is derived from the start date and the duration
			if ((typedItem.getDue() != null) && (typedItem.getDue().getDateValue() != null))
				mapiTask.setDueDateTime(typedItem.getDue().getDateValue().getDateTime().Clone());
			else if ((typedItem.getDuration() != null) && (typedItem.getDuration().getTimeSpan() != null) && DateTime.op_Inequality(mapiTask.getStartDateTime(), DateTime.MinValue))
				mapiTask.setDueDateTime(typedItem.getDuration().getTimeSpan().addTo(mapiTask.getStartDateTime().Clone()).Clone());

			if ((typedItem.getCompleted() != null) && (typedItem.getCompleted().getDateValue() != null))
				mapiTask.setCompletedDateTime(typedItem.getCompleted().getDateValue().getDateTime().Clone());

			if (DateTime.op_Inequality(mapiTask.getDueDateTime(), DateTime.MinValue) && DateTime.op_Inequality(mapiTask.getStartDateTime(), DateTime.MinValue))
				mapiTask.setEstimatedEffort(Operators.convert(Double.valueOf(mapiTask.getDueDateTime().subtract(mapiTask.getStartDateTime().Clone()).Clone().getTotalMinutes()), 14));

			// Actual effort is the estimate scaled by the percentage: an estimate of 150 at 40
			// percent gives 60.
			mapiTask.setActualEffort(mapiTask.getEstimatedEffort() * mapiTask.getPercentComplete() / 100);

			if ((typedItem.getLastModified() != null) && (typedItem.getLastModified().getDateValue() != null))
				mapiTask.setLastModifiedDateTime(typedItem.getLastModified().getDateValue().getDateTime().Clone());

			// Pattern data built from the component; null means no recurrence is set.
			byte[] recurrenceBlob = MapiCalendarRecurrencePatternFactory.createPatternData(typedItem, null, null, mapiTask);
			if (recurrenceBlob != null)
				mapiTask.setRecurrence(MapiCalendarRecurrencePatternFactory.createPattern(recurrenceBlob));

			if (typedItem.getOrganizer() != null)
			{
				HeaderField dispositionNameField = typedItem.getOrganizer().getParameter("");
				if (dispositionNameField != null)
					mapiTask.getUsers().getAssigner().setDisplayName(dispositionNameField.getValue());
				// The organizer's value, with the StringDecoder text removed from it, becomes the
				// assigner's email address.
				mapiTask.getUsers().getAssigner().setEmailAddress(StringUtils.replace(typedItem.getOrganizer().getValue(),
						StringDecoder.decode(new byte[]{}), StringUtils.EMPTY));
			}

				Iterable attendees = typedItem.getProperties(ContentLine.ATTENDEE);
				if (attendees != null)
				{
					for (ContentLine line : (Iterable<ContentLine>) attendees)
					{
						// Each attendee line is cast to MailAddressValue3. When its name parameter
						// is missing or empty, the address is also used as the display name.
						MailAddressValue3 attendee = (MailAddressValue3) line;
						String displayName = StringUtils.EMPTY;

						HeaderField dispositionNameField2 = attendee.getParameter("");
						if (dispositionNameField2 != null)
							displayName = dispositionNameField2.getValue();

						String address = StringUtils.replace(attendee.getValue(),
								StringDecoder.decode(new byte[]{}), StringUtils.EMPTY);

						mapiTask.getUsers().getAttendees().add(address,
								StringUtils.isNullOrEmpty(displayName) ? address : displayName,
								1);
					}
				}

			if (typedItem.getStatus() != null)
				mapiTask.setStatus(mapPriority(typedItem.getStatus()));

			// Runs after the recurrence is set, because computeFlags reads getRecurrence.
			mapiTask.setTaskFlags(computeFlags(mapiTask, typedItem));

			if (typedItem.getSummary() != null)
				mapiTask.setSubject(typedItem.getSummary().getValue());

			if (typedItem.getDescription() != null)
				mapiTask.setBody(typedItem.getDescription().getValue());

			return mapiTask;
	}


	/**
	 * Sets bit 1 when the status maps to 2 and bit 8 when a recurrence exists; both together give
	 * 9.
	 */
	private static int computeFlags(MapiTask mapiTask, TypedItem typedItem)
	{
		int flags = 0;
		if (typedItem.getStatus() != null)
		{
			if (mapPriority(typedItem.getStatus()) == 2)
				flags |= 1;
		}
		if (mapiTask.getRecurrence() != null)
			flags |= 8;

		return flags;
	}


	/**
	 * Table positions 12 to 15 map to 1 to 4, and any other value maps to 0.
	 */
	private static int mapPriority(EnumLikeText priorityProperty)
	{
		switch (propertyIds.indexOf(priorityProperty.getValue()))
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
}
