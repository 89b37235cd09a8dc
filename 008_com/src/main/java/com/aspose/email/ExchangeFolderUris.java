/*
 * Stores a mailbox's well-known folder URIs, one PropertyEntry2 per folder, and exposes them
 * through the ExchangeMailboxInfo getter and setter overrides. The constructor creates all
 * thirteen entries up front, each from two strings produced by StringDecoder. No field is
 * reassigned after that, so each accessor pair reads and writes the value of the same object for
 * the instance's whole life. getFolders hands most of these entries out together as an array.
 */
package com.aspose.email;

class ExchangeFolderUris extends ExchangeMailboxInfo
{
	/**
	 * Each folder entry keeps its URI as the entry's value; the getters below return getValue and
	 * the setters call setValue on the same object.
	 */
	private PropertyEntry2 calendarFolder;
	private PropertyEntry2 contactsFolder;
	private PropertyEntry2 deletedItemsFolder;
	private PropertyEntry2 draftsFolder;
	private PropertyEntry2 inboxFolder;
	private PropertyEntry2 journalFolder;
	private PropertyEntry2 notesFolder;
	private PropertyEntry2 outboxFolder;
	private PropertyEntry2 sentItemsFolder;
	private PropertyEntry2 tasksFolder;
	private PropertyEntry2 submissionFolder;
	private PropertyEntry2 rootFolder;
	
	/**
	 * Declared apart from the others, and reachable only through the junk mail accessors, since
	 * getFolders does not list it.
	 */
	private PropertyEntry2 junkMailFolder;
	
	/**
	 * Creating every entry here means no getter or setter can hit a null field, even before any
	 * URI has been set.
	 */
	public ExchangeFolderUris()
	{
		calendarFolder = new PropertyEntry2(StringDecoder.decode(
			new byte[]{}), StringDecoder.decode(new byte[]{}));
		contactsFolder = new PropertyEntry2(StringDecoder.decode(
			new byte[]{}), StringDecoder.decode(new byte[]{}));
		deletedItemsFolder = new PropertyEntry2(StringDecoder.decode(
			new byte[]{}), StringDecoder.decode(new byte[]{}));
		draftsFolder = new PropertyEntry2(StringDecoder.decode(
			new byte[]{}), StringDecoder.decode(new byte[]{}));
		inboxFolder = new PropertyEntry2(StringDecoder.decode(
			new byte[]{}), StringDecoder.decode(new byte[]{}));
		journalFolder = new PropertyEntry2(StringDecoder.decode(
			new byte[]{}), StringDecoder.decode(new byte[]{}));
		notesFolder = new PropertyEntry2(StringDecoder.decode(
			new byte[]{}), StringDecoder.decode(new byte[]{}));
		outboxFolder = new PropertyEntry2(StringDecoder.decode(
			new byte[]{}), StringDecoder.decode(new byte[]{}));
		sentItemsFolder = new PropertyEntry2(StringDecoder.decode(
			new byte[]{}), StringDecoder.decode(new byte[]{}));
		tasksFolder = new PropertyEntry2(StringDecoder.decode(
			new byte[]{}), StringDecoder.decode(new byte[]{}));
		submissionFolder = new PropertyEntry2(StringDecoder.decode(
			new byte[]{}), StringDecoder.decode(new byte[]{}));
		rootFolder = new PropertyEntry2(StringDecoder.decode(
			new byte[]{}), StringDecoder.decode(new byte[]{}));
		junkMailFolder = new PropertyEntry2(StringDecoder.decode(
			new byte[]{}), StringDecoder.decode(new byte[]{}));
	}
	
	/**
	 * Builds a new array on each call, with twelve entries in a fixed order from calendar to root,
	 * the junk mail entry not among them. The elements are the same entry objects the fields hold,
	 * so a setValue through an array element is seen by the matching getter.
	 */
	final PropertyEntry2[] getFolders()
	{
		return new PropertyEntry2[]{ 
			calendarFolder, 
			contactsFolder, 
			deletedItemsFolder, 
			draftsFolder, 
			inboxFolder, 
			journalFolder, 
			notesFolder, 
			outboxFolder, 
			sentItemsFolder, 
			tasksFolder, 
			submissionFolder, 
			rootFolder};
	}
	
	/**
	 * Each overridden accessor pair below delegates to the getValue and setValue of one entry,
	 * leaving the field pointing at the same object.
	 */
	@Override
	public String getCalendarUri()
	{
		return calendarFolder.getValue();
	}
	
	@Override
	public void setCalendarUri(String value)
	{
		calendarFolder.setValue(value);
	}
	
	@Override
	public String getContactsUri()
	{
		return contactsFolder.getValue();
	}
	
	@Override
	public void setContactsUri(String value)
	{
		contactsFolder.setValue(value);
	}
	
	@Override
	public String getDeletedItemsUri()
	{
		return deletedItemsFolder.getValue();
	}
	
	@Override
	public void setDeletedItemsUri(String value)
	{
		deletedItemsFolder.setValue(value);
	}
	
	@Override
	public String getDraftsUri()
	{
		return draftsFolder.getValue();
	}
	
	@Override
	public void setDraftsUri(String value)
	{
		draftsFolder.setValue(value);
	}
	
	@Override
	public String getInboxUri()
	{
		return inboxFolder.getValue();
	}
	
	@Override
	public void setInboxUri(String value)
	{
		inboxFolder.setValue(value);
	}
	
	@Override
	public String getJournalUri()
	{
		return journalFolder.getValue();
	}
	
	@Override
	public void setJournalUri(String value)
	{
		journalFolder.setValue(value);
	}
	
	@Override
	public String getSubmissionUri()
	{
		return submissionFolder.getValue();
	}
	
	@Override
	public void setSubmissionUri(String value) 
	{
		submissionFolder.setValue(value);
	}
	
	@Override
	public String getNotesUri()
	{
		return notesFolder.getValue();
	}
	
	@Override
	public void setNotesUri(String value)
	{
		notesFolder.setValue(value);
	}
	
	@Override
	public String getOutboxUri()
	{
		return outboxFolder.getValue();
	}
	
	@Override
	public void setOutboxUri(String value)
	{
		outboxFolder.setValue(value);
	}
	
	@Override
	public String getRootUri()
	{
		return rootFolder.getValue();
	}
	
	@Override
	public void setRootUri(String value)
	{
		rootFolder.setValue(value);
	}
	
	@Override
	public String getSentItemsUri()
	{
		return sentItemsFolder.getValue();
	}
	
	@Override
	public void setSentItemsUri(String value)
	{
		sentItemsFolder.setValue(value);
	}
	
	@Override
	public String getTasksUri()
	{
		return tasksFolder.getValue();
	}
	
	@Override
	public void setTasksUri(String value)
	{
		tasksFolder.setValue(value);
	}
	
	
	/**
	 * Reads the separately kept junk mail entry, which getFolders does not return.
	 */
	@Override
	public String getJunkeMailsUri()
	{
		return junkMailFolder.getValue();
	}
	
	@Override
	public void setJunkeMailsUri(String value)
	{
		junkMailFolder.setValue(value);
	}
}
