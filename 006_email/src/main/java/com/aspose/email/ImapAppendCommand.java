/*
 * Uploads a stream's bytes to a named mailbox over IMAP in steps driven by advance and send.
 * advance moves state 0 to 1, and send in state 1 writes the command line. advance in state 1 then
 * blocks on the lock and checks the response that verifyResponse stored. send in state 2 writes
 * the data, and advance in state 2 moves to 2147483647, where isDone turns true.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;

class ImapAppendCommand extends ImapCommand3
{
	private final DateTime internalDate;
	private final ImapMessageFlags flags;
	private final Stream data;
	/**
	 * Step counter read by advance, send and isDone: 0, 1, 2, then 2147483647 once finished.
	 */
	private volatile int state = 0;
	/**
	 * Set only by verifyResponse from the last server line, and null until then.
	 */
	private volatile ImapTextResponse response;
	private final Object stateLock = new Object();
	private final String mailboxName2;

	public ImapAppendCommand(CompletableCommand completable, String mailbox, ImapMessageFlags flags, DateTime internalDate, Stream data)
	{
		super(StringDecoder.decode(new byte[] {}), completable);

		// Stays MinValue when the caller passes MinValue; otherwise it holds the caller's time
		// converted to universal time.
		this.internalDate = DateTime.MinValue.Clone();
		this.data = data;
		this.mailboxName2 = mailbox;
		this.flags = flags;
		if (DateTime.op_Inequality(internalDate, DateTime.MinValue))
		{
			// A value of kind 0 is given kind 2 before the conversion to universal time.
			if (internalDate.getKind() == 0L)
			{
				DateTime.specifyKind(internalDate.Clone(), 2L).CloneTo(internalDate);
			}

			internalDate.toUniversalTime().CloneTo(this.internalDate);
		}
	}

	private int getState()
	{
		synchronized (this.stateLock)
		{
			return this.state;
		}
	}

	private void setState(int value)
	{
		synchronized (this.stateLock)
		{
			this.state = value;
		}
	}

	@Override
	public String describe()
	{
		String command;
		// There are two command forms: one without a date when internalDate was left at MinValue,
		// and one with an invariant-culture date otherwise. Both carry the encoded mailbox, the
		// joined flag names and the data stream's full length.
		if (DateTime.op_Equality(this.internalDate, DateTime.MinValue))
		{
			command = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {MailboxNameEncoder.encode(this.mailboxName2), this.flags.joinFlagNames(), Long.valueOf(this.data.getLength())});
		}
		else
		{
			String dt = this.internalDate.toString(StringDecoder.decode(new byte[] {}), DateFormats.getInvariant());
			command = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {MailboxNameEncoder.encode(this.mailboxName2), this.flags.joinFlagNames(), dt, Long.valueOf(this.data.getLength())});
		}

		return command;
	}

	@Override
	public boolean isDone()
	{
		// Completion, cancellation, a recorded error or the final state each end the command.
		if (!this.isCompleted() && !this.isCanceled() && this.getErrorInfo() == null && this.getState() != 2147483647)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	// States: 0 send the command, 1 wait for the continuation, 2 send the message data
	@Override
	public void advance()
	{
		switch (this.getState())
		{
			case 0:
			{
				// The lock is reset before the command goes out in state 1, so the wait in the
				// next step blocks until it is signalled again.
				this.lock.reset();
				this.setState(1);
				return;
			}
			case 1:
			{
				this.lock.waitOne();
				// Any status other than 0 stops here with an exception, so the data step is never
				// reached.
				if (this.getResponse().getStatus() != 0)
				{
					throw new ImapException("The server returned an invalid response.");
				}

				this.setState(2);
				return;
			}
			case 2:
			{
				this.setState(2147483647);
				break;
			}
		}

	}

	@Override
	public void send()
	{
		try
		{
			// State 0 writes nothing, so its advance must run first.
			switch (this.getState())
			{
				case 1:
				{
					super.send();
					break;
				}
				case 2:
				{
					// Rewinds the data so it is written from its first byte even if the stream was
					// read before; the line terminator then ends the data.
					this.data.seek(0L, 0);
					this.getWriter().writeStream(this.data);
					this.getWriter().write(this.lineTerminator);
					this.getWriter().flush();
				}
			}
		}
		catch (RuntimeException ex)
		{
			throw new ImapException("An error has arisen while command is sent.", ex);
		}
	}

	public final ImapTextResponse getResponse()
	{
		return this.response;
	}

	@Override
	public void verifyResponse()
	{
		if (this.getResponses() != null && this.getResponses().length != 0)
		{
			BodyPartSpec first;
			// The first line is trimmed of asterisks, spaces, tabs and line breaks before the
			// prefix test. A match throws with that line's offset and raw text.
			if (StringUtils.startsWith(StringUtils.trim((first = this.getResponses()[0]).getRawValue(), '*', ' ', '\t', '\r', '\n'), StringDecoder.decode(new byte[] {}), (short)3))
			{
				throw new ImapException(first.getOffset(), first.getRawValue());
			}
			else
			{
				BodyPartSpec last;
				// Otherwise the last line fails the command when both its length and offset are
				// nonzero. Only a last line with zero length or zero offset becomes the stored
				// response.
				if ((last = this.getResponses()[this.getResponses().length - 1]).getLength() != 0 && last.getOffset() != 0)
				{
					throw new ImapException(last.getOffset(), last.getDecodedValue());
				}
				else
				{
					this.response = new ImapTextResponse(super.getResponses()[super.getResponses().length - 1]);
				}
			}
		}
		else
		{
			throw new ImapException("Empty response was received");
		}
	}
}
