/*
 * Uploads a message stream to a named mailbox in two rounds, driven by an integer state. prepare
 * moves the state from 0 to 1, then 2, then Integer.MAX_VALUE. In state 1, send writes the command
 * line. In state 2, it writes the stream body. processResponse checks the replies and keeps the
 * last one. prepare inspects that stored reply before the body is sent.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.m.b;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.system.io.e;

///
///<summary>
///Represents an command that appends a message to the specified folder.
///</summary>

class ImapAppendCommand extends ImapCommand {
	/**
	 * Taken by getState and setState around every access to state.
	 */
	private final Object stateLock3 = new Object();
	private volatile int state = 0;

	private int getState() {
		synchronized (stateLock3) {
			return state;
		}
	}

	private void setState(int value) {
		synchronized (stateLock3) {
			state = value;
		}
	}

	private final String mailboxName;
	private final e messageStream;

	private final ImapMessageFlags flags;

	/**
	 * Keeps its initial value unless the constructor replaces it; getCommandText chooses the dated
	 * or undated format from it.
	 */
	private final g literalState = g.dRe.bAZ();

	public ImapAppendCommand(EventedCommand previous, String mailboxName, ImapMessageFlags flags, g date, e messageStream) {
		super(StringDecoder.decode(new byte[]{}), previous);

		this.messageStream = messageStream;
		this.mailboxName = mailboxName;
		this.flags = flags;

		if (g.i(date, g.dRe)) {
			if (date.bAK() == 0L)
				g.a(date.bAZ(), 2L).F(date);

			date.bAY().F(literalState);
		}
	}

	@Override
	public String getCommandText() {
		// While literalState still matches g.dRe, the format without a date is used; the stream
		// length is read here, at call time.
		if (g.h(literalState, g.dRe))
			return r.a(StringDecoder.decode(new byte[]{}), new Object[]{ImapStringHelper.quote(mailboxName), flags.toCommandString(), Long.valueOf(messageStream.getLength())});

		final String dateString = literalState.v(StringDecoder.decode(new byte[]{}), b.c());
		return r.a(StringDecoder.decode(new byte[]{}), new Object[]{ImapStringHelper.quote(mailboxName), flags.toCommandString(), dateString, Long.valueOf(messageStream.getLength())});
	}

	/// <value><c>true</c> if this instance is done; otherwise, <c>false</c>.</value>
	@Override
	public boolean isDone() {
		// Only the third prepare call sets Integer.MAX_VALUE; a timeout, a cancellation or an
		// error ends the command sooner.
		return isTimedOut() || isCanceled() || getErrorInfo() != null || getState() == Integer.MAX_VALUE;
	}

	@Override
	public void prepare() {
		switch (getState()) {
			case 0: {
				writeEvent.reset();
				setState(1);

				break;
			}

			// The reply to the command line is checked here: any nonzero status code stops the
			// command before the body is written.
			case 1: {
				writeEvent.bCg();

				if (getResponse().getStatusCode() != 0)
					throw new ImapException("The server returned an invalid response.");

				setState(2);
				break;
			}
			case 2: {
				setState(Integer.MAX_VALUE);
				break;
			}
		}
	}

	@Override
	public void send() {
		try {
			switch (getState()) {
				case 1: {
					super.send();

					break;
				}
				case 2: {
					// Rewinds to the start so the whole stream is written even if it was read
					// before; CRLF follows the body.
					messageStream.seek(0L, 0);

					getOutput().writeStream(messageStream);
					getOutput().writeLine(CRLF);
					getOutput().flush();

					break;
				}
			}
		}
		catch (
				RuntimeException e)

		{
			throw new ImapException("An error has arisen while command is sent.", e);
		}
	}

	private volatile ImapMailboxResponse parsedResponse;

	public final ImapMailboxResponse getResponse() {
		return parsedResponse;
	}

	@Override
	public void processResponse() {
		if (getResponses() == null || getResponses().length == 0)
			throw new ImapException("Empty response was received");

		final ImapResponse firstResponse = getResponses()[0];

		// The first reply's text is passed through r.d with '*' and whitespace characters and then
		// tested by r.a; when the test holds, its code and text are thrown as an ImapException.
		if (r.a(r.d(firstResponse.getText(), '*', ' ', '\t', '\r', '\n'), StringDecoder.decode(new byte[]{}), (short) 3))
			throw new ImapException(firstResponse.getCode(), firstResponse.getText());

		final ImapResponse lastResponse = getResponses()[getResponses().length - 1];

		// A nonzero status on the final reply fails unless its code is 1; for example, status 2
		// with code 1 still passes.
		if (lastResponse.getStatus() != 0 && lastResponse.getCode() != 1)
			throw new ImapException(lastResponse.getCode(), lastResponse.getInfo());

		parsedResponse = new ImapMailboxResponse(getResponses()[getResponses().length - 1]);
	}
}
