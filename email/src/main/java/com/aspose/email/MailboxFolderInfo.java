/*
 * Holds the URIs of a mailbox's standard folders, one NamedStringTriple per folder, each created
 * with two fixed strings when the object is built. Every getter returns, and every setter
 * replaces, only the third element of its triple, so the two construction strings stay as given.
 * getAllUris hands out the same triple objects for code that walks them generically, so a value
 * written through a setter is seen there too.
 */
package com.aspose.email;

class MailboxFolderInfo extends ExchangeMailboxInfo {
	/**
	 * Each triple is built from two strings only; its third element, the URI itself, is what the
	 * accessors read and write.
	 */
	private NamedStringTriple calendarUri = new NamedStringTriple(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	private NamedStringTriple contactsUri = new NamedStringTriple(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	private NamedStringTriple deletedItemsUri = new NamedStringTriple(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	private NamedStringTriple draftsUri = new NamedStringTriple(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	private NamedStringTriple inboxUri = new NamedStringTriple(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	private NamedStringTriple journalUri = new NamedStringTriple(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	private NamedStringTriple notesUri = new NamedStringTriple(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	private NamedStringTriple outboxUri = new NamedStringTriple(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	private NamedStringTriple sentItemsUri = new NamedStringTriple(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	private NamedStringTriple tasksUri = new NamedStringTriple(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	private NamedStringTriple submissionUri = new NamedStringTriple(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	private NamedStringTriple rootUri = new NamedStringTriple(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	private NamedStringTriple junkEMailsUri = new NamedStringTriple(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	/**
	 * Nothing to set up: every triple comes from a field initializer, so a new instance has all
	 * thirteen ready.
	 */
	public MailboxFolderInfo() {
	}

	// the junk e-mails URI is not part of this list
	final NamedStringTriple[] getAllUris() {
		// A fresh array each call, holding references to the live triples in a fixed order from
		// calendar to root; changing an element's third value changes this object, while replacing
		// an array slot does not.
		return new NamedStringTriple[] { calendarUri, contactsUri, deletedItemsUri, draftsUri, inboxUri, journalUri,
				notesUri, outboxUri, sentItemsUri, tasksUri, submissionUri, rootUri };
	}

	/**
	 * 获取用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @return 查找所需文件夹的URI。
	 */
	@Override
	public String getCalendarUri() {
		// Reads the third element directly with nothing cached, so a later setCalendarUri shows on
		// the next call.
		return this.calendarUri.getThird();
	}

	/**
	 * Sets the URI used to find folder in mailbox.
	 *
	 *
	 * @param value URI used to find folder in mailbox.
	 */
	@Override
	public void setCalendarUri(String value) {
		// Writes into the triple shared with getAllUris, so arrays obtained earlier also see the
		// new value.
		this.calendarUri.setThird(value);
	}

	/**
	 * 获取用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @return 查找所需文件夹的URI。
	 */
	@Override
	public String getContactsUri() {
		return this.contactsUri.getThird();
	}

	/**
	 * 设置用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @param value 用于在邮箱中查找文件夹的URI。
	 */
	@Override
	public void setContactsUri(String value) {
		this.contactsUri.setThird(value);
	}

	/**
	 * 获取用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @return 查找所需文件夹的URI。
	 */
	@Override
	public String getDeletedItemsUri() {
		return this.deletedItemsUri.getThird();
	}

	/**
	 * 设置用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @param value 用于在邮箱中查找文件夹的URI。
	 */
	@Override
	public void setDeletedItemsUri(String value) {
		this.deletedItemsUri.setThird(value);
	}

	/**
	 * 获取用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @return 查找所需文件夹的URI。
	 */
	@Override
	public String getDraftsUri() {
		return this.draftsUri.getThird();
	}

	/**
	 * 设置用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @param value 用于在邮箱中查找文件夹的URI。
	 */
	@Override
	public void setDraftsUri(String value) {
		this.draftsUri.setThird(value);
	}

	/**
	 * 获取用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @return 查找所需文件夹的URI。
	 */
	@Override
	public String getInboxUri() {
		return this.inboxUri.getThird();
	}

	/**
	 * 设置用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @param value 用于在邮箱中查找文件夹的URI。
	 */
	@Override
	public void setInboxUri(String value) {
		this.inboxUri.setThird(value);
	}

	/**
	 * 获取用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @return 查找所需文件夹的URI。
	 */
	@Override
	public String getJournalUri() {
		return this.journalUri.getThird();
	}

	/**
	 * 设置用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @param value 用于在邮箱中查找文件夹的URI。
	 */
	@Override
	public void setJournalUri(String value) {
		this.journalUri.setThird(value);
	}

	/**
	 * 获取用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @return 查找所需文件夹的URI。
	 */
	@Override
	public String getSubmissionUri() {
		return this.submissionUri.getThird();
	}

	/**
	 * 设置用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @param value 用于在邮箱中查找文件夹的URI。
	 */
	@Override
	public void setSubmissionUri(String value) {
		// Submission sits after tasks in getAllUris, though its accessors come earlier in this
		// class.
		this.submissionUri.setThird(value);
	}

	/**
	 * 获取用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @return 查找所需文件夹的URI。
	 */
	@Override
	public String getNotesUri() {
		return this.notesUri.getThird();
	}

	/**
	 * 设置用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @param value 用于在邮箱中查找文件夹的URI。
	 */
	@Override
	public void setNotesUri(String value) {
		this.notesUri.setThird(value);
	}

	/**
	 * 获取用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @return 查找所需文件夹的URI。
	 */
	@Override
	public String getOutboxUri() {
		return this.outboxUri.getThird();
	}

	/**
	 * 设置用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @param value 用于在邮箱中查找文件夹的URI。
	 */
	@Override
	public void setOutboxUri(String value) {
		this.outboxUri.setThird(value);
	}

	/**
	 * 获取用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @return 查找所需文件夹的URI。
	 */
	@Override
	public String getRootUri() {
		return this.rootUri.getThird();
	}

	/**
	 * 设置用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @param value 用于在邮箱中查找文件夹的URI。
	 */
	@Override
	public void setRootUri(String value) {
		// Root is the last entry in getAllUris, so this value is the final element walked there.
		this.rootUri.setThird(value);
	}

	/**
	 * 获取用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @return 用于在邮箱中查找文件夹的URI。
	 */
	@Override
	public String getSentItemsUri() {
		return this.sentItemsUri.getThird();
	}

	/**
	 * 设置用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @param value 用于在邮箱中查找文件夹的URI。
	 */
	@Override
	public void setSentItemsUri(String value) {
		this.sentItemsUri.setThird(value);
	}

	/**
	 * 获取用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @return 查找所需文件夹的URI。
	 */
	@Override
	public String getTasksUri() {
		return this.tasksUri.getThird();
	}

	/**
	 * 设置用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @param value 用于在邮箱中查找文件夹的URI。
	 */
	@Override
	public void setTasksUri(String value) {
		this.tasksUri.setThird(value);
	}

	/**
	 * 获取用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @return 查找垃圾邮件文件夹的URI。
	 */
	@Override
	public String getJunkeMailsUri() {
		return this.junkEMailsUri.getThird();
	}

	/**
	 * 设置用于在邮箱中查找文件夹的URI。
	 *
	 *
	 * @param value 用于在邮箱中查找文件夹的URI。
	 */
	@Override
	public void setJunkeMailsUri(String value) {
		this.junkEMailsUri.setThird(value);
	}
}
