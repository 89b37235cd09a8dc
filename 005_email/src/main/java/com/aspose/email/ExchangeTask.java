/*
 * Holds the properties of a task as plain fields behind getters and setters, and saves the task by
 * converting itself. Date properties are kept as internal DateTime objects and exposed as
 * java.util.Date, converted in each direction on every get and set. Both save overloads build a
 * TaskConverter2 from the current state, convert it, and let the result write either to a stream
 * or to a file path.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.email.internal.streams.StreamSaveCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

public final class ExchangeTask extends Task
{

	/**
	 * Starts at 0, which ExchangeTaskStatus names NotStarted; setStatus stores any int without
	 * checking it against those constants.
	 */
	private int status = 0;
	private int totalWork;
	/**
	 * Created once and kept: setCompletionDateTime passes this instance to CloneTo as the target
	 * instead of replacing the field, and the package getter hands out this same instance.
	 */
	private DateTime completionDate = new DateTime();
	private String timezoneId;
	private int actualWork;

	private String mileage;
	private boolean bodyHtml;
	private String billingInformation;
	/**
	 * Starts as an empty collection, but setCompanies stores whatever it is given, including null.
	 */
	private StringCollection companies = new StringCollection();
	private RecurrencePattern recurrencePattern;
	private DateTime reminderDate = new DateTime();
	private String uniqueUri;

	public final int getStatus()
	{
		return status;
	}

	public final void setStatus(int value)
	{
		status = value;
	}

	public final int getTotalWork()
	{
		return totalWork;
	}

	public final void setTotalWork(int value)
	{
		totalWork = value;
	}

	public final int getActualWork()
	{
		return actualWork;
	}

	public final void setActualWork(int value)
	{
		actualWork = value;
	}

	public final String getMileage()
	{
		return mileage;
	}

	public final void setMileage(String value)
	{
		mileage = value;
	}

	public final String getBillingInformation()
	{
		return billingInformation;
	}

	public final void setBillingInformation(String value)
	{
		billingInformation = value;
	}

	public final StringCollection getCompanies()
	{
		return companies;
	}

	public final void setCompanies(StringCollection value)
	{
		companies = value;
	}

	public final RecurrencePattern getRecurrencePattern()
	{
		return recurrencePattern;
	}

	public final void setRecurrencePattern(RecurrencePattern value)
	{
		recurrencePattern = value;
	}

	public final Date getReminderDate()
	{
		return DateTime.toJava(getReminderDateTime());
	}

	DateTime getReminderDateTime() {
		return this.reminderDate;
	}

	public final void setReminderDate(Date value)
	{
		setReminderDateTime(DateTime.fromJava(value));
	}

	void setReminderDateTime(DateTime value) {
		value.CloneTo(this.reminderDate);
	}

	public final boolean isBodyHtml()
	{
		return bodyHtml;
	}

	public final void setBodyHtml(boolean value)
	{
		bodyHtml = value;
	}

	public final Date getCompletionDate()
	{
		return DateTime.toJava(getCompletionDateTime());
	}

	DateTime getCompletionDateTime() {
		return this.completionDate;
	}

	public final void setCompletionDate(Date value)
	{
		setCompletionDateTime(DateTime.fromJava(value));
	}

	void setCompletionDateTime(DateTime value) {
		value.CloneTo(this.completionDate);
	}

	@Deprecated
	public final String getTimezoneId()
	{
		return timezoneId;
	}

	@Deprecated
	public final void setTimezoneId(String value)
	{
		timezoneId = value;
	}

	public final String getUniqueUri()
	{
		return uniqueUri;
	}

	public final void setUniqueUri(String value)
	{
		uniqueUri = value;
	}
	
	@Override
	public void save(OutputStream stream, final int saveFormat) {
		// The anonymous callback holds the OutputStream; when the dispatcher calls write with a
		// Stream, it forwards to saveToStream with the captured format, which is why saveFormat is
		// final.
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void write(Stream stream) {
				ExchangeTask.this.saveToStream(stream, saveFormat);
			}
		});
	}

	@Override
	void saveToStream(Stream stream, int saveFormat) {
		// A new converter is built on every save, so the output reflects field values at the time
		// of the call.
		new TaskConverter2(this).convert().writeToStream(stream, saveFormat);
	}

	@Override
	public void save(String outputPath, int saveFormat) {		
		new TaskConverter2(this).convert().save(outputPath, saveFormat);
	}
}
