package com.aspose.email;

///  <summary>
///  Store URIs of different folders
///  </summary>
class ExchangeFolderUris extends ExchangeMailboxInfo
{
    public ExchangeFolderUris()
    {
    }

    ///  <summary>
    ///  Gets the URI of the calendar folder.
    ///  </summary>
    String calendarUri;

    @Override
    public String getCalendarUri()
    {
        return calendarUri;
    }

    ///  <summary>
    ///  Sets the URI of the calendar folder.
    ///  </summary>
    @Override
    public void setCalendarUri(String value)
    {
        calendarUri = value;
    }

    ///  <summary>
    ///  Gets the URI of the contacts folder.
    ///  </summary>
    private String contactsUri;

    @Override
    public String getContactsUri()
    {
        return contactsUri;
    }

    ///  <summary>
    ///  Sets the URI of the contacts folder.
    ///  </summary>
    @Override
    public void setContactsUri(String value)
    {
        contactsUri = value;
    }

    ///  <summary>
    ///  Gets the URI of the deleted items folder.
    ///  </summary>
    private String deletedItemsUri;

    @Override
    public String getDeletedItemsUri()
    {
        return deletedItemsUri;
    }

    ///  <summary>
    ///  Sets the URI of the deleted items folder.
    ///  </summary>
    @Override
    public void setDeletedItemsUri(String value)
    {
        deletedItemsUri = value;
    }

    ///  <summary>
    ///  Gets the URI of the draft messages folder.
    ///  </summary>
    private String draftsUri;

    @Override
    public String getDraftsUri()
    {
        return draftsUri;
    }

    ///  <summary>
    ///  Sets the URI of the draft messages folder.
    ///  </summary>
    @Override
    public void setDraftsUri(String value)
    {
        draftsUri = value;
    }

    ///  <summary>
    ///  Gets the URI of the inbox folder.
    ///  </summary>
    private String inboxUri;

    @Override
    public String getInboxUri()
    {
        return inboxUri;
    }

    ///  <summary>
    ///  Sets the URI of the inbox folder.
    ///  </summary>
    @Override
    public void setInboxUri(String value)
    {
        inboxUri = value;
    }

    ///  <summary>
    ///  Gets the URI of the journal folder.
    ///  </summary>
    private String journalUri;

    @Override
    public String getJournalUri()
    {
        return journalUri;
    }

    ///  <summary>
    ///  Sets the URI of the journal folder.
    ///  </summary>
    @Override
    public void setJournalUri(String value)
    {
        journalUri = value;
    }

    ///  <summary>
    ///  Gets the URI of the submission folder.
    ///  </summary>
    private String submissionUri;

    @Override
    public String getSubmissionUri()
    {
        return submissionUri;
    }

    ///  <summary>
    ///  Sets the URI of the submission folder.
    ///  </summary>
    @Override
    public void setSubmissionUri(String value)
    {
        submissionUri = value;
    }

    ///  <summary>
    ///  Gets the URI of the notes folder.
    ///  </summary>
    private String notesUri;

    @Override
    public String getNotesUri()
    {
        return notesUri;
    }

    ///  <summary>
    ///  Sets the URI of the notes folder.
    ///  </summary>
    @Override
    public void setNotesUri(String value)
    {
        notesUri = value;
    }

    ///  <summary>
    ///  Gets the URI of the outbox folder.
    ///  </summary>
    private String outboxUri;

    @Override
    public String getOutboxUri()
    {
        return outboxUri;
    }

    ///  <summary>
    ///  Sets the URI of the outbox folder.
    ///  </summary>
    @Override
    public void setOutboxUri(String value)
    {
        outboxUri = value;
    }

    ///  <summary>
    ///  Gets the URI of the root messages folder.
    ///  </summary>
    private String rootUri;

    @Override
    public String getRootUri()
    {
        return rootUri;
    }

    ///  <summary>
    ///  Sets the URI of the root messages folder.
    ///  </summary>
    @Override
    public void setRootUri(String value)
    {
        rootUri = value;
    }

    ///  <summary>
    ///  Gets the URI of the sent items folder.
    ///  </summary>
    private String sentItemsUri;

    @Override
    public String getSentItemsUri()
    {
        return sentItemsUri;
    }

    ///  <summary>
    ///  Sets the URI of the sent items folder.
    ///  </summary>
    @Override
    public void setSentItemsUri(String value)
    {
        sentItemsUri = value;
    }

    ///  <summary>
    ///  Gets the URI of the tasks folder.
    ///  </summary>
    private String tasksUri;

    @Override
    public String getTasksUri()
    {
        return tasksUri;
    }

    ///  <summary>
    ///  Sets the URI of the tasks folder.
    ///  </summary>
    @Override
    public void setTasksUri(String value)
    {
        tasksUri = value;
    }

    ///  <summary>
    ///  Gets the URI of the junk e-mails folder.
    ///  </summary>
    private String junkEMailsUri;

    @Override
    public String getJunkeMailsUri()
    {
        return junkEMailsUri;
    }

    ///  <summary>
    ///  Sets the URI of the junk e-mails folder.
    ///  </summary>
    @Override
    public void setJunkeMailsUri(String value)
    {
        junkEMailsUri = value;
    }
}
