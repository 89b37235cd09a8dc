/*
 * Holds, in final fields set once by the constructor, a message-info collection and a folder name,
 * exposed as monitoring state through two getters.
 */
package com.aspose.email;

class ImapMessageMonitoringState implements IImapMonitoringState
{
	private final ImapMessageInfoCollection messages;
	private final String folderName;
	
	public ImapMessageMonitoringState(ImapMessageInfoCollection messages, String folderName)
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
