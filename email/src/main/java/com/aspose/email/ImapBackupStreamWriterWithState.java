/*
 * Wraps an OutputStream target as a StreamBridge. Its writeTo runs ImapClient.backupToStream with
 * the stored connection, folders, callback and caller state on the given Stream.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class ImapBackupStreamWriterWithState extends com.aspose.email.internal.ht.StreamBridge
{
	ImapBackupStreamWriterWithState(ImapClient client, OutputStream target, IAsyncResult[] results, IConnection connection, ImapFolderInfoCollection folders, int settings, AsyncCallback callback, Object state)
	{
		super(target);
		this.client = client;
		this.results = results;
		this.connection = connection;
		this.folders = folders;
		this.settings = settings;
		this.callback = callback;
		this.state = state;
	}

	@Override
	public void writeTo(Stream stream)
	{
		// The int settings are converted with BackupSettings.to_BackupSettings on every call. The
		// async result lands in the first slot of the caller's array, which needs at least one
		// element.
		this.results[0] = this.client.backupToStream(this.connection, this.folders, stream, BackupSettings.to_BackupSettings(this.settings), this.callback, this.state);
	}

	final int settings;

	final IAsyncResult[] results;

	final IConnection connection;

	final ImapFolderInfoCollection folders;

	final AsyncCallback callback;

	final Object state;

	final ImapClient client;
}
