package com.aspose.email;

/**
 * A MAPI wrapper for file information, which can also wrap a context (directory)
 */
abstract class MailboxFileEntry {
	/**
	 * Copies the given file info into this entry.
	 *
	 * @param info - File info to wrap
	 */
	protected MailboxFileEntry(MailboxFileInfo info) {
		info.copyFieldsTo(entryInfo);
	}

	/**
	 * The name of the file/context - bare name
	 */
	public String getName() {
		return entryInfo.name;
	}

	/**
	 * The length of the file
	 */
	public long getSize() {
		return entryInfo.size;
	}

	private MailboxFileInfo entryInfo = new MailboxFileInfo();
}
