/*
 * Fetches one message and stores it as the operation result, or null when the command returns no
 * part, tagging it with a MailboxInfo built from the identifier used. doExecute takes one of three
 * paths: by message id when one was given, through FetchSingleMessageCommand when useSequence is
 * set, otherwise through ImapFetchBodiesCommand with the number.
 */
package com.aspose.email;

class FetchMessageOperation extends ImapOperationBase
{
	private int sequenceNumber;
	private String messageId;
	/**
	 * Read only when messageId is null; the String constructors leave it false and sequenceNumber
	 * at 0, which their path never uses.
	 */
	private boolean useSequence;
	
	public FetchMessageOperation(IConnection connection, int sequenceNumber, boolean useSeq)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.sequenceNumber = sequenceNumber;
		this.useSequence = useSeq;
	}
	public FetchMessageOperation(EmailClient client, int sequenceNumber, boolean useSeq)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.sequenceNumber = sequenceNumber;
		this.useSequence = useSeq;
	}
	public FetchMessageOperation(IConnection connection, String messageId)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.messageId = messageId;
	}
	public FetchMessageOperation(EmailClient client, String messageId)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.messageId = messageId;
	}

	@Override
	/* package_private */ void doExecute()
	{
		if (messageId != null)
		{
			// Retrieve message by Id
			ImapFetchBodiesCommand fetchCommand = new ImapFetchBodiesCommand(this, 1, new String[] { messageId });
			fetchCommand.execute();
			// Only the first returned part is parsed; any extra parts are ignored.
			MailMessage message = fetchCommand.getParts().length == 0 ? null : MailMessage.fromStream(fetchCommand.getParts()[0]);
			if (message != null)
			{
				message.setMailboxInfo(new MailboxInfo(messageId));
			}
			setResult(message);
		}
		else if (useSequence)
		{
			FetchSingleMessageCommand fetchMsgCommand = new FetchSingleMessageCommand(this, sequenceNumber);

			fetchMsgCommand.execute();

			if (fetchMsgCommand.getMessage() != null)
			{
			    fetchMsgCommand.getMessage().setMailboxInfo(new MailboxInfo(sequenceNumber));
			}
			
			setResult(fetchMsgCommand.getMessage());
		}
		else
		{
			ImapFetchBodiesCommand fetchCommand = new ImapFetchBodiesCommand(this, true, new int[] { sequenceNumber });
			fetchCommand.execute();
			MailMessage message = fetchCommand.getParts().length == 0 ? null : MailMessage.fromStream(fetchCommand.getParts()[0]);
			if (message != null)
			{
				message.setMailboxInfo(new MailboxInfo(sequenceNumber));
			}
			setResult(message);
		}
	}
}
/* eof FetchMessageOperation.java */
