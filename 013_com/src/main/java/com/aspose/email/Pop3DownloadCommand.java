/*
 * Downloads one message chosen by number or by unique id, or every message in the mailbox when
 * neither is given. A unique id is first resolved to a message number by a UID lookup. Without a
 * number, the mailbox status gives the count. A retrieve command is then started for each message
 * from 1 to that count, and only afterwards is each one ended, in start order.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.system.collections.generic.List;

class Pop3DownloadCommand extends Pop3Command
{
	private String uniqueId;

	/**
	 * -1 means no message number was given, which selects the download-all branch in execute.
	 */
	private int messageNumber = -1;

	public Pop3DownloadCommand(IConnection connection)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
	}

	public Pop3DownloadCommand(EmailClient client)
	{
		super(StringDecoder.decode(new byte[]{}), client);
	}

	public Pop3DownloadCommand(IConnection connection, int messageNumber)
	{
		super(StringDecoder.decode(new byte[]{}), connection);

		this.messageNumber = messageNumber;
	}

	public Pop3DownloadCommand(EmailClient client, int messageNumber)
	{
		super(StringDecoder.decode(new byte[]{}), client);

		this.messageNumber = messageNumber;
	}

	public Pop3DownloadCommand(IConnection connection, String uniqueId)
	{
		super(StringDecoder.decode(new byte[]{}), connection);

		this.uniqueId = uniqueId;
	}

	public Pop3DownloadCommand(EmailClient client, String uniqueId)
	{
		super(StringDecoder.decode(new byte[]{}), client);

		this.uniqueId = uniqueId;
	}

	@Override
    void execute()
	{
        // A null or blank unique id skips the lookup and keeps whatever messageNumber the
        // constructor set.
        String id = this.uniqueId;
        if (id == null) {
            id = "";
		}
        if(!"".equals(StringHelper.trim(id))) {
        	if (StringHelper.isNullOrEmpty(this.uniqueId)) {
	            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
	        }
	        Pop3LookupUid lookUid = new Pop3LookupUid(this, this.uniqueId);
	        lookUid.run();
	        // The lookup's result becomes the message number; a negative value means the id was
	        // not found.
	        messageNumber = TypeCaster.castTo(lookUid.getResult(), int.class);
	        if (messageNumber < 0) {
	            throw new AsposeArgumentException("Wrong unique identifier");
	        }
        }
		if (this.messageNumber != -1)
		{
			new Pop3RetrieveMessageCommand(this, this.messageNumber).run();
		}
		else
		{
			Pop3MailboxStatusRequest request = new Pop3MailboxStatusRequest(this, false);
			request.run();

			Pop3MailboxInfo mailboxInfo = (Pop3MailboxInfo) request.getResult();
			// Adds one because the loop bound is exclusive: with 5 messages, i runs from 1 to 5.
			int messageCount = mailboxInfo.getMessageCount() + 1;

			// Start all retrievals first, then wait for each to complete
			List<Pop3RetrieveMessageCommand> commands = new List<Pop3RetrieveMessageCommand>();
			for (int i = 1; i < messageCount; i++)
			{
				Pop3RetrieveMessageCommand command = new Pop3RetrieveMessageCommand(this, i);
				command.beginRun(null, null);

				commands.addItem(command);
			}
			
			for (Pop3RetrieveMessageCommand command : commands)
			{
				command.endRun();
			}
		}
	}
}
