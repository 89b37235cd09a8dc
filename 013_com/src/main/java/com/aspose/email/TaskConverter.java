/*
 * Converts task data between a Task, a CalendarDocument, a MapiTask and a MapiMessage built from a
 * PropertyRecord plus its raw bytes. Each constructor stores one source and sets kind, and the to*
 * methods switch on kind to pick the path: 0 builds from the Task, 4 reads the calendar item, 5
 * decodes the property record. Paths without a conversion throw NotImplementedException or
 * AsposeArgumentOutOfRangeException. The static table fieldIndex serves two lookups: child record
 * names in buildMessage and status values in mapTaskStatus.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BinaryValue;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class TaskConverter
{
	/**
	 * Selects the source; the constructors shown set only 0, 4 or 5, and the no-argument
	 * constructor leaves the int default 0.
	 */
	protected int kind;
	protected String label;
	protected Task task;
	protected MapiTask mapiTask;
	protected CalendarDocument item;
	protected PropertyRecord propertyRecord = null;
	protected byte[] data = null;
	
	public TaskConverter()
	{
		
	}
	
	public TaskConverter(Task task)
	{
		this.kind = 0;
		this.task = task;
	}
	
	public TaskConverter(CalendarDocument item)
	{
		this.kind = 4;
		this.item = item;
	}
	
	public TaskConverter(PropertyRecord propertyRecord, byte[] data)
	{
		this.kind = 5;
		this.propertyRecord = propertyRecord;
		this.data = data;
	}
	
	/**
	 * Kind 4 returns the stored item itself rather than a converted one; kind 5 reaches the
	 * default branch and throws.
	 */
	CalendarDocument toTaskItem(ProtocolType protocolType)
	{
		switch (kind)
		{
			case 0:
				return buildItem(task, protocolType);
			case 1:
				throw new NotImplementedException();
			case 2:
				throw new NotImplementedException();
			case 3:
				return readUnsupported(protocolType);
			case 4:
				return item;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
		}
	}
	
	/**
	 * Kind 3 returns the mapiTask field as stored; kind 5 casts the message built from the
	 * property record.
	 */
	MapiTask toMapiTask()
	{
		switch (kind)
		{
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
				return (MapiTask)buildMessage().toMapiMessageItem();
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
		}
	}
	
	/**
	 * Only kind 5 yields a message; every other kind throws.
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
	
	private MapiMessage buildMessage()
	{
		MapiMessage oms = null;

		// Returns null when either input is missing, and also when the record name does not match
		// below, since oms then stays null.
		if (this.propertyRecord == null || this.data == null)
		{
			return null;
		}

		if (ByteStringDecoder.decode(new byte[]{}).equals(this.propertyRecord.getName()))
		{
			oms = new MapiMessage(1);
			oms.setProperty(KnownPropertyList.MESSAGE_CLASS, 
					ByteStringDecoder.decode(new byte[]{}));

			// Each child is matched by the index of its name in fieldIndex; indices 2 to 10 select
			// a property, and any index without a case is skipped, so unknown children are
			// ignored.
			for (PropertyRecord pr : this.propertyRecord.getChildren())
			{

				String recordName = pr.getName();
				int fieldId = TaskConverter.fieldIndex.indexOf(recordName);
				switch(fieldId)
				{
					case 2:
					{
							DateTime tempDateTime1 = pr.readDate(this.data).Clone(); 
					oms.setProperty(KnownPropertyList.REMINDER_TIME, tempDateTime1.Clone());
						
						break;
					}
					case 5:
					{
							oms.setProperty(KnownPropertyList.TAG_SUBJECT, pr.decodeText(this.data));
						
						break;
					}
					case 6:
					{
							oms.setBodyContent(pr.decodeText(this.data), 1);
						
						break;
					}
					case 10:
					{
							DateTime tempDateTime2 = pr.readDate(this.data).Clone(); 
					oms.setProperty(KnownPropertyList.TASK_START_DATE, tempDateTime2.Clone());
						
						break;
					}
					case 9:
					{
							DateTime tempDateTime3 = pr.readDate(this.data).Clone(); 
					oms.setProperty(KnownPropertyList.TASK_DUE_DATE, tempDateTime3.Clone());
						
						break;
					}
					case 3:
					{
							DateTime tempDateTime4 = pr.readDate(this.data).Clone(); 
					oms.setProperty(KnownPropertyList.TASK_DATE_COMPLETED, tempDateTime4.Clone());
						
						break;
					}
					case 4:
					{
	DateTime update = pr.readDate(this.data).Clone();
					// A child that reads as DateTime.MinValue leaves the modification time unset;
					// only a real timestamp is stored.
					if (DateTime.op_Inequality(update, DateTime.MinValue))
					{
					oms.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, update.Clone());
					}
						
						break;
					}
					case 8:
					{
							oms.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(pr.readInt(this.data)));
						
						break;
					}
				}
			}
		}
		return oms;
	}

	/**
	 * Builds a MapiTask directly from the Task's fields; kind 0 reaches it through getTaskCopy.
	 */
	protected final MapiTask convertTask(Task task)
	{
		MapiTask mapiTask = new MapiTask(task.getSubject(),
				task.getBody(), task.getStartDateInternal().Clone(), task.getDueDateInternal().Clone());

		mapiTask.setPercentComplete(
				TypeCaster.convert(task.getPercentComplete(), 13));

		if (task.getOrganizer() != null)
		{
			// The organizer fills the assigner's name and address and, by display name, the owner.
			mapiTask.getUsers().getAssigner().setDisplayName(task.getOrganizer().getDisplayName());
			mapiTask.getUsers().getAssigner().setEmailAddress(task.getOrganizer().getAddress());
			mapiTask.getUsers().setOwner(task.getOrganizer().getDisplayName());
		}

		if (task.getAttendees() != null)
		{
			for (MailAddress ma : task.getAttendees())
			{
				
				// Every attendee is added with the same type value 1.
				mapiTask.getUsers().getAttendees().add(ma.getAddress(), ma.getDisplayName(),
					1);
			}
		}

		if (task.getAttachments() != null)
		{
			for (Attachment attachment : task.getAttachments())
			{
					int bytesRead;
					byte[] buffer = new byte[4096];//read on page at once
					Stream ms = attachment.createDataStream();
					MemoryStream outStream = new MemoryStream();
					
					// Copies the attachment stream in 4096-byte pages until read returns 0 or
					// less; a 10000-byte stream takes reads of 4096, 4096 and 1808.
					while((bytesRead = ms.read(buffer, 0, buffer.length)) > 0)
					{
						outStream.write(buffer, 0, bytesRead);
					}
					mapiTask.getAttachments().add(attachment.getName(), outStream.toArray());
			}
		}
		return mapiTask;
	}
	
	/**
	 * Assembles a calendar document: document-level headers, then one TaskComponent whose headers
	 * carry organizer, attendees, text, state, sequence, attachments and dates.
	 */
	protected final CalendarDocument buildItem(Task task, ProtocolType protocolType)
	{
		// creating headers
		HeaderCollection itemHeaders = new HeaderCollection();
		// A null protocol type falls back to ProtocolType.Type2.
		itemHeaders.add(protocolType == null ? ProtocolType.Type2 : protocolType);

		itemHeaders.add(new CalendarTextHeader(ByteStringDecoder.decode(new byte[]{})));
		itemHeaders.add(VCardStructuredValue.DEFAULT_INSTANCE);
		
		// creating item
		HeaderCollection messageItemHeaders = new HeaderCollection();

		// Organizer
		if (task.getOrganizer() != null)
		{
			ParameterList addr = new ParameterList();

			String value = task.getOrganizer().getAddress();
			// The display-name parameter prefers the display name and falls back to the address
			// when that is null or empty; the property value is always formatted from the address.
			if (!StringHelper.isNullOrEmpty(task.getOrganizer().getDisplayName()))
				value = task.getOrganizer().getDisplayName();

			addr.add(new DisplayNameParameter(value));

			messageItemHeaders.add(new OrganizerProperty(addr,
					StringHelper.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{task.getOrganizer().getAddress()})));
		}

		// Attendees
		if (task.getAttendees() != null)
		{
			for (MailAddress recipient : task.getAttendees())
			{
				ParameterList addr = new ParameterList();

				// Attendees, unlike the organizer, also get the Charset2.LOCAL parameter.
				addr.add(Charset2.LOCAL);

				String value = recipient.getAddress();
				if (!StringHelper.isNullOrEmpty(recipient.getDisplayName()))
					value = recipient.getDisplayName();
				addr.add(new DisplayNameParameter(value));

				messageItemHeaders.add(new TextValueNode(addr,
										   StringHelper.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{recipient.getAddress()})));
			}
		}
		
		// Subject, Body, Uid
		ParameterList snPrm = new ParameterList();
		messageItemHeaders.add(new DescriptionProperty(snPrm, task.getBody()));
		
		messageItemHeaders.add(new StringValue(task.getSubject()));
		// A missing unique id is generated and written back into the Task, so this call changes
		// the caller's object and later conversions reuse that id.
		if (StringHelper.isNullOrEmpty(task.getUniqueId()))
			task.setUniqueId(BinaryValue.generate().toString());
			
		messageItemHeaders.add(new ConfigStringValue(task.getUniqueId()));
		// RelatedTo is emitted only when it has text.
		if (!StringHelper.isNullOrEmpty(task.getRelatedTo()))
		{
			messageItemHeaders.add(new RelatedToProperty(
											task.getRelatedTo()));
		}
		
		// Task's state
		messageItemHeaders.add(ImapFlagFilter.ALL);
		messageItemHeaders.add(new PriorityLevel(task.getPriority()));
		// The timestamp is the moment of conversion, not a value taken from the Task.
		messageItemHeaders.add(new TimestampProperty(DateTime.getNow().Clone()));
		messageItemHeaders.add(ImapAtom.ATOM_D);
		messageItemHeaders.add(new PercentCompleteProperty(TypeCaster.convert(task.getPercentComplete(), 13)));
		
		// Task's sequence number
		messageItemHeaders.add(new SequenceProperty(task.getSequenceId()));
		
		// Only attachments that supply a calendar attachment property are emitted; the rest are
		// dropped.
		for (Attachment attach : task.getAttachments())
		{
			AttachProperty doe = attach.getCalendarAttachment();
			if (doe != null)
			{
				messageItemHeaders.add(doe);
			}
		}
		
		TimeZoneInfo2 tz = new TimeZoneInfo2(DefaultTimeZone.getLocalTimeZone());
		// Start and due headers are written only when the date is not DateTime.MinValue; a value
		// whose kind is not 2 is first passed through toLocalTime, and each header carries the
		// local time zone id as a parameter.
		if (DateTime.op_Inequality(task.getStartDateInternal(), DateTime.MinValue))
		{	
			DateTime start = ((task.getStartDateInternal().getKind() != 2L) ? task.getStartDateInternal().toLocalTime() : task.getStartDateInternal()).Clone();
			StartTimeProperty mailTime = new StartTimeProperty(tz);
			
			mailTime.setValue(new DateTimeValue(start.Clone()));
			mailTime.getParameters().add(
							new FlaggedText(DefaultTimeZone.getLocalTimeZone().getId()));
			messageItemHeaders.add(mailTime);
		}
		if (DateTime.op_Inequality(task.getDueDateInternal(), DateTime.MinValue))
		{
			DateTime end = ((task.getDueDateInternal().getKind() != 2L) ? task.getDueDateInternal().toLocalTime() : task.getDueDateInternal()).Clone();
			DueTimeProperty mailTime = new DueTimeProperty(tz);
			
			mailTime.setValue(new DateTimeValue(end.Clone()));
			mailTime.getParameters().add(
							new FlaggedText(DefaultTimeZone.getLocalTimeZone().getId()));
			messageItemHeaders.add(mailTime);
		}
		TaskComponent item = new TaskComponent(messageItemHeaders);

		ComponentList mommyItems = new ComponentList();
		mommyItems.addItem(item);
		return new CalendarDocument(itemHeaders, mommyItems);
	}
	private MapiTask getTaskCopy()
	{
		return convertTask(task);
	}
    private CalendarDocument readUnsupported(ProtocolType protocolType)
    {
    	throw new NotImplementedException();
    }
	/// <summary>
	/// Builds MapiTask from the calendar item.
	/// </summary>
	/// <returns>MapiTask instance with correspondent properties of instance.</returns>
	private MapiTask readMapiTask()
	{
		MapiTask task = new MapiTask();
		// The item must contain a task component; without one this throws
		// InvalidOperationException.
		TaskComponent dataObject = (TaskComponent)this.item.findEntry(CalendarComponent.TOKEN_D);

		if (dataObject == null)
		{
			throw new InvalidOperationException(
					ByteStringDecoder.decode(new byte[]{}));
		}

		if (dataObject.getPercentComplete() != null)
		{
			task.setPercentComplete(dataObject.getPercentComplete().getTypedValue());
		}

		if (dataObject.getEndDate() != null && dataObject.getEndDate().getTypedValue() != null)
		{
			task.setEndDateInternal(dataObject.getEndDate().getTypedValue().getDateTime().Clone());
		}

		if (dataObject.getDueDate() != null && dataObject.getDueDate().getTypedValue() != null)
		{
			task.setDueDateInternal(dataObject.getDueDate().getTypedValue().getDateTime().Clone());
		}
		else
		{
			// Without a due date, the due date becomes the duration interval added to the task's
			// current start date, and only when that start is not DateTime.MinValue.
			if (dataObject.getDuration() != null && dataObject.getDuration().getInterval() != null)
			{
				if (DateTime.op_Inequality(task.getStartDateInternal(), DateTime.MinValue))
				{
					task.setDueDateInternal(dataObject.getDuration().getInterval().addTo(task.getStartDateInternal().Clone()).Clone());
				}
			}
		}

		if (dataObject.getStartDate() != null && dataObject.getStartDate().getTypedValue() != null)
		{
			task.setStartDateInternal(dataObject.getStartDate().getTypedValue().getDateTime().Clone());
		}

		// Effort is the span from start to end in total minutes, computed only when both dates are
		// set; a start at 09:00 and an end at 11:00 gives 120.
		if (DateTime.op_Inequality(task.getEndDateInternal(), DateTime.MinValue) && DateTime.op_Inequality(task.getStartDateInternal(), DateTime.MinValue))
		{
			task.setEstimatedEffort(
					TypeCaster.convert(task.getEndDateInternal().subtract(task.getStartDateInternal().Clone()).Clone().
							getTotalMinutes(),
							14));
		}
		// Actual effort is the estimate scaled by percent complete: 120 minutes at 50 percent
		// gives 60.
		task.setActualEffort(task.getEstimatedEffort() * task.getPercentComplete() / 100);

		if (dataObject.getCompletedDate() != null && dataObject.getCompletedDate().getTypedValue() != null)
		{
			task.setCompletedDateInternal(dataObject.getCompletedDate().getTypedValue().getDateTime().Clone());
		}

		byte[] pdo = MapiCalendarRecurrencePatternFactory.createRecurrenceData(
				dataObject, null, null, task);

		// The recurrence pattern is set only when recurrence data could be built from the
		// component.
		if (pdo != null)
		{
			task.setRecurrence(MapiCalendarRecurrencePatternFactory.createPattern(pdo));
		}

		// the organizer becomes the assigner
		if (dataObject.getOrganizer() != null)
		{
			HeaderParameter mbu = dataObject.getOrganizer().getParameter("");
			if (mbu != null)
			{
				task.getUsers().getAssigner().setDisplayName(mbu.getValue());
			}
			// The assigner's address is the organizer value with every occurrence of the decoded
			// constant removed.
			task.getUsers().getAssigner().setEmailAddress(StringHelper.replace(dataObject.getOrganizer().getValue(), ByteStringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
		}

		Iterable<NamedHeader> iter = (Iterable<NamedHeader>)dataObject.getProperties(NamedHeader.ATTENDEE_KIND);
		if (iter != null)
		{
			Iterator<NamedHeader> it = iter.iterator();
			while (it.hasNext())
			{
				NamedHeader nameField = it.next();
				// Each attendee is read as a TextValueNode; its display name falls back to the
				// address when the parameter is missing or empty.
				String address = StringHelper.replace(((TextValueNode)nameField).getValue(), ByteStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);

				HeaderParameter mbu = ((TextValueNode)nameField).getParameter("");
				String displayName = StringHelper.EMPTY;

				if (mbu != null)
				{
					displayName = mbu.getValue();
				}

				if (StringHelper.isNullOrEmpty(displayName))
				{
					displayName = address;
				}

				//Task just supports To attendee
				task.getUsers().getAttendees().add(address, displayName, 1);
			}
		}

		if (dataObject.getStatus() != null)
		{
			task.setStatus(mapTaskStatus(dataObject.getStatus()));
		}

		// Must run after the recurrence is set, because calcFlags reads task.getRecurrence().
		task.setFlags(calcFlags(task, dataObject));

		if (dataObject.getSummary() != null)
		{
			task.setSubject(dataObject.getSummary().getValue());
		}

		if (dataObject.getDescription() != null)
		{
			task.setBody(dataObject.getDescription().getValue());
		}

		return task;
	}

	/**
	 * Sets bit 1 when the mapped status is 2 and bit 8 when a recurrence exists, so a recurring
	 * task with that status gets 9.
	 */
	private static int calcFlags(MapiTask task, TaskComponent dataObject)
	{
		// Flags
		int flags = 0;

		if (dataObject.getStatus() != null)
		{
			int taskStatus = mapTaskStatus(dataObject.getStatus());
			if (taskStatus == 2)
			{
				flags |= 1;
			}
		}

		if (task.getRecurrence() != null)
		{
			flags |= 8;
		}
		return flags;
	}

	private static int mapTaskStatus(ImapAtom status)
	{
		String statusValue = status.getValue();
		// Table positions 12 to 15 map to 1, 2, 3 and 4 in the order 12, 13, 14, 15; any other
		// value, including a missing one, maps to 0.
		switch (fieldIndex.indexOf(statusValue))
		{
			case 13:
			{
				return 2;
			}
			case 12:
			{
				return 1;
			}
			case 14:
			{
				return 3;
			}
			case 15:
			{
				return 4;
			}
			default:
			{
				return 0;
			}
		}
	}
	
	/**
	 * Sixteen entries, indices 0 to 15; both lookups depend on these positions, so inserting or
	 * reordering entries shifts every case in buildMessage and mapTaskStatus.
	 */
	private static final MediaTypeTable fieldIndex = new MediaTypeTable(ByteStringDecoder.decode(new byte[]{}),
			ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
			ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), 
			ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
			ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
			ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), 
			ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
}
