package com.aspose.email;

import com.aspose.email.internal.conversion.TypeHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/** 
 Retrieves entire message(s) from server.
*/
class RetrieveMessagesTask extends ConnectionTaskBase
{
	private int messageNumber = -1;
	private String uniqueId;

	/** 
	 Retrieves entire message(s) from server.
	 <param name="connection">Specified connection.</param>
	*/
	public RetrieveMessagesTask(IConnection connection)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), connection);
	} 

	/** 
	 Retrieves entire message(s) from server.
	 <param name="client">Specified client.</param>
	*/
	public RetrieveMessagesTask(EmailClient client)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), client);
	} 

	/** 
	 Retrieves entire messages(s) from server.
	 <param name="connection">Specified connection.</param>
	 <param name="messageNumber">The message number.</param>
	*/
	public RetrieveMessagesTask(IConnection connection, int messageNumber)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), connection);
		this.messageNumber = messageNumber;
	} 

	/** 
	 Retrieves entire messages(s) from server.
	 <param name="client">Specified client.</param>
	 <param name="messageNumber">The message number.</param>
	*/
	public RetrieveMessagesTask(EmailClient client, int messageNumber)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), client);
		this.messageNumber = messageNumber;
	} 

	/** 
	 Retrieves entire message(s) from server.
	 <param name="connection">Specified connection.</param>
	 <param name="uniqueId">The unique id.</param>
	*/
	public RetrieveMessagesTask(IConnection connection, String uniqueId)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), connection);
		this.uniqueId = uniqueId;
	} 

	/** 
	 Retrieves entire message(s) from server.
	 <param name="client">Specified client.</param>
	 <param name="uniqueId">The unique id.</param>
	*/
	public RetrieveMessagesTask(EmailClient client, String uniqueId)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), client);
		this.uniqueId = uniqueId;
	} 

	/** 
	 Implements logic for
	 @see RetrieveMessagesTask .
	*/
	@Override
	void start()
	{
		String someId = (uniqueId != null) ? uniqueId : "";
		if (!"".equals(StringHelper.trim(someId)))
		{
			if (StringHelper.isNullOrEmpty(uniqueId))
			{
				throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
			}
			ImapUniqueIdCommand command = new ImapUniqueIdCommand(this, uniqueId);
			command.execute();
			messageNumber = TypeHelper.unbox(command.getResult(), int.class).intValue();
			if (messageNumber < 0)
			{
				throw new AsposeArgumentException("Wrong unique identifier");
			}
		}

		if (messageNumber != -1)
		{
			new RetrieveCommand(this, messageNumber).execute();
		}
		else
		{
			Pop3MailboxInfoCommand mailboxInfoCommand = new Pop3MailboxInfoCommand(this, false);
			mailboxInfoCommand.execute();
			int totalMessages = ((Pop3MailboxInfo) mailboxInfoCommand.getResult()).getMessageCount() + 1;
			List<RetrieveCommand> retrieveCommands = new List<RetrieveCommand>();
			for (int i = 1; i < totalMessages; i++)
			{
				RetrieveCommand retCommand = new RetrieveCommand(this, i);
				retCommand.beginExecute(null, null);
				retrieveCommands.addItem(retCommand);
			}
			for (RetrieveCommand command : retrieveCommands)
			{
				command.endExecute();
			}

		}
	} 
}
