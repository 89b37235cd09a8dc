/*
 * Wraps an OutputStream target as a StreamBridge. Its writeTo runs ImapClient.backupToStream with
 * the stored connection and folders, and with settings converted from int by
 * BackupSettings.to_BackupSettings. No result array is kept, so any returned result is dropped.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class ImapConnectionBackupWriter extends com.aspose.email.internal.ht.StreamBridge
{
	ImapConnectionBackupWriter(ImapClient client, OutputStream target, IConnection connection, ImapFolderInfoCollection folders, int settings)
	{
		super(target);
		this.client = client;
		this.connection = connection;
		this.folders = folders;
		this.settings = settings;
	}

	@Override
	public void writeTo(Stream stream)
	{
		this.client.backupToStream(this.connection, this.folders, stream, BackupSettings.to_BackupSettings(this.settings));
	}

	final int settings;

	final IConnection connection;

	final ImapFolderInfoCollection folders;

	final ImapClient client;
}
