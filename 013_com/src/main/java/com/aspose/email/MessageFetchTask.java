package com.aspose.email;

/**
 * Represents the single message asynchronous task
 *        
 */
class MessageFetchTask extends ImapCommandBase2
{
	/**
	 * Index of message to fetch
	 */
	private int index;

	/**
	 * Instruct the task to interpret the index as an sequence number or uid
	 */
	private boolean useIndex;

	/**
	 * Name of mailbox to select
	 */
	private String mailboxName;

	/**
	 * Initializes a new instance of the {@link MessageFetchTask} class.

	 * @param connection The connection.
	 * @param index The index.
	 */
	public MessageFetchTask(IConnection connection, int index, boolean useIndex)
	{
		super(StringDecoder.decode(new byte[] {  }), connection);
		this.index = index;
		this.useIndex = useIndex;
	}

	/**
	 * Initializes a new instance of the {@link MessageFetchTask} class.

	 * @param connection The connection.
	 * @param index The index.
	 */
	public MessageFetchTask(EmailClient connection, int index, boolean useIndex)
	{
		super(StringDecoder.decode(new byte[] {  }), connection);
		this.index = index;
		this.useIndex = useIndex;
	}

	/**
	 * Initializes a new instance of the {@link MessageFetchTask} class.

	 * @param connection The connection.
	 * @param mailboxName The mailbox name.
	 */
	public MessageFetchTask(IConnection connection, String mailboxName)
	{
		super(StringDecoder.decode(new byte[] {  }), connection);
		this.mailboxName = mailboxName;
	}

	/**
	 * Initializes a new instance of the {@link MessageFetchTask} class.

	 * @param connection The connection
	 * @param mailboxName The mailbox name.
	 */
	public MessageFetchTask(EmailClient connection, String mailboxName)
	{
		super(StringDecoder.decode(new byte[] {  }), connection);
		this.mailboxName = mailboxName;
	}

	/**
	 * Executes this instance.
	 */
	@Override
	void startCore()
	{
		if (mailboxName != null)
		{
			FetchBodyStreamsCommand command = new FetchBodyStreamsCommand(this, 1, new String [] {mailboxName});
			command.execute();
			MailMessage message = command.getStreams().length == 0 ? null : MailMessage.loadFromStream(command.getStreams()[0]);
			if (message != null)
			{
				message.setItemId(new MailboxInfo(mailboxName));
			}
			this.setResult(message);
		}
		else
		{
			if (useIndex)
			{
				ImapMessageFetch command = new ImapMessageFetch(this, index);
				command.execute();
				if (command.decodeBody() != null)
				{
					command.decodeBody().setItemId(new MailboxInfo(index));
				}
				this.setResult(command.decodeBody());
			}
			else
			{
				FetchBodyStreamsCommand command = new FetchBodyStreamsCommand(this, true, new int [] {index});
				command.execute();
				MailMessage message = command.getStreams().length == 0 ? null : MailMessage.loadFromStream(command.getStreams()[0]);
				if (message != null)
				{
					message.setItemId(new MailboxInfo(index));
				}
				this.setResult(message);
			}
		}
	}
}
