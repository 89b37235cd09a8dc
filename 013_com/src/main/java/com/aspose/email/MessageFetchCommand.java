/*
 * Fetches a single message in one of three ways, chosen in start. A mailbox name takes priority
 * over a message number. Otherwise the refetch flag selects between BodyPartLoader and a body-part
 * fetch by number. Each way stores a MailMessage as the result, tagged with a MailboxInfo built
 * from the name or the number. The result is null when nothing came back.
 */
package com.aspose.email;

/**
 * Fetches a single email message.
 */
class MessageFetchCommand extends ImapCommandBase
{
	private int messageNumber;
	private String mailboxName;
	/**
	 * Constructors that take a name leave this false and the number 0, so they take only the name
	 * branch.
	 */
	private boolean useAlternateFetch;

	/**
	 * @param connection Connection to use.
	 * @param number Message index.
	 */
	public MessageFetchCommand(IConnection connection, int number, boolean refetch)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), connection);

		messageNumber = number;
		useAlternateFetch = refetch;
	}

	/**
	 * @param client Authenticated email client.
	 * @param number Message index.
	 */
	public MessageFetchCommand(EmailClient client, int number, boolean refetch)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), client);

		messageNumber = number;
		useAlternateFetch = refetch;
	}

	/**
	 * @param connection Connection to use.
	 * @param mailname Mailbox name
	 */
	public MessageFetchCommand(IConnection connection, String mailname)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), connection);

		mailboxName = mailname;
	}

	/**
	 * @param client Authenticated email client.
	 * @param mailname Mailbox name
	 */
	public MessageFetchCommand(EmailClient client, String mailname)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), client);

		mailboxName = mailname;
	}

	@Override
	void start()
	{
		if (mailboxName != null)
		{
			ImapFetchBodyPartCommand command = new ImapFetchBodyPartCommand(this,
				1, new String[] {mailboxName});

			command.execute();

			// With no returned stream the result is null, and no item id is set.
			MailMessage message = command.getStreams().length == 0
					? null : MailMessage.loadFromStream(command.getStreams()[0]);
			if (message != null)
				message.setItemId(new MailboxInfo(mailboxName));
			setResult(message);
		}
		else if (useAlternateFetch)
		{
			BodyPartLoader loader = new BodyPartLoader(this, messageNumber);
			loader.execute();

			// The item id is set only when the loader produced a message; a null from
			// decodeContent becomes the result as is.
			if(loader.decodeContent() != null)
				loader.decodeContent().setItemId(new MailboxInfo(messageNumber));
			setResult(loader.decodeContent());
		}
		else
		{
			ImapFetchBodyPartCommand command = new ImapFetchBodyPartCommand(this,
				true, new int[] {messageNumber});

			command.execute();

			MailMessage message = command.getStreams().length == 0
					? null : MailMessage.loadFromStream(command.getStreams()[0]);
			if (message != null)
				message.setItemId(new MailboxInfo(messageNumber));
			setResult(message);
		}
	}
}
