/*
 * Holds, in final fields, a folder name and the message collection read for it, and exposes them
 * as an IMAP monitoring state.
 */
package com.aspose.email;

class FolderMessagesState implements IImapMonitoringState
{
	private final ImapMessageInfoCollection messages;
	private final String folderName;

	public FolderMessagesState(
		ImapMessageInfoCollection messages, String folderName)
	{
		this.messages = messages;
		this.folderName = folderName;
	}

	public final ImapMessageInfoCollection getMessages()
	{
		return messages;
	}

	@Override
	public final String getFolderName()
	{
		return folderName;
	}
}
