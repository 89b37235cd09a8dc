package com.aspose.email;

import com.aspose.email.internal.streams.AsyncWriter;
import com.aspose.email.internal.streams.StreamWriteCallback;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.Enum;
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

/**
 * Represents Outlook task
 */
public final class MapiTask implements IMapiMessageItem
{
	private String body;
	private String subject;
	private final String messageClass;
	private int flags;
	private int percentComplete;
	private int actualEffort;
	private int estimatedEffort;
	/**
	 * An unset date is recognised by comparison with DateTime.MinValue throughout this class, both
	 * when writing a message and when checking start against completed.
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
	private int state;
	private int acceptanceState;
	private boolean reminderSet;
	private DateTime reminderDateTime = new DateTime();
	private String reminderFileParameter;
	private int bodyType;
	private String[] categories;
	private int priority;
	private long messageFlags;
	/**
	 * Holds only attachments with non-empty binary data, because both the message constructor and
	 * toMessage skip null or empty ones.
	 */
	private final MapiAttachmentCollection attachments = new MapiAttachmentCollection();
	
	/**
	 * The position in this list is what mapStatus switches on, so reordering these names changes
	 * which status each iCalendar STATUS value maps to.
	 */
	private static final StringIndexMap statusNames = new StringIndexMap(
        "IN-PROCESS",
        "COMPLETED",
        "NEEDS-ACTION",
        "CANCELLED");

	/**
	 * Initializes a new instance of the {@link MapiTask} class.
	 */
	public MapiTask()
	{
		this.messageClass = "IPM.Task";
		this.users = new MapiTaskUsers();
	}
	
	/**
	 * The dates are written straight into the fields, so the start-before-completed check in
	 * setStartDateTime and setDateCompletedTime does not run here.
	 */
	MapiTask(String subject, String body, DateTime startDate, DateTime dueDate) 
	{
		this();
		
		this.subject = subject;
		this.body = body;
		
        startDate.CloneTo(this.startDateTime);
        dueDate.CloneTo(this.dueDateTime);
	}
	
	/**
	 * Initializes a new instance of the {@link MapiTask} class.
	 * 
	 * @param subject The subject.
	 * @param body The body.
	 * @param startDate Start date.
	 * @param dueDate Due date.
	 */
	public MapiTask(String subject, String body, Date startDate, Date dueDate) 
	{
		this(subject, body, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}
	
	/**
	 * Builds a task from a MAPI message, reading each task value from its named property; a
	 * missing property leaves the field at its default.
	 */
	MapiTask(final MapiMessage msg) 
	{
		if(msg == null) throw new ArgumentNullException("msg");

        // Accepts the exact class "IPM.Task" and any class that begins with it, so derived task
        // classes load too.
        if (!StringArrayUtil.areEqual(msg.getMessageClass(), "IPM.Task", StringComparison.OrdinalIgnoreCase) && !StringArrayUtil.startsWith(msg.getMessageClass(),"IPM.Task",StringComparison.OrdinalIgnoreCase))
        {
            String errorMessage = StringArrayUtil.format(
            		"Unexpected message class (it should be MUST be \"{0}\" or begin with \"{0}\")", 
            		new Object[] {"IPM.Task" });
            
            throw new ArgumentException(errorMessage, "msg");
        }

        byte[] percentCompleteBytes = msg.tryGetPropertyData(msg.resolveNamedPropertyTag(0x8102));
        // The stored value is a fraction, for example 0.5 becomes 50, and a missing property gives
        // 0. A value outside 0 to 100 after scaling makes setPercentComplete throw
        // ArgumentException, and exactly 100 also sets status 2.
        setPercentComplete(percentCompleteBytes != null ? (int) Math.round(BitConverter.toDouble(percentCompleteBytes, 0) * 100) : 0);
        
        // Each holder is seeded with the current field value, so the field keeps that value when
        // the call does not write to the holder.
        int[] actualEffortHolder = { this.actualEffort };
        msg.tryGetPropertyInt32(msg.resolveNamedPropertyTag(0x8110), actualEffortHolder);
        this.actualEffort = actualEffortHolder[0];

        int[] estimatedEffortHolder = { this.estimatedEffort };
        msg.tryGetPropertyInt32(msg.resolveNamedPropertyTag(0x8111), estimatedEffortHolder);
        this.estimatedEffort = estimatedEffortHolder[0];

        DateTime[] dueDateHolder = { this.dueDateTime };
        msg.tryGetDateTime(msg.resolveNamedPropertyTag(0x8105), dueDateHolder);
        dueDateHolder[0].CloneTo(this.dueDateTime);
        
        DateTime[] startDateHolder = { this.startDateTime };
        msg.tryGetDateTime(msg.resolveNamedPropertyTag(0x8104), startDateHolder);
        startDateHolder[0].CloneTo(this.startDateTime);
        
        DateTime[] dateCompletedHolder = { this.dateCompletedTime };
        msg.tryGetDateTime(msg.resolveNamedPropertyTag(0x810f), dateCompletedHolder);
        dateCompletedHolder[0].CloneTo(this.dateCompletedTime);
        
        DateTime[] lastUpdateHolder = { this.lastUpdateTime };
        msg.tryGetDateTime(msg.resolveNamedPropertyTag(0x8115), lastUpdateHolder);
        lastUpdateHolder[0].CloneTo(this.lastUpdateTime);

        byte[] recurrenceBytes = msg.tryGetPropertyData(msg.resolveNamedPropertyTag(0x8116));
        if (recurrenceBytes != null)
        {
            this.recurrence = RecurrencePatternConverter.parseRecurrencePattern(recurrenceBytes);
        }

        int[] historyHolder =  { this.history };
        msg.tryGetPropertyInt32(msg.resolveNamedPropertyTag(0x811a), historyHolder);
        this.history = historyHolder[0];

        // Replaces the empty user collection made by the default constructor with the users read
        // from the message.
        this.users = new MapiTaskUsers(msg);

        // Status is read after percent complete, so a status stored in the message replaces the
        // status 2 that a 100 percent value set above.
        int[] statusHolder = { status };
        msg.tryGetPropertyInt32(msg.resolveNamedPropertyTag(0x8101), statusHolder);
        status = statusHolder[0];

        int[] modeHolder = { mode };
        msg.tryGetPropertyInt32(msg.resolveNamedPropertyTag(0x8518), modeHolder);
        mode = modeHolder[0];     
        
        int[] stateHolder = { state };
        msg.tryGetPropertyInt32(msg.resolveNamedPropertyTag(0x8113), stateHolder);
        state = stateHolder[0];
        
        int[] acceptanceStateHolder = { acceptanceState };
        msg.tryGetPropertyInt32(msg.resolveNamedPropertyTag(0x812A), acceptanceStateHolder);
        acceptanceState = acceptanceStateHolder[0];

        // A missing reminder flag is treated as no reminder.
        Boolean value = msg.getPropertyBoolean(msg.resolveNamedPropertyTag(0x8503));
        if (value == null)
        {
            value = false;
        }
        
        this.reminderSet = value;

        DateTime[] reminderDateHolder = { this.reminderDateTime };
        msg.tryGetDateTime(msg.resolveNamedPropertyTag(0x8502), reminderDateHolder);
        reminderDateHolder[0].CloneTo(this.reminderDateTime);
        
        String[] fileParameterHolder = {this.reminderFileParameter};
        msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x851F), fileParameterHolder);
        this.reminderFileParameter = fileParameterHolder[0];

