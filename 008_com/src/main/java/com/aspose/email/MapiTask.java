/*
 * Holds an Outlook-style task as plain fields and converts it to and from other forms. A task can
 * be built empty, from a subject, body and dates, from a MapiMessage whose named properties are
 * read into the fields, or from a vTodo file or stream through MIME parsing and TaskConverter.
 * toMessage writes the fields back as named properties, and both save methods go through it. The
 * flags bitmask mirrors seven boolean named properties through readFlags and writeFlags, and
 * setStatus and setRecurrence also set bits in it. Date fields equal to DateTime.MinValue count as
 * unset: toMessage either skips them or writes a fixed substitute.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.TimeZoneHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/** 
 <p>Defines a MAPI task (task form).</p>
*/
public final class MapiTask extends MapiMessageItemBase
{
	/** 
	 MessageClass for MAPI Task item.
	*/
	private static final String messageClass = zbfb.a(new byte[]{});
	/**
	 * Task flag bits: each of the seven low bits (1 through 0x40) maps to one boolean named
	 * property in readFlags/writeFlags. setStatus(2) sets bit 1 and a non-null recurrence sets bit
	 * 8, but nothing here clears either bit.
	 */
	private int flags;
	private int percentComplete;
	private int actualEffort;
	private int estimatedEffort;
	/**
	 * Date fields are never reassigned after construction. Setters and the message constructor
	 * copy into these objects with CloneTo, and the package-private getters return the objects
	 * themselves, so a caller that mutates a returned DateTime changes the task.
	 */
	private DateTime dueDateTime = new DateTime();
	private DateTime startDateTime = new DateTime();
	private DateTime dateCompletedTime = new DateTime();
	private DateTime lastUpdateTime = new DateTime();
	private MapiCalendarRecurrencePattern recurrence;
	private int history;
	private MapiTaskUsers users;
	private int status;
	private int mode;
	/**
	 * State starts at 1. In the message constructor the out-array is seeded with this value, so it
	 * stays 1 unless the read writes into the array.
	 */
	private int state = 1;
	private int acceptanceState;		
	private boolean reminderSet;
	private DateTime reminderDateTime = new DateTime();
	private String reminderFileParameter;
	
	/** 
	 <p>Initializes a new instance of <see cref="MapiTask"/> class.</p>
	*/
	public MapiTask()
	{
		initialize(873267203L, 265849L);
		// users is created before the message class is set, so a new task never has null users.
		this.users = new MapiTaskUsers();
		setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
		Metered.reportSingleUnit();
	}

	/** 
	 <p>Initializes a new instance of <see cref="MapiTask"/> class.</p>
	 @param subject Task subject.
	 @param body Task body.
	 @param startDate Task start date.
	 @param dueDate Task due date.
	*/
	public MapiTask(String subject, String body, java.util.Date startDate, java.util.Date dueDate)
	{
		this(subject, body, com.aspose.email.system.DateTime.fromJava(startDate), com.aspose.email.system.DateTime.fromJava(dueDate));
	}
	MapiTask(String subject, String body, DateTime startDate, DateTime dueDate)
	{
		// Delegates to the no-argument constructor first so users, the message class and the
		// defaults exist before the subject, body and dates are applied.
		this();
		setSubject(subject);
		setBody(body);
		startDate.CloneTo(startDateTime);
		dueDate.CloneTo(dueDateTime);
	}

