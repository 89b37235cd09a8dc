/*
 * Wraps an OutputStream target as a StreamBridge. Its writeTo runs ImapClient.runStreamBackup with
 * the folders and settings converted from int by BackupSettings.to_BackupSettings, and keeps no
 * result.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class ImapFolderOnlyBackupWriter extends com.aspose.email.internal.ht.StreamBridge
{
	ImapFolderOnlyBackupWriter(ImapClient client, OutputStream target, ImapFolderInfoCollection folders, int settings)
	{
		super(target);
		this.client = client;
		this.folders = folders;
		this.settings = settings;
	}

	@Override
	public void writeTo(Stream stream)
	{
		this.client.runStreamBackup(this.folders, stream, BackupSettings.to_BackupSettings(this.settings));
	}

	final int settings;

	final ImapFolderInfoCollection folders;

	final ImapClient client;
}
