/*
 * Runs a multi-step IMAP AUTHENTICATE exchange, with one client line for each server reply. The
 * request queue's send loop calls awaitReady and send again and again, and its receive loop calls
 * processResponse. The two loops meet on responseEvent: send resets it before writing, and
 * processResponse sets it after storing the server's last reply in lastResponse. The first send
 * writes the command line, and each later send answers the stored reply through the mechanism
 * until processResponse marks the command completed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.NetworkCredential;

class ImapAuthenticateCommand extends ImapCommand
{
	private final AuthMechanism mechanism;
	private final NetworkCredential credential;
	private final boolean initialResponse;
	/**
	 * Starts signaled, so the first awaitReady returns at once, before anything has been sent.
	 */
	private final ManualResetEvent responseEvent = new ManualResetEvent(true);
	private volatile ImapLiteral lastResponse;

	public final ImapLiteral getLastResponse()
	{
		return this.lastResponse;
	}

	public ImapAuthenticateCommand(CancelableCommand cancelableCommand, AuthMechanism authMechanism,
			boolean initialResponse)
	{
		super(beg.a(new byte[]{}), cancelableCommand);
		this.mechanism = authMechanism;
		// Null when the settings hold no credentials; otherwise the credential is looked up by
		// host, port and mechanism name.
		this.credential = cancelableCommand.getTransport().getSettings().getCredentials() == null ? null : cancelableCommand.getTransport().getSettings().getCredentials()
				.getCredential(cancelableCommand.getTransport().getSettings().getHost(), cancelableCommand.getTransport().getSettings().getPort(),
						authMechanism.getName());
		this.initialResponse = initialResponse;
	}

	@Override
	public void awaitReady()
	{
		// On timeout the error is recorded with setError rather than thrown.
		if (!this.responseEvent.waitOne(getTimeout()))
		{
			setError(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeoutValue()));
		}
	}

	@Override
	public void processResponse()
	{
		try
		{
			super.processResponse();
			if (getTaggedResponse() != null && getTaggedResponse().getIndex() == 0)
			{
				getConnection().setState(1);
			}
		}
		finally
		{
			// Runs in finally, so the event is set even when base processing throws, which
			// releases the waiting send loop. The command counts as completed only when the last
			// reply has offset 2, the value readResponses passes when it builds a tagged line.
			this.lastResponse = getResponses()[getResponses().length - 1];
			setCompleted(this.lastResponse.getOffset() == 2);
			this.responseEvent.set();
		}
	}

	@Override
	public void send()
	{
		TextBuilder textBuilder = new TextBuilder();
		// A null lastResponse means no reply has been seen yet, so this pass writes the opening
		// command line.
		if (this.lastResponse == null)
		{
			textBuilder.append(getFolderPath());
			textBuilder.append(' ');
			textBuilder.append(getCommandName());
			textBuilder.append(' ');
			textBuilder.append(this.mechanism.getName());
			String logText = textBuilder.toString();
			// The initial response is added only when the caller asked for it and the mechanism
			// has one; it is computed against a "+" challenge.
			if (this.initialResponse && this.mechanism.hasInitialResponse())
			{
				textBuilder.append(' ');
				textBuilder.append(this.mechanism.createResponse("+", this.credential, this).getResponse());
				// the logged text carries a placeholder instead of the initial response
				logText = StringHelper.concat(new String[] { logText, " ", Formatter.MASKED_VALUE });
			}
			String logLine = StringHelper.concat(logText, beg.a(new byte[]{}));
			textBuilder.append(LINE_TERMINATOR);
			// Resetting before the write makes the next awaitReady block until processResponse has
			// handled the server's reply.
			this.responseEvent.reset();
			getTransport().write(textBuilder.toByteArray(), logLine);
			return;
		}
		try
		{
			// Later rounds pass the payload of the server's last reply to the mechanism.
			AuthResult result = this.mechanism.createResponse(this.lastResponse.getPayload(), this.credential, this);
			textBuilder.append(result.getResponse());
			textBuilder.append(LINE_TERMINATOR);
			this.responseEvent.reset();
			getTransport().write(textBuilder.toByteArray(),
					StringHelper.concat(new String[] { result.getLogText(), beg.a(new byte[]{}) }));
		}
		catch (RuntimeException ex)
		{
			// If the mechanism throws, only the line terminator is written, and the exception
			// message is logged in place of a response.
			textBuilder.append(LINE_TERMINATOR);
			this.responseEvent.reset();
			getTransport().write(textBuilder.toByteArray(),
					StringHelper.concat(new String[] { ex.getMessage(), beg.a(new byte[]{}) }));
		}
	}
}
