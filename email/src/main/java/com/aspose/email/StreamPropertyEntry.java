package com.aspose.email;

/**
 * Wrapper for a file entry (not a context) that has only a size/length
 */
class StreamPropertyEntry extends MailboxFileEntry {
	StreamPropertyEntry(MailboxFileInfo info) {
		super(info.duplicate());
	}
}
