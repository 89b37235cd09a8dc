package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.system.EventArgs;

/**
 * Provides data for an IMAP folder monitoring error.
 * 
 */
@ApiMarker
public class ImapMonitoringErrorEventArgs extends EventArgs {
	
	private final FolderMessagesState monitoringState;

	private final String folderName;

	/**
	 * Returns the Imap folder name.
	 */
	public final String getFolderName() {
		return folderName;
	}

	private final Throwable error;

	/**
	 * Returns occurred exception.
	 * @return The occurred inner exception.
	 */
	public final Throwable getError() {
		return error;
	}

	
	/**
	 * Returns the current monitoring state.
	 * @return Current state.
	 */
	public final IImapMonitoringState getMonitoringState() {
		return monitoringState;
	}
		ImapMonitoringErrorEventArgs(String folderName, Throwable exception, ImapMessageInfoCollection monitoringStateMessages) {
			this.monitoringState = new FolderMessagesState(monitoringStateMessages, folderName);
			this.folderName = folderName;
			this.error = exception;
	}
}
