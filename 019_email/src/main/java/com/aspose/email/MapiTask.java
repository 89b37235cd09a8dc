/*
 * Wraps a MAPI message as a task. Task values live in typed fields, which are filled either from a
 * MapiMessage or through the constructors and setters. toMapiMessage writes those fields back as
 * named properties, and both save overloads and getUnderlyingMessage go through it; toCalendar
 * builds a calendar HeaderBlock from the same fields. The static fromVTodo overloads parse a
 * stream into a HeaderBlock and let TaskConverter build the task. Several setters are linked:
 * percent 100 sets status 2, status 2 sets flag bit 1, and a non-null recurrence sets flag bit 8
 * and moves the start and due dates to the first occurrence while keeping their gap.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hf.ActionRunner;
import com.aspose.email.internal.hf.StreamAction;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/** 
 <p>Represents the MAPI task. Can be used to create, read or modify an iCalendar task (VTODO).</p> 
 **/

public class MapiTask extends MapiMessageItemBase
{
	/**
	 * Message class stamped on new tasks by the default constructor and checked by the MapiMessage
	 * constructor to accept or reject a message.
	 */
	private static final String messageClass = XorStringDecoder.decode(new byte[]{});
	
	public MapiTask()
	{
		// Seeds the property set with a fixed long value before the message-class members are set;
		// the value is not read anywhere else in this class.
		this.setPropertyLong(873267203L, 265849L);
		// Starts with an empty users collection; setUsers refuses null, so toCalendar can loop
		// over attendees without a null check.
		this.users = new MapiTaskUsers();
		this.setsIMapiMessageItemMembers(messageClass, StringHelper.Empty, StringHelper.Empty);
		// One metered unit is reported per task built this way, only while a license is active.
		if (LicenseManager.isLicensed())
			Metered.reportSingleUnit();
	}

