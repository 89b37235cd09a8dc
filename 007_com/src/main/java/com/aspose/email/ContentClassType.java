package com.aspose.email;

/**
 * Represents Content Class of a MapiMessage or MapiFolder.
 * 
 */
public final class ContentClassType
{
	private final String value;

	/**
	 * Creates new instance of ContentClassType structure.
	 * 
	 * @param value The string which represents content class type.
	 */
	public ContentClassType(String value)
	{
		this.value = value;
	}

	/** 
	 Represents an activity.
	 
	*/
	private static final ContentClassType activity = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getActivity()
	{
		return activity;
	}

	/** 
	 Specifies that the item is an appointment.
	 
	*/
	private static final ContentClassType appointment = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getAppointment()
	{
		return appointment;
	}

	/** 
	 Identifies a calendar folder.
	 
	*/
	private static final ContentClassType calendarFolder = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getCalendarFolder()
	{
		return calendarFolder;
	}

	/** 
	 Identifies a calendar message.
	 
	*/
	private static final ContentClassType calendarMessage = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getCalendarMessage()
	{
		return calendarMessage;
	}

	/** 
	 Identifies a contact folder.
	 
	*/
	private static final ContentClassType contactFolder = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getContactFolder()
	{
		return contactFolder;
	}

	/** 
	 Specifies that the message is a document.
	 
	*/
	private static final ContentClassType document = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getDocument()
	{
		return document;
	}

	/** 
	 Identifies a delivery status notification.
	 
	*/
	private static final ContentClassType dsn = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getDSN()
	{
		return dsn;
	}

	/** 
	 Identifies a folder.
	 
	*/
	private static final ContentClassType folder = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getFolder()
	{
		return folder;
	}

	/** 
	 Identifies a distribution list.
	 
	*/
	private static final ContentClassType group = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getGroup()
	{
		return group;
	}

	/** 
	 Identifies a journal folder.
	 
	*/
	private static final ContentClassType journalFolder = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getJournalFolder()
	{
		return journalFolder;
	}

	/** 
	 Identifies a mail folder.
	 
	*/
	private static final ContentClassType mailFolder = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getMailFolder()
	{
		return mailFolder;
	}

	/** 
	 Identifies a read receipt (message disposition notification).
	 
	*/
	private static final ContentClassType mdn = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getMDN()
	{
		return mdn;
	}

	/** 
	 Identifies a message.
	 
	*/
	private static final ContentClassType message = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getMessage()
	{
		return message;
	}

	/** 
	 Identifies a note.
	 
	*/
	private static final ContentClassType note = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getNote()
	{
		return note;
	}

	/** 
	 Identifies a note folder.
	 
	*/
	private static final ContentClassType noteFolder = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getNoteFolder()
	{
		return noteFolder;
	}

	/** 
	 Identifies a contact.
	 
	*/
	private static final ContentClassType person = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getPerson()
	{
		return person;
	}

	/** 
	 Identifies a recall.
	 
	*/
	private static final ContentClassType recallMessage = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getRecallMesage()
	{
		return recallMessage;
	}

	/** 
	 Identifies a recall report.
	 
	*/
	private static final ContentClassType recallReport = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getRecallReport()
	{
		return recallReport;
	}

	/** 
	 Identifies a report message.
	 
	*/
	private static final ContentClassType reportMessage = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getReportMessage()
	{
		return reportMessage;
	}

	/** 
	 Identifies a task.
	 
	*/
	private static final ContentClassType task = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getTask()
	{
		return task;
	}

	/** 
	 Identifies a task folder.
	 
	*/
	private static final ContentClassType taskFolder = new ContentClassType(beg.a(new byte[]{}));

	public static ContentClassType getTaskFolder()
	{
		return taskFolder;
	}

	/**
	 * Method override which represents this Content Class as string.
	 * 
	 * @return The string which represents this object.
	 */
	@Override
	public final String toString()
	{
		return value;
	}
}
