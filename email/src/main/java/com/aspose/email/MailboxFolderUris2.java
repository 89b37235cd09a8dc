/*
 * Stores one URI string for each kind of mailbox folder. Each ExchangeMailboxInfo accessor pair is
 * overridden, so reads and writes made through the base type land in this object's fields. Every
 * getter returns exactly what its setter last stored, or null if it was never set, with no
 * validation or normalization.
 */
package com.aspose.email;

class MailboxFolderUris2 extends ExchangeMailboxInfo {
    /**
     * Unlike the other URI fields, this one is package-private, so code in the same package can
     * set it directly without calling setCalendarUri.
     */
    String calendarUri;

    public MailboxFolderUris2() {
    }

    @Override
    public String getCalendarUri() {
        return calendarUri;
    }

    @Override
    public void setCalendarUri(String value) {
        // Accepts null, which makes getCalendarUri return null again.
        calendarUri = value;
    }

    private String contactsUri;

    @Override
    public String getContactsUri() {
        return contactsUri;
    }

    @Override
    public void setContactsUri(String value) {
        contactsUri = value;
    }

    private String deletedItemsUri;

    @Override
    public String getDeletedItemsUri() {
        return deletedItemsUri;
    }

    @Override
    public void setDeletedItemsUri(String value) {
        deletedItemsUri = value;
    }

    private String draftsUri;

    @Override
    public String getDraftsUri() {
        return draftsUri;
    }

    @Override
    public void setDraftsUri(String value) {
        draftsUri = value;
    }

    private String inboxUri;

    @Override
    public String getInboxUri() {
        return inboxUri;
    }

    @Override
    public void setInboxUri(String value) {
        inboxUri = value;
    }

    private String journalUri;

    @Override
    public String getJournalUri() {
        return journalUri;
    }

    @Override
    public void setJournalUri(String value) {
        journalUri = value;
    }

    /**
     * getSubmissionUri and setSubmissionUri use this field. It is separate from outboxUri, so
     * setting one leaves the other unchanged.
     */
    private String submissionUri;

    @Override
    public String getSubmissionUri() {
        return submissionUri;
    }

    @Override
    public void setSubmissionUri(String value) {
        submissionUri = value;
    }

    private String notesUri;

    @Override
    public String getNotesUri() {
        return notesUri;
    }

    @Override
    public void setNotesUri(String value) {
        notesUri = value;
    }

    private String outboxUri;

    @Override
    public String getOutboxUri() {
        return outboxUri;
    }

    @Override
    public void setOutboxUri(String value) {
        outboxUri = value;
    }

    /**
     * Like the other setters, setRootUri derives no folder URI from the root, so each folder's URI
     * must be set on its own.
     */
    private String rootUri;

    @Override
    public String getRootUri() {
        return rootUri;
    }

    @Override
    public void setRootUri(String value) {
        rootUri = value;
    }

    private String sentItemsUri;

    @Override
    public String getSentItemsUri() {
        return sentItemsUri;
    }

    @Override
    public void setSentItemsUri(String value) {
        sentItemsUri = value;
    }

    private String tasksUri;

    @Override
    public String getTasksUri() {
        return tasksUri;
    }

    @Override
    public void setTasksUri(String value) {
        tasksUri = value;
    }

    private String junkeMailsUri;

    @Override
    public String getJunkeMailsUri() {
        return junkeMailsUri;
    }

    @Override
    public void setJunkeMailsUri(String value) {
        junkeMailsUri = value;
    }
}
