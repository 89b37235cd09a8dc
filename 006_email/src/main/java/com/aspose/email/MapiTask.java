/*
 * Holds a task's progress, effort, dates, status codes, reminder data, recurrence and assigned
 * users, and converts them to and from a MapiMessage of named properties looked up by long ID. The
 * MapiMessage constructor reads each value from the message, and toMapiMessage writes them back on
 * top of the base class's message. readFlags and writeFlags map a seven-bit flags field onto seven
 * separate boolean properties. Some setters change shared state: reaching 100 percent sets status
 * 2, status 2 sets flag bit 1, and assigning a recurrence sets bit 8 and moves the start and due
 * dates to the next occurrence. Saving goes through toMapiMessage and supports only format 0; the
 * static fromVTodo and loadTask methods build a task from a calendar stream parsed by
 * ObjectNode.load and MapiTaskConverter.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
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
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

/** 
 <p>Represents an Outlook task.</p>
*/
public final class MapiTask extends MapiMessageItemBase 
{
	/**
	 * Message class that the no-argument constructor registers and that the MapiMessage
	 * constructor compares against before reading any task property.
	 */
	private static final String MESSAGE_CLASS = XorStringDecoder.decode(new byte[]{});

	/**
	 * Seven-bit field with bits 1, 2, 4, 8, 16, 32 and 64, mirrored to boolean properties by
	 * readFlags and writeFlags; setStatus(2) sets bit 1 and setRecurrence with a non-null pattern
	 * sets bit 8.
	 */
	private int flags;

	/**
	 * Whole percent from 0 to 100; the message stores it as a double fraction, so 40 is written as
	 * 0.4.
	 */
	private int percentComplete;

	/**
	 * The setters accept effort values from 0 up to, but not including, 1525252319; the
	 * MapiMessage constructor assigns the read values directly, without that range check.
	 */
	private int actualEffort;
	private int estimatedEffort;

	/**
	 * A date equal to DateTime.MinValue counts as unset: toMapiMessage omits due, start and
	 * completed dates in that case, substitutes a fixed year-1601 value for last-update and
	 * reminder times, and isAfterCompletion ignores an unset completion date.
	 */
	private DateTime dueTime = new DateTime();
	private DateTime startTime = new DateTime();
	private DateTime completedTime = new DateTime();
	private DateTime lastUpdateTime = new DateTime();
	/**
	 * Null means no recurrence, and toMapiMessage then writes no recurrence blob.
	 */
	private MapiCalendarRecurrencePattern recurrence;

	private int history;

	private MapiTaskUsers users;

	private int status;

	private int mode;

	/**
	 * Starts at 1 rather than 0, so a new task writes state 1 unless setState changes it.
	 */
	private int state = 1;

	private int acceptanceState;

	private boolean reminderSet;

	private DateTime reminderTime = new DateTime();

	/**
	 * When this is non-empty, toMapiMessage writes it together with two true booleans; when it is
	 * null or empty, none of the three properties is written.
	 */
	private String reminderFileParameter;

	/** 
	 Initializes a new instance of the class.
	*/
	public MapiTask()
	{
		setClassIds(873267203L, 265849L);
		// Creates an empty users collection so that a new task has one to write in toMapiMessage.
		users = new MapiTaskUsers();
		// Registers MESSAGE_CLASS, with empty strings for the other two members.
		setsIMapiMessageItemMembers(MESSAGE_CLASS, com.aspose.email.internal.util.StringUtils.Empty, com.aspose.email.internal.util.StringUtils.Empty);

		// Record transaction
		Metered.reportTransaction();
	}

