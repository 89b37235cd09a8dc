/*
 * Plain holder for the string URIs of the standard mailbox folders and the mailbox root; each
 * getter and setter pair reads or replaces one private field, with no validation and no link
 * between fields.
 */
package com.aspose.email;

class FolderUriData
{
	//
	// Uri of the folder
	//
	private String calendarUri;

	/**
	 * Returns null until the setter has been called.
	 */
	public final String getCalendarUri()
	{
		return calendarUri;
	}
	/**
	 * Stores the reference as given; null or any string is accepted, and nothing checks that it is
	 * a well-formed URI or that it differs from the other folders' values.
	 */
	public final void setCalendarUri(String calendarUri)
	{
		this.calendarUri = calendarUri;
	}

	//
	// Uri of the folder
	//
	private String tasksUri;

	public final String getTasksUri()
	{
		return tasksUri;
	}
	public final void setTasksUri(String tasksUri)
	{
		this.tasksUri = tasksUri;
	}

	//
	// Uri of the folder
	//
	private String sentItemsUri;

	public final String getSentItemsUri()
	{
		return sentItemsUri;
	}
	public final void setSentItemsUri(String sentItemsUri)
	{
		this.sentItemsUri = sentItemsUri;
	}

  //
  // RootUri
  //
  private String rootUri;

  public final String getRootUri()
  {
    return rootUri;
  }
  /**
   * Same contract as the folder setters: the value replaces the root URI without any check, and
   * the folder URIs are not derived from it.
   */
  public final void setRootUri(String value)
  {
    rootUri = value;
  }
 
	//
	// Uri of the folder
	//
	private String outboxUri;

	public final String getOutboxUri()
	{
		return outboxUri;
	}
	public final void setOutboxUri(String outboxUri)
	{
		this.outboxUri = outboxUri;
	}

	//
	// Uri of the folder
	//
	private String notesUri;

	public final String getNotesUri()
	{
		return notesUri;
	}
	public final void setNotesUri(String notesUri)
	{
		this.notesUri = notesUri;
	}

	//
	// Uri of the folder
	//
	private String submissionUri;

	public final String getSubmissionUri()
	{
		return submissionUri;
	}
	public final void setSubmissionUri(String submissionUri)
	{
		this.submissionUri = submissionUri;
	}

	//
	// Uri of the folder
	//
	private String journalUri;

	public final String getJournalUri()
	{
		return journalUri;
	}
	public final void setJournalUri(String journalUri)
	{
		this.journalUri = journalUri;
	}

	//
	// Uri of the folder
	//
	private String draftsUri;

	public final String getDraftsUri()
	{
		return draftsUri;
	}
	public final void setDraftsUri(String draftsUri)
	{
		this.draftsUri = draftsUri;
	}

	//
	// Uri of the folder
	//
	private String inboxUri;

	public final String getInboxUri()
	{
		return inboxUri;
	}
	public final void setInboxUri(String inboxUri)
	{
		this.inboxUri = inboxUri;
	}

	//
	// Uri of the folder
	//
	private String deletedItemsUri;

	public final String getDeletedItemsUri()
	{
		return deletedItemsUri;
	}
	/**
	 * Setting this URI leaves every other field untouched.
	 */
	public final void setDeletedItemsUri(String deletedItemsUri)
	{
		this.deletedItemsUri = deletedItemsUri;
	}
}
