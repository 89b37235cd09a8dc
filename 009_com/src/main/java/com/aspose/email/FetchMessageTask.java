/*
 * Downloads one POP3 message and parses it into a MailMessage. A message number is used as given,
 * while a unique id is first turned into a number by ImapMessageIndexTask. MessageFetchCommand
 * then fills a stream, which is rewound and parsed.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.system.io.d;

class FetchMessageTask extends Pop3TaskBase
{
	private int messageNumber;

	private String uniqueId;

	public FetchMessageTask(IConnection connection, int messageNumber)
	{
		super(StringDecoder.decode(new byte[]
		{
		}), connection);
		this.messageNumber = messageNumber;
	}

	public FetchMessageTask(EmailClient client, int messageNumber)
	{
		super(StringDecoder.decode(new byte[]
		{
		}), client);
		this.messageNumber = messageNumber;
	}

	public FetchMessageTask(IConnection connection, String uniqueId)
	{
		super(StringDecoder.decode(new byte[]
		{
		}), connection);
		this.uniqueId = uniqueId;
	}

	public FetchMessageTask(EmailClient client, String uniqueId)
	{
		super(StringDecoder.decode(new byte[]
		{
		}), client);
		this.uniqueId = uniqueId;
	}

	@Override
	void doExecute()
	{
		String uniqueIdLocal;
		// With a null id, the number given to the constructor is the one used.
		if (uniqueId == null) {
			uniqueIdLocal = "";
		} else {
			uniqueIdLocal = uniqueId;
		}

		// When the task is built with a unique id, messageNumber stays 0 until this lookup
		// replaces it with the task's converted result.
		if (!"".equals(r.b(uniqueIdLocal)))
		{
			ImapMessageIndexTask fetchUidListTask = new ImapMessageIndexTask(this, this.uniqueId);
			fetchUidListTask.beginAsync();
            messageNumber = b.d(fetchUidListTask.getResult(), int.class).intValue();
		}

		d stream = new d();
		MessageFetchCommand messageFetchCommand = new MessageFetchCommand(this, messageNumber, stream);
		messageFetchCommand.beginAsync();

		// The stream is filled by the command and must be rewound before MailMessage.fromStream
		// reads it.
		stream.seek(0, 0);


		setResult(MailMessage.fromStream(stream));
	}
}
