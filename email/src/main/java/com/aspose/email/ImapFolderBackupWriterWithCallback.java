/*
 * Wraps an OutputStream target as a StreamBridge. Its writeTo starts ImapClient.startStreamBackup
 * with the folders, the callback and settings converted from int by
 * BackupSettings.to_BackupSettings, without a connection. The result goes into the first slot of
 * the caller's results array.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class ImapFolderBackupWriterWithCallback extends com.aspose.email.internal.ht.StreamBridge
{
	ImapFolderBackupWriterWithCallback(ImapClient client, OutputStream target, IAsyncResult[] results, ImapFolderInfoCollection folders, int settings, AsyncCallback callback)
	{
		super(target);
		this.client = client;
		this.results = results;
		this.folders = folders;
		this.settings = settings;
		this.callback = callback;
	}

	@Override
	public void writeTo(Stream stream)
	{
		this.results[0] = this.client.startStreamBackup(this.folders, stream, BackupSettings.to_BackupSettings(this.settings), this.callback);
	}

	final int settings;

	final ImapFolderInfoCollection folders;

	final AsyncCallback callback;

	final IAsyncResult[] results;

	final ImapClient client;
}
