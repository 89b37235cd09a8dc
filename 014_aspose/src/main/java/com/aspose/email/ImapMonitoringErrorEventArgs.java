/*
 * Event data for a monitoring error: it carries the folder name, the thrown error, and a state
 * object. That state object is built once in the constructor from the supplied message collection
 * and the same folder name.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;
import com.aspose.email.system.EventArgs;

/**
 * The event args for ImapMonitoringErrorEventArgs event.
 */

@ApiMarker
public class ImapMonitoringErrorEventArgs extends EventArgs
{
	private final FolderMessagesState monitoringState;
	public final String getFolderName() {
		return folderName;
	}

	private final String folderName;

	public final Throwable getError() {

		return error;
	}

	private final Throwable error;

	/**
	 * Exposed only through the IImapMonitoringState interface, although the field's concrete type
	 * is FolderMessagesState.
	 */
	public final IImapMonitoringState getMonitoringState()
	{
		return this.monitoringState;
	}

	ImapMonitoringErrorEventArgs(String folderName, Throwable error, ImapMessageInfoCollection monitoringStateMessages)
    {
		monitoringState = new FolderMessagesState(monitoringStateMessages, folderName);
        this.folderName = folderName;
        this.error = error;
    }
}
