package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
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
import java.util.Date;

/**
 * 
 * <p>Represents a task in Outlook.</p>
 */
public class MapiTask extends MapiMessageItemBase
{
	private static final String messageClass = ResourceStringReader.decodeString(new byte[]{});

	private int percentComplete;
	private int actualEffort;
	private int estimatedEffort;
	private DateTime dueDate = new DateTime();
	private DateTime __startDate = new DateTime();
	private DateTime dateCompleted = new DateTime();
	private DateTime lastUpdate = new DateTime();
	private MapiCalendarRecurrencePattern recurrence;
	private int history;
	private MapiTaskUsers users;
	private int status;
	private int mode;
	private int taskState = 1;
	private int acceptanceState;
	private boolean reminderSet;
	private DateTime reminderDateTime = new DateTime();
	private String __reminderFileParameter;
	private int taskPriority;
	private int flags;

	/**
	 * Creates a new MapiTask.
	 * 
	 */
	public MapiTask()
	{
		setLongProperty(873267203L, 265849L);
		users = new MapiTaskUsers();
		// Automatically set the message class for the user.
		setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
		if (LicenseChecker.isLicensed())
			Metered.recordTransaction();
	}

	/**
	 * Creates a new MapiTask with the specified subject, body, start date and due date.
	 * 
	 * @param subject The {@code Subject} of the task.
	 * @param body The {@code Body} of the task.
	 * @param startDate The {@code StartDate} of the task.
	 * @param dueDate The {@code DueDate} of the task.
	 */
	public MapiTask(String subject, String body, Date startDate, Date dueDate)
	{
		this(subject, body, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}
	MapiTask(String subject, String body, DateTime startDate, DateTime dueDate)
	{
		this();
		setSubject(subject);
		setBody(body);
		startDate.CloneTo(this.__startDate);
		dueDate.CloneTo(this.dueDate);
	}

	/**
	 * Creates a MapiTask based on the properties of a MapiMessage. This constructor is used internally.
	 * 
	 * @param msg A MapiMessage that represents a task in Outlook.
	 */
	MapiTask(MapiMessage msg)
	{
		super(msg == null ? null : msg.getProperties());

		ArgumentGuard.requireNonNull(msg, ResourceStringReader.decodeString(new byte[]{}));
		if (!StringHelper.startsWith(msg.getMessageClass(), messageClass, (short) 5)
			&& !StringHelper.areEqual(msg.getMessageClass(), messageClass, (short) 5))
		{
			String formatted = StringHelper.format(
				ResourceStringReader.decodeString(new byte[]{}),
				new Object[] { messageClass });
			throw new ArgumentException(formatted, ResourceStringReader.decodeString(new byte[]{}));
		}

		setNamedPropertyMapping(msg.getNamedPropertyMapping());
		byte[] percentData = msg.tryGetPropertyData(msg.getNamedPropertyTag(33026));
		setPercentComplete(percentData != null ? (int)Math.round(BitConverter.toDouble(percentData, 0) * 100) : 0);
		{
			int[] temp_out_param = new int[] { actualEffort };
			msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33040), temp_out_param);
			actualEffort = temp_out_param[0];
		}
		{
			int[] temp_out_param2 = new int[] { estimatedEffort };
			msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33041), temp_out_param2);
			estimatedEffort = temp_out_param2[0];
		}
		{
			DateTime[] temp_out_param3 = new DateTime[] { dueDate };
			msg.tryReadDateTime(msg.getNamedPropertyTag(33029), temp_out_param3);
			temp_out_param3[0].CloneTo(dueDate);
		}
		{
			DateTime[] temp_out_param4 = new DateTime[] { __startDate };
			msg.tryReadDateTime(msg.getNamedPropertyTag(33028), temp_out_param4);
			temp_out_param4[0].CloneTo(__startDate);
		}
		{
			DateTime[] temp_out_param5 = new DateTime[] { dateCompleted };
			msg.tryReadDateTime(msg.getNamedPropertyTag(33039), temp_out_param5);
			temp_out_param5[0].CloneTo(dateCompleted);
		}
		{
			DateTime[] temp_out_param6 = new DateTime[] { lastUpdate };
			msg.tryReadDateTime(msg.getNamedPropertyTag(33045), temp_out_param6);
			temp_out_param6[0].CloneTo(lastUpdate);
		}
		byte[] recurrenceBytes = msg.tryGetPropertyData(msg.getNamedPropertyTag(33046));
		if (recurrenceBytes != null)
			recurrence = MapiCalendarRecurrencePatternFactory.fromBytes(recurrenceBytes);
		{
			int[] temp_out_param7 = new int[] { history };
			msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33050), temp_out_param7);
			history = temp_out_param7[0];
		}
		users = new MapiTaskUsers(msg);
		{
			int[] temp_out_param8 = new int[] { status };
			msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33025), temp_out_param8);
			status = temp_out_param8[0];
		}
		{
			int[] temp_out_param9 = new int[] { mode };
			msg.tryGetPropertyInt32(msg.getNamedPropertyTag(34072), temp_out_param9);
			mode = temp_out_param9[0];
		}
		{
			int[] temp_out_param10 = new int[] { taskState };
			msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33043), temp_out_param10);
			taskState = temp_out_param10[0];
		}
		{
			int[] temp_out_param11 = new int[] { acceptanceState };
			msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33066), temp_out_param11);
			acceptanceState = temp_out_param11[0];
		}
		Boolean __tempreminderSet = msg.getPropertyBoolean(msg.getNamedPropertyTag(34051));
		reminderSet = __tempreminderSet == null ? false : (boolean)__tempreminderSet;
		{
			DateTime[] temp_out_param12 = new DateTime[] { reminderDateTime };
			msg.tryReadDateTime(msg.getNamedPropertyTag(34050), temp_out_param12);
			temp_out_param12[0].CloneTo(reminderDateTime);
		}
		{
			String[] temp_out_param13 = new String[] { __reminderFileParameter };
			msg.tryGetPropertyString(msg.getNamedPropertyTag(34079), temp_out_param13);
			__reminderFileParameter = temp_out_param13[0];
		}
		flags = extractFlags(msg);
		//copy attachments
		for (MapiAttachment attachment : msg.getAttachments())
			attachments.addMapiAttachment(attachment.copy());
		setItemId(msg.getItemId());
	}

	/**
	 * Gets the percent complete of the task.
	 * 
	 * @return Return percent complete of a task.
	 * @apiNote The percent complete of a task, ranging from 0 to 100.
	 */
	public final int getPercentComplete()
	{
		return percentComplete;
	}

	/**
	 * Sets the percent complete of the task.  This value must be an integer from 0 to 100.
	 * 
	 * @param value The percent complete of a task, ranging from 0 to 100.
	 * @exception IllegalArgumentException Throws if  is negative or exceeds 100.
	 */
	public final void setPercentComplete(int value)
	{
		if (value < 0 || value > 100)
			throw new ArgumentException(
				ResourceStringReader.decodeString(new byte[]{}));

		if (value == 100)
			setStatus(2);
		percentComplete = value;
	}

	/**
	 * Gets the actual job time for the task.
	 * 
	 * @return Return actual job time for the task.
	 * @apiNote The actual job time.
	 */
	public final int getActualEffort()
	{
		return actualEffort;
	}

	/**
	 * Sets the actual job time for the task.
	 * 
	 * @param value The actual job time.
	 * @exception AsposeException Thrown if  is negative or too large.
	 */
	public final void setActualEffort(int value)
	{
		if (value < 0 || value >= 1525252319)
		{
			AsposeException error = new AsposeException(
				ResourceStringReader.decodeString(new byte[]{})
					+ value);
			error.setOwner(ResourceStringReader.decodeString(new byte[]{}));
			if (!error.report(ResourceStringReader.decodeString(new byte[]{}),
				ResourceStringReader.decodeString(new byte[]{})))
			{
				throw error;
			}
		}
		actualEffort = value;
	}

	/**
	 * Gets the full estimated job time for the task.
	 * 
	 * @return Return the full estimated job time for the task.
	 * @apiNote The full estimated job time.
	 */
	public final int getEstimatedEffort()
	{
		return estimatedEffort;
	}

	/**
	 * Specifies the full estimated job time for the task.
	 * 
	 * @param value The full estimated job time.
	 * @exception AsposeException Thrown if  is negative or too large.
	 */
	public final void setEstimatedEffort(int value)
	{
		if (value < 0 || value >= 1525252319)
		{
			AsposeException error = new AsposeException(
				ResourceStringReader.decodeString(new byte[]{})
					+ value);
			error.setOwner(ResourceStringReader.decodeString(new byte[]{}));
			if (!error.report(ResourceStringReader.decodeString(new byte[]{}),
				ResourceStringReader.decodeString(new byte[]{})))
			{
				throw error;
			}
		}
		estimatedEffort = value;
	}

	/**
	 * Gets the due date of the task.
	 * 
	 * @return Return due date of the task.
	 * @apiNote The due date of the task.
	 */
	public final Date getDueDate()
	{
		return JavaDateConverter.toJavaDate(hasCompressedBody());
	}
	DateTime hasCompressedBody()
	{
		return dueDate;
	}

	/**
	 * Sets the due date of the task.
	 * 
	 * @param value The due date of the task.
	 */
	public final void setDueDate(Date value)
	{
		setDueDateTime(DateTime.fromJava(value));
	}
	void setDueDateTime(DateTime value)
	{
		value.CloneTo(dueDate);
	}

	/**
	 * Gets the start date of the task.
	 * 
	 * @return Return start date of the task.
	 * @apiNote The start date of the task.
	 */
	public final Date getStartDate()
	{
		return JavaDateConverter.toJavaDate(createDefaultNamedPropertyStorage());
	}
	DateTime createDefaultNamedPropertyStorage()
	{
		return __startDate;
	}

	/**
	 * Sets the start date of the task.
	 * 
	 * @param value The start date of the task.
	 */
	public final void setStartDate(Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}
	void setStartDateTime(DateTime value)
	{
		value.CloneTo(__startDate);
	}

	/**
	 * Gets the date when the task was completed.
	 * 
	 * @return Return date when the task was completed.
	 * @apiNote The date when the task was completed.
	 */
	public final Date getDateCompleted()
	{
		return JavaDateConverter.toJavaDate(getRtfBodyText());
	}
	DateTime getRtfBodyText()
	{
		return dateCompleted;
	}

	/**
	 * Sets the date when the task was completed.
	 * 
	 * @param value The date when the task was completed.
	 */
	public final void setDateCompleted(Date value)
	{
		setDateCompletedTime(DateTime.fromJava(value));
	}
	void setDateCompletedTime(DateTime value)
	{
		value.CloneTo(dateCompleted);
	}

	/**
	 * Gets a value that indicates when the Outlook Object Model object on which the action was performed was last modified.
	 * 
	 * @return Return the date and time after which the task was last updated.
	 * @apiNote Modification time.
	 */
	public final Date getLastUpdate()
	{
		return JavaDateConverter.toJavaDate(lastUpdateTime());
	}
	DateTime lastUpdateTime()
	{
		return lastUpdate;
	}

	/**
	 * Sets the date and time after which the task was last updated
	 * 
	 * @param value Modification time.
	 */
	public final void setLastUpdate(Date value)
	{
		setLastUpdateTime(DateTime.fromJava(value));
	}
	void setLastUpdateTime(DateTime value)
	{
		value.CloneTo(lastUpdate);
	}

	/**
	 * Specifies the recurrence pattern for a task.
	 * 
	 * @return Return the recurrence pattern for a task.
	 * @apiNote Represents the recurrence pattern for a task. The default value is null.
	 */
	public final MapiCalendarRecurrencePattern getRecurrence()
	{
		return recurrence;
	}

	/**
	 * Gets and sets the recurrence pattern for a task.
	 * 
	 * @param value Represents the recurrence pattern for a task. The default value is null.
	 */
	public final void setRecurrence(MapiCalendarRecurrencePattern value)
	{
		recurrence = value;
		if (recurrence != null)
		{
			flags |= 0x8; // Is Recurring
			syncRecurrenceDates();
		}
	}

	/**
	 * Gets response history of the task.
	 * 
	 * @return Return response history of a task.
	 * @apiNote Represents response history of a task.  Use a value in the <see }>MapiTaskHistory} enumeration to support choosing fields.</see>
	 */
	public final int getHistory()
	{
		return history;
	}

	/**
	 * Sets response history of the task.
	 * 
	 * @param value Represents response history of a task.  Use a value in the <see }>MapiTaskHistory} enumeration to support choosing fields.</see>
	 */
	public final void setHistory(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeHelper.typeOf(MapiTaskHistory.class), value))
			history = value;
		else
			throw new InvalidEnumArgumentException(
				ResourceStringReader.decodeString(new byte[]{}));
	}

	/**
	 * Represents the users related to the task.
	 * 
	 * @return Represents the users related to the task.
	 * @apiNote Represents the users related to the task.
	 */
	public final MapiTaskUsers getUsers()
	{
		return users;
	}

	/**
	 * Represents the users related to the task.
	 * 
	 * @param value Represents the users related to the task.
	 * @exception IllegalArgumentException Thrown if  is {@code null}.
	 */
	public final void setUsers(MapiTaskUsers value)
	{
		if (value != null)
			users = value;
		else
			throw new ArgumentNullException(
				ResourceStringReader.decodeString(new byte[]{}));
	}

	/**
	 * Gets the status of the task.
	 * 
	 * @return Return the status of the task.
	 * @apiNote Indicates the status of the task. Use a value in <see }>MapiTaskStatus} enumeration.</see>
	 */
	public final int getStatus()
	{
		return status;
	}

	/**
	 * Sets the status of task.
	 * 
	 * @param value Indicates the status of the task. Use a value in <see }>MapiTaskStatus} enumeration.</see>
	 */
	public final void setStatus(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeHelper.typeOf(MapiTaskStatus.class), value))
		{
			status = value;
			if (value == 2)
				flags |= 0x01; // Completed
		}
		else
			throw new InvalidEnumArgumentException(
				ResourceStringReader.decodeString(new byte[]{}));
	}

	/**
	 * Gets a value that represents the modes of the task.
	 * 
	 * @return Return a value that represents the modes of the task.
	 * @apiNote Indicates the Modes of the task. Use a value in <see }>MapiTaskMode} enumeration.</see>
	 */
	public final int getMode()
	{
		return mode;
	}

	/**
	 * Sets the Modes of the task.
	 * 
	 * @param value Indicates the Modes of the task. Use a value in <see }>MapiTaskMode} enumeration.</see>
	 */
	public final void setMode(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeHelper.typeOf(MapiTaskMode.class), value))
			mode = value;
		else
			throw new InvalidEnumArgumentException(
				ResourceStringReader.decodeString(new byte[]{}));
	}

	/**
	 * Gets the state (unassigned or accepted) of the task.
	 * 
	 * @return Return the state (unassigned or accepted) of the task.
	 * @apiNote Indicates the state (unassigned or accepted) of the task. Use a value in <see }>MapiTaskState} enumeration.</see>
	 */
	public final int getState()
	{
		return taskState;
	}

	/**
	 * Sets the state (unassigned or accepted) of the task.
	 * 
	 * @param value Indicates the state (unassigned or accepted) of the task. Use a value in <see }>MapiTaskState} enumeration.</see>
	 */
	public final void setState(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeHelper.typeOf(MapiTaskState.class), value))
			taskState = value;
		else
			throw new InvalidEnumArgumentException(
				ResourceStringReader.decodeString(new byte[]{}));
	}

	/**
	 * Gets how important the task is.
	 * 
	 * @return Return how important the task is.
	 * @apiNote Indicates how important the task is. Use a value in <see }>MapiTaskPriority} enumeration.</see>
	 */
	public final int getPriority()
	{
		return taskPriority;
	}

	/**
	 * Sets the importance of the task.
	 * 
	 * @param value Indicates how important the task is. Use a value in <see }>MapiTaskPriority} enumeration.</see>
	 */
	public final void setPriority(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeHelper.typeOf(MapiTaskPriority.class), value))
			taskPriority = value;
		else
			throw new InvalidEnumArgumentException(
				ResourceStringReader.decodeString(new byte[]{}));
	}

	/**
	 * Gets a value indicating the acceptance state of the task.
	 * 
	 * @return Return a value indicating the acceptance state of the task.
	 * @apiNote Indicates the acceptance state of the task. Use a value in <see }>MapiTaskAcceptanceState} enumeration.</see>
	 */
	public final int getAcceptanceState()
	{
		return acceptanceState;
	}

	/**
	 * Sets a value indicating the acceptance state of the task.
	 * 
	 * @param value Indicates the acceptance state of the task. Use a value in <see }>MapiTaskAcceptanceState} enumeration.</see>
	 */
	public final void setAcceptanceState(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeHelper.typeOf(MapiTaskAcceptanceState.class), value))
			acceptanceState = value;
		else
			throw new InvalidEnumArgumentException(
				ResourceStringReader.decodeString(new byte[]{}));
	}

	/**
	 * Gets a flag that shows if the task is completed and whether it has a recurrence pattern.
	 * 
	 * @return Return a flag that shows if the task is completed and whether it has a recurrence pattern.
	 * @apiNote Returns a flag that shows if the task is completed and whether it has a recurrence pattern.
	 */
	public final int getFlags()
	{
		return flags;
	}
	final void setFlags(int value)
	{
		flags = value;
	}

	/**
	 * Gets and sets date and time when the task should trigger a reminder for the user.
	 * 
	 * @return Return date and time when the task should trigger a reminder for the user.
	 * @apiNote Get and sets date and time when the task should trigger a reminder for the user.
	 */
	public final Date getReminderTime()
	{
		return JavaDateConverter.toJavaDate(reminderDateTime());
	}
	DateTime reminderDateTime()
	{
		return reminderDateTime;
	}

	/**
	 * Gets and sets date and time when the task should trigger a reminder for the user.
	 * 
	 * @param value Get and sets date and time when the task should trigger a reminder for the user.
	 */
	public final void setReminderTime(Date value)
	{
		setReminderDateTime(DateTime.fromJava(value));
	}
	void setReminderDateTime(DateTime value)
	{
		value.CloneTo(reminderDateTime);
	}

	/**
	 * Gets and sets a value that determines whether a reminder on the recurrence appointment should be set or not.
	 * 
	 * @return Return a value that determines whether a reminder on the recurrence appointment should be set or not.
	 * @apiNote Get and sets a value that determines whether a reminder on the recurrence appointment should be set or not.
	 */
	public final boolean getReminderSet()
	{
		return reminderSet;
	}

	/**
	 * Gets and sets a value that determines whether a reminder on the recurrence appointment should be set or not.
	 * 
	 * @param value Get and sets a value that determines whether a reminder on the recurrence appointment should be set or not.
	 */
	public final void setReminderSet(boolean value)
	{
		reminderSet = value;
	}

	/**
	 * Gets and set the Windows PATH\FILENAME of the file played as a reminder.
	 * 
	 * @return Return the Windows PATH\FILENAME of the file played as a reminder.
	 * @apiNote Get and set the Windows PATH\FILENAME of the file played as a reminder.
	 */
	public final String getReminderFileParameter()
	{
		return __reminderFileParameter;
	}

	/**
	 * Gets and set the Windows PATH\FILENAME of the file played as a reminder.
	 * 
	 * @param value Get and set the Windows PATH\FILENAME of the file played as a reminder.
	 */
	public final void setReminderFileParameter(String value)
	{
		__reminderFileParameter = value;
	}

	/**
	 * Gets the underlying MapiMessage for the task.
	 * 
	 * @return Return the underlying MapiMessage for the task.
	 * @apiNote Returns the underlying <see }>MapiMessage} for the task.</see>
	 * 
	 */
	public final MapiMessage getUnderlyingMessage()
	{
		return toMapiMessage();
	}

	/**
	 * Exports a {@code   MapiTask} object to a stream.
	 * 
	 * @param stream The stream to which the Task is to be exported.
	 * @param saveFormat The file format.
	 * @exception NotSupportedException Thrown if the stream is not writable or  is not supported.
	 * @exception IllegalArgumentException Thrown if  is {@code null}.
	 */
	public final void save(OutputStream stream, int saveFormat)
	{
		com.aspose.email.internal.streams.StreamFlusher.execute(new com.aspose.email.internal.streams.OutputStreamCallback(stream)
		{
			@Override
			public void write(Stream stream)
			{
				writeToStream(stream, saveFormat);
			}
		});
	}
	void writeToStream(Stream stream, int saveFormat)
	{
		if (stream == null)
			throw new ArgumentNullException(
				ResourceStringReader.decodeString(new byte[]{}));
		if (!stream.canWrite())
			throw new NotSupportedException(
				ResourceStringReader.decodeString(new byte[]{}));

		switch (saveFormat)
		{
			case 0:
				toMapiMessage().writeMsg(stream);
				break;
			default:
				throw new NotSupportedException(
					ResourceStringReader.decodeString(new byte[]{}));
		}
	}

	/**
	 * Exports a MapiTask object to a file.
	 * 
	 * @param filePath The path to a file in which the Task is to be exported.
	 * @param saveFormat The file format.
	 * @exception NotSupportedException Thrown if  is not supported.
	 * @exception IllegalArgumentException Thrown if  is {@code null} or empty.
	 */
	public final void save(String filePath, int saveFormat)
	{
		if (StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentException(
				ResourceStringReader.decodeString(new byte[]{}),
				ResourceStringReader.decodeString(new byte[]{}));

		switch (saveFormat)
		{
			case 0:
				toMapiMessage().save(filePath);
				break;

			default:
				throw new NotSupportedException(
					ResourceStringReader.decodeString(new byte[]{}));
		}
	}

	/**
	 * Convert a MapiTask to a MapiMessage
	 * 
	 */
	@Override
	MapiMessage toMapiMessage()
	{
		MapiMessage message = super.toMapiMessage();

		message.setNamedPropertyData(5, BitConverter.getBytesDouble(percentComplete / 100.0), 33026L,
			ConstantTable.constantEleven.getValue());
		message.setNamedPropertyInt(actualEffort, 33040, ConstantTable.constantEleven.getValue());
		message.setNamedPropertyInt(estimatedEffort, 33041, ConstantTable.constantEleven.getValue());
		if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
			message.setNamedPropertyDateTime(dueDate.Clone(), 33029, ConstantTable.constantEleven.getValue());
		if (DateTime.op_Inequality(__startDate, DateTime.MinValue))
			message.setNamedPropertyDateTime(__startDate.Clone(), 33028, ConstantTable.constantEleven.getValue());
		if (DateTime.op_Inequality(dateCompleted, DateTime.MinValue))
			message.setNamedPropertyDateTime(dateCompleted.Clone(), 33039,
				ConstantTable.constantEleven.getValue());
		message.setNamedPropertyDateTime(
			DateTime.op_Equality(lastUpdate, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : lastUpdate
				.Clone(), 33045, ConstantTable.constantEleven
				.getValue());
		message.setNamedPropertyInt(history, 33050, ConstantTable.constantEleven.getValue());
		message.setNamedPropertyInt(status, 33025, ConstantTable.constantEleven.getValue());
		message.setNamedPropertyInt(mode, 34072, ConstantTable.constantOne.getValue());
		message.setNamedPropertyInt(taskState, 33043, ConstantTable.constantEleven.getValue());
		message.setNamedPropertyInt(acceptanceState, 33066, ConstantTable.constantEleven.getValue());
		message.setNamedPropertyBoolean(reminderSet, 34051, ConstantTable.constantOne.getValue());
		if (reminderSet)
		{
			DateTime time = reminderDateTime;
			if (DateTime.op_Equality(time, DateTime.MinValue))
				time = new DateTime(1601, 1, 1, 0, 0, 0, 1L);
			message.setNamedPropertyDateTime(time.Clone(), 34050, ConstantTable.constantOne.getValue());
			message.setNamedPropertyDateTime(time.Clone(), 34144, ConstantTable.constantOne.getValue());
			message.setNamedPropertyLong(0L, 34049, ConstantTable.constantOne.getValue());
			if (!StringHelper.isNullOrEmpty(__reminderFileParameter))
			{
				message.setNamedPropertyBoolean(true, 34078, ConstantTable.constantOne.getValue());
				message.setNamedPropertyBoolean(true, 34076, ConstantTable.constantOne.getValue());
				message.setNamedPropertyString(__reminderFileParameter, 34079, ConstantTable.constantOne.getValue());
			}
		}
		else
		{
			message.getProperties().remove(KnownPropertyList.REMINDER_TIME);
			message.getProperties().remove(KnownPropertyList.REMINDER_SIGNAL_TIME);
			message.getProperties().remove(KnownPropertyList.REMINDER_DELTA);
			message.getProperties().remove(KnownPropertyList.REMINDER_PLAY_SOUND);
			message.getProperties().remove(KnownPropertyList.REMINDER_OVERRIDE);
			message.getProperties().remove(KnownPropertyList.REMINDER_FILE_PARAMETER);
		}
		if (!message.getProperties().containsKey(235339779L))
			message.setLongProperty(235339779L, 1L);
		if (!message.getProperties().containsKey(806027522L))
		{
			// hash of the subject followed by the start ticks
			message.setBytes(806027522L,
				MapiHelper.concat(
					BitConverter.getBytesInt64((!StringHelper.isNullOrEmpty(getSubject())
					? StringHasher.create(0L, 0L).computeHash(getSubject())
					: 0L) & 0xffffffffL),
					BitConverter.getBytesInt64(createDefaultNamedPropertyStorage().getTicks())));
		}

		if (!message.getProperties().containsKey(805765184L))
			message.setDateTime(805765184L, DateTime.getNow().Clone());
		if (!message.getProperties().containsKey(805830720L))
			message.setDateTime(805830720L, DateTime.getNow().Clone());
		writeFlags(message);
		if (users != null)
			users.saveToMessage(message);
		if (recurrence != null)
		{
			DateTime startDateTime = getRecurrence().getStartDateTime();
			if (DateTime.op_Equality(startDateTime, DateTime.MinValue))
				startDateTime = createDefaultNamedPropertyStorage();
			DateTime endDateTime = getRecurrence().getEndDateTime();
			if (DateTime.op_Equality(endDateTime, DateTime.MinValue))
				endDateTime = hasCompressedBody();
			byte[] bs = MapiCalendarRecurrencePatternFactory.toBytes(getRecurrence(), startDateTime.Clone(), endDateTime.Clone(),
				DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(),
				null, false);
			if (bs != null)
				message.setNamedPropertyBytes(bs, 33046, ConstantTable.constantEleven.getValue());
		}
		//copy attachments
		for (MapiAttachment attachment : attachments)
			message.getAttachments().addMapiAttachment(attachment.copy());
		if (message.getAttachments().size() != 0)
		{
			message.setLongProperty(236650507L, 1L);
			message.setMessageFlags(message.getFlags() | 0x10L);
		}
		message.setLongProperty(236912651L, 1L);
		return message;
	}

	/**
	 * Extracts flags from message.
	 * 
	 * @param msg The Mapi message.
	 * @return flags.
	 */
	final int extractFlags(MapiMessage msg)
	{
		ArgumentGuard.requireNonNull(msg, ResourceStringReader.decodeString(new byte[]{}));
		int flags = 0x00;
		if (com.aspose.email.internal.types.TypeHelper.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(33052)),
			false)) // Completed
			flags |= 0x1;
		if (com.aspose.email.internal.types.TypeHelper.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(33032)),
			false))
			flags |= 0x2;
		if (com.aspose.email.internal.types.TypeHelper.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(33051)),
			false))
			flags |= 0x4;
		if (com.aspose.email.internal.types.TypeHelper.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(33062)),
			false)) // Recurring
			flags |= 0x8;
		if (com.aspose.email.internal.types.TypeHelper.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(33049)),
			false))
			flags |= 0x10;
		if (com.aspose.email.internal.types.TypeHelper.valueOrDefault(
			msg.getPropertyBoolean(msg.getNamedPropertyTag(33033)), false))
			flags |= 0x20;
		if (com.aspose.email.internal.types.TypeHelper.valueOrDefault(
			msg.getPropertyBoolean(msg.getNamedPropertyTag(33031)), false))
			flags |= 0x40;
		return flags;
	}
	private void writeFlags(MapiMessage msg)
	{
		EnvironmentInfo propertySet = new EnvironmentInfo(
			ResourceStringReader.decodeString(new byte[]{}));
		msg.setNamedPropertyBoolean((flags & 0x1) == 0x1, 33052, propertySet.getValue()); // Completed
		msg.setNamedPropertyBoolean((flags & 0x2) == 0x2, 33032, propertySet.getValue());
		msg.setNamedPropertyBoolean((flags & 0x4) == 0x4, 33051, propertySet.getValue());
		msg.setNamedPropertyBoolean((flags & 0x8) == 0x8, 33062, propertySet.getValue()); // Recurring
		msg.setNamedPropertyBoolean((flags & 0x10) == 0x10, 33049, propertySet.getValue());
		msg.setNamedPropertyBoolean((flags & 0x20) == 0x20, 33033, propertySet.getValue());
		msg.setNamedPropertyBoolean((flags & 0x40) == 0x40, 33031, propertySet.getValue());
	}
	private void syncRecurrenceDates()
	{
		validateRecurrence();
		TimeSpan span = DateTime.op_Subtraction(hasCompressedBody(), createDefaultNamedPropertyStorage()).Clone();
		if (recurrence == null)
			return;
		if (DateTime.op_Inequality(recurrence.getStartDateTime(), DateTime.MinValue))
		{
			DateTime start = recurrence.getStartDateTime().Clone();
			if (!isAfterDateCompleted(start.Clone()))
			{
				setStartDateTime(start.Clone());
				setDueDateTime(createDefaultNamedPropertyStorage().add(span.Clone()).Clone());
			}
		}
		else
		{
			MapiCalendarYearlyAndMonthlyRecurrencePattern patternYm =
				com.aspose.email.internal.types.TypeHelper.castAs(recurrence,
					MapiCalendarYearlyAndMonthlyRecurrencePattern.class);
			if (patternYm != null)
			{
				if (patternYm.getDay() > 0 && patternYm.getDay() < 31)
				{
					DateTime start =
						new DateTime(createDefaultNamedPropertyStorage().getYear(),
							createDefaultNamedPropertyStorage().getMonth(), (int)patternYm.getDay(),
							createDefaultNamedPropertyStorage().getHour(), createDefaultNamedPropertyStorage()
								.getMinute(), createDefaultNamedPropertyStorage().getSecond(), 1L);
					if (!isAfterDateCompleted(start.Clone()))
					{
						setStartDateTime(start.Clone());
						setDueDateTime(createDefaultNamedPropertyStorage().add(span.Clone()).Clone());
					}
				}
			}
			else
			{
				MapiCalendarWeeklyRecurrencePattern patternW =
					com.aspose.email.internal.types.TypeHelper.castAs(recurrence,
						MapiCalendarWeeklyRecurrencePattern.class);
				if (patternW == null)
					return;
				ParameterizedHeader rrule = patternW.getRecurrenceData();

				RecurrenceRule rr =
					RecurrenceRule.parse(StringHelper.format(
						ResourceStringReader.decodeString(new byte[]{}), new Object[] { rrule }));
				CalendarRecurrence cr = new CalendarRecurrence();
				cr.getRRules().add(rr);
				cr.setStartTime(new DateTime(createDefaultNamedPropertyStorage().getYear(),
					createDefaultNamedPropertyStorage().getMonth(), createDefaultNamedPropertyStorage().getDay()));

				DateCollection occurances;

				switch (patternW.getEndType())
				{
					case 8225:
						occurances = cr.generateOccurrencesFrom(patternW.getEndDateTime().Clone());
						break;

					case 8226:
						occurances =
							cr.generateNextOccurrences((int)patternW.getOccurrenceCount());
						break;

					case 8227:
						occurances = cr.generateNextOccurrences(1);
						break;

					default:
						occurances = cr.generateAllOccurrences();
						break;
				}
				if (occurances != null && occurances.size() > 0)
				{
					TimeSpan timeOfDay = createDefaultNamedPropertyStorage().getTimeOfDay().Clone();
					DateTime start = occurances.get_Item(0).add(timeOfDay.Clone()).Clone();
					if (!isAfterDateCompleted(start.Clone()))
					{
						setStartDateTime(start.Clone());
						setDueDateTime(createDefaultNamedPropertyStorage().add(span.Clone()).Clone());
					}
					return;
				}
			}
		}
	}
	private boolean isAfterDateCompleted(DateTime date)
	{
		return DateTime.op_Inequality(dateCompleted, DateTime.MinValue) && DateTime.op_GreaterThan(date, dateCompleted);
	}
	private void validateRecurrence()
	{
		if (recurrence != null)
		{
			if (recurrence.getEndType() == 8226
				&& recurrence.getOccurrenceCount() <= 0)
				throw new InvalidOperationException(
					ResourceStringReader.decodeString(new byte[]{}));
			if (recurrence.getEndType() == 8225
				&& DateTime.op_Equality(recurrence.getEndDateTime(), DateTime.MinValue))
				throw new InvalidOperationException(
					ResourceStringReader.decodeString(new byte[]{}));
		}
	}

    /**
     * 
     * <p>Creates  MapiTask from file.</p>
     */
	public static MapiTask fromVTodo(String filePath)
	{
		return fromVTodo(filePath, false);
	}

    /**
     * Creates a  MapiTask from file.
     * 
     */
	public static MapiTask fromVTodo(String filePath, boolean detectEncoding)
	{
		if (StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentException(
				ResourceStringReader.decodeString(new byte[]{}));
		if (!com.aspose.email.internal.io.FileOpener.exists(filePath))
			throw new FileNotFoundException(
				ResourceStringReader.decodeString(new byte[]{}),
				filePath);

		FileStream file = new FileStream(filePath, 3, 1);
		try
		{
			MapiTask message = readFromStream(file, detectEncoding);
			if (LicenseChecker.isLicensed())
				Metered.recordStreamBytes(file);
			return message;
		}
		finally
		{
			if (file != null)
				file.dispose();
		}
	}

    /**
     * 
     * <p>Creates  MapiTask from a stream.</p>
     */
	public static MapiTask fromVTodo(InputStream stream)
	{
		return readFromStream(Stream.fromJava(stream));
	}
	static MapiTask readFromStream(Stream inMemoryStream)
	{
		return readFromStream(inMemoryStream, false);
	}

    /**
     * Creates a  MapiTask from stream.
     * 
     */
	public static MapiTask fromVTodo(InputStream stream, boolean detectEncoding)
	{
		return readFromStream(Stream.fromJava(stream), detectEncoding);
	}
	static MapiTask readFromStream(Stream stream, boolean detectEncodingFromContent)
	{
		if (stream == null)
			throw new ArgumentNullException(
				ResourceStringReader.decodeString(new byte[]{}));
		if (!stream.canRead())
			throw new NotSupportedException(
				ResourceStringReader.decodeString(new byte[]{}));

		IcsReader writer = IcsReader.load(stream, detectEncodingFromContent);
		if (LicenseChecker.isLicensed())
			Metered.recordTransaction();
		TaskConverter updatedTask = new TaskConverter(writer);
		return updatedTask.getMapiTask();
	}

    /**
     * Builds ics calendar object.
     * 
     */
	final IcsReader buildCalendarObject(EncodingValue encoding)
	{
		PropertyList calHeaders = new PropertyList();

		calHeaders.add(encoding == null ? EncodingValue.ALGORITHM_2 : encoding);

		String headerValue = ResourceStringReader.decodeString(new byte[]{});
		calHeaders.add(new CalendarTextProperty(headerValue));

		calHeaders.add(DefaultCalendarProperty.EMPTY);

		// task headers
		PropertyList taskHeaders = new PropertyList();

		if (getUsers() != null && getUsers().getAssigner() != null)
		{
			HeaderCollection2 col = new HeaderCollection2();
			String name = getUsers().getAssigner().getEmailAddress();
			if (!StringHelper.isNullOrEmpty(getUsers().getAssigner().getDisplayName()))
				name = getUsers().getAssigner().getDisplayName();
			col.addHeader(new PathNode(name));
			taskHeaders.add(new AssignerProperty(col,
				StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] { getUsers()
					.getAssigner().getEmailAddress() })));
		}

		// attendees
		for (MapiRecipient attendee : getUsers().getAttendees())
		{
			HeaderCollection2 col = new HeaderCollection2();
			col.addHeader(ToggleOption.ENABLED);
			String name = attendee.getEmailAddress();
			if (!StringHelper.isNullOrEmpty(attendee.getDisplayName()))
				name = attendee.getDisplayName();
			col.addHeader(new PathNode(name));
			taskHeaders.add(new EncodedTextProperty(col, StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
				new Object[] { attendee.getEmailAddress() })));
		}

		HeaderCollection2 col2 = new HeaderCollection2();
		taskHeaders.add(new TypedStringProperty(col2, getBody()));

		taskHeaders.add(new TextProperty(getSubject()));

		taskHeaders.add(NamedValue2.DEFAULT_VALUE);
		taskHeaders.add(mapPriorityImportance());

		taskHeaders.add(new DateTimeStringParser(DateTime.getNow().Clone()));
		taskHeaders.add(new NamedConstant(EnumExtensions.toString(MapiTaskStatus.class, getStatus())));

		// categories
		if (getCategories() != null && getCategories().length > 0)
		{
			StringValueList categories = new StringValueList();
			for (String cat : getCategories())
				categories.add(cat);
			taskHeaders.add(new CategoriesProperty(categories));
		}

		// companies
		if (getCompanies() != null && getCompanies().length > 0)
		{
			StringValueList companies = new StringValueList();
			for (String comp : getCompanies())
				companies.add(comp);
			taskHeaders.add(new ObjectNode(companies));
		}

		// mileage
		if (!StringHelper.isNullOrEmpty(getMileage()))
			taskHeaders.add(new TaggedText(getMileage()));

		// billing
		if (!StringHelper.isNullOrEmpty(getBilling()))
			taskHeaders.add(new TextValueItem(getBilling()));

		// percent complete
		taskHeaders.add(new PercentCompleteProperty(getPercentComplete()));

		// attachments
		for (MapiAttachment attachment : getAttachments())
		{
			if (attachment.getBinaryData() != null)
			{
				String fileName = attachment.getLongFileName();
				if (fileName == null)
					fileName = attachment.getFileName();
				if (fileName == null)
					fileName = attachment.getDisplayName();
				EncodedAttachmentValue attachmentPart =
					new Attachment(new MemoryStream(attachment.getBinaryData()), fileName).createPart();
				if (attachmentPart != null)
					taskHeaders.add(attachmentPart);
			}
		}

		ContentType2 ContentType2 = new ContentType2(TimeZoneResolver.getDefaultZone());

		if (DateTime.op_Inequality(createDefaultNamedPropertyStorage(), DateTime.MinValue))
		{
			DateTime startDate =
				createDefaultNamedPropertyStorage().getKind() != 2L ? createDefaultNamedPropertyStorage()
					.toLocalTime() : createDefaultNamedPropertyStorage();
			TimeFormatter time = new TimeFormatter(ContentType2);
			time.setValue(new TimeStampedValue(startDate.Clone()));
			time.getParameters().add(new TextProperty2(TimeZoneResolver.getDefaultZone().getId()));
			taskHeaders.add(time);
		}

		if (DateTime.op_Inequality(hasCompressedBody(), DateTime.MinValue))
		{
			DateTime dueDate =
				hasCompressedBody().getKind() != 2L ?
					hasCompressedBody().toLocalTime() : hasCompressedBody();
			FlagHeader time = new FlagHeader(ContentType2);
			time.setValue(new TimeStampedValue(dueDate.Clone()));
			time.getParameters().add(new TextProperty2(TimeZoneResolver.getDefaultZone().getId()));
			taskHeaders.add(time);
		}

		if (recurrence != null)
		{
			ParameterizedHeader rrule = getRecurrence().getRecurrenceData();
			RecurrenceAdapter recurrenceProp = new RecurrenceAdapter(rrule);
			taskHeaders.add(recurrenceProp);
		}

		FreeBusyComponent taskComponent = new FreeBusyComponent(taskHeaders);
		EntryList2 items = new EntryList2();
		items.addItem(taskComponent);

		IcsReader vCal = new IcsReader(calHeaders, items);

		return vCal;
	}

	private PriorityValue mapPriorityImportance()
	{
		switch (getPriority())
		{
			case -1:
				return PriorityValue.FASTEST;

			case 0:
				return PriorityValue.NORMAL;

			case 1:
				return PriorityValue.BEST;

			default:
				return PriorityValue.NONE;
		}
	}
}
