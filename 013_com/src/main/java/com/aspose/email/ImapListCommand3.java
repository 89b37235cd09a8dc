/*
 * Sends a command carrying a reference and a mailbox argument, then updates the connection state
 * from the tagged reply. The mailbox is quoted once at construction, and sendCommand turns both
 * arguments into bytes. The written command is sent with a separate text label used for logging.
 * checkResponse sets connection state 1 when the tagged status is 1.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapListCommand3 extends ImapCommand
{
	private final String reference;

	private final String mailbox;

	/** Constructor for ImapListCommand3
	 * 
	 * @param connection */
	public ImapListCommand3(ImapConnection connection, String reference, String mailbox)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.reference = reference;
		// Quoting here means that sendCommand and getCommandText both see the quoted mailbox.
		this.mailbox = quoteArgument(mailbox);
	}

	@Override
	public void sendCommand()
	{
		try
		{
			byte[] refmb = com.aspose.email.internal.text.EncodingProvider.getDefault().getBytes(reference);
			byte[] mb = com.aspose.email.internal.text.EncodingProvider.getDefault().getBytes(mailbox);
			// If either argument fails the plain-text check, both are re-encoded with the client's
			// encoding, each wrapped in double quotes.
			if (!StreamRequest.isPlainText(reference) || !StreamRequest.isPlainText(mailbox))
			{
				String enc = getClientSettings().getEncodingName();
				if (enc == null)
				{
					enc = StringDecoder.decode(new byte[] {});
				}
				refmb = com.aspose.email.internal.text.EncodingProvider.getEncoding(enc).getBytes("\"" + reference + "\"");
				mb = com.aspose.email.internal.text.EncodingProvider.getEncoding(enc).getBytes("\"" + mailbox + "\"");
			}

			ByteWriter builder = new ByteWriter();
			builder.append(getTag()).append(' ').append(getName()).append(' ');
			builder.append(refmb).append(' ').append(mb).append(lineEnd);
			com.aspose.email.internal.text.StringBuilderWrapper cmdLabel = new com.aspose.email.internal.text.StringBuilderWrapper();
			cmdLabel.append(getTag()).append(' ').append(getName()).append(' ').append(reference).append(' ');
			String mailboxN = mailbox;
			if (!EmailClient.showCredentialsInLog)
			{
				// Unless credentials may be logged, the label shows Formatter.defaultDstSeparator
				// in place of the mailbox.
				mailboxN = Formatter.defaultDstSeparator;
			}
			cmdLabel.append(mailboxN).append(StringDecoder.decode(new byte[] {}));
			getStream().writeCommand(builder.toBytes(), cmdLabel.toString());
		}
		catch (RuntimeException re)
		{
			throw new ImapException("An error has arisen while command is sent.", re);
		}
		finally
		{
			// Runs on success and failure alike, so the command is marked completed even after an
			// ImapException.
			setCompleted(true);
		}

	}

	@Override
	public String getCommandText()
	{
		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {reference, mailbox});
	}

	/** Checks the server response. */
	@Override
	public void checkResponse()
	{
		super.checkResponse();

		if (getTaggedResponse() != null)
		{
			if (getTaggedResponse().getStatus() == 1)
			{
				getImapConnection().setState(1);
			}
		}
	}

	private static String quoteArgument(final String arg)
	{
		if (StringHelper.isNullOrEmpty(arg))
		{
			return arg;
		}
		else if (arg.contains("(") || arg.contains(")") || arg.contains("*"))
		{
			return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {arg});

		}
		return arg;
	}
}