	/**
	 Initializes a new instance of the MapiTask class.
	 
	 @param subject Subject.
	 @param body Body.
	 @param startDate Start date.
	 @param dueDate Due date.
	**/
	public MapiTask(String subject, String body, java.util.Date startDate, java.util.Date dueDate) {
		// Converts both Java dates with DateTime.fromJava and delegates to the DateTime overload.
		this(subject, body, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}
	
	MapiTask(String subject, String body, DateTime startDate, DateTime dueDate)
	{
		// this() runs first so the users collection, the message class and the seeded property
		// exist before subject and body are set.
		this();
		this.setSubject(subject);
		this.setBody(body);

		// The date fields keep their own DateTime instances; the given values are written into
		// them through CloneTo instead of replacing the field references.
		startDate.CloneTo(this.startDate);
		dueDate.CloneTo(this.dueDate);
	}

	//ExStart:MapiTaskConstructor
	/**
	 *  Initializes new object of MapiTask from MapiMessage. MapiMessage must have
	 * the task message class, otherwise ArgumentException is thrown.
	 * @param msg Original MapiMessage.
	 */
	MapiTask(MapiMessage msg)
	{
		// The null test inside the super call stops it from failing on msg.getProperties(), so the
		// Guard check on the next line reports the null argument.
		super((msg == null) ? null : msg.getProperties());
		Guard.requireNonNull(msg, XorStringDecoder.decode(new byte[] {}));
		// A message is accepted when its class either starts with or matches the task class, using
		// comparison mode 5 in both tests; anything else throws ArgumentException.
		if (!(StringHelper.startsWithClass(msg.getMessageClass(), messageClass, (short) 5) || StringHelper.matchesClass(msg.getMessageClass(), messageClass, (short) 5)))
		{
			String errorText = StringHelper.format(XorStringDecoder.decode(new byte[] {}), messageClass);
			throw new ArgumentException(errorText, XorStringDecoder.decode(new byte[] {}));
		}

		// Carries the source message's named-property mapping over to this task.
		setNamedPropertyMapping(msg.getNamedPropertyMapping());

		// The percentage is stored as a double fraction: 0.5 becomes 50 and 0.333 becomes 33.3,
		// rounded to 33. A missing property gives 0. A stored 1.5 becomes 150, which
		// setPercentComplete rejects, and a value of 1.0 also sets status 2.
		byte[] data = msg.tryGetPropertyData(msg.findTagByLongId(33026)); //0x8102
		setPercentComplete ((data != null) ? ((int)Math.round(BitConverter.toDouble(data, 0) * 100.0)) : 0);

		// Each one-element array is seeded with the field's current value, and that value is what
		// stays if the lookup leaves the slot unchanged, so absent properties keep the field
		// defaults.
		int[] actualEffortOut = {actualEffort};
		msg.tryGetPropertyInt32(msg.findTagByLongId(33040), actualEffortOut);
		actualEffort = actualEffortOut[0]; //0x8110
		int[] estimatedEffortOut = {estimatedEffort};
		msg.tryGetPropertyInt32(msg.findTagByLongId(33041), estimatedEffortOut);
		estimatedEffort = estimatedEffortOut[0]; //0x8111

		// Dates are read through the same one-element array pattern and then written into the
		// existing field instance with CloneTo.
		DateTime[] outerDate = {dueDate};
		msg.tryGetDateTimeInto(msg.findTagByLongId(33029), outerDate); //0x8105
		outerDate[0].CloneTo(dueDate);
		
		outerDate = new DateTime[] {startDate};
		msg.tryGetDateTimeInto(msg.findTagByLongId(33028), outerDate); //0x8104
		outerDate[0].CloneTo(startDate);
		
		outerDate = new DateTime[] {dateCompleted};
		msg.tryGetDateTimeInto(msg.findTagByLongId(33039), outerDate); //0x810F
		outerDate[0].CloneTo(dateCompleted);
		
		outerDate = new DateTime[] {lastUpdate};
		msg.tryGetDateTimeInto(msg.findTagByLongId(33045), outerDate); //0x8115
		outerDate[0].CloneTo(lastUpdate);
		
		// The recurrence field is assigned directly instead of through setRecurrence, so reading a
		// message neither moves the dates nor sets flag bit 8. The flags come from readFlags at
		// the end.
		byte[] array = msg.tryGetPropertyData(msg.findTagByLongId(33046)); //0x8116
		if (array != null)
		{
			recurrence = MapiCalendarRecurrencePatternFactory.parseRecurrencePattern(array);
		}
		int[] historyOut = {history};
		msg.tryGetPropertyInt32(msg.findTagByLongId(33050), historyOut);
		history = historyOut[0]; //0x811A

		// The users field has no initializer and this constructor does not call this(), so the
		// collection is built here from the message's own data.
		users = new MapiTaskUsers(msg);
		
		// Assigned directly, which skips the enum check and the flag update that setStatus would
		// apply.
		int[] statusOut = {status};
		msg.tryGetPropertyInt32(msg.findTagByLongId(33025), statusOut);
		status = statusOut[0]; //0x8101

		int[] modeOut = {mode};
		msg.tryGetPropertyInt32(msg.findTagByLongId(34072), modeOut);
		mode = modeOut[0]; //0x8518
		
		// If the property is absent, the field default of 1 is kept.
		int[] stateOut = {state};
		msg.tryGetPropertyInt32(msg.findTagByLongId(33043), stateOut);
		state = stateOut[0]; //0x8113
		
		int[] acceptanceStateOut = {acceptanceState};
		msg.tryGetPropertyInt32(msg.findTagByLongId(33066), acceptanceStateOut);
		acceptanceState = acceptanceStateOut[0]; //0x812A
		
		// A missing boolean counts as false.
		Boolean tempVarBoolean = msg.getPropertyBoolean(msg.findTagByLongId(34051));
		if (tempVarBoolean == null)
			tempVarBoolean = false;
		setReminderSet(tempVarBoolean);

		outerDate = new DateTime[] {reminderTime};
		msg.tryGetDateTimeInto(msg.findTagByLongId(34050), outerDate); //0x8502
		outerDate[0].CloneTo(reminderTime);
		
		// The reminder file parameter stays null when the property is absent; toMapiMessage then
		// skips the three reminder-file properties.
		String[] tempOut_String = {reminderFileParameter};
		msg.tryGetPropertyString(msg.findTagByLongId(34079), tempOut_String);
		setReminderFileParameter(tempOut_String[0]); //0x851F
		// Each attachment is copied before it is added to this task's own collection.
		for (MapiAttachment attachment : msg.getAttachments())
		{
			this.attachments.addMapiAttachment(attachment.copy());
		}
		setItemId(msg.getItemId());
		
		// Done last on purpose: readFlags rebuilds all seven bits from the message, replacing bit
		// 1 if setPercentComplete set it above through setStatus.
		this.setFlags(this.readFlags(msg));
	}
	//ExEnd:MapiTaskConstructor

	//ExStart:PercentComplete
	//0x8102
	/**
	 Gets or sets the percent-complete.
	**/	
	private int percentComplete;
	/**
	 * Returns the whole-number percentage, always between 0 and 100, because the setter enforces
	 * that range.
	 */
	public final int getPercentComplete()
	{
		return percentComplete;
	}
	/**
	 * Accepts 0 through 100 inclusive. A value of 100 also calls setStatus(2), which sets flag bit
	 * 1. Lower values never reset the status or clear the bit.
	 */
	public final void setPercentComplete(int value)
	{
		if (!(value >= 0 && value <= 100))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		if (value == 100)
		{
			this.setStatus(2);
		}

		percentComplete = value;
	}
	//ExEnd:PercentComplete

	//ExStart:ActualEffort
	//0x8110
	private int actualEffort;
	public final int getActualEffort()
	{
		return actualEffort;
	}
	public final void setActualEffort(int value)
	{
		// Valid range is 0 up to but not including 1525252319. An out-of-range value builds an
		// exception, which is thrown unless isIgnored reports it as ignored; in that case the
		// value is stored anyway.
		if (value < 0 || value >= 1525252319)
		{
			AsposeException exception = new AsposeException(XorStringDecoder.decode(new byte[] {}) + value);
			exception.setDetails(XorStringDecoder.decode(new byte[] {}));
			if (!exception.isIgnored(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {})))
				throw exception;
		}

		actualEffort = value;
	}
	//ExEnd:ActualEffort

	//ExStart:EstimatedEffort
	//0x8111
	private int estimatedEffort;
	public final int getEstimatedEffort()
	{
		return estimatedEffort;
	}
	public final void setEstimatedEffort(int value)
	{
		// Same range and ignore rule as setActualEffort.
		if (value < 0 || value >= 1525252319)
		{
			AsposeException exception = new AsposeException(XorStringDecoder.decode(new byte[] {}) + value);
			exception.setDetails(XorStringDecoder.decode(new byte[] {}));
			if (!exception.isIgnored(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {})))
				throw exception;
		}

