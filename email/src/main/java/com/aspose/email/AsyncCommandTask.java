/*
 * Runs one IMAP authentication exchange as a command that may take several round trips. The
 * expected order is sendCommand, then waitForReady, then handleResponse, repeated while a
 * continuation is expected. The first send, with no stored response yet, writes the opening
 * command; later sends answer the last server response with data built by the AuthMethod.
 * completionEvent links the steps: each send resets it before writing and handleResponse sets it
 * after storing the response, so waitForReady blocks until that reply arrives or the timeout
 * passes.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.NetworkCredential;

/**
 Represents implementation of the async command task.

 */
class AsyncCommandTask extends ImapCommand
{
	/**
	 Initializes a new instance of the AsyncCommandTask class.

	 @param taskContainer Task container.
	 @param settings      Authentication mechanism.
	 @param authenticate  Indicates if authentication should be sent.
	 */
	public AsyncCommandTask(CompletableImapOperation taskContainer, AuthMethod settings, boolean authenticate)
	{
		super(zbfb.a(new byte[]{}), taskContainer);
		this.settings = settings;
		// The credential is looked up once, keyed by host, port and mechanism label, and stays
		// null when the connection has no transport.
		credential = (getConnection().getTransport() == null) ? null : getConnection().getTransport().getCredential(getConnection().getHost(), getConnection().getPort(), FileAttributeFlag.getLabelOf(settings.getAuthFlag()));
		this.authenticate = authenticate;
	}

	private final AuthMethod settings;

	private final NetworkCredential credential;

	private final boolean authenticate;

	/**
	 * The event starts signaled, so a wait before any send returns at once.
	 */
	private final ManualResetEvent completionEvent = new ManualResetEvent(true);

	private volatile ImapResponse response;

	/**
	 Gets server response.
	 */
	public final ImapResponse getResponse()
	{
		return response;
	}

	/**
	 Performs waiting and checking if timeout has been reached.
	 */
	@Override
	public void waitForReady()
	{
		if (!completionEvent.waitOne(getTimeoutMillis()))
		{
			setError(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeout()));
		}
	}

	/**
	 Sends command to remote server.
	 */
	@Override
	public void sendCommand()
	{
		ByteWriter byteWriter = new ByteWriter();

		if (response == null)
		{
			byteWriter.writeString(getMailbox());
			byteWriter.writeChar(' ');
			byteWriter.writeString(getCommandName());
			byteWriter.writeChar(' ');
			byteWriter.writeString(FileAttributeFlag.getLabelOf(settings.getAuthFlag()));

			String commandText = byteWriter.toString();

			if (authenticate && settings.supportsInitialResponse())
			{
				byteWriter.writeChar(' ');
				byteWriter.writeString(settings.buildCredential("+", credential, this).getResponse());

				// The logged command text gets Formatter.emptyText in place of the initial
				// response, so the credential bytes are sent but not copied into the log.
				commandText = StringHelper.concat(new String[]{commandText, " ", Formatter.emptyText});
			}

			String logText = StringHelper.concat(commandText, zbfb.a(new byte[]{}));
			byteWriter.writeString(lineEnd);
			this.completionEvent.reset();

			getBaseSession().writeLabeled(byteWriter.toByteArray(), logText);
		}
		else
		{
			try
			{
				AuthResult authCreds = settings.buildCredential(response.getName(), credential, this);

				byteWriter.writeString(authCreds.getResponse());
				byteWriter.writeString(lineEnd);
				this.completionEvent.reset();

				getBaseSession().writeLabeled(byteWriter.toByteArray(), StringHelper.concat(new String[]{authCreds.getLogText(), zbfb.a(new byte[]{})}));
			}
			catch (RuntimeException e)
			{
				// If the credential cannot be built, a bare line end is still sent so the server
				// gets a reply, and the exception message is logged in its place.
				byteWriter.writeString(lineEnd);
				this.completionEvent.reset();

				getBaseSession().writeLabeled(byteWriter.toByteArray(), StringHelper.concat(new String[]{e.getMessage(), zbfb.a(new byte[]{})}));
			}
		}
	}

	/**
	 Validates the server response.
	 */
	@Override
	public void handleResponse()
	{
		try
		{
			super.handleResponse();

			if (getLastResponse() != null && getLastResponse().getIndex() == 1)
			{
				getSession().setState(1);
			}
		}
		finally
		{
			// This runs in finally even when base handling throws, so the event is set and a
			// waiting caller is released. The stored response also selects the next sendCommand
			// path.
			response = getResponses()[getResponses().length - 1];

			// The next client step is marked as expected only when the last response's offset is
			// 2.
			setContinuationExpected(response.getOffset() == 2);
			completionEvent.set();
		}
	}

	/***
	 Performs application-defined tasks associated with freeing, releasing, or resetting unmanaged resources.
	 */
	@Override
	public void dispose()
	{
		super.dispose();
		completionEvent.close();
	}
}
