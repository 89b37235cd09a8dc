/*
 * Carries the data of an IMAP monitoring error event: the folder name, the error, and a monitoring
 * state built from the message collection given to the package-private constructor.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 Provides data for the IMAP monitoring error event.
 */
public class ImapMonitoringErrorEventArgs extends EventArgs
{
	private final MessageMonitoringState monitoringState;
	private final String folderName;
	private final Throwable error;

	/**
	 Gets the name of the folder.
	 */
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

	ImapMonitoringErrorEventArgs(String folderName, Throwable error, ImapMessageInfoCollection monitoringStateMessages)
	{
		// Built once here from the messages and folder name, so every getMonitoringState call
		// returns this same object.
		this.monitoringState = new MessageMonitoringState(monitoringStateMessages, folderName);
		this.folderName = folderName;
		this.error = error;
	}
}
