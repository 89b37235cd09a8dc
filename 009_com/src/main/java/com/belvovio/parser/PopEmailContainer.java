/*
 * Exposes the messages of a POP3 mailbox as container items. createItems connects with the host,
 * user name, password and port from the connection settings. For each message number it then
 * builds an item named by the message's sequence number, carrying its size and metadata for
 * recipients, sender, subject and date. getItemStream parses that name back into a number, fetches
 * the message and saves it into a new stream rewound to the start. The client opened in
 * createItems is kept for these fetches, so createItems must run before getItemStream, and
 * dispose(true) after the last fetch.
 */
package com.belvovio.parser;

import com.aspose.email.AsposeException;
import com.aspose.email.Pop3Client;
import com.aspose.email.Pop3MessageInfo;
import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.exceptions.BelvoVioParserException;
import com.belvovio.parser.options.EmailPopConnection;

final class PopEmailContainer extends EmailContainerBase<EmailPopConnection>
{
	private Pop3Client client;

	public PopEmailContainer(EmailPopConnection connection, MemoryUsageTracker context)
	{
		super(connection, context);
	}

	@Override
	public com.belvovio.parser.internal.c.a.ms.System.IO.l getItemStream(ContainerItem item)
	{
		com.belvovio.parser.internal.c.a.ms.System.IO.l result = new com.belvovio.parser.internal.c.a.ms.System.IO.i();
		// The name is read back with the same b.cWb() argument used when createItems wrote it, so
		// the number round-trips.
		int index = com.belvovio.parser.internal.c.a.ms.System.H.o(item.getName(), com.belvovio.parser.internal.c.a.ms.System.Globalization.b.cWb());
		client.fetchMessage(index).save(StreamConverter.toOutputStream(result));
		// Rewound after saving so the caller reads the message from the first byte.
		result.setPosition(0);
		return result;
	}

	@Override
	protected void dispose(boolean disposing)
	{
		// Only a call with disposing true releases the client; afterwards client is null and
		// getItemStream can no longer fetch.
		if (disposing)
		{
			if (client != null)
			{
				client.dispose();
				client = null;
			}
		}
	}

	@Override
	protected com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<ContainerItem> createItems()
	{
		try
		{
			// Create the POP3 client
			client = new Pop3Client();
			client.setHost(getConnection().getHost());
			client.setUsername(getConnection().getUserName());
			client.setPassword(getConnection().getPassword());
			client.setPort(getConnection().getPort());
			client.setSecurityOptions(256);

			// Populate items
			com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<ContainerItem> result = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<ContainerItem>();
			// POP3 numbers messages from 1 up to the message count, hence the inclusive bounds
			// starting at 1.
			for (int i = 1; i <= client.getMessageCount(); i++)
			{
				Pop3MessageInfo info = client.getMessageInfo(i);
				com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<MetadataItem> metadata = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<MetadataItem>();
				metadata.addItem(new MetadataItem("email-to", MailHelper.joinAddresses(info.getTo())));
				metadata.addItem(new MetadataItem("email-sender", MailHelper.formatAddress(info.getFrom())));
				metadata.addItem(new MetadataItem("subject", info.getSubject()));
				metadata.addItem(new MetadataItem("date", info.getDate().toString()));

				String id = com.belvovio.parser.internal.c.a.ms.System.H.a(info.getSequenceNumber(), com.belvovio.parser.internal.c.a.ms.System.Globalization.b.cWb());
				// The sequence number, written as text, serves as the item name that getItemStream
				// later parses.
				result.addItem(new ContainedItem(this, id, info.getSize(), metadata));
			}

			return result;
		}
		catch (AsposeException e)
		{
			// Any AsposeException during connection or listing becomes this single message; the
			// original exception is not passed along.
			throw new BelvoVioParserException("Can't connect to the server");
		}
	}
}