	/** 
	 Initializes a new instance of the class.
	 
	 @param subject The task subject.
	 @param body The task body.
	 @param startDate The task start date.
	 @param dueDate The task due date.
	*/
	public MapiTask(String subject, String body, Date startDate, Date dueDate)
	{
		// Converts both java.util.Date values with DateTime.fromJava and delegates to the
		// package-private constructor, which runs the no-argument constructor first.
		this(subject, body, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}

	/** 
	 Initializes a new instance of the class.
	 
	 @param subject The task subject.
	 @param body The task body.
	 @param startDate The task start date.
	 @param dueDate The task due date.
	*/
	MapiTask(String subject, String body, DateTime startDate, DateTime dueDate)
	{
		// this() runs first so that the class IDs, message class and users collection exist before
		// the subject, body and dates are applied.
		this();

		setSubject(subject);
		setBody(body);
		// The dates are filled into the existing field objects with CloneTo instead of replacing
		// the field references.
		startDate.CloneTo(startTime);
		dueDate.CloneTo(dueTime);
	}

	MapiTask(MapiMessage message)
	{
		// Java requires the super call to come before any statement, so the null guard sits inside
		// its argument: a null message reaches the base with null properties and then fails at
		// requireNonNull below.
		super(message == null ? null : message.getProperties());

		ArgumentChecks.requireNonNull(message, XorStringDecoder.decode(new byte[]{}));

		// Validate message class
		if ((!com.aspose.email.internal.util.StringUtils.isNullOrEmptyOrDiffers(message.getMessageClass(), MESSAGE_CLASS, (short)5)) && (!com.aspose.email.internal.util.StringUtils.equalsClass(message.getMessageClass(), MESSAGE_CLASS, (short)5)))
		{
			String text = com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{MESSAGE_CLASS});

			throw new ArgumentException(text, XorStringDecoder.decode(new byte[]{}));
		}

		// Takes over the source message's named-property mapping for this task.
		setNamedPropertyMapping(message.getNamedPropertyMapping());
		byte[] rawData = null;

		// Extract percentComplete
		rawData = message.tryGetPropertyData(message.findTagByLid(0x00008102));
		// The stored double is a fraction, so 0.255 becomes round(25.5) = 26, and a missing
		// property gives 0. Because the value goes through setPercentComplete, a fraction above
		// 1.0 throws. A result of 100 also sets status 2 and flag bit 1, but status and flags are
		// read again further down and replace those effects.
		setPercentComplete(rawData != null ? (int)Math.round(BitConverter.toDouble(rawData, 0) * 100.0) : 0);

		// Extract actual/estimated effort
		int[] tempRef_actualEffort = { actualEffort };
		// Each single-element array acts as an out parameter for the try-get call, and the next
		// line copies its content back into the field.
		message.tryGetPropertyInt32(message.findTagByLid(0x00008110), tempRef_actualEffort);
		actualEffort = tempRef_actualEffort[0];
		int[] tempRef_estimatedEffort = { estimatedEffort };
		message.tryGetPropertyInt32(message.findTagByLid(0x00008111), tempRef_estimatedEffort);
		estimatedEffort = tempRef_estimatedEffort[0];

		// Extract task dates
		DateTime[] tempRef_dueTime = { dueTime };
		message.tryGetDateTimeInto(message.findTagByLid(0x00008105), tempRef_dueTime);
		// CloneTo writes the returned value back into the dueTime field object; the three dates
		// below follow the same pattern.
		tempRef_dueTime[0].CloneTo(dueTime);
		DateTime[] tempRef_startTime = { startTime };
		message.tryGetDateTimeInto(message.findTagByLid(0x00008104), tempRef_startTime);
		tempRef_startTime[0].CloneTo(startTime);
		DateTime[] tempRef_completedTime = { completedTime };
		message.tryGetDateTimeInto(message.findTagByLid(0x0000810F), tempRef_completedTime);
		tempRef_completedTime[0].CloneTo(completedTime);
		DateTime[] tempRef_lastUpdateTime = { lastUpdateTime };
		message.tryGetDateTimeInto(message.findTagByLid(0x00008115), tempRef_lastUpdateTime);
		tempRef_lastUpdateTime[0].CloneTo(lastUpdateTime);

		// Recurrence
		if ((rawData = message.tryGetPropertyData(message.findTagByLid(0x00008116))) != null)
		{
			// The blob is decoded only when it is present; otherwise recurrence stays null.
			recurrence = MapiCalendarRecurrencePatternFactory.fromBytes(rawData);
		}

		// History
		int[] tempRef_history = { history };
		message.tryGetPropertyInt32(message.findTagByLid(0x0000811A), tempRef_history);
		history = tempRef_history[0];

		// Task users
		users = new MapiTaskUsers(message);

		// Task status
		int[] tempRef_status = { status };
		message.tryGetPropertyInt32(message.findTagByLid(0x00008101), tempRef_status);
		status = tempRef_status[0];
		int[] tempRef_mode = { mode };
		message.tryGetPropertyInt32(message.findTagByLid(0x00008518), tempRef_mode);
		mode = tempRef_mode[0];
		int[] tempRef_state = { state };
		message.tryGetPropertyInt32(message.findTagByLid(0x00008113), tempRef_state);
		state = tempRef_state[0];

		// Acceptance state
		int[] tempRef_acceptanceState = { acceptanceState };
		message.tryGetPropertyInt32(message.findTagByLid(0x0000812A), tempRef_acceptanceState);
		acceptanceState = tempRef_acceptanceState[0];

		// Reminder set
		Boolean boolean_prop;

		// A missing reminder-set property is treated as false.
		if ((boolean_prop = message.getPropertyBoolean(message.findTagByLid(0x00008503))) == null)
		{
			boolean_prop = Boolean.FALSE;
		}

		reminderSet = boolean_prop;

		// Reminder Time
		DateTime[] tempRef_reminderTime = { reminderTime };
		message.tryGetDateTimeInto(message.findTagByLid(0x00008502), tempRef_reminderTime);
		tempRef_reminderTime[0].CloneTo(reminderTime);
		String[] tempRef_str_prop = { reminderFileParameter };
		message.tryGetPropertyString(message.findTagByLid(0x0000851F), tempRef_str_prop);

		reminderFileParameter = tempRef_str_prop[0];

		// Extract flags
		flags = readFlags(message);

		// Extract attachments
		for (Iterator i = message.getAttachments().iterator(); i.hasNext(); )
		{
			MapiAttachment attachment;

			// Only attachments with non-null, non-empty binary data are copied, keyed by long file
			// name; any other attachment is dropped.
			if (((attachment = (MapiAttachment)i.next()).getBinaryData() != null) && (attachment.getBinaryData().length > 0))
			{
				attachments.add(attachment.getLongFileName(), attachment.getBinaryData());
			}
		}
	}

