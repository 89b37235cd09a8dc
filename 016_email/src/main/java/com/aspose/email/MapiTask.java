package com.aspose.email;

import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.system.DateTime;
import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.ms.java.Enum;
import com.aspose.email.private_.text.Encoding;
import com.aspose.email.internal.streams.OutputStreamAction;
import com.aspose.email.internal.streams.StreamActions;

import java.io.OutputStream;
import java.util.Date;

/**
 * Task item kept as plain fields. toMapiMessage writes them as named MAPI properties and the
 * MapiMessage constructor reads them back, all under one property-set GUID.
 */
public final class MapiTask implements IMapiMessageItem
{
	private String body;
	private String subject;
	private String messageClass;
	private int flags;
	private int percentComplete;
	private int actualEffort;
	private int estimatedEffort;
	/**
	 * A date equal to DateTime.MinValue counts as unset, and toMapiMessage leaves its property
	 * out. lastUpdate is the one exception.
	 */
	private DateTime dueDate = new DateTime();
	private DateTime startDate = new DateTime();
	private DateTime dateCompleted = new DateTime();
	private DateTime lastUpdate = new DateTime();
	private MapiCalendarRecurrencePattern recurrence;
	private int history;
	private MapiTaskUsers users;
	private int status;
	private int mode;
	private int state;
	private int acceptanceState;
	
	public MapiTask()
	{
		// Default class. The MapiMessage constructor accepts only classes that equal or begin with
		// this text, ignoring case.
		this.messageClass = "IPM.Task";
		this.users = new MapiTaskUsers();
	}
	/**
	 Creates a new instance of MapiTask class with given subject, body, start time and due date
	 
	 @param subject
	 @param body
	 @param startDate
	 @param dueDate 
	*/ 
	MapiTask(String subject, String body, DateTime startDate, DateTime dueDate)
	{
		this();
		this.subject = subject;
		this.body = body;
		// Dates are stored directly rather than through setStartDateValue, so the
		// start-versus-completed check is not applied here.
		startDate.cloneTo(this.startDate);
		dueDate.cloneTo(this.dueDate);
	}
	
	/**
	 Creates a new instance of MapiTask class with given subject, body, start time and due date
	 
	 @param subject
	 @param body
	 @param startDate
	 @param dueDate 
	*/  	
	public MapiTask(String subject, String body, Date startDate, Date dueDate)
	{
		// java.util.Date values are converted with DateTime.fromDate and then passed to the
		// package-private constructor.
		this(subject, body, DateTime.fromDate(startDate), DateTime.fromDate(dueDate));
	}

