/*
 * Fetches one message from an IMAP server and copies its raw content into a caller-supplied
 * stream. A message is chosen either by a sequence-set string or by a message number, depending on
 * the constructor. Both paths run an ImapFetchStreamsCommand created from this command, and the
 * output stream is optionally disposed afterwards.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class ImapSaveMessageCommand
	extends ImapCommandBase
{
	private String sequenceSet;
	private int messageNumber;
	private final Stream output;
	/**
	 * When this is true, the command owns the output stream and disposes it once executeCore
	 * finishes, whether or not the fetch succeeds.
	 */
	private final boolean disposeOutput;

	public ImapSaveMessageCommand(IConnection connection, Stream outputStream, boolean disposeOutput, String sequenceSet)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), // $NON-NLS-1$
				connection);

		this.sequenceSet = sequenceSet;
		this.output = outputStream;
		this.disposeOutput = disposeOutput;
	}

	public ImapSaveMessageCommand(EmailClient client, Stream outputStream, boolean disposeOutput, String sequenceSet)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), client); // $NON-NLS-1$

		this.sequenceSet = sequenceSet;
		this.output = outputStream;
		this.disposeOutput = disposeOutput;
	}

	public ImapSaveMessageCommand(IConnection connection, Stream outputStream, boolean disposeOutput, int messageNumber)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), connection);

		this.messageNumber = messageNumber;
		this.output = outputStream;
		this.disposeOutput = disposeOutput;
	}

	public ImapSaveMessageCommand(EmailClient client, Stream outputStream, boolean disposeOutput, int messageNumber)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), client); // $NON-NLS-1$

		this.messageNumber = messageNumber;
		this.output = outputStream;
		this.disposeOutput = disposeOutput;
	}

	@Override
	void executeCore()
	{
		try
		{
			String sequence = this.sequenceSet;

			// A null sequence set is treated the same as an empty one, so the message-number path
			// is taken.
			if (sequence == null)
			{
				sequence = ""; // $NON-NLS-1$
			}

			// A blank or whitespace-only sequence selects fetching by messageNumber. Any other
			// text selects fetching by the sequence set.
			if ("".equals(StringHelper.trim(sequence)))
			{
				ImapFetchStreamsCommand fetchCommand = new ImapFetchStreamsCommand(this, true, new int[] { messageNumber });
				fetchCommand.execute();

				// Only the first fetched stream is copied. If the fetch returned no streams, the
				// output is left unchanged.
				if (fetchCommand.getStreams().length > 0)
				{
					StreamCopier.copy(fetchCommand.getStreams()[0], output);
				}
			}
			else
			{
				// The untrimmed sequenceSet field is passed here, not the local copy.
				ImapFetchStreamsCommand fetchCommand = new ImapFetchStreamsCommand(this, 1, new String[] { sequenceSet });
				fetchCommand.execute();

				if (fetchCommand.getStreams().length > 0)
				{
					StreamCopier.copy(fetchCommand.getStreams()[0], output);
				}
			}
		}
		finally
		{
			// dispose streams
			if (this.disposeOutput && output != null)
			{
				// This runs in the finally block, so an owned stream is also released when the
				// fetch or copy throws.
				output.dispose();
			}
		}
	}
}
