package com.aspose.email;

import com.aspose.email.internal.io.ActionRunner;
import com.aspose.email.internal.io.StreamAction;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/** 
 Represents Microsoft Outlook Exchange task item.
*/
public final class ExchangeTask extends Task
{
	/** 
	 
	 Gets or sets an value of status for this task.
	 Ms Outlook Exchange task statuses enumeration : 0 - NotStarted, 1 - Completed, 2 - Deferred, 3 - 
	 InProgress, 4 - WaitingOnOthers
	 
	 @return status of the task.
	*/
	private int status = 0;

	public final int getStatus()
	{
		return status;
	}
	public final void setStatus(int value)
	{
		status = value;
	}

	/** 
	 
	 Gets or sets an value of TotalWork for this task. 
	 
	 @return total work of the task.
	*/
	private int totalWork;

	public final int getTotalWork()
	{
		return totalWork;
	}
	public final void setTotalWork(int value)
	{
		totalWork = value;
	}

	private int actualWork;

	/** 
	 
	 Gets or sets an value of ActualWork for this task. 
	 
	 @return actual work of the task.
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
	 
	 Gets or sets an value of Mileage for this task. 
	 
	 @return mileage of the task.
	*/
	private String mileage;

	public final String getMileage()
	{
		return this.mileage;
	}
	public final void setMileage(String value)
	{
		this.mileage = value;
	}

	/** 
	 
	 Gets or sets an value of BillingInformation for this task. 
	 
	 @return billing information of the task.
	*/
	private String billingInformation;

	public final String getBillingInformation()
	{
		return this.billingInformation;
	}
	public final void setBillingInformation(String value)
	{
		this.billingInformation = value;
	}

	/** 
	 
	 Gets or sets an value of Companies for this task. 
	 
	 @return companies of the task.
	*/
	private StringCollection companies = new StringCollection();

	public final StringCollection getCompanies()
	{
		return companies;
	}
	public final void setCompanies(StringCollection value)
	{
		companies = value;
	}

	/** 
	 
	 Gets or sets an value of RecurrencePattern for this task. 
	 
	 @return recurrence pattern of the task.
	*/
	private RecurrencePattern recurrencePattern;

	public final RecurrencePattern getRecurrencePattern()
	{
		return this.recurrencePattern;
	}
	public final void setRecurrencePattern(RecurrencePattern value)
	{
		this.recurrencePattern = value;
	}

	/** 
	 
	 Gets or sets an value of ReminderDate for this task. 
	 
	 @return reminder date of the task.
	*/
	private DateTime reminderDate = new DateTime();

	public final Date getReminderDate()
	{
		return DateTime.toJava(getReminderDateTime());
	}

	DateTime getReminderDateTime()
	{
		return reminderDate;
	}

	public final void setReminderDate(Date value)
	{
		setReminderDateTime(DateTime.fromJava(value));
	}

	void setReminderDateTime(DateTime value)
	{
		value.CloneTo(reminderDate);
	}

	/** 
	 
	 Gets or sets whether the body of this task is HTML. 
	 
	 @return true if the body is HTML.
	*/
	private boolean bodyHtml;

	public final boolean isBodyHtml()
	{
		return bodyHtml;
	}
	public final void setBodyHtml(boolean value)
	{
		bodyHtml = value;
	}

	/** 
	 
	 Gets or sets an value of CompletionDate for this task. 
	 
	 @return completion date of the task.
	*/
	private DateTime completionDate = new DateTime();

	public final Date getCompletionDate()
	{
		return DateTime.toJava(getCompletionDateTime());
	}

	DateTime getCompletionDateTime()
	{
		return completionDate;
	}

	public final void setCompletionDate(Date value)
	{
		setCompletionDateTime(DateTime.fromJava(value));
	}

	void setCompletionDateTime(DateTime value)
	{
		value.CloneTo(completionDate);
	}

	private String uniqueUri;

	/** 
	 
	 Gets or sets an value of Unique URI for this task. 
	 
	 @return Url of the task
	*/
	public final String getUniqueUri()
	{
		return uniqueUri;
	}
	public final void setUniqueUri(String value)
	{
		uniqueUri = value;
	}

	@Override
	public void save(OutputStream stream, int saveOptions)
	{
		ActionRunner.run(new StreamAction(stream) {
			@Override
			public void process(Stream s) {
				ExchangeTask.this.saveTo(s, saveOptions);
			}
		});
	}

	@Override
	void saveTo(Stream stream, int saveOptions)
	{
		TaskItemWrapper itemWrapper = new TaskItemWrapper(this);
		itemWrapper.getTaskItem().saveTo(stream, saveOptions);
	}

	@Override
	public void save(String fileName, int saveOptions)
	{
		TaskItemWrapper task = new TaskItemWrapper(this);
		task.getTaskItem().save(fileName, saveOptions);
	}
}
