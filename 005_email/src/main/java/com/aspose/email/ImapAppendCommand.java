/*
 * Uploads one message to a mailbox as a three-step IMAP exchange driven by a state counter.
 * advance moves state 0 to 1, send in state 1 emits the command line, advance in state 1 waits for
 * the server reply and requires status 0, send in state 2 streams the message body, and advance in
 * state 2 marks the command finished. validateResponse checks the replies and stores the last one,
 * which advance then reads through getResponse. Sending and advancing therefore have to alternate
 * in that order.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;

class ImapAppendCommand extends ImapCommand
{
	/**
	 * State 0 is new, 1 means the command line is due, 2 means the body is due, and
	 * Integer.MAX_VALUE means finished; all reads and writes go through stateLock.
	 */
	private volatile int state = 0;
	private final Object stateLock = new Object();
	private volatile ImapTextResponse response;
	private final Stream stream;
	private final ImapMessageFlags flags;
	private final String mailbox;
	/**
	 * DateTime.MinValue means no internal date was given, which selects the shorter command form
	 * in getCommandText.
	 */
	private final DateTime internalDate = DateTime.MinValue.Clone();

	public ImapAppendCommand(AsyncCommand asyncCommand, String mailbox, ImapMessageFlags flags, DateTime internalDate, Stream stream)
	{
		super(EncodedStrings.decode(new byte[]{}), asyncCommand);
		this.stream = stream;
		this.mailbox = mailbox;
		this.flags = flags;
		// Only a supplied date is stored, and it is always converted to universal time, so the
		// text sent does not depend on the local zone.
		if (DateTime.op_Inequality(internalDate, DateTime.MinValue))
		{
			// a date of unspecified kind is taken as local time
			if (internalDate.getKind() == 0L)
			{
				DateTime.specifyKind(internalDate.Clone(), 2L).CloneTo(internalDate);
			}

			internalDate.toUniversalTime().CloneTo(this.internalDate);
		}
	}

	private int getState()
	{
		synchronized (stateLock)
		{
			return this.state;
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
		String commandText;

		// The stream length goes into the command text, so the stream must keep that size until
		// send writes the body in state 2.
		if (DateTime.op_Equality(this.internalDate, DateTime.MinValue))
		{
			commandText = StringHelper.format(
					EncodedStrings.decode(new byte[]{}),
					new Object[]{MailboxNameEncoder.encode(this.mailbox), this.flags.describe(), Long.valueOf(this.stream.getLength())});
		}
		else
		{
			String internalDate = this.internalDate.toString(EncodedStrings.decode(new byte[]{}), ConstantsProvider.getCulture());
			commandText = StringHelper.format(
					EncodedStrings.decode(new byte[]{}),
					new Object[]{MailboxNameEncoder.encode(this.mailbox), this.flags.describe(), internalDate, Long.valueOf(this.stream.getLength())});
		}
		return commandText;
	}

	@Override
	public boolean isComplete()
	{
		return isAborted() || isCanceled() || getErrorInfo() != null || getState() == Integer.MAX_VALUE;
	}

	@Override
	public void advance()
	{
		switch (getState())
		{
			case 0:
				// The lock is reset before the command is sent, so the wait in state 1 is not
				// satisfied by a signal left from earlier.
				this.lock.reset();
				setState(1);
				break;
			case 1:
				this.lock.waitOne();
				// Any reply other than status 0 after the command line stops the exchange before
				// the body is written.
				if (getResponse().getStatus() != 0)
				{
					throw new ImapException("The server returned an invalid response.");
				}
				setState(2);
				break;
			case 2:
				setState(Integer.MAX_VALUE);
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
					// Rewinding sends the whole message even if the caller left the stream
					// elsewhere, matching the length given in the command text.
					this.stream.seek(0L, 0);
					this.getWriter().writeStream(stream);
					// After the body, the canceled value is written and the writer flushed, so the
					// bytes leave before advance marks completion.
					this.getWriter().writeData(canceled);
					this.getWriter().flush();
					break;
			}
		}
		catch (RuntimeException e)
		{
			throw new ImapException("An error has arisen while command is sent.", e);
		}
	}

	public final ImapTextResponse getResponse()
	{
		return this.response;
	}

	@Override
	public void validateResponse()
	{
		if (getResponses() == null || getResponses().length == 0)
		{
			throw new ImapException("Empty response was received");
		}

		ImapResponse first = getResponses()[0];
		// Asterisks, spaces, tabs and line breaks are trimmed from both ends of the first reply
		// before the pattern test, and a match raises an exception built from its length and text.
		if (StringHelper.matches(StringHelper.trim(first.getText(), '*', ' ', '\t', '\r', '\n'), EncodedStrings.decode(new byte[]{}), (short) 3))
		{
			throw new ImapException(first.getLength(), first.getText());
		}

		ImapResponse resp = getResponses()[getResponses().length - 1];
		// A last reply with both a nonzero index and a nonzero length counts as failure and is
		// reported with its quoted text.
		if (resp.getIndex() != 0 && resp.getLength() != 0)
		{
			throw new ImapException(resp.getLength(), resp.getQuotedText());
		}

		// Only a reply that passed both checks is kept.
		this.response = new ImapTextResponse(super.getResponses()[super.getResponses().length - 1]);
	}
}
