/*
 * Wraps an OutputStream target as a StreamBridge. Its writeTo runs ImapClient.saveMessageByUid
 * with the stored connection and name on the given Stream. The result goes into the first slot of
 * the caller's results array, which needs at least one element.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class ImapMessageBackupWriter extends com.aspose.email.internal.ht.StreamBridge
{
	ImapMessageBackupWriter(ImapClient client, OutputStream target, IAsyncResult[] results, IConnection connection, String name)
	{
		super(target);
		this.client = client;
		this.results = results;
		this.connection = connection;
		this.name = name;
	}

	@Override
	public void writeTo(Stream stream)
	{
		this.results[0] = this.client.saveMessageByUid(this.connection, this.name, stream);
	}

	final String name;

	final IAsyncResult[] results;

	final IConnection connection;

	final ImapClient client;
}
