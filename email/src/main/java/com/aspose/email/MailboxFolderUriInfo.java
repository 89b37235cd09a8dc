package com.aspose.email;

class MailboxFolderUriInfo extends ExchangeMailboxInfo
{
    // <summary>
    // Uri of the folder
    // </summary>
    private ThreePartName calendarUri = 
        new ThreePartName(StringDecoder.decode(new byte[] {}), 
        StringDecoder.decode(new byte[] {}));

    // <summary>
    // Uri of the folder
    // </summary>
    private ThreePartName contactsUri = 
        new ThreePartName(StringDecoder.decode(new byte[] {}), 
        StringDecoder.decode(new byte[] {}));

    // <summary>
    // Uri of the folder
    // </summary>
    private ThreePartName deletedItemsUri = 
        new ThreePartName(StringDecoder.decode(new byte[] {}), 
        StringDecoder.decode(new byte[] {}));

    // <summary>
    // Uri of the folder
    // </summary>
    private ThreePartName draftsUri = 
        new ThreePartName(StringDecoder.decode(new byte[] {}), 
        StringDecoder.decode(new byte[] {}));

    // <summary>
    // Uri of the folder
    // </summary>
    private ThreePartName inboxUri = 
        new ThreePartName(StringDecoder.decode(new byte[] {}), 
        StringDecoder.decode(new byte[] {}));

    // <summary>
    // Uri of the folder
    // </summary>
    private ThreePartName journalUri = 
        new ThreePartName(StringDecoder.decode(new byte[] {}), 
        StringDecoder.decode(new byte[] {}));

    // <summary>
    // Uri of the folder
    // </summary>
    private ThreePartName notesUri = 
        new ThreePartName(StringDecoder.decode(new byte[] {}), 
        StringDecoder.decode(new byte[] {}));

    // <summary>
    // Uri of the folder
    // </summary>
    private ThreePartName outboxUri = 
        new ThreePartName(StringDecoder.decode(new byte[] {}), 
        StringDecoder.decode(new byte[] {}));

    // <summary>
    // Uri of the folder
    // </summary>
    private ThreePartName sentItemsUri = 
        new ThreePartName(StringDecoder.decode(new byte[] {}), 
        StringDecoder.decode(new byte[] {}));

    // <summary>
    // Uri of the folder
    // </summary>
    private ThreePartName tasksUri = 
        new ThreePartName(StringDecoder.decode(new byte[] {}), 
        StringDecoder.decode(new byte[] {}));

    // <summary>
    // Uri of the folder
    // </summary>
    private ThreePartName submissionUri = 
        new ThreePartName(StringDecoder.decode(new byte[] {}), 
        StringDecoder.decode(new byte[] {}));

    // <summary>
    // RootUri
    // </summary>
    private ThreePartName rootUri = 
        new ThreePartName(StringDecoder.decode(new byte[] {}), 
        StringDecoder.decode(new byte[] {}));

    // <summary>
    // Uri of the folder
    // </summary>
    private ThreePartName junkEMailsUri = 
        new ThreePartName(StringDecoder.decode(new byte[] {}), 
        StringDecoder.decode(new byte[] {}));

    public MailboxFolderUriInfo()
    {
    }

    /** Gets all URIs except the junk e-mails one.
    */
    final ThreePartName[] getAllUris()
    {
        return new ThreePartName[] { calendarUri, contactsUri, 
            deletedItemsUri, draftsUri, inboxUri, journalUri, 
            notesUri, outboxUri, sentItemsUri, tasksUri, submissionUri, rootUri };
    }
    
    /** Gets the uri of the mailbox calendar folder.
    */
    @Override
    public String getCalendarUri()
    {
        return calendarUri.getDisplayName();
    }

    @Override
    public void setCalendarUri(String value)
    {
        calendarUri.setDisplayName(value) ;
    }

    /** Gets the uri of the mailbox contacts folder.
    */
    @Override
    public String getContactsUri()
    {
        return contactsUri.getDisplayName();
    }

    @Override
    public void setContactsUri(String value)
    {
        contactsUri.setDisplayName(value) ;
    }

    /** Gets the uri of the mailbox deleted items folder.
    */
    @Override
    public String getDeletedItemsUri()
    {
        return deletedItemsUri.getDisplayName();
    }

    @Override
    public void setDeletedItemsUri(String value)
    {
        deletedItemsUri.setDisplayName(value) ;
    }

    /** Gets the uri of the mailbox drafts folder.
    */
    @Override
    public String getDraftsUri()
    {
        return draftsUri.getDisplayName();
    }

    @Override
    public void setDraftsUri(String value)
    {
        draftsUri.setDisplayName(value) ;
    }

    /** Gets the uri of the mailbox inbox folder.
    */
    @Override
    public String getInboxUri()
    {
        return inboxUri.getDisplayName();
    }

    @Override
    public void setInboxUri(String value)
    {
        inboxUri.setDisplayName(value) ;
    }

    /** Gets the uri of the mailbox journal folder.
    */
    @Override
    public String getJournalUri()
    {
        return journalUri.getDisplayName();
    }

    @Override
    public void setJournalUri(String value)
    {
        journalUri.setDisplayName(value) ;
    }

    /** Gets the uri of the mailbox submission folder.
    */
    @Override
    public String getSubmissionUri()
    {
        return submissionUri.getDisplayName() ;
    }

    @Override
    public void setSubmissionUri(String value)
    {
        submissionUri.setDisplayName(value) ;
    }
    
    /** Gets the uri of the mailbox notes folder.
    */
    @Override
    public String getNotesUri()
    {
        return notesUri.getDisplayName();
    }

    @Override
    public void setNotesUri(String value)
    {
        notesUri.setDisplayName(value);
    }

    /** Gets the uri of the mailbox outbox folder.
    */
    @Override
    public String getOutboxUri()
    {
        return outboxUri.getDisplayName();
    }

    @Override
    public void setOutboxUri(String value)
    {
        outboxUri.setDisplayName(value);
    }

    /** Gets the uri of the mailbox root folder.
    */
    @Override
    public String getRootUri()
    {
        return rootUri.getDisplayName();
    }

    @Override
    public void setRootUri(String value)
    {
        rootUri.setDisplayName(value) ;
    }

    /** Gets the uri of the mailbox sent items folder.
    */
    @Override
    public String getSentItemsUri()
    {
        return sentItemsUri.getDisplayName();
    }

    @Override
    public void setSentItemsUri(String value)
    {
        sentItemsUri.setDisplayName(value) ;
    }

    /** Gets the uri of the mailbox tasks folder.
    */
    @Override
    public String getTasksUri()
    {
        return tasksUri.getDisplayName();
    }

    @Override
    public void setTasksUri(String value)
    {
        tasksUri.setDisplayName(value) ;
    }

    /**
     Gets the uri of junk emails folder.
    */
    @Override
    public String getJunkeMailsUri()
    {
        return junkEMailsUri.getDisplayName();
    }

    @Override
    public void setJunkeMailsUri(String value)
    {
        junkEMailsUri.setDisplayName(value);
    }
}
