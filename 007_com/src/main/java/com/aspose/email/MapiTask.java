/*
 * MapiTask keeps a task's fields in plain Java fields. The message constructor reads them from a
 * MapiMessage's named properties, and toMapiMessage writes them back; both save overloads work
 * through toMapiMessage. Dates are held as DateTime fields filled through CloneTo, and a date
 * equal to DateTime.MinValue counts as unset, so it is skipped or replaced when written. Assigning
 * a non-null recurrence sets flag bit 8 and moves the start and due dates to the pattern's next
 * occurrence while keeping their distance. The static fromVTodo overloads parse VTODO data into a
 * CalendarObject and let TaskConverter build the task.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.TimeZoneHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.threading.TaskRunner;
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
import java.util.TimeZone;

public final class MapiTask extends MapiMessageItemBase
{
	/**
	 * Message class given to new tasks and required of messages passed to the message constructor,
	 * which accepts an equal class or one that starts with it.
	 */
	private static final String messageClass = StringDecoder.decode(new byte[]{});
	/**
	 * Bit set whose seven bits 1 through 0x40 each map to one boolean named property through
	 * readFlags and writeFlags; setRecurrence adds bit 8.
	 */
	private int flags;
	/**
	 * Whole percent from 0 to 100; on the message it is stored as a double fraction instead.
	 */
	private int percentComplete;
	private int actualEffort;
	private int estimatedEffort;
	/**
	 * Each date field is compared against DateTime.MinValue to tell whether it is set, and setters
	 * fill it through CloneTo rather than replacing the field.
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
	/**
	 * Unlike the other int fields, state starts at 1, and the message constructor keeps that value
	 * when it reads state.
	 */
	private int state = 1;
	/**
	 * Like history, status and mode, this is checked against its enum type by its setter but not
	 * when read from a message.
	 */
	private int acceptanceState;
	private boolean reminderSet;
	private DateTime reminderTime = new DateTime();
	/**
	 * Written to the message only when non-empty, together with two boolean properties set to
	 * true.
	 */
	private String reminderFileParameter;
		
	/**
	 Task constructor.
	*/
	public MapiTask()
	{
		// PR_STORE_SUPPORT_MASK
		setPropertyLong(0x340D0003L, 265849L);
			
		// A new task starts with an empty user list so that toMapiMessage has users to write.
		users = new MapiTaskUsers();
		// Empty strings fill the other two item members; the subject and body constructors set
		// theirs afterwards.
		setsIMapiMessageItemMembers(MapiTask.messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
	}
		
	/**
	 Task constructor.
	 
	 @param subject - Task subject.
	 @param body - Task body.
	 @param startDate - Start date of the task.
	 @param dueDate - Due date of the task.
	*/
	public MapiTask(String subject, String body, Date startDate, Date dueDate)
	{
		// Converts both Java dates to DateTime and delegates, so the rules of the DateTime
		// constructor apply.
		this(subject, body, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}
		

	/**
	 Task constructor.
	 
	 @param subject - Task subject.
	 @param body - Task body.
	 @param startDate - Start date of the task.
	 @param dueDate - Due date of the task.
	*/
	MapiTask(String subject, String body, DateTime startDate, DateTime dueDate)
	{
		// Runs the default constructor first so the message class, the store mask and the empty
		// users exist before subject, body and dates are set.
		this();
			
		setSubject(subject);
		setBody(body);
		// The dates are copied in directly, not through setStartDateTime, so no ordering check
		// runs here.
		startDate.CloneTo(this.startDate);
		dueDate.CloneTo(this.dueDate);
	}
		
	/**
	 Task constructor.
	 
	 @param message - Message to read the task from.
	*/
	MapiTask(MapiMessage message)
	{
		// Java requires the super call first, so the null message becomes null properties here and
		// the null check follows on the next line.
		super(message == null ? null : message.getProperties());
		Checks.checkNotNull(message, StringDecoder.decode(new byte[]{}));

		// Accepts a class equal to messageClass or one that starts with it, so derived task
		// classes pass; any other class throws ArgumentException before anything is read.
		if (!StringHelper.areEqual(message.getMessageClass(), MapiTask.messageClass, (short) 5)
			&& !StringHelper.startsWith(message.getMessageClass(), MapiTask.messageClass, (short) 5))
		{
			String errorMsg = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{MapiTask.messageClass});
			String propertyName = StringDecoder.decode(new byte[]{});
			throw new com.aspose.email.system.exceptions.ArgumentException(errorMsg, propertyName);
		}

		// Takes over the message's named-property mapping for this item before the task properties
		// are read.
		setNamedPropertyMapping(message.getNamedPropertyMapping());

		// The percentage is stored as a double fraction; for example 0.25 becomes round(25.0) =
		// 25, and a missing property gives 0.
		byte[] data = message.tryGetPropertyData(message.findTagByNameId(33026));
		// Goes through setPercentComplete, so a value outside 0 to 100 throws, and 100 sets status
		// 2 ahead of the status read below.
		setPercentComplete(data != null ? (int)Math.round(BitConverter.toDouble(data, 0) * 100.0) : 0);
			
		// A one-element array acts as an out-parameter and is seeded with the field's current
		// value before each call.
		int[] refProp = {actualEffort};
		message.tryGetPropertyInt32(message.findTagByNameId(33040), refProp);
		actualEffort = refProp[0];

		refProp[0] = estimatedEffort;
		message.tryGetPropertyInt32(message.findTagByNameId(33041), refProp);
		estimatedEffort = refProp[0];

		// Same out-parameter pattern for dates; the result is copied into the field with CloneTo,
		// bypassing the start and completion ordering checks.
		DateTime[] dtProp = {dueDate};
		message.tryGetPropertyDateTimeValue(message.findTagByNameId(33029), dtProp);
		dtProp[0].CloneTo(this.dueDate);

		dtProp[0] = startDate;
		message.tryGetPropertyDateTimeValue(message.findTagByNameId(33028), dtProp);
		dtProp[0].CloneTo(this.startDate);

		dtProp[0] = dateCompleted;
		message.tryGetPropertyDateTimeValue(message.findTagByNameId(33039), dtProp);
		dtProp[0].CloneTo(this.dateCompleted);

		dtProp[0] = lastUpdate;
		message.tryGetPropertyDateTimeValue(message.findTagByNameId(33045), dtProp);
		dtProp[0].CloneTo(this.lastUpdate);

		// Only a present binary property is parsed; otherwise recurrence stays null and flags
		// decide bit 8 alone.
		if ((data = message.tryGetPropertyData(message.findTagByNameId(33046))) != null)
		{
			recurrence = MapiCalendarRecurrencePatternFactory.fromBinary(data);
		}

		refProp[0] = history;
		message.tryGetPropertyInt32(message.findTagByNameId(33050), refProp);
		history = refProp[0];

		// Users are read from the same message, replacing the empty list made by the default
		// constructor.
		users = new MapiTaskUsers(message);

		// Seeded with the current status, which is 2 when the percentage read above was 100.
		refProp[0] = status;
		message.tryGetPropertyInt32(message.findTagByNameId(33025), refProp);
		status = refProp[0];

		refProp[0] = mode;
		message.tryGetPropertyInt32(message.findTagByNameId(34072), refProp);
		mode = refProp[0];

		// Seeded with the default state of 1.
		refProp[0] = state;
		message.tryGetPropertyInt32(message.findTagByNameId(33043), refProp);
		state = refProp[0];

		refProp[0] = acceptanceState;
		message.tryGetPropertyInt32(message.findTagByNameId(33066), refProp);
		acceptanceState = refProp[0];

		Boolean b;
		// A missing reminder flag reads as false.
		reminderSet = (b = message.getPropertyBoolean(message.findTagByNameId(34051))) == null ? Boolean.FALSE : b;

		dtProp[0] = reminderTime;
		message.tryGetPropertyDateTimeValue(message.findTagByNameId(34050), dtProp);
		dtProp[0].CloneTo(reminderTime);

		String[] strProp = {reminderFileParameter};
		message.tryGetPropertyString(message.findTagByNameId(34079), strProp);
		reminderFileParameter = strProp[0];

		// Gathers the seven boolean flag properties into one bit set; see readFlags.
		flags = readFlags(message);
			
		// Only attachments with non-empty binary data are copied, keyed by their long file name;
		// empty ones are dropped.
		for (MapiAttachment attachment : message.getAttachments())
		{
			if (attachment.getBinaryData() != null && attachment.getBinaryData().length > 0)
			{
				this.attachments.add(attachment.getLongFileName(), attachment.getBinaryData());
			}
		}
	}
		
	/**
	 Represents the completion percentage of this task.
	*/
	public final int getPercentComplete()
	{
		return percentComplete;
	}

	public final void setPercentComplete(int value)
	{
		// Inclusive range check; an out-of-range value throws before any field changes.
		if ((value < 0) || (value > 100))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// Only the value 100 touches status; lowering the percentage later leaves status at 2.
		if (value == 100)
		{
			// 2 marks the task as complete
			setStatus(2);
		}

		percentComplete = value;
	}
		
	/**
	 Represents the actual amount of effort that has been expended for this task.
	*/
	public final int getActualEffort()
	{
		return actualEffort;
	}

	public final void setActualEffort(int value)
	{
		// Accepts 0 through 1525252318; anything else throws and leaves the field unchanged.
		if ((value < 0) || (value >= 1525252319))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		actualEffort = value;
	}
		
	/**
	 Represents the initial amount of effort for this task.
	*/
	public final int getEstimatedEffort()
	{
		return estimatedEffort;
	}

	public final void setEstimatedEffort(int value)
	{
		// Same accepted range as actual effort.
		if ((value < 0) || (value >= 1525252319))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		estimatedEffort = value;
	}
		
	/**
	 Represents a due date for this task.
	*/
	public final Date getDueDate()
	{
		// Converts the internal DateTime on every call; the package-level getter below returns the
		// field itself.
		return DateTimeConverter.toJavaDate(getDueDateTime());
	}

	final DateTime getDueDateTime()
	{
		return dueDate;
	}

	public final void setDueDate(Date value)
	{
		setDueDateTime(DateTime.fromJava(value));
	}

	final void setDueDateTime(DateTime value)
	{
		// No check against the start date; setStartDateTime and setDateCompletedTime enforce the
		// ordering from their own side.
		value.CloneTo(dueDate);
	}
		
	/**
	 Represents a start date for this task.
	*/
	public final Date getStartDate()
	{
		return DateTimeConverter.toJavaDate(getStartDateTime());
	}

	final DateTime getStartDateTime()
	{
		return startDate;
	}

	public final void setStartDate(Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}

	final void setStartDateTime(DateTime value)
	{
		// The start may not be later than a set completion date; an equal date is allowed, and an
		// unset completion date allows any start.
		if ((DateTime.op_Inequality(dateCompleted, DateTime.MinValue)) && (DateTime.op_GreaterThan(value, dateCompleted)))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		value.CloneTo(startDate);
	}
		
	/**
	 Represents a completed date for this task.
	*/
	public final Date getDateCompleted()
	{
		return DateTimeConverter.toJavaDate(getDateCompletedTime());
	}

	final DateTime getDateCompletedTime()
	{
		return dateCompleted;
	}

	public final void setDateCompleted(Date value)
	{
		setDateCompletedTime(DateTime.fromJava(value));
	}

	final void setDateCompletedTime(DateTime value)
	{
		// The completion date may not come before the start, and this is checked only when both
		// are set; an unset value can always be assigned.
		if ((DateTime.op_Inequality(startDate, DateTime.MinValue)) && (DateTime.op_Inequality(value, DateTime.MinValue)))
		{
			if (DateTime.op_LessThan(value, startDate))
			{
				throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[]{}));
			}
		}

		value.CloneTo(dateCompleted);
	}
		
	/**
	 Represents a task last update date.
	*/
	public final Date getLastUpdate()
	{
		return DateTimeConverter.toJavaDate(getLastUpdateTime());
	}

	final DateTime getLastUpdateTime()
	{
		return lastUpdate;
	}

	public final void setLastUpdate(Date value)
	{
		setLastUpdateTime(DateTime.fromJava(value));
	}

	final void setLastUpdateTime(DateTime value)
	{
		value.CloneTo(lastUpdate);
	}
		
	/**
	 Represents a repeating pattern for this task.
	*/
	public final MapiCalendarRecurrencePattern getRecurrence()
	{
		return recurrence;
	}

	public final void setRecurrence(MapiCalendarRecurrencePattern value)
	{
		// Assigned before updateRecurrenceDates so that method sees the new pattern; a null value
		// leaves the flags and dates as they are.
		recurrence = value;
		// If Recurrence property is not null, do not forget to set the respective flags.
		if (recurrence != null)
		{
			// Bit 8 is the bit that writeFlags stores under named id 33062.
			flags |= 8;
			// Calculate start and due dates accordingly.
			updateRecurrenceDates();
		}
	}
		
	/**
	 Represents a task history.
	*/
	public final int getHistory()
	{
		return history;
	}

	public final void setHistory(int value)
	{
		// Only values defined in MapiTaskHistory are accepted; other values throw
		// InvalidEnumArgumentException and keep the old value.
		if (com.aspose.email.system.Enum.isDefined(Operators.typeOf(MapiTaskHistory.class), value))
		{
			history = value;
		}
		else
		{
			throw new com.aspose.email.system.exceptions.InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}
		
	/**
	 Represents information about users of this task.
	*/
	public final MapiTaskUsers getUsers()
	{
		return users;
	}

	public final void setUsers(MapiTaskUsers value)
	{
		// Null is rejected, so after construction users is non-null unless a subclass path changes
		// it.
		if (value != null)
		{
			users = value;
		}
		else
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
	}
		
	/**
	 Represents a task status.
	*/
	public final int getStatus()
	{
		return status;
	}

	public final void setStatus(int value)
	{
		// setPercentComplete depends on this check accepting the value 2.
		if (com.aspose.email.system.Enum.isDefined(Operators.typeOf(MapiTaskStatus.class), value))
		{
			status = value;
		}
		else
		{
			throw new com.aspose.email.system.exceptions.InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}
		
	/**
	 Represents user's role in this task.
	*/
	public final int getMode()
	{
		return mode;
	}

	public final void setMode(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(Operators.typeOf(MapiTaskMode.class), value))
		{
			mode = value;
		}
		else
		{
			throw new com.aspose.email.system.exceptions.InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}
		
	/**
	 Represents a state of this task.
	*/
	public final int getState()
	{
		return state;
	}

	public final void setState(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(Operators.typeOf(MapiTaskState.class), value))
		{
			state = value;
		}
		else
		{
			throw new com.aspose.email.system.exceptions.InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}
		
	/**
	 Represents the task acceptance state.
	*/
	public final int getAcceptanceState()
	{
		return acceptanceState;
	}

	public final void setAcceptanceState(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(Operators.typeOf(MapiTaskAcceptanceState.class), value))
		{
			acceptanceState = value;
		}
		else
		{
			throw new com.aspose.email.system.exceptions.InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}
		
	/**
	 Represents details for the task that is flagged or marked complete.
	 This value can be a combination of task flag bits.
	*/
	public final int getFlags()
	{
		return flags;
	}

	/**
	 * Package-level and unchecked, so any bit combination can be stored; the public API can only
	 * read flags.
	 */
	final void setFlags(int value)
	{
		flags = value;
	}
		
	/**
	 Represents the date and time that a reminder should be displayed for the task owner.
	*/
	public final Date getReminderTime()
	{
		return DateTimeConverter.toJavaDate(getReminderTimeValue());
	}

	final DateTime getReminderTimeValue()
	{
		return reminderTime;
	}

	public final void setReminderTime(Date value)
	{
		setReminderTimeValue(DateTime.fromJava(value));
	}

	final void setReminderTimeValue(DateTime value)
	{
		value.CloneTo(reminderTime);
	}
		
	/**
	 Indicates whether a reminder is set on this task. The reminder informs the task owner
	 of impending or past-due tasks.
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
	 Represents the reminder file parameter of this task.
	*/
	public final String getReminderFileParameter()
	{
		return reminderFileParameter;
	}

	public final void setReminderFileParameter(String value)
	{
		reminderFileParameter = value;
	}
		
	public final void save(OutputStream outputStream, int format)
	{
		// Hands the task, the stream and the format to a MapiStreamWriter that TaskRunner runs.
		TaskRunner.run(new MapiStreamWriter(this, outputStream, format));
	}

	/**
	 Saves the current task to a stream in a defined format.
	 
	 @param outputStream The stream to save to.
	 @param format The format to save in.
	*/
	final void saveTo(Stream outputStream, int format)
	{
		// Checks run in this order: null stream, then writability, then format; only format 0 is
		// supported.
		if (outputStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!outputStream.canWrite())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		switch (format)
		{
			case 0:
				// Builds a new MapiMessage from the current fields on each save.
				toMapiMessage().writeTo(outputStream);
				break;
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
	}
		
	public final void save(String fileName, int format)
	{
		// A null or empty file name is rejected before the format is checked.
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		switch (format)
		{
			case 0:
				toMapiMessage().save(fileName);
				break;
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
	}
		
	@Override
	final MapiMessage toMapiMessage()
	{
		// The base class builds the common message; the task fields are then added as named
		// properties in the TASK or COMMON property set.
		MapiMessage msg = super.toMapiMessage();
		// 5 is the MAPI double property type
		msg.setTypedPropertyById(5, BitConverter.getBytesDouble(percentComplete / 100.0), 33026L, PropertySetIds.TASK.copy());
		msg.setInt32PropertyById(actualEffort, 33040, PropertySetIds.TASK.copy());
		msg.setInt32PropertyById(estimatedEffort, 33041, PropertySetIds.TASK.copy());
			
		// Unset dates are left out of the message rather than written as the minimum value.
		if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
		{
			msg.setDatePropertyById(dueDate.Clone(), 33029, PropertySetIds.TASK.copy());
		}
		if (DateTime.op_Inequality(startDate, DateTime.MinValue))
		{
			msg.setDatePropertyById(startDate.Clone(), 33028, PropertySetIds.TASK.copy());
		}
		if (DateTime.op_Inequality(dateCompleted, DateTime.MinValue))
		{
			msg.setDatePropertyById(dateCompleted.Clone(), 33039, PropertySetIds.TASK.copy());
		}
		// The last update date is always written; when unset it is replaced by 1 January 1601.
		DateTime lastUpdate = (DateTime.op_Equality(this.lastUpdate, DateTime.MinValue)) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : this.lastUpdate.Clone();
		msg.setDatePropertyById(lastUpdate, 33045, PropertySetIds.TASK.copy());
			
		msg.setInt32PropertyById(history, 33050, PropertySetIds.TASK.copy());
		msg.setInt32PropertyById(status, 33025, PropertySetIds.TASK.copy());
		msg.setInt32PropertyById(mode, 34072, PropertySetIds.COMMON.copy());
		msg.setInt32PropertyById(state, 33043, PropertySetIds.TASK.copy());
		msg.setInt32PropertyById(acceptanceState, 33066, PropertySetIds.TASK.copy());

		msg.setBooleanPropertyById(reminderSet, 34051, PropertySetIds.COMMON.copy());
			
		// The reminder time gets the same fallback and is written to both 34050 and 34144.
		DateTime reminderTime = (DateTime.op_Equality(this.reminderTime, DateTime.MinValue)) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : this.reminderTime.Clone();
		msg.setDatePropertyById(reminderTime.Clone(), 34050, PropertySetIds.COMMON.copy());
		msg.setDatePropertyById(reminderTime.Clone(), 34144, PropertySetIds.COMMON.copy());
		// Property 34049 is always written as zero.
		msg.setLongPropertyById(0L, 34049, PropertySetIds.COMMON.copy());
		// The file parameter and its two companion booleans are written only for a non-empty
		// string.
		if (!StringHelper.isNullOrEmpty(reminderFileParameter))
		{
			msg.setBooleanPropertyById(true, 34078, PropertySetIds.COMMON.copy());
			msg.setBooleanPropertyById(true, 34076, PropertySetIds.COMMON.copy());
			msg.setLocalizedStringProperty(reminderFileParameter, 34079, PropertySetIds.COMMON.copy());
		}
		// PR_MESSAGE_FLAGS
		if (!msg.getProperties().containsKey(0x0E070003L))
		{
			// Set only when the base message has no flags of its own, so any existing value is
			// kept.
			msg.setPropertyLong(0x0E070003L, 1L);
		}
		// PR_SEARCH_KEY: subject hash followed by the start date ticks
		if (!msg.getProperties().containsKey(0x300B0102L))
		{
			// An empty or null subject hashes as 0.
			long convIndex = (StringHelper.isNullOrEmpty(getSubject())) ? 0L : StringHasher.create(0L, 0L).hash(getSubject());
			// Keeps the low 32 bits, so any hash becomes a non-negative value below 2^32 before it
			// is widened to eight bytes.
			convIndex &= 0xffffffffL;
			// The key is 16 bytes: eight from the masked hash, then eight from the start date
			// ticks; for an empty subject the first eight bytes are zero.
			byte[] index = MapiPropertyUtil.concat(BitConverter.getBytesInt64(convIndex), BitConverter.getBytesInt64(getStartDateTime().getTicks()));
			msg.setPropertyBytes(0x300B0102L, index);
		}
		// PR_CREATION_TIME
		if (!msg.getProperties().containsKey(0x30070040L))
		{
			// Creation and modification times default to the current time only when missing.
			msg.setPropertyDateTime(0x30070040L, DateTime.getNow().Clone());
		}
		// PR_LAST_MODIFICATION_TIME
		if (!msg.getProperties().containsKey(0x30080040L))
		{
			msg.setPropertyDateTime(0x30080040L, DateTime.getNow().Clone());
		}
			
		// The flag booleans and users are written after the plain properties.
		writeFlags(msg);
		if (users != null)
		{
			users.writeTo(msg);
		}

		if (recurrence != null)
		{
			// When the pattern's own dates are unset, the task's start and due dates define the
			// recurrence range.
			DateTime propertyStartDate = (DateTime.op_Inequality(recurrence.getStartDateValue(), DateTime.MinValue)) ? recurrence.getStartDateValue() : getStartDateTime().Clone();
			DateTime propertyEndDate = (DateTime.op_Inequality(recurrence.getEndDateValue(), DateTime.MinValue)) ? recurrence.getEndDateValue() : getDueDateTime().Clone();
			byte[] rdata;
			// The binary property is written only when the factory returns data.
			if ((rdata = MapiCalendarRecurrencePatternFactory.toBinary(recurrence, propertyStartDate.Clone(), propertyEndDate.Clone(), null, false)) != null)
			{
				msg.setBinaryPropertyById(rdata, 33046, PropertySetIds.TASK.copy());
			}
		}
			
		// Mirrors the constructor: attachments with no data are not written.
		for (MapiAttachment attachment : this.attachments)
		{
			if (attachment.getBinaryData() != null && attachment.getBinaryData().length > 0)
			{
				msg.getAttachments().add(attachment.getLongFileName(), attachment.getBinaryData());
			}
		}

		// PR_RTF_IN_SYNC
		msg.setPropertyLong(0x0E1F000BL, 1L);
		return msg;
	}
		
	final int readFlags(MapiMessage msg)
	{
		// Throws for a null message before any property is read.
		Checks.checkNotNull(msg, StringDecoder.decode(new byte[]{}));

		// Each boolean property that is true sets one bit, and a missing one counts as false; for
		// example, 33052 and 33062 both true give 1 | 8 = 9.
		int flg = 0;

		// Each flag bit is stored as a separate boolean named property.
		if ((Boolean) Operators.valueOrDefault(msg.getPropertyBoolean(msg.findTagByNameId(33052)), Boolean.FALSE))
		{
			flg |= 1;
		}
		if ((Boolean) Operators.valueOrDefault(msg.getPropertyBoolean(msg.findTagByNameId(33032)), Boolean.FALSE))
		{
			flg |= 2;
		}
		if ((Boolean) Operators.valueOrDefault(msg.getPropertyBoolean(msg.findTagByNameId(33051)), Boolean.FALSE))
		{
			flg |= 4;
		}
		if ((Boolean) Operators.valueOrDefault(msg.getPropertyBoolean(msg.findTagByNameId(33062)), Boolean.FALSE))
		{
			flg |= 8;
		}
		if ((Boolean) Operators.valueOrDefault(msg.getPropertyBoolean(msg.findTagByNameId(33049)), Boolean.FALSE))
		{
			flg |= 0x10;
		}
		if ((Boolean) Operators.valueOrDefault(msg.getPropertyBoolean(msg.findTagByNameId(33033)), Boolean.FALSE))
		{
			flg |= 0x20;
		}
		if ((Boolean) Operators.valueOrDefault(msg.getPropertyBoolean(msg.findTagByNameId(33031)), Boolean.FALSE))
		{
			flg |= 0x40;
		}

		return flg;
	}
		
	private void writeFlags(MapiMessage msg)
	{
		// All seven booleans are written on every call, so a cleared bit becomes false rather than
		// being left absent.
		PropertyGroup pg = new PropertyGroup(StringDecoder.decode(new byte[]{}));
		msg.setBooleanPropertyById((flags & 1) == 1, 33052, pg.copy());
		msg.setBooleanPropertyById((flags & 2) == 2, 33032, pg.copy());
		msg.setBooleanPropertyById((flags & 4) == 4, 33051, pg.copy());
		msg.setBooleanPropertyById((flags & 8) == 8, 33062, pg.copy());
		msg.setBooleanPropertyById((flags & 0x10) == 16, 33049, pg.copy());
		msg.setBooleanPropertyById((flags & 0x20) == 32, 33033, pg.copy());
		msg.setBooleanPropertyById((flags & 0x40) == 64, 33031, pg.copy());
	}
		
	private void updateRecurrenceDates()
	{
		// Invalid end settings throw InvalidOperationException before any date moves.
		validateRecurrence();

		// Keep the distance between start and due date when moving to the next occurrence.
		TimeSpan due2start = (DateTime.op_Subtraction(getDueDateTime(), getStartDateTime())).Clone();
		// Only reachable with a non-null pattern from setRecurrence, but checked anyway.
		if (recurrence == null)
		{
			return;
		}
		
		// A start date set on the pattern itself takes precedence over every pattern-type rule
		// below.
		if (DateTime.op_Inequality(recurrence.getStartDateValue(), DateTime.MinValue))
		{
			// Set start date to the new start date from recurrence pattern.
			DateTime startDate = recurrence.getStartDateValue().Clone();
			// If new start date is not after DateCompleted, update StartDate and DueDate fields.
			if (!isAfterDateCompleted(startDate.Clone()))
			{
				setStartDateTime(startDate.Clone());
				setDueDateTime(getStartDateTime().add(due2start.Clone()).Clone());
			}
		}
		else
		{
			// Yearly and monthly patterns move the start to the pattern's day within the current
			// start's year and month.
			MapiCalendarYearlyAndMonthlyRecurrencePattern monthlyRecurrencePattern = (MapiCalendarYearlyAndMonthlyRecurrencePattern) Operators.castOrNull(this.recurrence, MapiCalendarYearlyAndMonthlyRecurrencePattern.class);
			if (monthlyRecurrencePattern != null)
			{
				// The specific day of the next occurrence of the task.
				if (monthlyRecurrencePattern.getDay() > 0 && monthlyRecurrencePattern.getDay() < 31)
				{
					// Keeps the hour, minute and second; for example, a start of 10 May 14:30 with
					// day 15 becomes 15 May 14:30, and the due date follows by due2start.
					DateTime startDate = new DateTime(getStartDateTime().getYear(), getStartDateTime().getMonth(), (int)monthlyRecurrencePattern.getDay(), getStartDateTime().getHour(), getStartDateTime().getMinute(), getStartDateTime().getSecond(), 1L);
					if (!isAfterDateCompleted(startDate.Clone()))
					{
						setStartDateTime(startDate.Clone());
						setDueDateTime(getStartDateTime().add(due2start.Clone()).Clone());
					}
				}
			}
			else
			{
				// Any pattern type other than weekly leaves the dates unchanged.
				MapiCalendarWeeklyRecurrencePattern weeklyRecurrencePattern = (MapiCalendarWeeklyRecurrencePattern) Operators.castOrNull(this.recurrence, MapiCalendarWeeklyRecurrencePattern.class);
				if (weeklyRecurrencePattern == null)
				{
					return;
				}
				// The weekly pattern becomes a recurrence rule, which is parsed and expanded
				// starting from the current start date.
				HeaderFieldParameters rrule = weeklyRecurrencePattern.toRecurrenceRule();
				RecurrenceRule rRule = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{rrule}));
				CalendarRecurrence sRecurrence = new CalendarRecurrence();
				sRecurrence.getRRules().add(rRule);
				sRecurrence.setStartDateTime(getStartDateTime().Clone());
				DateCollection occurrences;
				switch (weeklyRecurrencePattern.getEndType())
				{
					case 8225: // ends at a date
						occurrences = sRecurrence.generateOccurrencesUntil(weeklyRecurrencePattern.getEndDateValue().Clone());
						break;
					case 8226: // ends after a number of occurrences
						occurrences = sRecurrence.generateLimitedOccurrences((int)weeklyRecurrencePattern.getOccurrenceCount());
						break;
					case 8227: // never ends
						// A pattern that never ends needs only its first occurrence here.
						occurrences = sRecurrence.generateLimitedOccurrences(1);
						break;
					default:
						// Any other end type generates occurrences without a limit.
						occurrences = sRecurrence.generateOccurrencesUnbounded();
						break;
				}
				// Pick the first occurrence as the new start date.
				if (occurrences != null && occurrences.size() > 0)
				{
					// Shift the generated occurrence by the local UTC offset.
					TimeSpan offset = TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), DateTime.getNow().Clone()).Clone();
					DateTime startDate = ((DateTime) occurrences.get_Item(0)).add(offset.Clone()).Clone();
					// If new start date is not after DateCompleted, update StartDate and DueDate fields.
					if (!isAfterDateCompleted(startDate.Clone()))
					{
						setStartDateTime(startDate.Clone());
						// The due date is the new start plus due2start plus the offset again; for
						// example, a one-day span and a +2 hour offset put the due date 26 hours
						// after the new start.
						setDueDateTime(getStartDateTime().add(due2start.Clone()).add(offset.Clone()).Clone());
					}
				}
			}
		}
	}
		
	private boolean isAfterDateCompleted(DateTime startDate)
	{
		// False when no completion date is set; a start equal to the completion date is not after
		// it.
		return ((DateTime.op_Inequality(dateCompleted, DateTime.MinValue)) && (DateTime.op_GreaterThan(startDate, dateCompleted)));
	}
		
	/**
	 Ensure that recurrence pattern has right values.
	*/
	private void validateRecurrence()
	{
		if (recurrence != null)
		{
			// An end by count needs a positive count, and an end by date needs a set end date;
			// other end types pass unchecked.
			if (recurrence.getEndType() == 8226 && recurrence.getOccurrenceCount() <= 0)
			{
				throw new com.aspose.email.system.exceptions.InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
			else if (recurrence.getEndType() == 8225 && DateTime.op_Equality(recurrence.getEndDateValue(), DateTime.MinValue))
			{
				throw new com.aspose.email.system.exceptions.InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}
	}
		
	public static MapiTask fromVTodo(String fileName)
	{
		// Obsolete attributes are dropped by default.
		return fromVTodo(fileName, false);
	}
		
	public static MapiTask fromVTodo(String fileName, boolean keepObsoleteAttributes)
	{
		// Rejects an empty name first, then a missing file, which throws FileNotFoundException
		// carrying the name.
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (!FileHelper.exists(fileName))
		{
			throw new FileNotFoundException(StringDecoder.decode(new byte[]{}), fileName);
		}

		// open for reading
		FileStream fs = new FileStream(fileName, 3, 1);
		try
		{
			// Usage is reported only after parsing succeeds.
			MapiTask task = fromVTodoStream(fs, keepObsoleteAttributes);
			Metered.reportUsage(fs);
			return task;
		}
		finally
		{
			// The file stream is disposed even when parsing throws.
			fs.dispose();
		}
	}
		
	/**
	 Creates Task object from the VTODO data in the specified stream.
	 
	 @param vTodoStream Stream containing VTODO data.
	 @return Returns task object created from VTODO.
	*/
	public static MapiTask fromVTodo(InputStream vTodoStream)
	{
		// Wraps the Java stream and parses it with obsolete attributes dropped.
		return fromVTodoStream(Stream.fromJava(vTodoStream));
	}

	static MapiTask fromVTodoStream(Stream vTodoStream)
	{
		return fromVTodoStream(vTodoStream, false);
	}
		
	/**
	 Creates Task object from the VTODO data in the specified stream.
	 
	 @param vTodoStream Stream containing VTODO data.
	 @param keepObsoleteAttributes Enables the retention of obsolete attributes upon parsing.
	 @return Returns task object created from VTODO.
	*/
	public static MapiTask fromVTodo(InputStream vTodoStream, boolean keepObsoleteAttributes)
	{
		return fromVTodoStream(Stream.fromJava(vTodoStream), keepObsoleteAttributes);
	}

	static MapiTask fromVTodoStream(Stream vTodoStream, boolean keepObsoleteAttributes)
	{
		// The stream must be non-null and readable before CalendarObject.load parses it.
		if (vTodoStream == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!vTodoStream.canRead())
		{
			throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		CalendarObject vTodo = CalendarObject.load(vTodoStream, keepObsoleteAttributes);
		// TaskConverter maps the parsed calendar object onto a new MapiTask.
		return new TaskConverter(vTodo).toMapiTask();
	}
}
