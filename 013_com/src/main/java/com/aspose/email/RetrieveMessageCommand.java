package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.MemoryStream;

/**
 \cond EXCLUDE
  Retrieves a message by its server message number or unique identifier.
 */
class RetrieveMessageCommand extends Pop3Command
{
	private int messageNumber;
	private String uniqueId;

	/**
	 \cond EXCLUDE
	  Initializes a new instance using the specified client and server message
	  number.
	  <param name="connection">The parent connection instance.</param>
	  <param name="number">The message id assigned by the server.</param>
	 */
	public RetrieveMessageCommand(IConnection connection, int number)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		messageNumber = number;
	}

	/**
	 \cond EXCLUDE
	  Initializes a new instance using the specified client and server message
	  number.
	  <param name="client">The parent POP3 client.</param>
	  <param name="number">The message id assigned by the server.</param>
	 */
	public RetrieveMessageCommand(EmailClient client, int number)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), client);
		messageNumber = number;
	}

	/**
	 \cond EXCLUDE
	  Initializes a new instance using the specified client and unique message
	  identifier.
	  <param name="connection">The parent transport connection.</param>
	  <param name="uid">The unique message identifier.</param>
	 */
	public RetrieveMessageCommand(IConnection connection, String uid)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		uniqueId = uid;
	}

	/**
	 \cond EXCLUDE
	  Initializes a new instance using the specified client and unique message
	  identifier.
	  <param name="client">The parent POP3 client.</param>
	  <param name="uid">The unique message identifier.</param>
	 */
	public RetrieveMessageCommand(EmailClient client, String uid)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), client);
		uniqueId = uid;
	}

	@Override
	void run()
	{
		String uidl = (uniqueId == null) ? "" : uniqueId;

		// First resolve the message number from the unique identifier.
		if (!"".equals(StringHelper.trim(uidl)))
		{
			Pop3LookupUid uidCommand = new Pop3LookupUid(this, uniqueId);
			uidCommand.execute();
			messageNumber = com.aspose.email.internal.runtime.TypeCaster.cast(uidCommand.getReturnValue(), int.class).intValue();
		}

		// Allocate memory stream.
		MemoryStream message = new MemoryStream();

		// Get message.
		new MessageDataCommand(this, messageNumber, message).execute();
		message.seek(0L, 0);
		setReturnValue(MailMessage.loadFromStream(message));
	}
}
