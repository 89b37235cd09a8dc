package com.aspose.email;

/**
* This is helper class for Content Class. Content-class identifies the Content-class format.     
*/
public final class ContentClassType
{


	private final String name;

	public ContentClassType(String value)
	{
		this.name = value;
	}

	/** 
	 An activity.
	*/
	private static final ContentClassType activity = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	 Appointment content class type
	*/
	private static final ContentClassType appointment = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	 A calendar message.
	*/
	private static final ContentClassType calendarMessage = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));	
	/**
	* Specifies Content class Document.
	* This field holds information related to document.
	*/	
	private static final ContentClassType document = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to delivery status notification.
	*/
	private static final ContentClassType dsn = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to task group.
	*/
	private static final ContentClassType group = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to email message disposition notification.
	*/
	private static final ContentClassType mdn = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to email message.
	*/
	private static final ContentClassType message = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to person.
	*/
	private static final ContentClassType person = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to recall message.
	*/
	private static final ContentClassType recallMessage = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to recall report.
	*/
	private static final ContentClassType recallReport = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* Content class for Report message.
	* @see ContentClassType
	*/
	private static final ContentClassType reportMessage = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to note.
	*/
	private static final ContentClassType note = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to task.
	*/
	private static final ContentClassType task = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to calendar folder.
	* @see ContentClassType
	*/
	private static final ContentClassType calendarFolder = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to contact folder.
	*/
	private static final ContentClassType contactFolder = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to folder.
	* @see ContentClassType
	*/
	private static final ContentClassType folder = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to journal folder.
	*/
	private static final ContentClassType journalFolder = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to mail folder.
	*/
	private static final ContentClassType mailFolder = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to note folder.
	*/
	private static final ContentClassType noteFolder = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));
	/**
	* This field holds information related to task folder.
	*/
	private static final ContentClassType taskFolder = new ContentClassType(ResourceStringReader.decodeString(new byte[]{}));

	/** 
	 Returns an activity.
	*/
	public static ContentClassType getActivity()
	{
		return activity;
	}

	
	/**
	 Returns appointment content class type
	*/
	public static ContentClassType getAppointment()
	{
		return appointment;
	}
	
	/**
	 Returns calendar folder.
	*/
	public static ContentClassType getCalendarFolder()
	{
		return calendarFolder;
	}
	/** 
	 Returns a calendar message.
	*/
	public static ContentClassType getCalendarMessage()
	{
		return calendarMessage;
	}

	/**
	* This field holds information related to contact folder.
	 * @return Content class of contact folder.
	*/
	public static ContentClassType getContactFolder()
	{
		return contactFolder;
	}


	/**
	* This field holds information related to document.
	 * @return Content class of document.
	*/
	public static ContentClassType getDocument()
	{
		return document;
	}


	/**
	* This field holds information related to delivery status notification.
	 * @return Content class of delivery status notification.
	*/
	public static ContentClassType getDSN()
	{
		return dsn;
	}


	/**
	* This field holds information related to folder.
	 * @return Content class of folder.
	*/
	public static ContentClassType getFolder()
	{
		return folder;
	}


	/**
	* This field holds information related to task group.
	 * @return Content class of task group.
	*/
	public static ContentClassType getGroup()
	{
		return group;
	}


	/**
	* This field holds information related to journal folder.
	 * @return Content class of journal folder.
	*/
	public static ContentClassType getJournalFolder()
	{
		return journalFolder;
	}


	/**
	* This field holds information related to mail folder.
	 * @return Content class of mail folder.
	*/
	public static ContentClassType getMailFolder()
	{
		return mailFolder;
	}


	/**
	* This field holds information related to email message disposition notification.
	 * @return Content class of email message disposition notification.
	*/
	public static ContentClassType getMDN()
	{
		return mdn;
	}


	/**
	* This field holds information related to email message.
	 * @return Content class of email message.
	*/
	public static ContentClassType getMessage()
	{
		return message;
	}


	/**
	 Returns note content class type
	*/
	public static ContentClassType getNote()
	{
		return note;
	}

	/**
	* This field holds information related to note folder.
	 * @return Content class of note folder.
	*/
	public static ContentClassType getNoteFolder()
	{
		return noteFolder;
	}


	/**
	* This field holds information related to person.
	 * @return Content class of person.
	*/
	public static ContentClassType getPerson()
	{
		return person;
	}


	/**
	* This field holds information related to recall message.
	 * @return Content class of recall message.
	*/
	public static ContentClassType getRecallMesage()
	{
		return recallMessage;
	}


	/**
	* This field holds information related to recall report.
	 * @return Content class of recall report.
	*/
	public static ContentClassType getRecallReport()
	{
		return recallReport;
	}


	/**
	 Returns report message content class type.
	*/
	public static ContentClassType getReportMessage()
	{
		return reportMessage;
	}


	/**
	* This field holds information related to task.
	 * @return Content class of task.
	*/
	public static ContentClassType getTask()
	{
		return task;
	}


	/**
	* This field holds information related to task folder.
	 * @return Content class of task folder.
	*/
	public static ContentClassType getTaskFolder()
	{
		return taskFolder;
	}


	@Override
	public String toString()
	{
		return name;
	}

}
