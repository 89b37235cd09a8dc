package com.aspose.email;

import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/**
 * Represents an Exchange task.
 * 
 */
public final class ExchangeTask extends Task
{
	private int status = 0;
	private int totalWork;
	private DateTime completionDate = new DateTime();
	private String timezoneId;
	private int actualWork;
	private String mileage;
	private boolean bodyHtml;
	private String billingInformation;
	private StringCollection companies = new StringCollection();
	private RecurrencePattern recurrencePattern;
	private DateTime reminderDate = new DateTime();
	private String uniqueUri;

	/**
	 * Status of task.
	 * 
	 */
	public final int getStatus()
	{
		return status;
	}
	public final void setStatus(int value)
	{
		status = value;
	}

	/**
	 * Total work.
	 * 
	 */
	public final int getTotalWork()
	{
		return totalWork;
	}
	public final void setTotalWork(int value)
	{
		totalWork = value;
	}

	/**
	 * Actual work.
	 * 
	 */
	public final int getActualWork()
	{
		return actualWork;
	}
	public final void setActualWork(int value)
	{
		actualWork = value;
	}

	/**
	 * Gets or set the kilometers traveled to perform a task.
	 * 
	 */
	public final String getMileage()
	{
		return mileage;
	}
	public final void setMileage(String value)
	{
		mileage = value;
	}

	/**
	 * Gets or set the billing information.
	 * 
	 */
	public final String getBillingInformation()
	{
		return billingInformation;
	}
	public final void setBillingInformation(String value)
	{
		billingInformation = value;
	}

	/**
	 * Gets or sets the companies that are involved with a task.
	 * 
	 */
	public final StringCollection getCompanies()
	{
		return companies;
	}
	public final void setCompanies(StringCollection value)
	{
		companies = value;
	}

	/**
	 * Gets or sets recurrence pattern for task.
	 * 
	 */
	public final RecurrencePattern getRecurrencePattern()
	{
		return recurrencePattern;
	}
	public final void setRecurrencePattern(RecurrencePattern value)
	{
		recurrencePattern = value;
	}

	/**
	 * Gets or sets the reminder date.
	 * 
	 */
	public final Date getReminderDate()
	{
		return DateTime.toJava(getReminderDateTime());
	}
	final DateTime getReminderDateTime()
	{
		return this.reminderDate;
	}
	public final void setReminderDate(Date value)
	{
		setReminderDateTime(DateTime.fromJava(value));
	}
	final void setReminderDateTime(DateTime value)
	{
		value.CloneTo(reminderDate);
	}

	/**
	 * Gets or sets a value indicating whether [body is html].
	 * 
	 */
	public final boolean isBodyHtml()
	{
		return bodyHtml;
	}
	public final void setBodyHtml(boolean value)
	{
		bodyHtml = value;
	}

	/**
	 * Gets or sets the completion date.
	 * 
	 */
	public final Date getCompletionDate()
	{
		return DateTime.toJava(getCompletionDateTime());
	}
	final DateTime getCompletionDateTime()
	{
		return this.completionDate;
	}
	public final void setCompletionDate(Date value)
	{
		setCompletionDateTime(DateTime.fromJava(value));
	}
	final void setCompletionDateTime(DateTime value)
	{
		value.CloneTo(completionDate);
	}

	/**
	 * Gets or sets the timezone id.
	 * 
	 */
	public final String getTimezoneId()
	{
		return timezoneId;
	}
	public final void setTimezoneId(String value)
	{
		timezoneId = value;
	}

	/**
	 * Gets or sets the unique identifier.
	 * 
	 */
	public final String getUniqueUri()
	{
		return uniqueUri;
	}
	public final void setUniqueUri(String value)
	{
		uniqueUri = value;
	}

	/**
	 * Saves task to the specified stream and with the specified format.
	 * 
	 * @param outputStream The output stream.
	 * @param sequence The save options.
	 */
	@Override
	public final void save(OutputStream outputStream, int sequence)
	{
		TaskRunner.run(new TaskStreamWriter2(this, outputStream, sequence));
	}

	@Override
	final void writeToStreamWithSequence(Stream stream, int sequence)
	{
		TaskConverter converter = new TaskConverter(this);
		MapiTask mapiTask = converter.toMapiTask();
		mapiTask.writeToStream(stream, sequence);
	}

	/**
	 * Saves task to the specified file
	 * 
	 * @param fileName Name of the file.
	 * @param sequence The save options.
	 */
	@Override
	public final void save(String fileName, int sequence)
	{
		TaskConverter converter = new TaskConverter(this);
		MapiTask mapiTask = converter.toMapiTask();
		mapiTask.save(fileName, sequence);
	}
}
