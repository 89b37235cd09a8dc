/*
 * Wraps an OutputStream target as a StreamBridge. Its writeTo starts ImapClient.startStreamBackup
 * with the folders and converted settings, without a connection. The async result goes into the
 * first slot of the caller's results array, which needs at least one element.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class ImapFolderBackupWriter extends com.aspose.email.internal.ht.StreamBridge
{
	ImapFolderBackupWriter(ImapClient client, OutputStream target, IAsyncResult[] results, ImapFolderInfoCollection folders, int settings)
	{
		super(target);
		this.client = client;
		this.results = results;
		this.folders = folders;
		this.settings = settings;
	}

	@Override
	public void writeTo(Stream stream)
	{
		this.results[0] = this.client.startStreamBackup(this.folders, stream, BackupSettings.to_BackupSettings(this.settings));
	}

	final int settings;

	final ImapFolderInfoCollection folders;

	final IAsyncResult[] results;

	final ImapClient client;
}
