/*
 * Keeps thirteen folder URIs for a mailbox, each stored as the description of its own
 * StringTriple2 field. Each overridden getter and setter pair reads or writes only the description
 * of its matching triple and leaves the triple's other parts untouched. getFolders hands out those
 * same triple objects in an array. A change made through an array element therefore shows in the
 * matching getter, and a setter's change shows in the array. The array lists twelve triples;
 * junkEmails is reached only through its own getter and setter.
 */
package com.aspose.email;

class MailboxFolderUris extends ExchangeMailboxInfo {
    /// <summary>
    /// Initializes a new instance of the <see cref="MailboxFolderUris"/> class. 
    /// </summary>
    public MailboxFolderUris() {
    }

    /**
     * Each triple is built eagerly from two decoded strings when the object is created; the URI
     * getters read its description and the setters overwrite it.
     */
    private StringTriple2 calendar = new StringTriple2(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private StringTriple2 contacts = new StringTriple2(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private StringTriple2 deletedItems = new StringTriple2(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private StringTriple2 drafts = new StringTriple2(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private StringTriple2 inbox = new StringTriple2(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private StringTriple2 journal = new StringTriple2(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private StringTriple2 notes = new StringTriple2(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private StringTriple2 outbox = new StringTriple2(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private StringTriple2 sentItems = new StringTriple2(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private StringTriple2 tasks = new StringTriple2(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private StringTriple2 submission = new StringTriple2(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private StringTriple2 root = new StringTriple2(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private StringTriple2 junkEmails = new StringTriple2(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    /**
     * Builds a fresh array on each call but fills it with the live field objects, in the order
     * calendar, contacts, deletedItems, drafts, inbox, journal, notes, outbox, sentItems, tasks,
     * submission, root; junkEmails is left out.
     */
    final StringTriple2[] getFolders() {
        return new StringTriple2[] {calendar, contacts, deletedItems, drafts, inbox, journal, notes, outbox, sentItems, tasks, submission, root};
    }

    /// <summary>
    /// Gets the calendar URI.
    /// </summary>
    @Override
    public String getCalendarUri() {
        return calendar.getDescription();
    }
    /**
     * Only the description changes and the calendar triple object stays the same, so references
     * already taken from getFolders stay current.
     */
    @Override
    public void setCalendarUri(String value) {
        calendar.setDescription(value);
    }

    /// <summary>
    /// Gets the contacts URI.
    /// </summary>
    @Override
    public String getContactsUri() {
        return contacts.getDescription();
    }
    @Override
    public void setContactsUri(String value) {
        contacts.setDescription(value);
    }

    /// <summary>
    /// Gets the deleted items uri.
    /// </summary>
    @Override
    public String getDeletedItemsUri() {
        return deletedItems.getDescription();
    }
    @Override
    public void setDeletedItemsUri(String value) {
        deletedItems.setDescription(value);
    }

    /// <summary>
    /// Gets the drafts uri.
    /// </summary>
    @Override
    public String getDraftsUri() {
        return drafts.getDescription();
    }
    @Override
    public void setDraftsUri(String value) {
        drafts.setDescription(value);
    }

    /// <summary>
    /// Gets the inbox uri.
    /// </summary>
    @Override
    public String getInboxUri() {
        return inbox.getDescription();
    }
    @Override
    public void setInboxUri(String value) {
        inbox.setDescription(value);
    }

    /// <summary>
    /// Gets the journal uri.
    /// </summary>
    @Override
    public String getJournalUri() {
        return journal.getDescription();
    }
    @Override
    public void setJournalUri(String value) {
        journal.setDescription(value);
    }

    /// <summary>
    /// Gets the submission uri.
    /// </summary>
    @Override
    public String getSubmissionUri() {
        return submission.getDescription();
    }
    /**
     * Writes submission, which sits after tasks and before root in the getFolders array.
     */
    @Override
    public void setSubmissionUri(String value) {
        submission.setDescription(value);
    }

    /// <summary>
    /// Gets the notes uri.
    /// </summary>
    @Override
    public String getNotesUri() {
        return notes.getDescription();
    }
    @Override
    public void setNotesUri(String value) {
        notes.setDescription(value);
    }

    /// <summary>
    /// Gets the outbox uri.
    /// </summary>
    @Override
    public String getOutboxUri() {
        return outbox.getDescription();
    }
    @Override
    public void setOutboxUri(String value) {
        outbox.setDescription(value);
    }

    /// <summary>
    /// Gets the root uri.
    /// </summary>
    @Override
    public String getRootUri() {
        return root.getDescription();
    }
    /**
     * Changes the root triple, the last element of every array getFolders returns.
     */
    @Override
    public void setRootUri(String value) {
        root.setDescription(value);
    }

    /// <summary>
    /// Gets the sent items uri.
    /// </summary>
    @Override
    public String getSentItemsUri() {
        return sentItems.getDescription();
    }
    @Override
    public void setSentItemsUri(String value) {
        sentItems.setDescription(value);
    }

    /// <summary>
    /// Gets the tasks uri.
    /// </summary>
    @Override
    public String getTasksUri() {
        return tasks.getDescription();
    }
    @Override
    public void setTasksUri(String value) {
        tasks.setDescription(value);
    }

    /**
     * Reads junkEmails, the one triple getFolders does not return, so callers iterating that array
     * never see this URI.
     */
    @Override
    public String getJunkeMailsUri() {
        return junkEmails.getDescription();
    }
    /**
     * Stores the value only in junkEmails, so no array from getFolders carries it.
     */
    @Override
    public void setJunkeMailsUri(String value) {
        junkEmails.setDescription(value);
    }
}