		estimatedEffort = value;
	}
	//ExEnd:EstimatedEffort

	//ExStart:DueDate
	private DateTime dueDate = new DateTime();//0x8105


	/**
	 Gets or sets the due date.
	**/
	public final java.util.Date getDueDate()
	{
		// Converts the due-date field returned by hasBodyData into a java.util.Date.
		return JavaDateConverter.toJavaDate(hasBodyData());
	}

	/**
	 * Returns the due-date field instance itself. updateRecurrenceDates and toMapiMessage use it,
	 * and toMapiMessage clones it where it needs a separate value.
	 */
	DateTime hasBodyData()
	{
		return dueDate;
	}
	public final void setDueDate(java.util.Date value)
	{
		// A null Java date goes through DateTime.fromJava, and whatever that returns is copied
		// into the field.
		setDueDateTime(DateTime.fromJava(value));
	}	
	void setDueDateTime(DateTime value)
	{
		value.CloneTo(dueDate);
	}
	//ExEnd:DueDate

	//ExStart:StartDate
	//0x8104
	private DateTime startDate = new DateTime();
	/**
	 Gets or sets the start date.
	**/	
	public final java.util.Date getStartDate()
	{
		// Converts the start-date field returned by createNamedPropertyMapping.
		return JavaDateConverter.toJavaDate(createNamedPropertyMapping());
	}
	
	/**
	 * Returns the start-date field instance. toMapiMessage uses it for the subject/start hash and
	 * as the recurrence start fallback, and updateRecurrenceDates uses it to compute the date
	 * shift.
	 */
	DateTime createNamedPropertyMapping()
	{
		return startDate;
	}
	public final void setStartDate(java.util.Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}
	void setStartDateTime(DateTime value)
	{
		value.CloneTo(startDate);
	}
	//ExEnd:StartDate

	//ExStart:DateCompleted
	//0x810F
	private DateTime dateCompleted = new DateTime();
	/**
	 Gets or sets the completion date.
	**/	
	public final java.util.Date getDateCompleted()
	{
		// Converts the completion-date field returned by getRawBodyRtf.
		return JavaDateConverter.toJavaDate(getRawBodyRtf());
	}
	
	/**
	 * Returns the completion-date field; isAfterDateCompleted compares candidate dates against it.
	 */
	DateTime getRawBodyRtf()
	{
		return dateCompleted;
	}
	public final void setDateCompleted(java.util.Date value)
	{
		setDateCompletedTime(DateTime.fromJava(value));
	}
	void setDateCompletedTime(DateTime value)
	{
		value.CloneTo(dateCompleted);
	}
	//ExEnd:DateCompleted

	//ExStart:LastUpdate
	//0x8115
	private DateTime lastUpdate = new DateTime();
	/**
	 Gets or sets the time from last status update.
	**/	
	public final java.util.Date getLastUpdate()
	{
		// Converts the last-update field returned by initCollections.
		return JavaDateConverter.toJavaDate(initCollections());
	}
	
	/**
	 * Returns the last-update field; toMapiMessage writes a fixed replacement when it still equals
	 * MinValue.
	 */
	DateTime initCollections()
	{
		return lastUpdate;
	}
	public final void setLastUpdate(java.util.Date value)
	{
		setLastUpdateTime(DateTime.fromJava(value));
	}
	void setLastUpdateTime(DateTime value)
	{
		value.CloneTo(lastUpdate);
	}
	//ExEnd:LastUpdate

	//ExStart:Recurrence
	//0x8116
	private MapiCalendarRecurrencePattern recurrence;
	/**
	 Gets or sets the recurrence pattern of this MapiTask.
	**/	
	public final MapiCalendarRecurrencePattern getRecurrence()
	{
		return recurrence;
	}
	/**
	 * A null value clears the pattern but leaves flag bit 8 set and the dates unchanged. A
	 * non-null value sets bit 8 and shifts the dates. If validation fails there, the field and the
	 * bit are already changed before the exception is thrown.
	 */
	public final void setRecurrence(MapiCalendarRecurrencePattern value)
	{
		recurrence = value;
		if (recurrence != null)
		{
			flags |= 8;
			updateRecurrenceDates();
		}
	}
	//ExEnd:Recurrence

	//ExStart:History
	//0x811A
	private int history;
	/**
	 Gets or sets the change history for the MapiTask.
	**/	
	public final int getHistory()
	{
		return history;
	}
	public final void setHistory(int value)
	{
		// Only values defined in MapiTaskHistory are stored; others throw
		// InvalidEnumArgumentException and the old value stays.
		if (Enum.isDefined(TypeHelper.toType(MapiTaskHistory.class), value))
		{
			history = value;
		}
		else 			
		{
			throw new InvalidEnumArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
	}
	//ExEnd:History

	//ExStart:Users
	private MapiTaskUsers users;

	/**
	 A collection of assigner and attendees of the MapiTask and their roles and
	 status.
	**/	
	public final MapiTaskUsers getUsers()
	{
		return users;
	}
	public final void setUsers(MapiTaskUsers value)
	{
		// Null is refused, so users is never null after construction.
		if (value != null)
		{
			this.users = value;
		}
		else 			
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
	}
	//ExEnd:Users

	//ExStart:Status
	//0x8101
	private int status;
	/**
	 Gets or sets the status of the MapiTask.
	**/
	public final int getStatus()
	{
		return status;
	}
	public final void setStatus(int value)
	{
		// Status 2 additionally sets flag bit 1; any other valid status leaves the flags as they
		// are.
		if (Enum.isDefined(TypeHelper.toType(MapiTaskStatus.class), value))
		{
			status = value;
			if (status == 2)
			{
				flags |= 1;
			}

		}
		else 			
		{
			throw new InvalidEnumArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
	}
	//ExEnd:Status

	//ExStart:Mode
	//0x8518
	private int mode;
	/**
	 Gets or sets the mode value for the MapiTask.
	**/	
	public final int getMode()
	{
		return mode;
	}
	public final void setMode(int value)
	{
		// Checked against MapiTaskMode; undefined values throw and the old value stays.
		if (Enum.isDefined(TypeHelper.toType(MapiTaskMode.class), value))
		{
			mode = value;
		}
		else 			
		{
			throw new InvalidEnumArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
	}
	//ExEnd:Mode

	//ExStart:State
	//0x8113
	private int state = 1;
	/**
	 Gets or sets the MapiTask state.
	**/
	public final int getState()
	{
		return state;
	}
	public final void setState(int value)
	{
		// Checked against MapiTaskState; undefined values throw and the old value stays.
		if (Enum.isDefined(TypeHelper.toType(MapiTaskState.class), value))
		{
			state = value;
		}
		else 			
		{
			throw new InvalidEnumArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
	}
	//ExEnd:State

	//ExStart:Priority
	private int priority;
	/**
	 Gets or sets the priority value for the MapiTask.
	**/	
	public final int getPriority()
	{
		return priority;
	}
	public final void setPriority(int value)
	{
		// Checked against MapiTaskPriority; mapPriority later turns -1, 0 and 1 into protection
		// levels.
		if (Enum.isDefined(TypeHelper.toType(MapiTaskPriority.class), value))
		{
			priority = value;
		}
		else 			
		{
			throw new InvalidEnumArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
	}
	//ExEnd:Priority

	//ExStart:AcceptanceState
	//0x812A
	private int acceptanceState;
	/**
	 Acceptance state for a task request.
	**/	
	public final int getAcceptanceState()
	{
		return acceptanceState;
	}
	public final void setAcceptanceState(int value)
	{
		// Checked against MapiTaskAcceptanceState; undefined values throw and the old value stays.
		if (Enum.isDefined(TypeHelper.toType(MapiTaskAcceptanceState.class), value))
		{
			acceptanceState = value;
		}
		else 			
		{
			throw new InvalidEnumArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
	}
	//ExEnd:AcceptanceState

	//ExStart:Flags
	private int flags;
	/**
	 Describes the flags for the MapiTask.
	**/	
	public final int getFlags()
	{
		return flags;
	}
	/**
	 Describes the flags for the MapiTask.
	**/	
	final void setFlags(int value)
	{
		// Replaces every bit at once; the MapiMessage constructor uses this with the result of
		// readFlags.
		flags = value; 
	} 
	//ExEnd:Flags

	private boolean reminderSet;

	//ExStart:ReminderTime
	//0x8502
	private DateTime reminderTime = new DateTime();
	/**
	 Gets or sets reminder time. Use reminderSet property to disable/enable reminder.
	**/	
	public final java.util.Date getReminderTime()
	{
		return JavaDateConverter.toJavaDate(getReminderTimeValue());
	}
	
	DateTime getReminderTimeValue()
	{
		return reminderTime;
	}
	public final void setReminderTime(java.util.Date value)
	{
		setReminderTimeValue(DateTime.fromJava(value));
	}
	void setReminderTimeValue(DateTime value)
	{
		// The reminder time is also written to a second property in toMapiMessage, with the same
		// value.
		value.CloneTo(reminderTime);
	}
	//ExEnd:ReminderTime
	//ExStart:ReminderSet
	/**
	 Gets or sets reminder set flag.
	**/	
	public final boolean getReminderSet()
	{
		return reminderSet;
	}
	public final void setReminderSet(boolean value)
	{
		reminderSet = value;
	}
	//ExEnd:ReminderSet

	//ExStart:ReminderFileParameter
	//0x851F
	private String reminderFileParameter;
	/**
	 Provides a file for reminder.
	**/	
	public final String getReminderFileParameter()
	{
		return reminderFileParameter;
	}
	public final void setReminderFileParameter(String value)
	{
		reminderFileParameter = value;
	}
	//ExEnd:ReminderFileParameter

	//ExStart:UnderlyingMessage
	/**
	 Gets the underlying MapiMessage.
	**/	
	public final MapiMessage getUnderlyingMessage()
	{
		// Builds a new MapiMessage from the current fields on every call, so changes made to the
		// returned message do not flow back into this task.
		return toMapiMessage();
	}
	//ExEnd:UnderlyingMessage

	//ExStart:SaveStream
	/**
	 Converts MAPI Task to specified format and saves it to the stream.
	 
	 @param stream Stream to save to.
	 @param saveFormat Save format.
	**/	
	public final void save(OutputStream stream, int saveFormat)
	{		
		// ActionRunner wraps the Java OutputStream as a Stream and runs saveTo on it.
		ActionRunner.run(new StreamAction(stream){
			@Override
			public void execute(Stream tempStream) {
				saveTo(tempStream, saveFormat);
				}
		});
	}
	
	void saveTo(Stream stream, int saveFormat)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		// Fails before any conversion if the stream cannot be written.
		if (!stream.canWrite())
		{
			throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}

		switch (saveFormat)
		{
			// Format 0 is the only one handled: the task is converted with toMapiMessage and saved
			// as MSG data. Every other value throws NotSupportedException.
			case 0:
				toMapiMessage().saveMsgStream(stream);
				break;
			default:
				throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}
	}
	//ExEnd:SaveStream

	//ExStart:Save
	/**
	 Converts MapiTask to specified format and saves it to the file.
	 
	 @param filePath File path.
	 @param saveFormat Save format.
	 
	**/	
	public final void save(String filePath, int saveFormat)
	{
		// The path is checked before the format, so an empty path with an unsupported format
		// reports the path error.
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		switch (saveFormat)
		{
			case 0:
				toMapiMessage().save(filePath);
				break;
			default:
				throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}
	}
	//ExEnd:Save

	//ExStart:toMapiMessage
	@Override
	MapiMessage toMapiMessage()
	{
		MapiMessage msg = super.toMapiMessage();
		
		// The percentage goes out as a double fraction, so 75 is written as 0.75, the inverse of
		// the read in the MapiMessage constructor.
		msg.setBinaryProperty(5, BitConverter.getBytesDouble(percentComplete / 100.0), 33026L, Constants.emptyBlob11.resolve()); //0x8102
		msg.setInt32Property(actualEffort, 33040, Constants.emptyBlob11.resolve()); //0x8110
		msg.setInt32Property(estimatedEffort, 33041, Constants.emptyBlob11.resolve()); //0x8111
		// Start, due and completion dates still at MinValue are left out entirely.
		if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
		{
			msg.setDatePropertyById(dueDate.Clone(), 33029, Constants.emptyBlob11.resolve()); //0x8105
		}
		if (DateTime.op_Inequality(startDate, DateTime.MinValue))
		{
			msg.setDatePropertyById(startDate.Clone(), 33028, Constants.emptyBlob11.resolve()); //0x8104
		}
		if (DateTime.op_Inequality(dateCompleted, DateTime.MinValue))
		{
			msg.setDatePropertyById(dateCompleted.Clone(), 33039, Constants.emptyBlob11.resolve()); //0x810F
		}
		// Unlike the three dates above, last update is always written, and a fixed replacement
		// value is used when it is unset.
		msg.setDatePropertyById(DateTime.op_Equality(lastUpdate, DateTime.MinValue) ? new DateTime(1601, 1, 1,0,0,0,1L) : lastUpdate.Clone(), 33045, Constants.emptyBlob11.resolve()); //0x8115
		msg.setInt32Property(history, 33050, Constants.emptyBlob11.resolve()); //0x811A
		msg.setInt32Property(status, 33025, Constants.emptyBlob11.resolve()); //0x8101
		msg.setInt32Property(mode, 34072, Constants.emptyBlob1.resolve()); //0x8518
		msg.setInt32Property(state, 33043, Constants.emptyBlob11.resolve()); //0x8113
		msg.setInt32Property(acceptanceState, 33066, Constants.emptyBlob11.resolve()); //0x812A
		msg.setBooleanPropertyById(reminderSet, 34051, Constants.emptyBlob1.resolve()); //0x8503
		// One reminder value, with the same MinValue replacement, is written to two properties,
		// and a related long property is forced to 0.
		DateTime timeToSave = DateTime.op_Equality(reminderTime, DateTime.MinValue) ? new DateTime(1601, 1, 1,0,0,0,1L) : reminderTime.Clone();
		msg.setDatePropertyById(timeToSave.Clone(), 34050, Constants.emptyBlob1.resolve()); //0x8502
		msg.setDatePropertyById(timeToSave.Clone(), 34144, Constants.emptyBlob1.resolve()); //0x8560
		msg.setInt64PropertyById((long)0, 34049, Constants.emptyBlob1.resolve()); //0x8501
		
		// The two boolean markers and the file parameter are written only when the parameter is
		// non-empty.
		if (!StringHelper.isNullOrEmpty(reminderFileParameter))
		{
			msg.setBooleanPropertyById(true, 34078, Constants.emptyBlob1.resolve()); //0x851E
			msg.setBooleanPropertyById(true, 34076, Constants.emptyBlob1.resolve()); //0x851C
			msg.setStringPropertyAuto(reminderFileParameter, 34079, Constants.emptyBlob1.resolve()); //0x851F
		}
		
		// These defaults are written only when the base message lacks them, so values already
		// present are kept.
		if (!msg.getProperties().containsKey(235339779L))
			msg.setPropertyLong(235339779L, 1L);
		
		if (!msg.getProperties().containsKey(806027522L))
		{	
			// The 16-byte value is 8 bytes of the subject CRC, masked to an unsigned 32-bit
			// number, followed by 8 bytes of the start date's ticks. An empty subject gives a CRC
			// of 0.
			long rawCRChash = 0;
			if (!StringHelper.isNullOrEmpty(getSubject()))
			{
				CrcHelper hash = CrcHelper.create(0L, 0L);
				rawCRChash = hash.compute(getSubject());
			}

			long crc = rawCRChash & 0xffffffffL;
			byte[] temp = ByteArrayHelper.concat(BitConverter.getBytesInt64(crc), BitConverter.getBytesInt64(createNamedPropertyMapping().getTicks())); 
			msg.setPropertyBytes(806027522L, temp); //0x300B0102
			
		}

		//0x30070040
		if (!msg.getProperties().containsKey(805765184L))
			msg.setPropertyDateTime(805765184L, DateTime.getNow().Clone());
		//0x30080040
		if (!msg.getProperties().containsKey(805830720L))
			msg.setPropertyDateTime(805830720L, DateTime.getNow().Clone());

		// Each of the seven flag bits becomes one boolean property, mirroring readFlags.
		writeFlags(msg);

		if (users != null)
		{
			users.copyToMessage(msg);
		}

		if (recurrence != null)
		{
			DateTime calcStartTime;
			DateTime calcEndTime;
			
			// Pattern start and end dates at MinValue fall back to the task's start and due dates.
			if (DateTime.op_Inequality(recurrence.getStartDateTime(), DateTime.MinValue))
			{
				calcStartTime = recurrence.getStartDateTime();
			}
			else
			{
				calcStartTime = createNamedPropertyMapping().Clone();
			}
			
			if (DateTime.op_Inequality(recurrence.getEndDateTime(), DateTime.MinValue))
			{
				calcEndTime = recurrence.getEndDateTime();
			}
			else
			{
				calcEndTime = hasBodyData().Clone();
			}
			
			// When serialization returns null, the recurrence property is simply not written.
			byte[] bryteblob = MapiCalendarRecurrencePatternFactory.serializePattern(recurrence, calcStartTime.Clone(), calcEndTime.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), null, false);
			if (bryteblob != null)
			{
				msg.setBytesPropertyById(bryteblob, 33046, Constants.emptyBlob11.resolve()); //0x8116
			}
		}

		//ExStart:MapiTaskCopyAttachmentstoMapiMessage
		for (MapiAttachment attach : attachments)
		{
			// Task attachments are copied onto the new message after any it already got from the
			// base conversion.
			msg.getAttachments().addMapiAttachment(attach.copy());
		}

		//ExEnd:MapiTaskCopyAttachmentstoMapiMessage
		if (msg.getAttachments().size() != 0)
		{
			msg.setPropertyLong(236650507L, 1L);
			msg.setMessageFlags(msg.getFlags() | 0x10L);
		}
		
		msg.setPropertyLong(236912651L, 1L);
		return msg;
	}
	//ExEnd:toMapiMessage

	final int readFlags(MapiMessage msg)
	{
		// Builds the flag bits from seven booleans in the same order and with the same ids that
		// writeFlags uses; each missing property counts as false. For example, if only 33052 and
		// 33062 are true, the result is 1 | 8 = 9.
		Guard.requireNonNull(msg, XorStringDecoder.decode(new byte[] {}));
		int fl = 0;
		if (TypeHelper.orDefault(msg.getPropertyBoolean(msg.findTagByLongId(33052)), false)) //0x811C
		{
			fl |= 1;
		}

		if (TypeHelper.orDefault(msg.getPropertyBoolean(msg.findTagByLongId(33032)), false)) //0x8108
		{
			fl |= 2;
		}

		if (TypeHelper.orDefault(msg.getPropertyBoolean(msg.findTagByLongId(33051)), false)) //0x811B
		{
			fl |= 4;
		}

		if (TypeHelper.orDefault(msg.getPropertyBoolean(msg.findTagByLongId(33062)), false)) //0x8126
		{
			fl |= 8;
		}

		if (TypeHelper.orDefault(msg.getPropertyBoolean(msg.findTagByLongId(33049)), false)) //0x8119
		{
			fl |= 0x10;
		}

		if (TypeHelper.orDefault(msg.getPropertyBoolean(msg.findTagByLongId(33033)), false)) //0x8109
		{
			fl |= 0x20;
		}

		if (TypeHelper.orDefault(msg.getPropertyBoolean(msg.findTagByLongId(33031)), false)) //0x8107
		{
			fl |= 0x40;
		}

		return fl;
	}

	private void writeFlags(MapiMessage msg)
	{
		// A single Bytes value is resolved for all seven flag properties.
		Bytes b = new Bytes(XorStringDecoder.decode(new byte[] {}));

		msg.setBooleanPropertyById((flags & 1) == 1, 33052, b.resolve());
		msg.setBooleanPropertyById((flags & 2) == 2, 33032, b.resolve());
		msg.setBooleanPropertyById((flags & 4) == 4, 33051, b.resolve());
		msg.setBooleanPropertyById((flags & 8) == 8, 33062, b.resolve());
		msg.setBooleanPropertyById((flags & 0x10) == 0x10, 33049, b.resolve());
		msg.setBooleanPropertyById((flags & 0x20) == 0x20, 33033, b.resolve());
		msg.setBooleanPropertyById((flags & 0x40) == 0x40, 33031, b.resolve());
	}
	//ExStart:UpdateRecurrenceDates
	private void updateRecurrenceDates()
	{
		// Validation runs first, so an invalid pattern throws before any date moves. The gap is
		// due minus start: with the due date two days after the start, the moved start gets a due
		// date two days later too.
		validateRecurrence();
		TimeSpan timeToStartCalc = DateTime.op_Subtraction(hasBodyData(), createNamedPropertyMapping()).Clone();

		if (recurrence == null)
			return;

		// An explicit pattern start date takes priority. It is applied only if it is not after a
		// set completion date.
		if (DateTime.op_Inequality(recurrence.getStartDateTime(), DateTime.MinValue))
		{
			DateTime nextOc = recurrence.getStartDateTime().Clone();
			if (isAfterDateCompleted(nextOc.Clone()))
				return;

			setStartDateTime(nextOc.Clone());
			setDueDateTime(createNamedPropertyMapping().add(timeToStartCalc.Clone()).Clone());
			return;
		}
		else
		{
			MapiCalendarYearlyAndMonthlyRecurrencePattern yment = TypeHelper.tryCast(recurrence, MapiCalendarYearlyAndMonthlyRecurrencePattern.class);
			if (yment != null)
			{
				// Only day values 1 through 30 are used. The new start keeps the start date's
				// year, month, hour, minute and second and swaps in that day: 10:30 on the 15th
				// with day 5 becomes 10:30 on the 5th of the same month.
				if (yment.getDay() <= 0 || yment.getDay() >= 31)
					return;

				DateTime newCreation = new DateTime(createNamedPropertyMapping().getYear(), createNamedPropertyMapping().getMonth(), (int)yment.getDay(), createNamedPropertyMapping().getHour(), createNamedPropertyMapping().getMinute(), createNamedPropertyMapping().getSecond(),1L);
				if (isAfterDateCompleted(newCreation.Clone()))
					return;

				setStartDateTime(newCreation.Clone());
				setDueDateTime(createNamedPropertyMapping().add(timeToStartCalc.Clone()).Clone());
				return;
			}
			else
			{
				MapiCalendarWeeklyRecurrencePattern wp = TypeHelper.tryCast(recurrence, MapiCalendarWeeklyRecurrencePattern.class);
				// Pattern types other than monthly/yearly and weekly leave the dates unchanged.
				if (wp == null)
					return;

				// The weekly pattern is turned into a rule string, parsed, and evaluated from
				// midnight of the task's start day.
				RecurrenceRule2 rule2 = wp.toRecurrenceStructure();
				RecurrenceRule rule = RecurrenceRule.parse(StringHelper.format(XorStringDecoder.decode(new byte[] {}), rule2));
				CalendarRecurrence recurrenceProp = new CalendarRecurrence();

				recurrenceProp.getRRules().add(rule);
				recurrenceProp.setStartDateTime(new DateTime(createNamedPropertyMapping().getYear(), createNamedPropertyMapping().getMonth(), createNamedPropertyMapping().getDay()));
				DateCollection occurences = null;

				// The end type decides how many occurrences are generated: up to the pattern's end
				// date, its occurrence count, a single one, or with no bound.
				switch (wp.getEndType())
				{
					case 8225:
						occurences = recurrenceProp.generateOccurrencesFrom(wp.getEndDateTime().Clone());
						break;
					case 8226:
						occurences = recurrenceProp.generateNextOccurrences((int)wp.getOccurrenceCount());
						break;
					case 8227:
						occurences = recurrenceProp.generateNextOccurrences(1);
						break;
					default:
						occurences = recurrenceProp.generateOccurrencesUnbounded();
						break;
				}

				if (occurences != null && occurences.size() > 0)
				{
					// The first occurrence gets the original start time of day added back, because
					// generation began at midnight.
					TimeSpan timeFromMidnight = createNamedPropertyMapping().getTimeOfDay().Clone();
					DateTime nextOc = occurences.get_Item(0).add(timeFromMidnight.Clone()).Clone();
					if (isAfterDateCompleted(nextOc.Clone()))
						return;

					setStartDateTime(nextOc.Clone());
					setDueDateTime(createNamedPropertyMapping().add(timeToStartCalc.Clone()).Clone());
				}
			}
		}
	}
	//ExEnd:UpdateRecurrenceDates

	private boolean isAfterDateCompleted(DateTime dateTimeToCheck)
	{
		// False when no completion date is set, so without one the shift always happens. Dates
		// equal to the completion date still pass.
		return DateTime.op_Inequality(dateCompleted, DateTime.MinValue) && DateTime.op_GreaterThan(dateTimeToCheck, dateCompleted);
	}

	//ExStart:validateRecurrence
	private void validateRecurrence()
	{
		if (recurrence != null)
		{
			// End type 8226 needs a positive occurrence count, and end type 8225 needs an end date
			// set; otherwise InvalidOperationException is thrown.
			if (recurrence.getEndType() == 8226)
			{
				if (recurrence.getOccurrenceCount() <= 0)
					throw new InvalidOperationException(XorStringDecoder.decode(new byte[] {}));
			}

			if (recurrence.getEndType() == 8225)
			{
				if (DateTime.op_Equality(recurrence.getEndDateTime(), DateTime.MinValue))
					throw new InvalidOperationException(XorStringDecoder.decode(new byte[] {}));
			}
		}
	}
	//ExEnd:validateRecurrence

	//ExStart:FromVTodo
	/**
	 Initializes a new instance of MapiTask from VTODO file.
	 
	 @param filePath File path.
	 @return MapiTask object.
	**/	
	static public MapiTask fromVTodo(String filePath)
	{
		return fromVTodo(filePath, false);
	}

	static public MapiTask fromVTodo(String filePath, boolean detectEncoding)
	{
		// The path is checked for emptiness and existence before any stream is opened.
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		if (!FileHelper.fileExists(filePath))
		{
			throw new FileNotFoundException(XorStringDecoder.decode(new byte[] {}), filePath);
		}

		// The stream is disposed in the finally block even when parsing throws. Stream usage is
		// reported only after a successful parse, and only when licensed.
		FileStream stream = new FileStream(filePath, 3, 1);
		try
		{
			MapiTask task = parseStream(stream, detectEncoding);
			if (LicenseManager.isLicensed())
				Metered.reportStreamUsage(stream);
			return task;
		}
		finally
		{ 
			if (stream != null)
				stream.dispose();
		}
		
	}
	//ExEnd:FromVTodo

	//ExStart:FromVTodoFromStream
	/**
	 Initializes a new instance of MapiTask from InputStream.
	 
	 @param stream InputStream
	 @return MapiTask object.
	**/
	static public MapiTask fromVTodo(InputStream stream)
	{
		// Same as the two-argument overload with encoding detection turned off.
		return fromStream(Stream.fromJava(stream));
	}
	
	static MapiTask fromStream(Stream stream)
	{
		return parseStream(stream, false);
	}

	static public MapiTask fromVTodo(InputStream stream, boolean detectEncoding)
	{
		Stream asposeStream = Stream.fromJava(stream);
		return parseStream(asposeStream, detectEncoding);
	} 
	
	static MapiTask parseStream(Stream stream, boolean detectEncoding)
	{
		// Fails before any reading for a null or unreadable stream.
		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}

		// The whole stream is parsed into a HeaderBlock first, then one metered unit is reported
		// when licensed, then TaskConverter builds the task from that block.
		HeaderBlock blob = HeaderBlock.parse(stream, detectEncoding);
		if (LicenseManager.isLicensed())
			Metered.reportSingleUnit();

		TaskConverter converter = new TaskConverter(blob);
		return converter.toMapiTask();
		
	}
	
	//ExEnd:FromVTodoFromStream

	//ExStart:fromVTaskToVCalendar
	final HeaderBlock toCalendar(ProtocolType objProtocol)
	{
		HeaderCollection2 objTNEFStub = new HeaderCollection2();
		// A null protocol falls back to ProtocolType.basic.
		objTNEFStub.setProtocolType(objProtocol == null ? ProtocolType.basic : objProtocol);

		{
			String header = XorStringDecoder.decode(new byte[] {});
			objTNEFStub.add(new MessageClassValue(header));
		}

		{
			objTNEFStub.add(VCardParameterValue.DEFAULT_VALUE);
		}

		HeaderCollection2 tnefHeaders = new HeaderCollection2();

		// The assigner's display name is used when it is non-empty; otherwise the email address is
		// shown.
		if (getUsers() != null && getUsers().getAssigner() != null)
		{
			NamedValueList addresses = new NamedValueList();

			String display = getUsers().getAssigner().getEmailAddress();
			if (!StringHelper.isNullOrEmpty(getUsers().getAssigner().getDisplayName()))
			{
				display = getUsers().getAssigner().getDisplayName();
			}

			addresses.add(new TextItem2(display));

			{
				tnefHeaders.add(new AddressHeaderValue(addresses, StringHelper.format(XorStringDecoder.decode(new byte[] {}), getUsers().getAssigner().getEmailAddress())));
			}
		}

		// Each attendee gets the enabled-flag parameter followed by its display name, which falls
		// back to the email address the same way the assigner's does.
		for (MapiRecipient attendee : getUsers().getAttendees())
		{
			NamedValueList addresses = new NamedValueList();
			addresses.add(CalendarParameters.ENABLED_FLAG);
			String display = attendee.getEmailAddress();
			if (!StringHelper.isNullOrEmpty(attendee.getDisplayName()))
			{
				display = attendee.getDisplayName();
			}

			addresses.add(new TextItem2(display));

			tnefHeaders.add(new TextHeaderValue(addresses, StringHelper.format(XorStringDecoder.decode(new byte[] {}), attendee.getEmailAddress())));
		}

		NamedValueList settings = new NamedValueList();
		
		// The body goes out with an empty parameter list.
		tnefHeaders.add(new StringProperty2(settings, getBody()));

		{
			tnefHeaders.add(new SubjectValue(getSubject()));

			tnefHeaders.add(DefaultValue.DEFAULT);

			tnefHeaders.add(mapPriority());

			tnefHeaders.add(new DateStringProperty(DateTime.getNow().Clone()));

			// The status is written as the name of its MapiTaskStatus constant.
			tnefHeaders.add(new MailContentType(EnumExtensions.toString(MapiTaskStatus.class, getStatus())));

		}

		{
			// All categories are appended into one buffer and added as a single header; the
			// companies below are handled the same way.
			if (getCategories() != null && getCategories().length > 0)
			{
				TextBuffer2 cat = new TextBuffer2();

				for (String category : getCategories())
				{
					cat.append(category);
				}

				tnefHeaders.add(new CategoryListValue(cat));
			}

			if (getCompanies() != null && getCompanies().length > 0)
			{
				TextBuffer2 companies = new TextBuffer2();

				for (String company : getCompanies())
				{
					companies.append(company);
				}

				tnefHeaders.add(new TextValue(companies));
			}

			if (!StringHelper.isNullOrEmpty(getMileage()))
			{
				tnefHeaders.add(new NamedToggle(getMileage()));
			}

			if (!StringHelper.isNullOrEmpty(getBilling()))
			{
				tnefHeaders.add(new StringProperty(getBilling()));
			}

			tnefHeaders.add(new PercentCompleteValue(getPercentComplete()));

		}

		// Attachments without binary data are skipped. The file name falls back from the long name
		// to the short name to the display name, and a null builder result adds nothing.
		for (MapiAttachment attachment : getAttachments())
		{
			if (attachment.getBinaryData() != null)
			{
				String fileName = attachment.getLongFileName();
				if (fileName == null)
				{
					fileName = attachment.getFileName();
				}

				if (fileName == null)
				{
					fileName = attachment.getDisplayName();
				}

				BinaryHeaderValue attach = new Attachment(new MemoryStream(attachment.getBinaryData()), fileName).toTnefBuilder();
				if (attach != null)
				{
					tnefHeaders.add(attach);
				}
			}
		}

		// one time zone instance is shared by the start and due date headers
		TimeZoneData timeZone = new TimeZoneData(TimeZoneResolver.getLocalZone());

		{
			// An unset start date (MinValue) adds no header. Values whose kind is not 2 are
			// converted with toLocalTime first, and the header carries the local zone's default
			// name as a parameter.
			if (DateTime.op_Inequality(createNamedPropertyMapping(), DateTime.MinValue))
			{
				DateTime start = (createNamedPropertyMapping().getKind() != 2 ? createNamedPropertyMapping().toLocalTime() : createNamedPropertyMapping()).Clone();
				TextProperty3 t = new TextProperty3(timeZone);
				{
					Property value = new Property(start.Clone());
					t.setValue(value);
				}

				{
					t.getParameters().addParameter(new TextNode2(TimeZoneResolver.getLocalZone().getDefault()));
				}

				tnefHeaders.add(t);
			}
		}

		//add due date
		if (DateTime.op_Inequality(hasBodyData(), DateTime.MinValue))
		{
			//due
			DateTime start = (hasBodyData().getKind() != 2 ? hasBodyData().toLocalTime() : hasBodyData()).Clone();

			TextHeader t = new TextHeader(timeZone);
			{
				Property value = new Property(start.Clone());
				t.setValue(value);
			}

			{
				t.getParameters().addParameter(new TextNode2(TimeZoneResolver.getLocalZone().getDefault()));
			}

			tnefHeaders.add(t);
		}

		//recurrence

		if (this.recurrence != null)
		{
			// The recurrence pattern is turned into a rule structure and added as its own
			// property.
			RecurrenceRule2 rule = getRecurrence().toRecurrenceStructure();
			tnefHeaders.add(new RecurrenceRuleProperty(rule));
		}

		//complete - add calendar object
		CalendarComponent calObj = new CalendarComponent(tnefHeaders);
		// The finished block holds the stub headers and exactly one calendar component.
		NamedItemList readers = new NamedItemList();
		readers.addItem(calObj);
		return new HeaderBlock(objTNEFStub, readers);
	}
	
	//ExEnd:fromVTaskToVCalendar

	private ProtectionLevel mapPriority()
	{
		// -1, 0 and 1 map to LOW, MEDIUM and HIGH; every other value maps to NONE.
		switch (getPriority())
		{
			case -1:
				return ProtectionLevel.LOW;
			case 0:
				return ProtectionLevel.MEDIUM;
			case 1:
				return ProtectionLevel.HIGH;
			default:
				return ProtectionLevel.NONE;
		}
	}
}
