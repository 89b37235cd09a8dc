package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.system.EventArgs;

/** 
 Provides data for an IMAP monitoring error event.
 
*/
@ClassMarker
public class ImapMonitoringErrorEventArgs extends EventArgs
{
	private final ImapMessageMonitoringState monitoringState;
	private final String folderName;
	private final Throwable error;

	public final String getFolderName()
	{
		return folderName;
	}

	public final Throwable getError()
	{
		return error;
	}

	public final IImapMonitoringState getMonitoringState()
	{
		return monitoringState;
	}

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.Clients.Imap.ImapMonitoringErrorEventArgs" /> class.
	 
	 @param folderName The folder name in which monitoring error occurred. 
	 @param error The instance of the <see cref="T:System.Exception" /> thrown as a result of monitoring error.
	*/
	ImapMonitoringErrorEventArgs(String folderName, Throwable error, ImapMessageInfoCollection monitoringStateMessages)
	{
		monitoringState = new ImapMessageMonitoringState(monitoringStateMessages, folderName);

		this.folderName = folderName;
		this.error = error;
	}
}