	MapiTask(MapiMessage msg)
	{
		if (msg == null)
		{
			throw new IllegalArgumentException("msg");
		}

		// Ignores case, so "ipm.task" and "IPM.Task.Custom" both pass. Any other class throws
		// before any property is read.
		if (!StringHelper.areEqual(msg.getMessageClass(), "IPM.Task", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase)
			&& !StringHelper.startsWith(msg.getMessageClass(), "IPM.Task", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
		{
			String errorMessage = StringHelper.format("Unexpected message class (it should be MUST be \"{0}\" or begin with \"{0}\")",
				new Object[]{"IPM.Task"});
			throw new IllegalArgumentException(errorMessage + "\r\n" + "Parameter name: " + "msg");
		}

		// The stored value is a fraction, so 0.5 becomes 50. It is rounded to the nearest integer,
		// so 0.29 reads back as 29, and a missing property gives 0. Because this goes through
		// setPercentComplete, 1.0 also sets status to Complete, and a value outside 0..1 makes
		// construction throw.
		byte[] data = msg.tryGetPropertyData(msg.getNamedTagById(33026));
		setPercentComplete(data != null ? (int)Math.round(BitConverterHelper.readDouble(data, 0) * 100) : 0);
		// The Int32 readers take a one-element array as an out parameter, seeded with the current
		// field value. The field is then assigned from the array.
		int[] tempRefVar = new int[]{this.actualEffort};
		msg.tryGetPropertyInt32(msg.getNamedTagById(33040), tempRefVar);
		this.actualEffort = tempRefVar[0];
		int[] tempRefVar2 = new int[]{this.estimatedEffort};
		msg.tryGetPropertyInt32(msg.getNamedTagById(33041), tempRefVar2);
		this.estimatedEffort = tempRefVar2[0];
		// Dates follow the same pattern: the array slot is seeded with the field, and the result
		// is cloned back into it.
		DateTime[] tempRefVar3 = new DateTime[]{this.dueDate};
		msg.copyPropertyValue(msg.getNamedTagById(33029), tempRefVar3);
		tempRefVar3[0].cloneTo(this.dueDate);
		DateTime[] tempRefVar4 = new DateTime[]{this.startDate};
		msg.copyPropertyValue(msg.getNamedTagById(33028), tempRefVar4);
		tempRefVar4[0].cloneTo(this.startDate);
		DateTime[] tempRefVar5 = new DateTime[]{this.dateCompleted};
		msg.copyPropertyValue(msg.getNamedTagById(33039), tempRefVar5);
		tempRefVar5[0].cloneTo(this.dateCompleted);
		DateTime[] tempRefVar6 = new DateTime[]{this.lastUpdate};
		msg.copyPropertyValue(msg.getNamedTagById(33045), tempRefVar6);
		tempRefVar6[0].cloneTo(this.lastUpdate);
		// Recurrence is parsed only when the blob exists. Otherwise it stays null and save writes
		// no recurrence property.
		byte[] recurrenceData = msg.tryGetPropertyData(msg.getNamedTagById(33046));
		if (recurrenceData != null)
		{
			this.recurrence = RecurrencePatternConverter.parseRecurrencePattern(recurrenceData);
		}
		int[] tempRefVar7 = new int[]{this.history};
		msg.tryGetPropertyInt32(msg.getNamedTagById(33050), tempRefVar7);
		this.history = tempRefVar7[0];
		// This constructor does not chain to the no-argument one, so users is assigned only here.
		this.users = new MapiTaskUsers(msg);
		int[] tempRefVar8 = new int[]{this.status};
		msg.tryGetPropertyInt32(msg.getNamedTagById(33025), tempRefVar8);
		// Assigned after percent complete, so the status read here overwrites the Complete status
		// that setPercentComplete(100) may have set above.
		this.status = tempRefVar8[0];
		int[] tempRefVar9 = new int[]{this.mode};
		msg.tryGetPropertyInt32(msg.getNamedTagById(34072), tempRefVar9);
		this.mode = tempRefVar9[0];
		int[] tempRefVar10 = new int[]{this.state};
		msg.tryGetPropertyInt32(msg.getNamedTagById(33043), tempRefVar10);
		this.state = tempRefVar10[0];
		int[] tempRefVar11 = new int[]{this.acceptanceState};
		msg.tryGetPropertyInt32(msg.getNamedTagById(33066), tempRefVar11);
		this.acceptanceState = tempRefVar11[0];
		// Rebuilt from seven boolean properties; see readFlags for the bit mapping.
		this.flags = readFlags(msg);
		this.body = msg.getBody();
		this.subject = msg.getSubject();
		// Kept exactly as read, so a subclass such as "IPM.Task.Custom" is written back unchanged.
		this.messageClass = msg.getMessageClass();
	}

	@Override
	public String getMessageClass()
	{
		return this.messageClass;
	}

	@Override
	public String getBody()
	{
		return this.body;
	}

	public void setBody(String value)
	{
		this.body = value;
	}

	@Override
	public String getSubject()
	{
		return this.subject;
	}

	public void setSubject(String value)
	{
		this.subject = value;
	}

	/**
	 Gets the percent of work complete 
	 
	 @returns Task completion , represented in parcents*/ 
	public int getPercentComplete()
	{
		return this.percentComplete;
	}

	/**
	 Sets the percent of work complete 
	 
	 @param value Task completion , represented in percents*/ 
	public void setPercentComplete(int value)
	{
		// Accepts 0 to 100 inclusive. Only 100 touches status, setting it to Complete (2); lower
		// values never reset it.
		if (value >= 0 && value <= 100)
		{
			if (value == 100)
			{
				setStatus(2);
			}

			this.percentComplete = value;
		}
		else
		{
			throw new IllegalArgumentException("The value should be greater than or equal to 0 and less than or equal to 100");
		}
	}

	public int getActualEffort()
	{
		return this.actualEffort;
	}

	/**
	 Sets the actual amount of work done on the task 
	 
	 @param value Actual amount of work done on the task.*/ 
	public void setActualEffort(int value)
	{
		// Negative values are rejected. The upper bound is exclusive: 0x5AE980DF is 1525252319, so
		// 1525252318 is the largest value accepted.
		if (value >= 0 && value < 0x5AE980DF)
		{
			this.actualEffort = value;
		}
		else
		{
			throw new IllegalArgumentException("The value should be greater than or equal to 0 and less than 0x5AE980DF");
		}
	}

	public int getEstimatedEffort()
	{
		return this.estimatedEffort;
	}

	/**
	 Sets the estimated amount of work done on the task 
	 
	 @param value Estimated amount of work done on the task.*/ 
	public void setEstimatedEffort(int value)
	{
		// Same bounds as setActualEffort.
		if (value >= 0 && value < 0x5AE980DF)
		{
			this.estimatedEffort = value;
		}
		else
		{
			throw new IllegalArgumentException("The value should be greater than or equal to 0 and less than 0x5AE980DF");
		}
	}

	DateTime getDueDateValue()
	{
		return this.dueDate;
	}

	/**
	 Gets the due date 
	 
	 @returns The task due date
	*/
	public Date getDueDate()
	{
		return getDueDateValue().toDate();
	}

	void setDueDateValue(DateTime value)
	{
		// No ordering check against startDate or dateCompleted.
		value.cloneTo(this.dueDate);
	}	

	/**
	 Sets the due date
	 
	 @param value Value for the task due date
	*/
	public void setDueDate(Date value)
	{
		setDueDateValue(DateTime.fromDate(value));
	}

	DateTime getStartDateValue()
	{
		return this.startDate;
	}

	/**
	 Gets the start date 
	 
	 @return The task start date
	*/
	public Date getStartDate()
	{
		return getStartDateValue().toDate();
	}

	void setStartDateValue(DateTime value)
	{
		// Enforced only once dateCompleted is set. A start equal to the completion date is
		// allowed; only a later one throws.
		if (!DateTime.areEqual(this.dateCompleted, DateTime.MinValue) &&
			DateTime.isGreaterThan(value, this.dateCompleted))
		{
			throw new IllegalArgumentException("The start date should be less than the date completed.");
		}
		value.cloneTo(this.startDate);
	}

	/**
	 Sets the start date 
	 
	 @param value Value for the task start date
	*/
	public void setStartDate(Date value)
	{
		setStartDateValue(DateTime.fromDate(value));
	}

	DateTime getDateCompletedValue()
	{
		return this.dateCompleted;
	}

	/**
	 Gets the completion date	 
	 @return  Date , when the task wascompleted
	*/
	public Date getDateCompleted()
	{
		return this.getDateCompletedValue().toDate();
	}

	void setDateCompletedValue(DateTime value)
	{
		if (!DateTime.areEqual(this.dateCompleted, DateTime.MinValue) &&
			DateTime.isLessThan(value, this.startDate))
		{
			throw new IllegalArgumentException("The date completed should be greater than the start date.");
		}
		value.cloneTo(this.dateCompleted);
	}

	/**
	 Sets the completion date	 
	 @param value Date , when the task was completed
	*/
	public void setDateCompleted(Date value)
	{
		setDateCompletedValue(DateTime.fromDate(value));
	}

	DateTime getLastUpdateValue()
	{
		return this.lastUpdate;
	}

	/**
	 Gets the last update date
	 
	 @return The last update date
	*/
	public Date getLastUpdate()
	{
		return getLastUpdateValue().toDate();
	}

	void setLastUpdateValue(DateTime value)
	{
		value.cloneTo(this.lastUpdate);
	}

	/**
	 Sets the last update date
	 
	 @param value The last updated time
	*/
	public void setLastUpdate(Date value)
	{
		setLastUpdateValue(DateTime.fromDate(value));
	}

	public MapiCalendarRecurrencePattern getRecurrence()
	{
		return this.recurrence;
	}

	/**
	 Sets the task recurrence 
	 
	 @param value Recurrence pattern of the task
	*/
	public void setRecurrence(MapiCalendarRecurrencePattern value)
	{
		this.recurrence = value;
	}

	public int getHistory()
	{
		return this.history;
	}

	/**
	 Sets a value that indicates the update history for a task.
	 
	 @param value Task history value.
	*/
	public void setHistory(int value)
	{
		// Valid values are the constants registered for MapiTaskHistory. Anything else throws
		// InvalidEnumArgumentException, and the setters for status, mode, state and acceptance
		// state follow the same rule.
		if (Enum.isDefined(MapiTaskHistory.class, value))
		{
			this.history = value;
		}
		else
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
	}

	public MapiTaskUsers getUsers()
	{
		return this.users;
	}

	public void setUsers(MapiTaskUsers value)
	{
		// Null is rejected, so every constructed task keeps a users object to save.
		if (value != null)
		{
			this.users = value;
		}
		else
		{
			throw new IllegalArgumentException("value");
		}
	}

	public int getStatus()
	{
		return this.status;
	}

	/**
	 Sets the task status
	 
	 @param value Status of the task
	*/
	public void setStatus(int value)
	{
		if (Enum.isDefined(MapiTaskStatus.class, value))
		{
			this.status = value;
		}
		else
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
	}

	public int getMode()
	{
		return this.mode;
	}

	/**
	 Sets the mode of task updates 
	 
	 @param value Mode of updates for the task
	*/
	public void setMode(int value)
	{
		if (Enum.isDefined(MapiTaskMode.class, value))
		{
			this.mode = value;
		}
		else
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
	}

	public int getState()
	{
		return this.state;
	}

	/**
	 Sets the state of the task
	 
	 @param value State of the task
	*/
	public void setState(int value)
	{
		if (Enum.isDefined(MapiTaskState.class, value))
		{
			this.state = value;
		}
		else
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
	}

	public int getAcceptanceState()
	{
		return this.acceptanceState;
	}

	/**
	 Sets a value that indicates the state the recipient accepted the task 
	 
	 @param value Value that indicates the task's state.
	*/
	public void setAcceptanceState(int value)
	{
		if (Enum.isDefined(MapiTaskAcceptanceState.class, value))
		{
			this.acceptanceState = value;
		}
		else
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
	}

	/**
	 Gets the task flags represented by MapiTaskFlags enumeration 
	 
	 @return Flags for the task
	*/
	public int getFlags()
	{
		return this.flags;
	}

	/**
	 * Only format 0 is handled, written with writeMsg. A null or non-writable stream throws before
	 * the format is checked.
	 */
	void writeToStream(Stream stream, int saveFormat)
	{
		if (stream == null)
		{
			throw new IllegalArgumentException("stream");
		}

		if (!stream.canWrite())
		{
			throw new UnsupportedOperationException("stream does not support writing");
		}

		switch (saveFormat)
		{
			case 0:
				{
					toMapiMessage().writeMsg(stream);
					return;
				}
			default:
			  throw new UnsupportedOperationException("the specified save format is not supported");
		}
	}

	/**
	 Saves the task to a stream with given format
	 
	 @param stream Stream for storing task data.
	 @param saveFormat Format of the saved file
	*/
	public void save(final OutputStream stream, final int saveFormat) 
	{
		// StreamActions wraps the OutputStream as a Stream. Format and writability checks happen
		// inside writeToStream.
		StreamActions.run( new OutputStreamAction(stream) {
			@Override
			public void execute(Stream s) {
				writeToStream(s, saveFormat);
			} } );
	}

	/**
	 Saves the task to a new file with given format
	 
	 @param filePath Path for saving task data.
	 @param saveFormat Format of the saved file
	*/
	public void save(String filePath, int saveFormat)
	{
		// A null or empty path is rejected before the format is checked.
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new IllegalArgumentException("filePath is null or empty string\r\nParameter name: filePath");
		}

		switch (saveFormat)
		{
			case 0:
				{
					toMapiMessage().save(filePath);
					return;
				}
			default:
			  throw new UnsupportedOperationException("the specified save format is not supported");
		}
	}

	/** 
	 Converts the task object to a MapiMessage object
	*/
	MapiMessage toMapiMessage()
	{
		// Every task property written here, in writeFlags and in MapiTaskUsers uses this same
		// property-set GUID.
		Guid guid = new Guid("00062003-0000-0000-C000-000000000046");
		// A null subject or body is written as an empty string.
		MapiMessage message = new MapiMessage(null, null, this.subject != null ? subject : "", this.body != null ? body : "", 1, false);

		message.setProperty(MapiProperty.createFromBytes(MapiPropertyTag.PR_MESSAGE_CLASS_W, Encoding.Unicode.getBytes(this.messageClass)));
		// Inverse of the constructor's read: 50 is stored as 0.5.
		message.addProperty(MapiPropertyType.PT_DOUBLE, BitConverterHelper.toBytes((double)this.percentComplete / 100), 33026L, guid.toByteArray());
		message.addProperty(MapiPropertyType.PT_LONG, BitConverterHelper.toInt64Bytes((long)this.actualEffort), 33040L, guid.toByteArray());
		message.addProperty(MapiPropertyType.PT_LONG, BitConverterHelper.toInt64Bytes((long)this.estimatedEffort), 33041L, guid.toByteArray());
		// Set dates are converted to UTC before writing; dates still at MinValue are skipped.
		if (!DateTime.areEqual(this.dueDate, DateTime.MinValue))
		{
			message.addProperty(
				MapiPropertyType.PT_SYSTIME,
				MapiProperty.createFromDateTime(MapiPropertyTag.PR_END_DATE, this.dueDate.toUniversalTime()).getData(),
								33029L, guid.toByteArray());
		}

		if (!DateTime.areEqual(this.startDate, DateTime.MinValue))
		{
			message.addProperty(
				MapiPropertyType.PT_SYSTIME,
				MapiProperty.createFromDateTime(MapiPropertyTag.PR_START_DATE, this.startDate.toUniversalTime()).getData(),
								33028L, guid.toByteArray());
		}

		if (!DateTime.areEqual(this.dateCompleted, DateTime.MinValue))
		{
			message.addProperty(
				MapiPropertyType.PT_SYSTIME,
				MapiProperty.createFromDateTime(MapiPropertyTag.PR_END_DATE, this.dateCompleted.toUniversalTime()).getData(),
								33039L, guid.toByteArray());
		}

		// Always written. When unset, the fixed DateTime(1601, 1, 1, 0, 0, 0, 1L) is used instead,
		// without UTC conversion.
		message.addProperty(
			MapiPropertyType.PT_SYSTIME,
			MapiProperty.createFromDateTime(MapiPropertyTag.PR_END_DATE, DateTime.areEqual(this.lastUpdate, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : this.lastUpdate.toUniversalTime()).getData(),
						33045L, guid.toByteArray());
		message.addProperty(MapiPropertyType.PT_LONG, BitConverterHelper.toInt64Bytes((long)this.history), 33050L, guid.toByteArray());
		message.addProperty(MapiPropertyType.PT_LONG, BitConverterHelper.toInt64Bytes((long)this.status), 33025L, guid.toByteArray());
		message.addProperty(MapiPropertyType.PT_LONG, BitConverterHelper.toInt64Bytes((long)this.mode), 34072L, guid.toByteArray());
		message.addProperty(MapiPropertyType.PT_LONG, BitConverterHelper.toInt64Bytes((long)this.state), 33043L, guid.toByteArray());
		message.addProperty(MapiPropertyType.PT_LONG, BitConverterHelper.toInt64Bytes((long)this.acceptanceState), 33066L, guid.toByteArray());
		// All seven flag booleans are written every time, whether true or false.
		writeFlags(message);

		if (this.users != null)
		{
			this.users.saveToMessage(message);
		}

		if (this.recurrence != null)
		{
			// Start and due dates are passed in UTC. A null result skips the property and leaves
			// the rest of the message intact.
			byte[] recurrenceBytes = RecurrencePatternConverter.toRecurrenceBytes(this.recurrence, this.startDate.toUniversalTime(), this.dueDate.toUniversalTime());
			if (recurrenceBytes != null)
			{
				message.addProperty(MapiPropertyType.PT_BINARY, recurrenceBytes, 33046L, guid.toByteArray());
			}
		}

		return message;
	}

	/**
	 * Bit mapping: 33052→1, 33032→2, 33051→4, 33062→8, 33049→16, 33033→32, 33031→64, matching
	 * MapiTaskFlags Complete through ResetReminder. Missing or false properties leave their bit
	 * clear. For example, 33052 and 33062 both true give 9.
	 */
	private int readFlags(MapiMessage message)
	{
		int result = 0;

		long tag = message.getNamedTagById(33052);
		// getPropertyBoolean returns a Boolean that may be null. Checking for null first avoids a
		// NullPointerException when it is unboxed for the comparison.
		if (message.getPropertyBoolean(tag) != null && message.getPropertyBoolean(tag) == true)
		{
			result = result | 1;
		}

		tag = message.getNamedTagById(33032);
		if (message.getPropertyBoolean(tag) != null && message.getPropertyBoolean(tag) == true)
		{
			result = result | 2;
		}

		tag = message.getNamedTagById(33051);
		if (message.getPropertyBoolean(tag) != null && message.getPropertyBoolean(tag) == true)
		{
			result = result | 4;
		}

		tag = message.getNamedTagById(33062);
		if (message.getPropertyBoolean(tag) != null && message.getPropertyBoolean(tag) == true)
		{
			result = result | 8;
		}

		tag = message.getNamedTagById(33049);
		if (message.getPropertyBoolean(tag) != null && message.getPropertyBoolean(tag) == true)
		{
			result = result | 16;
		}

		tag = message.getNamedTagById(33033);
		if (message.getPropertyBoolean(tag) != null && message.getPropertyBoolean(tag) == true)
		{
			result = result | 32;
		}

		tag = message.getNamedTagById(33031);
		if (message.getPropertyBoolean(tag) != null && message.getPropertyBoolean(tag) == true)
		{
			result = result | 64;
		}

		return result;
	}

	/**
	 * Inverse of readFlags, using the same IDs and bits. flags has no setter, so it changes only
	 * when loaded in the MapiMessage constructor.
	 */
	private void writeFlags(MapiMessage message)
	{
		Guid guid = new Guid("00062003-0000-0000-C000-000000000046");
		message.addProperty(MapiPropertyType.PT_BOOLEAN, (flags & 1) == 1 ? BitConverterHelper.toInt64Bytes(1L) : BitConverterHelper.toInt64Bytes(0L), 33052L, guid.toByteArray());
		message.addProperty(MapiPropertyType.PT_BOOLEAN, (flags & 2) == 2 ? BitConverterHelper.toInt64Bytes(1L) : BitConverterHelper.toInt64Bytes(0L), 33032L, guid.toByteArray());
		message.addProperty(MapiPropertyType.PT_BOOLEAN, (flags & 4) == 4 ? BitConverterHelper.toInt64Bytes(1L) : BitConverterHelper.toInt64Bytes(0L), 33051L, guid.toByteArray());
		message.addProperty(MapiPropertyType.PT_BOOLEAN, (flags & 8) == 8 ? BitConverterHelper.toInt64Bytes(1L) : BitConverterHelper.toInt64Bytes(0L), 33062L, guid.toByteArray());
		message.addProperty(MapiPropertyType.PT_BOOLEAN, (flags & 16) == 16 ? BitConverterHelper.toInt64Bytes(1L) : BitConverterHelper.toInt64Bytes(0L), 33049L, guid.toByteArray());
		message.addProperty(MapiPropertyType.PT_BOOLEAN, (flags & 32) == 32 ? BitConverterHelper.toInt64Bytes(1L) : BitConverterHelper.toInt64Bytes(0L), 33033L, guid.toByteArray());
		message.addProperty(MapiPropertyType.PT_BOOLEAN, (flags & 64) == 64 ? BitConverterHelper.toInt64Bytes(1L) : BitConverterHelper.toInt64Bytes(0L), 33031L, guid.toByteArray());
	}
}
