/*
 * Keeps the URI of each well-known mailbox folder and implements the ExchangeMailboxInfo accessors
 * over them. Each folder is a HeaderEntry created in the constructor, and the URI lives in that
 * entry's type: every getter reads getType and every setter calls setType. The entry objects
 * therefore last for the whole instance and are only changed in place. getAllFolders hands out
 * these same entries in a fixed order, so values set through the setters show up in them.
 */
package com.aspose.email;

class MailboxFolderUris extends ExchangeMailboxInfo
{
	/**
	 * Each of these fields is assigned once in the constructor and never reassigned, so only the
	 * type inside it changes, through the matching setter.
	 */
	private HeaderEntry calendarFolder;
	private HeaderEntry contactsFolder;
	private HeaderEntry deletedItemsFolder;
	private HeaderEntry draftsFolder;
	private HeaderEntry inboxFolder;
	private HeaderEntry journalFolder;
	private HeaderEntry notesFolder;
	private HeaderEntry outboxFolder;
	private HeaderEntry sentItemsFolder;
	private HeaderEntry tasksFolder;
	private HeaderEntry submissionFolder;
	private HeaderEntry rootFolder;
	private HeaderEntry junkEmailFolder;

	public MailboxFolderUris()
	{
		// Every entry starts from two decoded constant strings, so until a setter runs, each
		// getter returns whatever type HeaderEntry derived from them.
		this.calendarFolder = new HeaderEntry(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
		this.contactsFolder = new HeaderEntry(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
		this.deletedItemsFolder = new HeaderEntry(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
		this.draftsFolder = new HeaderEntry(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
		this.inboxFolder = new HeaderEntry(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
		this.journalFolder = new HeaderEntry(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
		this.notesFolder = new HeaderEntry(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
		this.outboxFolder = new HeaderEntry(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
		this.sentItemsFolder = new HeaderEntry(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
		this.tasksFolder = new HeaderEntry(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
		this.submissionFolder = new HeaderEntry(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
		this.rootFolder = new HeaderEntry(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
		this.junkEmailFolder = new HeaderEntry(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
	}
	
	// The junk e-mail folder is not part of this list.
	final HeaderEntry[] getAllFolders()
	{
		// A new array is built on each call, so callers can replace or reorder its slots without
		// affecting this object. The HeaderEntry elements are shared, though, so calling setType
		// on one changes the URI this object reports. The entries appear in field declaration
		// order.
		return new HeaderEntry[] 
		{
			this.calendarFolder, 
			this.contactsFolder, 
			this.deletedItemsFolder, 
			this.draftsFolder, 
			this.inboxFolder, 
			this.journalFolder, 
			this.notesFolder, 
			this.outboxFolder,
			this.sentItemsFolder, 
			this.tasksFolder, 
			this.submissionFolder, 
			this.rootFolder
		};
	}

	@Override
	public String getCalendarUri ()
	{
		// The URI is read from the entry's type rather than from a separate string field, and each
		// getter below follows this pattern.
		return this.calendarFolder.getType ();
	}

	@Override
	public void setCalendarUri (String value)
	{
		// Changes the existing entry instead of replacing it, which keeps arrays returned earlier
		// by getAllFolders in step with the new value.
		this.calendarFolder.setType (value);
	}

	@Override
	public String getContactsUri ()
	{
		return this.contactsFolder.getType ();
	}

	@Override
	public void setContactsUri (String value)
	{
		this.contactsFolder.setType (value);
	}

	@Override
	public String getDeletedItemsUri ()
	{
		return this.deletedItemsFolder.getType ();
	}

	@Override
	public void setDeletedItemsUri (String value)
	{
		this.deletedItemsFolder.setType (value);
	}

	@Override
	public String getDraftsUri ()
	{
		return this.draftsFolder.getType ();
	}

	@Override
	public void setDraftsUri (String value)
	{
		this.draftsFolder.setType (value);
	}

	@Override
	public String getInboxUri ()
	{
		return this.inboxFolder.getType ();
	}

	@Override
	public void setInboxUri (String value)
	{
		this.inboxFolder.setType (value);
	}

	@Override
	public String getJournalUri ()
	{
		return this.journalFolder.getType ();
	}

	@Override
	public void setJournalUri (String value)
	{
		this.journalFolder.setType (value);
	}

	@Override
	public String getSubmissionUri ()
	{
		return this.submissionFolder.getType ();
	}

	@Override
	public void setSubmissionUri (String value)
	{
		this.submissionFolder.setType (value);
	}

	@Override
	public String getNotesUri ()
	{
		return this.notesFolder.getType ();
	}

	@Override
	public void setNotesUri (String value)
	{
		this.notesFolder.setType (value);
	}

	@Override
	public String getOutboxUri ()
	{
		return this.outboxFolder.getType ();
	}

	@Override
	public void setOutboxUri (String value)
	{
		this.outboxFolder.setType (value);
	}

	@Override
	public String getRootUri ()
	{
		return this.rootFolder.getType ();
	}

	@Override
	public void setRootUri (String value)
	{
		this.rootFolder.setType (value);
	}

	@Override
	public String getSentItemsUri ()
	{
		return this.sentItemsFolder.getType ();
	}

	@Override
	public void setSentItemsUri (String value)
	{
		this.sentItemsFolder.setType (value);
	}

	@Override
	public String getTasksUri ()
	{
		return this.tasksFolder.getType ();
	}

	@Override
	public void setTasksUri (String value)
	{
		this.tasksFolder.setType (value);
	}

	@Override
	public String getJunkeMailsUri ()
	{
		// This entry can be read or changed only through this pair, because getAllFolders leaves
		// it out.
		return this.junkEmailFolder.getType ();
	}

	@Override
	public void setJunkeMailsUri (String value)
	{
		this.junkEmailFolder.setType (value);
	}
}
