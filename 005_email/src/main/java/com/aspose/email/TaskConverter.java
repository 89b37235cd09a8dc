/*
 * Converts task data between a Task object, a CalendarDocument and MAPI task or message objects,
 * and the constructor picks the direction by setting _mode. A Task source (mode 0) becomes a
 * CalendarDocument through buildResult or a MapiTask through toMapiTask. A CalendarDocument source
 * (mode 4) is returned unchanged by Convert and read back into a MapiTask by readMapiTask. A
 * PropertyReader source (mode 5) is walked element by element by buildMapiMessage. Element names
 * and status names are matched by their index in the shared keyTable, so the case numbers in the
 * switches depend on the order of its entries.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.Operators;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class TaskConverter
{
	public TaskConverter()
	{
	}

	/**
	 * The constructors set this to 0, 4 or 5, and each conversion method switches on it to choose
	 * a branch.
	 */
	protected int _mode;
	protected String _label;
	protected Task _task;
	protected MapiTask _mapiTask;
	protected CalendarDocument _result;
	/**
	 * Read only in mode 5. buildMapiMessage advances this reader, so a second conversion call
	 * starts from wherever the first one left it.
	 */
	protected com.aspose.email.internal.ai.PropertyReader _message = null;

	public TaskConverter(Task task)
	{
		_mode = 0;
		this._task = task;
	}

	public TaskConverter(CalendarDocument result)
	{
		_mode = 4;
		this._result = result;
	}

	public TaskConverter(com.aspose.email.internal.ai.PropertyReader message)
	{
		_mode = 5;
		this._message = message;
	}

	/**
	 * Mode 0 builds a new document on every call and may also write a unique id into the task.
	 * Mode 4 returns the document given to the constructor. Mode 5 has no case here and falls to
	 * the out-of-range exception.
	 */
	CalendarDocument Convert(CalendarOption option)
	{
		switch (_mode)
		{
		case 0:
			return buildResult(_task, option);
		case 1:
			throw new NotImplementedException();
		case 2:
			throw new NotImplementedException();
		case 3:
			return convertUnsupported(option);
		case 4:
			return _result;
		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", _mode);
		}
	}

	/**
	 * Mode 0 converts the stored Task, mode 4 reads the calendar's property bag, and mode 5 parses
	 * the reader and casts the message's item form to MapiTask.
	 */
	MapiTask getMapiTask()
	{
		switch (_mode)
		{
		case 0:
			return convertCurrentTask();
		case 1:
			throw new NotImplementedException();
		case 2:
			throw new NotImplementedException();
		case 3:
			return _mapiTask;
		case 4:
			return readMapiTask();
		case 5:
			return (MapiTask) buildMapiMessage().toMapiMessageItem();
		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", _mode);
		}
	}

	/**
	 * Only mode 5 yields a raw message. The result is null when the reader is absent or is not on
	 * the expected root element.
	 */
	MapiMessage getMapiMessage()
	{
		switch (_mode)
		{
		case 5:
			return buildMapiMessage();
		default:
			throw new NotImplementedException();
		}
	}

	private MapiMessage buildMapiMessage()
	{
		if (_message == null)
		{
			return null;
		}

		// The reader must sit on an element node (type 1) at depth 0 whose local name matches the
		// expected root. Anything else returns null rather than throwing.
		if (_message.getNodeType() != 1 || _message.getDepth() != 0 || !EncodedStrings.decode(new byte[] {  }).equals(_message.getLocalName()))
		{
			return null;
		}

		// The message class is set before any child element is read.
		MapiMessage mapiMessage = new MapiMessage(1);
		mapiMessage.setProperty(KnownPropertyList.MESSAGE_CLASS, EncodedStrings.decode(new byte[] {  }));

		// The loop stops when the reader runs out or the depth returns to 0, which is the root's
		// closing node. Only element nodes are handled, and each one's index in keyTable picks the
		// MAPI property. Names at indices 2–6 and 8–10 are used, and all other indices, including
		// names not found, are skipped.
		while (_message.read() && _message.getDepth() > 0)
		{
			switch (_message.getNodeType())
			{
			case 1:
				switch (keyTable.indexOf(_message.getLocalName()))
				{
				case 2:
					DateTime dt0 = MapiHelper.getDateTime(_message).Clone();
					mapiMessage.setProperty(KnownPropertyList.REMINDER_TIME, dt0.Clone());
					break;
				case 3:
					DateTime dt1 = MapiHelper.getDateTime(_message).Clone();
					mapiMessage.setProperty(KnownPropertyList.TASK_DATE_COMPLETED, dt1.Clone());
					break;
				case 4:
					DateTime dt = MapiHelper.getDateTime(_message).Clone();
					// An element that yields DateTime.MinValue leaves the modification time unset.
					// The other date elements are stored even when they hold the minimum.
					if (DateTime.op_Inequality(dt, DateTime.MinValue))
					{
						mapiMessage.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dt.Clone());
					}

					break;
				case 5:
					mapiMessage.setProperty(KnownPropertyList.TAG_SUBJECT, MapiHelper.getString(_message));
					break;
				case 6:
					mapiMessage.setBodyContent(MapiHelper.getString(_message), 1);
					break;
				case 8:
					mapiMessage.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(MapiHelper.getInt(_message)));
					break;
				case 9:
					DateTime dt2 = MapiHelper.getDateTime(_message).Clone();
					mapiMessage.setProperty(KnownPropertyList.TASK_DUE_DATE, dt2.Clone());
					break;
				case 10:
					DateTime dt3 = MapiHelper.getDateTime(_message).Clone();
					mapiMessage.setProperty(KnownPropertyList.TASK_START_DATE, dt3.Clone());
					break;
				}

				break;
			}
		}

		return mapiMessage;
	}

	/**
	 * Starts from the subject, body, start date and due date. The organizer, if any, becomes both
	 * assigner and owner, and attendees are added with flag 1. A null organizer, attendee list or
	 * attachment list is skipped.
	 */
	protected final MapiTask toMapiTask(Task task)
	{
		MapiTask mapiTask = new MapiTask(task.getSubject(), task.getBody(), task.getStartDateTime().Clone(), task.getDueDateTime().Clone());
		mapiTask.setPercentComplete(Operators.castNumber(Float.valueOf(task.getPercentComplete()), 13));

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
				mapiTask.getUsers().getAttendees().add(attendee.getAddress(), attendee.getDisplayName(), 1);
			}
		}

		if (task.getAttachments() != null)
		{
			for (Attachment attach : task.getAttachments())
			{
				// Each attachment stream is copied through a 4096-byte buffer until a read returns
				// 0 or less. For 10000 bytes the reads return 4096, 4096, 1808 and then 0. A null
				// stream stores an empty byte array under the attachment name.
				byte[] buffer = new byte[4096];
				int length = 0;
				Stream source = attach.getStream();
				MemoryStream destination = new MemoryStream();

				while (source != null && (length = source.read(buffer, 0, buffer.length)) > 0)
				{
					destination.write(buffer, 0, length);
				}

				mapiTask.getAttachments().add(attach.getName(), destination.toArray());
			}
		}

		return mapiTask;
	}

	/**
	 * Builds a two-level document. The outer list holds the option (the default when null), a
	 * header text and a grouped default value. The inner list holds the task fields and becomes
	 * the document's only component, a MapiPropertyBag.
	 */
	protected final CalendarDocument buildResult(Task task, CalendarOption option)
	{
		ElementList elements = new ElementList();
		elements.add(option == null ? CalendarOption.DEFAULT_OPTION : option);

		String s = EncodedStrings.decode(new byte[] {  });
		elements.add(new HeaderTextProperty(s));

		elements.add(GroupedValue.DEFAULT);

		ElementList elements2 = new ElementList();

		if (task.getOrganizer() != null)
		{
			HeaderList organizer = new HeaderList();

			String orgEmail = task.getOrganizer().getAddress();

			// A non-empty display name replaces the address in the text item, but the formatted
			// value always uses the address. For display name D and address A, the item reads D
			// and the format receives A.
			if (!StringHelper.isNullOrEmpty(task.getOrganizer().getDisplayName()))
				orgEmail = task.getOrganizer().getDisplayName();

			organizer.add(new TextItem(orgEmail));

			elements2.add(new OrganizerProperty(organizer, StringHelper.format(EncodedStrings.decode(new byte[] {  }), new Object[]{ task.getOrganizer().getAddress() })));
		}

		if (task.getAttendees() != null)
		{
			for (MailAddress p : task.getAttendees())
			{
				HeaderList participient = new HeaderList();
				participient.add(TextValue2.ATTENDEE_PARAMETER);

				String partEmail = p.getAddress();

				if (!StringHelper.isNullOrEmpty(p.getDisplayName()))
					partEmail = p.getDisplayName();

				participient.add(new TextItem(partEmail));

				elements2.add(new DecodedTextValue(participient, StringHelper.format(EncodedStrings.decode(new byte[] {  }), new Object[]{ p.getAddress() })));
			}
		}

		HeaderList description = new HeaderList();
		elements2.add(new ConfigValue(description, task.getBody()));
		elements2.add(new StringOption(task.getSubject()));

		// An empty id is replaced by a new GUID that is written back into the Task. Converting the
		// same task again therefore reuses that id.
		if (StringHelper.isNullOrEmpty(task.getUniqueId()))
		{
			task.setUniqueId(com.aspose.email.internal.util.Guid.newGuid().toString());
		}

		elements2.add(new TextOption(task.getUniqueId()));

		if (!StringHelper.isNullOrEmpty(task.getRelatedTo()))
		{
			elements2.add(new RelatedToProperty(task.getRelatedTo()));
		}

		elements2.add(PresetValue.emptyValue);
		elements2.add(new PriorityProperty(task.getPriority()));
		// Stamped with the current time, so two conversions of the same task differ here.
		elements2.add(new DateTextProperty(DateTime.getNow().Clone()));
		elements2.add(ImapTokenKind.KIND_D);
		elements2.add(new IntegerValue(Operators.castNumber(Float.valueOf(task.getPercentComplete()), 13)));
		elements2.add(new IntegerOption(task.getSequenceId()));

		// Attachments whose toMimePart returns null are left out.
		for (Attachment attach : task.getAttachments())
		{
			AttachmentHeader attachPart = attach.toMimePart();

			if (attachPart != null)
			{
				elements2.add(attachPart);
			}
		}

		TimeZoneInfo2 tz = new TimeZoneInfo2(TimeZoneResolver.getLocalTimeZone());

		// Start and due dates are emitted only when they are not MinValue. Each is converted to
		// local time unless its kind is already 2, then tagged with the local time zone id.
		if (DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue))
		{
			DateTime startDate = (task.getStartDateTime().getKind() != 2L ? task.getStartDateTime().toLocalTime() : task.getStartDateTime()).Clone();

			TextDateProperty start = new TextDateProperty(tz);
			start.setDateValue(new DateTimeBase(startDate.Clone()));
			start.getParameters().add(new TimeZoneIdParameter(TimeZoneResolver.getLocalTimeZone().getDefault()));
			elements2.add(start);
		}

		if (DateTime.op_Inequality(task.getDueDateTime(), DateTime.MinValue))
		{
			DateTime procreatingDate = (task.getDueDateTime().getKind() != 2L ? task.getDueDateTime().toLocalTime() : task.getDueDateTime()).Clone();

			FlagProperty end = new FlagProperty(tz);
			end.setDateValue(new DateTimeBase(procreatingDate.Clone()));
			end.getParameters().add(new TimeZoneIdParameter(TimeZoneResolver.getLocalTimeZone().getDefault()));
			elements2.add(end);
		}

		MapiPropertyBag container = new MapiPropertyBag(elements2);

		ComponentList containerHeaders = new ComponentList();
		containerHeaders.addItem(container);

		return new CalendarDocument(elements, containerHeaders);
	}

	private MapiTask convertCurrentTask()
	{
		return toMapiTask(_task);
	}

	private CalendarDocument convertUnsupported(CalendarOption option)
	{
		throw new NotImplementedException();
	}

	/**
	 * Requires a property bag under TOKEN_D in the document, or throws InvalidOperationException.
	 */
	private MapiTask readMapiTask()
	{
		MapiTask mapiTask = new MapiTask();

		MapiPropertyBag propertyBag = (MapiPropertyBag) _result.getPropertyNamed(BaseComponent.TOKEN_D);
		if (propertyBag == null)
		{
			throw new InvalidOperationException(EncodedStrings.decode(new byte[] {  }));
		}

		if (propertyBag.getRecipientItem() != null)
		{
			mapiTask.setPercentComplete(propertyBag.getRecipientItem().getIntValue());
		}

		if (propertyBag.getOwnerItem() != null && propertyBag.getOwnerItem().getDateValue() != null)
		{
			mapiTask.setStartDateTime(propertyBag.getOwnerItem().getDateValue().getDateTime().Clone());
		}

		if (propertyBag.getDateItem() != null && propertyBag.getDateItem().getDateValue() != null)
		{
			mapiTask.setDueDateTime(propertyBag.getDateItem().getDateValue().getDateTime().Clone());
		}
		else
		{
			// With no explicit due date, the due date is start plus duration, and only when a
			// start date is known. For example, start 09:00 with a two-hour duration gives due
			// 11:00.
			if (propertyBag.getSizeItem() != null
					&& propertyBag.getSizeItem().getDuration() != null
					&& DateTime.op_Inequality(mapiTask.getStartDateTime(), DateTime.MinValue))
			{
				mapiTask.setDueDateTime(propertyBag.getSizeItem().getDuration().addTo(mapiTask.getStartDateTime().Clone()).Clone());
			}
		}

		if (propertyBag.getBodyItem() != null && propertyBag.getBodyItem().getDateValue() != null)
		{
			mapiTask.setDateCompletedTime(propertyBag.getBodyItem().getDateValue().getDateTime().Clone());
		}

		// This step runs after the due date may have been derived from the duration. Estimated
		// effort is the span from start to due in minutes, set only when both dates are known.
		// Actual effort is estimated times percent over 100, so 120 minutes at 50 percent gives
		// 60.
		if (DateTime.op_Inequality(mapiTask.getDueDateTime(), DateTime.MinValue) && DateTime.op_Inequality(mapiTask.getStartDateTime(), DateTime.MinValue))
		{
			mapiTask.setEstimatedEffort(Operators.castNumber(Double.valueOf(mapiTask.getDueDateTime().subtract(mapiTask.getStartDateTime().Clone()).Clone().getTotalMinutes()), 14));
		}

		mapiTask.setActualEffort((mapiTask.getEstimatedEffort() * mapiTask.getPercentComplete()) / 100);

		if (propertyBag.getAttachmentItem() != null && propertyBag.getAttachmentItem().getDateValue() != null)
		{
			mapiTask.setLastUpdateTime(propertyBag.getAttachmentItem().getDateValue().getDateTime().Clone());
		}

		// Recurrence bytes are built from the bag and the task filled so far, and are parsed only
		// when not null.
		byte[] calendarRecurrence = MapiCalendarRecurrencePatternFactory.buildRecurrenceData(propertyBag, null, null, mapiTask);

		if (calendarRecurrence != null)
		{
			mapiTask.setRecurrence(MapiCalendarRecurrencePatternFactory.parse(calendarRecurrence));
		}

		if (propertyBag.getFlagItem() != null)
		{
			// The assigner's display name comes from a parameter of the flag item. The email is
			// the item's value with every occurrence of a fixed marker string removed.
			VProperty mailBoxProperty = propertyBag.getFlagItem().getParameter("");
			if (mailBoxProperty != null)
			{
				mapiTask.getUsers().getAssigner().setDisplayName(mailBoxProperty.getValue());
			}

			mapiTask.getUsers().getAssigner().setEmailAddress(StringHelper.replace(propertyBag.getFlagItem().getValue(), EncodedStrings.decode(new byte[] {  }), StringHelper.EMPTY));
		}

		Iterable<OptionBase> attendees = propertyBag.getProperties(OptionBase.ATTENDEE_KIND);

		if (attendees != null)
		{
			for (OptionBase attendee : attendees)
			{
				// Each attendee entry is cast to DecodedTextValue. An empty display name falls
				// back to the email, and the flag is 1, as in toMapiTask.
				DecodedTextValue decodedValue = (DecodedTextValue) attendee;
				String displayName = StringHelper.EMPTY;
				String email = "";
				int attendeeFlag = 1;

				VProperty mailBoxDecodedProperty = decodedValue.getParameter("");
				if (mailBoxDecodedProperty != null)
				{
					displayName = mailBoxDecodedProperty.getValue();
				}

				email = StringHelper.replace(decodedValue.getValue(), EncodedStrings.decode(new byte[] {  }), StringHelper.EMPTY);

				mapiTask.getUsers().getAttendees().add(email, StringHelper.isNullOrEmpty(displayName) ? email : displayName, attendeeFlag);
			}
		}

		if (propertyBag.getSenderItem() != null)
		{
			mapiTask.setStatus(getStatusCode(propertyBag.getSenderItem()));
		}

		// Must follow setRecurrence, because computeFlags reads the task's recurrence as well as
		// the status item.
		mapiTask.setFlags(computeFlags(mapiTask, propertyBag));

		if (propertyBag.getStoreItem() != null)
		{
			mapiTask.setSubject(propertyBag.getStoreItem().getValue());
		}

		if (propertyBag.getCategoryItem() != null)
		{
			mapiTask.setBody(propertyBag.getCategoryItem().getValue());
		}

		return mapiTask;
	}

	/**
	 * Bit 1 is set when the status code is 2, and bit 8 when a recurrence exists. A recurring task
	 * with status 2 gives 9.
	 */
	private static int computeFlags(MapiTask task, MapiPropertyBag result)
	{
		int flags = 0;

		if (result.getSenderItem() != null
				&& getStatusCode(result.getSenderItem()) == 2)
		{
			flags |= 1;
		}

		if (task.getRecurrence() != null)
		{
			flags |= 8;
		}

		return flags;
	}

	/**
	 * keyTable indices 12, 13, 14 and 15 map to codes 1, 2, 3 and 4, and any other index maps to
	 * 0.
	 */
	private static int getStatusCode(ImapTokenKind text)
	{
		switch (keyTable.indexOf(text.getValue()))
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

	// Lookup table for element and status names, matched by index in the switches above.
	private static final StringSwitchMap keyTable = new StringSwitchMap(
		EncodedStrings.decode(new byte[] {  }),
		EncodedStrings.decode(new byte[] {  }),
		EncodedStrings.decode(new byte[] {  }),
		EncodedStrings.decode(new byte[] {  }),
		EncodedStrings.decode(new byte[] {  }),
		EncodedStrings.decode(new byte[] {  }),
		EncodedStrings.decode(new byte[] {  }),
		EncodedStrings.decode(new byte[] {  }),
		EncodedStrings.decode(new byte[] {  }),
		EncodedStrings.decode(new byte[] {  }),
		EncodedStrings.decode(new byte[] {  }),
		EncodedStrings.decode(new byte[] {  }),
		EncodedStrings.decode(new byte[] {  }),
		EncodedStrings.decode(new byte[] {  }),
		EncodedStrings.decode(new byte[] {  }),
		EncodedStrings.decode(new byte[] {  }));
}