	/** 
	 Gets or sets the task's percent completed.
	*/
	public final int getPercentComplete()
	{
		return percentComplete;
	}

	public final void setPercentComplete(int value)
	{
		// The range is checked before anything changes, so a rejected value leaves both status and
		// flags untouched.
		if ((value < 0) || (value > 100))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
		}

		// Only exactly 100 calls setStatus(2), which also sets flag bit 1; lower values leave
		// status and flags as they are.
		if (value == 100)
		{
			setStatus(2);
		}

		percentComplete = value;
	}

	/** 
	 Gets or sets actual effort.
	*/
	public final int getActualEffort()
	{
		return actualEffort;
	}

	public final void setActualEffort(int value)
	{
		// For example, 0 and 1525252318 are accepted, while -1 and 1525252319 throw
		// ArgumentException and leave the field unchanged.
		if ((value < 0) || (value >= 1525252319))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
		}

		actualEffort = value;
	}

	/** 
	 Gets or sets estimated effort.
	*/
	public final int getEstimatedEffort()
	{
		return estimatedEffort;
	}

	public final void setEstimatedEffort(int value)
	{
		if ((value < 0) || (value >= 1525252319))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
		}

		estimatedEffort = value;
	}

	/** 
	 Gets or sets the deadline date of the task.
	*/
	public final Date getDueDate()
	{
		// DateConverter turns the internal DateTime into a java.util.Date; the package-private
		// getter below returns the field object itself, so changing that object changes the task.
		return DateConverter.toJavaDate(getDueDateTime());
	}

	final DateTime getDueDateTime()
	{
		return dueTime;
	}

	public final void setDueDate(Date value_Renamed)
	{
		setDueDateTime(DateTime.fromJava(value_Renamed));
	}

	final void setDueDateTime(DateTime value)
	{
		// Fills the existing dueTime object rather than storing the caller's reference; the start,
		// completed, last-update and reminder setters below do the same.
		value.CloneTo(dueTime);
	}

	/** 
	 Gets or sets the task start date.
	*/
	public final Date getStartDate()
	{
		return DateConverter.toJavaDate(getStartDateTime());
	}

	final DateTime getStartDateTime()
	{
		return startTime;
	}

	public final void setStartDate(Date value_Renamed)
	{
		setStartDateTime(DateTime.fromJava(value_Renamed));
	}

	final void setStartDateTime(DateTime value)
	{
		value.CloneTo(startTime);
	}

	/** 
	 Gets or sets the completion date.
	*/
	public final Date getDateCompleted()
	{
		return DateConverter.toJavaDate(getCompletedDateTime());
	}

	final DateTime getCompletedDateTime()
	{
		return completedTime;
	}

	public final void setDateCompleted(Date dateCompleted_Renamed)
	{
		setCompletedDateTime(DateTime.fromJava(dateCompleted_Renamed));
	}

	final void setCompletedDateTime(DateTime value)
	{
		value.CloneTo(completedTime);
	}

	/** 
	 Gets or sets last update time.
	*/
	public final Date getLastUpdate()
	{
		return DateConverter.toJavaDate(getLastUpdateDateTime());
	}

	/** 
	 Gets or sets last update time.
	*/
	final DateTime getLastUpdateDateTime()
	{
		return lastUpdateTime;
	}

	public final void setLastUpdate(Date value)
	{
		setLastUpdateDateTime(DateTime.fromJava(value));
	}

	final void setLastUpdateDateTime(DateTime value)
	{
		value.CloneTo(lastUpdateTime);
	}

	/** 
	 Gets or sets recurrence.
	*/
	public final MapiCalendarRecurrencePattern getRecurrence()
	{
		return recurrence;
	}

	public final void setRecurrence(MapiCalendarRecurrencePattern value)
	{
		// Assigning null clears the pattern but leaves flags and dates as they are. A non-null
		// pattern sets bit 8 and then calls updateReminderFromRecurrence, which can throw
		// InvalidOperationException after the field and the flag have already been changed.
		recurrence = value;

		if (recurrence != null)
		{
			flags |= 0x00000008;
			updateReminderFromRecurrence();
		}
	}

	/** 
	 Gets or sets the history value for this task.
	*/
	public final int getHistory()
	{
		return history;
	}

	public final void setHistory(int value)
	{
		// Enum.isDefined checks the value against the constants of MapiTaskHistory; any other
		// value throws InvalidEnumArgumentException and keeps the old value. The mode, state and
		// acceptance setters work the same way with their own classes.
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.lang.Operators.typeOf(MapiTaskHistory.class), value))
		{
			history = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Gets the users associated with the task.
	*/
	public final MapiTaskUsers getUsers()
	{
		return users;
	}

	public final void setUsers(MapiTaskUsers users_Renamed)
	{
		// A null argument is rejected, so this setter never replaces users with null.
		if (users_Renamed != null)
		{
			users = users_Renamed;
		}
		else
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Gets or sets task status.
	*/
	public final int getStatus()
	{
		return status;
	}

	public final void setStatus(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.lang.Operators.typeOf(MapiTaskStatus.class), value))
		{
			status = value;

			// Only status 2 touches flags, setting bit 1; changing the status away from 2 later
			// does not clear that bit.
			if (status == 2)
			{
				flags |= 0x00000001;
			}
		}
		else
		{
			throw new InvalidEnumArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Gets or sets task mode.
	*/
	public final int getMode()
	{
		return mode;
	}

	public final void setMode(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.lang.Operators.typeOf(MapiTaskMode.class), value))
		{
			mode = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Gets or sets task state.
	*/
	public final int getState()
	{
		return state;
	}

	public final void setState(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.lang.Operators.typeOf(MapiTaskState.class), value))
		{
			state = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Gets or sets task acceptance state.
	*/
	public final int getAcceptanceState()
	{
		return acceptanceState;
	}

	public final void setAcceptanceState(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.lang.Operators.typeOf(MapiTaskAcceptanceState.class), value))
		{
			acceptanceState = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
	}

	public final int getFlags()
	{
		return flags;
	}

	/**
	 * Raw setter with no range check; writeFlags reads only the seven low bits, so any higher bits
	 * are never written to a message.
	 */
	final void setFlagsValue(int value)
	{
		flags = value;
	}

	/** 
	 Gets or sets the task reminder time.
	*/
	public final Date getReminderTime()
	{
		return DateConverter.toJavaDate(getReminderDateTime());
	}

	final DateTime getReminderDateTime()
	{
		return reminderTime;
	}

	public final void setReminderTime(Date value)
	{
		setReminderDateTime(DateTime.fromJava(value));
	}

	final void setReminderDateTime(DateTime value)
	{
		value.CloneTo(reminderTime);
	}

	/** 
	 Gets or sets a value indicating whether reminder is set.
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
	 Gets the parameter for the reminder file.
	*/
	public final String getReminderFileParameter()
	{
		return reminderFileParameter;
	}

	/** 
	 Sets the parameter for the reminder file.
	*/
	public final void setReminderFileParameter(String value)
	{
		reminderFileParameter = value;
	}

	public final void save(OutputStream stream, int format)
	{
		com.aspose.email.internal.runtime.ActionRunner.run(new MapiTaskSaveAction(this, stream, format));
	}

	final void saveToStream(Stream stream, int taskFormat)
	{
		// The stream is checked before the format, so a null or non-writable stream fails even
		// when the format is also unsupported.
		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		if (!stream.canWrite())
		{
			throw new NotSupportedException(XorStringDecoder.decode(new byte[]{}));
		}

		// Format 0 builds the message with toMapiMessage and writes it with saveAsMsgStream; every
		// other value throws NotSupportedException.
		switch (taskFormat)
		{
			case 0:
				toMapiMessage().saveAsMsgStream(stream);
				return;
			default:
				throw new NotSupportedException(XorStringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Saves the current task to a file in the specified format.
	 
	 @param path Name and path of file.
	 @param saveFormat File format of the saved message.
	*/
	public final void save(String path, int saveFormat)
	{
		// A null or empty path is rejected before the format is looked at.
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(path))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
		}

		switch (saveFormat)
		{
			case 0:
				toMapiMessage().save(path);
				return;
			default:
				throw new NotSupportedException(XorStringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Converts MapiTask to a MapiMessage object.
	*/
	@Override
	final MapiMessage toMapiMessage()
	{
		// Starts from the base class's message and then writes each task field as a named property
		// by long ID under the TASK or COMMON property set; each call receives its own copy of the
		// property-set GUID.
		MapiMessage msg = super.toMapiMessage();

		// Set percent complete
		msg.setNamedPropertyByLid(5, BitConverter.getBytesDouble(percentComplete / 100.0), 0x00008102L, PropertySetGuids.TASK.copy());

		// Set effort
		msg.setLongPropertyById(actualEffort, 0x00008110, PropertySetGuids.TASK.copy());
		msg.setLongPropertyById(estimatedEffort, 0x00008111, PropertySetGuids.TASK.copy());

		// Set dates
		if (DateTime.op_Inequality(dueTime, DateTime.MinValue))
		{
			// The due, start and completed dates are written only when they differ from MinValue,
			// so an unset date leaves its property absent.
			msg.setDatePropertyById(dueTime.Clone(), 0x00008105, PropertySetGuids.TASK.copy());
		}

		if (DateTime.op_Inequality(startTime, DateTime.MinValue))
		{
			msg.setDatePropertyById(startTime.Clone(), 0x00008104, PropertySetGuids.TASK.copy());
		}

		if (DateTime.op_Inequality(completedTime, DateTime.MinValue))
		{
			msg.setDatePropertyById(completedTime.Clone(), 0x0000810F, PropertySetGuids.TASK.copy());
		}

		// The last-update time is always written: an unset value is replaced by a DateTime
		// constructed with year 1601, month 1, day 1 at midnight.
		msg.setDatePropertyById(DateTime.op_Equality(lastUpdateTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : lastUpdateTime.Clone(), 0x00008115, PropertySetGuids.TASK.copy());

		// Set history
		msg.setLongPropertyById(history, 0x0000811A, PropertySetGuids.TASK.copy());

		// Set status
		msg.setLongPropertyById(status, 0x00008101, PropertySetGuids.TASK.copy());

		// Set mode
		msg.setLongPropertyById(mode, 0x00008518, PropertySetGuids.COMMON.copy());

		// Set state
		msg.setLongPropertyById(state, 0x00008113, PropertySetGuids.TASK.copy());

		// Set acceptance state
		msg.setLongPropertyById(acceptanceState, 0x0000812A, PropertySetGuids.TASK.copy());

		// Set reminder set
		msg.setBooleanPropertyById(reminderSet, 0x00008503, PropertySetGuids.COMMON.copy());

		// Set reminder time
		DateTime reminderDate = DateTime.op_Equality(reminderTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : reminderTime.Clone();
		// The same reminder value, or the year-1601 fallback, goes to both long IDs 0x8502 and
		// 0x8560, and 0x8501 is always set to 0.
		msg.setDatePropertyById(reminderDate.Clone(), 0x00008502, PropertySetGuids.COMMON.copy());
		msg.setDatePropertyById(reminderDate.Clone(), 0x00008560, PropertySetGuids.COMMON.copy());
		msg.setLongPropertyById(0L, 0x00008501, PropertySetGuids.COMMON.copy());

		// Reminder file parameter
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(reminderFileParameter))
		{
			// Both booleans are set to true only together with a non-empty file parameter.
			msg.setBooleanPropertyById(true, 0x0000851E, PropertySetGuids.COMMON.copy());
			msg.setBooleanPropertyById(true, 0x0000851C, PropertySetGuids.COMMON.copy());
			msg.setStringPropertyWithCodePage(reminderFileParameter, 0x0000851F, PropertySetGuids.COMMON.copy());
		}

		// Set to 1 only when the message lacks this tag, so a value that is already present is
		// kept.
		if (!msg.getProperties().containsKey(0x0E070003L))
		{
			msg.setPropertyLong(0x0E070003L, 1L);
		}

		// Build a key from the subject hash and the start ticks
		if (!msg.getProperties().containsKey(0x300B0102L))
		{
			// The subject hash is masked to its low 32 bits and stored in 8 bytes, followed by the
			// 8 bytes of the start ticks, giving a 16-byte value; a null or empty subject
			// contributes a zero hash.
			long subjectHash = (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getSubject()) ? StringHasher.create(0L, 0L).hash(getSubject()) : 0L) & 0xFFFFFFFFL;
			msg.setPropertyBytes(0x300B0102L, ByteArrayUtils.concat(BitConverter.getBytesInt64(subjectHash), BitConverter.getBytesInt64(getStartDateTime().getTicks())));
		}
		if (!msg.getProperties().containsKey(0x30070040L))
		{
			// Both timestamps are filled with the current time only when they are missing;
			// existing values are kept.
			msg.setPropertyDateTime(0x30070040L, DateTime.getNow().Clone());
		}
		if (!msg.getProperties().containsKey(0x30080040L))
		{
			msg.setPropertyDateTime(0x30080040L, DateTime.getNow().Clone());
		}

		// Set flags
		writeFlags(msg);

		// Set users
		if (users != null)
		{
			// The users collection writes its own properties into msg.
			users.writeToMessage(msg);
		}

		// Add recurrence
		if (recurrence != null)
		{
			// The pattern start and end fall back to the task's start and due dates when the
			// pattern leaves them at MinValue. For example, a pattern without an end on a task
			// with a due date is encoded with that due date as its end.
			DateTime patternStart = DateTime.op_Inequality(recurrence.getPatternStart(), DateTime.MinValue) ? recurrence.getPatternStart() : getStartDateTime().Clone();
			DateTime patternEnd = DateTime.op_Inequality(recurrence.getPatternEnd(), DateTime.MinValue) ? recurrence.getPatternEnd() : getDueDateTime().Clone();
			byte[] recurrenceBytes = MapiCalendarRecurrencePatternFactory.fromPattern(recurrence, patternStart.Clone(), patternEnd.Clone(), null, false);
			// A null encoding result leaves the recurrence property unwritten.
			if (recurrenceBytes != null)
			{
				msg.setBinaryPropertyById(recurrenceBytes, 0x00008116, PropertySetGuids.TASK.copy());
			}
		}

		for (Iterator i = attachments.iterator(); i.hasNext(); )
		{
			MapiAttachment attachment;

			// Uses the same filter as the reading constructor, so attachments with null or
			// zero-length data are never copied into the message.
			if (((attachment = (MapiAttachment)i.next()).getBinaryData() != null) && (attachment.getBinaryData().length > 0))
			{
				msg.getAttachments().add(attachment.getLongFileName(), attachment.getBinaryData());
			}
		}

		msg.setPropertyLong(0x0E1F000BL, 1L);

		return msg;
	}

	/** 
	 Reads flag bits from the message.
	 
	 @param message MapiMessage to read the flag properties from.
	 @return Flags bit field.
	*/
	final int readFlags(MapiMessage message)
	{
		// A missing boolean counts as false through nullCoalesce, and each true property adds its
		// bit. For example, 0x811C and 0x8126 true, with the rest false or absent, gives 1 | 8 =
		// 9.
		ArgumentChecks.requireNonNull(message, XorStringDecoder.decode(new byte[]{}));

		int bits = 0;

		// Flags bit 1
		if (((Boolean)com.aspose.email.internal.lang.Operators.nullCoalesce(message.getPropertyBoolean(message.findTagByLid(0x0000811C)), Boolean.FALSE)).booleanValue())
		{
			// A plain assignment has the same effect as |= here, because bits is still 0 at this
			// point.
			bits = 1;
		}

		// Flags bit 2
		if (((Boolean)com.aspose.email.internal.lang.Operators.nullCoalesce(message.getPropertyBoolean(message.findTagByLid(0x00008108)), Boolean.FALSE)).booleanValue())
		{
			bits |= 2;
		}

		// Flags bit 3
		if (((Boolean)com.aspose.email.internal.lang.Operators.nullCoalesce(message.getPropertyBoolean(message.findTagByLid(0x0000811B)), Boolean.FALSE)).booleanValue())
		{
			bits |= 4;
		}

		// Flags bit 4
		if (((Boolean)com.aspose.email.internal.lang.Operators.nullCoalesce(message.getPropertyBoolean(message.findTagByLid(0x00008126)), Boolean.FALSE)).booleanValue())
		{
			bits |= 8;
		}

		// Flags bit 5
		if (((Boolean)com.aspose.email.internal.lang.Operators.nullCoalesce(message.getPropertyBoolean(message.findTagByLid(0x00008119)), Boolean.FALSE)).booleanValue())
		{
			bits |= 16;
		}

		// Flags bit 6
		if (((Boolean)com.aspose.email.internal.lang.Operators.nullCoalesce(message.getPropertyBoolean(message.findTagByLid(0x00008109)), Boolean.FALSE)).booleanValue())
		{
			bits |= 32;
		}

		// Flags bit 7
		if (((Boolean)com.aspose.email.internal.lang.Operators.nullCoalesce(message.getPropertyBoolean(message.findTagByLid(0x00008107)), Boolean.FALSE)).booleanValue())
		{
			bits |= 64;
		}

		return bits;
	}

	/** 
	 Writes flag bits to the message.
	 
	 @param message MapiMessage to save flags to.
	*/
	private void writeFlags(MapiMessage message)
	{
		// Every one of the seven properties is written, with a cleared bit written as false rather
		// than omitted. For example, flags 9 writes true to 0x811C and 0x8126 and false to the
		// other five, the reverse of the mapping in readFlags.
		com.aspose.email.internal.util.Guid propertySetGuid = new com.aspose.email.internal.util.Guid(XorStringDecoder.decode(new byte[]{}));
		message.setBooleanPropertyById((flags & 1) == 1, 0x0000811C, propertySetGuid.copy());
		message.setBooleanPropertyById((flags & 2) == 2, 0x00008108, propertySetGuid.copy());
		message.setBooleanPropertyById((flags & 4) == 4, 0x0000811B, propertySetGuid.copy());
		message.setBooleanPropertyById((flags & 8) == 8, 0x00008126, propertySetGuid.copy());
		message.setBooleanPropertyById((flags & 16) == 16, 0x00008119, propertySetGuid.copy());
		message.setBooleanPropertyById((flags & 32) == 32, 0x00008109, propertySetGuid.copy());
		message.setBooleanPropertyById((flags & 64) == 64, 0x00008107, propertySetGuid.copy());
	}

	/** 
	 Moves the start and due dates to the next occurrence of the recurrence.
	*/
	private void updateReminderFromRecurrence()
	{
		// Validation runs first, so an invalid end setting throws before any date moves; the
		// start-to-due span is captured next so it can be reapplied to the new start.
		validateRecurrence();

		// Store task range
		TimeSpan taskRange = DateTime.op_Subtraction(getDueDateTime(), getStartDateTime()).Clone();
		if (recurrence == null)
		{
			return;
		}

		MapiCalendarYearlyAndMonthlyRecurrencePattern mcYearlyRecurrence;
		// The cases are tried in order: an explicit pattern start wins; otherwise a yearly or
		// monthly pattern uses its day of month; otherwise a weekly pattern is expanded through a
		// recurrence rule. Any other pattern type leaves the dates unchanged.
		if (DateTime.op_Inequality(recurrence.getPatternStart(), DateTime.MinValue))
		{
			DateTime nextOccurrence = recurrence.getPatternStart().Clone();
			// The dates move only when the new start is not after a set completion date. The due
			// date keeps the old span: with a start of 9:00 and a due of 17:00, a pattern start of
			// 10:00 gives a due of 18:00.
			if (!isAfterCompletion(nextOccurrence.Clone()))
			{
				setStartDateTime(nextOccurrence.Clone());
				setDueDateTime(getStartDateTime().add(taskRange.Clone()).Clone());
			}
		}
		else if ((mcYearlyRecurrence = (MapiCalendarYearlyAndMonthlyRecurrencePattern)com.aspose.email.internal.lang.Operators.tryCast(recurrence, MapiCalendarYearlyAndMonthlyRecurrencePattern.class)) != null)
		{
			// Check if day of month is specified
			if ((mcYearlyRecurrence.getDay() > 0L) && (mcYearlyRecurrence.getDay() < 31L))
			{
				// Keeps the current start's year, month, hour, minute and second and swaps in the
				// pattern's day; only days 1 to 30 pass the check above. For example, a start in
				// month 3 with day 15 becomes day 15 of month 3 at the same hour.
				DateTime nextOccurrence = new DateTime(getStartDateTime().getYear(), getStartDateTime().getMonth(), (int)mcYearlyRecurrence.getDay(), getStartDateTime().getHour(), getStartDateTime().getMinute(), getStartDateTime().getSecond(), 1L);

				if (!isAfterCompletion(nextOccurrence.Clone()))
				{
					setStartDateTime(nextOccurrence.Clone());
					setDueDateTime(getStartDateTime().add(taskRange.Clone()).Clone());
				}
			}
		}
		else
		{
			MapiCalendarWeeklyRecurrencePattern mcWeeklyRecurrence;
			if ((mcWeeklyRecurrence = (MapiCalendarWeeklyRecurrencePattern)com.aspose.email.internal.lang.Operators.tryCast(recurrence, MapiCalendarWeeklyRecurrencePattern.class)) != null)
			{
				RecurrenceRulePart rpr = mcWeeklyRecurrence.toRecurrenceRule();

				// Formats the weekly rule part into rule text and parses it back as a
				// RecurrenceRule for the calendar expansion.
				RecurrenceRule recurrenceRule = RecurrenceRule.parse(com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{rpr}));

				CalendarRecurrence calendarRecurrence;
				(calendarRecurrence = new CalendarRecurrence()).getRRules().add(recurrenceRule);
				// The expansion starts from the current task start.
				calendarRecurrence.setStartTime(getStartDateTime().Clone());

				// Get next occurrences
				DateCollection occurrences;
				// End type 0x2021 expands from the pattern end, 0x2022 takes OccurrenceCount
				// occurrences, 0x2023 takes one occurrence, and any other value generates all
				// occurrences. validateRecurrence has already ensured a positive count for 0x2022
				// and a set end for 0x2021.
				switch (mcWeeklyRecurrence.getEndType())
				{
					case 0x2021:
						occurrences = calendarRecurrence.generateOccurrencesFrom(mcWeeklyRecurrence.getPatternEnd().Clone());
						break;
					case 0x2022:
						occurrences = calendarRecurrence.generateLimitedOccurrences((int)mcWeeklyRecurrence.getOccurrenceCount());
						break;
					case 0x2023:
						occurrences = calendarRecurrence.generateLimitedOccurrences(1);
						break;
					default:
						occurrences = calendarRecurrence.generateAllOccurrences();
						break;
				}

				if (occurrences != null)
				{
					if (occurrences.size() > 0)
					{
						// The first occurrence is shifted by the default time zone's current UTC
						// offset, and the due date is the new start plus the saved span plus that
						// offset again. For example, an offset of +2h and a span of 8h put the due
						// date 10 hours after the new start.
						TimeSpan currentZoneOffset = com.aspose.email.internal.common.TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), DateTime.getNow().Clone()).Clone();
						DateTime nextOccurrence = ((DateTime)occurrences.get_Item(0)).add(currentZoneOffset.Clone()).Clone();
						if (!isAfterCompletion(nextOccurrence.Clone()))
						{
							setStartDateTime(nextOccurrence.Clone());

							setDueDateTime(getStartDateTime().add(taskRange.Clone()).add(currentZoneOffset.Clone()).Clone());
						}
					}
				}
			}
		}
	}

	/** 
	 Returns value indicating whether specified date occur after task completion date.
	 
	 @param date Value to compare.
	 @return Value indicating whether specified date occur after task completion date.
	*/
	private boolean isAfterCompletion(DateTime date)
	{
		// An unset completion date (MinValue) never blocks a move; otherwise only dates strictly
		// later than the completion date return true, so a date equal to it is allowed.
		if ((DateTime.op_Inequality(completedTime, DateTime.MinValue)) && (DateTime.op_GreaterThan(date, completedTime)))
		{
			return true;
		}

		return false;
	}

	private void validateRecurrence()
	{
		if (recurrence != null)
		{
			// Rejects an occurrence-count ending (0x2022) whose count is 0 or less.
			if ((recurrence.getEndType() == 0x2022) && (recurrence.getOccurrenceCount() <= 0L))
			{
				throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
			}
			// Rejects an end-date ending (0x2021) whose pattern end is MinValue; both checks throw
			// InvalidOperationException.
			if ((recurrence.getEndType() == 0x2021) && (DateTime.op_Equality(recurrence.getPatternEnd(), DateTime.MinValue)))
			{
				throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
			}
		}
	}

	public static MapiTask fromVTodo(String vtodoPath)
	{
		// Uses false for exportOptimized.
		return fromVTodo(vtodoPath, false);
	}

	public static MapiTask fromVTodo(String vtodoPath, boolean exportOptimized)
	{
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(vtodoPath))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
		}

		// The path is checked for emptiness and then for existence before any stream is opened, so
		// a missing file throws FileNotFoundException carrying the path.
		if (!com.aspose.email.internal.io.FileHelper.exists(vtodoPath))
		{
			throw new FileNotFoundException(XorStringDecoder.decode(new byte[]{}), vtodoPath);
		}

		// The stream is disposed in the finally block whether loading succeeds or throws;
		// consumption is reported only after a successful load.
		FileStream fs = new FileStream(vtodoPath, 3, 1);
		try
		{
			MapiTask mapiTask = loadTask(fs, exportOptimized);

			// Record transaction
			Metered.reportStreamConsumption(fs);
			return mapiTask;
		}
		finally
		{
			fs.dispose();
		}
	}

	public static MapiTask fromVTodo(InputStream inputStream)
	{
		// Wraps the Java stream and loads it with exportOptimized set to false.
		return loadTask(Stream.fromJava(inputStream));
	}

	static MapiTask loadTask(Stream inputStream)
	{
		return loadTask(inputStream, false);
	}

	public static MapiTask fromVTodo(InputStream inputStream, boolean exportOptimized)
	{
		return loadTask(Stream.fromJava(inputStream), exportOptimized);
	}

	static MapiTask loadTask(Stream stream, boolean exportOptimized)
	{
		// Null streams and streams that cannot be read are rejected before any parsing starts.
		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(XorStringDecoder.decode(new byte[]{}));
		}

		// ObjectNode.load parses the calendar text with exportOptimized passed through unchanged,
		// and MapiTaskConverter then builds the task from the parsed tree.
		ObjectNode vCalendar = ObjectNode.load(stream, exportOptimized);

		// Record transaction
		Metered.reportTransaction();
		return new MapiTaskConverter(vCalendar).getMapiTask();
	}
}
