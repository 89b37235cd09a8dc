package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.system.EventArgs;

/** 
 Provides detailed folder information in case a new or deleted message is found in an IMAP folder.
 
*/
@ClassMarker
public class ImapMonitoringEventArgs extends EventArgs
{
	private final Throwable error;
	private final ImapMessageInfo[] newMessages;
	private final ImapMessageInfo[] deletedMessages;
	private final String folderName;

	/** 
	 Creates a new instance of the ImapMonitoringEventArgs. This constructor is used to indicate a monitoring event. 
	 
	 @param folderName Name of the monitored folder.
	 @param newMessages Messages added to the folder.
	 @param deletedMessages Messages deleted from the folder.
	*/
	public ImapMonitoringEventArgs(String folderName, ImapMessageInfo[] newMessages, ImapMessageInfo[] deletedMessages)
	{
		this.folderName = folderName;
		error = null;
		this.newMessages = newMessages != null ? newMessages : new ImapMessageInfo[0];
		this.deletedMessages = deletedMessages != null ? deletedMessages : new ImapMessageInfo[0];
	}

	public final String getFolderName()
	{
		return folderName;
	}

	public final ImapMessageInfo[] getNewMessages()
	{
		return newMessages;
	}

	public final ImapMessageInfo[] getDeletedMessages()
	{
		return deletedMessages;
	}
}
