/*
 * Drives a command that uploads a message: it sends a command line holding the modified-UTF-7
 * mailbox name, the flags, an optional UTC date and the content length, waits for the server's
 * reply, and then streams the content. The state moves 0 → 1 → 2 → Integer.MAX_VALUE, and only
 * advance() changes it. send() sends the command line in state 1 and the content in state 2.
 * parseResponse() stores the last response line, which advance() checks in state 1 before the
 * content may be sent.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.DateTimeFormatInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;

class ImapAppendCommand extends ImapCommand
{
	public ImapAppendCommand(ImapSession session, String fileName, ImapMessageFlags flags, DateTime receivedDate,
			Stream content)
	{
		super(ByteStringDecoder.decode(new byte[] {}), session);

		this.content = content;
		this.fileName = fileName;
		this.flags = flags;

		// MinValue means no date was given, so the field keeps MinValue and the command text
		// leaves the date out.
		if (DateTime.op_Inequality(receivedDate, DateTime.MinValue))
		{
			// an unspecified kind (0) is taken as local time (2)
			if (receivedDate.getKind() == 0L)
			{
				DateTime.specifyKind(receivedDate.Clone(), 2L).CloneTo(receivedDate);
			}

			// The field is final, so the UTC value is copied into it rather than assigned.
			receivedDate.toUniversalTime().CloneTo(this.receivedDate);
		}
	}

	private volatile int state = 0;

	private final Object stateLock = new Object();

	private final Stream content;

	private final String fileName;

	private final ImapMessageFlags flags;

	/**
	 * MinValue acts as the marker for "no date", and getCommandText() tests for it.
	 */
	private final DateTime receivedDate = DateTime.MinValue.Clone();

	private int getState()
	{
		synchronized (stateLock)
		{
			return state;
		}
	}

	private void setState(int value)
	{
		synchronized (stateLock)
		{
			this.state = value;
		}
	}

	@Override
	public String getCommandText()
	{
		String result;
		// Without a date there are three format arguments, and with a date there are four, the
		// date going before the length.
		if (DateTime.op_Equality(receivedDate, DateTime.MinValue))
		{
			result = StringHelper.format(ByteStringDecoder.decode(new byte[] {}), new Object[] {
					ImapUtf7Codec.encodeModifiedUtf7(fileName), flags.toCommandString(), content.getLength() });
		}
		else
		{
			String date = receivedDate.toString(ByteStringDecoder.decode(new byte[] {}), DateTimeFormatInfo.getInvariantInfo());
			result = StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
					new Object[] { ImapUtf7Codec.encodeModifiedUtf7(fileName), flags.toCommandString(), date, content.getLength() });
		}

		return result;
	}

	@Override
	public boolean isComplete()
	{
		// Any failure or cancellation ends the command early, as does reaching the final state.
		return isTerminated() || isCanceled() || getErrorInfo() != null || getState() == Integer.MAX_VALUE;
	}

	@Override
	public void advance()
	{
		switch (getState())
		{
			case 0:
				// Send command
				responseEvent.reset();

				setState(1);
				break;
			case 1:
				// This blocks until the response event is signalled, so the response read below is
				// the one parseResponse() stored.
				responseEvent.waitOne();

				// Only result type 0 lets the content follow, and any other type stops before
				// state 2.
				if (getResponse().getResultType() != 0)
				{
					throw new ImapException("The server returned an invalid response.");
				}

				setState(2);
				break;
			case 2:
				// Append string sent.
				setState(Integer.MAX_VALUE);
				break;
			default:
				break;
		}
	}

	@Override
	public void send()
	{
		try
		{
			switch (getState())
			{
				case 1:
					super.send();
					break;
				case 2:
					// Send append string from the beginning of the content
					content.seek(0, 0);
					getConnection().writeStream(this.content);
					getConnection().write(lineEnding);
					getConnection().flush();
					break;
				default:
					break;
			}
		}
		catch (RuntimeException ex)
		{
			// Runtime failures during writing are rethrown as ImapException, with the cause kept.
			throw new ImapException("An error has arisen while command is sent.", ex);
		}
	}

	private volatile ImapResponse response;

	public final ImapResponse getResponse()
	{
		return response;
	}

	@Override
	public void parseResponse()
	{
		if (getResponseLines() == null || getResponseLines().length == 0)
			throw new ImapException("Empty response was received");

		// check the response is not invalid
		final ImapResponseLine firstResponseEntry = getResponseLines()[0];
		// Leading '*' and whitespace are stripped before the first line's prefix is tested.
		boolean isInvalid = StringHelper.startsWith(StringHelper.trimStart(firstResponseEntry.getValue(), '*', ' ', '\t', '\r', '\n'),
				ByteStringDecoder.decode(new byte[] {}), (short) 3);

		if (isInvalid)
			throw new ImapException(firstResponseEntry.getSize(), firstResponseEntry.getValue());

		ImapResponseLine lastResponseEntry = getResponseLines()[getResponseLines().length - 1];
		if (lastResponseEntry.getIndex() != 0 && lastResponseEntry.getSize() != 1)
			throw new ImapException(lastResponseEntry.getSize(), lastResponseEntry.getRaw());

		// advance() reads this stored last line through getResponse().
		response = new ImapResponse(super.getResponseLines()[super.getResponseLines().length - 1]);
	}
}
