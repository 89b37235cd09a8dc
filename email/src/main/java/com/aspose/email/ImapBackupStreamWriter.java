/*
 * Wraps an OutputStream target as a StreamBridge. Its writeTo runs ImapClient.backupToStream with
 * the stored connection, folders and BackupSettings on the given Stream. The async result goes
 * into the first slot of the caller's results array, which needs at least one element.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class ImapBackupStreamWriter extends com.aspose.email.internal.ht.StreamBridge
{
	ImapBackupStreamWriter(ImapClient client, OutputStream target, IAsyncResult[] results, IConnection connection, ImapFolderInfoCollection folders, BackupSettings settings)
	{
		super(target);
		this.client = client;
		this.results = results;
		this.connection = connection;
		this.folders = folders;
		this.settings = settings;
	}

	@Override
	public void writeTo(Stream stream)
	{
		this.results[0] = this.client.backupToStream(this.connection, this.folders, stream, this.settings);
	}

	final IAsyncResult[] results;

	final BackupSettings settings;

	final IConnection connection;

	final ImapFolderInfoCollection folders;

	final ImapClient client;
}
