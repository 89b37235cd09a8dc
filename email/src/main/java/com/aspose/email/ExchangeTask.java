/*
 * Models an Exchange task as a Task subtype with extra status, work, billing, company, recurrence
 * and reminder fields. Dates are held as internal DateTime values; the public Date accessors
 * convert through toJava and fromJava, while package-private accessors expose the DateTime
 * directly. Every save converts the task with TaskConverter into a MAPI task, which then writes
 * the chosen format, for streams and file paths alike.
 */
package com.aspose.email;

import java.io.OutputStream;
import java.util.Date;

public final class ExchangeTask extends Task {
	/**
	 * Starts at 0 and is stored as given; the setter checks no range.
	 */
	private int status = 0;

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int value) {
		status = value;
	}

	private int totalWork;

	public final int getTotalWork() {
		return totalWork;
	}

	public final void setTotalWork(int value) {
		totalWork = value;
	}

	/**
	 * Starts as a default DateTime rather than null and is never reassigned, so getCompletionDate
	 * always has an object to convert.
	 */
	private com.aspose.email.system.DateTime completionDate = new com.aspose.email.system.DateTime();

	/**
	 Returns the date when the task was completed.
	*/
	public final Date getCompletionDate() {
		return com.aspose.email.system.DateTime.toJava(getCompletionDateTime());
	}

    /**
    Returns the date when the task was completed.
    */
	com.aspose.email.system.DateTime getCompletionDateTime() {
		return completionDate;
	}

	/**
	 Sets the date when the task was completed.
	*/
	public final void setCompletionDate(Date value) {
		setCompletionDateTime(com.aspose.email.system.DateTime.fromJava(value));
	}

    /**
    Sets the date when the task was completed.
    */
	void setCompletionDateTime(com.aspose.email.system.DateTime value) {
		// The field is passed to CloneTo as the target, so its reference is never replaced; a null
		// value fails here with a NullPointerException.
		value.CloneTo(completionDate);
	}

	private String timezoneId;

	/**
	 Specifies the time zone for the task. The value is a String that corresponds to the time zone ID used by Exchange Server.
	 */
	@Deprecated
	public final String getTimezoneId() {
		return timezoneId;
	}

	@Deprecated
	public final void setTimezoneId(String value) {
		timezoneId = value;
	}

	private int actualWork;

	public final int getActualWork() {
		return actualWork;
	}

	public final void setActualWork(int value) {
		actualWork = value;
	}

	private String mileage;

	public final String getMileage() {
		return mileage;
	}

	public final void setMileage(String value) {
		mileage = value;
	}

	private String billingInformation;

	public final String getBillingInformation() {
		return billingInformation;
	}

	public final void setBillingInformation(String value) {
		billingInformation = value;
	}

	/**
	 * Non-null by default, but setCompanies stores whatever it is given, including null.
	 */
	private com.aspose.email.system.collections.specialized.StringCollection companies = new com.aspose.email.system.collections.specialized.StringCollection();

	public final com.aspose.email.system.collections.specialized.StringCollection getCompanies() {
		return companies;
	}

	public final void setCompanies(com.aspose.email.system.collections.specialized.StringCollection value) {
		companies = value;
	}

	public final CalendarRecurrencePattern getRecurrence() {
		return recurrencePattern;
	}

	public final void setRecurrence(CalendarRecurrencePattern value) {
		recurrencePattern = value;
	}

	/**
	 * Null until setRecurrence is called.
	 */
	private CalendarRecurrencePattern recurrencePattern;

	/**
	 * Default DateTime like completionDate, and written the same way through CloneTo.
	 */
	private com.aspose.email.system.DateTime reminderDate = new com.aspose.email.system.DateTime();

	public final Date getReminderDate() {
		return com.aspose.email.system.DateTime.toJava(getReminderDateTime());
	}

	com.aspose.email.system.DateTime getReminderDateTime() {
		return reminderDate;
	}

	public final void setReminderDate(Date value) {
		setReminderDateTime(com.aspose.email.system.DateTime.fromJava(value));
	}

	void setReminderDateTime(com.aspose.email.system.DateTime value) {
		value.CloneTo(reminderDate);
	}

	private boolean bodyHtml;

	public final boolean isBodyHtml() {
		return bodyHtml;
	}

	public final void setBodyHtml(boolean value) {
		bodyHtml = value;
	}

	private String uniqueUri;

	public final String getUniqueUri() {
		return uniqueUri;
	}

	public final void setUniqueUri(String value) {
		uniqueUri = value;
	}

	/**
	 Saves task to stream in the given format.
	 @param stream Stream to save to.
	 @param saveFormat File format to save.
	*/
	@Override
	public void save(OutputStream stream, int saveFormat) {

		// Copied to a final local so the anonymous callback below can read it.
		final int format = saveFormat;
		// StreamSaver gets a callback bound to the caller's stream and calls its write with an
		// internal Stream, which is routed to saveWithFormat.
		com.aspose.email.internal.ht.StreamSaver.save(new com.aspose.email.internal.ht.StreamCallback(stream) {
			@Override
			public void write(com.aspose.email.system.io.Stream s) {
				ExchangeTask.this.saveWithFormat(s, format);
			}
		});
	}

	@Override
	void saveWithFormat(com.aspose.email.system.io.Stream stream, int saveFormat) {
		// A new converter and MAPI task are built on each save, so field changes made since the
		// last save are included.
		new TaskConverter((Task) this).getMapiTask().save(stream.toOutputStream(), saveFormat);
	}

	@Override
	public void save(String filePath, int saveFormat) {
		// Writes straight to the path, without the StreamSaver callback used by the stream
		// overload.
		new TaskConverter((Task) this).getMapiTask().save(filePath, saveFormat);
	}
}
