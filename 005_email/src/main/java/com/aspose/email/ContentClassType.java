package com.aspose.email;

/**
 * Contains well known content class type
 */
public final class ContentClassType
{	
	/**
	 * Initializes a new instance of the ContentClassType class.
	 * 
	 * @param contentClassType - The content class type name.
	 */	
	public ContentClassType(String contentClassType)
	{
		this.typeName = contentClassType;
	}
	
	private final String typeName;
	
	/**
	 * Contains well known content class type - Exchange Activity.
	 */
	private static final ContentClassType activity = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Appointment.
	 */
	private static final ContentClassType appointment = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Scheduling Message.
	 */
	private static final ContentClassType calendarMessage = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Document.
	 */
	private static final ContentClassType document = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Delivery status notification report.
	 */
	private static final ContentClassType dsn = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Group.
	 */
	private static final ContentClassType group = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Message disposition notification report.
	 */
	private static final ContentClassType mdn = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Message.
	 */
	private static final ContentClassType message = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Contacts.
	 */
	private static final ContentClassType person = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Recall Message.
	 */
	private static final ContentClassType recallMessage = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Recall Report.
	 */
	private static final ContentClassType recallReport = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Success/Failure Report.
	 */
	private static final ContentClassType reportMessage = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Note.
	 */
	private static final ContentClassType note = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Task.
	 */
	private static final ContentClassType task = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Calendar Folder.
	 */
	private static final ContentClassType calendarFolder = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Contact Folder.
	 */
	private static final ContentClassType contactFolder = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Folder.
	 */
	private static final ContentClassType folder = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Journal Folder.
	 */
	private static final ContentClassType journalFolder = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Mail Folder.
	 */
	private static final ContentClassType mailFolder = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Note Folder.
	 */
	private static final ContentClassType noteFolder = new ContentClassType(zbfi.a(new byte[]{}));
	/**
	 * Contains well known content class type - Task Folder.
	 */
	private static final ContentClassType taskFolder = new ContentClassType(zbfi.a(new byte[]{}));



	/**
	 * Gets Exchange Activity.
	 */
	public static ContentClassType getActivity()
	{
        return activity;
	}

	/**
	 * Gets Appointment.
	 */
	public static ContentClassType getAppointment()
	{
        return appointment;
		
	}

	/**
	 * Gets Calendar Folder.
	 */
	public static ContentClassType getCalendarFolder()
	{
        return calendarFolder;
	}
	/**
	 * Gets Scheduling Message.
	 */
	public static ContentClassType getCalendarMessage()
	{
        return calendarMessage;
	}

	/**
	 * Gets Contact Folder.
	 */
	public static ContentClassType getContactFolder()
	{
        return contactFolder;
	}

	/**
	 * Gets Document.
	 */
	public static ContentClassType getDocument()
	{
        return document;
	}

	/**
	 * Gets Delivery status notification report.
	 */
	public static ContentClassType getDSN()
	{
        return dsn;
	}

	/**
	 * Gets Folder.
	 */
	public static ContentClassType getFolder()
	{
        return folder;
	}

	/**
	 * Gets Group.
	 */
	public static ContentClassType getGroup()
	{
        return group;
	}

	/**
	 * Gets Journal Folder.
	 */
	public static ContentClassType getJournalFolder()
	{
        return journalFolder;
	}

	/**
	 * Gets Mail Folder.
	 */
	public static ContentClassType getMailFolder()
	{
		return mailFolder;
	}

	/**
	 * Gets Message disposition notification report.
	 */
	public static ContentClassType getMDN()
	{
        return mdn;
	}

	/**
	 * Gets Message.
	 */
	public static ContentClassType getMessage()
	{
        return message;
	}

	/**
	 * Gets Note.
	 */
	public static ContentClassType getNote()
	{
        return note;
	}

	/**
	 * Gets Note Folder.
	 */
	public static ContentClassType getNoteFolder()
	{
        return noteFolder;
	}

	/**
	 * Gets Contacts.
	 */
	public static ContentClassType getPerson()
	{
        return person;
	}

	/**
	 * Gets Recall Message.
	 */
	public static ContentClassType getRecallMesage()
	{
        return recallMessage;
	}

	/**
	 * Gets Recall Report.
	 */
	public static ContentClassType getRecallReport()
	{
        return recallReport;
	}

	/**
	 * Gets Success/Failure Report.
	 */
	public static ContentClassType getReportMessage()
	{
        return reportMessage;
	}

	/**
	 * Gets Task.
	 */
	public static ContentClassType getTask()
	{
        return task;
	}

	/**
	 * Gets Task Folder.
	 */
	public static ContentClassType getTaskFolder()
	{
        return taskFolder;
	}

	/**
	 * Returns a ContentClassType Name.
	 */
	public String toString()
	{
		return this.typeName;
	}
}
