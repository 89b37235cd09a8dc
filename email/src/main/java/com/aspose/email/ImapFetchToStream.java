/*
 * Fetches one message body over IMAP and copies it into a caller's stream. Each constructor stores
 * a sequence string or a message number, the output stream and whether to dispose it. startCore
 * runs a FetchBodyStreamsCommand with this command as parent, by sequence when it is non-blank and
 * by number otherwise, then copies the first returned stream.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.io.Stream;

/** 
 Fetches a message and copies it to an output stream.
*/
class ImapFetchToStream extends ImapCommandBase2
{
	private String sequence;
	/**
	 * Stays 0 when a sequence constructor is used; startCore reads it only when sequence is null
	 * or blank.
	 */
	private int number;
	private final Stream output;
	private final boolean closeOutput;

	public ImapFetchToStream(IConnection connection, Stream output, boolean closeOutput, String sequence)
	{
		super(ByteStringDecoder.decode(new byte[] {
		}), connection);
		this.sequence = sequence;
		this.output = output;
		this.closeOutput = closeOutput;
	}

	public ImapFetchToStream(EmailClient session, Stream output, boolean closeOutput, String sequence)
	{
		super(ByteStringDecoder.decode(new byte[] {
		}), session);
		this.sequence = sequence;
		this.output = output;
		this.closeOutput = closeOutput;
	}

	public ImapFetchToStream(IConnection connection, Stream output, boolean closeOutput, int number)
	{
		super(ByteStringDecoder.decode(new byte[] {
		}), connection);
		this.number = number;
		this.output = output;
		this.closeOutput = closeOutput;
	}

	public ImapFetchToStream(EmailClient session, Stream output, boolean closeOutput, int number)
	{
		super(ByteStringDecoder.decode(new byte[] {
		}), session);
		this.number = number;
		this.output = output;
		this.closeOutput = closeOutput;
	}

	/** 
	 Starts the command execution
	*/
	@Override
	void startCore()
	{
		try
		{
			// A null or whitespace-only sequence selects the number path, so a sequence of spaces
			// passes number, which is then 0.
			String value = sequence == null ? "" : sequence;
			if (("").equals(StringUtil.trim(value)))
			{
				FetchBodyStreamsCommand command = new FetchBodyStreamsCommand(this, true, new int[] {number});
				command.execute();
				if (command.getStreams().length > 0)
				{
					StreamUtils.copy(command.getStreams()[0], output);
				}
			}
			else
			{
				FetchBodyStreamsCommand command = new FetchBodyStreamsCommand(this, 1, new String[] {this.sequence});
				command.execute();
				if (command.getStreams().length > 0)
				{
					StreamUtils.copy(command.getStreams()[0], output);
				}
			}
		}
		finally
		{
			// Runs even when the fetch or copy throws, so an output given with closeOutput true is
			// disposed in every case, while a null output is skipped.
			if (closeOutput && output != null)
			{
				output.dispose();
			}
		}
	}
}
