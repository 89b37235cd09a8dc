/*
 * Runs an IMAP authentication exchange for a parent command's session. The first send writes the
 * command line with the authenticator's mechanism, and sometimes an initial response. Each
 * verifyResponse stores the last server response in finalResponse, so the next send answers that
 * response through the authenticator instead. A reset event, set at the end of every
 * verifyResponse, lets waitForCompletion block between rounds, and setFinished marks when the
 * exchange ends.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

class ImapAuthCommand extends ImapCommand3
{
	public final BodyPartSpec getFinalResponse()
	{
		return this.finalResponse;
	}

	public ImapAuthCommand(CompletableCommand parentCommand, ImapAuthenticator authenticator, boolean allowPipeline)
	{
		super(StringDecoder.decode(new byte[]{}), parentCommand);
		// The event starts signaled, so waitForCompletion returns at once until send first resets
		// it.
		this.completionEvent = new com.aspose.email.internal.threading.ResetEvent(true);
		this.authContext = authenticator;
		// The credential comes from the client's credential provider, looked up by server host,
		// port and mechanism. It stays null when no provider is set and is then passed to
		// createRequest as null.
		this.credential = ((parentCommand.getSession().getClient().getCredentialProvider() == null) ? null : parentCommand.getSession().getClient().getCredentialProvider().getCredential(parentCommand.getSession().getClient().getServerHost(), parentCommand.getSession().getClient().getServerPort(), authenticator.getMechanism()));
		this.includeInitialResponse = allowPipeline;
	}

	@Override
	public void waitForCompletion()
	{
		// A timeout does not throw here; it records a TimeoutException on the command through
		// setException.
		if (!this.completionEvent.waitOne(this.getWaitTimeout()))
		{
			this.setException(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", this.getCommandName(), Integer.valueOf(this.getTimeoutValue())));
		}
	}

	@Override
	public void send()
	{
		ByteWriter commandBytes = new ByteWriter();
		// No stored server response means this is the first round, which writes the command line
		// itself.
		if (this.finalResponse == null)
		{
			commandBytes.writeString(this.getMailboxName());
			commandBytes.writeChar(' ');
			commandBytes.writeString(this.getCommandName());
			commandBytes.writeChar(' ');
			commandBytes.writeString(this.authContext.getMechanism());
			String text = commandBytes.toString();
			// An initial response is added only when pipelining was allowed and the authenticator
			// reports isComplete.
			if (this.includeInitialResponse && this.authContext.isComplete())
			{
				commandBytes.writeChar(' ');
				HeaderParameter initialAuth = this.authContext.createRequest("+", this.credential, this);
				commandBytes.writeString(initialAuth.getName());
				// the logged text carries a placeholder instead of the initial response
				text = com.aspose.email.internal.util.StringUtils.concatArray(new String[]{text, " ", Formatter.defaultPattern});
			}
			String logText = com.aspose.email.internal.util.StringUtils.concat(text, StringDecoder.decode(new byte[]{}));
			commandBytes.writeRaw(this.lineEnding);
			// The event is reset before the write, so a response handled by verifyResponse just
			// after the write sets it again rather than having its signal cleared.
			this.completionEvent.reset();
			this.getTransport().write(commandBytes.toByteArray(), logText);
		}
		else
		{
			try
			{
				// Later rounds pass the raw text of the last server response to the authenticator.
				// The result's name is what is sent, while its value is what is logged.
				HeaderParameter response = this.authContext.createRequest(this.finalResponse.getRawValue(), this.credential, this);
				commandBytes.writeString(response.getName());
				commandBytes.writeRaw(this.lineEnding);
				this.completionEvent.reset();
				String logText = com.aspose.email.internal.util.StringUtils.concatArray(new String[]{response.getValue(), StringDecoder.decode(new byte[]{})});
				this.getTransport().write(commandBytes.toByteArray(), logText);
			}
			catch (RuntimeException ex)
			{
				// If the authenticator throws, only the line ending is sent and the exception
				// message is logged; the exception is not rethrown.
				commandBytes.writeRaw(this.lineEnding);
				this.completionEvent.reset();
				String logText = com.aspose.email.internal.util.StringUtils.concatArray(new String[]{ex.getMessage(), StringDecoder.decode(new byte[]{})});
				this.getTransport().write(commandBytes.toByteArray(), logText);
			}
		}
	}

	@Override
	public void verifyResponse()
	{
		try
		{
			super.verifyResponse();
			// This is reached only when the base check did not throw.
			if (this.getLastResponse() != null && this.getLastResponse().getOffset() == 0)
			{
				this.getImapCommand().setState(1);
			}
		}
		finally
		{
			// This runs even when the base check throws, so a waiting caller is woken either way.
			// It needs at least one response. The stored last response drives the next send, and
			// the exchange counts as finished only when its length is 2.
			this.finalResponse = this.getResponses()[this.getResponses().length - 1];
			this.setFinished(this.finalResponse.getLength() == 2);
			this.completionEvent.set();
		}
	}

	@Override
	public void dispose()
	{
		super.dispose();
		this.completionEvent.close();
	}

	private final ImapAuthenticator authContext;

	private final boolean includeInitialResponse;

	private final NetworkCredential credential;

	/**
	 * It is null until the first verifyResponse, and volatile because response handling writes it
	 * while send and getFinalResponse read it.
	 */
	private volatile BodyPartSpec finalResponse;

	private final com.aspose.email.internal.threading.ResetEvent completionEvent;
}
