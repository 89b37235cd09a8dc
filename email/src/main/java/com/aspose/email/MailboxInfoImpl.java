/*
 * Holds the URIs of a mailbox's well-known folders. Each folder is a NamedTriple that pairs a
 * decoded name with a value. Each getter and setter pair reads or writes the value of its own
 * triple and leaves the name fixed. getFolders hands out the triples themselves, so setter changes
 * show through the returned elements and the reverse.
 */
package com.aspose.email;

class MailboxInfoImpl extends ExchangeMailboxInfo
{
	/**
	 * Each triple is created with the instance, holding a decoded name and a decoded initial
	 * value; the setters later replace only the value.
	 */
	private NamedTriple calendar = new NamedTriple(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private NamedTriple contacts = new NamedTriple(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private NamedTriple deletedItems = new NamedTriple(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private NamedTriple drafts = new NamedTriple(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private NamedTriple inbox = new NamedTriple(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private NamedTriple journal = new NamedTriple(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private NamedTriple notes = new NamedTriple(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private NamedTriple outbox = new NamedTriple(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private NamedTriple sentItems = new NamedTriple(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private NamedTriple tasks = new NamedTriple(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private NamedTriple submission = new NamedTriple(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private NamedTriple root = new NamedTriple(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private NamedTriple junkEmail = new NamedTriple(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	/**
	 * All state comes from the field initialisers, so a new instance already has every folder
	 * triple in place.
	 */
	public MailboxInfoImpl()
	{

	}

	/**
	 * Builds a new array on each call, so a caller can reorder or replace its slots without effect
	 * here. The elements are the shared triple objects, though, so calling setValue on one changes
	 * this instance.
	 */
	final NamedTriple[] getFolders()
	{
		return new NamedTriple[] { this.calendar, this.contacts, this.deletedItems, this.drafts, this.inbox, this.journal, this.notes, this.outbox, this.sentItems, this.tasks, this.submission, this.root };
	}

	@Override
	public String getCalendarUri()
	{
		// Returns the last value set, or the initial decoded value if no setter has been called.
		return this.calendar.getValue();
	}

	@Override
	public void setCalendarUri(String value)
	{
		calendar.setValue(value);
	}

	@Override
	public String getContactsUri()
	{
		return this.contacts.getValue();
	}

	@Override
	public void setContactsUri(String value)
	{
		contacts.setValue(value);
	}

	@Override
	public String getDeletedItemsUri()
	{
		return this.deletedItems.getValue();
	}

	@Override
	public void setDeletedItemsUri(String value)
	{
		deletedItems.setValue(value);
	}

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

	/**
	 * Reads the junk-mail triple, which follows the same getter and setter pattern as the other
	 * folders.
	 */
	@Override
	public String getJunkeMailsUri()
	{
		return this.junkEmail.getValue();
	}

	@Override
	public void setJunkeMailsUri(String value)
	{
		this.junkEmail.setValue(value);
	}

}
