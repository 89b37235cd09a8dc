/*
 * Defers a folder backup. The output stream goes to the OutputStreamTask base, and when writeTo is
 * called with a Stream, the folders and mode captured at construction are passed to
 * owner.backupToStream.
 */
package com.aspose.email;

import com.aspose.email.internal.ht.OutputStreamTask;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class FolderInfoSaveTask extends OutputStreamTask {
    final ExchangeClientBase2 owner;
    final ExchangeFolderInfoCollection folders;
    final int mode;
	FolderInfoSaveTask(ExchangeClientBase2 owner, OutputStream outputStream, ExchangeFolderInfoCollection folders, int mode)
	{
		super(outputStream);
		this.owner = owner;
		this.folders = folders;
		this.mode = mode;
	}

	@Override
	public void writeTo(Stream stream)
	{
		owner.backupToStream(folders, stream,mode);
	}
}