        this.flags = readFlags(msg);

        this.body = msg.getBody();
        this.subject = msg.getSubject();
        // The class is kept exactly as read, so a derived task class is written back unchanged by
        // toMessage.
        this.messageClass = msg.getMessageClass();

	    // Attachments with null or empty binary data are dropped.
	    for(MapiAttachment attachment : (Iterable<MapiAttachment>)msg.getAttachments())
	    {
	        if (attachment.getBinaryData()!=null && Array.boxing(attachment.getBinaryData()).getLength()>0)
	        {
	            this.attachments.add(attachment.getLongFileName(), attachment.getBinaryData());
	        }
	    }
	}

	/**
	 * Gets the item type of the message.
	 * @return Item type of the message
	 */
	@Override
	public String getMessageClass() {
		return messageClass;
	}

	/**
	 * Gets the MAPI properties of the task, as they are written to a message.
	 */
	@Override
	public MapiPropertyCollection getProperties() {
		return toMessage().getProperties();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getBody() {
		return body;
	}

	/**
	 * Sets the body.
	 * @param value The body.
	 */
	public void setBody(String value) {
		body = value;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * Sets the subject.
	 * @param value The subject.
	 */
	public void setSubject(String value) {
		subject = value;
	}

	/**
	 * Gets the percentage of completed assignments.
	 * @return The percentage of completed assignments.
	 */
	public int getPercentComplete() {
		return percentComplete;
	}

	/**
	 * Sets the percentage of completed assignments.
	 * @param value The percentage of completed assignments.
	 */
	public void setPercentComplete(int value) {
		// Only 0 to 100 inclusive is accepted. Setting 100 also sets status 2, the value mapStatus
		// gives for COMPLETED, but a lower value never resets the status.
		if (value < 0 || value > 100) throw new ArgumentException("The value should be greater than or equal to 0 and less than or equal to 100");
        if (value == 100) this.setStatus(MapiTaskStatus.Complete);
        
        percentComplete = value;
	}

	/**
	 * Gets an actual effort.
	 * @return An actual effort, in minutes.
	 */
	public int getActualEffort() {
		return actualEffort;
	}

	/**
	 * Sets an actual effort.
	 * @param value An actual effort, in minutes.
	 */
	public void setActualEffort(int value) {
		// The upper bound is exclusive; 1525252319 is the 0x5AE980DF named in the message.
		if (value < 0 || value >= 1525252319) throw new ArgumentException("The value should be greater than or equal to 0 and less than 0x5AE980DF");
        actualEffort = value;
	}

	/**
	 * Gets an estimated effort.
	 * @return estimated effort, in minutes.
	 */
	public int getEstimatedEffort() {
		return estimatedEffort;
	}

	/**
	 * Sets an estimated effort.
	 * @param value estimated effort, in minutes.
	 */
	public void setEstimatedEffort(int value) {
		// Same range as actual effort: 0 up to but not including 1525252319.
		if (value < 0 || value >= 1525252319) throw new ArgumentException("The value should be greater than or equal to 0 and less than 0x5AE980DF");
        estimatedEffort = value;
	}

	/**
     * Gets due date or {@link DateTime#MinValue} if it is not set.
     * 
     * @return The due date and time.
     */
	DateTime getDueDateTime()
	{
		return dueDateTime;
	}
	
	/**
     * Gets the due date.
     * @return The due date and time.
     */
	public Date getDueDate()
	{
		return DateTime.toJava(this.getDueDateTime());
	}
	
	/**
     * Sets a due date.
     */
	void setDueDateTime(DateTime value) 
	{
		value.CloneTo(this.dueDateTime);
	}
	
	/**
     * Sets the due date.
     */
	public void setDueDate(Date value)
	{ 
		setDueDateTime(DateTime.fromJava(value)); 
	}
	
	/**
     * Gets start date or {@link DateTime#MinValue} if it is not set.
     * @return The start date and time.
     */
	DateTime getStartDateTime()
	{
		return startDateTime;
	}
	
	/**
     * Gets the start date.
     * @return The start date and time.
     */
	public Date getStartDate()
	{ 
		return DateTime.toJava(this.getStartDateTime());
	}
	
	/**
     * Sets a start time.
     */
	void setStartDateTime(DateTime value)
	{
		// With no completed date, any start is accepted; a start equal to the completed date is
		// allowed.
		if (DateTime.op_Inequality(this.dateCompletedTime, DateTime.MinValue) && DateTime.op_GreaterThan(value, this.dateCompletedTime))
        {
            throw new ArgumentException("The start date should be less than the date completed.");
        }
        value.CloneTo(this.startDateTime);
	}
	
	/**
     * Sets a start date.
     * 
     * @param value The start date.
     */
	public void setStartDate(Date value)
	{ 
		this.setStartDateTime(DateTime.fromJava(value)); 
	}
	
	/**
     * Gets date completed or {@link DateTime#MinValue} if it is not set.
     * 
     * @return The date and time when the user has completed work on the task.
     */
	DateTime getDateCompletedTime()
	{
		return dateCompletedTime;
	}
	
	/**
     * Gets the date completed.
     * @return The completion date and time.
     */
	public Date getDateCompleted()
	{
		return  DateTime.toJava(this.getDateCompletedTime());
	}
	
	/**
     * Sets date completed when the user has completed work on the task.
     * @param value The date completed. 
     */
	void setDateCompletedTime(DateTime value)
	{
		// With no start date, any completed date is accepted; a completed date equal to the start
		// is allowed.
		if (DateTime.op_Inequality(this.startDateTime, DateTime.MinValue) && DateTime.op_LessThan(value, this.startDateTime))
        {
            throw new ArgumentException("The date completed should be greater than the start date.");
        }
        value.CloneTo(this.dateCompletedTime);
	}
	
	/**
     * Sets date completed when the user has completed work on the task.
     * 
     * @param value The date completed.
     */
	public void setDateCompleted(Date value)
	{
		this.setDateCompletedTime(DateTime.fromJava(value));
	}
	
	/**
     * Gets a time the Task was last updated by the assigned owner.
     * 
     * @return A time the Task was last updated by the assigned owner.
     */
	DateTime getLastUpdateTime()
	{
		return lastUpdateTime;
	}
	
	/**
     * Gets a time the Task was last updated by the assigned owner.
     * @return A time the Task was last updated by the assigned owner.
     */
	public Date getLastUpdate()
	{ 
		return DateTime.toJava(this.getLastUpdateTime());
	}
	
	/**
     * Sets a time the Task was last updated by the assigned owner.
     * @param value A time the Task was last updated by the assigned owner.
     */
	void setLastUpdateTime(DateTime value)
	{
		value.CloneTo(this.lastUpdateTime);
	}
	
	/**
     * Sets a time the Task was last updated by the assigned owner.
     * 
     * @param value A time the Task was last updated by the assigned owner.
     */
	public void setLastUpdate(Date value)
	{
        this.setLastUpdateTime(DateTime.fromJava(value));
	}
	
	/**
     * Gets the recurrence pattern for the {@link MapiTask}.
     * 
     * @return The recurrence pattern for the {@link MapiTask}.
     */
	public MapiCalendarRecurrencePattern getRecurrence()
	{
		return recurrence;
	}
	
	/**
     * Sets the recurrence pattern for the {@link MapiTask}.
     * @param value The recurrence pattern for the {@link MapiTask}.
     */
	public void setRecurrence(MapiCalendarRecurrencePattern value) 
	{
		recurrence = value;
	}
	
	/**
     * Gets a value that specifies the type of changes made since the last time the Task was sent.
     * @return a value that specifies the type of changes made since the last time the Task was sent.
     */
	public int getHistory()
	{ 
		return history;
	}
	
	/**
     * Sets a value that specifies the type of changes made since the last time the Task was sent.
     * @param value a value that specifies the type of changes made since the last time the Task was sent.
     */
	public void setHistory(int value)
	{
		// Only values registered for MapiTaskHistory, 0 to 5, pass; anything else throws
		// InvalidEnumArgumentException.
		if (!Enum.isDefined(TypeUtils.getTypeInfo(MapiTaskHistory.class),value))
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
		history = value;
	}
	
	/**
     * Gets collection of owner and all assigners of the Task.
     * @return collection of owner and all assigners of the Task.
     */
	public MapiTaskUsers getUsers()
	{
		return users;
	}
	
	/**
     * Sets collection of owner and all assigners of the Task.
     * @param value collection of owner and all assigners of the Task.
     */
	public void setUsers(MapiTaskUsers value)
	{
		if(value == null) 
		{ 
			throw new ArgumentNullException("value"); 
		}
		users = value;
	}
	
	/**
     * Gets a current status of the Task.
     * 
     * @return A current status of the Task.
     */
	public int getStatus()
	{
		return status;
	}
	
	/**
     * Sets a current status of the Task.
     * 
     * @param value A current status of the Task.
     */
	public void setStatus(int value)
	{
		// Only values registered for MapiTaskStatus pass this check.
		if (!Enum.isDefined(TypeUtils.getTypeInfo(MapiTaskStatus.class),value)) 
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
		status = value;
	}
	
	/**
     * Gets a value that specifies the meaning of the data
     * 
     * @return the meaning of the data
     */
	public int getMode()
	{ 
		return mode;
	}
	
	/**
     * Sets a value that specifies the meaning of the data
     * 
     * @param value The meaning of the data
     */
	public void setMode(int value)
	{
		if (!Enum.isDefined(TypeUtils.getTypeInfo(MapiTaskMode.class), value))
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
		mode = value;
	}
	
	/**
     * Gets the state of the Task.
     * @return The state of the Task.
     */
	public int getState()
	{
		return state;
	}
	
	/**
     * Sets the state of the Task.
     * @param value The state of the Task.
     */
	public void setState(int value)
	{
		if (!Enum.isDefined(TypeUtils.getTypeInfo(MapiTaskState.class),value))
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
		state = value;
	}
	
	/**
     * Gets a value that specifies the acceptance state of an Task assignment.
     * @return the acceptance state of an Task assignment.
     */
	public int getAcceptanceState()
	{
		return acceptanceState;
	}
	
	/**
     * Sets a value that specifies the acceptance state of an Task assignment.
     * @param value the acceptance state of an Task assignment.
     */
	public void setAcceptanceState(int value)
	{
		if (!Enum.isDefined(TypeUtils.getTypeInfo(MapiTaskAcceptanceState.class),value))
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
		acceptanceState = value;
	}
	
	/**
     * Gets additional flags further describing the Task object.
     * @return additional flags further describing the Task object.
     */
	public int getFlags()
	{
		// Set by the constructors from the source message or VTodo data, or by the task converter.
		return flags;
	}

	void setFlags(int value)
	{
		flags = value;
	}
	
	/**
     * Gets a time output by default by the user interface to remind the intended recipient of the Task.
     * @return A time output by default by the user interface to remind the intended recipient of the Task.
     */
	DateTime getReminderDateTime()
	{
		return reminderDateTime;
	}
	
	/**
     * Gets a time output by default by the user interface to remind the intended recipient of the Task.
     * @return A time output by default by the user interface to remind the intended recipient of the Task.
     */
	public Date getReminderTime()
	{
		return DateTime.toJava(this.getReminderDateTime());
	}
	
	/**
     * Sets a time output by default by the user interface to remind the intended recipient of the Task.
     * @param value A time output by default by the user interface to remind the intended recipient of the Task.
     */
	void setReminderDateTime(DateTime value)
	{
		value.CloneTo(this.reminderDateTime);
	}
	
	/**
     * Sets a time output by default by the user interface to remind the intended recipient of the Task.
     * @param value A time output by default by the user interface to remind the intended recipient of the Task.
     */
	public void setReminderTime(Date value)
	{
		this.setReminderDateTime(DateTime.fromJava(value));
	}
	
	/**
     * Gets a Boolean that specifies whether the user interface will remind the user when the time has reached the time 
     * specified.
     * 
     * @return <b>true</b> if a reminder is set; otherwise, <b>false</b>.
     */
	public boolean getReminderSet()
	{
		return reminderSet;
	}
	
	/**
     * Sets a Boolean that specifies whether the user interface will remind the user when the time has reached the time
     * specified.
     * 
     * @param value <b>true</b> if a reminder is set; otherwise, <b>false</b>.
     */
	public void setReminderSet(boolean value)
	{
		reminderSet = value;
	}
	
	/**
     * Gets the reminder file parameter.
     * @return the reminder file parameter.
     */
	public String getReminderFileParameter()
	{
		return reminderFileParameter;
	}
	
	/**
     * Sets the reminder file parameter.
     * @param value the reminder file parameter.
     */
	public void setReminderFileParameter(String value)
	{
		reminderFileParameter = value;
	}
	
	/**
	 * Gets the type of the body: 0 plain text, 1 HTML, 2 RTF.
	 * @return the type of the body.
	 */
	public int getBodyType()
	{
		return bodyType;
	}
	
	/**
	 * Gets the HTML body.
	 * @return the body when it is HTML; otherwise null.
	 */
	public String getBodyHtml()
	{
		return bodyType == 1 ? body : null;
	}
	
	/**
	 * Sets the body together with its type: 0 plain text, 1 HTML, 2 RTF.
	 * @param value The body.
	 * @param bodyType The type of the body.
	 */
	public void setBodyContent(String value, int bodyType)
	{
		this.body = value;
		this.bodyType = bodyType;
	}
	
	/**
	 * Gets the categories of the task.
	 * @return the categories, or null when none are set.
	 */
	public String[] getCategories()
	{
		return categories;
	}
	
	/**
	 * Sets the categories of the task.
	 * @param value the categories.
	 */
	public void setCategories(String[] value)
	{
		categories = value;
	}
	
	/**
	 * Gets the priority of the task, one of the {@link MapiTaskPriority} values.
	 * @return the priority.
	 */
	public int getPriority()
	{
		return priority;
	}
	
	/**
	 * Sets the priority of the task, one of the {@link MapiTaskPriority} values.
	 * @param value the priority.
	 */
	public void setPriority(int value)
	{
		priority = value;
	}
	
	/**
	 * Sets the message flags written with the task.
	 * @param flags the message flags.
	 */
	void setMessageFlags(long flags)
	{
		messageFlags = flags;
	}
	
	/**
     * Gets the attachments.
     * @return the attachments.
     */
	public MapiAttachmentCollection getAttachments()
	{
		return attachments;
	}
    
	/**
	 * Only save format 0 is supported. The stream is checked before the message is built, so a
	 * read-only stream fails without doing the conversion.
	 */
	void writeTo(Stream stream, int saveFormat) 
	{
		if(stream == null) throw new ArgumentNullException("stream");
		if(!stream.canWrite()) throw new NotSupportedException("stream does not support writing");
		
		switch(saveFormat)
		{
			case 0:
				toMessage().saveToStream(stream);
				break;
				
			default:
				throw new NotSupportedException("the specified save format is not supported");
		}
	}
	
	/**
     * Saves to the specified Stream.
     * 
     * @param stream Output stream.
     * @param saveFormat Save format.
     */
	public void save(OutputStream stream, final int saveFormat)
	{
		// The Java stream is wrapped by the callback and the actual writing is left to writeTo, so
		// the same format rules apply.
		AsyncWriter.run(new StreamWriteCallback(stream) 
		{
			@Override
			public void write(Stream writerStream)
			{
				MapiTask.this.writeTo(writerStream, saveFormat);
			}
		});
	}
	
	/**
     * Saves to a file.
     * 
     * @param filePath The file path.
     * @param saveFormat File format.
     */
	public void save(String filePath, int saveFormat) 
	{
		// The path is checked before the format, so an empty path fails even for an unsupported
		// format.
		if (StringArrayUtil.isNullOrEmpty(filePath)) throw new ArgumentException("filePath is null or empty string", "filePath");
		
		switch (saveFormat) 
		{
			case 0:
				toMessage().save(filePath);
				break;
				
			default:
				throw new NotSupportedException("the specified save format is not supported");
		}
	}

	/**
	 * Builds a new message on every call; a null subject or body is written as an empty string.
	 */
	MapiMessage toMessage() 
	{
		Guid propSetGuid = new Guid("00062003-0000-0000-C000-000000000046");
		Guid altPropSetGuid = new Guid("00062008-0000-0000-C000-000000000046");
		
		MapiMessage message = new MapiMessage(null, null, TypeUtils.coalesce(subject, StringArrayUtil.EMPTY), 
				TypeUtils.coalesce(body, StringArrayUtil.EMPTY), 1, false);
		
		// The class is written as a Unicode string, so a derived class read from a message is
		// kept.
		message.setProperty(MapiProperty.createMapiPropertyFromBytes(0x1A001F, CodePage.getUnicode().getBytes(messageClass)));
		if (bodyType != 0 && body != null)
		{
			message.setBodyContent(body, bodyType);
		}
		if (categories != null)
		{
			message.setCategories(categories);
		}
		if (messageFlags != 0)
		{
			message.setMessageFlags(messageFlags);
		}
		// Written as a fraction to mirror the read side; 45 percent becomes 0.45.
		message.setNamedPropertyData(5, BitConverter.fromDouble(percentComplete/(double)100), 0x8102L, propSetGuid);
		message.setNamedPropertyData(3, BitConverter.fromLong(actualEffort), 0x8110L, propSetGuid);
		message.setNamedPropertyData(3, BitConverter.fromLong(estimatedEffort), 0x8111L, propSetGuid);
        
        // Unset due, start and completed dates are left out, so reading the message back leaves
        // them unset.
        if (DateTime.op_Inequality(dueDateTime, DateTime.MinValue))
        {
            message.setNamedPropertyData(64,MapiProperty.createDateTimeProperty(0x00610040L,dueDateTime.Clone()).getData(), 0x8105L, propSetGuid);
        }
        
        if (DateTime.op_Inequality(startDateTime, DateTime.MinValue))
        {
            message.setNamedPropertyData(64,MapiProperty.createDateTimeProperty(0x00600040L, startDateTime.Clone()).getData(), 0x8104L, propSetGuid);
        }
        
        if (DateTime.op_Inequality(dateCompletedTime, DateTime.MinValue))
        {
            message.setNamedPropertyData(64,MapiProperty.createDateTimeProperty(0x00610040L,dateCompletedTime.Clone()).getData(), 0x810fL, propSetGuid);
        }
        
        // Unlike the other dates, last update is always written; an unset value is replaced by the
        // fixed date built from (1601,1,1,0,0,0,1).
        final DateTime lastUpdateTime = (DateTime.op_Equality(this.lastUpdateTime, DateTime.MinValue) ? new DateTime(1601,1,1,0,0,0,1) : this.lastUpdateTime.Clone());
		
		message.setNamedPropertyData(64,MapiProperty.createDateTimeProperty(0x00610040L, lastUpdateTime).getData(), 0x8115L, propSetGuid);
		message.setNamedPropertyData(3, BitConverter.fromLong(history), 0x811aL, propSetGuid);
        
        message.setNamedPropertyData(3, BitConverter.fromLong(status), 0x8101L, propSetGuid);
        message.setNamedPropertyData(3, BitConverter.fromLong(mode), 0x8518L, propSetGuid);
        message.setNamedPropertyData(3, BitConverter.fromLong(state), 0x8113L, propSetGuid);
        message.setNamedPropertyData(3, BitConverter.fromLong(acceptanceState), 0x812AL, propSetGuid);
        
        // The reminder properties use the second property set GUID, not the task one.
        message.setNamedPropertyData(11, reminderSet ? BitConverter.fromLong(1L) : BitConverter.fromLong(0L), 0x8503L, altPropSetGuid);
        
        // An unset reminder time gets the same fixed 1601 replacement as last update.
        MapiProperty property = MapiProperty.createDateTimeProperty(0x00610040L,(DateTime.op_Equality(reminderDateTime, DateTime.MinValue) ? new DateTime(1601,1,1,0,0,0,1) : reminderDateTime.Clone()));
        
        // The same reminder time is written under two named properties; only 0x8502 is read back
        // by the message constructor.
        message.setNamedPropertyData(64, property.getData(), 0x8502L, altPropSetGuid);
        message.setNamedPropertyData(64, property.getData(), 0x8560L, altPropSetGuid);
        // This property is always written as 0 regardless of task state.
        message.setNamedPropertyData(3, BitConverter.fromLong(0), 0x8501L, altPropSetGuid);
        
        // The file parameter and its two companion booleans are written only when the parameter is
        // non-empty; the constructor reads back only the string.
        if (!StringArrayUtil.isNullOrEmpty(reminderFileParameter))
        {
        	message.setNamedPropertyData(11, BitConverter.fromLong(1), 0x851EL, altPropSetGuid);
        	message.setNamedPropertyData(11, BitConverter.fromLong(1), 0x851CL, altPropSetGuid);
        	message.setNamedPropertyData(31, CodePage.getUnicode().getBytes(reminderFileParameter), 0x851FL, altPropSetGuid);
        }
        
        // All seven flag properties are always written, so a cleared flag is stored as an explicit
        // 0.
        writeFlags(message);

        if (users != null)
        {
            users.writeToMessage(message);
        }

        // The pattern is serialized against the task's start and due dates; a null result leaves
        // the recurrence property out.
        if (recurrence != null)
        {
            byte[] recurrenceData = RecurrencePatternConverter.toRecurrenceBytes(recurrence, startDateTime.Clone(), dueDateTime.Clone());
            if (recurrenceData != null)
            {
	            message.setNamedPropertyData(258,recurrenceData, 0x8116L, propSetGuid);
            }
        }
		
        // Attachments with null or empty data are skipped, matching the message constructor.
        for(MapiAttachment attachment : (Iterable<MapiAttachment>)attachments)
        {
            if (attachment.getBinaryData() != null && Array.boxing(attachment.getBinaryData()).getLength() > 0)
            {
            	message.getAttachments().add(attachment.getLongFileName(), attachment.getBinaryData());
            }
        }
		
		return message;
	}
	
	/**
	 * Each flag property that is missing or null counts as false, and every true property sets its
	 * own bit in the result.
	 */
	private int readFlags(MapiMessage message)
    {
        int result = 0;

        if (TypeUtils.coalesce(message.getPropertyBoolean(message.resolveNamedPropertyTag(0x811C)), Boolean.valueOf(false)))
        {
            result |= MapiTaskFlags.Complete;
        }

        if (TypeUtils.coalesce(message.getPropertyBoolean(message.resolveNamedPropertyTag(0x8108)), Boolean.valueOf(false)))
        {
            result |= MapiTaskFlags.Accepted;
        }

        if (TypeUtils.coalesce(message.getPropertyBoolean(message.resolveNamedPropertyTag(0x811B)), Boolean.valueOf(false)))
        {
            result |= MapiTaskFlags.Updates;
        }

        if (TypeUtils.coalesce(message.getPropertyBoolean(message.resolveNamedPropertyTag(0x8126)), Boolean.valueOf(false)))
        {
            result |= MapiTaskFlags.Recurring;
        }

        if (TypeUtils.coalesce(message.getPropertyBoolean(message.resolveNamedPropertyTag(0x8119)), Boolean.valueOf(false)))
        {
            result |= MapiTaskFlags.StatusOnComplete;
        }

        if (TypeUtils.coalesce(message.getPropertyBoolean(message.resolveNamedPropertyTag(0x8109)), Boolean.valueOf(false)))
        {
            result |= MapiTaskFlags.DeadOccurrence;
        }

        if (TypeUtils.coalesce(message.getPropertyBoolean(message.resolveNamedPropertyTag(0x8107)), Boolean.valueOf(false)))
        {
            result |= MapiTaskFlags.ResetReminder;
        }

        return result;
    }
	
	/**
	 * Writes one boolean per flag bit; the tags here must match those read in readFlags for a
	 * round trip to keep the flags.
	 */
	private void writeFlags(MapiMessage message) 
	{
		Guid propSetGuid = new Guid("00062003-0000-0000-C000-000000000046");
		
		message.setNamedPropertyData(11,(flags & MapiTaskFlags.Complete) == MapiTaskFlags.Complete ? BitConverter.fromLong(1L) : BitConverter.fromLong(0L), 0x811CL, propSetGuid);
        message.setNamedPropertyData(11,(flags & MapiTaskFlags.Accepted) == MapiTaskFlags.Accepted ? BitConverter.fromLong(1L) : BitConverter.fromLong(0L), 0x8108L, propSetGuid);
        message.setNamedPropertyData(11,(flags & MapiTaskFlags.Updates) == MapiTaskFlags.Updates ? BitConverter.fromLong(1L) : BitConverter.fromLong(0L), 0x811BL, propSetGuid);
        message.setNamedPropertyData(11,(flags & MapiTaskFlags.Recurring) == MapiTaskFlags.Recurring ? BitConverter.fromLong(1L) : BitConverter.fromLong(0L), 0x8126L, propSetGuid);
        message.setNamedPropertyData(11,(flags & MapiTaskFlags.StatusOnComplete) == MapiTaskFlags.StatusOnComplete ? BitConverter.fromLong(1L) : BitConverter.fromLong(0L), 0x8119L, propSetGuid);
        message.setNamedPropertyData(11,(flags & MapiTaskFlags.DeadOccurrence) == MapiTaskFlags.DeadOccurrence ? BitConverter.fromLong(1L) : BitConverter.fromLong(0L), 0x8109L, propSetGuid);
        message.setNamedPropertyData(11,(flags & MapiTaskFlags.ResetReminder) == MapiTaskFlags.ResetReminder ? BitConverter.fromLong(1L) : BitConverter.fromLong(0L), 0x8107L, propSetGuid);
	}
	
	/**
     * Deserializes iCalendar VTodo data from the specified file.
     * 
     * @param filePath The path to the input VTodo file.
     * @return New instance of the {@link MapiTask} class.
     */
	public static MapiTask fromVTodo(String filePath) 
	{
		// Fails early on an empty path or a missing file, before any stream is opened.
		if(StringArrayUtil.isNullOrEmpty(filePath)) throw new ArgumentException("filePath is not specified");
        if(!FileUtils.exists(filePath)) throw new FileNotFoundException("The specified file does not exist", filePath);
		
		// The stream is disposed in the finally block even when parsing throws.
		FileStream stream = new FileStream(filePath, 3, 1);
		
		try
		{
			return readVTodo(stream);
		}
		finally
		{
			if(stream != null) 
			{
				stream.dispose();
			}
		}
	}
	
	/**
     * Deserializes iCalendar VTodo data from the specified Stream.
     * 
     * @param stream The input stream.
     * @return New instance of the {@link MapiTask} class.
     */
	public static MapiTask fromVTodo(InputStream stream)
	{
		return readVTodo(Stream.fromJava(stream));
	}
	
	/**
	 * Checks that the stream is readable before loading the calendar.
	 */
	static MapiTask readVTodo(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		if (!stream.canRead())
		{
			throw new NotSupportedException("stream does not support reading");
		}
				
		CalendarObject calendar = CalendarObject.load(stream);
		return new MapiTask(calendar);
	}
	
	/**
	 * Builds a task from the first VTODO component of a loaded calendar; values not present in the
	 * component keep their defaults.
	 */
	private MapiTask(CalendarObject calendarObject)
	{
		this();
		
		// A calendar without a VTODO component throws InvalidOperationException.
		TodoComponent todo = (TodoComponent) calendarObject.getComponent("VTODO");
		if (todo == null) throw new InvalidOperationException("Source does not contains VTodo component.");
		
        if (todo.getPercentComplete() != null)
        {
            // Goes through the setter, so a value outside 0 to 100 throws and 100 sets status 2.
            this.setPercentComplete(todo.getPercentComplete().getPercentComplete());
        }
        if (todo.getDtStart() != null && todo.getDtStart().getParsedValue() != null)
        {
        	todo.getDtStart().getParsedValue().getDateTime().CloneTo(this.startDateTime);
        }
        if (todo.getDue() != null && todo.getDue().getParsedValue() != null)
        {
        	todo.getDue().getParsedValue().getDateTime().CloneTo(this.dueDateTime);
        }
        else if (todo.getDuration() != null && todo.getDuration().getDuration() != null && DateTime.op_Inequality(this.startDateTime, DateTime.MinValue))
        {
        	todo.getDuration().getDuration().addTo(this.startDateTime.Clone()).CloneTo(this.dueDateTime);
        }
        if (todo.getCompleted() != null && todo.getCompleted().getParsedValue() != null)
        {
        	todo.getCompleted().getParsedValue().getDateTime().CloneTo(this.dateCompletedTime);
        }
        
        // Estimated effort is the span from start to due in minutes, with partial minutes cut off;
        // for example 09:00 to 11:30 gives 150.
        if (DateTime.op_Inequality(this.getDueDateTime(), DateTime.MinValue) && DateTime.op_Inequality(this.getStartDateTime(), DateTime.MinValue))
        {
        	this.estimatedEffort = (int)this.getDueDateTime().subtract(this.getStartDateTime().Clone()).Clone().getTotalMinutes();
        }
        // Integer arithmetic; for example 150 minutes at 40 percent gives 60. With no start or due
        // date it stays 0.
        this.actualEffort = this.estimatedEffort * this.percentComplete / 100;

        if (todo.getLastModified() != null && todo.getLastModified().getParsedValue() != null)
        {
        	todo.getLastModified().getParsedValue().getDateTime().CloneTo(this.lastUpdateTime);
        }

        byte[] recurrenceData = RecurrencePatternConverter.getRecurrenceBytes(todo);
        if (recurrenceData != null)
        {
            this.recurrence = RecurrencePatternConverter.parseRecurrencePattern(recurrenceData);
        }

        if (todo.getOrganizer() != null)
        {
        	CalendarParameter commonName = todo.getOrganizer().getParameter("CN");
        	if (commonName != null)
        	{
                this.users.getAssigner().setDisplayName(commonName.getValue());
        	}
            // Removes "mailto:" so only the address is stored.
            this.users.getAssigner().setEmailAddress(StringArrayUtil.replace(todo.getOrganizer().getValue(), "mailto:", StringArrayUtil.EMPTY));
        }

        Iterable iterable = todo.getProperties("ATTENDEE");
        if (iterable != null)
        {
            for (AttendeeProperty attendee : (Iterable<AttendeeProperty>)iterable)
            {
                // Every attendee is added with role 1.
                int role = 1;
                String attendeeName = StringArrayUtil.EMPTY;
                
                CalendarParameter commonName = attendee.getParameter("CN");
                if (commonName != null)
                {
                    attendeeName = commonName.getValue();
                }
                String attendeeEmail = StringArrayUtil.replace(attendee.getValue(), "mailto:", StringArrayUtil.EMPTY);
                
                // When CN is missing or empty, the email address is used as the display name.
                this.users.getAttendees().add(attendeeEmail, 
                		StringArrayUtil.isNullOrEmpty(attendeeName) ? attendeeEmail : attendeeName,
                		role);
            }
        }

        if (todo.getStatus() != null)
        {
        	// Written to the field directly, so it replaces status 2 set by a 100 percent value,
        	// and a STATUS not listed in statusNames becomes 0.
        	this.status = mapStatus(todo.getStatus());
        }

        // Must run after the recurrence is parsed, because calcFlags sets Recurring only when a
        // pattern is present.
        this.flags = calcFlags(todo);

        if (todo.getSummary() != null)
        {
        	this.subject = todo.getSummary().getValue();
        }
        
        if (todo.getDescription() != null)
        {
        	this.body = todo.getDescription().getValue();
        }
    }
    
	/**
	 * Only the Complete and Recurring bits can be derived from VTODO data; all other flags stay
	 * cleared.
	 */
	private int calcFlags(TodoComponent todo)
	{
		int result = 0;
		
		// Complete is set only when STATUS maps to 2, i.e. COMPLETED.
		if (todo.getStatus() != null && mapStatus(todo.getStatus()) == 2)
		{
			result |= com.aspose.email.MapiTaskFlags.Complete;
		}
		
		if (recurrence != null)
		{
			result |= com.aspose.email.MapiTaskFlags.Recurring;
		}
		
		return result;
	}

	/**
	 * Builds a calendar with one VTODO for this task: the assigner as ORGANIZER, the attendees,
	 * body, subject, status, percent complete and the start and due dates in the local zone.
	 * A missing method gives PUBLISH.
	 */
	CalendarObject buildCalendarObject(CalendarMethod method)
	{
		CalendarContext calendarProperties = new CalendarContext();
		calendarProperties.add(method == null ? CalendarMethod.PUBLISH : method);
		calendarProperties.add(new ProdIdProperty("-//MapiTask//EN"));
		calendarProperties.add(VersionProperty.DEFAULT);

		CalendarContext todoProperties = new CalendarContext();
		MapiElectronicAddress assigner = this.users == null ? null : this.users.getAssigner();
		if (assigner != null && !StringArrayUtil.isNullOrEmpty(assigner.getEmailAddress()))
		{
			AddressAttributes attributes = new AddressAttributes();
			attributes.add(new VCardCommonName(StringArrayUtil.isNullOrEmpty(assigner.getDisplayName()) ? assigner.getEmailAddress() : assigner.getDisplayName()));
			todoProperties.add(new DistributionListAddress(attributes, "mailto:" + assigner.getEmailAddress()));
		}

		if (this.users != null && this.users.getAttendees() != null)
		{
			for (MapiRecipient attendee : this.users.getAttendees())
			{
				AddressAttributes attributes = new AddressAttributes();
				attributes.add(RsvpBoolean.TRUE);
				attributes.add(new VCardCommonName(StringArrayUtil.isNullOrEmpty(attendee.getDisplayName()) ? attendee.getEmailAddress() : attendee.getDisplayName()));
				todoProperties.add(new AttendeeProperty(attributes, "mailto:" + attendee.getEmailAddress()));
			}
		}

		todoProperties.add(new DescriptionProperty(new AddressAttributes(), getBody()));
		todoProperties.add(new SummaryRecord(getSubject()));
		todoProperties.add(new UidProperty(java.util.UUID.randomUUID().toString()));
		todoProperties.add(ClassProperty.DEFAULT);
		todoProperties.add(new DtStampProperty(DateTime.getNow().Clone()));

		// The inverse of mapStatus: 1 IN-PROCESS, 2 COMPLETED, 3 NEEDS-ACTION, 4 CANCELLED.
		switch (getStatus())
		{
			case 1:
				todoProperties.add(new StatusProperty("IN-PROCESS"));
				break;
			case 2:
				todoProperties.add(new StatusProperty("COMPLETED"));
				break;
			case 3:
				todoProperties.add(StatusProperty.NEEDS_ACTION);
				break;
			case 4:
				todoProperties.add(StatusProperty.CANCELLED);
				break;
		}

		todoProperties.add(new PercentCompleteProperty(getPercentComplete()));

		String zoneId = TimeZoneRegistry.getLocalZone().getTimeZoneId();
		if (DateTime.op_Inequality(getStartDateTime(), DateTime.MinValue))
		{
			DtStartProperty start = new DtStartProperty(new TimeZoneRef(zoneId));
			start.setDateTime((getStartDateTime().getKind() != DateTimeKind.Local ? getStartDateTime().toLocalTime() : getStartDateTime()).Clone());
			start.getParameters().add(new TimeZoneIdParameter(zoneId));
			todoProperties.add(start);
		}

		if (DateTime.op_Inequality(getDueDateTime(), DateTime.MinValue))
		{
			DueProperty due = new DueProperty(new TimeZoneRef(zoneId));
			due.setDateTime((getDueDateTime().getKind() != DateTimeKind.Local ? getDueDateTime().toLocalTime() : getDueDateTime()).Clone());
			due.getParameters().add(new TimeZoneIdParameter(zoneId));
			todoProperties.add(due);
		}

		CalendarComponentList components = new CalendarComponentList();
		components.add(new TodoComponent(todoProperties));
		return new CalendarObject(calendarProperties, components);
	}

	// Maps an iCalendar STATUS value to a task status value.
	private int mapStatus(StatusProperty statusProperty)
        
    {        
        // IN-PROCESS, COMPLETED, NEEDS-ACTION and CANCELLED map to 1, 2, 3 and 4; any other value
        // maps to 0.
        switch (statusNames.indexOf(statusProperty.getValue()))
        {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;

            default:
                return 0;
        }
    }
}
