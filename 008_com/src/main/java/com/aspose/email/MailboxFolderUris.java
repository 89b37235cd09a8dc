/*
 * Holds one URI string per well-known mailbox folder, each read and written through an override of
 * the ExchangeMailboxInfo accessor of the same name. No value is checked, defaulted or derived:
 * every field starts null, and a getter returns exactly what its setter last stored.
 */
package com.aspose.email;

class MailboxFolderUris extends ExchangeMailboxInfo {
	/**
	 * Unlike the other folder fields, this one is package-private, so code in the same package can
	 * assign it directly without going through setCalendarUri.
	 */
	String calendarUri;
	
	/**
	 * The remaining folder URIs are private and reachable only through the accessor pairs below;
	 * each stays null until its setter runs.
	 */
	private String tasksUri;
	private String sentItemsUri;
	private String rootUri;
	private String outboxUri;
	private String notesUri;
	private String submissionUri;
	private String journalUri;
	private String draftsUri;
	private String inboxUri;
	private String deletedItemsUri;
	private String contactsUri;
	private String junkMailsUri;

	public MailboxFolderUris() {
	}

	@Override
	public String getCalendarUri() {
		return calendarUri;
	}

	@Override
	public void setCalendarUri(String value) {
		calendarUri = value;
	}

	@Override
	public String getContactsUri() {
		return contactsUri;
	}

	@Override
	public void setContactsUri(String value) {
		contactsUri = value;
	}

	@Override
	public String getDeletedItemsUri() {
		return deletedItemsUri;
	}

	@Override
	public void setDeletedItemsUri(String value) {
		deletedItemsUri = value;
	}

	@Override
	public String getDraftsUri() {
		return draftsUri;
	}

	@Override
	public void setDraftsUri(String value) {
		draftsUri = value;
	}

	@Override
	public String getInboxUri() {
		return inboxUri;
	}

	@Override
	public void setInboxUri(String value) {
		inboxUri = value;
	}

	@Override
	public String getJournalUri() {
		return journalUri;
	}

	@Override
	public void setJournalUri(String value) {
		journalUri = value;
	}

	@Override
	public String getSubmissionUri() {
		return submissionUri;
	}

	@Override
	public void setSubmissionUri(String value) {
		submissionUri = value;
	}

	@Override
	public String getNotesUri() {
		return notesUri;
	}

	@Override
	public void setNotesUri(String value) {
		notesUri = value;
	}

	@Override
	public String getOutboxUri() {
		return outboxUri;
	}

	@Override
	public void setOutboxUri(String value) {
		outboxUri = value;
	}

	@Override
	public String getRootUri() {
		return rootUri;
	}

	@Override
	public void setRootUri(String value) {
		rootUri = value;
	}

	@Override
	public String getSentItemsUri() {
		return sentItemsUri;
	}

	@Override
	public void setSentItemsUri(String value) {
		sentItemsUri = value;
	}

	@Override
	public String getTasksUri() {
		return tasksUri;
	}

	@Override
	public void setTasksUri(String value) {
		tasksUri = value;
	}
	
	@Override
	public String getJunkeMailsUri() {
		return junkMailsUri;
	}

	@Override
	public void setJunkeMailsUri(String value) {
		junkMailsUri = value;
	}
}