	MapiTask(MapiMessage message)
	{
		// The null check sits inside the super argument because super must run first; a null
		// message then reaches the guard on the next line instead of failing while computing the
		// argument.
		super(message == null ? null : message.getProperties());
		ArgumentGuard.requireNotNull(message, zbfb.a(new byte[]{}));
		// The message class may equal messageClass or merely start with it; anything else is
		// rejected with an ArgumentException.
		if (!StringHelper.areEqual(message.getMessageClass(), messageClass, (short) 5) && !StringHelper.startsWith(message.getMessageClass(), messageClass, (short) 5))
		{
			throw new ArgumentException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{messageClass}), zbfb.a(new byte[]{}));
		}
		
		// The source message's named-property mapping is copied so this task keeps the same
		// mapping when it later builds its own message.
		this.setNamedPropertyMapping(message.getNamedPropertyMapping());

		byte[] percentCompleteData = message.tryGetPropertyData(message.getNamedPropertyTag(33026));
		// The property holds a fraction stored as a double; for example 0.25 × 100 rounds to 25,
		// and an absent property gives 0. This goes through setPercentComplete, so 1.0 (100) also
		// calls setStatus(2); the status and flags reads below then overwrite both fields.
		this.setPercentComplete(percentCompleteData != null ? ((int)Math.round(com.aspose.email.system.BitConverter.toDouble(percentCompleteData, 0) * 100.0)) : 0);
	
		/* Read task properties/named properties */
		int[] tempRef_first = new int[]{this.actualEffort};
		// Each one-element array acts as an out parameter and is seeded with the field's current
		// value. Whatever the call leaves in the array is written back to the field.
		message.tryGetPropertyInt32(message.getNamedPropertyTag(33040), tempRef_first);
		this.actualEffort = tempRef_first[0];
		int[] tempRef_second = new int[]{this.estimatedEffort};
		message.tryGetPropertyInt32(message.getNamedPropertyTag(33041), tempRef_second);
		this.estimatedEffort=tempRef_second[0];
		DateTime[] tempRef_dueDate = new DateTime[] {this.dueDateTime};
		message.tryGetDateTime(message.getNamedPropertyTag(33029), tempRef_dueDate);
		// The value read is copied into the existing field object rather than replacing it, which
		// keeps the field-identity rule of the date fields.
		tempRef_dueDate[0].CloneTo(this.dueDateTime);
		DateTime[] tempRef_startDate = new DateTime[] {this.startDateTime};
		message.tryGetDateTime(message.getNamedPropertyTag(33028), tempRef_startDate);
		tempRef_startDate[0].CloneTo(this.startDateTime);
		DateTime[] tempRef_dateCompleted = new DateTime[] {this.dateCompletedTime};
		message.tryGetDateTime(message.getNamedPropertyTag(33039), tempRef_dateCompleted);
		tempRef_dateCompleted[0].CloneTo(this.dateCompletedTime);
		DateTime[] tempRef_lastUpdate = new DateTime[] {this.lastUpdateTime};
		message.tryGetDateTime(message.getNamedPropertyTag(33045), tempRef_lastUpdate);
		tempRef_lastUpdate[0].CloneTo(this.lastUpdateTime);
		byte[] recurrenceData = message.tryGetPropertyData(message.getNamedPropertyTag(33046));
		// The recurrence blob is parsed only when present, otherwise the field stays null. The
		// field is assigned directly, not through setRecurrence, so flag bit 8 and the start and
		// due dates are left as read from the message.
		if (recurrenceData != null)
		{
			this.recurrence = MapiCalendarRecurrencePatternFactory.readPattern(recurrenceData);
		}

		int[] tempRef_history = new int[]{this.history};
		message.tryGetPropertyInt32(message.getNamedPropertyTag(33050), tempRef_history);
		this.history = tempRef_history[0];
		
		// Replaces the empty users object made by the default constructor with one read from the
		// message.
		this.users = new MapiTaskUsers(message);

		int[] tempRef_status = new int[]{this.status};
		message.tryGetPropertyInt32(message.getNamedPropertyTag(33025), tempRef_status);
		this.status = tempRef_status[0];

		int[] tempRef_mode = new int[]{this.mode};
		message.tryGetPropertyInt32(message.getNamedPropertyTag(34072), tempRef_mode);
		this.mode=tempRef_mode[0];

		int[] tempRef_state = new int[]{this.state};
		message.tryGetPropertyInt32(message.getNamedPropertyTag(33043), tempRef_state);
		this.state = tempRef_state[0];

		int[] tempRef_AS = new int[]{this.acceptanceState};
		message.tryGetPropertyInt32(message.getNamedPropertyTag(33066), tempRef_AS);
		this.acceptanceState = tempRef_AS[0];

		Boolean tempVar16 = message.getPropertyBoolean(message.getNamedPropertyTag(34051));
		// A missing boolean property (null) counts as false.
		this.reminderSet = tempVar16 == null ? (boolean)false : tempVar16;
		DateTime[] tempRef_reminderDate = new DateTime[] {this.reminderDateTime};
		message.tryGetDateTime(message.getNamedPropertyTag(34050), tempRef_reminderDate);
		tempRef_reminderDate[0].CloneTo(this.reminderDateTime);
		String[] tempRef_reminderFile = new String[]{this.reminderFileParameter};
		message.tryGetPropertyString(message.getNamedPropertyTag(34079), tempRef_reminderFile);
		this.reminderFileParameter=tempRef_reminderFile[0];


		// Rebuilds the whole flags value from the message's boolean properties, replacing any bit
		// set earlier by setPercentComplete.
		flags = readFlags(message);
		
		// Read attachments
		for (MapiAttachment attachment : message.getAttachments())
		{
			// Each source attachment is added through copy() rather than as the source instance.
			this.attachments.add(attachment.copy());
		}
	}

	/** 
	 Task completion percentage, as progress of task status (Percent complete).
	*/
	public final int getPercentComplete()
	{
		return percentComplete;
	}

	public final void setPercentComplete(int value)
	{
        // Accepts 0 to 100 inclusive; for example, -1 or 101 throws ArgumentException.
        if (value < 0 | value > 100)
        {
            throw new ArgumentException(zbfb.a(new byte[]{}));
        }
        
        // Reaching 100 also marks the status as 2 (which sets flag bit 1). Lowering the value
        // afterwards does not reset the status.
        if (value == 100)
		{
			setStatus(2);
		}
		percentComplete = value;
	}

	/** 
	 <p>Actual effort values required to fulfill task.</p>
	*/
	public final int getActualEffort()
	{
		return actualEffort;
	}

	public final void setActualEffort(int value)
	{
        // Valid range is 0 up to, but not including, 1525252319; the same bound applies to
        // estimated effort.
        if (value < 0 || value >= 1525252319)
        {
            throw new ArgumentException(zbfb.a(new byte[]{}));
        }
		actualEffort = value;
	}

	/** 
	 <p>Estimated effort required to fulfill task.</p>
	*/
	public final int getEstimatedEffort()
	{
		return estimatedEffort;
	}

	public final void setEstimatedEffort(int value)
	{
        if (value < 0 || value >= 1525252319)
        {
            throw new ArgumentException(zbfb.a(new byte[]{}));
        }
		estimatedEffort = value;
	}

	/** 
	 Task end date (due date).
	*/
	public final java.util.Date getDueDate()
	{
		// Converts the internal DateTime to a java.util.Date, so callers of this getter receive a
		// separate Date object rather than the field itself.
		return DateTimeConverter.toJavaDate(getDueDateTime());
	}
	DateTime getDueDateTime()
	{
		return this.dueDateTime;
	}

	public final void setDueDate(java.util.Date value)
	{
		// Converts the Java date and then copies it into the existing field through
		// setDueDateTime; the same pattern applies to the start, completed, last-update and
		// reminder setters.
		setDueDateTime(com.aspose.email.system.DateTime.fromJava(value));
	}
	void setDueDateTime(DateTime value)
	{
		value.CloneTo(this.dueDateTime);
	}

	/** 
	 Task start date.
	*/
	public final java.util.Date getStartDate()
	{
		return DateTimeConverter.toJavaDate(getStartDateTime());
	}
	DateTime getStartDateTime()
	{
		return this.startDateTime;
	}

	public final void setStartDate(java.util.Date value)
	{
		setStartDateTime(com.aspose.email.system.DateTime.fromJava(value));
    }
	void setStartDateTime(DateTime value)
	{
		value.CloneTo(this.startDateTime);
	}

	/** 
	 Date of task completion.
	*/
	public final java.util.Date getDateCompleted()
	{
		return DateTimeConverter.toJavaDate(getDateCompletedTime());
	}
	DateTime getDateCompletedTime()
	{
		return this.dateCompletedTime;
	}

	public final void setDateCompleted(java.util.Date value)
	{
		setDateCompletedTime(com.aspose.email.system.DateTime.fromJava(value));
	}
	void setDateCompletedTime(DateTime value)
	{
		value.CloneTo(this.dateCompletedTime);
	}

	/** 
	 Last changes in task time.
	*/
	public final java.util.Date getLastUpdate()
	{
		return DateTimeConverter.toJavaDate(getLastUpdateTime());
	}
	DateTime getLastUpdateTime()
	{
		return this.lastUpdateTime;
	}

	public final void setLastUpdate(java.util.Date value)
	{
		setLastUpdateTime(com.aspose.email.system.DateTime.fromJava(value));
	}
	void setLastUpdateTime(DateTime value)
	{
		value.CloneTo(this.lastUpdateTime);
	}

	/** 
	 Recurrence pattern.
	*/
	public final MapiCalendarRecurrencePattern getRecurrence()
	{
		return recurrence;
	}

	public final void setRecurrence(MapiCalendarRecurrencePattern value)
	{
		// The field is stored before anything else. A null value only clears the pattern and
		// leaves flag bit 8 as it was.
		this.recurrence = value;
		if (recurrence != null)
		{
			flags |= 8;
			// Sets flag bit 8, then validates the pattern and may move the start and due dates to
			// match it. Because validation runs inside updateRecurrence after the field is stored,
			// an InvalidOperationException there leaves the new pattern in place.
			updateRecurrence();
		}
	}

	/** 
	 Indicates what records in task history.
	*/
	public final int getHistory()
	{
		return history;
	}

	public final void setHistory(int value)
	{
		// Only values defined in MapiTaskHistory are accepted; any other int throws
		// InvalidEnumArgumentException. Status, mode, state and acceptance state are checked the
		// same way against their own enums.
		if (com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.getType(MapiTaskHistory.class), value))
		{	
			history = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(zbfb.a(new byte[]{}));
		}
	}

	/** 
	 Mapi Task participants info
	*/
	public final MapiTaskUsers getUsers()
	{
		return users;
	}

	public final void setUsers(MapiTaskUsers value)
	{
		// Null is rejected, so users stays non-null unless changed by other code in this package.
		if (value != null)
		{
			users = value;
		}
		else
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}
	}

	/** 
	 Overall status of task.
	*/
	public final int getStatus()
	{
		return status;
	}

	public final void setStatus(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.getType(MapiTaskStatus.class), value))
		{
			status = value;
			// Status 2 also sets flag bit 1, so writeFlags later emits the matching boolean as
			// true. Other statuses leave the bit unchanged.
			if (value == 2)
			{
				flags |= 1;
			}
		}
		else
		{
			throw new InvalidEnumArgumentException(zbfb.a(new byte[]{}));
		}
	}

	/** 
	 Mode of Task.
	*/
	public final int getMode()
	{
		return mode;
	}

	public final void setMode(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.getType(MapiTaskMode.class), value))
		{
			mode = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(zbfb.a(new byte[]{}));
		}
	}

	/** 
	 State of Task.
	*/
	public final int getState()
	{
		return state;
	}

	public final void setState(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.getType(MapiTaskState.class), value))
		{
			state = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(zbfb.a(new byte[]{}));
		}
	}

	/** 
	 AcceptanceState of Task.
	*/
	public final int getAcceptanceState()
	{
		return acceptanceState;
	}

	public final void setAcceptanceState(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.getType(MapiTaskAcceptanceState.class), value))
		{
			acceptanceState = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(zbfb.a(new byte[]{}));
		}
	}

	/** 
	 Task settings; task flags
	*/
	public final int getFlags()
	{
		return flags;
	}
	/**
	 * Package-private raw setter with no validation; every bit it sets is written out by
	 * writeFlags.
	 */
	final void setFlags(int value)
	{
		flags = value;
	}
	
	/** 
	 <p>Time when reminder should fire.</p>
	*/
	public final java.util.Date getReminderTime()
	{
		return DateTimeConverter.toJavaDate(getReminderDateTime());
	}
	DateTime getReminderDateTime()
	{
		return reminderDateTime;
	}
	
	public final void setReminderTime(java.util.Date value)
	{
		setReminderDateTime(com.aspose.email.system.DateTime.fromJava(value));

	}
	void setReminderDateTime(DateTime value)
	{
		value.CloneTo(reminderDateTime);
	}
	
	/** 
	 <p>Reminder flag of the task.</p>
	*/
	public final boolean getReminderSet()
	{
		return reminderSet;
	}
	
	public final void setReminderSet(boolean value)
	{
		reminderSet = value;
	}
	
	/** 
	 <p>Reminder file parameter of the task.</p>
	*/
	public final String getReminderFileParameter()
	{
		return reminderFileParameter;
	}
	
	public final void setReminderFileParameter(String value)
	{
		reminderFileParameter = value;
	}
	
	/** 
	 <p>Save task to the output stream with the specified format.</p>
	 @param stream The output stream.
	 @param saveFormat Format of saving.
	*/
	public final void save(java.io.OutputStream stream, int saveFormat)
	{
		// Wraps the Java OutputStream in the library's Stream through StreamSaver; the callback
		// hands that wrapped stream to saveToStream.
		StreamSaver.execute(new StreamCallback(stream)
		{
			@Override
			public void invoke(Stream s)
			{
				MapiTask.this.saveToStream(s, saveFormat);
			}
		});
	}
	void saveToStream(Stream stream, int saveFormat)
	{
		// The stream must be non-null and writable. Only format 0 is supported, and it writes the
		// message built by toMessage.
		if (stream == null)
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}
		if (!stream.canWrite())
		{
			throw new NotSupportedException(zbfb.a(new byte[]{}));
		}

		switch (saveFormat)
		{
			case 0:
				toMessage().writeToStream(stream);
				break;
			default:
				throw new NotSupportedException(zbfb.a(new byte[]{}));
		}
	}

	/** 
	 Save task to the file with the specified format.
	 @param filePath File which task will be saved into.
	 @param saveFormat Format of saving.
	*/
	public final void save(String filePath, int saveFormat)
	{
		// Rejects a null or empty path before checking the format. Format 0 saves the message from
		// toMessage to the file, and any other format throws NotSupportedException.
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
		}
		switch (saveFormat)
		{
			case 0:
				toMessage().save(filePath);
				break;
			default:
				throw new NotSupportedException(zbfb.a(new byte[]{}));
		}		
	}
	
	@Override
	MapiMessage toMessage()
	{
		// Starts from the base class's message and adds task properties on top. Nothing is written
		// back into this task, so repeated calls give independent messages.
		MapiMessage message = super.toMessage();
		/* Write task properties/named properties */
		message.setNamedPropertyData(5, com.aspose.email.system.BitConverter.getBytesDouble(percentComplete / 100.0), 33026L, KnownPropertySets.TASK.toByteArray());
		message.setNamedPropertyInt32(actualEffort, 33040, KnownPropertySets.TASK.toByteArray());
		message.setNamedPropertyInt32(estimatedEffort, 33041, KnownPropertySets.TASK.toByteArray());
        // Due, start and completed dates are written only when set; a MinValue date is omitted
        // entirely.
        if (DateTime.op_Inequality(dueDateTime, DateTime.MinValue))
        {
            message.setNamedPropertyDateTime(dueDateTime.Clone(), 33029, KnownPropertySets.TASK.toByteArray());
        }
		if (DateTime.op_Inequality(startDateTime, DateTime.MinValue))
        {
            message.setNamedPropertyDateTime(startDateTime.Clone(), 33028, KnownPropertySets.TASK.toByteArray());
        }
		if (DateTime.op_Inequality(dateCompletedTime, DateTime.MinValue))
        {
            message.setNamedPropertyDateTime(dateCompletedTime.Clone(), 33039, KnownPropertySets.TASK.toByteArray());
        }
		// Last update is always written. When it is unset, a fixed midnight value on 1601-01-01 is
		// written instead of MinValue.
		message.setNamedPropertyDateTime(DateTime.op_Equality(lastUpdateTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : lastUpdateTime.Clone(), 33045, KnownPropertySets.TASK.toByteArray());
		message.setNamedPropertyInt32(history, 33050, KnownPropertySets.TASK.toByteArray());
		message.setNamedPropertyInt32(status, 33025, KnownPropertySets.TASK.toByteArray());
		message.setNamedPropertyInt32(mode, 34072, KnownPropertySets.COMMON.toByteArray());
		message.setNamedPropertyInt32(state, 33043, KnownPropertySets.TASK.toByteArray());
		message.setNamedPropertyInt32(acceptanceState, 33066, KnownPropertySets.TASK.toByteArray());
		//reminder
		message.setNamedPropertyBoolean(reminderSet, 34051, KnownPropertySets.COMMON.toByteArray());
		// The reminder time, with the same fixed fallback when unset, is written to two
		// properties, 34050 and 34144, each receiving its own clone.
		DateTime date = DateTime.op_Equality(reminderDateTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : reminderDateTime.Clone();
		message.setNamedPropertyDateTime(date.Clone(), 34050, KnownPropertySets.COMMON.toByteArray());
		message.setNamedPropertyDateTime(date.Clone(), 34144, KnownPropertySets.COMMON.toByteArray());
		message.setNamedPropertyInt64(0L, 34049, KnownPropertySets.COMMON.toByteArray());
		// The two boolean properties and the string are written only when a reminder file
		// parameter is non-empty.
		if (!StringHelper.isNullOrEmpty(reminderFileParameter))
		{
			message.setNamedPropertyBoolean(true, 34078, KnownPropertySets.COMMON.toByteArray());
			message.setNamedPropertyBoolean(true, 34076, KnownPropertySets.COMMON.toByteArray());
			message.setNamedPropertyString(reminderFileParameter, 34079, KnownPropertySets.COMMON.toByteArray());
		}

        /* Write default properties when they are missing */
        if (!message.getProperties().containsKey(235339779L))
        {
            // These defaults are added only when the base message lacks the property, so values
            // already present are kept.
            message.setLongProperty(235339779L, 1L);
        }

        if (!message.getProperties().containsKey(806027522L))
        {
			// A 16-byte value: 8 bytes of the subject hash masked to its low 32 bits (0 for an
			// empty subject), followed by 8 bytes of the start date's ticks.
			message.setBinaryProperty(806027522L,
				MapiUtils.concatBytes(
				com.aspose.email.system.BitConverter.getBytesInt64((!StringHelper.isNullOrEmpty(getSubject()) ? HashCalculator.create(0x0, 0x0).calculate(getSubject()) : (long)0) & 0xFFFFFFFFL), 
				com.aspose.email.system.BitConverter.getBytesInt64(getStartDateTime().getTicks())));
        }

        if (!message.getProperties().containsKey(805765184L))
        {
            // Missing time properties are filled with the current time, so output differs between
            // calls.
            message.setDateTimeProperty(805765184L, DateTime.getNow().Clone());
        }
        if (!message.getProperties().containsKey(805830720L))
        {
            message.setDateTimeProperty(805830720L, DateTime.getNow().Clone());
        }
        // Writes all seven flag booleans, including the false ones, from the current flags value.
        writeFlags(message);
		
		// users and recurrence
		if (users != null)
		{
			users.writeTo(message);
		}	
		if (recurrence != null)
		{
			// Pattern start and end times fall back to the task's start and due dates when the
			// pattern leaves them at MinValue.
			DateTime startDate = DateTime.op_Inequality(recurrence.getStartTime(), DateTime.MinValue) ? recurrence.getStartTime() : getStartDateTime().Clone();
			DateTime endDate = DateTime.op_Inequality(recurrence.getEndTime(), DateTime.MinValue) ? recurrence.getEndTime() : getDueDateTime().Clone();
			byte[] recurrencePattern = MapiCalendarRecurrencePatternFactory.writePattern(recurrence, startDate.Clone(), endDate.Clone(), null, false);
			// The binary pattern is stored only when the writer produced one.
			if (recurrencePattern != null)
			{
				message.setNamedPropertyBinary(recurrencePattern, 33046, KnownPropertySets.TASK.toByteArray());
			}
		}
		
		//Write Attachments
		for (MapiAttachment attachment : attachments)
		{
            // Task attachments are added to the message as copies.
            message.getAttachments().add(attachment.copy());
		}

		// When at least one attachment is present, the message gets this long property and bit
		// 0x10 is ORed into its message flags.
		if (message.getAttachments().size() != 0)
		{
		    message.setLongProperty(236650507L, 1L);
			message.setMessageFlags(message.getFlags() | 0x10L);
		}
        // This property is set to 1 for every message, with or without attachments.
        message.setLongProperty(236912651L, 1L);
		return message;
	}

	// Each boolean task property maps to one bit of the task flags.
	final int readFlags(MapiMessage message)
	{
		// Null messages are rejected. Each boolean that is true ORs one bit into the result; for
		// example, properties 33052 and 33051 true with the rest false or absent give 1 | 4 = 5.
		ArgumentGuard.requireNotNull(message, zbfb.a(new byte[]{}));
		
		int result = 0;
		if (ResponseCodeFormatter.valueOrDefault(message.getPropertyBoolean(message.getNamedPropertyTag(33052)), Boolean.valueOf(false)).booleanValue())
		{
			result = result | 1;
		}
		
		if (ResponseCodeFormatter.valueOrDefault(message.getPropertyBoolean(message.getNamedPropertyTag(33032)), Boolean.valueOf(false)).booleanValue())
		{
			result = result | 2;
		}

		if (ResponseCodeFormatter.valueOrDefault(message.getPropertyBoolean(message.getNamedPropertyTag(33051)), Boolean.valueOf(false)).booleanValue())
		{
			result = result | 4;
		}
		
		if (ResponseCodeFormatter.valueOrDefault(message.getPropertyBoolean(message.getNamedPropertyTag(33062)), Boolean.valueOf(false)).booleanValue())
		{
			result = result | 8;
		}
		
		if (ResponseCodeFormatter.valueOrDefault(message.getPropertyBoolean(message.getNamedPropertyTag(33049)), Boolean.valueOf(false)).booleanValue())
		{
			result = result | 0x10;
		}		
		
		if (ResponseCodeFormatter.valueOrDefault(message.getPropertyBoolean(message.getNamedPropertyTag(33033)), Boolean.valueOf(false)).booleanValue())
		{
			result = result | 0x20;
		}

		if (ResponseCodeFormatter.valueOrDefault(message.getPropertyBoolean(message.getNamedPropertyTag(33031)), Boolean.valueOf(false)).booleanValue())
		{
			result = result | 0x40;
		}
		
		return result;
	}

	/**
	 * The inverse of readFlags: each bit tested in flags becomes one boolean named property, using
	 * the same seven property ids and bit values.
	 */
	private void writeFlags(MapiMessage message)
	{
		ByteBlob namedPropertySet = new ByteBlob(zbfb.a(new byte[]{}));
		message.setNamedPropertyBoolean((flags & 1) == 1, 33052, namedPropertySet.toByteArray());
		message.setNamedPropertyBoolean((flags & 2) == 2, 33032, namedPropertySet.toByteArray());
		message.setNamedPropertyBoolean((flags & 4) == 4, 33051, namedPropertySet.toByteArray());
		message.setNamedPropertyBoolean((flags & 8) == 8, 33062, namedPropertySet.toByteArray());
		message.setNamedPropertyBoolean((flags & 0x10) == 16, 33049, namedPropertySet.toByteArray());
		message.setNamedPropertyBoolean((flags & 0x20) == 32, 33033, namedPropertySet.toByteArray());
		message.setNamedPropertyBoolean((flags & 0x40) == 64, 33031, namedPropertySet.toByteArray());
	}
	
	private void updateRecurrence()
	{
		// Validation comes first, so an invalid end type throws before any date is changed.
		validateRecurrence();
		// The start-to-due span is captured before any date moves so the due date keeps its
		// distance. For example, with start on the 1st at 09:00, due on the 3rd at 09:00 and a
		// pattern start on the 10th at 09:00, the due date becomes the 12th at 09:00.
		TimeSpan startDueSpan = DateTime.op_Subtraction(getDueDateTime(), getStartDateTime()).Clone();

		if (recurrence == null)
		{
			return;
		}

		// An explicit pattern start time takes precedence over every pattern-specific calculation
		// below.
		if (DateTime.op_Inequality(recurrence.getStartTime(), DateTime.MinValue))
		{
			DateTime startDate = recurrence.getStartTime().Clone();
			// Dates move only if the new start is not later than a set completion date.
			if (!isAfterDateCompleted(startDate.Clone()))
			{
				setStartDateTime(startDate.Clone());
				setDueDateTime(getStartDateTime().add(startDueSpan.Clone()).Clone());
			}
			return;
		}

		// For yearly or monthly patterns, only the day of the month changes. A day of 1 to 30
		// keeps the start's year, month, hour, minute and second; for example, a start on the 5th
		// at 09:30 with day 20 becomes the 20th at 09:30. Other days leave the dates alone.
		MapiCalendarYearlyAndMonthlyRecurrencePattern yearlyRecurr = ResponseCodeFormatter.tryCast(recurrence, MapiCalendarYearlyAndMonthlyRecurrencePattern.class);
		if (yearlyRecurr != null)
		{
			if (yearlyRecurr.getDay() > 0 && yearlyRecurr.getDay() < 31)
			{
				DateTime startDate = new DateTime(getStartDateTime().getYear(), getStartDateTime().getMonth(),
					(int)yearlyRecurr.getDay(), getStartDateTime().getHour(), 
					getStartDateTime().getMinute(), getStartDateTime().getSecond(), 1L);
				if (!isAfterDateCompleted(startDate.Clone()))
				{
					setStartDateTime(startDate.Clone());
					setDueDateTime(getStartDateTime().add(startDueSpan.Clone()).Clone());
				}
			}
			return;
		}

		// For weekly patterns, the pattern is converted to recurrence data, formatted into a rule
		// string and parsed into a CalendarRecurrence anchored at the task start, and the first
		// generated occurrence becomes the new start.
		MapiCalendarWeeklyRecurrencePattern weeklyRecurr = ResponseCodeFormatter.tryCast(recurrence, MapiCalendarWeeklyRecurrencePattern.class);

		if (weeklyRecurr != null)
		{			
			RecurrenceData reposPattern = weeklyRecurr.toRecurrenceData();

			RecurrenceRule rule = RecurrenceRule.parse(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{reposPattern}));

			CalendarRecurrence recurrCal = new CalendarRecurrence();

			recurrCal.getRRules().add(rule);
			recurrCal.setStartDateTime(this.getStartDateTime().Clone());

			DateCollection occurences;
			// The end type picks how many occurrences are generated: 8225 uses the pattern end
			// time, which validateRecurrence requires to be set; 8226 uses the occurrence count,
			// which must be positive; 8227 uses one; and any other value uses all occurrences.
			switch(weeklyRecurr.getEndType())
			{
				case 8225:
					occurences = recurrCal.generateOccurrencesFrom(weeklyRecurr.getEndTime().Clone());
					break;
				case 8226:
					occurences = recurrCal.generateOccurrencesLimit((int)weeklyRecurr.getOccurrenceCount());
					break;
				case 8227:
					occurences = recurrCal.generateOccurrencesLimit(1);
					break;
				default:
					occurences = recurrCal.generateAllOccurrences();
					break;
			}
			if (occurences != null && occurences.size() > 0)
			{
				// offset of the local time zone from UTC at the current moment
				TimeSpan ts = TimeZoneHelper.getUtcOffset(java.util.TimeZone.getDefault(), DateTime.getNow().Clone()).Clone();
				// The first occurrence is shifted by the local zone's current UTC offset before it
				// is compared and stored.
				DateTime startDate = occurences.get_Item(0).add(ts.Clone()).Clone();
				if (!isAfterDateCompleted(startDate.Clone()))
				{
					setStartDateTime(startDate.Clone());
					// The due date is the new start plus the saved span, with the offset added
					// once more.
					setDueDateTime(getStartDateTime().add(startDueSpan.Clone()).add(ts.Clone()).Clone());
				}
			}
		}
	}

	private boolean isAfterDateCompleted(DateTime startDate)
	{
		// Returns true only when a completion date is set and the candidate start is strictly
		// later; an unset completion date never blocks a move.
		if (DateTime.op_Inequality(dateCompletedTime, DateTime.MinValue))
		{
			if (DateTime.op_GreaterThan(startDate, dateCompletedTime))
			{
				return true;
			}
		}
		return false;
	}

	private void validateRecurrence()
	{
		if (recurrence != null)
		{
			// End type 8226 needs an occurrence count above zero, and end type 8225 needs an end
			// time other than MinValue; either failure throws InvalidOperationException.
			if (recurrence.getEndType() == 8226 && recurrence.getOccurrenceCount() <= 0L)
			{
				throw new InvalidOperationException(zbfb.a(new byte[]{}));
			}
			if (recurrence.getEndType() == 8225 && DateTime.op_Equality(recurrence.getEndTime(), DateTime.MinValue))
			{
				throw new InvalidOperationException(zbfb.a(new byte[]{}));
			}
		}
	}

	public static MapiTask fromVTodo(String filePath)
	{
		// Reads the file without encoding detection.
		return fromVTodo(filePath, false);
	} 
	
	public static MapiTask fromVTodo(String filePath, boolean detectEncoding)
	{ 
		// Rejects an empty path and a missing file before the file is opened.
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(zbfb.a(new byte[]{}));
		}
		if (!FileOpener.exists(filePath))
		{
			throw new FileNotFoundException(zbfb.a(new byte[]{}), filePath);
		}
		
		// The stream is disposed in the finally block whether or not reading succeeds.
		FileStream fs = new FileStream(filePath, 3, 1);
		try
		{
			MapiTask task = readFromStream(fs, detectEncoding);
			// Stream usage is reported only after the task has been read successfully.
			Metered.reportStreamUsage(fs);
			return task;
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		} 
	}
	
	public static MapiTask fromVTodo(InputStream stream)
	{
		// The Java InputStream is wrapped, and encoding detection is off; the caller keeps
		// ownership of the stream.
		return readFromStream(Stream.fromJava(stream));
	}
	
	static MapiTask readFromStream(Stream stream)
	{
		return readFromStream(stream, false);
	}
	
	public static MapiTask fromVTodo(InputStream stream, boolean detectEncoding)
	{
		return readFromStream(Stream.fromJava(stream), detectEncoding);
	}
	
	static MapiTask readFromStream(Stream stream, boolean tryDetectEncoding)
	{
		// The stream must be non-null and readable.
		if (stream == null)
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}
		if (!stream.canRead())
		{
			throw new NotSupportedException(zbfb.a(new byte[]{}));
		}
		// The whole stream is parsed as one MIME entity, optionally detecting its encoding.
		// TaskConverter then maps that entity to a new task, which is what this method returns.
		MimeEntity entity = MimeEntity.parseWithDetection(stream, tryDetectEncoding);
		Metered.reportSingleUnit();

		TaskConverter tc = new TaskConverter(entity);
		return tc.getMapiTask();
	}
}
