/*
 * Each constructor overload sets either uids or sequenceNumbers. startCore copies the chosen ids
 * into an array, runs one body-stream fetch for all of them, and loads each returned stream as a
 * MailMessage. The resulting list becomes the command's result.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * Fetches several whole messages (by sequence numbers or by unique ids) and loads them as
 * MailMessages, in the order the server returns them.
 */
class FetchMessagesCommand extends ImapCommandBase2
{
	private Iterable<Integer> sequenceNumbers;
	private Iterable<String> uids;

	public FetchMessagesCommand(EmailClient client, Iterable<Integer> sequenceNumbers, int bySequence)
	{
		super(XorStringDecoder.decode(new byte[] {}), client);
		this.sequenceNumbers = sequenceNumbers;
	}

	public FetchMessagesCommand(IConnection connection, Iterable<Integer> sequenceNumbers, int bySequence)
	{
		super(XorStringDecoder.decode(new byte[] {}), connection);
		this.sequenceNumbers = sequenceNumbers;
	}

	public FetchMessagesCommand(EmailClient client, Iterable<String> uids, boolean byUid)
	{
		super(XorStringDecoder.decode(new byte[] {}), client);
		this.uids = uids;
	}

	public FetchMessagesCommand(IConnection connection, Iterable<String> uids, boolean byUid)
	{
		super(XorStringDecoder.decode(new byte[] {}), connection);
		this.uids = uids;
	}

	@Override
	void startCore()
	{
		FetchBodyStreamsCommand command;
		// When uids is set it takes precedence. Otherwise sequenceNumbers must be non-null,
		// because a for-each over null throws NullPointerException.
		if (uids != null)
		{
			// The iterable is copied into a list first, because FetchBodyStreamsCommand takes an
			// array.
			List<String> ids = new List<String>();
			for (String uid : uids)
			{
				ids.addItem(uid);
			}
			command = new FetchBodyStreamsCommand(this, 1, ids.toArray(new String[0]));
		}
		else
		{
			List<Integer> numbers = new List<Integer>();
			for (Integer number : sequenceNumbers)
			{
				numbers.addItem(number);
			}
			// Each Integer is unboxed into the int array, so a null element would throw
			// NullPointerException here.
			int[] ids = new int[numbers.size()];
			for (int i = 0; i < ids.length; i++)
			{
				ids[i] = numbers.get_Item(i);
			}
			command = new FetchBodyStreamsCommand(this, true, ids);
		}
		command.execute();

		List<MailMessage> messages = new List<MailMessage>();
		// Each stream becomes one MailMessage, in the order getStreams gives; the stream is turned
		// into a Java stream before loading.
		for (Stream stream : command.getStreams())
		{
			messages.addItem(MailMessage.load(Stream.toJava(stream)));
		}
		setResult(messages);
	}
}
