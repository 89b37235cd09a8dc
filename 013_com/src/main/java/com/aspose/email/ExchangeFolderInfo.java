package com.aspose.email;

/// <summary>
/// Represents folders and mailboxes information list.
/// </summary>
class ExchangeFolderInfo extends ExchangeMailboxInfo
{

    private PropertyEntry2 calendar = new PropertyEntry2(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
    private PropertyEntry2 contacts = new PropertyEntry2(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
    private PropertyEntry2 deletedItems = new PropertyEntry2(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
    private PropertyEntry2 drafts = new PropertyEntry2(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
    private PropertyEntry2 inbox = new PropertyEntry2(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
    private PropertyEntry2 journal = new PropertyEntry2(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
    private PropertyEntry2 notes = new PropertyEntry2(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
    private PropertyEntry2 outbox = new PropertyEntry2(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
    private PropertyEntry2 sentItems = new PropertyEntry2(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
    private PropertyEntry2 tasks = new PropertyEntry2(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
    private PropertyEntry2 submission = new PropertyEntry2(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
    private PropertyEntry2 root = new PropertyEntry2(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
    private PropertyEntry2 junkMail = new PropertyEntry2(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));

    /// <summary>
    /// Initializes a new instance of the ExchangeFolderInfo class.
    /// </summary>
    public ExchangeFolderInfo()
    {
        super();
        // Default constructor, do nothing.
    }

    final PropertyEntry2[] toArray()
    {
        return new PropertyEntry2[]
                {
                        this.calendar,
                        this.contacts,
                        this.deletedItems,
                        this.drafts,
                        this.inbox,
                        this.journal,
                        this.notes,
                        this.outbox,
                        this.sentItems,
                        this.tasks,
                        this.submission,
                        this.root
                };
    }

    /// <summary>
    /// The URI of the user's calendar folder.
    /// </summary>
    @Override
    public String getCalendarUri()
    {
        return this.calendar.getValue();
    }
    @Override
    public void setCalendarUri(String value)
    {
        this.calendar.setValue(value);
    }

    /// <summary>
    /// The URI of the user's contacts folder.
    /// </summary>
    @Override
    public String getContactsUri()
    {
        return this.contacts.getValue();
    }
    @Override
    public void setContactsUri(String value)
    {
        this.contacts.setValue(value);
    }

    /// <summary>
    /// The URI of the user's deleted items folder.
    /// </summary>
    @Override
    public String getDeletedItemsUri()
    {
        return this.deletedItems.getValue();
    }
    @Override
    public void setDeletedItemsUri(String value)
    {
        this.deletedItems.setValue(value);
    }

    /// <summary>
    /// The URI of the user's drafts folder.
    /// </summary>
    @Override
    public String getDraftsUri()
    {
        return this.drafts.getValue();
    }
    @Override
    public void setDraftsUri(String value)
    {
        this.drafts.setValue(value);
    }

    /// <summary>
    /// The URI of the user's inbox folder.
    /// </summary>
    @Override
    public String getInboxUri()
    {
        return this.inbox.getValue();
    }
    @Override
    public void setInboxUri(String value)
    {
        this.inbox.setValue(value);
    }

    /// <summary>
    /// The URI of the user's journal folder.
    /// </summary>
    @Override
    public String getJournalUri()
    {
        return this.journal.getValue();
    }
    @Override
    public void setJournalUri(String value)
    {
        this.journal.setValue(value);
    }

    /// <summary>
    /// The URI of the submission folder.
    /// </summary>
    @Override
    public String getSubmissionUri()
    {
        return this.submission.getValue();
    }
    @Override
    public void setSubmissionUri(String value)
    {
        this.submission.setValue(value);
    }

    /// <summary>
    /// The URI of the user's notes folder.
    /// </summary>
    @Override
    public String getNotesUri()
    {
        return this.notes.getValue();
    }
    @Override
    public void setNotesUri(String value)
    {
        this.notes.setValue(value);
    }

    /// <summary>
    /// The URI of the user's outbox folder.
    /// </summary>
    @Override
    public String getOutboxUri()
    {
        return this.outbox.getValue();
    }
    @Override
    public void setOutboxUri(String value)
    {
        this.outbox.setValue(value);
    }

    /// <summary>
    /// The URI of the root of the mailbox.
    /// </summary>
    @Override
    public String getRootUri()
    {
        return this.root.getValue();
    }
    @Override
    public void setRootUri(String value)
    {
        this.root.setValue(value);
    }

    /// <summary>
    /// The URI of the folder that contains sent items.
    /// </summary>
    @Override
    public String getSentItemsUri()
    {
        return this.sentItems.getValue();
    }
    @Override
    public void setSentItemsUri(String value)
    {
        this.sentItems.setValue(value);
    }

    /// <summary>
    /// The URI of the user's tasks folder.
    /// </summary>
    @Override
    public String getTasksUri()
    {
        return this.tasks.getValue();
    }
    @Override
    public void setTasksUri(String value)
    {
        this.tasks.setValue(value);
    }

    /// <summary>
    /// The URI of the folder that contains junk e-mail.
    /// </summary>
    @Override
    public String getJunkeMailsUri()
    {
        return this.junkMail.getValue();
    }
    @Override
    public void setJunkeMailsUri(String value)
    {
        this.junkMail.setValue(value);
    }
}
