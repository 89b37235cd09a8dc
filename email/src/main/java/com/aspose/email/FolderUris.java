/*
 * Holds the URI of each well-known mailbox folder in its own PropertyRecord3, each built at field
 * initialization from two fixed zblm values. It overrides the URI getters and setters of
 * ExchangeMailboxInfo by reading or writing the matching record's value. allFolders returns twelve
 * of the thirteen records as an array for callers that walk them together, and the junk e-mail
 * record is reached only through getJunkeMailsUri and setJunkeMailsUri.
 */
package com.aspose.email;

class FolderUris extends ExchangeMailboxInfo {
    /**
     * Records are created at declaration, before the empty constructor body runs, so no getter or
     * setter here ever sees a null record.
     */
    private PropertyRecord3 calendarFolder = new PropertyRecord3(zblm.a(new byte[]{}),
        zblm.a(new byte[]{}));
    private PropertyRecord3 contactsFolder = new PropertyRecord3(zblm.a(new byte[]{}),
        zblm.a(new byte[]{}));
    private PropertyRecord3 deletedItemsFolder = new PropertyRecord3(zblm.a(new byte[]{}),
        zblm.a(new byte[]{}));
    private PropertyRecord3 draftsFolder = new PropertyRecord3(zblm.a(new byte[]{}),
        zblm.a(new byte[]{}));
    private PropertyRecord3 inboxFolder = new PropertyRecord3(zblm.a(new byte[]{}),
        zblm.a(new byte[]{}));
    private PropertyRecord3 journalFolder = new PropertyRecord3(zblm.a(new byte[]{}),
        zblm.a(new byte[]{}));
    private PropertyRecord3 notesFolder = new PropertyRecord3(zblm.a(new byte[]{}),
        zblm.a(new byte[]{}));
    private PropertyRecord3 outboxFolder = new PropertyRecord3(zblm.a(new byte[]{}),
        zblm.a(new byte[]{}));
    private PropertyRecord3 sentItemsFolder = new PropertyRecord3(zblm.a(new byte[]{}),
        zblm.a(new byte[]{}));
    private PropertyRecord3 tasksFolder = new PropertyRecord3(zblm.a(new byte[]{}),
        zblm.a(new byte[]{}));
    private PropertyRecord3 submissionFolder = new PropertyRecord3(zblm.a(new byte[]{}),
        zblm.a(new byte[]{}));
    private PropertyRecord3 rootFolder = new PropertyRecord3(zblm.a(new byte[]{}),
        zblm.a(new byte[]{}));

    // not included in allFolders()
    private PropertyRecord3 junkEmailFolder = new PropertyRecord3(zblm.a(new byte[]{}),
        zblm.a(new byte[]{}));

    /**
     * Nothing to set up, because every record field already holds its own record.
     */
    public FolderUris() {

    }

    /**
     * Builds a fresh array on each call but fills it with the record objects themselves, so
     * setValue on an element changes what the matching getter returns. The order is calendar,
     * contacts, deleted items, drafts, inbox, journal, notes, outbox, sent items, tasks,
     * submission, root.
     */
    final PropertyRecord3[] allFolders() {
        return new PropertyRecord3[]
                { calendarFolder, contactsFolder, deletedItemsFolder, draftsFolder, inboxFolder,
                        journalFolder, notesFolder, outboxFolder, sentItemsFolder,
                        tasksFolder, submissionFolder, rootFolder };
    }

    /**
     * Each getter and setter below goes straight to one record, with no validation or conversion
     * of the value.
     */
    @Override
    public String getCalendarUri() {
        return calendarFolder.getValue();
    }

    @Override
    public void setCalendarUri(String value) {
        calendarFolder.setValue(value);
    }

    @Override
    public String getContactsUri() {
        return contactsFolder.getValue();
    }

    @Override
    public void setContactsUri(String value) {
        contactsFolder.setValue(value);
    }

    @Override
    public String getDeletedItemsUri() {
        return deletedItemsFolder.getValue();
    }

    @Override
    public void setDeletedItemsUri(String value) {
        deletedItemsFolder.setValue(value);
    }

    @Override
    public String getDraftsUri() {
        return draftsFolder.getValue();
    }

    @Override
    public void setDraftsUri(String value) {
        draftsFolder.setValue(value);
    }

    @Override
    public String getInboxUri() {
        return inboxFolder.getValue();
    }

    @Override
    public void setInboxUri(String value) {
        inboxFolder.setValue(value);
    }

    @Override
    public String getJournalUri() {
        return journalFolder.getValue();
    }

    @Override
    public void setJournalUri(String value) {
        journalFolder.setValue(value);
    }

    /**
     * The submission record is second to last in allFolders, after tasks, although its accessors
     * sit between journal and notes here.
     */
    @Override
    public String getSubmissionUri() {
        return submissionFolder.getValue();
    }

    @Override
    public void setSubmissionUri(String value) {
        submissionFolder.setValue(value);
    }

    @Override
    public String getNotesUri() {
        return notesFolder.getValue();
    }

    @Override
    public void setNotesUri(String value) {
        notesFolder.setValue(value);
    }

    @Override
    public String getOutboxUri() {
        return outboxFolder.getValue();
    }

    @Override
    public void setOutboxUri(String value) {
        outboxFolder.setValue(value);
    }

    /**
     * Root is the last element of allFolders.
     */
    @Override
    public String getRootUri() {
        return rootFolder.getValue();
    }

    @Override
    public void setRootUri(String value) {
        rootFolder.setValue(value);
    }

    @Override
    public String getSentItemsUri() {
        return sentItemsFolder.getValue();
    }

    @Override
    public void setSentItemsUri(String value) {
        sentItemsFolder.setValue(value);
    }

    @Override
    public String getTasksUri() {
        return tasksFolder.getValue();
    }

    @Override
    public void setTasksUri(String value) {
        tasksFolder.setValue(value);
    }

    /**
     * Junk e-mail values are held only in junkEmailFolder, so code that walks allFolders never
     * reads or writes them.
     */
    @Override
    public String getJunkeMailsUri() {
        return junkEmailFolder.getValue();
    }

    @Override
    public void setJunkeMailsUri(String value) {
        junkEmailFolder.setValue(value);
    }
}
